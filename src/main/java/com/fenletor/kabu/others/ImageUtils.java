package com.fenletor.kabu.others;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/**
 * Picasso helpers.
 */
public class ImageUtils {

    /** Loads the request into imageView and reports to callback. */
    public static void into(RequestCreator requestCreator, ImageView imageView, Callback callback) {
        requestCreator.into(imageView, callback);
    }
}
