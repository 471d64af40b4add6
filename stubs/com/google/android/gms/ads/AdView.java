// Stand-in for the ad service's banner view: no ad network is reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows a plain grey box where a loaded banner would be. */
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.GRAY);
	}
}
