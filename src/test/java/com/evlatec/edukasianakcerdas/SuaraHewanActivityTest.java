/*
 * Tests the animal-sound player opened from the main menu. Each animal shows its name and picture
 * and plays its own raw sound, and play/pause toggles playback and the icon. Prev and Next stop at
 * indices 0 and 19, while a finished sound moves on to the next animal and wraps from the last to
 * the first. Every MediaPlayer created is recorded, and the newest one is checked.
 */
package com.evlatec.edukasianakcerdas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuaraHewanActivityTest {
    private final List<MediaPlayer> pemutar = new ArrayList<>();
    private SuaraHewanActivity layar;

    @Before
    public void setUp() {
        // Giving every source a 1000 ms duration lets ShadowMediaPlayer prepare and play it; the
        // create listener keeps players in creation order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> pemutar.add(player));
    }

    /**
     * The newest player is taken to be the one for the animal now shown.
     */
    private MediaPlayer terakhir() {
        return pemutar.get(pemutar.size() - 1);
    }

    /**
     * The animal picture is read from imgHewan's background, while other images such as playpause
     * are read from their drawable.
     */
    private int gambar(int id) {
        ImageView view = layar.findViewById(id);
        return shadowOf(id == R.id.imgHewan ? view.getBackground() : view.getDrawable()).getCreatedFromResId();
    }

    private void assertHewan(int index, String nama) {
        assertEquals(nama, ((TextView) layar.findViewById(R.id.tvNamaHewan)).getText().toString());
        assertEquals(SuaraHewanActivity.gambarList[index], gambar(R.id.imgHewan));
        // The raw name uses a 1-based number: index 0 gives suara_hewan1, index 19 gives
        // suara_hewan20.
        int suara = layar.getResources().getIdentifier("suara_hewan" + (index + 1), "raw", layar.getPackageName());
        assertEquals(suara, shadowOf(terakhir()).getSourceResId());
        assertTrue(terakhir().isPlaying());
        // While a sound plays, the button shows the pause icon.
        assertEquals(R.drawable.pause_btn, gambar(R.id.playpause));
    }

    @Test
    public void pemutarSuaraHewan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSuaraHewan).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        layar = Robolectric.buildActivity(SuaraHewanActivity.class, intent).setup().get();
        assertHewan(0, "KUCING");

        layar.findViewById(R.id.playpause).performClick();
        assertFalse(terakhir().isPlaying());
        assertEquals(R.drawable.play_btn, gambar(R.id.playpause));
        layar.findViewById(R.id.playpause).performClick();
        assertHewan(0, "KUCING");

        // Prev on the first animal stays on KUCING and replays it.
        layar.findViewById(R.id.btnPrev).performClick();
        assertHewan(0, "KUCING");
        for (int i = 1; i < 20; i++) {
            layar.findViewById(R.id.btnNext).performClick();
            assertHewan(i, SuaraHewanActivity.namaHewanList[i]);
        }
        assertEquals("ANGSA", SuaraHewanActivity.namaHewanList[19]);
        // Next on the last animal, index 19, stays there.
        layar.findViewById(R.id.btnNext).performClick();
        assertHewan(19, "ANGSA");
        layar.findViewById(R.id.btnPrev).performClick();
        assertHewan(18, "BURUNG MERAK");

        // Starting from index 18, each completion moves one step on: 18 to 19, then wraps to 0,
        // then goes to 1.
        shadowOf(terakhir()).invokeCompletionListener();
        assertHewan(19, "ANGSA");
        shadowOf(terakhir()).invokeCompletionListener();
        assertHewan(0, "KUCING");
        shadowOf(terakhir()).invokeCompletionListener();
        assertHewan(1, "SAPI");
    }
}
