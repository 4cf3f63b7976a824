/*
 * Offers two buttons that open BelajarBentukActivity or BermainBentukActivity, finishing this menu
 * either way, so back from the target never returns here. Only a banner ad is loaded and no
 * interstitial is involved, so both choices navigate as soon as they are clicked. The ad settings
 * are applied before requestAds() loads the banner.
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
import com.evlatec.edukasianakcerdas.belajar.BelajarBentukActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainBentukActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class MenuPilihBentuk extends Activity {
	ImageView BelajarBentuk, BermainBentuk;
	AdView adView;

	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_pilih_bentuk);

		MobileAds.initialize(this, getString(R.string.app_id));
		// Child-directed tagging and the G content-rating cap apply to ad requests made after this
		// call, including the banner load just below.
		MobileAds.setRequestConfiguration(
				MobileAds.getRequestConfiguration()
						.toBuilder()
						.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
						.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
						.build());

		adView = findViewById(R.id.ads_menu_pilih_bentuk);

		// This must follow the findViewById call, since requestAds() loads into adView.
		requestAds();

		Animation animclick = AnimationUtils.loadAnimation(this,
				R.anim.click_animation);
		BelajarBentuk = findViewById(R.id.ImgBtnBelajarBentuk);
		BermainBentuk = findViewById(R.id.ImgBtnBermainBentuk);
		BelajarBentuk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(animclick);
				Intent intent = new Intent(getApplicationContext(),
						BelajarBentukActivity.class);
				startActivity(intent);
				// Finishing here takes this menu off the back stack, so leaving the chosen screen
				// does not land back on it.
				finish();
			}
		});
		BermainBentuk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(animclick);
				Intent i = new Intent(getApplicationContext(),
						BermainBentukActivity.class);
				startActivity(i);
				finish();
			}
		});
	}

    private void requestAds(){
		Bundle extras = new Bundle();
		// The family flag travels as a network extras bundle keyed to AdMobAdapter, and a new
		// AdRequest is built on every call.
		extras.putBoolean("is_designed_for_families", true);

		adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

		adView.loadAd(adRequest);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens MainActivity and then finishes this menu, instead of only popping back to the
		// previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(getApplicationContext(),
					MainActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
