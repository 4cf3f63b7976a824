// Stand-in for the Google Mobile Ads SDK, which no package registry serves: it lets the app run, and no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
