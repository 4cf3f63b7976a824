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
import com.evlatec.edukasianakcerdas.inggris.MenuHomeActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Random;

/**
 * One round shows four different pictures out of twelve and asks for one of them by sound. A
 * correct answer adds 10 and a wrong one subtracts 10. The game leaves for SkorActivity only when
 * the score is exactly 100 after a correct answer.
 */
public class PlayHomeActivity extends Activity {
    /*
     * D E C L A R E  V A R I A B E L S
     */
    private ImageButton button1, button2, button3, button4;
    private Button button5;
    private TextView scoretxt;
    /**
     * Static, so the score outlives this activity instance and carries into the next one;
     * onDestroy sets it back to 0. It can go negative. From 0, one wrong answer gives -10, and
     * then eleven correct answers are needed to reach 100.
     */
    public static int score;
    /**
     * res holds a picture index (0..11), not a button position. A click is correct when res equals
     * the index that was shown on that button.
     */
    int res, q0, q1, q2, q3;
    Random random = new Random();
    MediaPlayer mediaTanya, mediaTanya2, mediaJawab;
    AdRequest adRequest;
    AdView adView;
    Handler handler1, handler2, handler3, handler4, handlerstop, handlertanya;
    /*
     * O N C R E A T E
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_home);
        MobileAds.initialize(this, getString(R.string.app_id));
        // Child-directed treatment and a G content rating are set before requestAds, so the first
        // ad request already carries them.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(configuration);
        adView = findViewById(R.id.bannerAds);
        requestAds();
        // R E S O U R C E S
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5); //back button

        //skor
        scoretxt=findViewById(R.id.tvScore);
        setGame();
    }
    /*
     * A D S
     */
    private void requestAds() {
        // Marks the request as being for a family audience through the AdMob adapter's network
        // extras.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
    }
    /*
     * B U T T O N  B E H A V I O U R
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

    /*
     * R E G U L A R  B E H A V I O U R  I F  N O  E X C E P T I O N  A R I S E S
     */
    public void setGame(){
        //disable all button at the beginning
        btn_disbale();

        // The back button is hidden while answer feedback plays and is shown again here at the
        // start of every round.
        button5.setVisibility(View.VISIBLE);

        //set background
        button1.setBackgroundColor(Color.TRANSPARENT);
        button2.setBackgroundColor(Color.TRANSPARENT);
        button3.setBackgroundColor(Color.TRANSPARENT);
        button4.setBackgroundColor(Color.TRANSPARENT);

        //randomly generate question and answer
        q0 = random.nextInt(12);

        //make sure image randomly generate are different
        q1 = random.nextInt(12);
        // Redraw until the value differs from those already chosen. At most three of the twelve
        // values are excluded, so each loop ends. This keeps the four buttons distinct, so exactly
        // one of them matches res.
        while (q1==q0){
            q1 = random.nextInt(12);
        }

        q2 = random.nextInt(12);
        while (q2 == q0 || q2 == q1){
            q2 = random.nextInt(12);
        }

        q3 = random.nextInt(12);
        while (q3 == q0 || q3 == q1 || q3 == q2){
            q3 = random.nextInt(12);
        }

        //set image on every button
        setImage(button1, q0);
        setImage(button2, q1);
        setImage(button3, q2);
        setImage(button4, q3);

        //generate randomly the correct answer
        int answer_int = random.nextInt(4);

        // Picking a slot 0..3 and copying its picture index makes sure the asked-for item is
        // always one of the four shown.
        switch (answer_int){
            case 0:
                res = q0;
                break;
            case 1:
                res=  q1;
                break;
            case 2:
                res = q2;
                break;
            case 3:
                res = q3;
                break;
        }

        //melakukan pengecekan audio sebelum dimainkan
        if(mediaTanya != null){   // jika audio pada mediaTanya tidak null
            // Release the previous round's prompt player before making a new one, so the old
            // player is not left holding its resources.
            mediaTanya.release(); //hapus audio pada mediaTanya
        }
        mediaTanya = MediaPlayer.create(getBaseContext(), R.raw.pertanyaan_inggris);
        mediaTanya.start();

        //melakukan pemanggilan handlertanya setelah jeda
        handlertanya = new Handler();
        // The buttons stay disabled until this runs, 4000 ms after the prompt starts. Only then is
        // the asked-for word played and an answer accepted.
        handlertanya.postDelayed(new Runnable() {
            public void run() {
                mediaTanya.stop();  //stop audio mediaTanya

                //melakukan pengecekan audio sebelum dimainkan
                if(mediaTanya2 != null){   // jika audio pada mediaTanya2 tidak null
                    mediaTanya2.release();
                }
                //melakukan pemanggilan audio mediaTanya2
                mediaTanya2 = setSound(res);
                mediaTanya2.start();
                //buat button menjadi enable kembali
                btn_enable();
            }
        }, 4000); //melakukan pemanggilan handlertanya setelah durasi 4 detik
       
    }

    /*
         * E V A L U A T I O N
         */
    public void onButton1Click(View v) {

        // Cancel any pending prompt step, so it cannot play the word audio or re-enable the
        // buttons during the feedback pause.
        if(mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
        }

        mediaTanya.stop();
        if(mediaTanya2!=null){
            mediaTanya2.stop();
        }

        if (res == q0){
            button1.setBackgroundColor(Color.GREEN);
            if(mediaJawab!=null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            /*
             * S C O R E
             */
            score = score+10;
            scoretxt.setText("Quiz Home Score " + score);
            // Disable the buttons right after scoring, so a second tap in the 5000 ms pause cannot
            // change the score again.
            btn_disbale();
            //dismiss back button
            button5.setVisibility(View.GONE);
            /*
             * R U N N I N G  A F T E R  B E E P E D
             */
            if(score == 100){
                // The score goes into the extras before finish(). finish() leads to onDestroy,
                // which sets the static score back to 0, so SkorActivity still receives 100.
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                Intent intent = new Intent(this, SkorActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
            else{
                // No next round is scheduled when the game ends at 100. Otherwise a new round
                // starts 5000 ms after the feedback sound begins, so the green or red colour stays
                // visible for that time.
                handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        }
        else {
            button1.setBackgroundColor(Color.RED);
            if(mediaJawab!=null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            /*
             * S C O R E
             */
            score = score-10;
            scoretxt.setText("Quiz Home Score " + score);
            btn_disbale();
            //dismiss back button
            button5.setVisibility(View.GONE);
            /*
             * R U N N I N G  A F T E R  B E E P E D
             */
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
     * Same flow as onButton1Click, checked against q1.
     */
    public void onButton2Click(View v) {

        if(mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if(mediaTanya2!=null){
            mediaTanya2.stop();
        }
        if (res == q1){
            button2.setBackgroundColor(Color.GREEN);
            if(mediaJawab!=null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            /*
             * S C O R E
             */
            score = score+10;
            scoretxt.setText("Quiz Home Score " + score);
            btn_disbale();
            //dismiss back button
            button5.setVisibility(View.GONE);
            /*
             * R U N N I N G  A F T E R  B E E P E D
             */
            if(score == 100){
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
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
        }
        else {
            button2.setBackgroundColor(Color.RED);
            if(mediaJawab!=null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            /*
             * S C O R E
             */
            score = score-10;
            scoretxt.setText("Quiz Home Score " + score);
            btn_disbale();
            //dismiss back button
            button5.setVisibility(View.GONE);
            /*
             * R U N N I N G  A F T E R  B E E P E D
             */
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
     * Same flow as onButton1Click, checked against q2.
     */
    public void onButton3Click(View v) {

        if(mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if(mediaTanya2!=null){
            mediaTanya2.stop();
        }

        if (res == q2){
            button3.setBackgroundColor(Color.GREEN);
            if(mediaJawab!=null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            /*
             * S C O R E
             */
            score = score+10;
            scoretxt.setText("Quiz Home Score " + score);
            btn_disbale();
            //dismiss back button
            button5.setVisibility(View.GONE);
            /*
             * R U N N I N G  A F T E R  B E E P E D
             */
            if(score == 100){
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
            else {
                handler3 = new Handler();
                handler3.postDelayed(new Runnable() {
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        }
        else {
            button3.setBackgroundColor(Color.RED);
            if(mediaJawab!=null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            /*
             * S C O R E
             */
            score = score-10;
            scoretxt.setText("Quiz Home Score " + score);
            btn_disbale();
            //dismiss back button
            button5.setVisibility(View.GONE);
            /*
             * R U N N I N G  A F T E R  B E E P E D
             */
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
     * Same flow as onButton1Click, checked against q3. Here the buttons are disabled before the
     * score changes; the order has no effect, because all of it runs on the UI thread.
     */
    public void onButton4Click(View v) {

        if(mediaTanya!=null){
            handlertanya.removeCallbacksAndMessages(null);
        }
        mediaTanya.stop();
        if(mediaTanya2!=null){
            mediaTanya2.stop();
        }

        if (res == q3){
            button4.setBackgroundColor(Color.GREEN);
            if(mediaJawab!=null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_benar_inggris);
            mediaJawab.start();
            /*
             * S C O R E
             */
            btn_disbale();
            //dismiss back button
            button5.setVisibility(View.GONE);
            score = score+10;
            scoretxt.setText("Quiz Home Score " + score);
            /*
             * R U N N I N G  A F T E R  B E E P E D
             */
            if(score == 100){
                Intent intent = new Intent(this, SkorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tf_score", score);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
            else {
                handler4 = new Handler();
                handler4.postDelayed(new Runnable() {
                    public void run() {
                        mediaTanya.stop();
                        setGame();
                    }
                }, 5000);
            }
        }
        else {
            button4.setBackgroundColor(Color.RED);
            if(mediaJawab!=null){
                mediaJawab.release();
            }
            mediaJawab = MediaPlayer.create(getBaseContext(), R.raw.jawaban_salah_inggris);
            mediaJawab.start();
            /*
             * S C O R E
             */
            score = score-10;
            scoretxt.setText("Quiz Home Score " + score);
            btn_disbale();
            //dismiss back button
            button5.setVisibility(View.GONE);
            /*
             * R U N N I N G  A F T E R  B E E P E D
             */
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
     * Stops whatever audio exists before opening the menu. The first branch handles a round in
     * which both the word player and the feedback player have been created.
     */
    public void onButton5Click(View v) {
        //hentikan audio sebelum kembali ke menu
        if(mediaTanya2 != null && mediaJawab != null){   // jika audio pada mediaTanya2 dan mediaJawab tidak null
            // Cancel the pending prompt step, so the word audio does not start after the activity
            // has gone.
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            mediaTanya2.stop();
            mediaJawab.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuHomeActivity.class);
            startActivity(intent);
            finish();
        }
        else if(mediaTanya != null){   // jika audio pada mediaTanya tidak null
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuHomeActivity.class);
            startActivity(intent);
            finish();
        }
        else{
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MenuHomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /*
     * A U D I O  P L A Y I N G
     */
    public MediaPlayer setSound(int id){
        // The index must be 0..11. Any other value returns the current mediaTanya2 unchanged.
        // Index n here must name the same item as index n in setImage, because res selects the
        // sound and the q values select the pictures.
        MediaPlayer media = mediaTanya2;
        switch (id){
            case 0:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_1);
                break;
            case 1:
                media =  MediaPlayer.create(getBaseContext(), R.raw.home_2);
                break;
            case 2:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_3);
                break;
            case 3:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_4);
                break;
            case 4:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_5);
                break;
            case 5:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_6);
                break;
            case 6:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_7);
                break;
            case 7:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_8);
                break;
            case 8:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_9);
                break;
            case 9:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_10);
                break;
            case 10:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_11);
                break;
            case 11:
                media = MediaPlayer.create(getBaseContext(), R.raw.home_12);
                break;
        }
        return media;
    }

    /*
     * S E T T I N G  I M A G E
     */
    public void setImage(ImageButton button, int x){
        // The index must be 0..11. Any other value leaves the button's image as it was. The order
        // must match setSound's order.
        switch (x){
            case 0:
                button.setImageResource(R.drawable.eng_bantal);
                break;
            case 1:
                button.setImageResource(R.drawable.eng_tempattidur);
                break;
            case 2:
                button.setImageResource(R.drawable.eng_kipasangin);
                break;
            case 3:
                button.setImageResource(R.drawable.eng_kursi);
                break;
            case 4:
                button.setImageResource(R.drawable.eng_meja);
                break;
            case 5:
                button.setImageResource(R.drawable.eng_lemari);
                break;
            case 6:
                button.setImageResource(R.drawable.eng_sofa);
                break;
            case 7:
                button.setImageResource(R.drawable.eng_lampu);
                break;
            case 8:
                button.setImageResource(R.drawable.eng_selimut);
                break;
            case 9:
                button.setImageResource(R.drawable.eng_tempatsampah);
                break;
            case 10:
                button.setImageResource(R.drawable.eng_setrika);
                break;
            case 11:
                button.setImageResource(R.drawable.eng_cermin);
                break;
        }
    }
    /*
     * B A C K  B U T T O N  P R E S S
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super, so the default back handling that starts from it is
        // skipped. The menu is reached through button5, which stops the audio first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        else
            return super.onKeyDown(keyCode, event);
    }
    /*
     * O N  D E S T R O Y  A C T I V I T Y
     */
    @Override
    protected void onDestroy() {
        // Reset the shared static score, so the next game starts from 0.
        score= 0;

        if(mediaTanya != null){  //jika audio mediaTanya tidak null
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop(); //stop()
        }
        else{ //jika tidak
            handlertanya.removeCallbacksAndMessages(null);
            mediaTanya.stop(); //stop()
        }

        // Remove pending round-restart callbacks before releasing the players. Otherwise a delayed
        // setGame could run after destruction and use players that have already been released.
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
        if (handler3 != null) handler3.removeCallbacksAndMessages(null);
        if (handler4 != null) handler4.removeCallbacksAndMessages(null);
        // Release every player created during the game.
        if (mediaTanya != null) mediaTanya.release();
        if (mediaTanya2 != null) mediaTanya2.release();
        if (mediaJawab != null) mediaJawab.release();
        super.onDestroy();
    }



}
