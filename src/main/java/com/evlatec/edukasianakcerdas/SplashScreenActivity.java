/*
 * Shows the splash layout for about three seconds, then closes itself and opens the home screen. A
 * background thread sleeps in 100 ms steps, counting them only while _active is true; with
 * _splashTime at 3000 that is 30 steps.
 */
package com.evlatec.edukasianakcerdas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class SplashScreenActivity extends Activity {
    protected boolean _active = true;
    protected int _splashTime = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while (_active && (waited < _splashTime)) {
                        sleep(100);
                        if (_active) {
                            waited += 100;
                        }
                    }
                } catch (InterruptedException e) {
                } finally {
                    // The finally block also runs after an interruption, so the home screen still
                    // opens.
                    finish();
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        };
        splashTread.start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is ignored while the splash is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
