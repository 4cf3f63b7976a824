/*
 * Shows an alphabet screen of 26 letter buttons, each of which plays a short sound clip, with a
 * banner ad on the same screen. onCreate first inflates the layout. It then sets a global
 * child-directed, G-rated ad configuration and loads the banner through requestAds. After that it
 * finds the 26 buttons and gives each one a click listener. Every listener plays the shared click
 * animation on the tapped button, releases whatever clip the single shared mediaPlayer holds, then
 * creates and starts a new player for its own raw resource. As a result only the latest tap is
 * heard, and onDestroy releases the last player when the screen is destroyed.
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

/**
 * A plain Activity whose only overrides are onCreate, onBackPressed and onDestroy; all playback
 * state lives in the one mediaPlayer field that every listener shares.
 */
public class LearnAlphabetActivity extends Activity {

    //MEDIAPLAYER = intisari dari kode aplikasi
    MediaPlayer mediaPlayer;

    /**
     * Buttons are numbered in alphabet order, so tombol_play_01 is bound to Btn_A and
     * tombol_play_26 to Btn_Z, and the same number picks the raw clip letter_N its listener plays.
     */
    private Button tombol_play_01, tombol_play_02, tombol_play_03, tombol_play_04, tombol_play_05, tombol_play_06;
    private Button tombol_play_07, tombol_play_08, tombol_play_09, tombol_play_10, tombol_play_11, tombol_play_12;
    private Button tombol_play_13, tombol_play_14, tombol_play_15, tombol_play_16, tombol_play_17, tombol_play_18;
    private Button tombol_play_19, tombol_play_20, tombol_play_21, tombol_play_22, tombol_play_23, tombol_play_24;
    private Button tombol_play_25, tombol_play_26;
    /**
     * Banner view taken from the layout; it must be assigned before requestAds runs, because that
     * method calls loadAd on it directly.
     */
    AdView adView;
    /**
     * Written only by requestAds, which keeps the last built request here after handing it to the
     * banner.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base class must run first so the Activity is initialised before setContentView and
        // findViewById are used.
        super.onCreate(savedInstanceState);

        //panggil content xml
        setContentView(R.layout.activity_learn_alphabet);

        //memanggil file anim
        Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        // Packing iklan selama kanak-kanak di parameter
        MobileAds.initialize(this, getString(R.string.app_id));
        // Starting from the current global configuration through toBuilder keeps any settings
        // already present and changes only the child-directed tag and the maximum content rating.
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(
                                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)

                        .build();

        // The configuration is global and applies to requests made after this call, so it has to
        // be set before requestAds below builds and loads the banner request.
        MobileAds.setRequestConfiguration(configuration);

        // Looked up before requestAds because that method dereferences adView without a check.
        adView = findViewById(R.id.bannerAds);
        // Ad loading starts before the buttons are wired, so the banner request is already under
        // way while the listeners are being set.
        requestAds();

        //BUTTON UNTUK TOMBOL MEDIAPLAYER
        tombol_play_01 = findViewById(R.id.Btn_A);
        // Each lookup relies on the layout containing the matching id; a missing id would leave
        // the field null and the setOnClickListener call further down would fail.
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


        //TOMBOL UTAMA HURUF 'A'
        tombol_play_01.setOnClickListener(new View.OnClickListener() {
            // Every listener follows this pattern: animate the tapped view, release the previous
            // player, then create and start a fresh one for this letter's clip.
            @Override
            public void onClick(View v) {

                // The single Animation loaded above is captured by all 26 listeners, which Java
                // allows because the local is never reassigned.
                v.startAnimation(animclick);

                // The field is null until the first tap on any letter; after that it holds the
                // player from the most recent tap, whichever button it came from.
                if (mediaPlayer != null) {

                    // Releasing before replacing the reference stops the previous clip and frees
                    // its native player, so rapid taps on different letters never overlap or pile
                    // up players.
                    mediaPlayer.release();

                }

                // MediaPlayer.create both loads and prepares the raw clip, so start can be called
                // straight away with no separate prepare step.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_1);
                // The new player replaces the old one in the shared field, so the next tap or
                // onDestroy will release this one.
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'B'
        tombol_play_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                // Same steps as the letter A listener; only the raw clip differs, letter_2 for the
                // second button.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_2);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'C'
        tombol_play_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_3);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'D'
        tombol_play_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_4);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'E'
        tombol_play_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_5);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'F'
        tombol_play_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_6);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'G'
        tombol_play_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_7);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'H'
        tombol_play_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_8);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'I'
        tombol_play_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_9);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'J'
        tombol_play_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                // Worked mapping: J is the tenth letter, so Btn_J is stored in tombol_play_10 and
                // its listener plays letter_10.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_10);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'K'
        tombol_play_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_11);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'L'
        tombol_play_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_12);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'M'
        tombol_play_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_13);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'N'
        tombol_play_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_14);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'O'
        tombol_play_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_15);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'P'
        tombol_play_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_16);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'Q'
        tombol_play_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_17);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'R'
        tombol_play_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                // R is the eighteenth letter, so Btn_R, tombol_play_18 and letter_18 all share the
                // same number.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_18);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'S'
        tombol_play_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_19);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'T'
        tombol_play_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_20);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'U'
        tombol_play_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_21);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'V'
        tombol_play_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_22);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'W'
        tombol_play_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_23);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'X'
        tombol_play_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_24);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'Y'
        tombol_play_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_25);
                mediaPlayer.start();

            }
        });

        //TOMBOL UTAMA HURUF 'Z'
        tombol_play_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animclick);

                if (mediaPlayer != null) {

                    mediaPlayer.release();

                }

                // Last clip of the set: Btn_Z, the twenty-sixth button, plays letter_26, which
                // closes the one-to-one run from letter_1 to letter_26.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.letter_26);
                mediaPlayer.start();

            }
        });

    }

    /**
     * Builds a banner request that carries a family flag in the AdMob network extras and loads it
     * into adView; it must run after the global request configuration is set and after adView is
     * found.
     */
    private void requestAds() {

        // The extras travel in a Bundle keyed by adapter class, so the flag reaches only the AdMob
        // adapter named below.
        Bundle extras = new Bundle();
        // The key and value are passed to the adapter as given; nothing in this class reads them
        // back.
        extras.putBoolean("is_designed_for_families", true);
        // The extras must be attached before build, because the built AdRequest cannot be changed
        // afterwards.
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // loadAd starts an asynchronous load; the banner appears when a response arrives, and
        // onCreate carries on without waiting for it.
        adView.loadAd(adRequest);
    }

    //KEMBALI KE ACTIVITY SEBELUMNYA
    @Override
    public void onBackPressed() {
        // Ends this screen explicitly when the back key is pressed, before the default back
        // handling in the base class runs.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Frees the player left by the last tap; the check covers a visit in which no letter was
        // ever pressed, where the field is still null.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
