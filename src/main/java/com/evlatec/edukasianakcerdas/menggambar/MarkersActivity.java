/*
 * Drawing screen on which five colour buttons set the pen colour of a PapanGambar board and a
 * delete button clears it. pasangSpidol paints each button in its own colour and wires its click
 * to setWarna with that same colour.
 */
package com.evlatec.edukasianakcerdas.menggambar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.evlatec.edukasianakcerdas.R;

public class MarkersActivity extends Activity {

    PapanGambar papanGambar;
    Button btnHapus;
    Animation animclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markers);

        // Stored in a field because the listeners read it when clicked, so it must be loaded
        // before any tap.
        animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        papanGambar = findViewById(R.id.papanGambar);
        btnHapus = findViewById(R.id.btnHapus);

        pasangSpidol(R.id.btnMerah, Color.RED);
        pasangSpidol(R.id.btnKuning, Color.YELLOW);
        pasangSpidol(R.id.btnHijau, Color.GREEN);
        pasangSpidol(R.id.btnBiru, Color.BLUE);
        pasangSpidol(R.id.btnHitam, Color.BLACK);

        btnHapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                papanGambar.hapus();
            }
        });
    }

    /**
     * warna is final so the anonymous listener can capture it; each button therefore keeps its own
     * colour.
     */
    private void pasangSpidol(int id, final int warna) {
        Button spidol = findViewById(id);
        spidol.setBackgroundColor(warna);
        spidol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                papanGambar.setWarna(warna);
            }
        });
    }
}
