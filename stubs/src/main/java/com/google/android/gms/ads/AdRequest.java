/*
 * Stand-in for the ads SDK, which no registry here serves: a request carries nothing and no
 * network call is made.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
