/*
 * Checks the nine Indonesian topic menus and their Belajar screens under Robolectric. Each Menu
 * row ties a main-menu button to the menu it opens and to that menu's two buttons and target
 * screens. One test walks every row, starting a fresh activity from the recorded intent at each
 * step. The Belajar tests tap two items on one screen and follow the MediaPlayers it creates.
 * setUp collects those players in creation order after giving every media source a fixed duration.
 */
package com.evlatec.edukasianakcerdas.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.evlatec.edukasianakcerdas.MainActivity;
import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.belajar.BelajarAngkaActivity;
import com.evlatec.edukasianakcerdas.belajar.BelajarBentukActivity;
import com.evlatec.edukasianakcerdas.belajar.BelajarBuahActivity;
import com.evlatec.edukasianakcerdas.belajar.BelajarHewanActivity;
import com.evlatec.edukasianakcerdas.belajar.BelajarHurufActivity;
import com.evlatec.edukasianakcerdas.belajar.BelajarKendaraanActivity;
import com.evlatec.edukasianakcerdas.belajar.BelajarMusikActivity;
import com.evlatec.edukasianakcerdas.belajar.BelajarRumahActivity;
import com.evlatec.edukasianakcerdas.belajar.BelajarWarnaActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainAngkaActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainBentukActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainBuahActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainHewanActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainHurufActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainKendaraanActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainMusikActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainRumahActivity;
import com.evlatec.edukasianakcerdas.bermain.BermainWarnaActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuDanBelajarTest {

    /**
     * One row per topic: the main-menu button, the menu activity it opens, and that menu's Belajar
     * and Bermain button ids with the screens they open.
     */
    private record Menu(int mainButton, Class<? extends Activity> menu, int belajarButton, int bermainButton,
                        Class<?> belajar, Class<?> bermain) {
    }

    private static final Menu[] MENUS = {
            new Menu(R.id.BtnAngka, MenuPilihAngka.class, R.id.ImgBtnBelajarAngka, R.id.ImgBtnBermainAngka,
                    BelajarAngkaActivity.class, BermainAngkaActivity.class),
            new Menu(R.id.BtnHuruf, MenuPilihHuruf.class, R.id.ImgBtnBelajarHuruf, R.id.ImgBtnBermainHuruf,
                    BelajarHurufActivity.class, BermainHurufActivity.class),
            new Menu(R.id.BtnWarna, MenuPilihWarna.class, R.id.ImgBtnBelajarWarna, R.id.ImgBtnBermainWarna,
                    BelajarWarnaActivity.class, BermainWarnaActivity.class),
            new Menu(R.id.BtnBuah, MenuPilihBuah.class, R.id.ImgBtnBelajarBuah, R.id.ImgBtnBermainBuah,
                    BelajarBuahActivity.class, BermainBuahActivity.class),
            new Menu(R.id.BtnHewan, MenuPilihHewan.class, R.id.ImgBtnBelajarHewan, R.id.ImgBtnBermainHewan,
                    BelajarHewanActivity.class, BermainHewanActivity.class),
            new Menu(R.id.btnBentuk, MenuPilihBentuk.class, R.id.ImgBtnBelajarBentuk, R.id.ImgBtnBermainBentuk,
                    BelajarBentukActivity.class, BermainBentukActivity.class),
            new Menu(R.id.btnMusik, MenuPilihMusik.class, R.id.ImgBtnBelajar, R.id.ImgBtnBermain,
                    BelajarMusikActivity.class, BermainMusikActivity.class),
            new Menu(R.id.btnKendaraan, MenuPilihKendaraan.class, R.id.ImgBtnBelajar, R.id.ImgBtnBermain,
                    BelajarKendaraanActivity.class, BermainKendaraanActivity.class),
            new Menu(R.id.btnRumah, MenuPilihRumah.class, R.id.ImgBtnBelajarRumah, R.id.ImgBtnBermainRumah,
                    BelajarRumahActivity.class, BermainRumahActivity.class),
    };

    /**
     * Filled by the create listener in setUp; index 0 is the first player the screen under test
     * makes.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Every source gets a 1000 ms duration and no preparation delay, so a player can be
        // prepared and started at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each MediaPlayer as it is created, which is how tapTwoItems reaches players the
        // screen keeps to itself.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void menusOpenBelajarAndBermainAndBackReturnsToMainMenu() {
        for (Menu m : MENUS) {
            Intent toMenu = tap(open(MainActivity.class), m.mainButton());
            assertOpens(m.menu(), toMenu);
            // A new menu activity is started from the same intent for each button, so each tap's
            // started intent is the only one read from that screen.
            assertOpens(m.belajar(), tap(start(m.menu(), toMenu), m.belajarButton()));
            assertOpens(m.bermain(), tap(start(m.menu(), toMenu), m.bermainButton()));
            Activity menu = start(m.menu(), toMenu);
            // onKeyDown is called directly with only a key-down, so the return to MainActivity
            // must come from the menu's own handling of that call.
            menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertOpens(MainActivity.class, shadowOf(menu).getNextStartedActivity());
        }
    }

    @Test
    public void belajarAngkaPlaysEachNumbersSound() {
        tapTwoItems(BelajarAngkaActivity.class, R.id.BtnAngka0, R.raw.a0, R.id.BtnAngka7, R.raw.a7);
    }

    @Test
    public void belajarHurufPlaysEachLettersSound() {
        tapTwoItems(BelajarHurufActivity.class, R.id.Btn_B, R.raw.hurufb, R.id.Btn_Z, R.raw.hurufz);
    }

    @Test
    public void belajarWarnaPlaysEachColoursSound() {
        tapTwoItems(BelajarWarnaActivity.class, R.id.imgWarnaMerah, R.raw.w_merah, R.id.ImgWarnaAbuAbu, R.raw.w_abu_abu);
    }

    @Test
    public void belajarBuahPlaysEachFruitsSound() {
        tapTwoItems(BelajarBuahActivity.class, R.id.ImgBuahApel, R.raw.b_apel, R.id.ImgBuahStawberry, R.raw.b_strawberry);
    }

    @Test
    public void belajarHewanPlaysEachAnimalsSound() {
        tapTwoItems(BelajarHewanActivity.class, R.id.ImgHewanKucing, R.raw.hewan_kucing, R.id.ImgHewankatak, R.raw.hewan_kodok);
    }

    @Test
    public void belajarBentukPlaysEachShapesSound() {
        tapTwoItems(BelajarBentukActivity.class, R.id.imgBentukSegitiga, R.raw.bgn_segitiga, R.id.ImgBentukSegiLima, R.raw.bgn_sglima);
    }

    @Test
    public void belajarMusikPlaysEachInstrumentsSound() {
        tapTwoItems(BelajarMusikActivity.class, R.id.BtnGitar, R.raw.musik_gitar, R.id.BtnTamborin, R.raw.musik_tamborin);
    }

    @Test
    public void belajarKendaraanPlaysEachVehiclesSound() {
        tapTwoItems(BelajarKendaraanActivity.class, R.id.BtnMobil, R.raw.kenmobil, R.id.BtnHeliKopter, R.raw.kenhelikopter);
    }

    @Test
    public void belajarRumahPlaysEachThingsSound() {
        tapTwoItems(BelajarRumahActivity.class, R.id.btnRumahBantal, R.raw.rumah_bantal, R.id.btnRumaMeja, R.raw.rumah_meja);
    }

    /** Opens the screen as its menu does, taps two items, checks each plays its own sound and the first is released. */
    private void tapTwoItems(Class<? extends Activity> screen, int item1, int sound1, int item2, int sound2) {
        Activity activity = open(screen);
        activity.findViewById(item1).performClick();
        // Exactly one player exists after the first tap, so opening the screen must create none.
        assertEquals(1, players.size());
        assertPlays(sound1, players.get(0));

        activity.findViewById(item2).performClick();
        assertEquals(2, players.size());
        // END is Robolectric's state after release(), so the second tap releases the first player
        // before playing the second.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertPlays(sound2, players.get(1));
    }

    private static void assertPlays(int sound, MediaPlayer player) {
        assertEquals(sound, shadowOf(player).getSourceResId());
        // True only if the screen started the player after creating it.
        assertTrue(player.isPlaying());
    }

    private static void assertOpens(Class<?> expected, Intent started) {
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    /** Starts the activity with the plain intent the app sends it. */
    private static Activity open(Class<? extends Activity> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    private static Activity start(Class<? extends Activity> activity, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are ready.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static Intent tap(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Returns the intent the tap started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }
}
