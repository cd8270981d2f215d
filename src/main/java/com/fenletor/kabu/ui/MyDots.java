/*
 * Draws a horizontally centred row of small circles, with the one at activeDot filled and the rest
 * outlined. The layout maths works in dp, and each coordinate is converted to pixels at draw time.
 * The dot count comes from an overridable method, and the colour comes from a set of setters that
 * change the shared paint and repaint.
 */
package com.fenletor.kabu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenletor.kabu.Config;
import com.fenletor.kabu.R;

public class MyDots extends View {

    /**
     * this is use for drawing line and shape
     */
    private Paint drawPaint;
    /**
     * The dot diameter in dp. Each dot takes a slot twice this wide and is drawn with radius
     * boxSize / 2, which integer division makes 4.
     */
    int boxSize = 9;

    // index of the dot drawn filled
    public int activeDot = 0;

    public MyDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDraw(context);
    }

    public MyDots(Context context) {
        this(context, null);
        setupDraw(context);
    }

    private void setupDraw(Context context) {
        drawPaint = new Paint();
        drawPaint.setColor(ContextCompat.getColor(context, R.color.colorMainRed));
        drawPaint.setStrokeWidth(Config.dpToPixel((float) 1, getContext()));

    }

    /**
     * x and y are in dp and are converted to pixels here.
     */
    private void drawBoxAt(int x, int y, Canvas canvas) {
        canvas.drawCircle(Config.dpToPixel(x, getContext()), Config.dpToPixel(y, getContext()), Config.dpToPixel(boxSize/2, getContext()), drawPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int trippleBoxSize = boxSize * 2;
        // Centres the row. On a 360dp-wide view with four dots, (360 - 18*4) / 2 = 144, which
        // gives dot centres at 153, 171, 189 and 207 dp.
        int left = (int) (Config.pixelsToDp(getMeasuredWidth(), getContext()) - (trippleBoxSize * getNumbersOfDot())) / 2;
        Log.d("numOfDots", getNumbersOfDot() + "");
        for (int i = 0; i < getNumbersOfDot(); i++) {
            // The style is reset to STROKE on every pass so only the activeDot index is filled; a
            // value outside 0 to count-1 leaves every dot outlined.
            drawPaint.setStyle(Paint.Style.STROKE);
            if (i == activeDot)
                drawPaint.setStyle(Paint.Style.FILL);

            drawBoxAt(left + boxSize, 10, canvas);
            left += trippleBoxSize;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from each spec as is, whatever its mode.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setDotsGYUColor(){

        drawPaint.setColor(Color.parseColor("#ffffff"));
        invalidate();

    }

    public void setDotsMOUMOUColor() {

        drawPaint.setColor(Color.parseColor("#d71418"));
        invalidate();

    }

    public void setDotsSUSHIDAIColor() {

        drawPaint.setColor(Color.parseColor("#a5692a"));
        invalidate();

    }

    public void setDotsONYASHIColor() {

        drawPaint.setColor(Color.parseColor("#6a390e"));
        invalidate();

    }

    public void setDotsColor(String color) {
        drawPaint.setColor(Color.parseColor(color));
        invalidate();

    }

    protected int getNumbersOfDot() { // subclasses override to change the number of dots
        return 4;
    }
}
