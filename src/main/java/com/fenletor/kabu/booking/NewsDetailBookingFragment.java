/*
 * Reuses the brand news detail screen with news_detail_for_brand_onyasai as its root layout.
 */
package com.fenletor.kabu.booking;

import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.BrandsNewsDetailFragment;

public class NewsDetailBookingFragment extends BrandsNewsDetailFragment {
    @Override
    protected int getRootViewResource() {
        return R.layout.news_detail_for_brand_onyasai;
    }
}
