/*
 * A vertical compound view inflates the member_rewards layout. Once it is built, it can add coupon
 * buttons with a random background colour to the couponsHolder container in that layout.
 */
package com.fenletor.kabu.member._noused;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenletor.kabu.Config;
import com.fenletor.kabu.R;

public class MemberRewards extends LinearLayout {
    public int count = 0;
    public MemberRewards(Context context) {
        super(context);
        init(context,null);
    }
    public MemberRewards(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
    public MemberRewards(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }
    /**
     * Set by init. Because the layout is inflated with attachToRoot set to true, inflate returns
     * this view itself.
     */
    View rootView;
    /**
     * Must only be called after construction, because it relies on rootView from init. It expects
     * couponsHolder to be a LinearLayout, and each call appends one more button.
     */
    public void loadCoupons() {
        LinearLayout couponsHolder = (LinearLayout) rootView.findViewById(R.id.couponsHolder);

        Button l = new Button(getContext());
        l.setBackgroundColor(Config.randomColor());
        couponsHolder.addView(l);
    }
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        rootView = LayoutInflater.from(context).inflate(R.layout.member_rewards, this,true);

        Log.e("test","MemberRewards init");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
