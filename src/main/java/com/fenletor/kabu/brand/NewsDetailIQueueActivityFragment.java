/*
 * Brand news detail fragment whose only change is the root layout returned by getRootViewResource.
 */
package com.fenletor.kabu.brand;

import com.fenletor.kabu.R;

public class NewsDetailIQueueActivityFragment extends BrandsNewsDetailFragment{

    public NewsDetailIQueueActivityFragment() {
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.news_detail_for_dynamic_brand;
    }
}
