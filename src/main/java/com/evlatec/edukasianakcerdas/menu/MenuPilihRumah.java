/*
 * Shows a two-button menu with a banner ad and an interstitial ad, and opens one of two
 * activities. A click records its choice in pilih, then shows the interstitial if loaded or routes
 * at once. Closing the ad triggers its listener, which reloads both ads and calls Main, so the
 * route is followed either way. Back returns to MainActivity.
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
import com.evlatec.edukasianakcerdas.belajar.BelajarRumahActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainRumahActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class MenuPilihRumah extends Activity {

    ImageView BelajarRumah, BermainRumah;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    AdView adView;
    /**
     * Last click's choice, "belajar" or "mewarnai_main". It is null until a click, and Main runs
     * only from a click or from closing an ad that a click showed.
     */
    String pilih;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_pilih_rumah);

        MobileAds.initialize(MenuPilihRumah.this, getString(R.string.app_id));
        // Makes later requests child-directed with content capped at rating G. It is set before
        // the first request is built in requestAds.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        MobileAds.setRequestConfiguration(configuration);

        adView = findViewById(R.id.bannerAds);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Queues the next interstitial, then routes with the pilih stored by the click
                // that showed this ad.
                requestAds();
                Main();
            }
        });

        // Needs both adView and mInterstitialAd set first, since requestAds loads into each of
        // them.
        requestAds();

        final Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        BelajarRumah = findViewById(R.id.ImgBtnBelajarRumah);
        BermainRumah = findViewById(R.id.ImgBtnBermainRumah);


        BelajarRumah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                pilih ="belajar";
                // If no ad is ready, Main runs immediately so the click still navigates.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Main();
                }
            }
        });

        BermainRumah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                pilih ="mewarnai_main";
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Main();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts MainActivity and finishes this menu. The default handling still follows for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish(); // tutup activity
        }
        return super.onKeyDown(keyCode, event);
    }

    public void Main() {
        // The first activity is opened over this menu, so back returns here. The second also
        // finishes the menu. Other values of pilih do nothing.
        if (pilih.equals("belajar")) {
            Intent intent = new Intent(getApplicationContext(), BelajarRumahActivity.class);
            startActivity(intent);
        } else if (pilih.equals("mewarnai_main")) {
            Intent intent = new Intent(getApplicationContext(), BermainRumahActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void requestAds() {

        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        // One new request with the families extra for AdMobAdapter is built per call and shared by
        // the banner and the interstitial.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();


        adView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
    }

}
