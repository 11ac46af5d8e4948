/*
 * Stand-in for a library that no registry here serves: SecureBase only calls init at start, and
 * it does nothing.
 */
package com.banana.lib;

import android.content.Context;

public final class Lib {
	private Lib() {
	}

	public static void init(Context context) {
	}
}
