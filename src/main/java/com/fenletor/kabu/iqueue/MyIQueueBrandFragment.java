/*
 * Page fragment showing one brand logo, chosen by position, inside a scaled logo cell. newInstance
 * keeps the brand list on the instance and also copies the logo URLs into the arguments.
 * onCreateView prefers the live list and falls back to the saved URLs when the field is null, as
 * on a fragment rebuilt from its arguments.
 */
package com.fenletor.kabu.iqueue;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;

import java.util.ArrayList;
import java.util.List;

public class MyIQueueBrandFragment extends Fragment {

    /**
     * Set only by newInstance; null on an instance the system rebuilds from its arguments.
     */
    List<BrandsListContainer.BrandsListC.BrandsC> BrandsList;
    ImageView centerImg;


    /**
     * pos, scale and the brand logos go into the arguments, while the brand list itself is kept as
     * a field on this instance.
     */
    public static MyIQueueBrandFragment newInstance(int pos, float scale, List<BrandsListContainer.BrandsListC.BrandsC> BrandsList) {
        MyIQueueBrandFragment f = new MyIQueueBrandFragment();
        Bundle b = new Bundle();
        b.putInt("pos", pos);
        b.putFloat("scale", scale);
        f.BrandsList = BrandsList;
        // A null list stores no logos, so onCreateView finds nothing to load and the image stays
        // empty.
        if (BrandsList != null) {
            ArrayList<String> logos = new ArrayList<>();
            for (BrandsListContainer.BrandsListC.BrandsC c : BrandsList) {
                logos.add(c.getStr_brand_logo());
            }
            b.putStringArrayList("logos", logos);
        }
        f.setArguments(b);

        return f;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout l = (LinearLayout) inflater.inflate(R.layout.iqueue_logo, container, false);
        int pos = this.getArguments().getInt("pos", 0);
        ImageView centerImage = (ImageView) l.findViewById(R.id.centerImage);
        List<RequestCreator> listRequestCreator = new ArrayList<>();
        if (BrandsList != null && BrandsList.size() > 0) {
            for (int i = 0; i < BrandsList.size(); i++) {
                // A request is built for every brand although only the one at pos is used; a blank
                // or whitespace logo falls back to the other_one_brand drawable.
                RequestCreator requestCreator = BrandsList.get(i).getStr_brand_logo().trim().length() <= 0 ? Picasso.get().load(R.drawable.other_one_brand) : Picasso.get().load(BrandsList.get(i).getStr_brand_logo());
                listRequestCreator.add(requestCreator);
            }
        } else if (BrandsList == null && this.getArguments().getStringArrayList("logos") != null) {
            for (String logo : this.getArguments().getStringArrayList("logos")) {
                listRequestCreator.add(logo.trim().length() <= 0 ? Picasso.get().load(R.drawable.other_one_brand) : Picasso.get().load(logo));
            }
        }
        // With 3 logos, pos 2 loads the third; pos 3 or more leaves the image unset.
        if (listRequestCreator.size() > pos) {
            listRequestCreator.get(pos).into(centerImage);
        }

        IQueueLogoCellLayout root = (IQueueLogoCellLayout) l.findViewById(R.id.root);
        // newInstance always sets scale; if it is absent, getFloat returns 0.
        float scale = this.getArguments().getFloat("scale");
        root.setScaleBoth(scale);

        return l;
    }


    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onAttachFragment(@NonNull final Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }


}
