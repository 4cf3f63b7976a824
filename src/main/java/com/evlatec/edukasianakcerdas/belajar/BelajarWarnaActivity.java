/*
 * Shows a colour-learning screen of twelve colour images that each play a spoken audio clip when
 * tapped, with a banner ad set up for child-directed, G-rated serving. onCreate configures the
 * Mobile Ads SDK, loads the banner through requestAds, and then wires each image to a handler.
 * Each handler releases the shared MediaPlayer before creating and starting the clip for its
 * colour. The back key opens the MenuPilihWarna screen and closes this one, and onDestroy releases
 * the last clip.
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
import com.evlatec.edukasianakcerdas.menu.MenuPilihWarna;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class BelajarWarnaActivity extends Activity {
    AdView adView;
    /**
     * Built in requestAds and used only for the banner load.
     */
    AdRequest adRequest;
    /**
     * Twelve tappable colour images, each bound in onCreate to its own raw clip whose name starts
     * with w_.
     */
    ImageView ImgMerah, ImgKuning, ImgHijau, ImgBiru,
            ImgJingga, ImgUngu, ImgCoklat, ImgHitam, ImgPutih,
            ImgMerahMuda, ImgBiruMuda, ImgAbuAbu;

    /**
     * Single player shared by every image handler: null until the first tap, then replaced on each
     * tap.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_warna);
        // The SDK is initialised and given the child-directed, G-rated configuration before
        // requestAds runs, so the banner load uses these settings.
        MobileAds.initialize(this, getString(R.string.app_id));
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adView = findViewById(R.id.bannerAds);
        // Called only after adView is assigned, because requestAds loads into it; no interstitial
        // is created on this screen, so only the banner is requested.
        requestAds();
        // One animation instance is shared by all twelve images and is final so the anonymous
        // listeners can capture it.
        final Animation animClick = AnimationUtils.loadAnimation(this, R.anim.click_animation);
        ImgMerah = findViewById(R.id.imgWarnaMerah);
        ImgKuning = findViewById(R.id.ImgWarnaKuning);
        ImgHijau = findViewById(R.id.ImgWarnaHijau);
        ImgBiru = findViewById(R.id.ImgWarnaBiru);
        ImgJingga = findViewById(R.id.ImgWarnaJingga);
        ImgUngu = findViewById(R.id.ImgWarnaUngu);
        ImgCoklat = findViewById(R.id.ImgWarnaCoklat);
        ImgHitam = findViewById(R.id.ImgWarnaHitam);
        ImgPutih = findViewById(R.id.ImgWarnaPutih);
        ImgMerahMuda = findViewById(R.id.ImgWarnaMerahMuda);
        ImgBiruMuda = findViewById(R.id.ImgWarnaBiruMuda);
        ImgAbuAbu = findViewById(R.id.ImgWarnaAbuAbu);
        ImgMerah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                // Releasing the old player stops a clip that is still playing, so tapping a second
                // colour quickly cuts off the first name instead of overlapping it. The other
                // eleven handlers repeat these steps with their own resource.
                if (mediaPlayer != null)
                    mediaPlayer.release();
                // create returns a player already prepared from the raw resource, so start can be
                // called immediately.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_merah);
                mediaPlayer.start();
            }
        });
        ImgKuning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_kuning);
                mediaPlayer.start();
            }
        });
        ImgHijau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_hijau);
                mediaPlayer.start();
            }
        });
        ImgBiru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_biru);
                mediaPlayer.start();
            }
        });
        ImgJingga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_jingga);
                mediaPlayer.start();
            }
        });

        ImgUngu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_ungu);
                mediaPlayer.start();
            }
        });

        ImgCoklat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_coklat);
                mediaPlayer.start();
            }
        });

        ImgHitam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_hitam);
                mediaPlayer.start();
            }
        });

        ImgPutih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_putih);
                mediaPlayer.start();
            }
        });

        ImgMerahMuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_merah_muda);
                mediaPlayer.start();
            }
        });

        ImgBiruMuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_biru_muda);
                mediaPlayer.start();
            }
        });

        ImgAbuAbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animClick);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.w_abu_abu);
                mediaPlayer.start();
            }
        });
    }

    /**
     * Attaches the family flag as an AdMob adapter extra, then loads the banner with the resulting
     * request.
     */
    private void requestAds() {
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does not simply return to the previous screen: it starts MenuPilihWarna as
        // a new activity and finishes this one. Every key, back included, is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getApplicationContext(), MenuPilihWarna.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the player from the last tap; if no image was tapped the field is still null
        // and nothing is released.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
