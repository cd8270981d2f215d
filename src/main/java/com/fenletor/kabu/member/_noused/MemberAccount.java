/*
 * A vertical compound view inflates the member_account layout into itself. Tapping the front image
 * flips a card by squeezing the visible side to zero width and then growing the other side back to
 * full width. Every constructor runs the same init.
 */
package com.fenletor.kabu.member._noused;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenletor.kabu.R;

public class MemberAccount extends LinearLayout {
    /**
     * The shown side is detected by the front image having a scaleX of exactly 1. The side that is
     * about to appear is collapsed first, the visible side shrinks, and only in its end action
     * does the other side grow to 1. This order means the two sides are never both visible at
     * once.
     */
    private void flipCard() {
        final ImageView flipImageFront = (ImageView)findViewById(R.id.flipImageFront);
        final ImageView flipImageBack = (ImageView)findViewById(R.id.flipImageBack);
        if(flipImageFront.getScaleX() == 1) {
            flipImageBack.setScaleX(0);
            flipImageFront.animate().scaleX(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    flipImageBack.animate().scaleX(1);
                }
            });
        } else {
            flipImageFront.setScaleX(0);
            flipImageBack.animate().scaleX(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    flipImageFront.animate().scaleX(1);
                }
            });
        }
    }
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // Because attachToRoot is true, the layout's children become children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.member_account, this,true);

        ImageView flipImageFront = (ImageView)findViewById(R.id.flipImageFront);
        flipImageFront.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flipCard();
            }
        });

        GridLayout couponsHolder = (GridLayout)findViewById(R.id.couponsHolder);

        Log.e("test","MemberAccount init");
    }
    /**
     * The code-only constructor passes null attrs; the XML constructors pass their attrs through
     * to init.
     */
    public MemberAccount(Context context) {
        super(context);
        init(context,null);
    }
    public MemberAccount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
    public MemberAccount(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }
}
