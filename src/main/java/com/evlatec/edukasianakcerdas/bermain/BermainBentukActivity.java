/*
 * Runs a shape quiz in which four image buttons show four different shapes drawn from eight, and
 * one of them is picked as the target. setGame plays a prompt sound, and 4 s later it plays the
 * target's name sound and enables the buttons. Each answer handler compares its button's index
 * with res, colours the button, changes the static score by ten and schedules the next setGame
 * after 5 s. Reaching exactly 100 opens SkorActivity with the score under "tf_score". button5
 * returns to MenuPilihBentuk, going through an interstitial ad when one is loaded, and the ad's
 * close listener then does the navigation.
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
import com.evlatec.edukasianakcerdas.menu.MenuPilihBentuk;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class BermainBentukActivity extends Activity {

    private ImageButton button1,button2,button3,button4;
    private Button button5;
    /**
     * Static, so the value is kept across instances of this activity until onDestroy sets it back
     * to 0. Right answers add 10 and wrong ones subtract 10, so the score can go below zero and
     * the game continues.
     */
    public static int score=0;
    private TextView scoretxt;
    /**
     * handlertanya holds the 4 s prompt-to-name timer of the current round, and handler1 to
     * handler4 hold the 5 s next-round timer started by the matching answer button; onDestroy
     * clears all of them.
     */
    Handler handlerstop,handlertanya,handler1,handler2,handler3,handler4;
    Random r = new Random();
    /**
     * q0..q3 are the shape indices (0–7) shown on button1..button4, and res is the one of them the
     * player must pick.
     */
    int q0,q1,q2,q3,res;
    /**
     * mediaTanya plays the question prompt, mediaTanya2 the target shape's name, and mediajawaban
     * the right/wrong feedback.
     */
    MediaPlayer mediaTanya,mediaTanya2,mediajawaban;

    AdView adView;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bermain_bentuk);

        // Marks every ad request as child-directed with a G content ceiling before any ad is
        // loaded.
        MobileAds.initialize(this, getString(R.string.app_id));
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adView = findViewById(R.id.ads_bermain_bentuk);

        //Mengatur reklam interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        // Closing the interstitial is where the exit from button5 actually happens: the pending
        // prompt timer is cancelled and playback stopped so nothing keeps sounding after the menu
        // opens.
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                if (mediaTanya!=null){
                    handlertanya.removeCallbacksAndMessages(null);
                    mediaTanya.stop();

                    Intent i = new Intent();
                    i.setClass(getApplicationContext(), MenuPilihBentuk.class);
                    startActivity(i);
                    finish();
                }else if (mediaTanya2!=null){
                    handlertanya.removeCallbacksAndMessages(null);
                    mediaTanya2.stop();

                    Intent i = new Intent();
                    i.setClass(getApplicationContext(), MenuPilihBentuk.class);
                    startActivity(i);
                    finish();
                }else {
                    handlertanya.removeCallbacksAndMessages(null);
                    mediaTanya2.stop();

                    Intent i = new Intent();
                    i.setClass(getApplicationContext(), MenuPilihBentuk.class);
                    startActivity(i);
                    finish();
                }
            }
        });
        // Must run after mInterstitialAd is created and adView is found, since both load the same
        // request here.
        requestAds();

        button1 = findViewById(R.id.buttonBentuk1);
        button2 = findViewById(R.id.buttonBentuk2);
        button3 = findViewById(R.id.buttonBentuk3);
        button4 = findViewById(R.id.buttonBentuk4);
        button5 = findViewById(R.id.buttonBentuk5);
        scoretxt = findViewById(R.id.tvScoreBentuk);
        // Called only after every button and the score view are bound, because setGame uses them
        // immediately.
        setGame();
    }

    private void requestAds(){
        Bundle extras = new Bundle();
        // The family flag is attached through the AdMob adapter extras, and the single built
        // request is reused for the banner and the interstitial.
        extras.putBoolean("is_designed_for_families", true);

        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Touches only the four answer buttons; button5 is controlled through its visibility instead.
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

    public void setGame(){
        // Answers stay locked until the name sound starts, so a tap cannot come before the child
        // hears which shape to find.
        btn_disbale();

        // The exit button is shown while a question is open and hidden by the answer handlers once
        // an answer is given.
        button5.setVisibility(View.VISIBLE);

        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        // Draws four distinct indices by redrawing on collision; e.g. q0=3, then q1 draws 3, is
        // redrawn and gets 5, so the four buttons never repeat a shape.
        q0 = r.nextInt(8);
        q1 = r.nextInt(8);
        while (q1 == q0){
            q1 = r.nextInt(8);
        };
        q2 = r.nextInt(8);
        while (q2 == q0 || q2 == q1){
            q2 = r.nextInt(8);
        }
        q3 = r.nextInt(8);
        while (q3 == q0 || q3 == q1 || q3 == q2){
            q3 = r.nextInt(8);
        }

        setImage(button1,q0);
        setImage(button2,q1);
        setImage(button3,q2);
        setImage(button4,q3);

        // Picks which button position holds the answer; e.g. Q=2 with q2=6 gives res=6, so only
        // onButton3Click counts as correct.
        int Q = r.nextInt(4);
        switch (Q) {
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
        if (mediaTanya!= null){
            mediaTanya.release();
        }
        mediaTanya = MediaPlayer.create(getBaseContext(),R.raw.tanyabentuk);
        mediaTanya.start();

        // A fresh Handler is made each round; after 4000 ms it stops the prompt, replaces
        // mediaTanya2 with the sound for res, and unlocks the answer buttons.
        handlertanya = new Handler();
        handlertanya.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaTanya.stop();

                if (mediaTanya2!= null){
                    mediaTanya2.release();
                }
                mediaTanya2 = setSound(res);
                mediaTanya2.start();

                btn_enable();
            }
        }, 4000);
    }

    /**
     * Cancelling the prompt timer first stops the delayed name sound and button enabling from
     * firing after an answer has already been given.
     */
    public void onButton1Click(View v) {
        if (mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2!=null){
            mediaTanya2.stop();
        }
        if (res == q0){
            button1.setBackgroundColor(Color.GREEN);

            if (mediajawaban !=null){
                mediajawaban.release();
            }

            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediajawaban.start();
            // E.g. at score 90 a right answer gives 100 and goes to the score screen; at 50 it
            // gives 60 and the next round starts after the delay.
            score+=10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score==100){
                Bundle b = new Bundle();
                b.putInt("tf_score", score);
                Intent i = new Intent(BermainBentukActivity.this, SkorActivity.class);
                i.putExtras(b);
                startActivity(i);
                finish();
            }else {
                // The 5000 ms pause leaves the coloured button and feedback sound in place before
                // setGame resets the backgrounds to transparent.
                handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        }else {
            button1.setBackgroundColor(Color.RED);

            if (mediajawaban !=null){
                mediajawaban.release();
            }

            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediajawaban.start();
            // A wrong answer never ends the game: it always leads to a new round, e.g. 30 becomes
            // 20.
            score-=10;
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
     * Same flow as onButton1Click, checked against q1 and timed with handler2.
     */
    public void onButton2Click(View v) {
        if (mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2!=null){
            mediaTanya2.stop();
        }
        if (res == q1){
            button2.setBackgroundColor(Color.GREEN);

            if (mediajawaban !=null){
                mediajawaban.release();
            }

            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediajawaban.start();
            score+=10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score==100){
                Intent i = new Intent(BermainBentukActivity.this, SkorActivity.class);
                Bundle b = new Bundle();
                b.putInt("tf_score", score);
                i.putExtras(b);
                startActivity(i);
                finish();
            }else {
                handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        }else {
            button2.setBackgroundColor(Color.RED);

            if (mediajawaban !=null){
                mediajawaban.release();
            }

            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediajawaban.start();
            score-=10;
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
     * Same flow as onButton1Click, checked against q2 and timed with handler3.
     */
    public void onButton3Click(View v) {
        if (mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2!=null){
            mediaTanya2.stop();
        }
        if (res == q2){
            button3.setBackgroundColor(Color.GREEN);

            if (mediajawaban !=null){
                mediajawaban.release();
            }

            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediajawaban.start();
            score+=10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score==100){
                Intent i = new Intent(BermainBentukActivity.this, SkorActivity.class);
                Bundle b = new Bundle();
                b.putInt("tf_score", score);
                i.putExtras(b);
                startActivity(i);
                finish();
            }else {
                handler3 = new Handler();
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        }else {
            button3.setBackgroundColor(Color.RED);

            if (mediajawaban !=null){
                mediajawaban.release();
            }

            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediajawaban.start();
            score-=10;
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
     * Same flow as onButton1Click, checked against q3 and timed with handler4.
     */
    public void onButton4Click(View v) {
        if (mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();

        if (mediaTanya2!=null){
            mediaTanya2.stop();
        }
        if (res == q3){
            button4.setBackgroundColor(Color.GREEN);

            if (mediajawaban !=null){
                mediajawaban.release();
            }

            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar);
            mediajawaban.start();
            // Here the buttons are locked before the score update, unlike in the other handlers;
            // the order does not change the result.
            btn_disbale();
            button5.setVisibility(View.GONE);
            score+=10;
            scoretxt.setText("SKOR " + score);
            if (score==100){
                Intent i = new Intent(BermainBentukActivity.this, SkorActivity.class);
                Bundle b = new Bundle();
                b.putInt("tf_score", score);
                i.putExtras(b);
                startActivity(i);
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
        }else {
            button4.setBackgroundColor(Color.RED);

            if (mediajawaban !=null){
                mediajawaban.release();
            }

            mediajawaban = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah);
            mediajawaban.start();
            score-=10;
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
     * When an interstitial is loaded, only show() is called and navigation waits for onAdClosed;
     * otherwise the players are stopped and the menu opens directly.
     */
    public void onButton5Click(View v) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // Both mediaTanya2 and mediajawaban exist only after a name sound has played and an
            // answer has been given, so this branch covers a game that is already under way.
            if (mediaTanya2!=null&&mediajawaban!=null) {
                handlertanya.removeCallbacksAndMessages(null);
                mediaTanya.stop();
                mediaTanya2.stop();
                mediajawaban.stop();

                Intent i = new Intent();
                i.setClass(getApplicationContext(), MenuPilihBentuk.class);
                startActivity(i);
                finish();
            }else if (mediaTanya!=null){
                handlertanya.removeCallbacksAndMessages(null);
                mediaTanya.stop();

                Intent i = new Intent();
                i.setClass(getApplicationContext(), MenuPilihBentuk.class);
                startActivity(i);
                finish();
            }else {
                handlertanya.removeCallbacksAndMessages(null);
                mediaTanya.stop();

                Intent i = new Intent();
                i.setClass(getApplicationContext(), MenuPilihBentuk.class);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Maps a shape index to a newly created player for its name sound; it is only called with res,
     * which always lies in 0–7, and any other value returns the current mediaTanya2.
     */
    public MediaPlayer setSound(int x){
        if (x==0)
            return MediaPlayer.create(getBaseContext(), R.raw.bgn_segitiga);
        else if (x==1)
            return MediaPlayer.create(getBaseContext(), R.raw.bgn_segipanjang);
        else if (x==2)
            return MediaPlayer.create(getBaseContext(), R.raw.bgn_lingkaran);
        else if (x==3)
            return MediaPlayer.create(getBaseContext(), R.raw.bgn_bujursangkar);
        else if (x==4)
            return MediaPlayer.create(getBaseContext(), R.raw.bgn_bintang);
        else if (x==5)
            return MediaPlayer.create(getBaseContext(), R.raw.bgn_belahketupat);
        else if (x==6)
            return MediaPlayer.create(getBaseContext(), R.raw.bgn_sglima);
        else if (x==7)
            return MediaPlayer.create(getBaseContext(), R.raw.bgn_elips);
        else
            return mediaTanya2;
    }

    /**
     * Uses the same index order as setSound, so index 3 shows bgn_bujursangkar and speaks
     * bgn_bujursangkar; changing one mapping without the other makes the spoken name disagree with
     * the pictures. An index outside 0–7 leaves the image unchanged.
     */
    public void setImage(ImageButton pic,int x){
        if (x==0)
            pic.setImageResource(R.drawable.bgn_segitiga);
        else if (x==1)
            pic.setImageResource(R.drawable.bgn_segipanjang);
        else if (x==2)
            pic.setImageResource(R.drawable.bgn_lingkaran);
        else if (x==3)
            pic.setImageResource(R.drawable.bgn_bujursangkar);
        else if (x==4)
            pic.setImageResource(R.drawable.bgn_bintang);
        else if (x==5)
            pic.setImageResource(R.drawable.bgn_belahketupat);
        else if (x==6)
            pic.setImageResource(R.drawable.bgn_pentagon);
        else if (x==7)
            pic.setImageResource(R.drawable.bgn_elips);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back-key handling, so the player
        // leaves only through button5.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Resetting the static score here makes the next game start from 0 even though the field
        // outlives this instance.
        score=0;
        if (mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }
        // Pending 5 s timers are removed so setGame never runs against a destroyed activity.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // Each player is released once here, freeing its native resources when the activity ends.
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        if (mediajawaban != null) mediajawaban.release();
        super.onDestroy();
    }
}
