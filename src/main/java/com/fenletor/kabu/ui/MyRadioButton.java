/*
 * A custom-drawn radio option: a "Yes" or "No" label, chosen by an XML boolean, next to a grey
 * ring that gets a filled centre when isActive is true. Both flags are public and onDraw reads
 * them, so whoever changes them must call invalidate to repaint.
 */
package com.fenletor.kabu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenletor.kabu.Config;
import com.fenletor.kabu.R;

public class MyRadioButton extends View {

    private Paint drawPaint;

    public Boolean isYes = true;
    public Boolean isActive = false;


    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDraw(attrs);
    }

    public MyRadioButton(Context context) {
        this(context, null);
        setupDraw(null);
    }

    private void setupDraw(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray styleable = getContext().obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
            // Defaults to true, so a button without the attribute shows "Yes".
            isYes = styleable.getBoolean(0, true);
            styleable.recycle();
        }

        drawPaint = new Paint();
        drawPaint.setStrokeWidth(2);
        drawPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawPaint.setTextSize(Config.dpToPixel(16, getContext()));
        drawPaint.setColor(Color.BLACK);
        drawPaint.setStyle(Paint.Style.FILL);
        String txt = "No";
        if (isYes)
            txt = "Yes";

        int xPos = (canvas.getWidth() / 2);
        // Vertically centres the text baseline. With height 100, ascent -15 and descent 4, y = 50
        // - (-11 / 2) = 55.5.
        float yPos = (canvas.getHeight() / 2) - ((drawPaint.descent() + drawPaint.ascent()) / 2);
        canvas.drawText(txt, xPos, yPos, drawPaint);

        drawPaint.setColor(Color.GRAY);
        drawPaint.setStyle(Paint.Style.STROKE);
        // The ring, 8dp in radius, is centred 16dp left of the view's horizontal middle, where the
        // text starts.
        canvas.drawCircle(getWidth() / 2 - Config.dpToPixel(16, getContext()), getHeight() / 2, Config.dpToPixel(8, getContext()), drawPaint);

        if (isActive) {
            drawPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getWidth() / 2 - Config.dpToPixel(16, getContext()), getHeight() / 2, Config.dpToPixel(5, getContext()), drawPaint);
        }

    }
}
