/*
 * Shows an alphabet screen where each of 26 buttons, bound in order to Btn_A through Btn_Z, plays
 * its own raw audio clip through one shared MediaPlayer field. Every tap first releases whatever
 * player that field holds and then creates a fresh one, so only the latest clip is ever held.
 * Alongside this, onCreate sets child-directed ad settings, creates a banner and an interstitial,
 * and requestAds loads both with one request. Pressing back shows the interstitial if it has
 * finished loading, and the interstitial's close callback ends the activity. onDestroy releases
 * the last player still held.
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

public class BelajarHurufActivity extends Activity {

    /**
     * Built once in requestAds and passed to both the banner and the interstitial, so both loads
     * carry the same families extra.
     */
    AdRequest adRequest;
    AdView adView;
    /**
     * Assigned in onCreate before requestAds runs, then read again in onBackPressed, which calls
     * isLoaded on it without a null check.
     */
    InterstitialAd mInterstitialAd;


    /**
     * The single player shared by all 26 click listeners and onDestroy. It is null until the first
     * tap, and afterwards it holds the most recently created player, even once that player has
     * been released.
     */
    MediaPlayer mediaPlayer;
    /**
     * Buttons numbered 01 to 26 are bound in order to the layout ids Btn_A to Btn_Z in onCreate,
     * so tombol_play_05 is the E button.
     */
    private Button tombol_play_01;private Button tombol_play_02;private Button tombol_play_03;
    private Button tombol_play_04;private Button tombol_play_05;private Button tombol_play_06;
    private Button tombol_play_07;private Button tombol_play_08;private Button tombol_play_09;
    private Button tombol_play_10;private Button tombol_play_11;private Button tombol_play_12;
    private Button tombol_play_13;private Button tombol_play_14;private Button tombol_play_15;
    private Button tombol_play_16;private Button tombol_play_17;private Button tombol_play_18;
    private Button tombol_play_19;private Button tombol_play_20;private Button tombol_play_21;
    private Button tombol_play_22;private Button tombol_play_23;private Button tombol_play_24;
    private Button tombol_play_25;private Button tombol_play_26;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_huruf);

        // Loaded once and captured by every listener below. Each click restarts it on the tapped
        // view, so repeated taps replay the same click effect.
        Animation animClick = AnimationUtils.loadAnimation(this,R.anim.click_animation);

        //load iklan
        MobileAds.initialize(this, getString(R.string.app_id));
        //target iklan
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        // Applied globally before requestAds builds any request, so both ad loads are tagged as
        // child-directed and capped at the G content rating.
        MobileAds.setRequestConfiguration(configuration);

        //iklan banner
        adView = findViewById(R.id.ads_belajar_huruf);
        //iklan interstitial
        mInterstitialAd = new InterstitialAd(BelajarHurufActivity.this);
        // The unit id is set here, before requestAds calls loadAd on this object.
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        // Closing the interstitial ends the activity. This is how the screen closes after
        // onBackPressed has shown the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
                super.onAdClosed();
            }
        });

        // The banner is hidden before its ad is requested. No code in this class makes it visible
        // again, so it loads while staying out of sight.
        adView.setVisibility(View.GONE);

        // Must run after adView and mInterstitialAd are assigned above, because requestAds calls
        // loadAd on both. Calling it earlier would throw a NullPointerException.
        requestAds();


        // Each findViewById result is cast to Button by the assignment. The ids must exist in
        // activity_belajar_huruf, or the setOnClickListener calls below fail on null.
        tombol_play_01 = findViewById(R.id.Btn_A);
        tombol_play_02 = findViewById(R.id.Btn_B);
        tombol_play_03 = findViewById(R.id.Btn_C);
        tombol_play_04 = findViewById(R.id.Btn_D);
        tombol_play_05 = findViewById(R.id.Btn_E);
        tombol_play_06 = findViewById(R.id.Btn_F);
        tombol_play_07 = findViewById(R.id.Btn_G);
        tombol_play_08 = findViewById(R.id.Btn_H);
        tombol_play_09 = findViewById(R.id.Btn_I);
        tombol_play_10 = findViewById(R.id.Btn_J);
        tombol_play_11 = findViewById(R.id.Btn_K);
        tombol_play_12 = findViewById(R.id.Btn_L);
        tombol_play_13 = findViewById(R.id.Btn_M);
        tombol_play_14 = findViewById(R.id.Btn_N);
        tombol_play_15 = findViewById(R.id.Btn_O);
        tombol_play_16 = findViewById(R.id.Btn_P);
        tombol_play_17 = findViewById(R.id.Btn_Q);
        tombol_play_18 = findViewById(R.id.Btn_R);
        tombol_play_19 = findViewById(R.id.Btn_S);
        tombol_play_20 = findViewById(R.id.Btn_T);
        tombol_play_21 = findViewById(R.id.Btn_U);
        tombol_play_22 = findViewById(R.id.Btn_V);
        tombol_play_23 = findViewById(R.id.Btn_W);
        tombol_play_24 = findViewById(R.id.Btn_X);
        tombol_play_25 = findViewById(R.id.Btn_Y);
        tombol_play_26 = findViewById(R.id.Btn_Z);

        // each button releases the previous player and plays its letter's sound
        tombol_play_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                // Releasing before replacing frees the previous player's native resources and cuts
                // off its clip. For example, tapping A and then B quickly stops the A clip and
                // plays only B. Without this step, every tap would leave another player
                // unreleased.
                if(mediaPlayer!=null){ mediaPlayer.release();}
                // MediaPlayer.create returns a player that is already prepared, so start can
                // follow at once with no prepare call.
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufa);
                mediaPlayer.start();
            }
        });

        tombol_play_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                // Same steps as the A button, differing only in the raw resource, here hurufb.
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufb);
                mediaPlayer.start();
            }
        });

        tombol_play_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufc);
                mediaPlayer.start();
            }
        });

        tombol_play_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufd);
                mediaPlayer.start();
            }
        });

        tombol_play_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufe);
                mediaPlayer.start();
            }
        });

        tombol_play_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.huruff);
                mediaPlayer.start();
            }
        });

        tombol_play_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufg);
                mediaPlayer.start();
            }
        });

        tombol_play_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufh);
                mediaPlayer.start();
            }
        });

        tombol_play_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufi);
                mediaPlayer.start();
            }
        });

        tombol_play_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufj);
                mediaPlayer.start();
            }
        });

        tombol_play_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                // The eleventh button is bound to Btn_K and plays hurufk. Its position in the list
                // matches its letter's place in the alphabet.
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufk);
                mediaPlayer.start();
            }
        });

        tombol_play_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufl);
                mediaPlayer.start();
            }
        });

        tombol_play_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufm);
                mediaPlayer.start();
            }
        });

        tombol_play_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufn);
                mediaPlayer.start();
            }
        });

        tombol_play_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufo);
                mediaPlayer.start();
            }
        });

        tombol_play_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufp);
                mediaPlayer.start();
            }
        });

        tombol_play_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufq);
                mediaPlayer.start();
            }
        });

        tombol_play_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufr);
                mediaPlayer.start();
            }
        });

        tombol_play_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufs);
                mediaPlayer.start();
            }
        });

        tombol_play_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                // Reassigning the field means the next tap on any button, or onDestroy, releases
                // this T player.
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.huruft);
                mediaPlayer.start();
            }
        });

        tombol_play_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufu);
                mediaPlayer.start();
            }
        });

        tombol_play_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufv);
                mediaPlayer.start();
            }
        });

        tombol_play_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufw);
                mediaPlayer.start();
            }
        });

        tombol_play_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufx);
                mediaPlayer.start();
            }
        });

        tombol_play_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufy);
                mediaPlayer.start();
            }
        });

        // The last of the 26 listeners, bound to Btn_Z and playing hurufz. After this, onCreate
        // returns with every button wired.
        tombol_play_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animClick);
                if(mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.hurufz);
                // start runs on the main thread and returns immediately. The clip keeps playing
                // until it ends, another tap releases it, or onDestroy runs.
                mediaPlayer.start();
            }
        });
    }

    /**
     * Builds one AdRequest carrying an AdMob network extras bundle, stores it in adRequest, and
     * starts loading both the banner and the interstitial with it. It relies on adView and
     * mInterstitialAd already being set.
     */
    private void requestAds(){

        Bundle extras = new Bundle();
        // Passed only to the AdMob adapter through addNetworkExtrasBundle, so it reaches that
        // network and no other mediation adapter.
        extras.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        //memberikan request generate iklan untuk tatap ditampilkan
        adView.loadAd(adRequest);
        // Loading is asynchronous. isLoaded stays false until it completes, so a back press right
        // after opening takes the finish branch in onBackPressed instead of showing the ad.
        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        // Shows the ad only if it finished loading. Otherwise the activity finishes directly, with
        // no ad. For example, on a slow connection where loading has not completed, back just
        // closes the screen.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else{
            finish();
        }
        // Runs after either branch, so the default back handling follows both the show path and
        // the finish path.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Guards the case where no button was ever tapped and the field is still null. Otherwise
        // it releases the last created player so its clip stops with the activity.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
