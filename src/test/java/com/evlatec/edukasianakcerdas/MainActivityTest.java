/*
 * Robolectric tests of the main-menu flow. The launcher intent resolves to the splash, which
 * finishes and starts MainActivity; each menu button opens its screen; the back key shows an exit
 * dialog whose buttons stay, rate, search or quit; and the options menu opens the privacy and
 * about screens with their string content. Each test builds its own MainActivity and reads the
 * started intents from the activity's shadow.
 */
package com.evlatec.edukasianakcerdas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlatec.edukasianakcerdas.gamememori.uimemori.MemoryGameActivity;
import com.evlatec.edukasianakcerdas.inggris.MainInggrisActivity;
import com.evlatec.edukasianakcerdas.menggambar.MarkersActivity;
import com.evlatec.edukasianakcerdas.menu.MenuMenulisActivity;
import com.evlatec.edukasianakcerdas.menu.MenuPilihAngka;
import com.evlatec.edukasianakcerdas.menu.MenuPilihBentuk;
import com.evlatec.edukasianakcerdas.menu.MenuPilihBuah;
import com.evlatec.edukasianakcerdas.menu.MenuPilihHewan;
import com.evlatec.edukasianakcerdas.menu.MenuPilihHuruf;
import com.evlatec.edukasianakcerdas.menu.MenuPilihKendaraan;
import com.evlatec.edukasianakcerdas.menu.MenuPilihMusik;
import com.evlatec.edukasianakcerdas.menu.MenuPilihRumah;
import com.evlatec.edukasianakcerdas.menu.MenuPilihWarna;
import com.evlatec.edukasianakcerdas.susungambar.SusunGambarMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The README's start command: the launcher intent, the splash, then the main menu. */
    @Test
    public void startMembukaMenuUtama() throws Exception {
        // Asks Robolectric's package manager for the app's launcher intent, so the test follows
        // the launcher activity declared by the app rather than naming the class directly.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evlatec.edukasianakcerdas");
        Class<? extends Activity> kelas = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        assertEquals(SplashScreenActivity.class, kelas);
        // setup drives create, start and resume, so whatever the splash schedules in those steps
        // is already pending.
        Activity splash = Robolectric.buildActivity(kelas, launcher).setup().get();

        // Waits 3.6 s of real time and then runs the main looper's pending work, giving the
        // splash's timed switch to the main menu time to happen.
        Thread.sleep(3600);
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main menu runs with its action bar hidden.
        assertFalse(main.getSupportActionBar().isShowing());
        LinearLayout menu = main.findViewById(R.id.llButtonUtama);
        // The app name and button labels are only printed for inspection; nothing here is
        // asserted.
        System.out.println("Menu utama terbuka: " + main.getString(R.string.app_name));
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof TextView) {
                System.out.println("  [" + ((TextView) menu.getChildAt(i)).getText() + "]");
            }
        }
    }

    @Test
    public void tombolMenuMembukaLayarnya() {
        // tombol[i] must stay aligned with layar[i]; both hold 15 entries.
        int[] tombol = {R.id.BtnAngka, R.id.BtnHuruf, R.id.BtnWarna, R.id.BtnBuah, R.id.BtnHewan,
                R.id.btnBentuk, R.id.btnMusik, R.id.btnKendaraan, R.id.btnRumah, R.id.btnInggris,
                R.id.btnSuaraHewan, R.id.btnMenuMenulis, R.id.btnMenuMemori, R.id.btnMewarnai,
                R.id.btnSusunGambar};
        Class<?>[] layar = {MenuPilihAngka.class, MenuPilihHuruf.class, MenuPilihWarna.class,
                MenuPilihBuah.class, MenuPilihHewan.class, MenuPilihBentuk.class, MenuPilihMusik.class,
                MenuPilihKendaraan.class, MenuPilihRumah.class, MainInggrisActivity.class,
                SuaraHewanActivity.class, MenuMenulisActivity.class, MemoryGameActivity.class,
                MarkersActivity.class, SusunGambarMain.class};
        for (int i = 0; i < tombol.length; i++) {
            // A fresh activity for each button means the one started intent checked below can only
            // come from that click.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(tombol[i]).performClick();
            assertEquals(layar[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Sends a back key-down straight to onKeyDown and returns the newest dialog, which must be
     * showing.
     */
    private Dialog tekanKembali(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void dialogKeluar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog dialog = tekanKembali(main);
        // "Main lagi" only dismisses the dialog: the activity keeps running and starts nothing.
        dialog.findViewById(R.id.btnMainLagi).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Rating opens an ACTION_VIEW market URI for this package.
        tekanKembali(main).findViewById(R.id.btnBeriRating).performClick();
        Intent rating = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals("market://details?id=com.evlatec.edukasianakcerdas", rating.getDataString());

        tekanKembali(main).findViewById(R.id.btnAplikasiLainnya).performClick();
        // Only the publisher-search prefix is fixed; the rest of the query is not checked.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));

        dialog = tekanKembali(main);
        // Keluar dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.btnKeluar).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuPilihanKebijakanDanTentang() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // RoboMenu lets the test call onCreateOptionsMenu and onOptionsItemSelected directly,
        // without a real toolbar.
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        MenuItem kebijakan = menu.findItem(R.id.action_kebijakan);
        assertEquals("Kebijakan Privasi", kebijakan.getTitle().toString());

        assertTrue(main.onOptionsItemSelected(kebijakan));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The privacy screen is built from the intent the menu item actually started, so it
        // receives the same extras the app sends.
        KebijakanPrivasiActivity privasi = Robolectric
                .buildActivity(KebijakanPrivasiActivity.class, intent).setup().get();
        LinearLayout isi = privasi.findViewById(R.id.llKebijakan);
        // The WebView is taken as the last child of llKebijakan, and the data last passed to its
        // loadData must equal the kebijakan_privasi string.
        WebView web = (WebView) isi.getChildAt(isi.getChildCount() - 1);
        assertEquals(privasi.getString(R.string.kebijakan_privasi), shadowOf(web).getLastLoadData().data);

        MenuItem tentang = menu.findItem(R.id.action_tentang);
        assertEquals("Tentang", tentang.getTitle().toString());
        assertTrue(main.onOptionsItemSelected(tentang));
        intent = shadowOf(main).getNextStartedActivity();
        TentangActivity layarTentang = Robolectric.buildActivity(TentangActivity.class, intent).setup().get();
        // The about screen must show the tentang string unchanged in tvTentang.
        assertEquals(layarTentang.getString(R.string.tentang),
                ((TextView) layarTentang.findViewById(R.id.tvTentang)).getText().toString());
    }
}
