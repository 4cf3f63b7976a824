package com.evlatec.edukasianakcerdas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Plays a quiz game as a child does, for the tests of the Indonesian (Bermain*) and English (Play*)
 * games. Create it in @Before: it tells the host the sounds exist and records every MediaPlayer.
 */
public class QuizGame {
    /**
     * Every MediaPlayer created since the constructor, in creation order. playing(), last() and
     * assertReleased() read this list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    public QuizGame() {
        // Each source reports a duration of 1000 ms with no preparation delay, so any shadow
        // player can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // These listeners are static in ShadowMediaPlayer. A new QuizGame replaces those of any
        // earlier one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Plays the game that `start` opens: one right answer, one wrong, then right answers up to 100,
     * which opens SkorActivity; a second game leaves to `menu` by its Button. ids: the four answer
     * ImageButtons, the Button and the score TextView. pictures[i] is the picture of the item whose
     * sound is sounds[i].
     */
    public void play(Intent start, Class<?> menu, int[] ids, String scoreText, int question,
                     int right, int wrong, int[] pictures, int[] sounds) {
        ActivityController<? extends Activity> controller = open(start);
        Activity game = controller.get();
        ImageButton[] answers = answers(game, ids);
        TextView score = game.findViewById(ids[5]);
        // The score shows scoreText followed by the number, and a new game starts at 0.
        assertEquals(scoreText + 0, score.getText().toString());

        int answer = round(answers, question, pictures, sounds);
        tap(answers[answer], Color.GREEN, right);
        // A right answer adds 10.
        assertEquals(scoreText + 10, score.getText().toString());
        // Five seconds is enough for the delayed next round to begin before round() checks it.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        answer = round(answers, question, pictures, sounds);
        // (answer + 1) % 4 is always another of the four different pictures, so it is wrong. For
        // example, answer 3 taps picture 0.
        tap(answers[(answer + 1) % 4], Color.RED, wrong);
        // After a wrong answer from 10, the score shows 0.
        assertEquals(scoreText + 0, score.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // Ten right answers take the score from 10 to 100. SkorActivity may open only at 100.
        for (int points = 10; points <= 100; points += 10) {
            answer = round(answers, question, pictures, sounds);
            tap(answers[answer], Color.GREEN, right);
            assertEquals(scoreText + points, score.getText().toString());
            if (points < 100) {
                // peekNextStartedActivity does not consume the intent, so the check after the loop
                // still sees it.
                assertNull(shadowOf(game).peekNextStartedActivity());
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            }
        }
        Intent skor = shadowOf(game).getNextStartedActivity();
        assertEquals(SkorActivity.class.getName(), skor.getComponent().getClassName());
        // The final score travels as the "tf_score" extra.
        assertEquals(100, skor.getIntExtra("tf_score", -1));
        assertTrue(game.isFinishing());
        // onDestroy resets the game's static score and releases every player
        controller.pause().stop().destroy();
        assertReleased();

        // The second game starts from 0 because onDestroy reset the static score.
        controller = open(start);
        game = controller.get();
        // ids[4] is the leave Button. checkedPerformClick fails if the view is not clickable.
        shadowOf((View) game.findViewById(ids[4])).checkedPerformClick();
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals(menu.getName(), back.getComponent().getClassName());
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
        assertReleased();

        // destroyed (as on rotation) while the next round waits: that round never starts
        controller = open(start);
        game = controller.get();
        answers = answers(game, ids);
        tap(answers[round(answers, question, pictures, sounds)], Color.GREEN, right);
        controller.pause().stop().destroy();
        // No player is created after destroy, which proves the waiting round never ran.
        int created = players.size();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(created, players.size());
        assertReleased();
    }

    /** The four answer ImageButtons of a game. */
    private static ImageButton[] answers(Activity game, int[] ids) {
        ImageButton[] answers = new ImageButton[4];
        for (int i = 0; i < 4; i++) {
            answers[i] = game.findViewById(ids[i]);
        }
        return answers;
    }

    private void assertReleased() {
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    /**
     * A round: four different pictures of the topic, not yet tappable, while only the question
     * plays; 4 s later only the sound of one shown item plays and the pictures can be tapped.
     * Returns the index of the picture matching that sound.
     */
    private int round(ImageButton[] answers, int question, int[] pictures, int[] sounds) {
        List<Integer> all = toList(pictures);
        Set<Integer> shown = new HashSet<>();
        for (ImageButton picture : answers) {
            assertFalse(picture.isEnabled());
            assertEquals(Color.TRANSPARENT, colour(picture));
            int shownPicture = shadowOf(picture.getDrawable()).getCreatedFromResId();
            assertTrue(all.contains(shownPicture));
            shown.add(shownPicture);
        }
        // Four distinct ids prove that the four pictures differ.
        assertEquals(4, shown.size());
        assertEquals(Arrays.asList(question), playing());

        // After 4 s the question has given way to an item's sound.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        List<Integer> sound = playing();
        assertEquals(1, sound.size());
        // The index in sounds gives the item whose picture is pictures[item].
        int item = toList(sounds).indexOf(sound.get(0));
        assertTrue("not a sound of this topic", item >= 0);
        int answer = -1;
        for (int i = 0; i < 4; i++) {
            assertTrue(answers[i].isEnabled());
            if (shadowOf(answers[i].getDrawable()).getCreatedFromResId() == pictures[item]) {
                answer = i;
            }
        }
        assertTrue("the sound played belongs to none of the pictures", answer >= 0);
        return answer;
    }

    private void tap(ImageButton picture, int colour, int sound) {
        shadowOf(picture).checkedPerformClick();
        assertEquals(colour, colour(picture));
        assertEquals(Arrays.asList(sound), playing());
    }

    /** The raw sounds now playing. */
    public List<Integer> playing() {
        List<Integer> sounds = new ArrayList<>();
        for (MediaPlayer player : players) {
            // Only STARTED players count. Paused, completed or released ones do not.
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                sounds.add(shadowOf(player).getSourceResId());
            }
        }
        return sounds;
    }

    /** The MediaPlayer created last. */
    public MediaPlayer last() {
        // This throws if no player has been created yet.
        return players.get(players.size() - 1);
    }

    /** Builds and starts the activity that the intent names, as the app would. */
    public static ActivityController<? extends Activity> open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private static int colour(ImageButton button) {
        // The background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    private static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }
}
