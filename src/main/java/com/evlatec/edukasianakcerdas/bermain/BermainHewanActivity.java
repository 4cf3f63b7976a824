/*
 * An Android quiz screen that shows four different random animal pictures out of 20, plays a
 * spoken prompt, and after 4 seconds plays the sound of one of the four. The player taps the
 * matching picture. Each round, setGame picks the indices, and the same index chooses the drawable
 * in setImage and the raw sound in setSound. The four click handlers compare the tapped slot with
 * res and change the static score by 10. They then schedule the next setGame after 5 seconds, or
 * finish to SkorActivity once the score reaches exactly 100. onDestroy resets the score and
 * cancels all pending callbacks, and the back key is swallowed, so button5 is the way back to the
 * menu.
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
import com.evlatec.edukasianakcerdas.menu.MenuPilihHewan;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

public class BermainHewanActivity extends Activity {
    /**
     * Shared source for both the four picture indices and the choice of which one is the answer.
     */
    Random r = new Random();
    /**
     * res holds the index (0..19) of the animal whose sound is played; q0..q3 hold the indices
     * shown on button1..button4 in that order.
     */
    int res, q0, q1, q2, q3;
    private ImageButton button1, button2, button3, button4;
    private Button button5;
    private TextView scoretxt;
    /**
     * mediaTanya plays the prompt, mediaTanya2 plays the animal sound for res, and mediajawaban
     * plays the right/wrong feedback; each is released before being replaced.
     */
    MediaPlayer mediajawaban, mediaTanya, mediaTanya2;
    /**
     * handlertanya delays the animal sound by 4 s; handler1..handler4 schedule the next round
     * after an answer on the button with the same number.
     */
    Handler handlerstop, handler1, handler2, handler3,
            handler4, handlertanya;
    /**
     * Static, so the value is shared by every instance of this activity and outlives a single
     * instance until onDestroy sets it back to 0.
     */
    public static int score=0;
    AdRequest adRequest;
    AdView adView;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bermain_hewan);

        // Init Mobile Ads
        MobileAds.initialize(this,getString(R.string.app_id));
        // Marks ad requests as child-directed with a G maximum rating; it is set before requestAds
        // so the first loads already carry it.
        RequestConfiguration requestConfiguration=MobileAds.getRequestConfiguration()
                .toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        //Init Banner Ads
        adView = findViewById(R.id.ads_bermain_hewan);

        // Init Interstitial ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
        // When the interstitial shown at score 100 is dismissed, this listener does the hand-off
        // to SkorActivity, passing the score under "tf_score" and finishing this screen.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score",score);

                Intent setScore = new Intent(BermainHewanActivity.this, SkorActivity.class);
                setScore.putExtras(bundle);
                startActivity(setScore);
                finish();
            }

        });

        //Request Ads
        requestAds();

        button1 = findViewById(R.id.buttonHewan1);
        button2 = findViewById(R.id.buttonHewan2);
        button3 = findViewById(R.id.buttonHewan3);
        button4 = findViewById(R.id.buttonHewan4);
        button5 = findViewById(R.id.buttonHewan5);
        scoretxt = findViewById(R.id.tvScoreHewan);

        // Called only after all views are looked up, because setGame uses the buttons immediately.
        setGame();
    }

    /**
     * Builds one AdRequest with the "is_designed_for_families" network extra and uses it for both
     * the banner and the interstitial. It is called only from onCreate, so the interstitial is
     * loaded once per activity instance.
     */
    private void requestAds(){
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families",true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,extras).build();
        adView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Toggles only the four answer buttons; button5 is handled through its visibility instead.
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
     * Starts a round. The answer buttons stay disabled and their green/red backgrounds are cleared
     * until the delayed callback below plays the animal sound and re-enables them.
     */
    public void setGame() {
        btn_disbale();
        button5.setVisibility(View.VISIBLE);

        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        // Rejection sampling gives four distinct indices in 0..19: for example, if q0 = 5 and q1
        // first draws 5, q1 is drawn again until it differs. Distinct values guarantee that
        // exactly one button matches res.
        q0 = r.nextInt(20);
        q1 = r.nextInt(20);
        while (q1 == q0) q1 = r.nextInt(20);
        q2 = r.nextInt(20);

        while ((q2 == q0) || (q2 == q1))
            q2 = r.nextInt(20);

        q3 = r.nextInt(20);
        while ((q3 == q0) || (q3 == q1) || (q3 == q2))
            q3 = r.nextInt(20);

        setImage(button1, q0);
        setImage(button2, q1);
        setImage(button3, q2);
        setImage(button4, q3);

        // que (0..3) chooses which of the four shown animals becomes the answer; every case
        // assigns res, so res always equals one of q0..q3.
        final int que = r.nextInt(4);

        switch (que) {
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

        // The previous prompt player is released before a new one is created, so each round keeps
        // only one prompt player alive.
        if (mediaTanya != null)
            mediaTanya.release();
        mediaTanya = MediaPlayer.create(getBaseContext(),
                R.raw.tanyahewan);
        mediaTanya.start();

        handlertanya = new Handler();
        // After 4000 ms the prompt is stopped, the animal sound for res replaces the old
        // mediaTanya2, and only then can the player answer.
        handlertanya.postDelayed(new Runnable() {
            public void run() {
                mediaTanya.stop();

                if (mediaTanya2 != null) mediaTanya2.release();
                mediaTanya2 = setSound(res);
                mediaTanya2.start();

                btn_enable();
            }
        }, 4000); //4 sec

    }

    /**
     * Cancels any pending prompt callback first, so it cannot start the animal sound or re-enable
     * the buttons after an answer has been given.
     */
    public void onButton1Click(View v) {
        if (mediaTanya != null) handlertanya.removeCallbacksAndMessages(null);
        mediaTanya.stop();
        if (mediaTanya2 != null) mediaTanya2.stop();

        // For example, with q0 = 7 and res = 7, the answer is correct: green background, +10
        // points and the correct sound.
        if (res == q0) {
            button1.setBackgroundColor(Color.GREEN);
            if (mediajawaban != null) mediajawaban.release();
            mediajawaban = MediaPlayer.create(getBaseContext(),
                    R.raw.jawaban_benar);
            mediajawaban.start();
            // The score moves in steps of 10 from 0, so ten more correct than wrong answers reach
            // 100: for example, 90 plus one correct answer gives 100.
            score = score + 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            // Only an exact 100 ends the game; any other score, including negative ones, goes on
            // to a new round.
            if (score == 100){
                // If the interstitial is ready, navigation is left to onAdClosed; otherwise this
                // branch passes the score to SkorActivity directly.
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("tf_score",score);

                    Intent setScore = new Intent(BermainHewanActivity.this, SkorActivity.class);
                    setScore.putExtras(bundle);
                    startActivity(setScore);
                    finish();
                }

            }
            else{
                // Waits 5000 ms so the feedback sound and colour are visible before setGame
                // replaces the pictures.
                handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            // Wrong answer: red background and −10, with no lower bound, so a first wrong answer
            // gives −10. A wrong answer never ends the game.
            button1.setBackgroundColor(Color.RED);
            if (mediajawaban != null) mediajawaban.release();
            mediajawaban = MediaPlayer.create(getBaseContext(),
                    R.raw.jawaban_salah);
            mediajawaban.start();
            score = score - 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            // A wrong answer always continues with a new round after 5000 ms.
            handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                public void run() {
                    mediaTanya.stop();
                    setGame();
                }
            }, 5000);
        }


    }

    /**
     * Same flow as onButton1Click, but it checks q1, colours button2 and schedules through
     * handler2.
     */
    public void onButton2Click(View v) {
        if (mediaTanya != null) handlertanya.removeCallbacksAndMessages(null);
        mediaTanya.stop();
        if (mediaTanya2 != null) mediaTanya2.stop();

        if (res == q1) {
            button2.setBackgroundColor(Color.GREEN);
            if (mediajawaban != null) mediajawaban.release();
            mediajawaban = MediaPlayer.create(getBaseContext(),
                    R.raw.jawaban_benar);
            mediajawaban.start();
            score = score + 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100){
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("tf_score",score);

                    Intent setScore = new Intent(BermainHewanActivity.this, SkorActivity.class);
                    setScore.putExtras(bundle);
                    startActivity(setScore);
                    finish();
                }

            }
            else{
                handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            button2.setBackgroundColor(Color.RED);
            if (mediajawaban != null) mediajawaban.release();
            mediajawaban = MediaPlayer.create(getBaseContext(),
                    R.raw.jawaban_salah);
            mediajawaban.start();
            score = score - 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                public void run() {
                    mediaTanya.stop();
                    setGame();
                }
            }, 5000);
        }


    }

    /**
     * Same flow as onButton1Click, but it checks q2, colours button3 and schedules through
     * handler3.
     */
    public void onButton3Click(View v) {
        if (mediaTanya != null) handlertanya.removeCallbacksAndMessages(null);
        mediaTanya.stop();
        if (mediaTanya2 != null) mediaTanya2.stop();

        if (res == q2) {
            button3.setBackgroundColor(Color.GREEN);
            if (mediajawaban != null) mediajawaban.release();
            mediajawaban = MediaPlayer.create(getBaseContext(),
                    R.raw.jawaban_benar);
            mediajawaban.start();
            score = score + 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            if (score == 100){
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
                else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("tf_score",score);

                    Intent setScore = new Intent(BermainHewanActivity.this, SkorActivity.class);
                    setScore.putExtras(bundle);
                    startActivity(setScore);
                    finish();
                }

            }
            else{
                handler3 = new Handler();
                handler3.postDelayed(new Runnable() {
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            button3.setBackgroundColor(Color.RED);
            if (mediajawaban != null) mediajawaban.release();
            mediajawaban = MediaPlayer.create(getBaseContext(),
                    R.raw.jawaban_salah);
            mediajawaban.start();
            score = score - 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            handler3 = new Handler();
            handler3.postDelayed(new Runnable() {
                public void run() {
                    mediaTanya.stop();
                    setGame();
                }
            }, 5000);
        }

    }

    /**
     * Same flow as onButton1Click, but it checks q3, colours button4 and schedules through
     * handler4.
     */
    public void onButton4Click(View v) {
        if (mediaTanya != null) handlertanya.removeCallbacksAndMessages(null);
        mediaTanya.stop();
        if (mediaTanya2 != null) mediaTanya2.stop();

        if (res == q3) {
            button4.setBackgroundColor(Color.GREEN);
            if (mediajawaban != null) mediajawaban.release();
            mediajawaban = MediaPlayer.create(getBaseContext(),
                    R.raw.jawaban_benar);
            mediajawaban.start();
            // Here the buttons are disabled before the score changes; the order has no effect on
            // the result, since both happen before the score-100 check.
            btn_disbale();
            button5.setVisibility(View.GONE);
            score = score + 10;
            scoretxt.setText("SKOR " + score);
            if (score == 100){
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
                else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("tf_score",score);

                    Intent setScore = new Intent(BermainHewanActivity.this, SkorActivity.class);
                    setScore.putExtras(bundle);
                    startActivity(setScore);
                    finish();
                }

            }
            else{
                handler4 = new Handler();
                handler4.postDelayed(new Runnable() {
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        } else {
            button4.setBackgroundColor(Color.RED);
            if (mediajawaban != null) mediajawaban.release();
            mediajawaban = MediaPlayer.create(getBaseContext(),
                    R.raw.jawaban_salah);
            mediajawaban.start();
            score = score - 10;
            scoretxt.setText("SKOR " + score);
            btn_disbale();
            button5.setVisibility(View.GONE);
            handler4 = new Handler();
            handler4.postDelayed(new Runnable() {
                public void run() {
                    mediaTanya.stop();
                    setGame();
                }
            }, 5000);
        }

    }

    /**
     * Goes back to MenuPilihHewan and finishes this activity. The first branch also stops the
     * animal and feedback players when both exist, and every branch cancels the pending prompt
     * callback. The score is not reset here; finish leads to onDestroy, which resets it.
     */
    public void onButton5Click(View v) {
        if (mediaTanya2 != null && mediajawaban!= null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediajawaban.stop();

            Intent i = new Intent();
            i.setClass(getApplicationContext(),
                    MenuPilihHewan.class);

            startActivity(i);
            finish();
        } else if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();

            Intent i = new Intent();
            i.setClass(getApplicationContext(),
                    MenuPilihHewan.class);

            startActivity(i);
            finish();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();

            Intent i = new Intent();
            i.setClass(getApplicationContext(),
                    MenuPilihHewan.class);

            startActivity(i);
            finish();
        }
    }

    /**
     * Maps index 0..19 to a newly created MediaPlayer for that animal sound, in the same order as
     * setImage. The caller owns the player; setGame releases the previous mediaTanya2 before
     * storing a new one.
     */
    public MediaPlayer setSound(int index) {

        switch (index) {
            case 0:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_anjing);
            case 1:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_ayam);
            case 2:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_bebek);
            case 3:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_beruang);
            case 4:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_burung);
            case 5:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_capung);
            case 6:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_gajah);
            case 7:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_harimau);
            case 8:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_ikan);
            case 9:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_kambing);
            case 10:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_kelinci);
            case 11:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_kodok);
            case 12:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_kucing);
            case 13:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_kuda);
            case 14:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_kupu);
            case 15:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_singa);
            case 16:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_ular);
            case 17:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_zebra);
            case 18:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_jerapah);
            case 19:
                return MediaPlayer.create(getBaseContext(),
                        R.raw.hewan_sapi);
            // An index outside 0..19 returns the current mediaTanya2 instead of creating a player.
            // setGame only passes res, which is always in 0..19.
            default:
                return mediaTanya2;

        }
    }

    /**
     * Sets the picture for index 0..19 in the same order as setSound, so a button showing index n
     * matches sound n. Any other index leaves the button image unchanged.
     */
    public void setImage(ImageButton button, int index) {
        switch (index) {
            case 0:
                button.setImageResource(R.drawable.hewananjing);
                break;
            case 1:
                button.setImageResource(R.drawable.hewanayam);
                break;
            case 2:
                button.setImageResource(R.drawable.hewanbebek);
                break;
            case 3:
                button.setImageResource(R.drawable.hewanberuang);
                break;
            case 4:
                button.setImageResource(R.drawable.hewanburung);
                break;
            case 5:
                button.setImageResource(R.drawable.hewancapung);
                break;
            case 6:
                button.setImageResource(R.drawable.hewangajah);
                break;
            case 7:
                button.setImageResource(R.drawable.hewanharimau);
                break;
            case 8:
                button.setImageResource(R.drawable.hewanikan);
                break;
            case 9:
                button.setImageResource(R.drawable.hewankambing);
                break;
            case 10:
                button.setImageResource(R.drawable.hewankelinci);
                break;
            case 11:
                button.setImageResource(R.drawable.hewankodok);
                break;
            case 12:
                button.setImageResource(R.drawable.hewankucing);
                break;
            case 13:
                button.setImageResource(R.drawable.hewankuda);
                break;
            case 14:
                button.setImageResource(R.drawable.hewankupu);
                break;
            case 15:
                button.setImageResource(R.drawable.hewansinga);
                break;
            case 16:
                button.setImageResource(R.drawable.hewanular);
                break;
            case 17:
                button.setImageResource(R.drawable.hewanzebra);
                break;
            case 18:
                button.setImageResource(R.drawable.hewanjerapah);
                break;
            case 19:
                button.setImageResource(R.drawable.hewansapi);
                break;
        }
    }

    /**
     * Returning false for BACK without calling super stops the default back handling for that key,
     * so the player must use button5 to leave a round.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resetting the static score here means the next visit to this screen starts from 0 instead of
     * carrying over the last total.
     */
    @Override
    protected void onDestroy() {
        score = 0;
        // Cancels the delayed prompt callback so it cannot play a sound or enable buttons after
        // the activity is gone.
        if (mediaTanya != null) {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        } else {
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
        }
        // handler1..handler4 are only created once their button has been answered, so each is
        // null-checked; removing their callbacks stops a pending setGame from running on a
        // destroyed activity.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // Releases all three players last, after every callback that could use them has been
        // removed.
        if (mediajawaban != null) mediajawaban.release();
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        super.onDestroy();
    }

}
