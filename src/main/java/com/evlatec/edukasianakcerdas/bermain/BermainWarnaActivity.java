/*
 * Runs a colour-recognition game in rounds. Each round shows four different colours out of nine
 * and plays a spoken question. After four seconds it speaks the target colour and unlocks the
 * buttons. A tap compares that button's colour index with the answer, shows green or red, plays a
 * feedback sound and adds or subtracts ten points. Five seconds later setGame starts the next
 * round, unless the score is exactly 100, in which case SkorActivity opens with the score.
 * setImage and setSound use the same 0 to 8 order, so one index picks both the picture and the
 * spoken name.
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
import com.evlatec.edukasianakcerdas.menu.MenuPilihWarna;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class BermainWarnaActivity extends Activity {
    private ImageButton button1, button2, button3, button4;
    private Button button5;
    private TextView scoretxt;
    /**
     * choice0 to choice3 hold the colour index shown on buttons 1 to 4; setGame keeps them
     * distinct and within 0 to 8, and answer always equals one of them.
     */
    int choice0, choice1, choice2, choice3, answer;
    Random random = new Random();
    /**
     * Static, so the score belongs to the class rather than to one screen instance; onDestroy sets
     * it back to zero.
     */
    public static int score = 0;
    Handler handler1, handler2, handler3, handler4, handlerstop, handlertanya;
    /**
     * mediaTanya plays the question prompt, mediaTanya2 the spoken target colour and mediaJawab
     * the right or wrong feedback; each is released before it is replaced.
     */
    MediaPlayer mediaTanya, mediaTanya2, mediaJawab;
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bermain_warna);


        // The SDK is initialised and configured before requestAds runs, so the first request
        // already carries the settings below.
        MobileAds.initialize(this, getString(R.string.app_id));

        // Marks requests as child-directed and caps ad content at the G rating; this applies
        // globally through setRequestConfiguration.
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build()
                ;
        MobileAds.setRequestConfiguration(configuration);

        adView = findViewById(R.id.ads_bermain_warna);
        requestAds();

        button1 = findViewById(R.id.buttonWarna1);
        button2 = findViewById(R.id.buttonWarna2);
        button3 = findViewById(R.id.buttonWarna3);
        button4 = findViewById(R.id.buttonWarna4);
        button5 = findViewById(R.id.buttonWarna5);
        scoretxt = findViewById(R.id.tvScoreWarna);

        // setGame runs last because it uses the buttons and score view looked up just above.
        setGame();
    }

    private void requestAds(){
        Bundle extras = new Bundle();
        // The extras bundle goes to the AdMob adapter with the request, flagging it as designed
        // for families.
        extras.putBoolean("is_designed_for_families", true);

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);
    }

    /**
     * Only the four colour buttons are toggled; button5 is never disabled here, so leaving stays
     * possible while a round is locked.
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
     * Prepares one round: clears the previous green or red highlight, draws four distinct colours,
     * picks the target, then plays the question and schedules the colour name.
     */
    public void setGame() {
        // Buttons stay disabled until the delayed runnable below speaks the target colour, so a
        // tap cannot arrive before the question is asked.
        btn_disbale();
        button5.setVisibility(View.VISIBLE);
        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        // nextInt(9) yields 0 to 8, exactly the cases handled by setImage and setSound.
        choice0 = random.nextInt(9);

        // Redraws until the value differs from earlier picks; e.g. choice0=3 and a first draw of 3
        // forces another draw, say 7. With nine values and only four needed, a free value always
        // exists.
        choice1 = random.nextInt(9);
        while (choice1 == choice0) {
            choice1 = random.nextInt(9);
        }

        choice2 = random.nextInt(9);
        while (choice2 == choice0 || choice2 == choice1) {
            choice2 = random.nextInt(9);
        }

        choice3 = random.nextInt(9);
        while (choice3 == choice0 || choice3 == choice1 || choice3 == choice2) {
            choice3 = random.nextInt(9);
        }

        setImage(button1, choice0);
        setImage(button2, choice1);
        setImage(button3, choice2);
        setImage(button4, choice3);

        // soal chooses which button holds the correct colour; e.g. soal=2 sets answer to choice2,
        // so only button3 counts as correct.
        int soal = random.nextInt(4);
        switch (soal) {
            case 0:
                answer = choice0;
                break;
            case 1:
                answer = choice1;
                break;
            case 2:
                answer = choice2;
                break;
            case 3:
                answer = choice3;
                break;
        }

        // The previous round's prompt player is released before a new one is created, so at most
        // one prompt player is held.
        if (mediaTanya != null){
            mediaTanya.release();
        }
        mediaTanya = MediaPlayer.create(getBaseContext(), R.raw.tanya_warna);
        mediaTanya.start();

        // After the question prompt, say the colour to pick and let the child answer
        handlertanya = new Handler();
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The prompt is stopped before the target colour plays, so the two clips never
                // overlap.
                mediaTanya.stop();
                if (mediaTanya2 != null){
                    mediaTanya2.release();
                }
                // setSound returns a new player; the previous one is released first so the old
                // player is not kept.
                mediaTanya2 = setSound(answer);
                mediaTanya2.start();
                btn_enable();
            }
        }, 4000);
    }

    /**
     * Handles a tap on the first colour button by checking choice0 against answer, scoring the
     * result and scheduling what follows.
     */
    public void onButton1Click(View v) {
        // Cancels the pending prompt runnable; otherwise the colour name would still play and
        // btn_enable would unlock the buttons after the answer was already given.
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }

        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (answer == choice0) {
            button1.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_anak);
            mediaJawab.start();

            // Each correct answer adds ten; e.g. going from 90 to 100 takes the branch below that
            // ends the game.
            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            // Hiding button5 during the five-second feedback pause stops the player from leaving
            // while the next-round runnable is pending.
            button5.setVisibility(View.GONE);

            // Only an exact 100 ends the game, so score must climb back after wrong answers; e.g.
            // 80, wrong to 70, then three right answers reach 100.
            if (score==100) {
                Bundle scoreBundle = new Bundle();
                scoreBundle.putInt("tf_score", score);
                Intent intent = new Intent(this, SkorActivity.class);
                intent.putExtras(scoreBundle);
                startActivity(intent);

                // Finishing here means this screen is not returned to; it also triggers onDestroy,
                // which resets the static score after the intent has already captured it.
                finish();
            } else {
                // The five-second delay lets the feedback sound play before setGame resets the
                // colours and starts a new prompt.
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

            if (mediaJawab != null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_anak);
            mediaJawab.start();

            // A wrong answer subtracts ten with no lower bound, so the score can go negative, e.g.
            // 0 becomes -10.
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
     * Same flow as onButton1Click, but the second button is correct when answer equals choice1.
     */
    public void onButton2Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }

        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (answer == choice1) {
            button2.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_anak);
            mediaJawab.start();

            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            if (score==100) {
                Intent intent = new Intent(this, SkorActivity.class);

                Bundle scoreBundle = new Bundle();
                scoreBundle.putInt("tf_score", score);
                intent.putExtras(scoreBundle);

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

            if (mediaJawab != null){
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
     * Same flow as onButton1Click, but the third button is correct when answer equals choice2.
     */
    public void onButton3Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }

        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (answer == choice2) {
            button3.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_anak);
            mediaJawab.start();

            score += 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);

            if (score==100) {
                Intent intent = new Intent(this, SkorActivity.class);

                Bundle scoreBundle = new Bundle();
                scoreBundle.putInt("tf_score", score);
                intent.putExtras(scoreBundle);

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

            if (mediaJawab != null){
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
     * Same flow as onButton1Click, but the fourth button is correct when answer equals choice3.
     */
    public void onButton4Click(View v) {
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
        }

        mediaTanya.stop();
        if (mediaTanya2 != null) {
            mediaTanya2.stop();
        }

        if (answer == choice3) {
            button4.setBackgroundColor(Color.GREEN);

            if (mediaJawab != null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_anak);
            mediaJawab.start();

            btn_disbale();
            button5.setVisibility(View.GONE);
            score += 10;
            scoretxt.setText("SKOR " + score);

            if (score==100) {
                Intent intent = new Intent(this, SkorActivity.class);

                Bundle scoreBundle = new Bundle();
                scoreBundle.putInt("tf_score", score);
                intent.putExtras(scoreBundle);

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
            if (mediaJawab != null){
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
     * Leaves the game for MenuPilihWarna. It first stops the audio and cancels the pending prompt
     * so nothing plays after the switch.
     */
    public void onButton5Click(View v) {
        // When both the colour player and the feedback player exist, all three players are stopped
        // before leaving.
        if (mediaTanya2 != null && mediaJawab != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediaJawab.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihWarna.class);
            startActivity(intent);

            // finish removes this screen so returning from the menu does not resume a round;
            // onDestroy then releases the players and resets the score.
            finish();
        } else if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihWarna.class);
            startActivity(intent);

            finish();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();

            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuPilihWarna.class);
            startActivity(intent);

            finish();
        }
    }

    /**
     * Maps a colour index to a new player for its spoken name. The caller owns the returned
     * player; setGame stores it in mediaTanya2 and releases it on the next round.
     */
    public MediaPlayer setSound (int warna){
        switch (warna) {
            case 0: return MediaPlayer.create(getBaseContext(), R.raw.w_merah);
            case 1: return MediaPlayer.create(getBaseContext(), R.raw.w_jingga);
            case 2: return MediaPlayer.create(getBaseContext(), R.raw.w_kuning);
            case 3: return MediaPlayer.create(getBaseContext(), R.raw.w_hijau);
            case 4: return MediaPlayer.create(getBaseContext(), R.raw.w_biru);
            case 5: return MediaPlayer.create(getBaseContext(), R.raw.w_coklat);
            case 6: return MediaPlayer.create(getBaseContext(), R.raw.w_ungu);
            case 7: return MediaPlayer.create(getBaseContext(), R.raw.w_hitam);
            case 8: return MediaPlayer.create(getBaseContext(), R.raw.w_putih);
            // Any index outside 0 to 8 returns the current mediaTanya2 instead of creating a
            // player; setGame only ever passes 0 to 8.
            default: return mediaTanya2;
        }
    }

    /**
     * Shows the picture for a colour index in the same 0 to 8 order as setSound. An index outside
     * that range leaves the button's image unchanged.
     */
    public void setImage(ImageButton button, int warna) {
        switch (warna) {
            case 0:
                button.setImageResource(R.drawable.w_merah);
                break;
            case 1:
                button.setImageResource(R.drawable.w_jingga);
                break;
            case 2:
                button.setImageResource(R.drawable.w_kuning);
                break;
            case 3:
                button.setImageResource(R.drawable.w_hijau);
                break;
            case 4:
                button.setImageResource(R.drawable.w_biru);
                break;
            case 5:
                button.setImageResource(R.drawable.w_coklat);
                break;
            case 6:
                button.setImageResource(R.drawable.w_ungu);
                break;
            case 7:
                button.setImageResource(R.drawable.w_hitam);
                break;
            case 8:
                button.setImageResource(R.drawable.w_putih);
                break;
        }
    }

    // The back key is ignored while playing
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling that would finish
        // the screen, leaving button5 as the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting the static score here makes the next game start from zero, because the field
        // would otherwise survive this instance.
        score = 0;
        if (mediaTanya != null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }
        // Each answer handler may have a next-round runnable pending; removing them stops setGame
        // from running after the screen is destroyed.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // All three players are released last, after their playback and any scheduled use have
        // been stopped above.
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        if (mediaJawab != null) mediaJawab.release();
        super.onDestroy();
    }
}
