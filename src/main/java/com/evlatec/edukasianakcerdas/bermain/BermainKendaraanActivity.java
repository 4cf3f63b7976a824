/*
 * Runs a picture-matching game round by round. Each round shows four different vehicle pictures
 * out of twelve on four image buttons and plays a prompt sound. After four seconds it plays the
 * sound of one of those pictures and unlocks the buttons. Each onButtonNClick handler compares its
 * slot's index with res, colours the tapped button green or red, plays a feedback sound and adds
 * or subtracts ten from the static score. It then opens SkorActivity when the score reaches
 * exactly 100, or schedules setGame again after five seconds. The home button either shows a
 * loaded interstitial, whose close listener leads to the menu, or stops the sounds and opens
 * MenuPilihKendaraan itself, while onDestroy clears the shared Handler and MediaPlayer fields.
 */
package com.evlatec.edukasianakcerdas.bermain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.SkorActivity;
import com.evlatec.edukasianakcerdas.menu.MenuPilihKendaraan;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class BermainKendaraanActivity extends Activity {

    private ImageButton button1, button2, button3, button4;
    private Button button5;

    private TextView scoretxt;
    /**
     * Static, so it outlives a single activity instance; onDestroy sets it back to 0. Wrong
     * answers subtract with no floor, so the score can go negative, e.g. two wrong taps from 0
     * give -20.
     */
    public static int score = 0;

    Random r = new Random();
    /**
     * Picture indices in 0..11 shown on button1 to button4 in that order; setGame keeps the four
     * values different from each other.
     */
    int q0;
    int q1;
    int q2;
    int q3;
    /**
     * Index of the picture whose sound is played; it is always copied from one of q0..q3, so
     * exactly one slot answers correctly.
     */
    int res;

    //ini untuk sound
    MediaPlayer mediaTanya;
    /**
     * mediaTanya plays the fixed prompt, mediaTanya2 the per-round picture sound from setSound,
     * and mediaJawab the right or wrong feedback; each is released before it is replaced.
     */
    MediaPlayer mediaTanya2;
    MediaPlayer mediaJawab;

    //ini untuk handler
    Handler handler1;
    /**
     * One handler per answer button, each holding that button's pending five-second call to
     * setGame; onDestroy clears whichever ones were created.
     */
    Handler handler2;
    Handler handler3;
    Handler handler4;
    /**
     * Holds the four-second switch from the prompt to the picture sound; the answer, exit and
     * ad-close paths remove its queued task so the picture sound cannot start after the player has
     * moved on.
     */
    Handler handlertanya;
    Handler handlerstop;

    //ini buat ads
    AdView adView;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bermain_kendaraan);


        // Child-directed tagging and a G maximum content rating are set globally before either ad
        // is loaded, so both the banner and interstitial requests carry them.
        MobileAds.initialize(BermainKendaraanActivity.this, getString(R.string.app_id));
        final RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adView = findViewById(R.id.bannerAds);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        // While an interstitial is loaded, the home button only shows it, so leaving the screen
        // happens here once the ad is closed: the queued sound switch is cancelled, a question
        // sound is stopped and the menu is opened.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                if(mediaTanya != null){
                    handlertanya.removeCallbacksAndMessages(null);
                    mediaTanya.stop();

                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), MenuPilihKendaraan.class);
                    startActivity(intent);
                    finish();
                }else if(mediaTanya2 != null){
                    handlertanya.removeCallbacksAndMessages(null);
                    mediaTanya2.stop();

                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), MenuPilihKendaraan.class);
                    startActivity(intent);
                    finish();
                }else{
                    handlertanya.removeCallbacksAndMessages(null);
                    mediaTanya2.stop();

                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), MenuPilihKendaraan.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Must come after adView is found and mInterstitialAd is created, because requestAds loads
        // both of them with one request.
        requestAds();

        button1 = findViewById(R.id.button1); // jawab
        button2 = findViewById(R.id.button2); // jawab
        button3 = findViewById(R.id.button3); // jawab
        button4 = findViewById(R.id.button4); // jawab
        button5 = findViewById(R.id.button5); 		// home
        scoretxt = findViewById(R.id.tvScore); // score

        // Called only after every button and the score view are bound, since setGame changes them
        // straight away.
        setGame();
    }

    //muat iklan banner dan interstitial untuk anak-anak
    private void requestAds() {
        Bundle extras = new Bundle();
        // AdMob network extra that marks the request as family-oriented; the same built request is
        // passed to both ad formats.
        extras.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Only the four answer buttons are toggled; the home button is shown or hidden with its
     * visibility instead.
     */
    private void btn_enable(){
        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        button4.setEnabled(true);
    }

    private void btn_disbale(){
        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
    }


    /**
     * The answer buttons stay disabled while the prompt plays, so a tap cannot land before the
     * sound of res has started; they are enabled only in the delayed task four seconds later.
     */
    public void setGame(){

        btn_disbale();
        // Shown again at the start of each round, because an answer hides it until the next round
        // begins.
        button5.setVisibility(View.VISIBLE);

        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        // Rejection sampling: each later index is drawn again until it differs from the earlier
        // ones, which gives four distinct values in 0..11. For example, if q0=5 and q1 is first
        // drawn as 5 and then as 8, q1 keeps 8.
        q0 = r.nextInt(12);
        q1 = r.nextInt(12);
        while (q1 == q0){
            q1 = r.nextInt(12);
        }
        q2 = r.nextInt(12);
        while (q2 == q0 || q2 == q1){
            q2 = r.nextInt(12);
        }
        q3 = r.nextInt(12);
        while (q3 == q0 || q3 == q1 || q3 == q2){
            q3 = r.nextInt(12);
        }
        // 0.mobil, 1.motor, 2.bus, 3.truk, 4.kereta, 5.pesawat,
        // 6.kapal_laut, 7.bajaj, 8.sepeda, 9.becak, 10.heli_kopter, 11.delman

        setImage(button1, q0);
        setImage(button2, q1);
        setImage(button3, q2);
        setImage(button4, q3);

        // Picks the correct slot with equal chance. For example, random=2 sets res=q2, so only
        // onButton3Click scores.
        int random = r.nextInt(4);
        switch (random) {
            case 0:
                res = q0;
                break;
            case 1:
                res = q1;
                break;
            case 2:
                res = q2;
                break;
            case 3:
                res = q3;
                break;
        }
        // The previous round's prompt player is released before a new one takes its place in the
        // field.
        if (mediaTanya != null) {
            mediaTanya.release();
        }
        mediaTanya = MediaPlayer.create(getBaseContext(), R.raw.tanya_anak);
        mediaTanya.start();

        // When it runs, the task stops the prompt even if it is still playing, releases the last
        // picture sound, and starts the sound for res.
        handlertanya = new Handler();
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaTanya.stop();
                if(mediaTanya2 != null){
                    mediaTanya2.release();
                }
                mediaTanya2 = setSound(res);
                mediaTanya2.start();
                btn_enable();
            }
        }, 4000);
    }

    /**
     * Answer handler for the first slot, wired from the layout. It first cancels the pending
     * prompt switch and stops both question sounds, so the feedback sound does not mix with them.
     */
    public void onButton1Click(View v) {

        if(mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();


        if(mediaTanya2 != null){
            mediaTanya2.stop();
        }

        if (res == q0) {
            button1.setBackgroundColor(Color.GREEN);

            if(mediaJawab != null){
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_anak);
            mediaJawab.start();

            // Ten points per correct answer, so ten correct answers in a row from 0 reach 100;
            // each mistake adds one more correct answer needed.
            score += 10;
            scoretxt.setText("SKOR " + score);

            btn_disbale();
            button5.setVisibility(View.GONE);
            // Exact equality works because the score starts at 0 and only moves in steps of ten,
            // so it lands on 100 instead of jumping past it.
            if (score == 100) {
                Bundle bundle = new Bundle();
                // The final score is handed to SkorActivity as the int extra tf_score. It is put
                // in the bundle before finish, because onDestroy resets the static field to 0.
                bundle.putInt("tf_score", score);

                Intent i = new Intent(BermainKendaraanActivity.this, SkorActivity.class);
                i.putExtras(bundle);

                startActivity(i);
                finish();
            } else {
                // Five seconds lets the feedback sound play before the next round replaces the
                // pictures; keeping the task in handler1 lets onDestroy cancel it.
                handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }

        } else {
            button1.setBackgroundColor(Color.RED);

            if(mediaJawab != null){
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_anak);
            mediaJawab.start();

            // A wrong answer still moves on to a new round after the same five-second pause, so a
            // round is never retried.
            score -= 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaTanya.stop();
                    setGame();
                }
            }, 5000);
        }

    }

    /**
     * Same flow as onButton1Click, but it is judged against q1 and colours button2.
     */
    public void onButton2Click(View v) {
        if(mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();


        if(mediaTanya2 != null){
            mediaTanya2.stop();
        }

        if (res == q1) {
            button2.setBackgroundColor(Color.GREEN);

            if(mediaJawab != null){
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_anak);
            mediaJawab.start();

            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100) {
                Intent i = new Intent(BermainKendaraanActivity.this,SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            } else {
                handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }

        } else {
            button2.setBackgroundColor(Color.RED);

            if(mediaJawab != null){
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_anak);
            mediaJawab.start();

            score -= 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaTanya.stop();
                    setGame();
                }
            }, 5000);
        }


    }

    /**
     * Same flow as onButton1Click, but it is judged against q2 and colours button3.
     */
    public void onButton3Click(View v) {
        if(mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();


        if(mediaTanya2 != null){
            mediaTanya2.stop();
        }

        if (res == q2) {
            button3.setBackgroundColor(Color.GREEN);

            if(mediaJawab != null){
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_anak);
            mediaJawab.start();

            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100) {
                Intent i = new Intent(BermainKendaraanActivity.this,SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            } else {
                handler3 = new Handler();
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            button3.setBackgroundColor(Color.RED);

            if(mediaJawab != null){
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_anak);
            mediaJawab.start();

            score -= 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            handler3 = new Handler();
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaTanya.stop();
                    setGame();
                }
            }, 5000);
        }
    }

    /**
     * Same flow as onButton1Click, but it is judged against q3 and colours button4.
     */
    public void onButton4Click(View v) {
        if(mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();


        if(mediaTanya2 != null){
            mediaTanya2.stop();
        }

        if (res == q3) {
            button4.setBackgroundColor(Color.GREEN);

            if(mediaJawab != null){
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_anak);
            mediaJawab.start();

            // Disabling before scoring here has the same result as the other handlers' order,
            // since both happen in one call.
            btn_disbale();
            button5.setVisibility(View.GONE);
            score += 10;
            scoretxt.setText("SKOR " + score);
            if (score == 100) {

                Intent i = new Intent(BermainKendaraanActivity.this,
                        SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            } else {
                handler4 = new Handler();
                handler4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            button4.setBackgroundColor(Color.RED);

            if(mediaJawab != null){
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_anak);
            mediaJawab.start();

            score -= 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            handler4 = new Handler();
            handler4.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaTanya.stop();
                    setGame();
                }
            }, 5000);
        }
    }

    /**
     * When an interstitial is ready it is only shown, and leaving the screen is left to
     * onAdClosed. Otherwise the branch chosen decides which players are stopped before the menu
     * opens. mediaJawab is set only after the first answer, so the first else-if covers taps made
     * after answering.
     */
    public void onButton5Click(View v) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if(mediaTanya2 != null && mediaJawab != null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediaJawab.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihKendaraan.class);
            startActivity(intent);
            finish();
        }else if(mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihKendaraan.class);
            startActivity(intent);
            finish();
        }else{
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihKendaraan.class);
            startActivity(intent);
            finish();
        }
    }


    //ini buat sound
    public MediaPlayer setSound(int res) {
        // Starts from the current mediaTanya2, so an index outside 0..11 returns that existing
        // player. Indices follow the same 0..11 order as setImage, so the sound played matches the
        // picture in the slot that res came from.
        MediaPlayer media = mediaTanya2;
        switch (res) {
            case 0:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kenmobil);
                break;
            case 1:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kenmotor);
                break;
            case 2:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kenbus);
                break;
            case 3:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kentruk);
                break;
            case 4:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kenkeretaapi);
                break;
            case 5:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kenpesawat);
                break;
            case 6:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kenkapallaut);
                break;
            case 7:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kenbajaj);
                break;
            case 8:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kensepeda);
                break;
            case 9:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kenbecak);
                break;
            case 10:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kenhelikopter);
                break;
            case 11:
                media = MediaPlayer.create(getBaseContext(),
                        R.raw.kendelman);
                break;
        }
        return media;
    }

    /**
     * Maps an index in 0..11 to its drawable in the same order as setSound; any other value leaves
     * the button's image unchanged.
     */
    public void setImage(ImageButton button, int x) {
        switch (x) {
            case 0:
                button.setImageResource(R.drawable.kenmobil);
                break;
            case 1:
                button.setImageResource(R.drawable.kenmotor);
                break;
            case 2:
                button.setImageResource(R.drawable.kenbus);
                break;
            case 3:
                button.setImageResource(R.drawable.kentruk);
                break;
            case 4:
                button.setImageResource(R.drawable.kenkeretaapi);
                break;
            case 5:
                button.setImageResource(R.drawable.kenpesawat);
                break;
            case 6:
                button.setImageResource(R.drawable.kenkapal_laut);
                break;
            case 7:
                button.setImageResource(R.drawable.kenbajaj);
                break;
            case 8:
                button.setImageResource(R.drawable.kensepeda);
                break;
            case 9:
                button.setImageResource(R.drawable.kenbecak);
                break;
            case 10:
                button.setImageResource(R.drawable.kenheli_kopter);
                break;
            case 11:
                button.setImageResource(R.drawable.kendelman);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are not passed to the superclass handler, while every other key still
        // is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Resetting here makes each new visit start at 0, because the static score would otherwise
        // carry over from the last game.
        score = 0;

        if(mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }else{
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }

        // Clearing the pending five-second restarts stops setGame from running against a destroyed
        // activity.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // Each player is released only if it was ever created; mediaJawab, for example, stays null
        // when no answer was given.
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        if (mediaJawab != null) mediaJawab.release();
        super.onDestroy();
    }
}
