/*
 * A vertical compound view inflates the member_bonus_point layout directly into itself and binds
 * no data. Each of the three constructors calls the superclass constructor first and then init, so
 * the children exist as soon as construction returns.
 */
package com.fenletor.kabu.member._noused;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenletor.kabu.R;

public class MemberBonusPoint extends LinearLayout {
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.member_bonus_point, this,true);
    }
    public MemberBonusPoint(Context context) {
        super(context);
        init(context,null);
    }
    public MemberBonusPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
    public MemberBonusPoint(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }
}
