/*
 * Runs a number quiz in rounds. Each round draws four different values 0–9, shows them as images
 * on four buttons and picks one as jawaban. It plays a prompt sound, and 4000 ms later it plays
 * the sound for jawaban and enables the buttons. A button click compares that button's value with
 * jawaban, colours the button green or red, plays a result sound and moves the static score by 10.
 * It then either opens SkorActivity when the score reaches 100 or calls setGame again after 5000
 * ms. onDestroy cancels the pending callbacks, releases the players and resets the score.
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
import com.evlatec.edukasianakcerdas.menu.MenuPilihAngka;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class BermainAngkaActivity extends Activity {
    /**
     * pilihan0 to pilihan3 hold the values shown on button1 to button4 in that order, and jawaban
     * is set by setGame to one of those four values each round.
     */
    int pilihan0, pilihan1, pilihan2, pilihan3, jawaban;
    /**
     * mediaTanya plays the prompt, mediaTanya2 the spoken answer value and mediaJawab the right or
     * wrong sound; each is released before it is replaced, so at most one player per role is held.
     */
    MediaPlayer mediaTanya, mediaTanya2, mediaJawab;
    private ImageButton button1, button2, button3, button4;
    private Button button5;
    /**
     * handler1 to handler4 each schedule the next round after a click on the matching button, and
     * handlertanya delays the answer sound after the prompt.
     */
    Handler handler1, handler2, handler3, handler4, handlerstop, handlertanya;
    Random random = new Random();
    /**
     * Static, so the score carries across rounds and across instances of this activity until
     * onDestroy sets it to 0; since it starts at 0 and moves in steps of 10, it is always a
     * multiple of 10 and has no lower bound.
     */
    public static int score = 0;
    private TextView scoretxt;
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bermain_angka);

        // The configuration is applied before requestAds runs, so the first banner request already
        // carries the child-directed and G-rated settings.
        MobileAds.initialize(this, getString(R.string.app_id));
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build();

        MobileAds.setRequestConfiguration(configuration);

        adView = findViewById(R.id.ads_bermain_angka);
        requestAds();
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);

        button5 = findViewById(R.id.button5);

        scoretxt = findViewById(R.id.tvScore);

        setGame();
    }

    /**
     * Builds a request with the families extras bundle passed through the AdMob adapter and loads
     * it into the banner; adView must already be found, which onCreate does just before calling
     * this.
     */
    private void requestAds(){
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Touches only the four answer buttons, never button5; the delayed callback in setGame is the
     * only place that turns them on.
     */
    private void btn_enable() {
        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        button4.setEnabled(true);

    }

    /**
     * Called at the start of each round and right after any answer, so one round accepts only one
     * answer.
     */
    private void btn_disbale() {
        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);

    }

    //kode setgame

    public void setGame() {
        // The buttons stay disabled until the answer sound starts, so no answer can be given
        // before the value is heard; button5 reappears here after an answer hid it.
        btn_disbale();
        button5.setVisibility(View.VISIBLE);

        // Clears the green or red highlight left from the previous answer.
        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);


        // Each later value is redrawn until it differs from all earlier ones, giving four distinct
        // values in 0–9; for example draws 3, 3, 7 make pilihan1 end as 7.
        pilihan0 = random.nextInt(10);
        pilihan1 = random.nextInt(10);

        while (pilihan1 == pilihan0)
            pilihan1 = random.nextInt(10);

        pilihan2 = random.nextInt(10);

        while (pilihan2 == pilihan0 || pilihan2 == pilihan1)
            pilihan2 = random.nextInt(10);

        pilihan3 = random.nextInt(10);

        while (pilihan3 == pilihan0 || pilihan3 == pilihan1 || pilihan3 == pilihan2)
            pilihan3 = random.nextInt(10);


        setImage(button1, pilihan0);
        setImage(button2, pilihan1);
        setImage(button3, pilihan2);
        setImage(button4, pilihan3);

        // The local int shadows the Random field, hence this.random; nextInt(4) yields only 0–3,
        // so the default branch is never taken and jawaban always matches one button.
        int random = this.random.nextInt(4);
        switch (random) {
            case 0:
                jawaban = pilihan0;
                break;
            case 1:
                jawaban = pilihan1;
                break;
            case 2:
                jawaban = pilihan2;
                break;
            case 3:
                jawaban = pilihan3;
                break;
            default:
                break;
        }

        // Frees the previous round's prompt player before a new one is created.
        if (mediaTanya != null) {
            mediaTanya.release();
        }

        mediaTanya = MediaPlayer.create(getBaseContext(), R.raw.tanyaangka);
        mediaTanya.start();

        // After 4000 ms this stops the prompt, swaps in the sound for jawaban and enables the
        // buttons; an answer or button5 cancels it through removeCallbacksAndMessages(null), so
        // the sound does not play and the buttons are not re-enabled after the round is over.
        handlertanya = new Handler();
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaTanya.stop();
                if (mediaTanya2 != null) {
                    mediaTanya2.release();

                }

                mediaTanya2 = setSound(jawaban);
                mediaTanya2.start();

                btn_enable();

            }
        }, 4000);

    }

    /**
     * Handles an answer on button1: it cancels the pending answer-sound callback, stops the
     * question audio, then scores pilihan0 against jawaban, disables the answer buttons and hides
     * button5 in both outcomes.
     */
    public void onButton1Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (jawaban == pilihan0) {

            button1.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null) {
                mediaJawab.release();
            }

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediaJawab.start();

            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            // Only exactly 100 ends the game; for example nine right (90), one wrong (80) and two
            // right reaches 100, which is passed as the tf_score extra, and finish leads to
            // onDestroy resetting the score.
            if (score == 100) {
                Bundle b = new Bundle();
                b.putInt("tf_score", score);

                Intent intent = new Intent(this, SkorActivity.class);
                intent.putExtras(b);
                startActivity(intent);
                finish();

            } else {

                // The 5000 ms delay keeps the colour visible and lets the result sound play before
                // setGame redraws; a new Handler is made each time and the field keeps only the
                // latest one.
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

            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediaJawab.start();

            // The score is not clamped, so a wrong first answer leaves it at -10.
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
     * Same flow as onButton1Click for button2, checking pilihan1 and scheduling through handler2.
     */
    public void onButton2Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }
        if (jawaban == pilihan1) {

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
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle b = new Bundle();
                b.putInt("tf_score", score);
                intent.putExtras(b);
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
     * Same flow as onButton1Click for button3, checking pilihan2 and scheduling through handler3.
     */
    public void onButton3Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }
        if (jawaban == pilihan2) {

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
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle b = new Bundle();
                b.putInt("tf_score", score);
                intent.putExtras(b);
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
     * Same flow for button4 with pilihan3 and handler4; here the buttons are disabled before the
     * score changes, which gives the same result as the other handlers.
     */
    public void onButton4Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }
        if (jawaban == pilihan3) {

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
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle b = new Bundle();
                b.putInt("tf_score", score);
                intent.putExtras(b);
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
     * Leaves for MenuPilihAngka in all three branches, each cancelling the pending answer-sound
     * callback and stopping the prompt first; only when both mediaTanya2 and mediaJawab exist are
     * those also stopped, and any pending next-round callbacks are removed later in onDestroy.
     */
    public void onButton5Click(View v) {
        if (mediaTanya2 != null && mediaJawab != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediaJawab.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihAngka.class);
            startActivity(intent);
            finish();

        } else if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihAngka.class);
            startActivity(intent);
            finish();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihAngka.class);
            startActivity(intent);
            finish();
        }

    }

    // setsound

    public MediaPlayer setSound(int number) {
        // Maps a value n to sound a(n+1), for example 0 to a1 and 9 to a10; jawaban from setGame
        // is always 0–9, and any other value returns the current mediaTanya2.
        switch (number) {
            case 0:
                return MediaPlayer.create(getBaseContext(), R.raw.a1);
            case 1:
                return MediaPlayer.create(getBaseContext(), R.raw.a2);
            case 2:
                return MediaPlayer.create(getBaseContext(), R.raw.a3);
            case 3:
                return MediaPlayer.create(getBaseContext(), R.raw.a4);
            case 4:
                return MediaPlayer.create(getBaseContext(), R.raw.a5);
            case 5:
                return MediaPlayer.create(getBaseContext(), R.raw.a6);
            case 6:
                return MediaPlayer.create(getBaseContext(), R.raw.a7);

            case 7:
                return MediaPlayer.create(getBaseContext(), R.raw.a8);
            case 8:
                return MediaPlayer.create(getBaseContext(), R.raw.a9);
            case 9:
                return MediaPlayer.create(getBaseContext(), R.raw.a10);
            default:
                return mediaTanya2;
        }
    }

    // set image

    public void setImage(ImageButton button, int angka) {
        // Uses the same n to angka_(n+1) mapping as setSound, so a button's image matches the
        // sound played for that value; other values leave the image unchanged.
        switch (angka) {
            case 0:
                button.setImageResource(R.drawable.angka_1);
                break;
            case 1:
                button.setImageResource(R.drawable.angka_2);
                break;
            case 2:
                button.setImageResource(R.drawable.angka_3);
                break;
            case 3:
                button.setImageResource(R.drawable.angka_4);
                break;
            case 4:
                button.setImageResource(R.drawable.angka_5);
                break;
            case 5:
                button.setImageResource(R.drawable.angka_6);
                break;
            case 6:
                button.setImageResource(R.drawable.angka_7);
                break;
            case 7:
                button.setImageResource(R.drawable.angka_8);
                break;
            case 8:
                button.setImageResource(R.drawable.angka_9);
                break;
            case 9:
                button.setImageResource(R.drawable.angka_10);
                break;
            default:
                break;
        }
    }

    /**
     * A back key press returns false without reaching super.onKeyDown, while other keys get the
     * default handling; leaving the game goes through button5.
     */
    public boolean onKeyDown(int keycode, KeyEvent event) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return super.onKeyDown(keycode, event);
    }

    protected void onDestroy() {
        // Resets the static score so the next instance of this activity starts a fresh game from
        // 0.
        score = 0;

        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();

        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }


        // Removes pending next-round callbacks so setGame does not run after destruction; only the
        // most recent Handler stored in each field can be cleared this way.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // Frees all three players once no callback can use them any more.
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        if (mediaJawab != null) mediaJawab.release();
        super.onDestroy();
    }
}
