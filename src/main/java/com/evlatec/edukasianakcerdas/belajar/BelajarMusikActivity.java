/*
 * Shows a screen of eleven buttons that each play their own raw audio clip, and prepares both a
 * banner and an interstitial ad. onCreate initializes the Mobile Ads SDK and sets a
 * child-directed, G-rated configuration. It then creates the interstitial with its unit id and
 * close listener and hides the banner. Only after that does it call requestAds, so both ads load
 * from one shared request. Click handlers share one mediaPlayer field, releasing the previous
 * clip's player before starting a new one. Pressing back shows the interstitial if it has loaded,
 * and closing it finishes the activity; onDestroy releases the last player.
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

public class BelajarMusikActivity extends Activity {
    AdRequest adRequest;
    /**
     * Created in onCreate and loaded in requestAds; onBackPressed shows it only once isLoaded
     * reports true.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Banner view from the layout; hidden in onCreate but still sent a load request.
     */
    AdView adView;

    /**
     * Eleven buttons, one per clip, assigned in the same order as the findViewById calls below.
     */
    private Button tombol_play_01, tombol_play_02, tombol_play_03, tombol_play_04, tombol_play_05, tombol_play_06, tombol_play_07, tombol_play_08, tombol_play_09, tombol_play_10, tombol_play_11;
    /**
     * Shared by all click handlers; null until the first tap, then the player of the most recent
     * tap.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_musik);
        // Initialization comes before the global request configuration is read and changed below.
        MobileAds.initialize(this, getString(R.string.app_id));
        // Starts from the current global configuration and adds child-directed treatment and a G
        // maximum content rating, keeping other existing settings.
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        // Set globally before requestAds runs, so both the banner and the interstitial loads use
        // it.
        MobileAds.setRequestConfiguration(configuration);

        adView = findViewById(R.id.ads_belajar_alat_musik);
        // The interstitial needs its ad unit id and listener in place before requestAds calls
        // loadAd on it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));

        // When the user closes the interstitial shown from onBackPressed, the activity is finished
        // from this callback.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                finish();
                super.onAdClosed();
            }
        });
        // The banner is hidden before loading, so its ad is requested but not displayed while the
        // view stays GONE.
        adView.setVisibility(View.GONE);
        requestAds();

        // Loaded once and shared by all eleven listeners; each click restarts it on the tapped
        // button.
        Animation buttonClick = AnimationUtils.loadAnimation(this, R.anim.click_animation);
        //membuat objek yang mereferensikan button pada layout
        tombol_play_01 = findViewById(R.id.BtnGitar);
        tombol_play_02 = findViewById(R.id.BtnPiano);
        tombol_play_03 = findViewById(R.id.BtnTerompet);
        tombol_play_04 = findViewById(R.id.BtnDrum);
        tombol_play_05 = findViewById(R.id.BtnBiola);
        tombol_play_06 = findViewById(R.id.BtnHarmonika);
        tombol_play_07 = findViewById(R.id.BtnAngklung);
        tombol_play_08 = findViewById(R.id.BtnSeruling);
        tombol_play_09 = findViewById(R.id.BtnGendang);
        tombol_play_10 = findViewById(R.id.BtnHarp);
        tombol_play_11 = findViewById(R.id.BtnTamborin);

        // Each listener runs the same steps in order: animate the tapped button, release any
        // earlier player, then create and start one for this button's clip. For example, tapping
        // this button and then the next releases the first player before the second clip starts,
        // so only one clip is heard.
        tombol_play_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                // False only before the first tap in this activity; afterwards the old player is
                // released whether or not its clip has finished.
                if (mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                // MediaPlayer.create returns a prepared player, so start can be called straight
                // away.
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_gitar);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_piano);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_terompet);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_drum);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_biola);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_harmonika);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_angklung);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_seruling);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_gendang);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_harp);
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
                mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.musik_tamborin);
                mediaPlayer.start();
            }
        });
    }

    /**
     * Builds one request whose AdMob network extras hold is_designed_for_families set to true,
     * stores it in adRequest, and uses it for both ads. It needs adView and mInterstitialAd
     * assigned beforehand, which onCreate does.
     */
    private void requestAds () {
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families",true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,extras).build();
        adView.loadAd(adRequest);
        // The same request object used for the banner is reused for the interstitial load.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // If the interstitial has finished loading, it is shown and its onAdClosed callback
        // finishes the activity; otherwise finish is called here directly.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
        // The default back handling runs after either branch.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Frees the player from the latest tap when the screen is destroyed; it stays null if no
        // button was tapped.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
