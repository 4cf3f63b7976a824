/*
 * Walks the English section of the app under Robolectric, from the main menu through the six topic
 * menus to each topic's Learn and Play screens. Each screen is reached by clicking its button on
 * the previous screen and then building the started intent, so every test checks navigation as
 * well as the screen it ends on. The topic constants index four parallel arrays: the menu button,
 * the menu activity, and that topic's Learn and Play activities. Learn tests check through a
 * QuizGame which sound a tap leaves playing. Play tests hand the game's intent, view ids, pictures
 * and sounds to that same helper.
 */
package com.evlatec.edukasianakcerdas.inggris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.evlatec.edukasianakcerdas.MainActivity;
import com.evlatec.edukasianakcerdas.QuizGame;
import com.evlatec.edukasianakcerdas.R;
import com.evlatec.edukasianakcerdas.inggris.learning.LearnAlphabetActivity;
import com.evlatec.edukasianakcerdas.inggris.learning.LearnAnimalActivity;
import com.evlatec.edukasianakcerdas.inggris.learning.LearnFruitActivity;
import com.evlatec.edukasianakcerdas.inggris.learning.LearnHomeActivity;
import com.evlatec.edukasianakcerdas.inggris.learning.LearnMusicActivity;
import com.evlatec.edukasianakcerdas.inggris.learning.LearnNumberActivity;
import com.evlatec.edukasianakcerdas.inggris.playing.PlayAlphabetActivity;
import com.evlatec.edukasianakcerdas.inggris.playing.PlayAnimalActivity;
import com.evlatec.edukasianakcerdas.inggris.playing.PlayFruitActivity;
import com.evlatec.edukasianakcerdas.inggris.playing.PlayHomeActivity;
import com.evlatec.edukasianakcerdas.inggris.playing.PlayMusicActivity;
import com.evlatec.edukasianakcerdas.inggris.playing.PlayNumberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InggrisTest {

    /**
     * Topic indexes; each must match the position of its entries in TOPICS, MENUS, LEARN and PLAY.
     */
    private static final int NUMBER = 0, ALPHABET = 1, FRUIT = 2, ANIMAL = 3, MUSIC = 4, HOME = 5;
    private static final int[] TOPICS = {R.id.BtnAngka, R.id.BtnHuruf, R.id.BtnBuah,
            R.id.BtnHewan, R.id.btnMusik, R.id.btnRumah};
    private static final Class<?>[] MENUS = {MenuNumberActivity.class, MenuAlphabetActivity.class,
            MenuFruitActivity.class, MenuAnimalActivity.class, MenuMusicActivity.class,
            MenuHomeActivity.class};
    private static final Class<?>[] LEARN = {LearnNumberActivity.class, LearnAlphabetActivity.class,
            LearnFruitActivity.class, LearnAnimalActivity.class, LearnMusicActivity.class,
            LearnHomeActivity.class};
    private static final Class<?>[] PLAY = {PlayNumberActivity.class, PlayAlphabetActivity.class,
            PlayFruitActivity.class, PlayAnimalActivity.class, PlayMusicActivity.class,
            PlayHomeActivity.class};
    /**
     * The five answer buttons shared by every game except the alphabet one, which has its own ids.
     */
    private static final int[] GAME_BUTTONS = {R.id.button1, R.id.button2, R.id.button3,
            R.id.button4, R.id.button5};

    private QuizGame quiz;

    /**
     * A new QuizGame is created for each test; learn() reads what it reports, and play() passes
     * the game to it.
     */
    @Before
    public void setUp() {
        quiz = new QuizGame();
    }

    @Test
    public void mainMenuOpensTheSixTopicMenusAndBackClosesIt() {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent inggris = click(main, R.id.btnInggris, MainInggrisActivity.class);
        // Each topic gets a freshly built English screen from the same intent, because a click
        // only records the started intent and leaves the screen as it was.
        for (int i = 0; i < TOPICS.length; i++) {
            click(open(inggris), TOPICS[i], MENUS[i]);
        }
        Activity english = open(inggris);
        // A back press finishes the English screen without starting anything, unlike the topic
        // menus below, which start MainInggrisActivity.
        pressBack(english);
        assertTrue(english.isFinishing());
        assertNull(shadowOf(english).getNextStartedActivity());
    }

    @Test
    public void topicMenusOpenLearnAndPlayAndGoBack() {
        for (int i = 0; i < TOPICS.length; i++) {
            Intent menu = topicMenu(i);
            Activity screen = open(menu);
            // Both buttons are clicked on one screen; click() takes each recorded intent right
            // after its tap, so the two checks don't mix.
            click(screen, R.id.ImgBtnBelajar, LEARN[i]);
            click(screen, R.id.ImgBtnBermain, PLAY[i]);

            // A fresh menu screen is built for the back press so the earlier clicks cannot affect
            // it.
            screen = open(menu);
            pressBack(screen);
            assertEquals(MainInggrisActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void learnAlphabetPlaysEachLetter() {
        // Each learn test taps two buttons and names the raw sound each should play; for letters,
        // C goes with letter_3 and Z with letter_26.
        learn(ALPHABET, R.id.Btn_C, R.raw.letter_3, R.id.Btn_Z, R.raw.letter_26);
    }

    @Test
    public void learnNumberPlaysEachNumber() {
        learn(NUMBER, R.id.BtnAngka2, R.raw.number_2, R.id.BtnAngka10, R.raw.number_10);
    }

    @Test
    public void learnFruitPlaysEachFruit() {
        learn(FRUIT, R.id.BtnNomor1, R.raw.fruit_1, R.id.BtnNomor12, R.raw.fruit_12);
    }

    @Test
    public void learnAnimalPlaysEachAnimal() {
        learn(ANIMAL, R.id.BtnNomor3, R.raw.hewan_3, R.id.BtnNomor11, R.raw.hewan_11);
    }

    @Test
    public void learnMusicPlaysEachInstrument() {
        learn(MUSIC, R.id.BtnNomor1, R.raw.music_1, R.id.BtnNomor10, R.raw.music_10);
    }

    @Test
    public void learnHomePlaysEachThing() {
        learn(HOME, R.id.BtnNomor5, R.raw.home_5, R.id.BtnNomor12, R.raw.home_12);
    }

    @Test
    public void playAlphabet() {
        // Pictures and sounds are parallel arrays: the picture at index i goes with the sound at
        // the same index, from huruf_a with letter_1 up to huruf_z with letter_26.
        int[] pictures = {R.drawable.huruf_a, R.drawable.huruf_b, R.drawable.huruf_c,
                R.drawable.huruf_d, R.drawable.huruf_e, R.drawable.huruf_f, R.drawable.huruf_g,
                R.drawable.huruf_h, R.drawable.huruf_i, R.drawable.huruf_j, R.drawable.huruf_k,
                R.drawable.huruf_l, R.drawable.huruf_m, R.drawable.huruf_n, R.drawable.huruf_o,
                R.drawable.huruf_p, R.drawable.huruf_q, R.drawable.huruf_r, R.drawable.huruf_s,
                R.drawable.huruf_t, R.drawable.huruf_u, R.drawable.huruf_v, R.drawable.huruf_w,
                R.drawable.huruf_x, R.drawable.huruf_y, R.drawable.huruf_z};
        int[] sounds = {R.raw.letter_1, R.raw.letter_2, R.raw.letter_3, R.raw.letter_4,
                R.raw.letter_5, R.raw.letter_6, R.raw.letter_7, R.raw.letter_8, R.raw.letter_9,
                R.raw.letter_10, R.raw.letter_11, R.raw.letter_12, R.raw.letter_13, R.raw.letter_14,
                R.raw.letter_15, R.raw.letter_16, R.raw.letter_17, R.raw.letter_18, R.raw.letter_19,
                R.raw.letter_20, R.raw.letter_21, R.raw.letter_22, R.raw.letter_23, R.raw.letter_24,
                R.raw.letter_25, R.raw.letter_26};
        int[] buttons = {R.id.buttonHuruf1, R.id.buttonHuruf2, R.id.buttonHuruf3,
                R.id.buttonHuruf4, R.id.buttonHuruf5};
        // The alphabet game uses its own five answer buttons instead of GAME_BUTTONS.
        play(ALPHABET, buttons, "Quiz Alphabet Score ", pictures, sounds);
    }

    @Test
    public void playNumber() {
        int[] pictures = {R.drawable.angka_1, R.drawable.angka_2, R.drawable.angka_3,
                R.drawable.angka_4, R.drawable.angka_5, R.drawable.angka_6, R.drawable.angka_7,
                R.drawable.angka_8, R.drawable.angka_9, R.drawable.angka_10};
        int[] sounds = {R.raw.number_1, R.raw.number_2, R.raw.number_3, R.raw.number_4,
                R.raw.number_5, R.raw.number_6, R.raw.number_7, R.raw.number_8, R.raw.number_9,
                R.raw.number_10};
        play(NUMBER, GAME_BUTTONS, "Quiz Number Score ", pictures, sounds);
    }

    @Test
    public void playFruit() {
        int[] pictures = {R.drawable.eng_apel, R.drawable.eng_pisang, R.drawable.eng_jeruk,
                R.drawable.eng_lemon, R.drawable.eng_pear, R.drawable.eng_anggur,
                R.drawable.eng_alpukat, R.drawable.eng_cherry, R.drawable.eng_kelapa,
                R.drawable.eng_mangga, R.drawable.eng_peach, R.drawable.eng_nanas};
        int[] sounds = {R.raw.fruit_1, R.raw.fruit_2, R.raw.fruit_3, R.raw.fruit_4, R.raw.fruit_5,
                R.raw.fruit_6, R.raw.fruit_7, R.raw.fruit_8, R.raw.fruit_9, R.raw.fruit_10,
                R.raw.fruit_11, R.raw.fruit_12};
        play(FRUIT, GAME_BUTTONS, "Quiz Fruit Score ", pictures, sounds);
    }

    @Test
    public void playAnimal() {
        int[] pictures = {R.drawable.eng_hewanberuang, R.drawable.eng_hewansapi,
                R.drawable.eng_hewananjing, R.drawable.eng_hewankatak, R.drawable.eng_hewankuda,
                R.drawable.eng_hewansinga, R.drawable.eng_hewantikus, R.drawable.eng_hewankelinci,
                R.drawable.eng_hewanharimau, R.drawable.eng_hewanzebra, R.drawable.eng_hewankucing,
                R.drawable.eng_hewanmonyet};
        int[] sounds = {R.raw.hewan_1, R.raw.hewan_2, R.raw.hewan_3, R.raw.hewan_4, R.raw.hewan_5,
                R.raw.hewan_6, R.raw.hewan_7, R.raw.hewan_8, R.raw.hewan_9, R.raw.hewan_10,
                R.raw.hewan_11, R.raw.hewan_12};
        play(ANIMAL, GAME_BUTTONS, "Quiz Animal Score ", pictures, sounds);
    }

    @Test
    public void playMusic() {
        int[] pictures = {R.drawable.eng_algitar, R.drawable.eng_dram, R.drawable.eng_piano,
                R.drawable.eng_biola, R.drawable.eng_terompet, R.drawable.eng_harpa,
                R.drawable.eng_suling, R.drawable.eng_harmonika, R.drawable.eng_saxophone,
                R.drawable.eng_accordion};
        int[] sounds = {R.raw.music_1, R.raw.music_2, R.raw.music_3, R.raw.music_4, R.raw.music_5,
                R.raw.music_6, R.raw.music_7, R.raw.music_8, R.raw.music_9, R.raw.music_10};
        play(MUSIC, GAME_BUTTONS, "Quiz Music Score ", pictures, sounds);
    }

    @Test
    public void playHome() {
        int[] pictures = {R.drawable.eng_bantal, R.drawable.eng_tempattidur,
                R.drawable.eng_kipasangin, R.drawable.eng_kursi, R.drawable.eng_meja,
                R.drawable.eng_lemari, R.drawable.eng_sofa, R.drawable.eng_lampu,
                R.drawable.eng_selimut, R.drawable.eng_tempatsampah, R.drawable.eng_setrika,
                R.drawable.eng_cermin};
        int[] sounds = {R.raw.home_1, R.raw.home_2, R.raw.home_3, R.raw.home_4, R.raw.home_5,
                R.raw.home_6, R.raw.home_7, R.raw.home_8, R.raw.home_9, R.raw.home_10,
                R.raw.home_11, R.raw.home_12};
        play(HOME, GAME_BUTTONS, "Quiz Home Score ", pictures, sounds);
    }

    /** From the topic's menu, Belajar opens the Learn screen; each tap plays that button's sound. */
    private void learn(int topic, int first, int firstSound, int second, int secondSound) {
        Activity screen = open(click(open(topicMenu(topic)), R.id.ImgBtnBelajar, LEARN[topic]));

        screen.findViewById(first).performClick();
        // Arrays.asList on a single int gives a one-element List<Integer>, so firstSound must be
        // the only sound playing.
        assertEquals(Arrays.asList(firstSound), quiz.playing());
        // Kept so its state can be checked after the next tap.
        MediaPlayer firstPlayer = quiz.last();

        screen.findViewById(second).performClick();
        assertEquals(Arrays.asList(secondSound), quiz.playing());
        // END is Robolectric's state for a released MediaPlayer, so the second tap must release
        // the first player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstPlayer).getState());
    }

    /** From the topic's menu, Bermain opens the game, which is then played through. */
    private void play(int topic, int[] buttons, String scoreText, int[] pictures, int[] sounds) {
        Intent game = click(open(topicMenu(topic)), R.id.ImgBtnBermain, PLAY[topic]);
        // copyOf pads the array to six entries with 0, and the score view takes the last slot. For
        // example, GAME_BUTTONS becomes button1 through button5 followed by tvScore.
        int[] ids = Arrays.copyOf(buttons, 6);
        ids[5] = R.id.tvScore;
        // Along with the ids, the helper gets the topic's menu class, the score text prefix, the
        // three question and answer sounds, and the parallel picture and sound lists.
        quiz.play(game, MENUS[topic], ids, scoreText, R.raw.pertanyaan_inggris,
                R.raw.jawaban_benar_inggris, R.raw.jawaban_salah_inggris, pictures, sounds);
    }

    /** The topic's menu, as MainInggrisActivity's button opens it. */
    private Intent topicMenu(int topic) {
        // Starts from a plain intent to MainInggrisActivity and returns the intent that the
        // topic's button starts.
        return click(open(new Intent(RuntimeEnvironment.getApplication(), MainInggrisActivity.class)),
                TOPICS[topic], MENUS[topic]);
    }

    /** Taps the view and returns the activity it starts, checking its class when given. */
    private static Intent click(Activity from, int viewId, Class<?> expected) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null expected skips the class check and returns whatever intent was recorded.
        if (expected != null) assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Activity open(Intent intent) {
        return QuizGame.open(intent).get();
    }

    private static void pressBack(Activity activity) {
        // Both key-down and key-up are sent because Android's Activity treats a back press as
        // complete only on the key-up that follows a tracked key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
