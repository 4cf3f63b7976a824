/*
 * Shows a screen of animal pictures where tapping one plays a short click animation and its sound
 * clip, and it also loads Google Mobile Ads for the screen. onCreate first applies a
 * child-directed, G-rated ad configuration. It then creates the banner and interstitial and calls
 * requestAds. After that it binds twenty image views, each with a listener that plays its own raw
 * audio resource. All listeners share one MediaPlayer field: each tap releases the previous player
 * before creating a new one, and onDestroy releases whichever player is left. Pressing back shows
 * the interstitial when one has loaded, and closing that ad finishes the activity through its
 * listener.
 */
package com.evlatec.edukasianakcerdas.belajar;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class BelajarHewanActivity extends Activity {
    /**
     * Each of these views is looked up in onCreate and given its own click listener; the fields
     * are not read anywhere else in this class.
     */
    ImageView HAnjing, HAyam, HBebek, HBeruang, HBurung, HCapung, HGajah, HHarimau, HIkan,
            HKambing, HKelinci, HKatak, HKucing, HKuda, HKupuKupu, HSinga, HUlar, HZebra, HJerapah, HSapi;
    /**
     * The single player shared by every listener, so at most one clip is held at a time; it stays
     * null until the first tap and is replaced on every tap after that.
     */
    MediaPlayer mediaPlayer;
    AdView adView;
    /**
     * Created and loaded in onCreate through requestAds, and read only in onBackPressed to decide
     * whether to show an ad before leaving.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Built once in requestAds and reused for both the banner load and the interstitial load, so
     * both carry the same family extras.
     */
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_belajar_hewan);

        // ADMOB
        MobileAds.initialize(this, getString(R.string.app_id));

        // Starts from the current global configuration so any other settings already in it are
        // kept, and changes only the child-directed tag and the maximum content rating. It is set
        // here, before requestAds runs, so the requests made there are sent under it.
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        //iklan banner
        adView = findViewById(R.id.bannerAds);
        // The interstitial needs its ad unit id from the string resource before loadAd is called
        // in requestAds.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        // Dismissing the interstitial ends this activity, so a back press that shows an ad closes
        // the screen only once the user closes the ad.
        AdListener adListener = new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
                super.onAdClosed();
            }
        };
        mInterstitialAd.setAdListener(adListener);
        // The banner starts hidden; requestAds still loads an ad into it.
        adView.setVisibility(View.GONE);
        // Must run after adView and mInterstitialAd are assigned above, because requestAds calls
        // loadAd on both.
        requestAds();

        // animation
        final Animation animclick = AnimationUtils.loadAnimation (this, R.anim.click_animation);

        // gambar
        HAnjing     = findViewById(R.id.imgHewanAnjing);
        // Each id must exist in activity_belajar_hewan, because findViewById returns null for a
        // missing id and the matching setOnClickListener call below would then throw.
        HAyam       = findViewById(R.id.ImgHewanAyam);
        HBebek      = findViewById(R.id.ImgHewanBebekl);
        HBeruang    = findViewById(R.id.ImgHewanBeruang);
        HBurung     = findViewById(R.id.ImgHewanBurung);
        HCapung     = findViewById(R.id.ImgHewanCapung);
        HGajah      = findViewById(R.id.ImgHewanGajah);
        HHarimau    = findViewById(R.id.ImgHewanHarimau);
        HIkan       = findViewById(R.id.ImgHewanIkan);
        HKambing    = findViewById(R.id.ImgHewanKambing);
        HKelinci    = findViewById(R.id.ImgHewanKelinci);
        HKatak      = findViewById(R.id.ImgHewankatak);
        HKucing     = findViewById(R.id.ImgHewanKucing);
        HKuda       = findViewById(R.id.ImgHewanKuda);
        HKupuKupu   = findViewById(R.id.ImgHewanKupuKupu);
        HSinga      = findViewById(R.id.ImgHewanSinga);
        HUlar       = findViewById(R.id.ImgHewanUlar);
        HZebra      = findViewById(R.id.ImgHewanZebra);
        HJerapah    = findViewById(R.id.ImgHewanJerapah);
        HSapi       = findViewById(R.id.ImgHewanSapi);

        // Each animal plays its sound, releasing the previous player first
        HAnjing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                // Releasing before reassigning stops the clip that is still playing and frees its
                // resources. Without this, fast taps would leave several players alive and their
                // sounds would overlap. For example, tapping HAnjing and then HAyam releases the
                // first player before the second one is created.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                // MediaPlayer.create returns a player that is already prepared, so start can
                // follow right away without a separate prepare call.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_anjing);
                mediaPlayer.start();
            }
        });
        // The same release-then-create pattern repeats for every remaining picture; only the raw
        // resource differs between listeners.
        HAyam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_ayam);
                mediaPlayer.start();
            }
        });

        HBebek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_bebek);
                mediaPlayer.start();
            }
        });

        HBeruang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_beruang);
                mediaPlayer.start();
            }
        });
        HBurung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_burung);
                mediaPlayer.start();
            }
        });
        HCapung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_capung);
                mediaPlayer.start();
            }
        });
        HGajah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_gajah);
                mediaPlayer.start();
            }
        });
        HHarimau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_harimau);
                mediaPlayer.start();
            }
        });
        HIkan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_ikan);
                mediaPlayer.start();
            }
        });

        HKambing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_kambing);
                mediaPlayer.start();
            }
        });

        HKelinci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_kelinci);
                mediaPlayer.start();
            }
        });

        HKatak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                // The view field here is HKatak, but the sound it plays comes from
                // R.raw.hewan_kodok.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_kodok);
                mediaPlayer.start();
            }
        });

        HKucing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_kucing);
                mediaPlayer.start();
            }
        });

        HKuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_kuda);
                mediaPlayer.start();
            }
        });

        HKupuKupu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                // The view field here is HKupuKupu, but the sound it plays comes from
                // R.raw.hewan_kupu.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_kupu);
                mediaPlayer.start();
            }
        });

        HSinga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_singa);
                mediaPlayer.start();
            }
        });

        HUlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_ular);
                mediaPlayer.start();
            }
        });

        HZebra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_zebra);
                mediaPlayer.start();
            }
        });

        HJerapah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_jerapah);
                mediaPlayer.start();
            }
        });

        HSapi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.hewan_sapi);
                // This is the last listener. When onCreate returns, every picture is clickable and
                // mediaPlayer is still null until the user taps one.
                mediaPlayer.start();
            }
        });

    }

    /**
     * Builds one request whose AdMobAdapter extras bundle carries a family flag, then starts
     * loading the banner and the interstitial with it. Both loads run asynchronously, so the
     * interstitial may not be ready when back is pressed.
     */
    private void requestAds() {
        Bundle extras = new Bundle();
        // The key is passed to the AdMob adapter as a network extra alongside the child-directed
        // configuration set in onCreate.
        extras.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // isLoaded is false while the interstitial is still loading or if its load failed, and in
        // that case the activity finishes without an ad. When the ad is shown, finishing is left
        // to onAdClosed. super.onBackPressed then runs in both branches.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player from the most recent tap. The null check covers a session in which
        // no picture was tapped.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
