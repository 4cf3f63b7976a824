/*
 * Runs a listening quiz: each round shows four different instrument pictures drawn from eleven and
 * plays a spoken prompt. Four seconds later it plays the sound of one of those instruments and
 * lets the player tap a picture. setGame builds a round, and the four click handlers grade the
 * tap, move the shared static score by ten and schedule the next setGame call five seconds later.
 * setImage and setSound map the same index 0–10 to a picture and a sound. A score of exactly 100
 * ends the game through the interstitial ad or straight to the score screen, passing the score as
 * "tf_score".
 */
package com.evlatec.edukasianakcerdas.bermain;

import android.annotation.SuppressLint;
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
import com.evlatec.edukasianakcerdas.menu.MenuPilihMusik;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class BermainMusikActivity extends Activity {

    /**
     * Each player is released before it is recreated, so at most one of each kind is held:
     * mediaQuestion plays the spoken prompt, mediaSound the instrument clip, mediaAnswer the right
     * or wrong feedback.
     */
    MediaPlayer mediaSound, mediaAnswer, mediaQuestion;
    TextView scoretxt;
    private Button button5;
    private ImageButton button1, button2, button3, button4;
    Random random = new Random();
    /**
     * handlertanya holds the delayed task that starts the instrument clip; cancelling it on a tap
     * or on leaving keeps the clip from starting after the round is over.
     */
    Handler handlertanya, handlerstop;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;
    AdView adView;
    /**
     * One handler per answer button holds the five-second delayed setGame call; onDestroy clears
     * all four so no new round starts once the activity is gone.
     */
    Handler handler1, handler2, handler3, handler4;
    /**
     * Static, so the value is shared with the ad close listener and outlives this instance;
     * onDestroy sets it back to 0 so the next game starts from zero.
     */
    public static int score;
    /**
     * option0 to option3 are instrument indices 0–10 shown on button1 to button4, and answer
     * always equals one of them.
     */
    int answer, option0, option1, option2, option3;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bermain_musik);

        // The child-directed tag and the G content rating are set before any request is built, so
        // both the banner and the interstitial requests carry them.
        MobileAds.initialize(this, getString(R.string.app_id));
        // Memanggil Class RequestConfiguration untuk Permintaan Konten Usia
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adView = findViewById(R.id.bannerAds);
        mInterstitialAd = new InterstitialAd(BermainMusikActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        // Closing the interstitial is one of two routes to the score screen; it sends the current
        // score under "tf_score" and finishes this activity, matching the no-ad branch in the
        // click handlers.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Bundle extras = new Bundle();
                extras.putInt("tf_score", score);
                Intent intent = new Intent(BermainMusikActivity.this, SkorActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            }
        });
        // requestAds uses adView and mInterstitialAd, so it must run after both are assigned.
        requestAds();

        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);
        scoretxt = findViewById(R.id.tvScore);

        // setGame touches every button and button5, so it has to run after the view lookups above.
        setGame();

    }

    /**
     * Builds one request with the family flag in the AdMob network extras and loads both the
     * banner and the interstitial with it.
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
     * Called only from the delayed task in setGame, once the instrument clip has started, so the
     * pictures cannot be tapped before the sound plays.
     */
    private void btn_enable() {
        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        button4.setEnabled(true);
    }

    /**
     * Only the four picture buttons are disabled here; button5 is handled through its visibility
     * instead.
     */
    private void btn_disbale() {
        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
    }

    /**
     * Starts a round: locks the pictures, shows button5, clears the green or red mark left by the
     * last round, picks four distinct indices and one of them as the answer, then plays the
     * prompt.
     */
    public void setGame() {

        btn_disbale();

        button5.setVisibility(View.VISIBLE);

        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        /*
        bertujuan untuk memunculkan 4 gambar secara acak
        */
        option0 = random.nextInt(11);
        // Each later option is redrawn until it differs from every earlier one, so the four
        // pictures are always distinct; e.g. option0 = 3 and a first draw of 3 for option1 makes
        // the loop draw again until another value appears.
        option1 = random.nextInt(11);

        while (option1 == option0) {
            option1 = random.nextInt(11);
        }
        option2 = random.nextInt(11);
        while (option2 == option0 || option2 == option1) {
            option2 = random.nextInt(11);
        }
        option3 = random.nextInt(11);
        while (option3 == option0 || option3 == option1 || option3 == option2) {
            option3 = random.nextInt(11);
        }

        setImage(button1, option0);
        setImage(button2, option1);
        setImage(button3, option2);
        setImage(button4, option3);

        /*
        bertujuan untuk memunculkan jawaban yang benar
        */
        int rand = random.nextInt(4);
        // The draw picks which button holds the answer; because the options are distinct, exactly
        // one button matches it. For example, rand = 2 makes answer equal option2, shown on
        // button3.
        switch (rand) {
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
        // The previous prompt player is released before a new one is created, so only one prompt
        // player is held at a time.
        if (mediaQuestion != null) {
            mediaQuestion.release();
        }
        mediaQuestion = MediaPlayer.create(getBaseContext(), R.raw.yangmana);
        mediaQuestion.start();

        // After 4000 ms the prompt is stopped, the answer's sound is created through setSound and
        // started, and only then are the pictures enabled.
        handlertanya = new Handler();
        handlertanya.postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            public void run() {
                mediaQuestion.stop();
                if (mediaSound != null) {
                    mediaSound.release();
                }
                mediaSound = setSound(answer);
                mediaSound.start();
                btn_enable();
            }
        }, 4000);

    }

    /**
     * Grades a tap on button1 against option0. It first cancels the pending clip task and stops
     * the prompt and instrument audio, so only the feedback clip plays. A right answer marks the
     * button green, adds 10, and then either ends the game at exactly 100 or schedules the next
     * round after 5000 ms. A wrong answer marks it red, subtracts 10 and always schedules the next
     * round. Taking 10 from a score of 0 gives -10.
     */
    public void onButton1Click(View view) {
        if (mediaQuestion != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaQuestion.stop();
        if (mediaSound != null) {
            mediaSound.stop();
        }

        // cek jika Answer sama dengan pilihan a
        if (answer == option0) {
            button1.setBackgroundColor(Color.GREEN);
            if (mediaAnswer != null) {
                mediaAnswer.release();
            }
            mediaAnswer = MediaPlayer.create(getBaseContext(), R.raw.yajawabbenar);
            mediaAnswer.start();

            // The score moves in steps of 10 from 0. Ten right answers in a row reach 100, while a
            // wrong answer at 90 drops it to 80 and needs two more right answers.
            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();

            button5.setVisibility(View.GONE);

            // Only an exact 100 ends the game; any other total, including one above 100, goes on
            // to the next round.
            if (score == 100) {
                // If the interstitial has not loaded, the score screen starts directly with the
                // same extras the ad close listener sends, so both paths reach SkorActivity with
                // "tf_score".
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                } else {
                    Bundle extras = new Bundle();
                    extras.putInt("tf_score", score);
                    Intent intent = new Intent(this, SkorActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                }
            } else {
                // The 5000 ms delay keeps the colored button and the feedback clip in view before
                // setGame clears them for the next round.
                handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        mediaQuestion.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            button1.setBackgroundColor(Color.RED);
            if (mediaAnswer != null) {
                mediaAnswer.release();
            }
            mediaAnswer = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_anak);
            mediaAnswer.start();

            score -= 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @SuppressLint("SetTextI18n")
                public void run() {
                    mediaQuestion.stop();
                    setGame();
                }
            }, 5000);
        }
    }

    /**
     * Grades a tap on button2 against option1 with the same steps, scoring and timing as
     * onButton1Click, so a change to one of the four handlers has to be made in all of them.
     */
    public void onButton2Click(View view) {
        if (mediaQuestion != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaQuestion.stop();
        if (mediaSound != null) {
            mediaSound.stop();
        }

        // cek jika Answer sama dengan pilihan b
        if (answer == option1) {
            button2.setBackgroundColor(Color.GREEN);
            if (mediaAnswer != null) {
                mediaAnswer.release();
            }
            mediaAnswer = MediaPlayer.create(getBaseContext(), R.raw.yajawabbenar);
            mediaAnswer.start();

            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            if (score == 100) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Bundle extras = new Bundle();
                    extras.putInt("tf_score", score);
                    Intent intent = new Intent(this, SkorActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                }
            } else {
                handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        mediaQuestion.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            button2.setBackgroundColor(Color.RED);
            if (mediaAnswer != null) {
                mediaAnswer.release();
            }
            mediaAnswer = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_anak);
            mediaAnswer.start();

            score -= 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @SuppressLint("SetTextI18n")
                public void run() {
                    mediaQuestion.stop();
                    setGame();
                }
            }, 5000);
        }
    }


    /**
     * Grades a tap on button3 against option2 in the same way as the other answer handlers, and
     * stores its next-round task in handler3.
     */
    public void onButton3Click(View view) {
        if (mediaQuestion != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaQuestion.stop();
        if (mediaSound != null) {
            mediaSound.stop();
        }

        // cek jika Answer sama dengan pilihan c
        if (answer == option2) {
            button3.setBackgroundColor(Color.GREEN);
            if (mediaAnswer != null) {
                mediaAnswer.release();
            }
            mediaAnswer = MediaPlayer.create(getBaseContext(), R.raw.yajawabbenar);
            mediaAnswer.start();

            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            if (score == 100) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Bundle extras = new Bundle();
                    extras.putInt("tf_score", score);
                    Intent intent = new Intent(this, SkorActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                }
            } else {
                handler3 = new Handler();
                handler3.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        mediaQuestion.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            button3.setBackgroundColor(Color.RED);
            if (mediaAnswer != null) {
                mediaAnswer.release();
            }
            mediaAnswer = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_anak);
            mediaAnswer.start();

            score -= 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            handler3 = new Handler();
            handler3.postDelayed(new Runnable() {
                @SuppressLint("SetTextI18n")
                public void run() {
                    mediaQuestion.stop();
                    setGame();
                }
            }, 5000);
        }
    }

    /**
     * Grades a tap on button4 against option3. Here the buttons are disabled before the score is
     * updated, which makes no visible difference because all these steps run in one call on the UI
     * thread.
     */
    public void onButton4Click(View view) {
        if (mediaQuestion != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaQuestion.stop();
        if (mediaSound != null) {
            mediaSound.stop();
        }

        // cek jika Answer sama dengan pilihan d
        if (answer == option3) {
            button4.setBackgroundColor(Color.GREEN);
            if (mediaAnswer != null) {
                mediaAnswer.release();
            }
            mediaAnswer = MediaPlayer.create(getBaseContext(), R.raw.yajawabbenar);
            mediaAnswer.start();

            btn_disbale();
            button5.setVisibility(View.GONE);

            score += 10;
            scoretxt.setText("SKOR " + score);

            if (score == 100) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Bundle extras = new Bundle();
                    extras.putInt("tf_score", score);
                    Intent intent = new Intent(this, SkorActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                }
            } else {
                handler4 = new Handler();
                handler4.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        mediaQuestion.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            button4.setBackgroundColor(Color.RED);
            if (mediaAnswer != null) {
                mediaAnswer.release();
            }
            mediaAnswer = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_anak);
            mediaAnswer.start();

            score -= 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            handler4 = new Handler();
            handler4.postDelayed(new Runnable() {
                @SuppressLint("SetTextI18n")
                public void run() {
                    mediaQuestion.stop();
                    setGame();
                }
            }, 5000);
        }
    }

    /**
     * Goes back to the music menu and finishes this activity. Every branch cancels the pending
     * clip task so the instrument sound cannot start after leaving. The first branch runs once
     * both an instrument clip and a feedback clip have been created, and it stops all three
     * players. The second branch stops only the prompt.
     */
    public void onButton5Click(View view) {
        if ((mediaSound != null) && (mediaAnswer != null)) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaSound.stop();
            mediaQuestion.stop();
            mediaAnswer.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihMusik.class);
            startActivity(intent);
            finish();
        } else if (mediaQuestion != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaQuestion.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihMusik.class);
            startActivity(intent);
            finish();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaQuestion.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihMusik.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Creates a new player for index 0–10 in the same order as setImage, which is what makes the
     * sound played match one of the pictures. The caller stores the returned player in mediaSound
     * and starts it. The index always comes from setGame's draws in 0–10.
     */
    public MediaPlayer setSound(int select) {
        MediaPlayer media = mediaSound;
        switch (select) {
            case 0:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_gitar);
                break;
            case 1:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_piano);
                break;
            case 2:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_terompet);
                break;
            case 3:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_drum);
                break;
            case 4:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_biola);
                break;
            case 5:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_harmonika);
                break;
            case 6:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_angklung);
                break;
            case 7:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_seruling);
                break;
            case 8:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_gendang);
                break;
            case 9:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_harp);
                break;
            case 10:
                media = MediaPlayer.create(getBaseContext(), R.raw.musik_tamborin);
                break;
        }
        return media;
    }

    /**
     * Sets the picture for index 0–10 in the same order as setSound; an index outside that range
     * leaves the button's image unchanged.
     */
    public void setImage(ImageButton button, int image) {
        switch (image) {
            case 0:
                button.setImageResource(R.drawable.musik_gitar);
                break;
            case 1:
                button.setImageResource(R.drawable.musik_piano);
                break;
            case 2:
                button.setImageResource(R.drawable.musik_terompet);
                break;
            case 3:
                button.setImageResource(R.drawable.musik_drum);
                break;
            case 4:
                button.setImageResource(R.drawable.musik_biola);
                break;
            case 5:
                button.setImageResource(R.drawable.musik_harmonika);
                break;
            case 6:
                button.setImageResource(R.drawable.musik_angklung);
                break;
            case 7:
                button.setImageResource(R.drawable.musik_seruling);
                break;
            case 8:
                button.setImageResource(R.drawable.musik_gendang);
                break;
            case 9:
                button.setImageResource(R.drawable.musik_harp);
                break;
            case 10:
                button.setImageResource(R.drawable.musik_tamborin);
                break;
        }
    }


    /**
     * Back returns false without calling super, so the activity's default back handling is
     * skipped; the player leaves through button5, which also stops the audio.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Resets the static score so the next game starts at 0, cancels the clip task and all four
     * next-round tasks so no callback reaches a released player, then releases every player that
     * exists.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onDestroy() {
        // definisi ulang score
        score = 0;
        if (mediaQuestion != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaQuestion.stop();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaQuestion.stop();
        }
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        if (mediaSound != null) mediaSound.release();
        if (mediaAnswer != null) mediaAnswer.release();
        if (mediaQuestion != null) mediaQuestion.release();
        super.onDestroy();
    }
}
