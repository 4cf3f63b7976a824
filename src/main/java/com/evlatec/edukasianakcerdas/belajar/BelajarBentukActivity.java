/*
 * Shows a screen of eight tappable shape pictures and plays the matching sound clip when one is
 * tapped, with a banner ad loaded at the top of onCreate. One MediaPlayer field is shared by every
 * tap handler: each tap releases the previous player and creates a new one, so at most one clip is
 * held at a time, and onDestroy releases whatever is left. The ad setup must run after
 * setContentView, because adView is looked up in the inflated layout before requestAds uses it.
 * The back key opens MenuPilihBentuk and closes this screen.
 */
package com.evlatec.edukasianakcerdas.belajar;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.menu.MenuPilihBentuk;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class BelajarBentukActivity extends Activity {

    /**
     * Assigned from the layout in onCreate, then each one gets its own click listener that picks a
     * different raw sound.
     */
    ImageView Segitiga, PersegiPanjang, Lingkaran, BujurSangkar, Bintang, BelahKetupat, SegiLima, Eclipse;
    /**
     * Null until the first tap, then always the player for the most recent tap. Replaced on every
     * tap and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    /**
     * Found in onCreate before requestAds runs, because requestAds calls loadAd on it.
     */
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_bentuk);

        // Konfigurasi iklan Google AdMob
        MobileAds.initialize(this, getString(R.string.app_id));
        // This configuration is global to the Mobile Ads SDK. Setting it here, before the first
        // loadAd, makes the child-directed tag and the G content rating apply to this screen's
        // request.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build());
        // Must come before requestAds(), or loadAd would be called on a null field.
        adView = findViewById(R.id.ads_belajar_bentuk);
        requestAds();

        // Animasi
        Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        // Memberi nilai objek dengan key id Layout
        Segitiga = findViewById(R.id.imgBentukSegitiga);
        PersegiPanjang = findViewById(R.id.ImgBentukPersegiPanjang);
        Lingkaran = findViewById(R.id.ImgBentukLingkaran);
        BujurSangkar = findViewById(R.id.ImgBentukBujurSangkar);
        Bintang = findViewById(R.id.ImgBentukBintang);
        BelahKetupat = findViewById(R.id.ImgBentukBelahKetupat);
        SegiLima = findViewById(R.id.ImgBentukSegiLima);
        Eclipse = findViewById(R.id.ImgBentukEclipse);

        // SEGITIGA
        Segitiga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same Animation object is used by all eight listeners, so tapping one shape
                // and then another restarts it on the newly tapped view.
                v.startAnimation(animclick);
                // Releasing the old player stops any clip still playing, so a new tap cuts off the
                // previous sound instead of overlapping it.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // A new player is created on every tap, even for the same shape, so tapping twice
                // replays the clip from the beginning rather than resuming it.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bgn_segitiga);
                mediaPlayer.start();
            }
        });

        // PERSEGIPANJANG
        PersegiPanjang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bgn_segipanjang);
                mediaPlayer.start();
            }
        });

        // LINGKARAN
        Lingkaran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bgn_lingkaran);
                mediaPlayer.start();
            }
        });

        // BUJURSANGKAR
        BujurSangkar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bgn_bujursangkar);
                mediaPlayer.start();
            }
        });

        // BINTANG
        Bintang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bgn_bintang);
                mediaPlayer.start();
            }
        });

        // BELAHKETUPAT
        BelahKetupat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bgn_belahketupat);
                mediaPlayer.start();
            }
        });

        // SEGILIMA
        SegiLima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bgn_sglima);
                mediaPlayer.start();
            }
        });

        // ECLIPSE
        Eclipse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bgn_elips);
                mediaPlayer.start();
            }
        });

    }

    // Permintaan Ads yang sudah dirancang untuk Keluarga
    private void requestAds() {
        // The extras bundle is attached only to the AdMob adapter's part of the request. Other
        // mediation networks do not receive it.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // The request is also stored in the adRequest field, but it is only used here.
        adView.loadAd(adRequest);
    }

    // Bagian ini dibuat jika Tombol Kembali Pada Perangkat di Klik
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. The menu is started explicitly and this activity is
        // finished, so going back returns to a fresh shape menu instead of whatever sits below in
        // the task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(getApplicationContext(), MenuPilihBentuk.class));
            finish();
        }
        // Every key, including back after the redirect above, still goes through the default
        // Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The player is not released when a clip finishes, so this is where the last-created
        // player gets freed if the screen closes while holding one.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
