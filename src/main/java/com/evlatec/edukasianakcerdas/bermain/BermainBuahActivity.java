/*
 * Runs a fruit quiz screen. Each round shows four different fruit pictures out of a set of twenty
 * and plays a prompt clip. Four seconds later it plays the sound of one chosen fruit and unlocks
 * the picture buttons. A tap is scored against the chosen index: ten points are added or taken
 * away, a feedback clip plays, and five seconds later setGame starts a new round. When the score
 * has just reached 100, the score screen opens instead. Handlers carry these timed steps, and a
 * banner and an interstitial are loaded at start for the exit button to use.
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
import com.evlatec.edukasianakcerdas.menu.MenuPilihBuah;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

/**
 * Round state lives in fields shared by setGame and the click handlers. q0 to q3 hold the fruit
 * indices shown on button1 to button4. res holds the index whose sound is played, and it always
 * equals one of the four.
 */
public class BermainBuahActivity extends Activity {
    private ImageButton button1, button2, button3, button4;
    private Button button5;
    private TextView scoretxt;
    int q0, q1, q2, q3, res;

    Random r = new Random();
    /**
     * Each Handler is created on the UI thread in the methods below, so its runnables run there
     * too. handlertanya carries the four-second prompt step, and handler1 to handler4 carry the
     * five-second pause after an answer on the matching button.
     */
    Handler handlertanya, handler1, handler2, handler3, handler4, handlerstop;

    /**
     * mediaTanya plays the prompt, mediaTanya2 plays the chosen fruit's sound, and mediajawaban
     * plays the right or wrong feedback. Each is released before it is replaced, so only one
     * player per role is held at a time.
     */
    MediaPlayer mediaTanya, mediaTanya2, mediajawaban;
    /**
     * The field is static, so its value outlives one instance of this screen; onDestroy sets it
     * back to 0 so a new game starts from zero.
     */
    public static int score = 0;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bermain_buah);

        MobileAds.initialize(this, getString(R.string.app_id));
        // Marks ad requests as child-directed and caps ad content at the G rating before any ad
        // below is loaded.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(
                                RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build());
        adView = findViewById(R.id.ads_bermain_buah);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        // Closing the interstitial is how the exit button leaves the screen when an ad was shown.
        // Each branch removes the pending prompt step, so it cannot start a sound or enable
        // buttons after navigation. Each branch then stops a player, opens the fruit menu and
        // finishes this screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if(mediaTanya != null){
                    handlertanya.removeCallbacksAndMessages(null);
                    mediaTanya.stop();
                    Intent intenstop = new Intent();
                    intenstop.setClass(getApplicationContext(),MenuPilihBuah.class);
                    startActivity(intenstop);
                    finish();
                }else if(mediaTanya2 != null){
                    handlertanya.removeCallbacksAndMessages(null);
                    mediaTanya2.stop();
                    Intent intenstop = new Intent();
                    intenstop.setClass(getApplicationContext(),MenuPilihBuah.class);
                    startActivity(intenstop);
                    finish();
                } else {
                    handlertanya.removeCallbacksAndMessages(null);
                    mediaTanya2.stop();
                    Intent intenstop = new Intent();
                    intenstop.setClass(getApplicationContext(),MenuPilihBuah.class);
                    startActivity(intenstop);
                    finish();
                }
            }
        });

        requestAds();

        button1 = findViewById(R.id.buttonBuah1);
        button2 = findViewById(R.id.buttonBuah2);
        button3 = findViewById(R.id.buttonBuah3);
        button4 = findViewById(R.id.buttonBuah4);
        button5 = findViewById(R.id.buttonBuah5);
        scoretxt = findViewById(R.id.tvScoreBuah);

        setGame();
    }

    /**
     * Builds one request with the families flag in the AdMob network extras and uses it for both
     * the banner and the interstitial. The interstitial is loaded here so that isLoaded can be
     * true by the time the exit button is pressed.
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

    /**
     * Only the four picture buttons are toggled; button5 is controlled through its visibility
     * instead.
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
     * Starts a round. The picture buttons stay disabled until the delayed step fires, so a tap
     * during the prompt cannot be scored before the fruit sound has played.
     */
    public void setGame(){
        btn_disbale();
        button5.setVisibility(View.VISIBLE);
        // Clears the green or red mark left by the previous answer.
        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        // Draws four different indices in 0..19 by drawing again on any repeat. For example, if q0
        // is 7 and the first draw for q1 is also 7, the loop draws again until the value differs
        // from 7. With twenty values and at most three to avoid, each loop ends quickly.
        q0 = r.nextInt(20);
        do {
            q1 = r.nextInt(20);
        } while (q1 == q0);

        do {
            q2 = r.nextInt(20);
        } while ((q2 == q0) || (q2 == q1));

        do {
            q3 = r.nextInt(20);
        } while ((q3 == q0) || (q3 == q1) || (q3 == q2));

        setImage(button1, q0);
        setImage(button2, q1);
        setImage(button3, q2);
        setImage(button4, q3);

        // Picks which of the four shown fruits is the answer; because the four indices differ,
        // exactly one button's index equals res.
        switch ((r.nextInt(4))){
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

        // Releases the previous round's prompt player before a new one is made, so repeated rounds
        // do not pile up players.
        if (mediaTanya != null){
            mediaTanya.release();
        }
        mediaTanya = MediaPlayer.create(getBaseContext(), R.raw.tanyabuah);
        mediaTanya.start();
        handlertanya = new Handler();
        // After 4000 ms the prompt is stopped, the sound for res replaces the old fruit player,
        // and only then are the buttons enabled. A click removes this callback through
        // handlertanya, so it does not run after an answer.
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaTanya.stop();
                if (mediaTanya2 != null){
                    mediaTanya2.release();
                }
                mediaTanya2 = setSound(res);
                mediaTanya2.start();
                btn_enable();
            }
        }, 4000);
    }

    /**
     * Scores a tap on button1 against q0; button2 to button4 follow the same steps with q1 to q3
     * and their own handler.
     */
    public void onButton1Click(View view) {
        // Removing the pending prompt step keeps it from starting the fruit sound and re-enabling
        // the buttons after the answer is given.
        if (mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null){
            mediaTanya2.stop();
        }
        // A right answer raises the score by 10. For example, ten right answers from 0 reach 100,
        // while a wrong answer at 0 gives -10 and then eleven right answers are needed.
        if (res == q0){
            button1.setBackgroundColor(Color.GREEN);
            if (mediajawaban != null){
                mediajawaban.release();
            }
            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediajawaban.start();
            score += 10;
            scoretxt.setText("SKOR "+score);
            // Disabling the picture buttons and hiding the exit button lock the screen for the
            // feedback pause, so a second tap cannot score the same round again.
            btn_disbale();
            button5.setVisibility(View.GONE);
            // The check is for exactly 100. Every change is plus or minus 10 starting from 0, so
            // the score lands on 100 on the way up rather than skipping it. The score goes to the
            // score screen under the key tf_score, and finishing this screen also runs onDestroy,
            // which resets it.
            if (score == 100){
                Bundle extras = new Bundle();
                extras.putInt("tf_score", score);
                Intent intent = new Intent(this, SkorActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            } else {
                // After 5000 ms the feedback clip has had time to play and a new round starts. The
                // handler is kept in a field so onDestroy can remove the callback if the screen
                // closes first.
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
            if (mediajawaban != null){
                mediajawaban.release();
            }
            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediajawaban.start();
            // A wrong answer costs 10 with no lower limit, so the score can go below zero, and
            // play always continues to a new round.
            score -= 10;
            scoretxt.setText("SKOR "+score);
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
     * Same flow as onButton1Click, matched against q1 and using handler2.
     */
    public void onButton2Click(View view) {
        if (mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null){
            mediaTanya2.stop();
        }
        if (res == q1){
            button2.setBackgroundColor(Color.GREEN);
            if (mediajawaban != null){
                mediajawaban.release();
            }
            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediajawaban.start();
            score += 10;
            scoretxt.setText("SKOR "+score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100){
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("tf_score", score);
                intent.putExtras(extras);
                startActivity(intent);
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
            if (mediajawaban != null){
                mediajawaban.release();
            }
            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediajawaban.start();
            score -= 10;
            scoretxt.setText("SKOR "+score);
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
     * Same flow as onButton1Click, matched against q2 and using handler3.
     */
    public void onButton3Click(View view) {
        if (mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null){
            mediaTanya2.stop();
        }
        if (res == q2){
            button3.setBackgroundColor(Color.GREEN);
            if (mediajawaban != null){
                mediajawaban.release();
            }
            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediajawaban.start();
            score += 10;
            scoretxt.setText("SKOR "+score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100){
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("tf_score", score);
                intent.putExtras(extras);
                startActivity(intent);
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
            if (mediajawaban != null){
                mediajawaban.release();
            }
            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediajawaban.start();
            score -= 10;
            scoretxt.setText("SKOR "+score);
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
     * Same flow as onButton1Click, matched against q3 and using handler4. Here the buttons are
     * locked before the score changes, which gives the same result.
     */
    public void onButton4Click(View view) {
        if (mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null){
            mediaTanya2.stop();
        }
        if (res == q3){
            button4.setBackgroundColor(Color.GREEN);
            if (mediajawaban != null){
                mediajawaban.release();
            }
            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediajawaban.start();
            btn_disbale();
            button5.setVisibility(View.GONE);
            score += 10;
            scoretxt.setText("SKOR "+score);
            if (score == 100){
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("tf_score", score);
                intent.putExtras(extras);
                startActivity(intent);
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
            if (mediajawaban != null){
                mediajawaban.release();
            }
            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediajawaban.start();
            score -= 10;
            scoretxt.setText("SKOR "+score);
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
     * Exit button. When an interstitial has loaded, it is only shown here, and navigation waits
     * for onAdClosed. Otherwise the players are stopped, the prompt step is removed, and the fruit
     * menu opens directly.
     */
    public void onButton5Click(View view) {
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        } else if (mediaTanya2 != null && mediajawaban != null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediajawaban.stop();
            Intent intenstop = new Intent();
            intenstop.setClass(getApplicationContext(),MenuPilihBuah.class);
            startActivity(intenstop);
            finish();
        } else if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intenstop = new Intent();
            intenstop.setClass(getApplicationContext(),MenuPilihBuah.class);
            startActivity(intenstop);
            finish();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intenstop = new Intent();
            intenstop.setClass(getApplicationContext(),MenuPilihBuah.class);
            startActivity(intenstop);
            finish();
        }
    }

    /**
     * Maps a fruit index 0..19 to a new player for its sound. The order matches setImage, so res
     * plays the sound of the picture it matches. The caller starts the returned player and later
     * releases it.
     */
    public MediaPlayer setSound(int resource){
        switch (resource) {
            case 0:
                return MediaPlayer.create(getBaseContext(), R.raw.b_alpukat);
            case 1:
                return MediaPlayer.create(getBaseContext(), R.raw.b_anggur);
            case 2:
                return MediaPlayer.create(getBaseContext(), R.raw.b_apel);
            case 3:
                return MediaPlayer.create(getBaseContext(), R.raw.b_belimbing);
            case 4:
                return MediaPlayer.create(getBaseContext(), R.raw.b_delima);
            case 5:
                return MediaPlayer.create(getBaseContext(), R.raw.b_durian);
            case 6:
                return MediaPlayer.create(getBaseContext(), R.raw.b_jambu);
            case 7:
                return MediaPlayer.create(getBaseContext(), R.raw.b_jeruk);
            case 8:
                return MediaPlayer.create(getBaseContext(), R.raw.b_mangga);
            case 9:
                return MediaPlayer.create(getBaseContext(), R.raw.b_manggis);
            case 10:
                return MediaPlayer.create(getBaseContext(), R.raw.b_melon);
            case 11:
                return MediaPlayer.create(getBaseContext(), R.raw.b_nanas);
            case 12:
                return MediaPlayer.create(getBaseContext(), R.raw.b_pear);
            case 13:
                return MediaPlayer.create(getBaseContext(), R.raw.b_pepaya);
            case 14:
                return MediaPlayer.create(getBaseContext(), R.raw.b_pisang);
            case 15:
                return MediaPlayer.create(getBaseContext(), R.raw.b_semangka);
            case 16:
                return MediaPlayer.create(getBaseContext(), R.raw.b_strawberry);
            case 17:
                return MediaPlayer.create(getBaseContext(), R.raw.b_salak);
            case 18:
                return MediaPlayer.create(getBaseContext(), R.raw.b_sirsak);
            case 19:
                return MediaPlayer.create(getBaseContext(), R.raw.b_rambutan);
            // For any index outside 0..19, the current fruit player is returned instead of a new
            // one.
            default:
                return mediaTanya2;
        }
    }

    /**
     * Sets the picture for a fruit index. The case order must stay aligned with setSound, or the
     * spoken fruit would not match any shown picture. Indices outside 0..19 leave the image
     * unchanged.
     */
    public void setImage(ImageButton button, int buah){
        switch (buah){
            case 0:
                button.setImageResource(R.drawable.b_alpukat);
                break;
            case 1:
                button.setImageResource(R.drawable.b_anggur);
                break;
            case 2:
                button.setImageResource(R.drawable.b_apel);
                break;
            case 3:
                button.setImageResource(R.drawable.b_belimbing);
                break;
            case 4:
                button.setImageResource(R.drawable.b_delima);
                break;
            case 5:
                button.setImageResource(R.drawable.b_durian);
                break;
            case 6:
                button.setImageResource(R.drawable.b_jambu);
                break;
            case 7:
                button.setImageResource(R.drawable.b_jeruk);
                break;
            case 8:
                button.setImageResource(R.drawable.b_mangga);
                break;
            case 9:
                button.setImageResource(R.drawable.b_manggis);
                break;
            case 10:
                button.setImageResource(R.drawable.b_melon);
                break;
            case 11:
                button.setImageResource(R.drawable.b_nanas);
                break;
            case 12:
                button.setImageResource(R.drawable.b_pear);
                break;
            case 13:
                button.setImageResource(R.drawable.b_pepaya);
                break;
            case 14:
                button.setImageResource(R.drawable.b_pisang);
                break;
            case 15:
                button.setImageResource(R.drawable.b_semangka);
                break;
            case 16:
                button.setImageResource(R.drawable.b_strawberry);
                break;
            case 17:
                button.setImageResource(R.drawable.b_salak);
                break;
            case 18:
                button.setImageResource(R.drawable.b_sirsak);
                break;
            case 19:
                button.setImageResource(R.drawable.b_rambutan);
                break;
        }
    }

    /**
     * Returns false for the back key without calling the superclass, so the default back handling
     * does not start. Leaving the game goes through the exit button instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the shared score and cancels pending timed steps before releasing the players, so a
     * queued runnable cannot touch a released player or call setGame after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        score = 0;
        if(mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }
        // Each of these fields holds the handler from the most recent answer on its button,
        // because each click replaces the field with a new Handler.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        if (mediajawaban != null) mediajawaban.release();
        super.onDestroy();
    }
}
