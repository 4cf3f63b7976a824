/*
 * Runs one round of a four-choice picture quiz and scores taps until the score reaches 100.
 * setGame picks four distinct indices in 0..25, draws them with setImage, and marks one as the
 * answer. It then plays a prompt clip and, after 4 seconds, plays the answer's clip from setSound
 * and enables the choices. Each onButtonNClick stops the prompt audio, marks its button green or
 * red, adds or subtracts 10 from the static score, and either opens SkorActivity at exactly 100 or
 * calls setGame again after 5 seconds. onButton5Click and onDestroy cancel pending callbacks and
 * stop or release the three MediaPlayer fields.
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
import com.evlatec.edukasianakcerdas.menu.MenuPilihHuruf;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class BermainHurufActivity extends Activity {
    AdView adView;
    AdRequest adRequest;

    /**
     * button1..button4 show option1..option4 in that order; the click handlers depend on this
     * pairing when they compare answer with their own option.
     */
    private ImageButton button1, button2, button3, button4;
    private Button button5;
    /**
     * Each of the five holds an index 0..25 for the switch tables in setImage and setSound; answer
     * always equals one of the four options.
     */
    int option1, option2, option3, option4, answer;
    private TextView scoretxt;

    Random random = new Random();
    /**
     * The score is static, so it outlives one activity instance; onDestroy is the only place that
     * resets it to 0.
     */
    public static int score = 0;
    /**
     * Each field holds at most one player at a time: the code releases the old player before
     * create assigns a new one, so native players are not left behind between rounds.
     */
    MediaPlayer mediaTanya, mediaTanya2, mediaJawab;
    /**
     * handlertanya carries the 4-second prompt callback; handler1..handler4 each carry the
     * 5-second next-round callback for their button, and onDestroy clears them all.
     */
    Handler handler1, handler2, handler3, handler4, handlertanya, handlerstop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bermain_huruf);

        // Initialization and the child-directed request configuration are set before requestAds,
        // so the first banner request already carries these settings.
        MobileAds.initialize(BermainHurufActivity.this,getString(R.string.app_id));

        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build()
        );

        // findViewById only works after setContentView has inflated the layout, so these lookups
        // must stay below it.
        adView = findViewById(R.id.bannerAds);
        requestAds();

        button1 = findViewById(R.id.buttonHuruf1);
        button2 = findViewById(R.id.buttonHuruf2);
        button3 = findViewById(R.id.buttonHuruf3);
        button4 = findViewById(R.id.buttonHuruf4);
        button5 = findViewById(R.id.buttonHuruf5);
        scoretxt = findViewById(R.id.tvScore);

        // setGame needs every view field set, because it touches the buttons right away.
        setGame();
    }

    /**
     * The extras bundle goes to the AdMob adapter as network extras on the same request the banner
     * loads.
     */
    private void requestAds(){
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families",true);

        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,extras).build();

        adView.loadAd(adRequest);
    }

    /**
     * Answer buttons stay enabled only between the prompt callback in setGame and the first tap;
     * button5 is never disabled here, so leaving stays possible.
     */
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

    /**
     * Starts a new round; it is called once from onCreate and again from each 5-second callback
     * after an answer.
     */
    public void setGame() {
        // Buttons stay disabled until the 4-second prompt callback enables them, so a tap cannot
        // land before the answer's clip is chosen.
        btn_disbale();
        button5.setVisibility(View.VISIBLE);

        // Clears the green or red mark from the previous answer.
        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        // Rejection sampling: each later option is redrawn until it differs from every earlier
        // one, for example option1=3, option2 draws 3 and redraws until it gets another value such
        // as 17.
        option1 = random.nextInt(26);
        option2 = random.nextInt(26);

        while (option2 == option1) {
            option2 = random.nextInt(26);
        }

        option3 = random.nextInt(26);
        while (option3 == option1 || option3 == option2) {
            option3 = random.nextInt(26);
        }

        option4 = random.nextInt(26);
        while (option4 == option1 || option4 == option2 || option4 == option3) {
            option4 = random.nextInt(26);
        }

        setImage(button1, option1);
        setImage(button2, option2);
        setImage(button3, option3);
        setImage(button4, option4);

        // Picking a slot 0..3 rather than a fresh index in 0..25 guarantees the answer is one of
        // the four images shown.
        int jawaban = random.nextInt(4);
        switch (jawaban) {
            case 0:
                answer = option1;
                break;
            case 1:
                answer = option2;
                break;
            case 2:
                answer = option3;
                break;
            case 3:
                answer = option4;
                break;
        }

        // On the first round mediaTanya is still null; on later rounds the previous prompt player
        // is released before it is replaced.
        if (mediaTanya != null) {
            mediaTanya.release();
        }

        mediaTanya = MediaPlayer.create(getBaseContext(), R.raw.tanyahuruf);
        mediaTanya.start();

        // After 4000 ms the prompt clip is cut off and the answer's clip starts; the same callback
        // is what enables the four buttons.
        handlertanya = new Handler();
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaTanya.stop();

                if (mediaTanya2 != null) {
                    mediaTanya2.release();
                }

                // answer is always 0..25 here, so setSound matches one of its cases and returns a
                // new player.
                mediaTanya2 = setSound(answer);
                mediaTanya2.start();
                btn_enable();
            }
        }, 4000);
    }

    /**
     * Handles a tap on button1: stops the prompt audio, scores the choice against option1, and
     * schedules the next round unless the score has just reached 100.
     */
    public void onButton1Click(View view) {
        // Clears the queued prompt callback so it cannot re-enable the buttons or start a second
        // clip after the answer is given.
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        // A correct tap marks the button green, plays the correct-answer clip and adds 10; a wrong
        // tap marks it red, plays the other clip and subtracts 10.
        if (answer == option1) {
            button1.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediaJawab.start();

            // The score moves only in steps of 10 from 0, so it is always a multiple of 10 and the
            // equality test below is hit exactly; 10 more correct than wrong answers, such as 12
            // correct and 2 wrong, gives 100.
            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();

            // Hiding button5 while the result is shown leaves no tappable control until setGame
            // makes it visible again.
            button5.setVisibility(View.GONE);

            // At exactly 100 the score is passed to SkorActivity under the key tf_score, and
            // finish ends this screen, which triggers onDestroy and resets the static score.
            if (score == 100) {
                Bundle extras = new Bundle();
                extras.putInt("tf_score", score);

                Intent intent = new Intent(BermainHurufActivity.this, SkorActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            } else {
                // The 5-second delay lets the answer clip play and the colour stay visible before
                // setGame resets the buttons.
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
            // A wrong answer never ends the game, and the score can fall below zero, for example
            // to -10 after a wrong first answer.
            button1.setBackgroundColor(Color.RED);

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediaJawab.start();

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
     * Same flow as onButton1Click, applied to button2 and option2, with handler2 carrying the
     * next-round callback.
     */
    public void onButton2Click(View view) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (answer == option2) {
            button2.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediaJawab.start();

            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();

            button5.setVisibility(View.GONE);

            if (score == 100) {
                Intent intent = new Intent(BermainHurufActivity.this, SkorActivity.class);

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

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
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
     * Same flow as onButton1Click, applied to button3 and option3, with handler3 carrying the
     * next-round callback.
     */
    public void onButton3Click(View view) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (answer == option3) {
            button3.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediaJawab.start();

            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();

            button5.setVisibility(View.GONE);

            if (score == 100) {
                Intent intent = new Intent(BermainHurufActivity.this, SkorActivity.class);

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

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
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
     * Same flow as onButton1Click for button4 and option4; buttons are disabled before the score
     * changes, which does not alter the result because both run before any callback.
     */
    public void onButton4Click(View view) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (answer == option4) {
            button4.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediaJawab.start();

            btn_disbale();

            button5.setVisibility(View.GONE);

            score += 10;
            scoretxt.setText("SKOR " + score);

            if (score == 100) {
                Intent intent = new Intent(BermainHurufActivity.this, SkorActivity.class);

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

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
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
     * Leaves the quiz for MenuPilihHuruf; every branch cancels the prompt callback and stops the
     * prompt player before starting the menu and finishing.
     */
    public void onButton5Click(View view) {
        // Both mediaTanya2 and mediaJawab are set only after the prompt callback or an answer has
        // run, so this branch also stops the answer clip and the result clip.
        if (mediaTanya2 != null && mediaJawab != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediaJawab.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihHuruf.class);
            startActivity(intent);
            finish();
        } else if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihHuruf.class);
            startActivity(intent);
            finish();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihHuruf.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Maps an index 0..25 to a new player for the matching raw clip, in the same order setImage
     * uses for drawables, so the clip fits the image at that index.
     */
    public MediaPlayer setSound(int answer) {
        switch (answer) {
            case 0:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufa);

            case 1:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufb);

            case 2:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufc);

            case 3:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufd);

            case 4:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufe);

            case 5:
                return MediaPlayer.create(getBaseContext(), R.raw.huruff);

            case 6:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufg);

            case 7:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufh);

            case 8:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufi);

            case 9:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufj);

            case 10:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufk);

            case 11:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufl);

            case 12:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufm);

            case 13:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufn);

            case 14:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufo);

            case 15:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufp);

            case 16:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufq);

            case 17:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufr);

            case 18:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufs);

            case 19:
                return MediaPlayer.create(getBaseContext(), R.raw.huruft);

            case 20:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufu);

            case 21:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufv);

            case 22:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufw);

            case 23:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufx);

            case 24:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufy);

            case 25:
                return MediaPlayer.create(getBaseContext(), R.raw.hurufz);
        }

        // Any index outside 0..25 returns the current mediaTanya2 instead of a new player.
        return mediaTanya2;
    }

    /**
     * Sets the drawable for index 0..25 on the given button; any other index leaves the button's
     * image unchanged.
     */
    public void setImage(ImageButton imgbtn, int index) {
        switch (index) {
            case 0:
                imgbtn.setImageResource(R.drawable.huruf_a);
                break;

            case 1:
                imgbtn.setImageResource(R.drawable.huruf_b);
                break;

            case 2:
                imgbtn.setImageResource(R.drawable.huruf_c);
                break;

            case 3:
                imgbtn.setImageResource(R.drawable.huruf_d);
                break;

            case 4:
                imgbtn.setImageResource(R.drawable.huruf_e);
                break;

            case 5:
                imgbtn.setImageResource(R.drawable.huruf_f);
                break;

            case 6:
                imgbtn.setImageResource(R.drawable.huruf_g);
                break;

            case 7:
                imgbtn.setImageResource(R.drawable.huruf_h);
                break;

            case 8:
                imgbtn.setImageResource(R.drawable.huruf_i);
                break;

            case 9:
                imgbtn.setImageResource(R.drawable.huruf_j);
                break;

            case 10:
                imgbtn.setImageResource(R.drawable.huruf_k);
                break;

            case 11:
                imgbtn.setImageResource(R.drawable.huruf_l);
                break;

            case 12:
                imgbtn.setImageResource(R.drawable.huruf_m);
                break;

            case 13:
                imgbtn.setImageResource(R.drawable.huruf_n);
                break;

            case 14:
                imgbtn.setImageResource(R.drawable.huruf_o);
                break;

            case 15:
                imgbtn.setImageResource(R.drawable.huruf_p);
                break;

            case 16:
                imgbtn.setImageResource(R.drawable.huruf_q);
                break;

            case 17:
                imgbtn.setImageResource(R.drawable.huruf_r);
                break;

            case 18:
                imgbtn.setImageResource(R.drawable.huruf_s);
                break;

            case 19:
                imgbtn.setImageResource(R.drawable.huruf_t);
                break;

            case 20:
                imgbtn.setImageResource(R.drawable.huruf_u);
                break;

            case 21:
                imgbtn.setImageResource(R.drawable.huruf_v);
                break;

            case 22:
                imgbtn.setImageResource(R.drawable.huruf_w);
                break;

            case 23:
                imgbtn.setImageResource(R.drawable.huruf_x);
                break;

            case 24:
                imgbtn.setImageResource(R.drawable.huruf_y);
                break;

            case 25:
                imgbtn.setImageResource(R.drawable.huruf_z);
                break;
        }
    }

    /**
     * Ignores the hardware back key so the round cannot be left mid-audio by it; leaving goes
     * through button5.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super.onKeyDown for the back key means Activity's default back
        // handling never starts for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs after finish from either button5 or the score screen path, and is where pending work
     * and players are torn down.
     */
    @Override
    protected void onDestroy() {
        // Resetting the static score here means the next time this activity is started it begins
        // at 0.
        score = 0;

        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }

        // Each handler field is set only once its button has been answered, so the null checks
        // skip handlers that were never created.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // Players are released after the callbacks are cleared, so no queued runnable can call
        // stop or start on a released player.
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        if (mediaJawab != null) mediaJawab.release();
        super.onDestroy();
    }
}
