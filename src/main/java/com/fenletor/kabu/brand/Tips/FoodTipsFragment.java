/*
 * Shows a brand's tips image on a screen filled with that brand's background colour, and puts the
 * brand's tips label in the host activity's toolbar while the screen is visible. The brand key
 * comes from the fragment arguments, and Brands turns it into a list position; that position
 * indexes the brands list for the colour, the image URL and the label. onResume sends the label to
 * the host's setToolBarTitleOrShowIcon and onPause sends an empty string, which makes the host
 * show its logo again. getClassType decides which activity type the host is cast to.
 */
package com.fenletor.kabu.brand.Tips;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

public class FoodTipsFragment extends Fragment {

    /**
     * Argument key for the brand code; DynamicBrandActivity and DynamicBrandBookingFragment use
     * the same string.
     */
    public static final String ARG_BRAND_CODE = "arg_brand_code";

    Brands brands;
    ImageView tipImage;
    String tipImageUrl, tipsTitle;
    /**
     * Set by the lifecycle callbacks: after onPause isLeave is true and isResume false, and after
     * onResume the reverse.
     */
    boolean isLeave, isResume;
    int brandCode;


    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LabelContainerJsonStorage jsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) jsonStorage.readJsonStringFromFile().getObjectFromJson();
        View v = inflater.inflate(R.layout.fragment_food_tips, container, false);
        brands = new Brands(getContext());
        brandCode = brands.getBrandPosition(getBrandCode());
        // The position from getBrandPosition indexes the brands list directly, so it must fall
        // inside the list.
        String str_apps_bg_color = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_bg_color();
        // Stored colours have no leading hash, so one is added for Color.parseColor: "FF0000"
        // becomes "#FF0000". parseColor throws IllegalArgumentException on a malformed value.
        String bgcolor = "#" + str_apps_bg_color;
        Brands brands = new Brands(getActivity());
        int brandCode1 = brands.getBrandPosition(getBrandCode());
        tipImageUrl = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode1).getStr_tips_image();
        System.out.println("tipImageUrl:==" + new Gson().toJson(tipImageUrl));
        tipImage = (ImageView) v.findViewById(R.id.imageview_tips);
        // A null or empty URL skips the Picasso load and leaves the ImageView as the layout
        // defines it.
        showOrHideTipBtn(tipImageUrl);
        v.setBackgroundColor(Color.parseColor(bgcolor));
        return v;
    }

    private String getBrandCode() {
        // Falls back to "gyu_kaku" when the key is absent, but getArguments must be non-null, so
        // the fragment has to be given a Bundle.
        return getArguments().getString(ARG_BRAND_CODE, "gyu_kaku");
    }


    public void showOrHideTipBtn(String tipImageUrl) {
        if (tipImageUrl != null && !TextUtils.isEmpty(tipImageUrl)) {
            Picasso.get()
                    .load(tipImageUrl)
                    .into(tipImage);
        }
    }

    private String getTitle() {
        brands = new Brands(getContext());
        brandCode = brands.getBrandPosition(getBrandCode());
        tipsTitle = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_tips_label();
        // The label is read fresh on each call; a brand without one gets "Tips".
        if (tipsTitle != null) {
            return tipsTitle;
        } else {
            return "Tips";
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        isLeave = false;
        isResume = true;

        // Type 1 casts the host to MainActivity and 7 to DynamicBrandActivity; any other value
        // leaves the toolbar alone. The cast throws ClassCastException if the host is of another
        // type.
        switch (getClassType()) {
            case 1:
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(getTitle());
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).setToolBarTitleOrShowIcon(getTitle());
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        isLeave = true;
        isResume = false;

        // An empty title switches the host toolbar back from text to its centre logo.
        switch (getClassType()) {
            case 1:
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("");
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).setToolBarTitleOrShowIcon("");
                break;
            default:
                break;
        }
    }

    /**
     * Returns 7, so the host is treated as DynamicBrandActivity; a subclass can return 1 for
     * MainActivity.
     */
    protected int getClassType() {
        return 7;
    }
}
