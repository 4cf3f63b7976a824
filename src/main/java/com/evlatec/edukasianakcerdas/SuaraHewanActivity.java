/*
 * Steps through twenty parallel entries, each an image, a label text and a raw audio clip, showing
 * and playing one at a time, alongside banner and interstitial ads. The static index posisi
 * selects the entry in all three arrays. The prev and next buttons move it within 0..19, and each
 * clip's completion advances it, wrapping from 19 back to 0. playOk shows the entry and creates a
 * fresh MediaPlayer, so callers must release the previous player before calling it. putarLagu
 * toggles pause and resume on the current player and keeps the play button's icon in step.
 */
package com.evlatec.edukasianakcerdas;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class SuaraHewanActivity extends Activity {

    ImageView prev, play, next;
    ImageView imgHewan;
    TextView tvNamaHewan;

    private MediaPlayer mediaPlayer;
    private final Handler handler = new Handler();

    // arrays hold 64 slots, only the first 20 are filled
    public static int[] suaraList = new int[64];

    static {
        suaraList[0] = R.raw.suara_hewan1;
        suaraList[1] = R.raw.suara_hewan2;
        suaraList[2] = R.raw.suara_hewan3;
        suaraList[3] = R.raw.suara_hewan4;
        suaraList[4] = R.raw.suara_hewan5;
        suaraList[5] = R.raw.suara_hewan6;
        suaraList[6] = R.raw.suara_hewan7;
        suaraList[7] = R.raw.suara_hewan8;
        suaraList[8] = R.raw.suara_hewan9;
        suaraList[9] = R.raw.suara_hewan10;
        suaraList[10] = R.raw.suara_hewan11;
        suaraList[11] = R.raw.suara_hewan12;
        suaraList[12] = R.raw.suara_hewan13;
        suaraList[13] = R.raw.suara_hewan14;
        suaraList[14] = R.raw.suara_hewan15;
        suaraList[15] = R.raw.suara_hewan16;
        suaraList[16] = R.raw.suara_hewan17;
        suaraList[17] = R.raw.suara_hewan18;
        suaraList[18] = R.raw.suara_hewan19;
        suaraList[19] = R.raw.suara_hewan20;
    }

    /**
     * Shared index into suaraList, gambarList and namaHewanList; it is only meaningful in 0..19,
     * because slots 20..63 were never filled and hold 0 or null.
     */
    public static int posisi;

    /**
     * Parallel to suaraList and namaHewanList: the same index gives the image, label and clip of
     * one entry.
     */
    public static int[] gambarList = new int[64];

    static {
        gambarList[0] = R.drawable.hewankucing;
        gambarList[1] = R.drawable.hewansapi;
        gambarList[2] = R.drawable.hewananjing;
        gambarList[3] = R.drawable.hewankatak;
        gambarList[4] = R.drawable.hewankuda;
        gambarList[5] = R.drawable.hewansinga;
        gambarList[6] = R.drawable.hewanharimau;
        gambarList[7] = R.drawable.hewanzebra;
        gambarList[8] = R.drawable.hewanberuang;
        gambarList[9] = R.drawable.hewangajah;
        gambarList[10] = R.drawable.hewanayam;
        gambarList[11] = R.drawable.hewan_domba;
        gambarList[12] = R.drawable.hewankambing;
        gambarList[13] = R.drawable.hewanjerapah;
        gambarList[14] = R.drawable.hewanbebek;
        gambarList[15] = R.drawable.hewan_merpati;
        gambarList[16] = R.drawable.hewan_kalkun;
        gambarList[17] = R.drawable.hewan_ayamjago;
        gambarList[18] = R.drawable.hewan_burungmerak;
        gambarList[19] = R.drawable.hewan_angsa;
    }

    public static String[] namaHewanList = new String[64];

    static {
        namaHewanList[0] = "KUCING";
        namaHewanList[1] = "SAPI";
        namaHewanList[2] = "ANJING";
        namaHewanList[3] = "KATAK";
        namaHewanList[4] = "KUDA";
        namaHewanList[5] = "SINGA";
        namaHewanList[6] = "HARIMAU";
        namaHewanList[7] = "ZEBRA";
        namaHewanList[8] = "BERUANG";
        namaHewanList[9] = "GAJAH";
        namaHewanList[10] = "AYAM";
        namaHewanList[11] = "DOMBA";
        namaHewanList[12] = "KAMBING";
        namaHewanList[13] = "JERAPAH";
        namaHewanList[14] = "BEBEK";
        namaHewanList[15] = "BURUNG MERPATI";
        namaHewanList[16] = "AYAM KALKUN";
        namaHewanList[17] = "AYAM JAGO";
        namaHewanList[18] = "BURUNG MERAK";
        namaHewanList[19] = "ANGSA";
    }

    //adview
    AdView adView;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;

    Animation animclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suara_hewan);

        // Loaded once and reused by all three buttons for their tap feedback.
        animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        //setup iklan
        MobileAds.initialize(this, getString(R.string.app_id));

        // The global request configuration is set before any ad is loaded, so both the banner and
        // interstitial requests built in requestAds carry these settings.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration().toBuilder()
                        // mark requests as child-directed
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        // limit ad content to general audiences
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build()
        );

        adView = findViewById(R.id.ads_songplayer);

        // After the interstitial is closed, requestAds loads a fresh one, along with a new banner,
        // so the next showAds call has an ad ready.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestAds();
            }
        });

        //adlistener
        adView.setAdListener(new AdListener() {
            // The banner is made visible only once an ad has loaded and hidden again when it is
            // closed.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        // This must run after adView and mInterstitialAd are assigned, because requestAds uses
        // both.
        requestAds();

        imgHewan = findViewById(R.id.imgHewan);
        tvNamaHewan= findViewById(R.id.tvNamaHewan);

        play = findViewById(R.id.playpause);
        prev = findViewById(R.id.btnPrev);
        next = findViewById(R.id.btnNext);

        // Resets the shared static index, so each new instance starts at the first entry whatever
        // a previous instance left there.
        posisi=0;

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                // At index 0 the tap does nothing; backward navigation does not wrap.
                if (posisi!=0) {
                    posisi = posisi - 1;
                    // check if media player is playing
                    if(mediaPlayer.isPlaying()){
                        mediaPlayer.stop();
                    }
                    // playOk overwrites the mediaPlayer field with a new player, so the old one is
                    // released here first to free its resources.
                    mediaPlayer.release();
                    playOk();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                // 19 is the last filled slot, so next stops there, whereas finishing a clip wraps
                // to 0.
                if (posisi!=19) {
                    posisi = posisi + 1;
                    // check for already playing
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    playOk();
                }
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                putarLagu();
            }
        });
        // The first entry is shown and its clip starts playing as soon as the screen opens.
        playOk();

    }

    /**
     * Builds one request carrying a families flag for the AdMob adapter and uses it for both the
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

    private void playOk()
    {
        // An interstitial appears when index 5 or 15 is reached by any route (prev, next or
        // completion), but only if one has already loaded.
        if (posisi==5 || posisi==15){ showAds(); }

        imgHewan.setBackground(ContextCompat.getDrawable(this, gambarList[posisi]));
        tvNamaHewan.setText(namaHewanList[posisi]);

        // MediaPlayer.create returns an already prepared player, so putarLagu can start it
        // directly.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), suaraList[posisi]);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // The new player is not yet playing, so putarLagu takes its start branch and shows the
        // pause icon.
        putarLagu();

        // Chains playback: for example, when clip 7 ends its player is released, posisi becomes 8
        // and playOk starts clip 8; when clip 19 ends posisi returns to 0. Clips therefore loop
        // until the user pauses.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // The icon is reset here, but the playOk call below switches it back to pause when
                // the next clip starts.
                play.setImageResource(R.drawable.play_btn);

                if (posisi!=19) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;

                    posisi = posisi + 1;
                    playOk();
                }else{
                    posisi = 0;
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;

                    playOk();
                }
            }
        });
    }

    /**
     * Does nothing if no interstitial has finished loading.
     */
    public void showAds(){
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }

    @Override
    public void onDestroy() {
        // release mediaplayer
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Toggles on the current player's state. Pausing keeps the playback position, so the next tap
     * resumes from there rather than restarting the clip.
     */
    public void putarLagu()
    {
        if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();

            AlphaAnimation blinkanimation= new AlphaAnimation(0.0f, 1.0f); // Change alpha from invisible to fully visible
            blinkanimation.setDuration(1000); // duration - one second
            blinkanimation.setStartOffset(20); // start after 20 ms
            blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

            // set change for pause state
            play.setImageResource(R.drawable.play_btn);
        }else{
            mediaPlayer.start();

            // set change for play state
            play.setImageResource(R.drawable.pause_btn);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The interstitial is requested after the default back handling; closing it triggers
     * requestAds through the listener set in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAds();
    }
}
