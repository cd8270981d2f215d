/*
 * News detail screen that keeps the inherited brand news detail behavior but inflates the
 * dynamic-brand layout.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.BrandsNewsDetailFragment;

public class NewsDetailDynamicBrandFragment extends BrandsNewsDetailFragment {
    @Override
    protected int getRootViewResource() {
        return R.layout.news_detail_for_dynamic_brand;
    }
}
