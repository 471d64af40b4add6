// Stand-in for the ad service's AdListener: no ad network is reached here.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called when a shown interstitial is closed. */
	public void onAdClosed() {
	}
}
