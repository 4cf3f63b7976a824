/*
 * Shows a two-button menu with a banner ad and an interstitial ad, then opens one of two
 * activities. The first button goes straight to its activity through Main. The second button shows
 * the interstitial if one is loaded, and otherwise routes at once. The ad's close listener reloads
 * the ads and calls Main, using the choice stored in pilih.
 */
package com.evlatec.edukasianakcerdas.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.MainActivity;
import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.belajar.BelajarHurufActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainHurufActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class MenuPilihHuruf extends Activity {

    ImageView BelajarHuruf, BermainHuruf;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    AdView adView;
    /**
     * Holds "belajar" or "mewarnai_main" from the last click. It is null before any click, but
     * Main only runs after a click has set it.
     */
    String pilih;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_pilih_huruf);

        MobileAds.initialize(MenuPilihHuruf.this, getString(R.string.app_id));
        // Tags later requests as child-directed with a maximum content rating of G. This is set
        // before requestAds creates the first request.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        MobileAds.setRequestConfiguration(configuration);

        adView = findViewById(R.id.ads_bermain);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the next interstitial before leaving, then routes with the choice made by
                // the click that showed this ad.
                requestAds();
                Main();
            }
        });

        // Placed after adView and mInterstitialAd are assigned, since requestAds loads ads into
        // both of them.
        requestAds();

        final Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        BelajarHuruf = findViewById(R.id.ImgBtnBelajarHuruf);
        BermainHuruf = findViewById(R.id.ImgBtnBermainHuruf);

        BelajarHuruf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                pilih ="belajar";
                // This button never shows the interstitial. It sets pilih and routes directly.
                Main();
            }
        });

        BermainHuruf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                pilih ="mewarnai_main";
                // An unloaded ad does not block navigation: Main is called immediately instead.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Main();
                }

            }
        });
    }

    public void Main() {
        // The first activity opens on top of this menu, so back returns here. The second also
        // finishes the menu. Unknown values are ignored.
        if (pilih.equals("belajar")) {
            Intent intent = new Intent(getApplicationContext(), BelajarHurufActivity.class);
            startActivity(intent);
        } else if (pilih.equals("mewarnai_main")) {
            Intent intent = new Intent(getApplicationContext(), BermainHurufActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void requestAds() {

        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        // Builds one request carrying the families extra for AdMobAdapter on every call, and feeds
        // the same request to the banner and the interstitial.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();


        adView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and finishes this screen. The default key handling still runs
        // afterwards for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish(); // tutup activity
        }
        return super.onKeyDown(keyCode, event);
    }

}
