// Stand-in for Google's ad request (Google Mobile Ads cannot be had here): only what setting.java calls.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
