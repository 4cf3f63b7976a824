/*
 * Runs a four-choice letter quiz in which each round shows four distinct letter images on buttons
 * 1 to 4, plays a prompt sound, and after 4 seconds plays the sound for one hidden answer and
 * enables the buttons. A tap compares that button's index with answer, colours the button green or
 * red, plays a feedback sound and moves the static score by 10. The round then either opens
 * SkorActivity once the score reaches 100, or schedules setGame 5 seconds later for the next
 * round. The three MediaPlayer fields and the Handler fields are shared across rounds: each player
 * is released before it is replaced, and onDestroy cancels pending callbacks and resets the score.
 * Button 5 leaves for MenuAlphabetActivity at any time, and a child-directed banner ad is
 * requested once in onCreate.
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
import com.evlatec.edukasianakcerdas.inggris.MenuAlphabetActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class PlayAlphabetActivity extends Activity  {

    /**
     * Answer buttons whose images come from setImage; btn_enable and btn_disbale switch only these
     * four, so they accept taps only between the end of the prompt delay and the first answer.
     */
    private ImageButton button1,
            button2,
            button3,
            button4;
    /**
     * Exit button, which is never disabled. It is hidden after an answer and shown again by
     * setGame, so it can only be used while a question is open.
     */
    private Button button5;

    private TextView scoretxt;
    /**
     * Static, so the value outlives one activity instance until onDestroy sets it back to 0. It
     * can go negative: a wrong first answer gives -10. For example, 6 correct and 1 wrong answers
     * give 50.
     */
    public static int score = 0;
    /**
     * Each choice is a letter index in 0..25 and the four are always distinct; answer is a copy of
     * one of them, so comparing it with a button's choice decides right or wrong.
     */
    int answer, choice1, choice2, choice3, choice4;
    Random random=new Random();
    /**
     * Feedback player; it is recreated on every answer, with the previous one released first.
     */
    MediaPlayer mediaJawab;
    /**
     * Prompt player, created anew in every setGame; later code calls stop on it without a null
     * check, so it has to exist, which it does once setGame has run.
     */
    MediaPlayer mediaTanya;
    /**
     * Letter player for the current answer, created by setSound inside the 4-second callback.
     */
    MediaPlayer mediaTanya2;
    AdView adView;
    AdRequest adRequest;
    /**
     * handler1 to handler4 each carry one button's delayed next round, and onDestroy clears all
     * four.
     */
    Handler handler1;
    Handler handler2;
    Handler handler3;
    Handler handler4;
    Handler handlerstop;
    /**
     * Carries the 4-second prompt-to-letter callback; clearing it cancels that callback if it has
     * not run yet.
     */
    Handler handlertanya;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_alphabet);
        // The child-directed tag and the G rating are set before requestAds, so they already apply
        // to the first banner load.
        MobileAds.initialize( PlayAlphabetActivity.this,getString(R.string.app_id));
        RequestConfiguration requestConfiguration
                = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adView = findViewById(R.id.bannerAds);
        requestAds();
        button1 = findViewById(R.id.buttonHuruf1);
        button2 = findViewById(R.id.buttonHuruf2);
        button3 = findViewById(R.id.buttonHuruf3);
        button4 = findViewById(R.id.buttonHuruf4);
        button5 = findViewById(R.id.buttonHuruf5);

        scoretxt = findViewById(R.id.tvScore);


        // Must come after all buttons and scoretxt are bound, because setGame and the callbacks it
        // schedules use them.
        setGame();


    }

    private void requestAds() {
        // Marks the banner request under AdMobAdapter's extras; the request is kept in adRequest
        // and loaded into the banner once.
        Bundle extraBundle=new Bundle();
        extraBundle.putBoolean("is_designed_for_families",true);
        adRequest= new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extraBundle).build();
        adView.loadAd(adRequest);
    }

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
     * Starts a round by locking the answer buttons, showing button 5, clearing colours left from
     * the last round, drawing four distinct letters and an answer, then playing the prompt.
     */
    public void setGame(){
        btn_disbale();
        button5.setVisibility(View.VISIBLE);
        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        // Rejection sampling: each later choice is redrawn until it differs from the earlier ones.
        // For example, if choice1=3 and choice2 first draws 3, choice2 draws again until it gets a
        // different value.
        choice1= random.nextInt(26);
        choice2=random.nextInt(26);
        while (choice2==choice1){
            choice2=random.nextInt(26);
        }
        choice3=random.nextInt(26);
        while (choice3==choice1 || choice3== choice2){
            choice3=random.nextInt(26);
        }

        choice4=random.nextInt(26);
        while (choice4==choice1 || choice4== choice2 || choice4 == choice3){
            choice4=random.nextInt(26);
        }
        setImage(button1,choice1);
        setImage(button2,choice2);
        setImage(button3,choice3);
        setImage(button4,choice4);
        // Picks the answer's position uniformly among the four buttons; for example, jawaban=2
        // makes the letter on button3 the answer.
        int jawaban=random.nextInt(4);
        switch (jawaban) {
            case 0: answer = choice1; break;
            case 1:
                answer = choice2;
                break;
            case 2:
                answer = choice3;
                break;

            case 3:
                answer = choice4;
                break;
        }
        // Releases the previous round's prompt player before the field points to a new one, so the
        // old native player is not left held.
        if (mediaTanya!=null) {
            mediaTanya.release();

        }

        mediaTanya= MediaPlayer.create(getBaseContext(), R.raw.pertanyaan_inggris);
        mediaTanya.start();
        handlertanya = new Handler();
        // After 4000 ms this stops the prompt, swaps in the letter sound for answer and unlocks
        // the buttons. For example, answer=0 plays letter_1, which matches the huruf_a image.
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaTanya.stop();
                if (mediaTanya2!=null) {
                    mediaTanya2.release();
                }
                mediaTanya2 = setSound(answer);
                mediaTanya2.start();
                btn_enable();
            }
        }, 4000);


    }


    /**
     * Cancels any pending prompt callback and silences the prompt and letter sounds before
     * judging, so no letter sound starts after the tap.
     */
    public void onButton1Click(View v) {
        if (mediaTanya!=null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2!=null){
            mediaTanya2.stop();
        }


        // Correct answer: green highlight, success sound, +10. The buttons lock and button 5 hides
        // until the next round, so there is no second tap on the same question.
        if (answer == choice1) {
            button1.setBackgroundColor(Color.GREEN);
            if (mediaJawab!=null) {
                mediaJawab.release();
            }
            mediaJawab= MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            score += 10;
            scoretxt.setText("Quiz Alphabet Score " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            // Only an exact 100 ends the quiz. Because every step is ±10 from 0, the total always
            // lands on a multiple of 10; after a wrong answer, more correct answers are needed,
            // for example -10 needs 11.
            if (score == 100) {
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score",score);
                Intent i = new Intent(PlayAlphabetActivity.this, SkorActivity.class);
                i.putExtras(bundle);
                // Hands the final score to SkorActivity under tf_score; finish then leads to
                // onDestroy, which resets the static score.
                startActivity(i);
                finish();
            } else {
                // Leaves 5000 ms for the feedback sound and the colour to show before setGame
                // redraws the round and shows button 5 again.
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
            // Wrong answer: red highlight, failure sound and -10. Unlike the correct branch, this
            // one never checks for 100, so the quiz always continues.
            button1.setBackgroundColor(Color.RED);
            if (mediaJawab!= null) {
                mediaJawab.release();
            }
            mediaJawab= MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            score -=10;
            scoretxt.setText("Quiz Alphabet Score " + score);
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
     * Same flow as onButton1Click, but it judges choice2 and uses handler2.
     */
    public void onButton2Click(View v) {
        if (mediaTanya!=null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2!=null){
            mediaTanya2.stop();
        }
        if (answer == choice2) {
            button2.setBackgroundColor(Color.GREEN);
            if (mediaJawab!=null) {
                mediaJawab.release();
            }
            mediaJawab= MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            score += 10;
            scoretxt.setText("Quiz Alphabet Score " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            if (score == 100) {
                Intent i = new Intent(PlayAlphabetActivity.this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score",score);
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
            if (mediaJawab!= null) {
                mediaJawab.release();
            }
            mediaJawab= MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            score -=10;
            scoretxt.setText("Quiz Alphabet Score " + score);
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
     * Same flow as onButton1Click, but it judges choice3 and uses handler3.
     */
    public void onButton3Click(View v) {
        if (mediaTanya!=null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2!=null){
            mediaTanya2.stop();
        }

        if (answer == choice3) {
            button3.setBackgroundColor(Color.GREEN);
            if (mediaJawab!=null) {
                mediaJawab.release();
            }
            mediaJawab= MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            score += 10;
            scoretxt.setText("Quiz Alphabet Score " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            if (score == 100) {
                Intent i = new Intent(PlayAlphabetActivity.this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score",score);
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
            if (mediaJawab!= null) {
                mediaJawab.release();
            }
            mediaJawab= MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            score -=10;
            scoretxt.setText("Quiz Alphabet Score " + score);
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
     * Same flow as onButton1Click, but it judges choice4 and uses handler4; here the buttons lock
     * before the score changes, which does not alter the result.
     */
    public void onButton4Click(View v) {
        if (mediaTanya!=null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2!=null){
            mediaTanya2.stop();
        }

        if (answer == choice4) {
            button4.setBackgroundColor(Color.GREEN);
            if (mediaJawab!=null) {
                mediaJawab.release();
            }
            mediaJawab= MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            btn_disbale();
            button5.setVisibility(View.GONE);

            score += 10;
            scoretxt.setText("Quiz Alphabet Score " + score);
            if (score == 100) {
                Intent i = new Intent(PlayAlphabetActivity.this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score",score);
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
            if (mediaJawab!= null) {
                mediaJawab.release();
            }
            mediaJawab= MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            score -=10;
            scoretxt.setText("Quiz Alphabet Score " + score);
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
     * Exits to the menu. The branch depends on which players exist: the first branch needs both
     * the letter and the feedback players, which means an answer has been given. In each branch
     * the pending prompt callback is cancelled and the existing sounds stop before the menu opens
     * and this activity finishes.
     */
    public void onButton5Click(View v) {
        if (mediaTanya2 != null && mediaJawab!=null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediaJawab.stop();
            Intent i = new Intent();
            i.setClass(getApplicationContext(), MenuAlphabetActivity.class);
            startActivity(i);
            finish();
        }
        else if (mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent i = new Intent();
            i.setClass(getApplicationContext(), MenuAlphabetActivity.class);
            startActivity(i);
            finish();
        }
        else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent i = new Intent();
            i.setClass(getApplicationContext(), MenuAlphabetActivity.class);
            startActivity(i);
            finish();
        }

    }

    /**
     * Maps a letter index n in 0..25 to a new player for letter_(n+1); the caller owns the
     * returned player and must release it.
     */
    public MediaPlayer setSound(int choice){


        switch (choice) {
            case 0: return MediaPlayer.create(getBaseContext(), R.raw.letter_1);
            case 1: return MediaPlayer.create(getBaseContext(), R.raw.letter_2);
            case 2: return MediaPlayer.create(getBaseContext(), R.raw.letter_3);
            case 3: return MediaPlayer.create(getBaseContext(), R.raw.letter_4);
            case 4: return MediaPlayer.create(getBaseContext(), R.raw.letter_5);
            case 5: return MediaPlayer.create(getBaseContext(), R.raw.letter_6);
            case 6: return MediaPlayer.create(getBaseContext(), R.raw.letter_7);
            case 7: return MediaPlayer.create(getBaseContext(), R.raw.letter_8);
            case 8: return MediaPlayer.create(getBaseContext(), R.raw.letter_9);
            case 9: return MediaPlayer.create(getBaseContext(), R.raw.letter_10);
            case 10: return MediaPlayer.create(getBaseContext(), R.raw.letter_11);
            case 11: return MediaPlayer.create(getBaseContext(), R.raw.letter_12);
            case 12: return MediaPlayer.create(getBaseContext(), R.raw.letter_13);
            case 13: return MediaPlayer.create(getBaseContext(), R.raw.letter_14);
            case 14: return MediaPlayer.create(getBaseContext(), R.raw.letter_15);
            case 15: return MediaPlayer.create(getBaseContext(), R.raw.letter_16);
            case 16: return MediaPlayer.create(getBaseContext(), R.raw.letter_17);
            case 17: return MediaPlayer.create(getBaseContext(), R.raw.letter_18);
            case 18: return MediaPlayer.create(getBaseContext(), R.raw.letter_19);
            case 19: return MediaPlayer.create(getBaseContext(), R.raw.letter_20);
            case 20: return MediaPlayer.create(getBaseContext(), R.raw.letter_21);
            case 21: return MediaPlayer.create(getBaseContext(), R.raw.letter_22);
            case 22: return MediaPlayer.create(getBaseContext(), R.raw.letter_23);
            case 23: return MediaPlayer.create(getBaseContext(), R.raw.letter_24);
            case 24: return MediaPlayer.create(getBaseContext(), R.raw.letter_25);
            case 25: return MediaPlayer.create(getBaseContext(), R.raw.letter_26);
            // For an index outside 0..25, returns the current mediaTanya2 instead of creating a
            // player.
            default: return mediaTanya2;
        }
    }
    /**
     * Sets huruf_a through huruf_z for indices 0..25; any other value leaves the button's image
     * unchanged.
     */
    public void setImage(ImageButton imgbutton,int choice){


        switch (choice) {
            case 0: imgbutton.setImageResource(R.drawable.huruf_a);break;
            case 1: imgbutton.setImageResource(R.drawable.huruf_b);break;
            case 2: imgbutton.setImageResource(R.drawable.huruf_c);break;
            case 3: imgbutton.setImageResource(R.drawable.huruf_d);break;
            case 4: imgbutton.setImageResource(R.drawable.huruf_e);break;
            case 5: imgbutton.setImageResource(R.drawable.huruf_f);break;
            case 6: imgbutton.setImageResource(R.drawable.huruf_g);break;
            case 7: imgbutton.setImageResource(R.drawable.huruf_h);break;
            case 8: imgbutton.setImageResource(R.drawable.huruf_i);break;
            case 9: imgbutton.setImageResource(R.drawable.huruf_j);break;
            case 10: imgbutton.setImageResource(R.drawable.huruf_k);break;
            case 11: imgbutton.setImageResource(R.drawable.huruf_l);break;
            case 12: imgbutton.setImageResource(R.drawable.huruf_m);break;
            case 13: imgbutton.setImageResource(R.drawable.huruf_n);break;
            case 14: imgbutton.setImageResource(R.drawable.huruf_o);break;
            case 15: imgbutton.setImageResource(R.drawable.huruf_p);break;
            case 16: imgbutton.setImageResource(R.drawable.huruf_q);break;
            case 17: imgbutton.setImageResource(R.drawable.huruf_r);break;
            case 18: imgbutton.setImageResource(R.drawable.huruf_s);break;
            case 19: imgbutton.setImageResource(R.drawable.huruf_t);break;
            case 20: imgbutton.setImageResource(R.drawable.huruf_u);break;
            case 21: imgbutton.setImageResource(R.drawable.huruf_v);break;
            case 22: imgbutton.setImageResource(R.drawable.huruf_w);break;
            case 23: imgbutton.setImageResource(R.drawable.huruf_x);break;
            case 24: imgbutton.setImageResource(R.drawable.huruf_y);break;
            case 25: imgbutton.setImageResource(R.drawable.huruf_z);break;


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if( keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Resets the shared static score so that the next quiz opened starts from 0.
        score = 0;
        if (mediaTanya!=null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();

        }
        else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }
        // Clears any pending next-round callbacks; otherwise setGame could run after destruction
        // against views and players that are already released.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // Releases every player that was created, freeing its native resources after the stops
        // above.
        if (mediaJawab != null) mediaJawab.release();
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        super.onDestroy();
    }
}
