/*
 * Exercises the writing and coloring screens under Robolectric, reaching each one through its menu
 * button and drawing on its PapanGambar with synthetic touch gestures. The guide picture is read
 * back as the drawable resource its ImageView was built from. The board is checked through its
 * line count and line colors. In the writing screen, next and previous change the guide, and going
 * forward empties the board. In the coloring screen, the color buttons set the color of the next
 * line, and the clear button removes all lines.
 */
package com.evlatec.edukasianakcerdas.menulis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.MainActivity;
import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.menggambar.MarkersActivity;
import com.evlatec.edukasianakcerdas.menggambar.PapanGambar;
import com.evlatec.edukasianakcerdas.menu.MenuMenulisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenulisDanMewarnaiTest {

    @Test
    public void menulisHuruf() {
        Activity layar = bukaDari(Robolectric.buildActivity(MenuMenulisActivity.class).setup().get(),
                R.id.btnMenulisHuruf, BelajarMenulisActivity.class);
        PapanGambar papan = layar.findViewById(R.id.papanGambar);
        assertEquals(R.drawable.huruf_a, panduan(layar));

        geser(papan);
        assertEquals(1, papan.getJumlahGaris());

        layar.findViewById(R.id.btnNext).performClick();
        assertEquals(R.drawable.huruf_b, panduan(layar));
        assertEquals(0, papan.getJumlahGaris());

        // Two presses back from huruf_b land on huruf_a, so previous stops at the first letter
        // instead of wrapping.
        layar.findViewById(R.id.btnPrev).performClick();
        layar.findViewById(R.id.btnPrev).performClick();
        assertEquals(R.drawable.huruf_a, panduan(layar));
    }

    @Test
    public void menulisAngka() {
        Activity layar = bukaDari(Robolectric.buildActivity(MenuMenulisActivity.class).setup().get(),
                R.id.btnMenulisAngka, BelajarMenulisActivity.class);
        // Each number's guide is looked up by name, from angka_1 to angka_10. The tenth press of
        // next runs past the end, and the guide stays on angka_10.
        for (int i = 1; i <= 10; i++) {
            assertEquals(layar.getResources().getIdentifier("angka_" + i, "drawable", layar.getPackageName()),
                    panduan(layar));
            layar.findViewById(R.id.btnNext).performClick();
        }
        assertEquals(R.drawable.angka_10, panduan(layar));
    }

    @Test
    public void mewarnai() {
        Activity layar = bukaDari(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.btnMewarnai, MarkersActivity.class);
        PapanGambar papan = layar.findViewById(R.id.papanGambar);

        layar.findViewById(R.id.btnMerah).performClick();
        geser(papan);
        layar.findViewById(R.id.btnBiru).performClick();
        geser(papan);
        assertEquals(2, papan.getJumlahGaris());
        assertEquals(Color.RED, papan.getWarnaGaris(0));
        assertEquals(Color.BLUE, papan.getWarnaGaris(1));

        layar.findViewById(R.id.btnHapus).performClick();
        assertEquals(0, papan.getJumlahGaris());
    }

    /**
     * Clicks the button, checks that the started intent targets tujuan, and builds that activity
     * from the intent.
     */
    private static Activity bukaDari(Activity menu, int idTombol, Class<? extends Activity> tujuan) {
        menu.findViewById(idTombol).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(tujuan.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tujuan, intent).setup().get();
    }

    private static int panduan(Activity layar) {
        ImageView img = layar.findViewById(R.id.imgPanduan);
        // The resource id the guide's drawable was created from, as Robolectric records it.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    private static void geser(View papan) {
        // All three events share one down time t, so the board sees one gesture from (10,10) to
        // (120,150); each such gesture adds one line.
        long t = SystemClock.uptimeMillis();
        papan.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        papan.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 80, 0));
        papan.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 150, 0));
    }
}
