/*
 * Feeds a brand carousel that scrolls as if endless. The page count is the number of stored brands
 * times LOOPS_COUNT, and each position maps back to a brand by modulo. Brand data is reread from
 * stored JSON on each getItem and getCount call. As the pager's page transformer, it also scales
 * each page's logo cell by its distance from the focused slot.
 */
package com.fenletor.kabu.preorder.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.viewpage.BrandFragment;
import com.fenletor.kabu.preorder.viewpage.LogoCellLayout;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;

@SuppressWarnings("ALL")
public class ViewPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {
    private Context context;
    public static final float BIG_SCALE = 1.1f;
    /**
     * SMALL_SCALE is 0.5, so DIFF_SCALE is 1.1 - 0.5 = 0.6, the drop in scale per page of
     * distance.
     */
    public static final float SMALL_SCALE = 1f - 0.5f;
    public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
    private float scale;
    /**
     * Not final, so changing it alters the count on the next getCount call.
     */
    public static int LOOPS_COUNT = 10000;// loop time;


    public ViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public Fragment getItem(int position) {
        BrandsListContainer brandListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        int getCount = brandListContainer.getGetBrandsList().getBrands().size();
        // Only the page whose raw position equals the brand count gets the big scale. With 3
        // brands, position 3 gets 1.1 and shows brand 3 % 3 = 0; every other position gets 0.5.
        if (position == getCount) {
            scale = ViewPagerAdapter.BIG_SCALE;
            Log.d("position of big brand", position + "");
        } else {
            scale = ViewPagerAdapter.SMALL_SCALE;
        }

        // An empty brand list maps every position to brand 0.
        return BrandFragment.newInstance(getCount > 0 ? position % getCount : 0, scale);
    }


    public void updateSize() {

    }


    // Except when we call notifyDataSetChanged()
    // this count is fixed. but the position will loop over,
    // so, it is possible to achieve scrolling infinitely.
    @Override
    public int getCount() {
        BrandsListContainer brandListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        int getCount = brandListContainer.getGetBrandsList().getBrands().size();
        // With 3 brands the pager has 30000 pages; with none it still reports 1, so the pager is
        // never empty.
        return getCount > 0 ? getCount * LOOPS_COUNT : 1;
    }

    @Override
    public void transformPage(View page, float position) {
        // Shifting by one makes the page one slot right of the current item the largest. Offset 1
        // gives 1.1, offsets 0 and 2 give 0.5, and offset 3 gives -0.1, which is clamped to 0.
        // Each page must contain the logo cell layout, or the lookup returns null.
        position = position - 1;
        LogoCellLayout logoCellLayout = page.findViewById(R.id.logocelllayout_preorder_root);
        float scale = position > 0 ? (BIG_SCALE - DIFF_SCALE * position) : (BIG_SCALE + DIFF_SCALE * position);
        logoCellLayout.setScaleBoth(scale < 0 ? 0 : scale);
    }

}
