/*
 * Shows one coupon's details and leads to its QR code page. The cached coupon catalogue is read,
 * and scheme code, coupon code, name and expiry come from the fragment arguments. The page is
 * filled from the catalogue entry whose code matches the scheme code, or from the arguments alone
 * if none matches. The use button then opens CouponQRCodeFragment carrying the name, expiry and
 * coupon code.
 */
package com.fenletor.kabu.member.mycoupon;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.others.Coupon;
import com.fenletor.kabu.restful_web_api.models.others.CouponListContainer;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;

public class CouponDetailFragment extends Fragment {

    /**
     * Argument keys: callers must store values under exactly these names for the page to fill in.
     */
    public static String SCHEME_CODE = "schemeCode";
    public static String COUPON_CODE = "couponCode";
    public static String COUPON_NAME = "couponName";
    public static String EXPIRY_DATE = "expiryDate";

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_coupon_detail, container, false);
        ((MainActivity)getActivity()).setToolBarTitleOrShowIcon(DataCollectionHelper.getLabel("apps.text.mycoupon"));
        TextView nameOfCoupon = (TextView) view.findViewById(R.id.name_coupon2_detail_page);
        TextView expiryDate = (TextView) view.findViewById(R.id.expiry_date2_coupon_detail_page);
        TextView detailOfCoupon = (TextView) view.findViewById(R.id.text_detail_of_coupon_detail_page);
        ImageView couponImg = (ImageView) view.findViewById(R.id.coupon_img2_coupon_detail_page);
        Button btnUse = (Button) view.findViewById(R.id.btn_use_coupon_detail);
        btnUse.setText(DataCollectionHelper.getLabel("apps.text.coupon.use"));

        // The catalogue is read before the arguments are checked, so it is loaded even when the
        // fragment has no arguments.
        CouponListContainerJsonStorage couponListContainerJsonStorage = new CouponListContainerJsonStorage(getContext());
        CouponListContainer couponListContainer = (CouponListContainer)couponListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        Coupon[] coupons = couponListContainer.getGetCoupon().getCoupon();

        Bundle bundle = getArguments();
        // Without arguments, only the title and button label are set, and the use button gets no
        // click listener.
        if (bundle == null) return view;
        String schemeCode = bundle.getString(SCHEME_CODE);
        String couponCode = bundle.getString(COUPON_CODE);
        String couponName = bundle.getString(COUPON_NAME);
        String couponExpiryDate = bundle.getString(EXPIRY_DATE);

        boolean couponNotAvailable = true;
        // Both codes are trimmed before comparing, so " A1 " matches "A1". The first match wins,
        // and its catalogue name replaces the name passed in.
        for(Coupon coupon : coupons) {
            if(coupon.getCode().trim().equals(schemeCode.trim())) {
                couponName = coupon.getName();
                nameOfCoupon.setText(couponName);
                expiryDate.setText(DataCollectionHelper.getLabel("apps.text.expirydate") + ": " + couponExpiryDate);
                // The terms text is HTML and is rendered as styled text rather than shown as raw
                // markup.
                detailOfCoupon.setText(Html.fromHtml(coupon.getTandC()));

                Picasso.get().load(coupon.getImage()).into(couponImg);
                couponNotAvailable = false;
                break;
            }
        }
        // With no catalogue match, the detail text and image stay as the layout defines them, and
        // only the passed name and expiry are shown.
        if (couponNotAvailable) {
                nameOfCoupon.setText(couponName);
                expiryDate.setText(DataCollectionHelper.getLabel("apps.text.expirydate") + ": " + couponExpiryDate);
        }

        // The anonymous listener can capture only effectively final locals, and couponName may be
        // reassigned in the loop, so a separate copy is made here.
        String selectedCouponName = couponName;
        View.OnClickListener btnListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponQRCodeFragment couponQRCodeFragment = new CouponQRCodeFragment();
                Bundle bundle = new Bundle();
                bundle.putString(CouponQRCodeFragment.COUPON_NAME, selectedCouponName);
                bundle.putString(CouponQRCodeFragment.EXPIRY_DATE, couponExpiryDate);
                // The QR page receives the coupon code, not the scheme code used for the catalogue
                // lookup.
                bundle.putString(CouponQRCodeFragment.COUPON_CODE, couponCode);
                couponQRCodeFragment.setArguments(bundle);
                FragmentHelper.changeFragmentTo(couponQRCodeFragment, (MainActivity) getContext(),true, true);
            }
        };

        btnUse.setOnClickListener(btnListener);

        return view;
    }
}
