/*
 * News detail fragment for the location screen whose isParent override returns false.
 */
package com.fenletor.kabu.brand.location_folder;

import com.fenletor.kabu.news.NewsDetailFragment;

public class LocationNewsDetailFragment extends NewsDetailFragment {
    @Override
    protected boolean isParent() {
        return false;
    }
}
