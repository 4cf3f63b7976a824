/*
 * Shows a screen of twelve household-item buttons that each play a spoken audio clip when tapped,
 * alongside a banner and a full-screen ad set up for child-directed, G-rated serving. onCreate
 * first configures the Mobile Ads SDK and builds the interstitial with a listener that ends the
 * screen when the ad is closed. It then requests both ads through requestAds and finally wires the
 * buttons. Every button handler shares one MediaPlayer field, releasing whatever clip it holds
 * before creating and starting its own, and onDestroy releases the last one. Pressing back shows
 * the interstitial if it has loaded and otherwise finishes the screen.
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

public class BelajarRumahActivity extends Activity {
    /**
     * Twelve buttons, one per household item; each is looked up in onCreate and given a listener
     * that plays its own raw audio resource.
     */
    private Button btnBantal, btnCermin, btnKipasAngin,
            btnKursi, btnLampu, btnLemari, btnMeja,
            btnSelimut, btnSetrika, btnSofa, btnTempatTidur, btnTempatSampah;
    /**
     * The only player on this screen: null before the first tap, then it holds the most recently
     * started clip and is replaced on every tap.
     */
    MediaPlayer mediaPlayer;
    AdView adView;
    /**
     * Full-screen ad shown from onBackPressed; its listener closes the activity once the ad is
     * dismissed.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Built in requestAds and used for both the banner load and the interstitial load.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_rumah);
        // The SDK is initialised and given the child-directed, G-rated configuration before any ad
        // is requested, so the loads made in requestAds use these settings.
        MobileAds.initialize(this, getString(R.string.app_id));
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adView = findViewById(R.id.bannerAds);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        // On the ad path taken from onBackPressed, it is closing the interstitial that finishes
        // this screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
                super.onAdClosed();
            }
        });
        // The banner is hidden while its ad is still requested; nothing in this class sets it
        // visible again.
        adView.setVisibility(View.GONE);
        // Must run after adView and mInterstitialAd are assigned above, because requestAds calls
        // loadAd on both of them.
        requestAds();

        // One animation instance is shared by every button; it is final so the anonymous listeners
        // below can capture it.
        final Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        btnBantal = findViewById(R.id.btnRumahBantal);
        btnCermin = findViewById(R.id.btnRumahCermin);
        btnKipasAngin = findViewById(R.id.btnRumahKipasAngin);
        btnKursi = findViewById(R.id.btnRumahKursi);
        btnLampu = findViewById(R.id.btnRumahLampu);
        btnLemari = findViewById(R.id.btnRumahLemari);
        btnMeja = findViewById(R.id.btnRumaMeja);
        btnSelimut = findViewById(R.id.btnRumahSelimut);
        btnSetrika = findViewById(R.id.btnRumahSetrika);
        btnSofa = findViewById(R.id.btnRumahSofa);
        btnTempatTidur = findViewById(R.id.btnRumahTempatTidur);
        btnTempatSampah = findViewById(R.id.btnRumahTempatSampah);


        btnBantal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                // Releasing the previous player first stops any clip still playing, so a quick
                // second tap cuts off the first sound instead of overlapping it, and it frees the
                // player's native resources. The other eleven handlers repeat these release,
                // create and start steps with a different raw resource.
                if (mediaPlayer != null)
                    mediaPlayer.release();

                // create returns a player already prepared from the raw resource, so start can
                // follow at once without a separate prepare call.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_bantal);
                mediaPlayer.start();
            }
        });

        btnCermin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_cermin);
                mediaPlayer.start();
            }
        });

        btnKipasAngin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_kipas_angin);
                mediaPlayer.start();
            }
        });
        btnKursi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_kursi);
                mediaPlayer.start();
            }
        });
        btnLampu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_lampu);
                mediaPlayer.start();
            }
        });

        btnLemari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_lemari);
                mediaPlayer.start();
            }
        });

        btnMeja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_meja);
                mediaPlayer.start();
            }
        });

        btnSelimut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_selimut);
                mediaPlayer.start();
            }
        });

        btnSetrika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_setrika);
                mediaPlayer.start();
            }
        });

        btnSofa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_sofa);
                mediaPlayer.start();
            }
        });

        btnTempatTidur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_tempat_tidur);
                mediaPlayer.start();
            }
        });

        btnTempatSampah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                if (mediaPlayer != null)
                    mediaPlayer.release();

                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.rumah_tempat_sampah);
                mediaPlayer.start();
            }
        });
    }

    /**
     * Builds one request carrying the family flag as an extra for the AdMob adapter, then starts
     * loading both the banner and the interstitial with that same request.
     */
    private void requestAds() {
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // If the interstitial has loaded, showing it leaves finishing to the listener's
        // onAdClosed; otherwise the screen is finished here. Both branches then fall through to
        // the default back handling.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        else
            finish();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the clip left from the last tap; if no button was ever tapped the field is
        // still null and there is nothing to release.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
