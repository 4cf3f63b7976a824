/*
 * Drives the memory card game end to end under Robolectric. The main menu's button must start
 * MemoryGameActivity, and the test then taps its twelve card views while reading the activity's
 * fields directly. A card counts as face up when its ImageView's drawable was built from the
 * card's picture resource, and as face down when it has no drawable. The main looper is idled
 * between steps so that delayed turn-backs run, and the tries text is read after each pair.
 */
package com.evlatec.edukasianakcerdas.gamememori.uimemori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.evlatec.edukasianakcerdas.MainActivity;
import com.evlatec.edukasianakcerdas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameActivityTest {
    /**
     * Set once the activity is built; every helper below reads its card views and arrays.
     */
    private MemoryGameActivity game;

    @Test
    public void pairsStayUpOthersTurnBackAndTheGameEnds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMenuMemori).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MemoryGameActivity.class.getName(), intent.getComponent().getClassName());
        game = Robolectric.buildActivity(MemoryGameActivity.class, intent).setup().get();

        // Each picture in gambarBuah must sit on exactly two of the twelve cards, which is what
        // lets mate() find a single partner.
        for (int fruit : game.gambarBuah) {
            int n = 0;
            for (int i = 0; i < 12; i++) {
                if (game.gambarKartu[i] == fruit) n++;
            }
            assertEquals(2, n);
        }
        for (int i = 0; i < 12; i++) assertFaceDown(i);

        // two different cards: both show, a third tap and a tap on an open card are ignored, then both turn back
        int a = 0;
        int b = 1;
        while (game.gambarKartu[b] == game.gambarKartu[a]) b++;
        int c = b + 1;
        tap(a);
        tap(b);
        assertFaceUp(a);
        assertFaceUp(b);
        assertTries("Percobaan: 1");
        // With two cards already showing, a third card stays down, and tapping an open card again
        // does not count as a try.
        tap(c);
        tap(a);
        assertFaceDown(c);
        assertTries("Percobaan: 1");
        // One second of looper time is enough for the mismatched pair to flip back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFaceDown(a);
        assertFaceDown(b);

        // a matching pair stays up; a face-up card is no second card
        tap(a);
        tap(mate(a));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFaceUp(a);
        assertFaceUp(mate(a));
        assertTries("Percobaan: 2");
        // Tapping b and then the already-open a leaves the count at 2, so a is not taken as b's
        // partner; mate(b) then completes the third try.
        tap(b);
        tap(a);
        assertTries("Percobaan: 2");
        tap(mate(b));
        assertTries("Percobaan: 3");

        // the remaining pairs finish the game
        for (int i = 0; i < 12; i++) {
            if (!game.terbuka[i]) {
                tap(i);
                tap(mate(i));
            }
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (int i = 0; i < 12; i++) assertFaceUp(i);
        assertTries("Permainan selesai! Percobaan: 7");
    }

    private void tap(int i) {
        game.kartu[i].performClick();
    }

    private int mate(int i) {
        for (int j = 0; j < 12; j++) {
            if (j != i && game.gambarKartu[j] == game.gambarKartu[i]) return j;
        }
        throw new AssertionError("no mate for card " + i);
    }

    private void assertFaceUp(int i) {
        ImageView card = game.kartu[i];
        assertEquals(game.gambarKartu[i], shadowOf(card.getDrawable()).getCreatedFromResId());
    }

    private void assertFaceDown(int i) {
        assertNull(game.kartu[i].getDrawable());
    }

    private void assertTries(String text) {
        assertEquals(text, game.tvPercobaan.getText().toString());
    }
}
