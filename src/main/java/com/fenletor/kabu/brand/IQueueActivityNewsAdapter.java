/*
 * Opens a tapped news item's detail inside IQueueActivity: the news object and the brand code
 * given at construction go into the detail fragment's arguments, and that fragment replaces the
 * current one.
 */
package com.fenletor.kabu.brand;

import android.content.Context;
import android.os.Bundle;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;

import java.util.List;

public class IQueueActivityNewsAdapter extends NewsAdapter {
    /**
     * Same key text as the brand code keys of the other iQueue classes here.
     */
    public static final String ARG_BRAND_CODE = "arg_brand_code";
    private String brandCode;


    public IQueueActivityNewsAdapter(Context mContext, List<List<NewsListContainer.NewsListC.news>> newsListOnList, String brandCode) {
        super(mContext, newsListOnList);
        this.brandCode = brandCode;
    }

    @Override
    protected void gotoNewsDetailPage(NewsListContainer.NewsListC.news news) {

        //go to news detail fragment
        NewsDetailIQueueActivityFragment newsDetailIQueueActivityFragment = new NewsDetailIQueueActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(NewsAdapter.NEWS_OBJECT, news);
        bundle.putString(ARG_BRAND_CODE, brandCode);
        newsDetailIQueueActivityFragment.setArguments(bundle);

        // mContext must be an IQueueActivity; any other context makes this cast throw
        // ClassCastException.
        FragmentHelper.changeFragmentTo(newsDetailIQueueActivityFragment, (IQueueActivity) mContext, true, true);
    }
}
