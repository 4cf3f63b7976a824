/*
 * Plays one fixed raw clip for each of eleven buttons, with ads shown on the same screen. All
 * buttons share a single MediaPlayer field: each tap releases whatever player is there and creates
 * and starts a new one for that button's clip, so at most one clip plays at a time. The banner
 * starts hidden and both ads are loaded once in onCreate. On back, a loaded interstitial is shown
 * and the activity finishes when it is closed; otherwise the activity finishes immediately.
 */
package com.evlatec.edukasianakcerdas.belajar;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.evlatec.edukasianakcerdas.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class BelajarAngkaActivity extends Activity {

    /**
     * The buttons map in order to the clips a0 through a10.
     */
    private Button tombol_play_00, tombol_play_01, tombol_play_02, tombol_play_03, tombol_play_04, tombol_play_05, tombol_play_06, tombol_play_07, tombol_play_08, tombol_play_09, tombol_play_10;
    /**
     * Null until the first tap; afterwards it holds the player for the most recently tapped clip,
     * and it is released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    //ads
    AdView adView;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_angka);

        // A local variable captured by every click listener below, loaded once for all eleven
        // buttons.
        Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        //setup iklan
        MobileAds.initialize(this, getString(R.string.app_id));

        // Configures child-directed treatment and the content rating globally before requestAds
        // builds any request.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration().toBuilder()
                        // mark requests as child-directed
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        // limit ad content to general audiences
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build()
        );

        adView = findViewById(R.id.ads_belajar_angka);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        // Closing the interstitial finishes the activity, so the ad shown on back becomes the last
        // step before leaving.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
                super.onAdClosed();
            }
        });

        // The banner stays hidden from the start.
        adView.setVisibility(View.GONE);

        // This must come after adView and mInterstitialAd are assigned, since requestAds loads
        // into both.
        requestAds();

        tombol_play_00 = findViewById(R.id.BtnAngka0);
        tombol_play_01 = findViewById(R.id.BtnAngka1);
        tombol_play_02 = findViewById(R.id.BtnAngka2);
        tombol_play_03 = findViewById(R.id.BtnAngka3);
        tombol_play_04 = findViewById(R.id.BtnAngka4);
        tombol_play_05 = findViewById(R.id.BtnAngka5);
        tombol_play_06 = findViewById(R.id.BtnAngka6);
        tombol_play_07 = findViewById(R.id.BtnAngka7);
        tombol_play_08 = findViewById(R.id.BtnAngka8);
        tombol_play_09 = findViewById(R.id.BtnAngka9);
        tombol_play_10 = findViewById(R.id.BtnAngka10);

        // Every button follows the same steps: release the existing player, create one for its own
        // clip, then start it. For example, tapping 3 while clip 7 plays releases clip 7's player
        // and starts clip 3 from the beginning.
        tombol_play_00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                // The check is needed for the first tap, when no player exists yet.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // create returns a prepared player, so start can follow without a separate prepare
                // step.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a0);
                mediaPlayer.start();

            }
        });

        tombol_play_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a1);
                mediaPlayer.start();
            }
        });

        tombol_play_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a2);
                mediaPlayer.start();
            }
        });

        tombol_play_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a3);
                mediaPlayer.start();
            }
        });

        tombol_play_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a4);
                mediaPlayer.start();
            }
        });

        tombol_play_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a5);
                mediaPlayer.start();
            }
        });

        tombol_play_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a6);
                mediaPlayer.start();
            }
        });

        tombol_play_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a7);
                mediaPlayer.start();
            }
        });

        tombol_play_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a8);
                mediaPlayer.start();
            }
        });

        tombol_play_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a9);
                mediaPlayer.start();
            }
        });

        tombol_play_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.a10);
                mediaPlayer.start();

            }
        });

    }

    /**
     * A single request with the families flag passed to the AdMob adapter is used for both the
     * banner and the interstitial.
     */
    private void requestAds(){
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * A loaded interstitial is shown and the activity finishes through its close listener;
     * otherwise finish is called immediately.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else{
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Guarded because mediaPlayer stays null if no button was tapped.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
