/*
 * Pans the image sideways, back and forth. Each onDraw scales the image so its height fills the
 * view and moves it one pixel. At either edge it turns around and holds for a second.
 */
package com.fenletor.kabu.library.mypanview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class MyImagePanView extends ImageView {

    private static final long FRAME_DELAY = 16; //60hz

    private final Matrix mMatrix=new Matrix();

    float translX=0;
    float translY=0;
    int mode=0;

    public MyImagePanView(Context context) {
        this(context,null);
    }

    public MyImagePanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImagePanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX scale type is what makes the matrix passed to setImageMatrix in onDraw take
        // effect.
        super.setScaleType(ScaleType.MATRIX);
        mInitialized = true;
    }

    private boolean mInitialized;
    @Override
    protected void onDraw(Canvas canvas) {

        final Drawable d = getDrawable();
        final float vWidth = getWidth();
        final float vHeight = getHeight();
        final float dWidth = d.getIntrinsicWidth();
        final float dHeight = d.getIntrinsicHeight();
        // Height ratio used for both axes, e.g. view 400 high, drawable 200 high gives scale 2.
        final float scaleX = vHeight / dHeight;
        // Leftmost offset that keeps the right edges aligned, e.g. 300 wide scaled by 2 is 600, so
        // 400 - 600 = -200.
        float maxTranslX=-dWidth*scaleX + vWidth;

        mMatrix.reset();
        mMatrix.postScale(scaleX,scaleX);

        if(mode==0) {
            // Post-decrement draws at the current offset, then moves one pixel left for the next
            // frame.
            mMatrix.postTranslate(translX--, translY);
        }
        if(mode==1){
            mMatrix.postTranslate(translX++, translY);
        }
        long delay = FRAME_DELAY;
        // Past an edge, reverse direction and wait 1000 ms before the next step.
        if(translX<=maxTranslX){
            mode=1;
            delay = 1000;
        }
        if(translX>=0) {
            mode=0;
            delay = 1000;
        }

        setImageMatrix(mMatrix);

        // Reposting invalidation drives the animation, since each onDraw schedules the next.
        postInvalidateDelayed(delay);
        Log.e("test","test"+translX+" "+maxTranslX);
        super.onDraw(canvas);
    }
}
