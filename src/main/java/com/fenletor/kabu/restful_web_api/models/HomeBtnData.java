/*
 * Plain holder that pairs an int resource id and a title with a View click listener. All three
 * fields are public and mutable.
 */
package com.fenletor.kabu.restful_web_api.models;

import android.view.View;

public class HomeBtnData {
    public int resID;
    public View.OnClickListener onClick;
    public String title;

    public HomeBtnData(int _resID, String _title, View.OnClickListener _onClick) {
        resID = _resID;
        onClick = _onClick;
        title = _title;

    }

}
