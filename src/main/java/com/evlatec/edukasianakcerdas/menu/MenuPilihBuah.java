/*
 * Offers two choices, one leading to BelajarBuahActivity and one to BermainBuahActivity, with a
 * banner ad and an interstitial ad. Each click records its choice in pilih, and Main() turns that
 * string into the target screen. For the BermainBuah choice, Main() is deferred until the
 * interstitial closes if one has loaded; otherwise it runs immediately. requestAds() feeds one
 * family-flagged request to both ad views, at creation and after each interstitial close.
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
import com.evlatec.edukasianakcerdas.belajar.BelajarBuahActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainBuahActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class MenuPilihBuah extends Activity {
	ImageView BelajarBuah, BermainBuah;
	AdView adView;
	String pilih;

	AdRequest adRequest;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_pilih_buah);

		MobileAds.initialize(this, getString(R.string.app_id));
		// Child-directed treatment and a G content cap are configured before any ad is requested
		// below.
		MobileAds.setRequestConfiguration(
				MobileAds.getRequestConfiguration()
						.toBuilder()
						.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
						.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
						.build());
		adView = findViewById(R.id.bannerAds);

		// The interstitial and its close listener are set up before requestAds(), which loads into
		// both mInterstitialAd and adView.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.iklan_interstitial));
		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				requestAds();
				// pilih still holds "mewarnai_main" from the click that showed the ad, so Main()
				// opens BermainBuahActivity here.
				Main();
			}
		});

		requestAds();

		Animation animclick = AnimationUtils.loadAnimation(this,
				R.anim.click_animation);
		BelajarBuah = findViewById(R.id.ImgBtnBelajarBuah);
		BermainBuah = findViewById(R.id.ImgBtnBermainBuah);
		BelajarBuah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(animclick);
				pilih = "belajar";
				Main();
			}
		});
		BermainBuah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(animclick);
				pilih = "mewarnai_main";
				// isLoaded() is false until a load finishes, so a very early click skips the ad
				// and navigates directly.
				if(mInterstitialAd.isLoaded()){
					mInterstitialAd.show();
				} else{
					Main();
				}
			}
		});
	}


	public void Main() {
		// The "belajar" branch leaves this menu running beneath the new screen, while the
		// "mewarnai_main" branch finishes it.
		if ((pilih.equals("belajar"))) {
			startActivity(new Intent(getApplicationContext(),
					BelajarBuahActivity.class));

		} else if ((pilih.equals("mewarnai_main"))) {
			startActivity(new Intent(getApplicationContext(),
					BermainBuahActivity.class));
			finish();
		}

	}

	private void requestAds(){
		Bundle extras = new Bundle();
		extras.putBoolean("is_designed_for_families", true);

		adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

		adView.loadAd(adRequest);

		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back always goes to MainActivity, with this menu finished, no matter which screen
		// launched it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


}
