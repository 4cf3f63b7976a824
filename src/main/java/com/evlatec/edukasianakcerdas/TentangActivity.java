/*
 * Screen that, when created, only inflates the activity_tentang layout and has no state or input
 * handling of its own.
 */
package com.evlatec.edukasianakcerdas;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TentangActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tentang);
    }
}
