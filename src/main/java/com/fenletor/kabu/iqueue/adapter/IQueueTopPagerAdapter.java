/*
 * Supplies brand fragments to a ViewPager as a looping carousel and scales each page's logo cell
 * while it scrolls. getCount reports the brand count times LOOPS_COUNT so swiping seems endless.
 * getItem maps any pager position back onto a brand index with a modulo. transformPage, called by
 * the pager on each scroll step, derives a scale from the page offset, so the page one slot right
 * of the left edge is drawn largest.
 */
package com.fenletor.kabu.iqueue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.R;
import com.fenletor.kabu.iqueue.IQueueLogoCellLayout;
import com.fenletor.kabu.iqueue.MyIQueueBrandFragment;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;

import java.util.List;

public class IQueueTopPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {
    List<BrandsListContainer.BrandsListC.BrandsC> brandsCList;
    private Context context;
    public static final float BIG_SCALE = (float) 1.1, SMALL_SCALE = (float) 0.5, DIFF_SCALE = (float) 0.6;
    private float scale;
    public static int LOOPS_COUNT = 10000;

    public IQueueTopPagerAdapter(Context context, FragmentManager fm, List<BrandsListContainer.BrandsListC.BrandsC> brandsCListAll) {
        super(fm);
        this.brandsCList = brandsCListAll;
        this.context = context;
    }

    public void updateSize() {

    }

    @Override
    public Fragment getItem(int position) {
        int realPosition = brandsCList.size();
        // Only the position equal to the brand count gets BIG_SCALE. For example, with 4 brands
        // only position 4, which is brand 0 of the second loop, is built large.
        if(position == realPosition){
            scale = BIG_SCALE;
            Log.d("position of big brand",position+"");
        }else{
            scale = SMALL_SCALE;
        }
        // This guards the modulo against division by zero. An empty list still yields one fragment
        // at index 0, matching getCount's 1.
        if (realPosition > 0) {
            return MyIQueueBrandFragment.newInstance(position % realPosition, scale, brandsCList);

        }
        return MyIQueueBrandFragment.newInstance(0, scale, brandsCList);
    }

    @Override
    public int getCount() {
        int realPosition = brandsCList.size();
        // For example, 3 brands give 30000 pages; an empty list still reports one page.
        if (realPosition > 0)
            return realPosition * LOOPS_COUNT;
        return 1;
    }

    public void transformPage(View view, float position) {
        float test = position - 1;
        // Every page's root must be an IQueueLogoCellLayout with id root, or the cast fails.
        IQueueLogoCellLayout myLinearLayout = (IQueueLogoCellLayout) view.findViewById(R.id.root);
        // Worked values: position 1 gives test 0 and scale 1.1; position 2 gives test 1 and scale
        // 0.5; position 0 gives test -1 and also 0.5. Both sides shrink by 0.6 per page of
        // distance.
        float scaleFactor = test > 0 ? BIG_SCALE - (DIFF_SCALE * test) : BIG_SCALE + (DIFF_SCALE * test);
        // Position 3 gives 1.1 - 1.2 = -0.1, which is clamped to 0 so the cell is never scaled
        // negative.
        myLinearLayout.setScaleBoth(scaleFactor < 0 ? 0 : scaleFactor);
    }
}
