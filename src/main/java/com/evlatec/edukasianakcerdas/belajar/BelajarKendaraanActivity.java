/*
 * Shows a screen of twelve buttons, each of which plays its own raw audio clip, and loads a banner
 * ad once at start. onCreate first initializes the Mobile Ads SDK and sets a child-directed,
 * G-rated request configuration. Only then does it call requestAds, so the configuration is in
 * place before the banner request is built. All click handlers share the single mediaPlayer field:
 * each click releases the player left by the previous click and creates a new one, so only one
 * clip plays at a time. onDestroy releases whichever player is still held.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class BelajarKendaraanActivity extends Activity {
    /**
     * Last ad request built by requestAds, carrying the family extras bundle.
     */
    AdRequest adRequest;
    AdView adView;
    /**
     * The twelve buttons, numbered in the same order as the findViewById calls below; each gets
     * its own click listener.
     */
    private Button tombol_play_01, tombol_play_02, tombol_play_03, tombol_play_04, tombol_play_05, tombol_play_06, tombol_play_07, tombol_play_08, tombol_play_09, tombol_play_10, tombol_play_11, tombol_play_12;
    /**
     * Shared by every click handler; null before the first click, then the player created by the
     * most recent click.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_kendaraan);
        // Must run before the global request configuration is read and modified below; the app id
        // comes from a string resource.
        MobileAds.initialize(this, getString(R.string.app_id));
        // Starts from the current global configuration and adds child-directed treatment and a G
        // maximum content rating, keeping any other settings already present.
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build();
        // Applied globally, so it covers the banner request made by requestAds two lines below.
        MobileAds.setRequestConfiguration(configuration);
        adView = findViewById(R.id.bannerAds);
        // Needs adView assigned first, since requestAds calls loadAd on it.
        requestAds();

        // One Animation instance is loaded once and shared by all twelve listeners; each click
        // restarts it on the tapped view.
        Animation buttonClick = AnimationUtils.loadAnimation(this, R.anim.click_animation);
        //membuat objek yang mereferensikan button pada layout
        tombol_play_01 = findViewById(R.id.BtnMobil);
        tombol_play_02 = findViewById(R.id.BtnMotor);
        tombol_play_03 = findViewById(R.id.BtnBus);
        tombol_play_04 = findViewById(R.id.BtnTruk);
        tombol_play_05 = findViewById(R.id.BtnKeretaApi);
        tombol_play_06 = findViewById(R.id.BtnPesawat);
        tombol_play_07 = findViewById(R.id.BtnKapalLaut);
        tombol_play_08 = findViewById(R.id.BtnBajaj);
        tombol_play_09 = findViewById(R.id.BtnSepeda);
        tombol_play_10 = findViewById(R.id.BtnBecak);
        tombol_play_11 = findViewById(R.id.BtnHeliKopter);
        tombol_play_12 = findViewById(R.id.BtnDelman);

        // Every listener follows the same order: animate the tapped button, release the previous
        // player, then create and start a player for this button's clip. Because the release comes
        // first, tapping this button and then the next stops the first clip as the second begins
        // instead of overlapping them.
        tombol_play_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                // False only before the first click; after that it holds the previously created
                // player, which is released whether or not its clip has finished.
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                // MediaPlayer.create returns a player that is already prepared, so start can
                // follow immediately without a separate prepare call.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kenmobil);
                mediaPlayer.start();
            }
        });
        tombol_play_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kenmotor);
                mediaPlayer.start();
            }
        });
        tombol_play_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kenbus);
                mediaPlayer.start();
            }
        });
        tombol_play_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kentruk);
                mediaPlayer.start();
            }
        });
        tombol_play_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kenkeretaapi);
                mediaPlayer.start();
            }
        });
        tombol_play_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kenpesawat);
                mediaPlayer.start();
            }
        });
        tombol_play_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kenkapallaut);
                mediaPlayer.start();
            }
        });
        tombol_play_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kenbajaj);
                mediaPlayer.start();
            }
        });
        tombol_play_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kensepeda);
                mediaPlayer.start();
            }
        });
        tombol_play_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kenbecak);
                mediaPlayer.start();
            }
        });
        tombol_play_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kenhelikopter);
                mediaPlayer.start();
            }
        });
        tombol_play_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.kendelman);
                mediaPlayer.start();
            }
        });
    }

    /**
     * Builds a request whose AdMob network extras carry the boolean is_designed_for_families set
     * to true, stores it in adRequest, and loads it into the banner. It relies on onCreate having
     * assigned adView before the call.
     */
    private void requestAds () {
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families",true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,extras).build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling, which also closes the activity.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Frees the player from the last click when the screen is destroyed; it stays null if no
        // button was ever tapped.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
