/*
 * Shows one zoomable menu image loaded from a URL. newInstance keeps the URL both in a field and
 * in the arguments. The field is lost when the system recreates the fragment, so onCreateView
 * falls back to the arguments, loads the image through ImageUtils and Picasso, and attaches
 * PhotoViewAttacher once the load succeeds.
 */
package com.fenletor.kabu.brand.menu_slides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.R;
import com.fenletor.kabu.others.ImageUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MenuSlideItemFragment extends Fragment {
    private String url;
    PhotoViewAttacher mAttacher;

    public static MenuSlideItemFragment newInstance(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        MenuSlideItemFragment fragment = new MenuSlideItemFragment();
        fragment.setArguments(arguments);
        fragment.url = url;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_slide_item, container, false);
        ImageView iv = (ImageView)rootView.findViewById(R.id.menu_photo_item_menu_slide_item);
        if(url==null && getArguments()!=null) url = getArguments().getString("url");
        // A null or empty URL leaves the image view blank.
        if(url!=null && url.length()>0) {
            ImageUtils.into(Picasso.get().load(url), iv, new Callback() {
                @Override
                public void onSuccess() {
                    // The zoom attacher is created only after a successful load, when the view
                    // already holds the image.
                    new PhotoViewAttacher(iv).update();
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
        return rootView;
    }

}
