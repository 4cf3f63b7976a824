/*
 * Drives the picture puzzle end to end under Robolectric: it taps the menu button in MainActivity,
 * starts SusunGambarMain from the captured intent, and then reads the game's susunan array (which
 * piece sits in each of the nine cells) and potongan array (the piece bitmaps) after each tap. The
 * single test runs its steps in order: the shuffled start, deselecting, one swap, solving, and
 * taps after solving. cekGambar runs between steps to match every cell's image to that state.
 */
package com.evlatec.edukasianakcerdas.susungambar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlatec.edukasianakcerdas.MainActivity;
import com.evlatec.edukasianakcerdas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SusunGambarMainTest {
    /**
     * Index i here is the cell index used in susunan, so kotak[i] is cell i.
     */
    static final int[] ID_KOTAK = {R.id.potongan1, R.id.potongan2, R.id.potongan3,
            R.id.potongan4, R.id.potongan5, R.id.potongan6,
            R.id.potongan7, R.id.potongan8, R.id.potongan9};
    static final int[] URUT = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    SusunGambarMain game;
    ImageView[] kotak = new ImageView[9];

    @Test
    public void potonganAcakDitukarSampaiGambarSelesai() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSusunGambar).performClick();
        // Robolectric records the started intent instead of launching it, and the game is then
        // built from that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SusunGambarMain.class.getName(), intent.getComponent().getClassName());
        game = Robolectric.buildActivity(SusunGambarMain.class, intent).setup().get();
        TextView tvInfo = game.findViewById(R.id.tvInfo);
        for (int i = 0; i < 9; i++) kotak[i] = game.findViewById(ID_KOTAK[i]);

        // nine different 100x100 pieces, shuffled, never in order
        int[] urutan = game.susunan.clone();
        // Sorting a copy and matching it against 0..8 proves susunan is a permutation, with each
        // piece placed exactly once.
        Arrays.sort(urutan);
        assertArrayEquals(URUT, urutan);
        assertFalse(Arrays.equals(URUT, game.susunan));
        assertEquals(9, Arrays.stream(game.potongan).distinct().count());
        assertEquals(100, game.potongan[0].getWidth());
        assertEquals(100, game.potongan[8].getHeight());
        cekGambar();

        // a second tap on the selected piece unselects it
        int[] awal = game.susunan.clone();
        kotak[0].performClick();
        // Half alpha marks the selected cell.
        assertEquals(0.5f, kotak[0].getAlpha(), 0.01f);
        kotak[0].performClick();
        assertEquals(1f, kotak[0].getAlpha(), 0.01f);
        assertArrayEquals(awal, game.susunan);

        // two taps swap two pieces
        kotak[0].performClick();
        kotak[4].performClick();
        assertEquals(awal[4], game.susunan[0]);
        assertEquals(awal[0], game.susunan[4]);
        assertEquals(1f, kotak[0].getAlpha(), 0.01f);
        cekGambar();

        // put every piece in place
        for (int i = 0; i < 9; i++) {
            // Cells before i already hold their pieces, so piece i sits at some j after i. For
            // example, susunan {2,0,1,...} at i=0 finds j=1, and tapping cell 0 then cell 1 swaps
            // it to {0,2,1,...}.
            if (game.susunan[i] == i) continue;
            assertNotEquals("Gambar selesai!", tvInfo.getText().toString());
            int j = 0;
            while (game.susunan[j] != i) j++;
            kotak[i].performClick();
            kotak[j].performClick();
        }
        assertArrayEquals(URUT, game.susunan);
        cekGambar();
        assertEquals("Gambar selesai!", tvInfo.getText().toString());

        // taps after that change nothing
        kotak[1].performClick();
        kotak[2].performClick();
        assertArrayEquals(URUT, game.susunan);
        // Full alpha shows that the tap after solving did not select the cell.
        assertEquals(1f, kotak[1].getAlpha(), 0.01f);
    }

    // each cell shows the piece its state says
    void cekGambar() {
        for (int i = 0; i < 9; i++) {
            // assertSame demands the very Bitmap object from potongan, not an equal copy.
            assertSame(game.potongan[game.susunan[i]],
                    ((BitmapDrawable) kotak[i].getDrawable()).getBitmap());
        }
    }
}
