package com.fenletor.kabu.brand;

import com.fenletor.kabu.news.NewsDetailFragment;

/**
 * this is the new's detail page when user click on a single news. Not the detail page header (with logo).
 *
 */

public class BrandsNewsDetailFragment extends NewsDetailFragment {

    /**
     * Marks this detail page as not a parent page.
     */
    @Override
    protected boolean isParent() {
        return false;
    }
}
