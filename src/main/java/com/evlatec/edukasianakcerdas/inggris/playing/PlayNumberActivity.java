/*
 * Runs an English number quiz on one screen, with a child-directed banner ad. Each round setGame
 * puts four different values 0–9 on the image buttons, picks one as the answer, plays a prompt,
 * and after 4 seconds speaks the answer and enables the buttons. A tap on one of the four buttons
 * stops the sounds, marks it green or red, plays feedback and changes the static score by 10. Five
 * seconds later setGame starts the next round, unless the score has reached exactly 100, in which
 * case SkorActivity opens with the score. button5 returns to MenuNumberActivity, and onDestroy
 * cancels pending callbacks, releases players and resets the score.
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
import com.evlatec.edukasianakcerdas.inggris.MenuNumberActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class PlayNumberActivity extends Activity {
    private ImageButton button1;
    private ImageButton button2;
    private ImageButton button3;
    private ImageButton button4;
    private Button button5;
    private TextView scoretxt;

    /**
     * Static, so the value is shared by every instance in the process; onDestroy sets it back to 0
     * so the next quiz starts fresh. It moves only in steps of ±10 and has no lower bound.
     */
    public static int score = 0;

    /**
     * option0..option3 are the values shown on button1..button4 in that order; setGame keeps them
     * pairwise distinct, and answer always equals one of them.
     */
    int option0;
    int option1;
    int option2;
    int option3;
    int answer;
    Random random = new Random();
    /**
     * handlertanya delays the spoken answer after the prompt, and handler1–handler4 each hold the
     * next-round callback posted by the matching answer button.
     */
    Handler handler1, handler2, handler3, handler4, handlertanya, handlerstop;
    /**
     * mediaJawab plays right/wrong feedback, mediaTanya the question prompt, and mediaTanya2 the
     * spoken answer value. Each is released before being replaced with a new player.
     */
    MediaPlayer mediaJawab, mediaTanya, mediaTanya2;

    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_number);

        //inisialisasi google ads
        MobileAds.initialize(this, getString(R.string.app_id));
        // konfigurasi iklan untuk anak-anak dengan rating maksimum G
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        // The global configuration is set before requestAds() runs, so the ad request built there
        // is made under the child-directed tag and the G content rating.
        MobileAds.setRequestConfiguration(requestConfiguration);
        adView = findViewById(R.id.bannerAds);

        requestAds();

        //inisialisasi button
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);

        scoretxt = findViewById(R.id.tvScore);

        // Must run after all findViewById calls, because setGame immediately disables, recolours
        // and sets images on the buttons.
        setGame();

    }

    private void requestAds() {
        Bundle extras = new Bundle();
        // Passed to the AdMob adapter as network extras on the same request that loadAd sends.
        extras.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(adRequest);
    }

    private void btn_enable(){
        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        button4.setEnabled(true);
    }
    /**
     * Disables only the four answer buttons, which blocks taps during the prompt and during the
     * 5-second feedback pause; button5 stays usable.
     */
    private void btn_disbale(){
        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
    }
    /**
     * Starts a round. Buttons begin disabled and are enabled only by the delayed prompt callback,
     * so the player cannot answer before hearing the target. The transparent backgrounds clear
     * last round's green or red mark.
     */
    public void setGame() {

        btn_disbale();
        button5.setVisibility(View.VISIBLE);
        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        // Each later option is redrawn until it differs from the ones already chosen. For example,
        // if option0=3 and the first draw for option1 is 3, it draws again until it gets something
        // else. With ten values and at most three excluded, every loop ends with probability 1.
        option0 = random.nextInt(10);
        option1 = random.nextInt(10);
        while (option1 == option0) {
            option1 = random.nextInt(10);
        }
        option2 = random.nextInt(10);
        while (option2 == option0 || option2 == option1) {
            option2 = random.nextInt(10);
        }
        option3 = random.nextInt(10);
        while (option3 == option0 || option3 == option1 || option3 == option2) {
            option3 = random.nextInt(10);
        }
        //setImage
        setImage(button1, option0);
        setImage(button2, option1);
        setImage(button3, option2);
        setImage(button4, option3);

        // soal decides which button holds the answer, so each of the four positions is equally
        // likely.
        int soal = random.nextInt(4);
        switch (soal) {
            case 0:
                answer = option0;
                break;
            case 1:
                answer = option1;
                break;
            case 2:
                answer = option2;
                break;
            case 3:
                answer = option3;
                break;
        }
        //reset
        if (mediaTanya != null) {
            mediaTanya.release();
        }
        mediaTanya = MediaPlayer.create(getBaseContext(), R.raw.pertanyaan_inggris);
        mediaTanya.start();
        handlertanya = new Handler();
        // After 4000 ms the prompt is cut off, the old answer player is released, and
        // setSound(answer) creates the one that speaks the target. Only then do the answer buttons
        // become enabled.
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaTanya.stop();
                if (mediaTanya2 != null) {
                    mediaTanya2.release();
                }
                mediaTanya2 = setSound(answer);
                mediaTanya2.start();
                btn_enable();
            }

        }, 4000);
    }

    /**
     * Handles a tap on button1, which is checked against option0. Removing every pending
     * handlertanya callback first stops a late prompt callback from speaking the target or
     * re-enabling buttons after the answer was given.
     */
    public void onButton1Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }
        // Correct branch. The green mark stays until the next setGame clears it.
        if (answer == option0) {
            button1.setBackgroundColor(Color.GREEN);
            if (mediaJawab != null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            score += 10;
            scoretxt.setText("Quiz Number Score " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            // The equality check means the quiz ends only when the score is exactly 100. From 0,
            // ten correct answers in a row reach it; one wrong answer (−10) means twelve correct
            // answers are needed in total.
            if (score == 100) {
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                Intent intent = new Intent(PlayNumberActivity.this, SkorActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish() closes the quiz after SkorActivity starts, so no next-round callback is
                // posted on this path.
                finish();
            } else {
                // The 5000 ms pause lets the feedback sound and colour be seen before the next
                // round replaces the images.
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

            if (mediaJawab != null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            // Wrong answers subtract without a floor, so a wrong first answer shows "Quiz Number
            // Score -10".
            score -= 10;
            scoretxt.setText("Quiz Number Score " + score);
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
     * Same flow as onButton1Click, but for button2 checked against option1, with handler2 holding
     * the next-round callback.
     */
    public void onButton2Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }
        if (answer == option1) {
            button2.setBackgroundColor(Color.GREEN);
            if (mediaJawab != null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            score += 10;
            scoretxt.setText("Quiz Number Score " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            if (score == 100) {
                Intent intent = new Intent(PlayNumberActivity.this, SkorActivity.class);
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
            scoretxt.setText("Quiz Number Score " + score);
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
     * Same flow as onButton1Click, but for button3 checked against option2, with handler3 holding
     * the next-round callback.
     */
    public void onButton3Click(View v) {

        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }
        if (answer == option2) {
            button3.setBackgroundColor(Color.GREEN);
            if (mediaJawab != null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            score += 10;
            scoretxt.setText("Quiz Number Score " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            if (score == 100) {
                Intent intent = new Intent(PlayNumberActivity.this, SkorActivity.class);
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
            scoretxt.setText("Quiz Number Score " + score);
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
     * Same flow as onButton1Click, but for button4 checked against option3, with handler4 holding
     * the next-round callback.
     */
    public void onButton4Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }
        if (answer == option3) {
            button4.setBackgroundColor(Color.GREEN);
            if (mediaJawab != null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            // Here the buttons are disabled before the score changes; the order has no effect on
            // the result because all of this runs on the main thread.
            btn_disbale();
            button5.setVisibility(View.GONE);
            score += 10;
            scoretxt.setText("Quiz Number Score " + score);
            if (score == 100) {
                Intent intent = new Intent(PlayNumberActivity.this, SkorActivity.class);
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
            scoretxt.setText("Quiz Number Score " + score);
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
     * Leaves the quiz for MenuNumberActivity. The first branch runs when the spoken-answer and
     * feedback players both exist, and stops them along with the prompt. Every branch cancels the
     * pending prompt callback and calls finish(), which leads to onDestroy, where the next-round
     * handlers are cleared and the score is reset.
     */
    public void onButton5Click(View view) {
        if (mediaTanya2 != null && mediaJawab != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediaJawab.stop();
            Intent i = new Intent();
            i.setClass(getApplicationContext(), MenuNumberActivity.class);
            startActivity(i);
            finish();
        } else if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent i = new Intent();
            i.setClass(getApplicationContext(), MenuNumberActivity.class);
            startActivity(i);
            finish();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent i = new Intent();
            i.setClass(getApplicationContext(), MenuNumberActivity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Creates a new player for the clip matching the value: 0 gives the clip with suffix 1, up to
     * 9 giving suffix 10. This is the same offset setImage uses, so the spoken clip matches the
     * image. For any other value it returns the current mediaTanya2 object instead of a new
     * player.
     */
    public MediaPlayer setSound(int angka) {
        switch (angka) {
            case 0:
                return MediaPlayer.create(getBaseContext(), R.raw.number_1);
            case 1:
                return MediaPlayer.create(getBaseContext(), R.raw.number_2);
            case 2:
                return MediaPlayer.create(getBaseContext(), R.raw.number_3);
            case 3:
                return MediaPlayer.create(getBaseContext(), R.raw.number_4);
            case 4:
                return MediaPlayer.create(getBaseContext(), R.raw.number_5);
            case 5:
                return MediaPlayer.create(getBaseContext(), R.raw.number_6);
            case 6:
                return MediaPlayer.create(getBaseContext(), R.raw.number_7);
            case 7:
                return MediaPlayer.create(getBaseContext(), R.raw.number_8);
            case 8:
                return MediaPlayer.create(getBaseContext(), R.raw.number_9);
            case 9:
                return MediaPlayer.create(getBaseContext(), R.raw.number_10);
        }
        return mediaTanya2;
    }

    /**
     * Shows the drawable for the value with the same +1 offset as setSound; for example, value 4
     * shows angka_5. Values outside 0–9 leave the button's image unchanged.
     */
    public void setImage(ImageButton btn, int nilai) {
        switch (nilai) {
            case 0:
                btn.setImageResource(R.drawable.angka_1);
                break;
            case 1:
                btn.setImageResource(R.drawable.angka_2);
                break;
            case 2:
                btn.setImageResource(R.drawable.angka_3);
                break;
            case 3:
                btn.setImageResource(R.drawable.angka_4);
                break;
            case 4:
                btn.setImageResource(R.drawable.angka_5);
                break;
            case 5:
                btn.setImageResource(R.drawable.angka_6);
                break;
            case 6:
                btn.setImageResource(R.drawable.angka_7);
                break;
            case 7:
                btn.setImageResource(R.drawable.angka_8);
                break;
            case 8:
                btn.setImageResource(R.drawable.angka_9);
                break;
            case 9:
                btn.setImageResource(R.drawable.angka_10);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super.onKeyDown, so the Activity's default back handling
        // does not start from this key press; button5 is the way out of the quiz.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Resets the shared static score so the next quiz starts at 0 whether this one ended by
        // reaching 100 or by leaving through button5.
        score = 0;
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }
        // Cancels any pending next-round callback, so setGame cannot run again after the activity
        // is destroyed.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // Releases the players last, after the handlers that could still touch them have been
        // cleared.
        if (mediaJawab != null) mediaJawab.release();
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        super.onDestroy();
    }
}
