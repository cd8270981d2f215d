package com.fenletor.kabu.brand;

import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.news.NewsFragment;

/**
 * this is the new's list page when user click on news to let him choose news. Not the detail page.
 *
 */

public class IQueueActivityNewsFragment extends NewsFragment {
    public static final String ARG_BRAND_CODE = "arg_brand_code";

    @Override
    protected NewsAdapter getAdapter() {
        // The adapter casts this activity to IQueueActivity, so this fragment must be hosted
        // there.
        return new IQueueActivityNewsAdapter(getActivity(), getNewsListOnList(), getBrandCode());
    }


    private String getBrandCode() {
        // getArguments must not be null. The default applies when the key is missing or holds
        // null.
        return getArguments().getString(ARG_BRAND_CODE, "gyu_kaku");//default brand code when none is given
    }

    @Override
    protected boolean isParent() {
        return false;
    }
}
