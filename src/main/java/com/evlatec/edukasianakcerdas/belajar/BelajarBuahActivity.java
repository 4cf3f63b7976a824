/*
 * Shows a screen of twenty tappable fruit pictures and plays the matching sound clip for whichever
 * fruit is tapped. A banner ad is set up first in onCreate. The ad SDK's global request
 * configuration is set before requestAds loads the banner into the view taken from the inflated
 * layout. Every tap handler shares one MediaPlayer field and one click Animation. Each tap
 * animates the tapped view, releases the previous player and starts a newly created one, so only
 * one clip sounds at a time. The back key simply finishes the activity, and onDestroy releases the
 * player that is still held.
 */
package com.evlatec.edukasianakcerdas.belajar;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class BelajarBuahActivity extends Activity {

    /**
     * Twenty image views, each looked up by id in onCreate and given its own listener. The field
     * order here differs from the lookup order below, which does not matter because each field is
     * assigned exactly once.
     */
    ImageView BAlpukat, BAnggur, BApel, BBelimbing, BDelima, BDurian, BJambu, BJeruk, BMangga, BManggis, BMelon, BNanas, BPear, BPepaya, BPisang, BRambutan, BSalak,
        BSemangka, BSirsak, BStrawberry;
    /**
     * Shared by all twenty listeners. It is null before the first tap and afterwards refers to the
     * player created by the latest tap.
     */
    MediaPlayer mediaPlayer;

    /**
     * Set from the layout before requestAds() runs, because requestAds dereferences it.
     */
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_buah);

        // Konfigurasi iklan Google AdMob
        MobileAds.initialize(this, getString(R.string.app_id));
        // The configuration is read, changed and written back as a whole. Because it applies
        // SDK-wide, it also affects any other screen that loads ads after this one.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build());
        // setContentView above must already have run, or this lookup finds nothing and requestAds
        // fails on loadAd.
        adView = findViewById(R.id.ads_belajar_buah);
        requestAds();

        // Loaded once and captured by every anonymous listener below. It works inside them because
        // the local variable is never reassigned.
        Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        // ID Layout
        BAlpukat = findViewById(R.id.imgBuahAlpukat);
        // Each id here must exist in activity_belajar_buah, or the matching setOnClickListener
        // call below throws and onCreate aborts.
        BAnggur = findViewById(R.id.ImgBuahAnggur);
        BApel = findViewById(R.id.ImgBuahApel);
        BBelimbing = findViewById(R.id.ImgBuahBelimbing);
        BDelima = findViewById(R.id.ImgBuahDelima);
        BDurian = findViewById(R.id.ImgBuahDurian);
        BJambu = findViewById(R.id.ImgBuahJambu);
        BJeruk = findViewById(R.id.ImgBuahJeruk);
        BMangga = findViewById(R.id.ImgBuahMangga);
        BManggis = findViewById(R.id.ImgBuahManggis);
        BMelon = findViewById(R.id.ImgBuahMelon);
        BNanas = findViewById(R.id.ImgBuahNanas);
        BPear = findViewById(R.id.ImgBuahPear);
        BPepaya = findViewById(R.id.ImgBuahPepaya);
        BPisang = findViewById(R.id.ImgBuahPisang);
        BSemangka = findViewById(R.id.ImgBuahSemangka);
        BStrawberry = findViewById(R.id.ImgBuahStawberry);
        BSalak = findViewById(R.id.ImgBuahSalak);
        BSirsak = findViewById(R.id.ImgBuahSirsak);
        BRambutan = findViewById(R.id.ImgBuahRambutan);

        // ALPUKAT
        BAlpukat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is started before the sound is set up, so the visual feedback
                // appears even while the clip is being prepared.
                v.startAnimation(animclick);
                // The old player is released before the field is overwritten. Otherwise the
                // earlier player would be dropped while still holding its native resources and
                // possibly still playing.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // MediaPlayer.create both loads and prepares the clip before returning, so start()
                // can follow directly without a prepare step.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_alpukat);
                mediaPlayer.start();
            }
        });

        // ANGGUR
        BAnggur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // A new player per tap also means tapping the same fruit twice restarts its clip
                // from the beginning.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_anggur);
                mediaPlayer.start();
            }
        });

        // APEL
        BApel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_apel);
                mediaPlayer.start();
            }
        });

        // BELIMBING
        BBelimbing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // getBaseContext() supplies the context used to open the raw resource. The player
                // is not tied to the listener that created it, only to the shared field.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_belimbing);
                mediaPlayer.start();
            }
        });

        // DELIMA
        BDelima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_delima);
                mediaPlayer.start();
            }
        });

        // DURIAN
        BDurian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // When a fruit is tapped while another clip plays, the earlier clip stops at once,
                // because the release just above ends its playback.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_durian);
                mediaPlayer.start();
            }
        });

        // JAMBU
        BJambu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_jambu);
                mediaPlayer.start();
            }
        });

        // JERUK
        BJeruk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // The listener does not check whether a clip is already playing. Rapid repeated
                // taps create and release a player for each tap.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_jeruk);
                mediaPlayer.start();
            }
        });

        // MANGGA
        BMangga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_mangga);
                mediaPlayer.start();
            }
        });

        // MANGGIS
        BManggis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // A player that has finished its clip is not released here. It stays in the field
                // until the next tap or until onDestroy.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_manggis);
                mediaPlayer.start();
            }
        });

        // MELON
        BMelon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_melon);
                mediaPlayer.start();
            }
        });

        // NANAS
        BNanas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_nanas);
                mediaPlayer.start();
            }
        });

        // PEAR
        BPear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // Same pattern as every other fruit. Only the raw resource passed to create
                // differs between the twenty listeners.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_pear);
                mediaPlayer.start();
            }
        });

        // PEPAYA
        BPepaya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_pepaya);
                mediaPlayer.start();
            }
        });

        // PISANG
        BPisang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_pisang);
                mediaPlayer.start();
            }
        });

        // SEMANGKA
        BSemangka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // The release, then create, then start order is what keeps at most one player
                // alive per screen at any moment.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_semangka);
                mediaPlayer.start();
            }
        });

        // STRAWBERRY
        BStrawberry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // The resource name here has a different spelling from the view id used for this
                // fruit above. Each id and each sound are matched only through this listener.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_strawberry);
                mediaPlayer.start();
            }
        });

        // SALAK
        BSalak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_salak);
                mediaPlayer.start();
            }
        });

        // SIRSAK
        BSirsak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_sirsak);
                mediaPlayer.start();
            }
        });

        // RAMBUTAN
        BRambutan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // The last listener set up. After onCreate returns, all twenty views respond to
                // taps using the shared animation and player.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.b_rambutan);
                mediaPlayer.start();
            }
        });
    }

    // Permintaan Iklan
    private void requestAds() {
        // Marks the request as family-directed for the AdMob adapter, in addition to the SDK-wide
        // child-directed tag set in onCreate.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // The built request is kept in adRequest and passed straight to the banner. Nothing else
        // reads it.
        adView.loadAd(adRequest);
    }

    // Fitur Tombol Kembali
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the shape screen, nothing is started here. Finishing returns to whatever activity
        // launched this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // The key event still reaches the default Activity handling after finish() has been
        // requested.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The field is null if no fruit was ever tapped, hence the check. Otherwise the player
        // from the most recent tap is freed before the activity is torn down.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
