/*
 * News screen for a single brand. It builds its adapter with the brand code from its arguments,
 * defaulting to "gyu_kaku", and reports through isParent that it is not the parent news screen.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.news.NewsFragment;

public class DynamicBrandNewsFragment extends NewsFragment {

    public static final String ARG_BRAND_CODE = "arg_brand_code";

    @Override
    protected NewsAdapter getAdapter() {
        return new DynamicBrandNewsAdapter(getActivity(), getNewsListOnList(), getBrandCode());
    }

    private String getBrandCode(){
        return getArguments().getString(ARG_BRAND_CODE, "gyu_kaku");
    }

    @Override
    protected boolean isParent() {
        return false;
    }
}
