/*
 * Shows the fruit topic menu, leading either to a learning screen or to a playing screen, and may
 * show an interstitial ad first. A click saves its choice in pilih, then shows a loaded
 * interstitial or falls through to Main. The interstitial's close listener reloads ads and calls
 * Main, so the same saved choice drives navigation in both paths.
 */
package com.evlatec.edukasianakcerdas.inggris;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.inggris.learning.LearnFruitActivity;
import com.evlatec.edukasianakcerdas.inggris.playing.PlayFruitActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class MenuFruitActivity extends Activity {
    ImageView Belajar, Bermain;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    AdView adView;
    /**
     * Written by a click before Main can run. Only "belajar" and "mewarnai_main" lead anywhere.
     */
    String pilih;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_fruit);

        MobileAds.initialize(this, getString(R.string.app_id));
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        MobileAds.setRequestConfiguration(configuration);

        adView = findViewById(R.id.bannerAds);

        // Set up before requestAds, which loads into this interstitial as well as the banner.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload comes first so the next click can show a fresh interstitial. Main then
                // follows the saved choice.
                requestAds();
                Main();
            }
        });

        requestAds();

        final Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        Belajar = findViewById(R.id.ImgBtnBelajar);
        Bermain = findViewById(R.id.ImgBtnBermain);

        Belajar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                pilih = "belajar";
                // Without a loaded interstitial the click navigates immediately instead of
                // waiting.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Main();
                }
            }
        });

        Bermain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                pilih = "mewarnai_main";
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
        // Starts MainInggrisActivity again and finishes this menu, because the main menu is no
        // longer on the stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent keluar = new Intent(getApplicationContext(), MainInggrisActivity.class);
            startActivity(keluar);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void Main() {
        // The learning branch leaves this menu in place for back navigation. The playing branch
        // finishes it after starting PlayFruitActivity.
        if (pilih.equals("belajar")) {
            Intent i = new Intent(getApplicationContext(), LearnFruitActivity.class);
            startActivity(i);
        } else if (pilih.equals("mewarnai_main")) {
            Intent i = new Intent(getApplicationContext(), PlayFruitActivity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Rebuilds the family-flagged request and loads both the banner and the next interstitial with
     * it.
     */
    private void requestAds() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();

        adView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
    }
}
