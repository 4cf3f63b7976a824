/*
 * A four-choice animal quiz screen: each round plays a spoken prompt, then an animal sound, and
 * the player taps the matching picture among four image buttons. setGame builds a round, and a
 * Handler enables the buttons four seconds later. Each onButtonNClick scores the tap, plays
 * feedback and schedules the next setGame five seconds later, or opens SkorActivity once the
 * static score reaches exactly 100. onButton5Click leaves for MenuAnimalActivity. onDestroy
 * cancels pending callbacks, releases the players and resets the score. A banner ad is loaded once
 * in onCreate with child-directed and G-rated settings.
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
import com.evlatec.edukasianakcerdas.inggris.MenuAnimalActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class PlayAnimalActivity extends Activity {

    private ImageButton button1;
    private ImageButton button2;
    private ImageButton button3;
    private ImageButton button4;
    private Button button5;
    private TextView scoretxt;
    /**
     * Animal indices (0 to 11) shown on button1 to button4 in this order. The click handlers
     * compare them against res to decide right or wrong.
     */
    int q0;
    int q1;
    int q2;
    int q3;
    /**
     * Index of the animal whose sound is played this round. It always equals one of q0..q3, so
     * exactly one button is correct.
     */
    int res;
    Random r = new Random();
    /**
     * Player for the prompt clip. It is recreated in every setGame and stopped on every click, on
     * leaving, and in onDestroy.
     */
    MediaPlayer mediaTanya;
    /**
     * Player for the animal sound chosen by res. It is created only when the four-second prompt
     * callback runs, so it stays null until the first round's callback fires.
     */
    MediaPlayer mediaTanya2;
    /**
     * Player for the right/wrong feedback clip, replaced on each answer.
     */
    MediaPlayer mediaJawab;
    /**
     * Static, so the score is shared by every instance of this activity. It moves in steps of 10
     * and can go below zero. onDestroy sets it back to 0.
     */
    public static int score=0;
    /**
     * handlertanya carries the delayed sound-and-enable step of setGame. handler1 to handler4
     * carry the delayed next round from each answer button. onDestroy cancels all of them.
     */
    Handler handler1, handler2, handler3, handler4, handlertanya, handlerstop;
    AdRequest adRequest;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_animal);
        // The child-directed tag and G rating are set before requestAds runs, so the first ad
        // request already uses them.
        MobileAds.initialize(this,getString(R.string.app_id));
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adView = findViewById(R.id.bannerAds);
        requestAds();
        //button quiz animal
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5=findViewById(R.id.button5);
        scoretxt=findViewById(R.id.tvScore);
        // Starts the first round only after all views are bound, because setGame touches every
        // button and the score text.
        setGame();
    }
    private void requestAds() {
        // The families flag travels with each request as an AdMob network extra, in addition to
        // the global request configuration.
        final Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(adRequest);
    }
    /**
     * Only the four answer buttons are toggled. button5 is shown or hidden by visibility instead.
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
    public void setGame() {
        // Answers stay disabled while the prompt plays. This means a tap can only happen after the
        // four-second callback has run.
        btn_disbale();
        // button5 is shown during a round and hidden by every answer handler, so leaving is only
        // possible while no answer is pending.
        button5.setVisibility(View.VISIBLE);
        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);
        //Quiz Hewan
        q0 = r.nextInt(12);
        q1 = r.nextInt(12);
        while (q1 == q0) {
            q1 = r.nextInt(12);
        }
        q2 = r.nextInt(12);
        while (q2 == q0 || q2 == q1) {
            q2 = r.nextInt(12);
        }
        q3 = r.nextInt(12);
        while (q3 == q0 || q3 == q1 || q3 == q2) {
            q3 = r.nextInt(12);
        }
        setImage(button1, q0);
        setImage(button2, q1);
        setImage(button3, q2);
        setImage(button4, q3);
        // One of the four shown animals is chosen as the answer. For example, slot 2 makes res
        // equal q2, so only button3 is correct.
        int slot = r.nextInt(4);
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
        // The previous round's prompt player is released before a new one replaces it, so only one
        // prompt player exists at a time.
        if (mediaTanya != null){
            mediaTanya.release();
        }
        mediaTanya = MediaPlayer.create(getBaseContext(),R.raw.pertanyaan_inggris);
        mediaTanya.start();
        handlertanya = new Handler();
        // After 4000 ms the prompt is stopped, the sound for res is played and the buttons are
        // enabled. The same res is used by setImage and setSound, so the sound matches a picture
        // only if both tables list the animals in the same order.
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaTanya.stop();
                if (mediaTanya2!=null){
                    mediaTanya2.release();
                }
                mediaTanya2=setSound(res);
                mediaTanya2.start();
                btn_enable();
            }
        }, 4000);
    }

    /**
     * Handles a tap on button1 (index q0). The other three answer handlers follow the same steps
     * for their own button and index.
     */
    public void onButton1Click(View view) {
        if (mediaTanya!=null) {
            // Removing the pending prompt callback keeps it from starting the animal sound or
            // re-enabling buttons after an answer.
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if(mediaTanya2!=null) {
            mediaTanya2.stop();
        }
        // A correct tap turns the button green and adds 10 points. A wrong tap turns it red and
        // subtracts 10.
        if (res == q0) {
            button1.setBackgroundColor(Color.GREEN);
            if (mediaJawab != null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            //tambah score
            score += 10;
            scoretxt.setText("Quiz Animal Score " + String.valueOf(score));
            btn_disbale();
            button5.setVisibility(View.GONE);
            // Only an exact 100 ends the quiz. For example, a score of 90 followed by a correct
            // answer reaches 100 and opens SkorActivity with the score under "tf_score". A score
            // of 80 followed by a wrong answer drops to 70 and play continues.
            if (score == 100) {
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                Intent intent = new Intent(this, SkorActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish triggers onDestroy, which resets the static score to 0 after the score
                // has already been placed in the Intent.
                finish();
            } else {
                // The next round starts 5000 ms later, so the green or red highlight and the
                // feedback clip can finish first. setGame clears the highlight.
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
            //kurang score
            score -= 10;
            scoretxt.setText("Quiz Animal Score " + String.valueOf(score));
            btn_disbale();
            button5.setVisibility(View.GONE);
            // A wrong answer never ends the quiz. It always schedules a new round.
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
     * Same flow as onButton1Click, checked against q1 and using handler2.
     */
    public void onButton2Click(View view) {
        if (mediaTanya!=null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2!=null) {
            mediaTanya2.stop();
        }
        if (res == q1) {
            button2.setBackgroundColor(Color.GREEN);
            if (mediaJawab != null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            //tambah score
            score += 10;
            scoretxt.setText("Quiz Animal Score " + String.valueOf(score));
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100) {
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score",score);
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
            if (mediaJawab!=null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            //kurang score
            score -= 10;
            scoretxt.setText("Quiz Animal Score " + String.valueOf(score));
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
     * Same flow as onButton1Click, checked against q2 and using handler3.
     */
    public void onButton3Click(View view) {
        if (mediaTanya!=null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2!=null) {
            mediaTanya2.stop();
        }
        if (res == q2) {
            button3.setBackgroundColor(Color.GREEN);
            if (mediaJawab != null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            //tambah score
            score += 10;
            scoretxt.setText("Quiz Animal Score " + String.valueOf(score));
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100) {
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score",score);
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
            //kurang score
            score -= 10;
            scoretxt.setText("Quiz Animal Score " + String.valueOf(score));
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
     * Same flow as onButton1Click, checked against q3 and using handler4. Here the buttons are
     * disabled before the score changes rather than after, which makes no difference on the single
     * UI thread.
     */
    public void onButton4Click(View view) {
        if (mediaTanya!=null) {
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if (mediaTanya2!=null) {
            mediaTanya2.stop();
        }
        if (res == q3) {
            button4.setBackgroundColor(Color.GREEN);
            if (mediaJawab!=null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            btn_disbale();
            button5.setVisibility(View.GONE);
            //tambah score
            score += 10;
            scoretxt.setText("Quiz Animal Score " + String.valueOf(score));
            if (score==100){
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score",score);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }else {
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
            if (mediaJawab!=null) {
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            //kurang score
            score -= 10;
            scoretxt.setText("Quiz Animal Score " + String.valueOf(score));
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
     * Returns to MenuAnimalActivity. Every branch cancels the pending prompt callback and finishes
     * this activity. The first branch also stops the animal-sound and feedback players when both
     * exist.
     */
    public void onButton5Click(View view){
        if (mediaTanya2 != null && mediaJawab != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediaJawab.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuAnimalActivity.class);
            startActivity(intent);
            finish();
        } else if (mediaTanya!=null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuAnimalActivity.class);
            startActivity(intent);
            finish();
        }else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuAnimalActivity.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Maps an animal index to a newly created player for its sound clip. The caller owns the
     * result and must release it.
     */
    public MediaPlayer setSound(int index) {

        //pilih suara hewan sesuai nomor soal
        switch (index) {
            case 0:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_1);
            case 1:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_2);
            case 2:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_3);
            case 3:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_4);
            case 4:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_5);
            case 5:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_6);
            case 6:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_7);
            case 7:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_8);
            case 8:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_9);
            case 9:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_10);
            case 10:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_11);
            case 11:
                return MediaPlayer.create(getBaseContext(), R.raw.hewan_12);

        }
        // Reached only for indices outside 0 to 11, which setGame never produces. In that case the
        // current mediaTanya2 is returned unchanged.
        return mediaTanya2;
    }
    /**
     * Sets the picture for an animal index. An index outside 0 to 11 leaves the button's image as
     * it was.
     */
    public void setImage(ImageButton button, int gambar) {

        //pilih gambar hewan untuk button
        switch (gambar) {
            case 0:
                button.setImageResource(R.drawable.eng_hewanberuang);
                break;
            case 1:
                button.setImageResource(R.drawable.eng_hewansapi);
                break;
            case 2:
                button.setImageResource(R.drawable.eng_hewananjing);
                break;
            case 3:
                button.setImageResource(R.drawable.eng_hewankatak);
                break;
            case 4:
                button.setImageResource(R.drawable.eng_hewankuda);
                break;
            case 5:
                button.setImageResource(R.drawable.eng_hewansinga);
                break;
            case 6:
                button.setImageResource(R.drawable.eng_hewantikus);
                break;
            case 7:
                button.setImageResource(R.drawable.eng_hewankelinci);
                break;
            case 8:
                button.setImageResource(R.drawable.eng_hewanharimau);
                break;
            case 9:
                button.setImageResource(R.drawable.eng_hewanzebra);
                break;
            case 10:
                button.setImageResource(R.drawable.eng_hewankucing);
                break;
            case 11:
                button.setImageResource(R.drawable.eng_hewanmonyet);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling the superclass skips the default back handling, so
        // button5 is the way out of this screen.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Resetting here makes the next quiz session start from zero, because the score is static
        // and outlives this instance.
        score=0;
        if (mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }
        // Pending next-round callbacks are cancelled so that setGame does not run on a destroyed
        // activity.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // All players are released last, after their callbacks are cancelled, so that no scheduled
        // callback uses a released player.
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        if (mediaJawab != null) mediaJawab.release();
        super.onDestroy();
    }
}
