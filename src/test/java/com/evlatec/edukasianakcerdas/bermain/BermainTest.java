package com.evlatec.edukasianakcerdas.bermain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.SkorActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BermainTest {
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void angka() {
        play(BermainAngkaActivity.class, MenuPilihAngka.class, R.id.ImgBtnBermainAngka,
                new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.tvScore},
                R.raw.tanyaangka, R.raw.jawaban_benar, R.raw.jawaban_salah,
                "angka_1=a1 angka_2=a2 angka_3=a3 angka_4=a4 angka_5=a5 angka_6=a6 angka_7=a7 angka_8=a8"
                        + " angka_9=a9 angka_10=a10");
    }

    @Test
    public void bentuk() {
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
        play(BermainKendaraanActivity.class, MenuPilihKendaraan.class, R.id.ImgBtnBermain,
                new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.tvScore},
                R.raw.tanya_anak, R.raw.jawaban_benar_anak, R.raw.jawaban_salah_anak,
                "kenmobil kenmotor kenbus kentruk kenkeretaapi kenpesawat kenkapal_laut=kenkapallaut kenbajaj"
                        + " kensepeda kenbecak kenheli_kopter=kenhelikopter kendelman");
    }

    @Test
    public void musik() {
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
     * Plays one quiz game, opened from its menu's "Bermain" button. ids: the four answer ImageButtons, the
     * Button that leaves and the score TextView. items: the game's pictures, each as "drawable=raw" (or one
     * name where the picture and its sound share it).
     */
    private void play(Class<? extends Activity> gameClass, Class<? extends Activity> menuClass, int bermainId,
                      int[] ids, int question, int right, int wrong, String items) {
        Map<Integer, Integer> soundOf = new HashMap<>();
        for (String item : items.split(" ")) {
            String[] names = item.split("=");
            soundOf.put(resource(names[0], "drawable"), resource(names[names.length - 1], "raw"));
        }

        Activity menu = Robolectric.buildActivity(menuClass).setup().get();
        menu.findViewById(bermainId).performClick();
        Intent start = shadowOf(menu).getNextStartedActivity();
        assertEquals(gameClass.getName(), start.getComponent().getClassName());

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(gameClass, start).setup();
        Activity game = controller.get();
        ImageButton[] pictures = new ImageButton[4];
        for (int i = 0; i < 4; i++) {
            pictures[i] = game.findViewById(ids[i]);
        }
        TextView score = game.findViewById(ids[5]);
        assertEquals("SKOR 0", score.getText().toString());

        int answer = round(pictures, soundOf, question);
        tap(pictures[answer], Color.GREEN, right);
        assertEquals("SKOR 10", score.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        answer = round(pictures, soundOf, question);
        tap(pictures[(answer + 1) % 4], Color.RED, wrong);
        assertEquals("SKOR 0", score.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        for (int points = 10; points <= 100; points += 10) {
            answer = round(pictures, soundOf, question);
            tap(pictures[answer], Color.GREEN, right);
            assertEquals("SKOR " + points, score.getText().toString());
            if (points < 100) {
                assertNull(shadowOf(game).peekNextStartedActivity());
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            }
        }
        Intent skor = shadowOf(game).getNextStartedActivity();
        assertEquals(SkorActivity.class.getName(), skor.getComponent().getClassName());
        assertEquals(100, skor.getIntExtra("tf_score", -1));
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(gameClass, start).setup();
        game = controller.get();
        shadowOf((View) game.findViewById(ids[4])).checkedPerformClick();
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals(menuClass.getName(), back.getComponent().getClassName());
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Checks a fresh round and waits out the question; returns the index of the right picture. */
    private int round(ImageButton[] pictures, Map<Integer, Integer> soundOf, int question) {
        MediaPlayer ask = last();
        assertEquals(question, shadowOf(ask).getSourceResId());
        assertTrue(ask.isPlaying());
        Set<Integer> shown = new HashSet<>();
        for (ImageButton picture : pictures) {
            assertFalse(picture.isEnabled());
            assertEquals(Color.TRANSPARENT, ((ColorDrawable) picture.getBackground()).getColor());
            shown.add(shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
        assertEquals(4, shown.size());
        assertTrue(soundOf.keySet().containsAll(shown));

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(ask.isPlaying());
        MediaPlayer say = last();
        assertTrue(say.isPlaying());
        int answer = -1;
        for (int i = 0; i < 4; i++) {
            assertTrue(pictures[i].isEnabled());
            int sound = soundOf.get(shadowOf(pictures[i].getDrawable()).getCreatedFromResId());
            if (sound == shadowOf(say).getSourceResId()) {
                answer = i;
            }
        }
        assertNotEquals("the sound played belongs to none of the pictures", -1, answer);
        return answer;
    }

    private void tap(ImageButton picture, int colour, int sound) {
        shadowOf(picture).checkedPerformClick();
        assertEquals(colour, ((ColorDrawable) picture.getBackground()).getColor());
        assertEquals(sound, shadowOf(last()).getSourceResId());
        assertTrue(last().isPlaying());
    }

    private MediaPlayer last() {
        return players.get(players.size() - 1);
    }

    private static int resource(String name, String type) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, RuntimeEnvironment.getApplication().getPackageName());
        assertNotEquals(type + " " + name, 0, id);
        return id;
    }
}
