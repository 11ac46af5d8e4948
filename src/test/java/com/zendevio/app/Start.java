/*
 * Sets up one launcher activity and prints two things from it: the URL its WebView loaded last,
 * and the content descriptions of the toolbar's visible children. It asserts nothing.
 */
package com.zendevio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zendevio.app.lockfb.R;
import com.zendevio.app.lockfb.SecureFacebook;
import com.zendevio.app.safegmail.SecureGmail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: launches the activity named by -Dlauncher (SecureFacebook, the default,
 * or SecureGmail) the way the launcher does, with Robolectric as the Android host, and prints what
 * it shows. Run: mvn test -Dtest=Start -Dlauncher=SecureGmail
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		String name = System.getProperty("launcher", "SecureFacebook");
		// Any value other than exactly SecureGmail falls back to SecureFacebook, including a
		// different case or a misspelling.
		Class<? extends Activity> launcher = name.equals("SecureGmail") ? SecureGmail.class
				: SecureFacebook.class;
		// setup() runs create, start, postCreate, resume and visible, so the first page load and
		// the toolbar layout are done before anything is read.
		Activity activity = Robolectric.buildActivity(launcher).setup().get();
		WebView webView = activity.findViewById(R.id.webview);
		System.out.println(name + " shows " + shadowOf(webView).getLastLoadedUrl());
		ViewGroup toolbar = activity.findViewById(R.id.loutBar);
		StringBuilder buttons = new StringBuilder("toolbar:");
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			View button = toolbar.getChildAt(i);
			// Hidden and gone buttons are skipped. A visible child with no content description
			// appends the text null.
			if (button.getVisibility() == View.VISIBLE)
				buttons.append(' ').append(button.getContentDescription());
		}
		System.out.println(buttons);
	}
}
