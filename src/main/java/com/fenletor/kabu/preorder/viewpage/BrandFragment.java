/*
 * Displays a single brand logo for a given pager position and scales its cell by a given factor.
 * newInstance stores the position and the scale in the arguments. onCreateView reads the cached
 * brand list and builds one Picasso request per brand. It then loads only the request at the
 * stored position into the centre image and passes the scale to the root layout. The remaining
 * lifecycle overrides only call through to the superclass.
 */
package com.fenletor.kabu.preorder.viewpage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;

import java.util.ArrayList;

public class BrandFragment extends Fragment {
    ImageView centerImg;


    /**
     * i indexes the cached brand list, and scale is later passed to setScaleBoth of the cell
     * layout.
     */
    public static BrandFragment newInstance(int i, float scale) {
        BrandFragment fragment = new BrandFragment();
        Bundle args = new Bundle();
        args.putInt("pos", i);
        args.putFloat("scale", scale);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout l = (LinearLayout) inflater.inflate(R.layout.item_preorder_brand_viewpager,
                container, false);

        // Falls back to the first brand when the argument is absent.
        int position = this.getArguments().getInt("pos", 0);
        ImageView centerImage = (ImageView) l.findViewById(R.id.centerImage);


        //reload brand logo from BrandJsonObject
        BrandsListContainerJsonStorage brandsListContainerJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandsListContainer brandsListContainer = (BrandsListContainer) brandsListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        ArrayList<RequestCreator> brandImageList = new ArrayList<>();

        if (brandsListContainer.getGetBrandsList().getBrands().size() > 0) {

            for (int i = 0; i < brandsListContainer.getGetBrandsList().getBrands().size(); i++){
                // A logo string that is empty or only whitespace falls back to the bundled
                // other_one_brand drawable; these are only request builders, and nothing is
                // fetched until into is called.
                RequestCreator requestCreator = brandsListContainer.getGetBrandsList().getBrands().get(i).getStr_brand_logo().trim().length() > 0 ? Picasso.get().load(brandsListContainer.getGetBrandsList().getBrands().get(i).getStr_brand_logo()) : Picasso.get().load(R.drawable.other_one_brand);

                brandImageList.add(requestCreator);
            }
        }

        // Setting the position
        if (brandImageList.size() > position){
            // Reached only when the position is inside the list, so an out-of-range position or an
            // empty brand list leaves the image view blank.
            brandImageList.get(position).into(centerImage);
        }


        // Scaling the images
        LogoCellLayout root = (LogoCellLayout) l.findViewById(R.id.logocelllayout_preorder_root);

        // getFloat yields 0 when no scale was stored; newInstance always stores one.
        root.setScaleBoth(this.getArguments().getFloat("scale"));
        return l;
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onAttach(Context context) {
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
