/*
 * News list adapter that remembers which brand it serves, so opening an item pushes a
 * NewsDetailDynamicBrandFragment carrying both the news item and that brand code. The context
 * given at construction is cast to DynamicBrandActivity when changing fragments, so the adapter
 * must be built from that activity.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import android.content.Context;
import android.os.Bundle;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;

import java.util.List;

public class DynamicBrandNewsAdapter extends NewsAdapter {


    public static final String ARG_BRAND_CODE = "arg_brand_code";
    private String brandCode;

    public DynamicBrandNewsAdapter(Context mContext, List<List<NewsListContainer.NewsListC.news>> mData, String brandCode) {
        super(mContext, mData);
        this.brandCode = brandCode;
    }


    @Override
    protected void gotoNewsDetailPage(NewsListContainer.NewsListC.news data) {
        NewsDetailDynamicBrandFragment newsDetailDynamicBrandFragment = new NewsDetailDynamicBrandFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(NewsAdapter.NEWS_OBJECT, data);
        bundle.putString(ARG_BRAND_CODE, this.brandCode);
        newsDetailDynamicBrandFragment.setArguments(bundle);
        FragmentHelper.changeFragmentTo(newsDetailDynamicBrandFragment, (DynamicBrandActivity)mContext, true, true);
    }
}
