/*
 * Location news list that returns false from isParent and supplies a LocationNewsAdapter, so
 * tapped items open the location detail page.
 */
package com.fenletor.kabu.brand.location_folder;

import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.news.NewsFragment;

public class LocationNewsFragment extends NewsFragment {

    @Override
    protected boolean isParent() {
        return false;
    }

    @Override
    protected NewsAdapter getAdapter() {
        return new LocationNewsAdapter(getActivity(), getNewsListOnList());
    }

}
