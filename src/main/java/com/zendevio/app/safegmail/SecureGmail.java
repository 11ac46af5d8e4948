/*
 * Sets the Gmail web address as homeUrl, then runs the inherited SecureBase startup.
 */
package com.zendevio.app.safegmail;

import android.os.Bundle;

import com.zendevio.app.safebase.SecureBase;

public class SecureGmail extends SecureBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any use of homeUrl during base setup sees this
        // address.
        homeUrl = "https://mail.google.com";
        super.onCreate(savedInstanceState);
    }
}
