/*
 * Sets homeUrl to the mobile site before calling the base onCreate, which may load that URL right
 * away.
 */
package com.zendevio.app.lockfb;

import android.os.Bundle;

import com.zendevio.app.safebase.SecureBase;

public class SecureFacebook extends SecureBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		homeUrl = "https://m.facebook.com";
		super.onCreate(savedInstanceState);		
	}
}
