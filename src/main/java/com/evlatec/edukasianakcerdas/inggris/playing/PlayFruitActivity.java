/*
 * Runs a four-choice fruit listening quiz in rounds. setGame picks four different fruit indices
 * from 0 to 11 and shows their pictures on the four image buttons. It marks one of them as the
 * answer, plays a spoken prompt, then after 4 seconds plays that fruit's clip and enables the
 * buttons. Each onButtonNClick compares the answer with its own index, colours the button, plays a
 * feedback clip, and moves the static score by 10. It then opens the score screen at exactly 100,
 * or schedules setGame again after 5 seconds; onButton5Click returns to the menu, and onDestroy
 * cancels pending callbacks and releases the three players.
 */
package com.evlatec.edukasianakcerdas.inggris.playing;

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
import com.evlatec.edukasianakcerdas.inggris.MenuFruitActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class PlayFruitActivity extends Activity {
    Random r = new Random();
    /**
     * q0 to q3 are the fruit indices shown on button1 to button4 in that order, and res always
     * equals one of them, chosen at random in setGame; a click is right exactly when res equals
     * that button's index.
     */
    int q0, q1, q2,
            q3, res;
    /**
     * mediaTanya plays the prompt, mediaTanya2 plays the answer's fruit clip, and mediaJawab plays
     * the right or wrong feedback; each is released before it is replaced, so only one player of
     * each kind is held at a time.
     */
    MediaPlayer mediaTanya;
    MediaPlayer mediaTanya2;
    MediaPlayer mediaJawab;
    /**
     * Static, so the value is shared by every instance of this activity and outlives a single one
     * until onDestroy sets it back to 0; starting from 0, ten right answers in a row reach 100,
     * and a wrong answer can push it below zero, e.g. 0 - 10 = -10.
     */
    public static int score = 0;
    private TextView scoretxt;
    private ImageButton button1;
    private ImageButton button2;
    private ImageButton button3;
    private ImageButton button4;
    private Button button5;
    /**
     * handler1 to handler4 each belong to the matching answer button and hold that button's
     * delayed call to setGame; handlertanya holds the 4-second call that follows the prompt.
     */
    Handler handler1;
    Handler handler2;
    Handler handler3;
    Handler handler4;
    Handler handlerstop;
    Handler handlertanya;

    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_fruit);

        /* Set global app id */
        MobileAds.initialize(this, getString(R.string.app_id));

        /* Configure ad requests */
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(
                                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE) //Mengatur iklan cuma bisa untuk anak
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G) //Mengatur iklan berisi konten anak-anak
                        .build()
        );

        // The banner view must be looked up before requestAds, which calls loadAd on it.
        adView = findViewById(R.id.bannerAds);

        requestAds();

        // All buttons and the score text are looked up before setGame, which disables, recolours
        // and fills them.
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);
        scoretxt = findViewById(R.id.tvScore);

        setGame();

    }

    private void requestAds() {
        // The flag is handed to the AdMob adapter as network extras on every banner request built
        // here.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true); //Mengatur iklan cuma bisa untuk anak

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);
    }

    private void btn_enable() {
        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        button4.setEnabled(true);
    }

    private void btn_disbale() {
        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
    }


    public void setGame() {

        // The answer buttons stay disabled while the prompt plays and are enabled only by the
        // delayed runnable, so a click can only come once the fruit clip starts.
        btn_disbale();
        // button5 is shown again at the start of each round because every answer click hides it.
        button5.setVisibility(View.VISIBLE);
        // set default button color
        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        // Each later draw is repeated until it differs from every earlier one; with 12 values and
        // 4 slots a free value always exists, e.g. q0 = 5, q1 draws 5 again and is redrawn, then 8
        // is kept.
        q0 = r.nextInt(12);

        do {
            q1 = r.nextInt(12);
        }
        while (q1 == q0);

        do {
            q2 = r.nextInt(12);
        }
        while (q2 == q0 || q2 == q1);

        do {
            q3 = r.nextInt(12);
        }
        while (q3 == q0 || q3 == q1 || q3 == q2);

        int slot;
        setImage(button1, q0);
        setImage(button2, q1);
        setImage(button3, q2);
        setImage(button4, q3);
        // slot is 0 to 3 and the switch covers all four values, so res is always set to one of the
        // four shown indices.
        slot = r.nextInt(4);


        switch (slot) {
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

        // The previous round's prompt player is released before a new one is created for this
        // round.
        if (mediaTanya != null) {
            mediaTanya.release();
        }

        mediaTanya = MediaPlayer.create(getBaseContext(), R.raw.pertanyaan_inggris);
        mediaTanya.start();

        handlertanya = new Handler();
        // After 4000 ms the prompt is stopped and a new fruit clip for res replaces the old one,
        // which is released first; only then are the answer buttons enabled.
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {

                mediaTanya.stop();

                if (mediaTanya2 != null) mediaTanya2.release();

                mediaTanya2 = setSound(res);
                mediaTanya2.start();
                btn_enable();

            }
        }, 4000);
    }


    /**
     * Handles a click on button1, which shows q0.
     */
    public void onButton1Click(View v) {

        if (mediaTanya != null) {
            // Removing handlertanya's callbacks cancels the 4-second runnable if it has not run
            // yet, so the fruit clip will not start and the buttons will not be re-enabled after
            // an answer has already been given.
            handlertanya.removeCallbacksAndMessages(null);
        }

        mediaTanya.stop();

        // The fruit clip may still be playing when the child answers, so it is stopped before the
        // feedback sound.
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (res == q0) {
            button1.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null) mediaJawab.release();

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            // A right answer adds 10; for example 90 + 10 = 100 meets the equality test below and
            // ends the quiz.
            score += 10;
            scoretxt.setText("Quiz Fruit Score " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            // The test is exact equality with 100, and the final score goes to SkorActivity under
            // the key "tf_score"; finish keeps this quiz from staying behind it.
            if (score == 100) {
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                Intent intent = new Intent(this, SkorActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

            } else {
                // The 5000 ms delay lets the feedback clip play and the green colour stay visible
                // before setGame resets the colours and starts the next round.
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

            if (mediaJawab != null) mediaJawab.release();

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            // A wrong answer subtracts 10 and always goes on to a new round, since only the
            // right-answer branch checks for 100.
            score -= 10;
            scoretxt.setText("Quiz Fruit Score " + score);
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
     * Same flow as onButton1Click, but for button2 and q1.
     */
    public void onButton2Click(View v) {

        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }

        mediaTanya.stop();

        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (res == q1) {
            button2.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            score += 10;
            scoretxt.setText("Quiz Fruit Score " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100) {
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                intent.putExtras(bundle);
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

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            score -= 10;
            scoretxt.setText("Quiz Fruit Score " + score);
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
     * Same flow as onButton1Click, but for button3 and q2.
     */
    public void onButton3Click(View v) {

        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (res == q2) {
            button3.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            score += 10;
            scoretxt.setText("Quiz Fruit Score " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100) {
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                intent.putExtras(bundle);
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

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            score -= 10;
            scoretxt.setText("Quiz Fruit Score " + score);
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
     * Same flow as onButton1Click, but for button4 and q3.
     */
    public void onButton4Click(View v) {

        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (res == q3) {
            button4.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            // Here the buttons are disabled before the score changes, while the other handlers do
            // it after; the order does not change the result.
            btn_disbale();
            button5.setVisibility(View.GONE);
            score += 10;
            scoretxt.setText("Quiz Fruit Score " + score);
            if (score == 100) {
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                intent.putExtras(bundle);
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

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            score -= 10;
            scoretxt.setText("Quiz Fruit Score " + score);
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
     * Every branch cancels the pending prompt callback, stops the prompt player, opens
     * MenuFruitActivity and finishes. The first branch also stops the fruit clip and feedback
     * players, and it runs only when both of those players exist.
     */
    public void onButton5Click(View v) {

        if (mediaTanya2 != null && mediaJawab != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediaJawab.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuFruitActivity.class);
            startActivity(intent);
            finish();
        } else if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuFruitActivity.class);
            startActivity(intent);
            finish();

        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuFruitActivity.class);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Maps fruit index n in 0 to 11 to the clip fruit_(n+1); for example res = 3 gives fruit_4.
     * Each call within range creates a new player, and setGame releases the old one first.
     */
    public MediaPlayer setSound(int num) {

        // unknown index falls back to the current player
        MediaPlayer media = mediaTanya2;

        switch (num) {
            case 0:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_1);
                break;
            case 1:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_2);
                break;
            case 2:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_3);
                break;
            case 3:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_4);
                break;
            case 4:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_5);
                break;
            case 5:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_6);
                break;
            case 6:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_7);
                break;
            case 7:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_8);
                break;
            case 8:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_9);
                break;
            case 9:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_10);
                break;
            case 10:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_11);
                break;
            case 11:
                media = MediaPlayer.create(getBaseContext(), R.raw.fruit_12);
                break;
        }

        return media;
    }

    /**
     * Uses the same 0 to 11 index range as setSound, so the picture on a button and the clip for
     * res refer to the same index. A value outside the range leaves the button's image as it was.
     */
    public void setImage(ImageButton button, int q) {
        switch (q) {
            case 0:
                button.setImageResource(R.drawable.eng_apel);
                break;
            case 1:
                button.setImageResource(R.drawable.eng_pisang);
                break;
            case 2:
                button.setImageResource(R.drawable.eng_jeruk);
                break;
            case 3:
                button.setImageResource(R.drawable.eng_lemon);
                break;
            case 4:
                button.setImageResource(R.drawable.eng_pear);
                break;
            case 5:
                button.setImageResource(R.drawable.eng_anggur);
                break;
            case 6:
                button.setImageResource(R.drawable.eng_alpukat);
                break;
            case 7:
                button.setImageResource(R.drawable.eng_cherry);
                break;
            case 8:
                button.setImageResource(R.drawable.eng_kelapa);
                break;
            case 9:
                button.setImageResource(R.drawable.eng_mangga);
                break;
            case 10:
                button.setImageResource(R.drawable.eng_peach);
                break;
            case 11:
                button.setImageResource(R.drawable.eng_nanas);
                break;
        }
    }

    /**
     * Returning false for the back key skips the default key handling, so leaving the quiz goes
     * through button5, while other keys still reach the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {

        // Clears the shared static score so the next quiz starts again from 0.
        score = 0;

        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();

        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }

        // Pending next-round calls are cancelled, so setGame cannot run on buttons and players
        // that belong to a destroyed activity.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // All three players are released last, after their scheduled callbacks are gone.
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        if (mediaJawab != null) mediaJawab.release();
        super.onDestroy();
    }

}
