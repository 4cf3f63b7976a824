/*
 * Picture-swap puzzle that cuts one image into a 3x3 grid of bitmaps, scrambles where they sit,
 * and lets the child swap two boxes by tapping them in turn. susunan maps each box to the piece it
 * shows. sudahUrut tests for the identity mapping twice: it keeps the scramble from starting
 * solved, and it detects the win, after which selesai blocks further taps.
 */
package com.evlatec.edukasianakcerdas.susungambar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlatec.edukasianakcerdas.R;

import java.util.Random;

public class SusunGambarMain extends Activity {
    Random r = new Random();
    ImageView[] kotak = new ImageView[9];
    Bitmap[] potongan = new Bitmap[9];
    // susunan[kotak] = nomor potongan yang ada di kotak itu
    int[] susunan = new int[9];
    /**
     * -1 means no box is selected; otherwise this is the index of the dimmed box.
     */
    int terpilih = -1;
    boolean selesai = false;
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_susun_gambar);

        final Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);

        tvInfo = findViewById(R.id.tvInfo);
        kotak[0] = findViewById(R.id.potongan1);
        kotak[1] = findViewById(R.id.potongan2);
        kotak[2] = findViewById(R.id.potongan3);
        kotak[3] = findViewById(R.id.potongan4);
        kotak[4] = findViewById(R.id.potongan5);
        kotak[5] = findViewById(R.id.potongan6);
        kotak[6] = findViewById(R.id.potongan7);
        kotak[7] = findViewById(R.id.potongan8);
        kotak[8] = findViewById(R.id.potongan9);

        Bitmap gambar = BitmapFactory.decodeResource(getResources(), R.drawable.hewankucing);
        // Scaling to 300x300 makes every piece exactly 100x100, so the crops below stay inside the
        // bitmap whatever the source size.
        gambar = Bitmap.createScaledBitmap(gambar, 300, 300, true);
        for (int i = 0; i < 9; i++) {
            // Piece i comes from column i % 3 and row i / 3; for example, i = 5 gives x = 200, y =
            // 100, the middle-right piece.
            potongan[i] = Bitmap.createBitmap(gambar, (i % 3) * 100, (i / 3) * 100, 100, 100);
            susunan[i] = i;
        }

        // A Fisher-Yates shuffle with j drawn from 0..i inclusive, repeated until the order
        // differs from the solved one, so a game never starts finished.
        do {
            for (int i = 8; i > 0; i--) {
                int j = r.nextInt(i + 1);
                int simpan = susunan[i];
                susunan[i] = susunan[j];
                susunan[j] = simpan;
            }
        } while (sudahUrut());

        for (int i = 0; i < 9; i++) {
            final int posisi = i;
            // Box i shows the piece named by susunan[i], not piece i.
            kotak[i].setImageBitmap(potongan[susunan[i]]);
            kotak[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animclick);
                    pilihKotak(posisi);
                }
            });
        }
    }

    private void pilihKotak(int posisi) {
        if (selesai) {
            return;
        }
        // The first tap selects and dims a box; tapping the same box again cancels the selection.
        if (terpilih == -1) {
            terpilih = posisi;
            kotak[posisi].setAlpha(0.5f);
        } else if (terpilih == posisi) {
            kotak[posisi].setAlpha(1f);
            terpilih = -1;
        } else {
            // Swaps the two entries and redraws both boxes; only terpilih needs its alpha
            // restored, since posisi was never dimmed.
            int simpan = susunan[terpilih];
            susunan[terpilih] = susunan[posisi];
            susunan[posisi] = simpan;
            kotak[terpilih].setImageBitmap(potongan[susunan[terpilih]]);
            kotak[posisi].setImageBitmap(potongan[susunan[posisi]]);
            kotak[terpilih].setAlpha(1f);
            terpilih = -1;
            if (sudahUrut()) {
                selesai = true;
                tvInfo.setText("Gambar selesai!");
            }
        }
    }

    /**
     * True only when every box i holds piece i.
     */
    private boolean sudahUrut() {
        for (int i = 0; i < 9; i++) {
            if (susunan[i] != i) {
                return false;
            }
        }
        return true;
    }
}
