/*
 * Runs the shared QuizGame script against nine quiz games. Each test passes the game and menu
 * classes, the menu's play button, the answer, leave and score view ids, the question, right and
 * wrong sounds, and the topic's items. play resolves the item names to drawable and raw ids, opens
 * the game through its menu, and hands everything to QuizGame.play.
 */
package com.evlatec.edukasianakcerdas.bermain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evlatec.edukasianakcerdas.QuizGame;
import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.menu.MenuPilihAngka;
import com.evlatec.edukasianakcerdas.menu.MenuPilihBentuk;
import com.evlatec.edukasianakcerdas.menu.MenuPilihBuah;
import com.evlatec.edukasianakcerdas.menu.MenuPilihHewan;
import com.evlatec.edukasianakcerdas.menu.MenuPilihHuruf;
import com.evlatec.edukasianakcerdas.menu.MenuPilihKendaraan;
import com.evlatec.edukasianakcerdas.menu.MenuPilihMusik;
import com.evlatec.edukasianakcerdas.menu.MenuPilihRumah;
import com.evlatec.edukasianakcerdas.menu.MenuPilihWarna;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BermainTest {
    /**
     * Recreated before each test; its constructor installs the MediaPlayer hooks, so it must exist
     * before any game activity is built.
     */
    private QuizGame quiz;

    @Before
    public void setUp() {
        quiz = new QuizGame();
    }

    @Test
    public void angka() {
        // ids order is four answer buttons, the leave Button, then the score TextView, since
        // QuizGame reads ids[4] and ids[5] by position.
        play(BermainAngkaActivity.class, MenuPilihAngka.class, R.id.ImgBtnBermainAngka,
                new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.tvScore},
                R.raw.tanyaangka, R.raw.jawaban_benar, R.raw.jawaban_salah,
                "angka_1=a1 angka_2=a2 angka_3=a3 angka_4=a4 angka_5=a5 angka_6=a6 angka_7=a7 angka_8=a8"
                        + " angka_9=a9 angka_10=a10");
    }

    @Test
    public void bentuk() {
        // Only bgn_pentagon has a sound under another name, bgn_sglima; the other shapes share one
        // name.
        play(BermainBentukActivity.class, MenuPilihBentuk.class, R.id.ImgBtnBermainBentuk,
                new int[] {R.id.buttonBentuk1, R.id.buttonBentuk2, R.id.buttonBentuk3, R.id.buttonBentuk4,
                        R.id.buttonBentuk5, R.id.tvScoreBentuk},
                R.raw.tanyabentuk, R.raw.jawaban_benar, R.raw.jawaban_salah,
                "bgn_segitiga bgn_segipanjang bgn_lingkaran bgn_bujursangkar bgn_bintang bgn_belahketupat"
                        + " bgn_pentagon=bgn_sglima bgn_elips");
    }

    @Test
    public void buah() {
        play(BermainBuahActivity.class, MenuPilihBuah.class, R.id.ImgBtnBermainBuah,
                new int[] {R.id.buttonBuah1, R.id.buttonBuah2, R.id.buttonBuah3, R.id.buttonBuah4,
                        R.id.buttonBuah5, R.id.tvScoreBuah},
                R.raw.tanyabuah, R.raw.jawaban_benar, R.raw.jawaban_salah,
                "b_alpukat b_anggur b_apel b_belimbing b_delima b_durian b_jambu b_jeruk b_mangga b_manggis"
                        + " b_melon b_nanas b_pear b_pepaya b_pisang b_semangka b_strawberry b_salak b_sirsak"
                        + " b_rambutan");
    }

    @Test
    public void hewan() {
        // Each picture hewanX is paired with the sound hewan_X.
        play(BermainHewanActivity.class, MenuPilihHewan.class, R.id.ImgBtnBermainHewan,
                new int[] {R.id.buttonHewan1, R.id.buttonHewan2, R.id.buttonHewan3, R.id.buttonHewan4,
                        R.id.buttonHewan5, R.id.tvScoreHewan},
                R.raw.tanyahewan, R.raw.jawaban_benar, R.raw.jawaban_salah,
                "hewananjing=hewan_anjing hewanayam=hewan_ayam hewanbebek=hewan_bebek"
                        + " hewanberuang=hewan_beruang hewanburung=hewan_burung hewancapung=hewan_capung"
                        + " hewangajah=hewan_gajah hewanharimau=hewan_harimau hewanikan=hewan_ikan"
                        + " hewankambing=hewan_kambing hewankelinci=hewan_kelinci hewankodok=hewan_kodok"
                        + " hewankucing=hewan_kucing hewankuda=hewan_kuda hewankupu=hewan_kupu"
                        + " hewansinga=hewan_singa hewanular=hewan_ular hewanzebra=hewan_zebra"
                        + " hewanjerapah=hewan_jerapah hewansapi=hewan_sapi");
    }

    @Test
    public void huruf() {
        StringBuilder items = new StringBuilder();
        // Builds " huruf_a=hurufa" through " huruf_z=hurufz"; trim removes the leading space so
        // the split yields no empty first name.
        for (char c = 'a'; c <= 'z'; c++) {
            items.append(" huruf_").append(c).append("=huruf").append(c);
        }
        play(BermainHurufActivity.class, MenuPilihHuruf.class, R.id.ImgBtnBermainHuruf,
                new int[] {R.id.buttonHuruf1, R.id.buttonHuruf2, R.id.buttonHuruf3, R.id.buttonHuruf4,
                        R.id.buttonHuruf5, R.id.tvScore},
                R.raw.tanyahuruf, R.raw.jawaban_benar, R.raw.jawaban_salah, items.toString().trim());
    }

    @Test
    public void kendaraan() {
        // Kendaraan uses the _anak variants of the question, right and wrong sounds.
        play(BermainKendaraanActivity.class, MenuPilihKendaraan.class, R.id.ImgBtnBermain,
                new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.tvScore},
                R.raw.tanya_anak, R.raw.jawaban_benar_anak, R.raw.jawaban_salah_anak,
                "kenmobil kenmotor kenbus kentruk kenkeretaapi kenpesawat kenkapal_laut=kenkapallaut kenbajaj"
                        + " kensepeda kenbecak kenheli_kopter=kenhelikopter kendelman");
    }

    @Test
    public void musik() {
        // Musik and rumah share the question yangmana and the right sound yajawabbenar.
        play(BermainMusikActivity.class, MenuPilihMusik.class, R.id.ImgBtnBermain,
                new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.tvScore},
                R.raw.yangmana, R.raw.yajawabbenar, R.raw.jawaban_salah_anak,
                "musik_gitar musik_piano musik_terompet musik_drum musik_biola musik_harmonika musik_angklung"
                        + " musik_seruling musik_gendang musik_harp musik_tamborin");
    }

    @Test
    public void rumah() {
        play(BermainRumahActivity.class, MenuPilihRumah.class, R.id.ImgBtnBermainRumah,
                new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.tvScore},
                R.raw.yangmana, R.raw.yajawabbenar, R.raw.jawaban_salah_anak,
                "rumah_bantal rumah_cermin rumah_kipas_angin rumah_kursi rumah_lampu rumah_lemari rumah_meja"
                        + " rumah_selimut rumah_setrika rumah_sofa rumah_tempat_sampah rumah_tempat_tidur");
    }

    @Test
    public void warna() {
        play(BermainWarnaActivity.class, MenuPilihWarna.class, R.id.ImgBtnBermainWarna,
                new int[] {R.id.buttonWarna1, R.id.buttonWarna2, R.id.buttonWarna3, R.id.buttonWarna4,
                        R.id.buttonWarna5, R.id.tvScoreWarna},
                R.raw.tanya_warna, R.raw.jawaban_benar_anak, R.raw.jawaban_salah_anak,
                "w_merah w_jingga w_kuning w_hijau w_biru w_coklat w_ungu w_hitam w_putih");
    }

    /**
     * Opens the quiz game from its menu's "Bermain" button and plays it. ids: the four answer
     * ImageButtons, the Button that leaves and the score TextView. items: the game's pictures, each as
     * "drawable=raw" (or one name where the picture and its sound share it).
     */
    private void play(Class<? extends Activity> gameClass, Class<? extends Activity> menuClass, int bermainId,
                      int[] ids, int question, int right, int wrong, String items) {
        // Items must be separated by single spaces; a double space would give an empty name and
        // fail its resource lookup.
        String[] names = items.split(" ");
        int[] pictures = new int[names.length];
        int[] sounds = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // item[0] names the drawable and the last element names the raw sound, so
            // "bgn_pentagon=bgn_sglima" gives two names and "w_merah" uses one name for both.
            String[] item = names[i].split("=");
            pictures[i] = resource(item[0], "drawable");
            sounds[i] = resource(item[item.length - 1], "raw");
        }

        // The game is opened through its menu button, so the intent under test is the one the app
        // builds.
        Activity menu = Robolectric.buildActivity(menuClass).setup().get();
        menu.findViewById(bermainId).performClick();
        Intent start = shadowOf(menu).getNextStartedActivity();
        assertEquals(gameClass.getName(), start.getComponent().getClassName());
        // "SKOR " is the prefix before the points; QuizGame expects texts such as "SKOR 10".
        quiz.play(start, menuClass, ids, "SKOR ", question, right, wrong, pictures, sounds);
    }

    /**
     * getIdentifier returns 0 for an unknown name, so the assertion fails with the type and name
     * as its message.
     */
    private static int resource(String name, String type) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, RuntimeEnvironment.getApplication().getPackageName());
        assertNotEquals(type + " " + name, 0, id);
        return id;
    }
}
