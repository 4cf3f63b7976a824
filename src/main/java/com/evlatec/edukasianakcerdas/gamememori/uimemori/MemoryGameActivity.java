/*
 * Runs a 12-card matching game that uses six fruit pictures, each placed on two cards. onCreate
 * binds the card views and their click listeners, then setGame deals shuffled pairs into
 * gambarKartu and turns every card face down. Each tap reaches bukaKartu, which either remembers
 * the card as the first of a turn or compares it with that first card. A mismatch sets menunggu,
 * which blocks taps until a one-second Handler callback turns both cards back, and onDestroy drops
 * that pending callback.
 */
package com.evlatec.edukasianakcerdas.gamememori.uimemori;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlatec.edukasianakcerdas.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemoryGameActivity extends Activity {
    /**
     * Back colour of a face-down card; tutupKartu paints it after removing the picture.
     */
    static final int WARNA_BELAKANG = Color.parseColor("#FF9800");

    int[] gambarBuah = {R.drawable.b_apel, R.drawable.b_jeruk, R.drawable.b_pisang,
            R.drawable.b_mangga, R.drawable.b_anggur, R.drawable.b_melon};
    int[] idKartu = {R.id.kartu1, R.id.kartu2, R.id.kartu3, R.id.kartu4, R.id.kartu5, R.id.kartu6,
            R.id.kartu7, R.id.kartu8, R.id.kartu9, R.id.kartu10, R.id.kartu11, R.id.kartu12};

    /**
     * kartu, gambarKartu and terbuka are parallel arrays indexed 0..11 in the order of idKartu.
     */
    ImageView[] kartu = new ImageView[12];
    int[] gambarKartu = new int[12];
    boolean[] terbuka = new boolean[12];
    /**
     * -1 means no card is waiting for its partner in the current turn.
     */
    int kartuPertama = -1;
    /**
     * True while a mismatched pair is still shown; bukaKartu ignores every tap until the delayed
     * callback clears it.
     */
    boolean menunggu = false;
    /**
     * Counts turns, meaning each second card opened, whether or not it matched.
     */
    int percobaan = 0;
    /**
     * Matched pairs; reaching 6 means all 12 cards are matched.
     */
    int pasangan = 0;

    TextView tvPercobaan;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_game);

        final Animation animclick = AnimationUtils.loadAnimation(this, R.anim.click_animation);
        tvPercobaan = findViewById(R.id.tvPercobaan);

        for (int i = 0; i < 12; i++) {
            // The index is copied to a final local so each listener keeps its own card position.
            final int posisi = i;
            kartu[i] = findViewById(idKartu[i]);
            kartu[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animclick);
                    bukaKartu(posisi);
                }
            });
        }

        // setGame must run after kartu and tvPercobaan are bound, because tutupKartu and setText
        // use them.
        setGame();
    }

    /**
     * Adds each of the six picture ids twice, giving 12 entries, and shuffles them, so every
     * picture lies on exactly two cards.
     */
    private void setGame() {
        List<Integer> acak = new ArrayList<>();
        for (int gambar : gambarBuah) {
            acak.add(gambar);
            acak.add(gambar);
        }
        Collections.shuffle(acak);
        for (int i = 0; i < 12; i++) {
            gambarKartu[i] = acak.get(i);
            tutupKartu(i);
        }
        tvPercobaan.setText("Percobaan: " + percobaan);
    }

    private void tutupKartu(int i) {
        terbuka[i] = false;
        kartu[i].setImageDrawable(null);
        kartu[i].setBackgroundColor(WARNA_BELAKANG);
    }

    private void bukaKartu(int i) {
        // An open card cannot be opened again, so a card never matches itself and matched cards
        // stay inert.
        if (menunggu || terbuka[i]) {
            return;
        }
        terbuka[i] = true;
        kartu[i].setBackgroundColor(Color.WHITE);
        kartu[i].setImageResource(gambarKartu[i]);

        if (kartuPertama == -1) {
            kartuPertama = i;
            return;
        }

        // The indices are copied into finals for the delayed Runnable, and kartuPertama is reset
        // so the next tap starts a new turn.
        final int pertama = kartuPertama;
        final int kedua = i;
        kartuPertama = -1;
        percobaan++;
        tvPercobaan.setText("Percobaan: " + percobaan);

        // On a match both cards keep terbuka true, so later taps on them return early.
        if (gambarKartu[pertama] == gambarKartu[kedua]) {
            pasangan++;
            if (pasangan == 6) {
                tvPercobaan.setText("Permainan selesai! Percobaan: " + percobaan);
            }
        } else {
            // menunggu is set before posting, so no third card can be opened during the 1000 ms.
            menunggu = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tutupKartu(pertama);
                    tutupKartu(kedua);
                    menunggu = false;
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks keeps tutupKartu from running on the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
