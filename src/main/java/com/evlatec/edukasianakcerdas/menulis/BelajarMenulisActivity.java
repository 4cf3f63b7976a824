/*
 * Writing-practice screen that shows one guide picture at a time above a PapanGambar board, taken
 * from the number set or the letter set according to the intent extra "type". The Prev and Next
 * buttons move posisi within the list's bounds, and tampilkanPanduan shows the new picture and
 * clears the board.
 */
package com.evlatec.edukasianakcerdas.menulis;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.menggambar.PapanGambar;

public class BelajarMenulisActivity extends Activity {

    ImageView imgPanduan;
    PapanGambar papanGambar;
    Button btnPrev, btnNext;

    int[] gambarList;
    int posisi = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belajar_menulis);

        final Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        // Only ResourcePool.NUMBER selects numbers; a missing extra defaults to DRAWING_ALPHABET,
        // and any other value also gives letters.
        if (getIntent().getIntExtra("type", ResourcePool.DRAWING_ALPHABET) == ResourcePool.NUMBER) {
            gambarList = ResourcePool.gambarAngka;
        } else {
            gambarList = ResourcePool.gambarHuruf;
        }

        imgPanduan = findViewById(R.id.imgPanduan);
        papanGambar = findViewById(R.id.papanGambar);
        btnPrev = findViewById(R.id.btnPrev);
        btnNext = findViewById(R.id.btnNext);

        // The first picture is shown directly, without clearing the board; this needs gambarList
        // to hold at least one picture.
        imgPanduan.setImageResource(gambarList[posisi]);

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                // At the first picture the tap still animates but nothing changes.
                if (posisi > 0) {
                    posisi--;
                    tampilkanPanduan();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                // Keeps posisi at or below length - 1; with 10 pictures the last reachable index
                // is 9.
                if (posisi < gambarList.length - 1) {
                    posisi++;
                    tampilkanPanduan();
                }
            }
        });
    }

    private void tampilkanPanduan() {
        imgPanduan.setImageResource(gambarList[posisi]);
        // Clearing stops the child's earlier tracing from lying over the new guide.
        papanGambar.hapus();
    }
}
