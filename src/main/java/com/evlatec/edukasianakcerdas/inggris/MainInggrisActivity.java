/*
 * Serves as the English section's topic chooser. It sets child-directed, G-rated ad request
 * settings, loads a banner, and wires six buttons. Each button plays a click animation, opens one
 * topic menu activity and then finishes this one. The topic menus start this activity again when
 * back is pressed, because it is no longer on the stack. requestAds must run after adView is
 * looked up, since it loads into that field.
 */
package com.evlatec.edukasianakcerdas.inggris;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evlatec.edukasianakcerdas.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class MainInggrisActivity extends Activity {
    LinearLayout llButtonUtama;
    Button btnAngka, btnHuruf, btnBuah, btnHewan, btnMusik, btnRumah;
    /**
     * Overwritten on each requestAds call with a newly built request.
     */
    AdRequest adRequest;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_inggris);

        llButtonUtama = findViewById(R.id.llButtonUtama);

        // The configuration is applied before requestAds runs below, so the banner request is sent
        // under the child-directed and G rating settings.
        MobileAds.initialize(this, getString(R.string.app_id));
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        MobileAds.setRequestConfiguration(configuration);

        adView = findViewById(R.id.bannerAds);
        requestAds();

        // Loaded once and captured by all six listeners, which is why the local is final.
        final Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        btnAngka = findViewById(R.id.BtnAngka);
        btnHuruf = findViewById(R.id.BtnHuruf);
        btnBuah = findViewById(R.id.BtnBuah);
        btnHewan = findViewById(R.id.BtnHewan);
        btnMusik = findViewById(R.id.btnMusik);
        btnRumah = findViewById(R.id.btnRumah);

        // All six listeners follow the same order: animate, start the topic menu, then finish().
        // Once this activity is finished, back from a topic menu cannot land here through the
        // stack.
        btnAngka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuNumberActivity.class);
                startActivity(i);
                finish();
            }
        });

        // Same steps as the number button, targeting MenuAlphabetActivity.
        btnHuruf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuAlphabetActivity.class);
                startActivity(i);
                finish();
            }
        });

        btnBuah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuFruitActivity.class);
                startActivity(i);
                finish();
            }
        });

        btnHewan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuAnimalActivity.class);
                startActivity(i);
                finish();
            }
        });

        btnMusik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuMusicActivity.class);
                startActivity(i);
                finish();
            }
        });

        // The last of the six buttons, opening MenuHomeActivity in the same way.
        btnRumah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuHomeActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Builds a request whose AdMob network extras carry is_designed_for_families = true, then
     * loads the banner with it. It needs adView already assigned, so onCreate calls it only after
     * findViewById.
     */
    private void requestAds(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_designed_for_families", true);
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back the activity finishes, yet the event still goes to the default handling, whose
        // result is returned to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(keyCode, event);
    }
}
