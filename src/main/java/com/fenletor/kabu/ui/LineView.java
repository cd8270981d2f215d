/*
 * Draws a single horizontal line, 1dp thick in a fixed colour, across the full width at the view's
 * vertical middle.
 */
package com.fenletor.kabu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenletor.kabu.Config;

public class LineView extends View {

    private Paint drawPaint;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDraw();
    }

    public LineView(Context context) {
        this(context, null);
        setupDraw();
    }

    /**
     * The stroke width converts 1dp to pixels through Config, so the line keeps the same
     * density-independent thickness.
     */
    private void setupDraw() {
        float pixel = Config.dpToPixel((float) 1, getContext());
        drawPaint = new Paint();
        drawPaint.setStrokeWidth(pixel);
        drawPaint.setColor(Color.parseColor("#2b2b2b"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the integer half of the measured height, so a 7 px tall view puts the line at y =
        // 3.
        canvas.drawLine(0, getMeasuredHeight() / 2, getMeasuredWidth(), getMeasuredHeight() / 2, drawPaint);
    }

}
