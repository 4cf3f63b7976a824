/*
 * A touch drawing surface that records each finger stroke as a Path, paired with the colour that
 * was current when the stroke began, and repaints every stored stroke on each draw. garisList and
 * warnaList are parallel lists that are always appended and cleared together, so index i in one
 * matches index i in the other; getWarnaGaris relies on this. setWarna affects only strokes
 * started after the call. hapus empties both lists and forces a redraw.
 */
package com.evlatec.edukasianakcerdas.menggambar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PapanGambar extends View {

    private final List<Path> garisList = new ArrayList<>();
    private final List<Integer> warnaList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The stroke still being extended by touch moves; it is null before the first touch-down and
     * after hapus, so move and up events are then rejected.
     */
    private Path garis;
    private int warna = Color.BLACK;

    public PapanGambar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Converts 12 density-independent pixels to screen pixels, for example 24 px on a
        // density-2 screen.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setWarna(int warna) {
        this.warna = warna;
    }

    public void hapus() {
        garisList.clear();
        warnaList.clear();
        garis = null;
        invalidate();
    }

    public int getJumlahGaris() {
        return garisList.size();
    }

    public int getWarnaGaris(int index) {
        return warnaList.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < garisList.size(); i++) {
            // The one Paint is shared by all strokes, so its colour must be reset before each
            // path.
            paint.setColor(warnaList.get(i));
            canvas.drawPath(garisList.get(i), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                garis = new Path();
                garis.moveTo(x, y);
                // The Path is stored while it is still being built, so later lineTo calls are
                // drawn without storing it again.
                garisList.add(garis);
                warnaList.add(warna);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (garis == null) {
                    return false;
                }
                garis.lineTo(x, y);
                break;
            default:
                // Returning false for other actions, such as cancel, tells the framework the event
                // was not consumed.
                return false;
        }
        invalidate();
        return true;
    }
}
