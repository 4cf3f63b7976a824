/*
 * Result screen of a quiz: it reads an integer score and a time string from the launching intent's
 * extras, shows the score with a letter grade and, for the two top grades, a smile image. A replay
 * button returns to the home screen. The back key is swallowed, so that button is the way out.
 */
package com.evlatec.edukasianakcerdas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class SkorActivity extends Activity {
    Button btn_ulang;
    TextView result;
    TextView grade;
    TextView nilai;
    ImageView img;

    String simpan_nilai;
    String simpan_waktu;
    String simpan_grade;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skor);

        result = findViewById(R.id.tvSKOR);
        grade = findViewById(R.id.TvGradeInfo);
        img = findViewById(R.id.imgsmile);


        btn_ulang = findViewById(R.id.btnMainLagi);

        btn_ulang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay opens a fresh MainActivity and finishes this one.
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
                finish();

            }
        });

        Bundle extra = getIntent().getExtras();
        // Without extras no score or grade is shown and the three saved strings stay null.
        if (extra != null) {

            // Grade bands: 80 and up A, 70–79 B, 60–69 C, 50–59 D, anything lower E; a score of 75
            // fails the first test and matches B, and a missing tf_score reads as 0 and lands in
            // E.
            if (extra.getInt("tf_score")>=80 ) {
                img.setImageResource(R.drawable.smile_berhasil);
                grade.setText("Grade A");
                simpan_grade = "A";
            }
            else if (extra.getInt("tf_score")>=70 && extra.getInt("tf_score") <= 79) {
                img.setImageResource(R.drawable.smile_berhasil);
                grade.setText("Grade B");
                simpan_grade = "B";
            }

            else if (extra.getInt("tf_score")>=60 && extra.getInt("tf_score") <= 69) {
                // Only grades A and B set the smile image; C, D and E keep the layout's default.
                grade.setText("Grade C");
                simpan_grade = "C";
            }

            else if (extra.getInt("tf_score")>=50 && extra.getInt("tf_score") <= 59) {
                grade.setText("Grade D");
                simpan_grade = "D";
            }
            else {
                grade.setText("Grade E");
                simpan_grade = "E";
            }
            result.setText(extra.getInt("tf_score") + "");
            simpan_waktu  = extra.getString("tf_waktu");
            simpan_nilai = String.valueOf(extra.getInt("tf_score"));
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the default back handling, so back does
            // not close this screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
