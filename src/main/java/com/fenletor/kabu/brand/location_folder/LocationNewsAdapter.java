/*
 * News list adapter for the location screen that opens each tapped item in a
 * LocationNewsDetailFragment, passing the item as a Serializable argument under NEWS_OBJECT.
 */
package com.fenletor.kabu.brand.location_folder;

import android.content.Context;
import android.os.Bundle;

import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;

import java.util.List;

public class LocationNewsAdapter extends NewsAdapter {
    public LocationNewsAdapter(Context context, List<List<NewsListContainer.NewsListC.news>> newsListOnList) {
        super(context, newsListOnList);
    }

    @Override
    protected void gotoNewsDetailPage(NewsListContainer.NewsListC.news news) {
        LocationNewsDetailFragment fragmentNewsDetail = new LocationNewsDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(NEWS_OBJECT, news);
        fragmentNewsDetail.setArguments(arguments);

        // The cast needs mContext to be a LocationActivity; any other context throws
        // ClassCastException.
        FragmentHelper.changeFragmentTo(fragmentNewsDetail, (LocationActivity) mContext, true, true);
    }
}
