/*
 * Shows a screen of twelve buttons that each play one bundled audio clip, along with a
 * child-directed banner ad. onCreate sets up the Mobile Ads SDK for child-directed, G-rated
 * content and loads the banner through requestAds. It then wires every button to a listener that
 * animates the pressed view and plays that button's clip. All listeners share the single
 * mediaPlayer field: each press releases the player left by the previous press before creating a
 * new one, and onDestroy releases whatever player remains.
 */
package com.evlatec.edukasianakcerdas.inggris.learning;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.evlatec.edukasianakcerdas.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class LearnHomeActivity extends Activity {

    /**
     * Filled from BtnNomor1 to BtnNomor12 in order; btn01 plays home_1, and so on up to btn12,
     * which plays home_12.
     */
    private Button btn01, btn02, btn03, btn04, btn05, btn06, btn07, btn08, btn09, btn10, btn11, btn12;
    /**
     * Holds the player of the most recent press, or null before the first press; it is the only
     * reference kept, so it must be released before being overwritten.
     */
    MediaPlayer mediaPlayer;
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_home);

        // Loaded once and captured by all twelve listeners, so every button runs the same
        // Animation instance.
        final Animation animclick = AnimationUtils.loadAnimation(this,R.anim.click_animation);

        MobileAds.initialize(this, getString(R.string.app_id));
        // Applied before the loadAd call in requestAds, so the banner request already carries the
        // child-directed tag and the G content-rating cap; setting it after requestAds would leave
        // that first request without these limits.
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        //Adview Banner
        adView = findViewById(R.id.bannerAds);
        // adView must be assigned first, because requestAds calls loadAd on it directly.
        requestAds();

        // Each id must exist in activity_learn_home; a missing id leaves the field null, and the
        // setOnClickListener call below it then throws.
        btn01 = findViewById(R.id.BtnNomor1);
        btn02 = findViewById(R.id.BtnNomor2);
        btn03 = findViewById(R.id.BtnNomor3);
        btn04 = findViewById(R.id.BtnNomor4);
        btn05 = findViewById(R.id.BtnNomor5);
        btn06 = findViewById(R.id.BtnNomor6);
        btn07 = findViewById(R.id.BtnNomor7);
        btn08 = findViewById(R.id.BtnNomor8);
        btn09 = findViewById(R.id.BtnNomor9);
        btn10 = findViewById(R.id.BtnNomor10);
        btn11 = findViewById(R.id.BtnNomor11);
        btn12 = findViewById(R.id.BtnNomor12);

        // Every listener takes the same steps: animate the pressed view, release the previous
        // player, then create and start a player for its own clip. For example, pressing btn01
        // while home_3 plays stops home_3 by releasing it and plays home_1 from the start, and
        // pressing btn01 twice restarts home_1.
        btn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                // Releasing first stops the old clip and frees its native resources, so clips
                // never overlap; without it each press would leave behind a player still playing
                // with no reference to it.
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                // MediaPlayer.create returns an already prepared player, so start can follow right
                // away.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_1);
                mediaPlayer.start();
            }
        });

        btn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_2);
                mediaPlayer.start();
            }
        });

        btn03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_3);
                mediaPlayer.start();
            }
        });

        btn04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_4);
                mediaPlayer.start();
            }
        });

        btn05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_5);
                mediaPlayer.start();
            }
        });

        btn06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_6);
                mediaPlayer.start();
            }
        });

        btn07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_7);
                mediaPlayer.start();
            }
        });

        btn08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_8);
                mediaPlayer.start();
            }
        });

        btn09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_9);
                mediaPlayer.start();
            }
        });

        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_10);
                mediaPlayer.start();
            }
        });

        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_11);
                mediaPlayer.start();
            }
        });

        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null ){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.home_12);
                mediaPlayer.start();
            }
        });
    }

    /**
     * Builds a banner request whose AdMob network extras flag the app as designed for families, on
     * top of the global settings from onCreate, keeps it in adRequest and loads it into adView.
     */
    private void requestAds(){
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * finish runs before the default back handling, which also finishes the activity, so pressing
     * back closes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Releases the player from the last press so its clip stops and its resources are freed with
     * the screen; the null check covers a screen closed before any button was pressed.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
