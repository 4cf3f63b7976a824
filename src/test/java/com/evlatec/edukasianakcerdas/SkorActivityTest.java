/*
 * Opens SkorActivity with five "tf_score" values and checks the shown score, the grade text, and
 * the smile picture, which appears only for scores of 70 or more. It then checks that "Main Lagi"
 * starts MainActivity and finishes the score screen.
 */
package com.evlatec.edukasianakcerdas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkorActivityTest {

    @Test
    public void showsScoreAndGradeAndPlaysAgain() {
        // scores[i] pairs with grades[i]; 75 gives Grade B with the smile, 65 gives Grade C
        // without it, so the 70 boundary falls between them.
        int[] scores = {100, 75, 65, 55, 40};
        String[] grades = {"Grade A", "Grade B", "Grade C", "Grade D", "Grade E"};
        SkorActivity skor = null;
        for (int i = 0; i < scores.length; i++) {
            Bundle b = new Bundle();
            b.putInt("tf_score", scores[i]);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkorActivity.class);
            intent.putExtras(b);
            // Each pass builds a new activity; only the last one, for score 40, stays in skor.
            skor = Robolectric.buildActivity(SkorActivity.class, intent).setup().get();

            assertEquals(String.valueOf(scores[i]), ((TextView) skor.findViewById(R.id.tvSKOR)).getText().toString());
            assertEquals(grades[i], ((TextView) skor.findViewById(R.id.TvGradeInfo)).getText().toString());
            ImageView smile = skor.findViewById(R.id.imgsmile);
            if (scores[i] >= 70) {
                assertEquals(R.drawable.smile_berhasil, shadowOf(smile.getDrawable()).getCreatedFromResId());
            } else {
                assertNull(smile.getDrawable());
            }
        }

        // The button is pressed on the score-40 screen, so going back does not depend on the
        // grade.
        skor.findViewById(R.id.btnMainLagi).performClick();
        Intent next = shadowOf(skor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(skor.isFinishing());
    }
}
