/*
 * Shows a two-button menu with a banner ad, where each button directly opens its activity and
 * finishes this menu. Because both paths finish, neither opened activity returns here on back. The
 * back key itself starts MainActivity and closes the menu.
 */
package com.evlatec.edukasianakcerdas.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.MainActivity;
import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.belajar.BelajarWarnaActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainWarnaActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class MenuPilihWarna extends Activity {

    ImageView BelajarWarna, BermainWarna;
    AdRequest adRequest;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_pilih_warna);

        MobileAds.initialize(MenuPilihWarna.this, getString(R.string.app_id));
        // Sets child-directed treatment and a G maximum content rating for later requests. It is
        // applied before requestAds builds its request.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        MobileAds.setRequestConfiguration(configuration);

        adView = findViewById(R.id.ads_menu_pilih_warna);

        // Comes after adView is found, because requestAds loads the banner into that view.
        requestAds();

        final Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        BelajarWarna = findViewById(R.id.ImgBtnBelajarWarna);
        BermainWarna = findViewById(R.id.ImgBtnBermainWarna);


        BelajarWarna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent intent = new Intent(getApplicationContext(), BelajarWarnaActivity.class);
                startActivity(intent);
                // Unlike the first button in the other menus, this one finishes the menu too, so
                // back from the opened activity does not come here.
                finish();
            }
        });

        BermainWarna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent intent = new Intent(getApplicationContext(), BermainWarnaActivity.class);
                startActivity(intent);
                // Also finishes this menu, so both buttons replace it with their activity.
                finish();
            }
        });
    }

    private void requestAds() {

        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        // A new request with the families extra for AdMobAdapter is built each call, and only the
        // banner loads it.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        adView.loadAd(adRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and finishes this menu. All keys still pass to the default
        // handler afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish(); // tutup activity
        }
        return super.onKeyDown(keyCode, event);
    }
}
