// Stand-in for the Google Mobile Ads SDK, which no package registry serves: it lets the app run, and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Does nothing here, unlike the SDK, whose loadAd requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
