// Stand-in for the Google Mobile Ads SDK, which no package registry serves: it lets the app run, and no ad ever loads.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
