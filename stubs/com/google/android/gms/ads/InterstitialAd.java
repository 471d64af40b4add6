// Stand-in for the ad service's interstitial: no ad network is reached here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Loaded at once in this stub; the real interstitial loads in the background.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** A loaded interstitial is shown once; nobody is there to close it, so it closes at once. */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.onAdClosed();
	}
}
