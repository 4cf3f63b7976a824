/*
 * Shows two buttons that both open BelajarMenulisActivity, each passing a different ResourcePool
 * constant as the "type" extra. This menu is not finished on click, so it stays on the back stack
 * beneath the screen it opens.
 */
package com.evlatec.edukasianakcerdas.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.menulis.BelajarMenulisActivity;
import com.evlatec.edukasianakcerdas.menulis.ResourcePool;

public class MenuMenulisActivity extends Activity {
	ImageView btnHuruf;
	ImageView btnAngka;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_menulis);
		
		// The animation is loaded once and shared by both listeners, so each click replays the
		// same instance.
		Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);
		
		btnHuruf = findViewById(R.id.btnMenulisHuruf);
		btnAngka = findViewById(R.id.btnMenulisAngka);
		
		btnHuruf.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				view.startAnimation(animclick);
				Intent intent = new Intent(MenuMenulisActivity.this, BelajarMenulisActivity.class);
				// This extra value is the only thing that differs between the two buttons'
				// intents.
				intent.putExtra("type", ResourcePool.DRAWING_ALPHABET);
				startActivity(intent);
			}
			
		});
		
		btnAngka.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				view.startAnimation(animclick);
				Intent intent = new Intent(MenuMenulisActivity.this, BelajarMenulisActivity.class);
				intent.putExtra("type", ResourcePool.NUMBER);
				startActivity(intent);
			}
			
		});
		
	}
	
}
