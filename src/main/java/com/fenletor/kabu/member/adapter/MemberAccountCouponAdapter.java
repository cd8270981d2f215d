/*
 * Binds a list of coupons to a list view in which each row shows two coupon cards side by side: a
 * left card and an optional right card. getCount reports rows rather than coupons. getView maps a
 * row index to two coupon indexes and colours each card from the brand list, looked up by the
 * coupon's brand id. It then stamps expired or redeemed coupons and wires each card's click to
 * open a coupon detail screen. Both methods read the list held in the field, so the order of that
 * list sets which coupons share a row.
 */
package com.fenletor.kabu.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.member.model.CouponModel;
import com.fenletor.kabu.member.mycoupon.CouponDetailFragment;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;

import java.util.ArrayList;
import java.util.List;

public class MemberAccountCouponAdapter extends ArrayAdapter<CouponModel> {
    /**
     * Coupons in display order; coupon i lands in row i / 2, on the left when i is even and on the
     * right when i is odd.
     */
    private List<CouponModel> objects;

    public static String SEND_TO_COUPON_DETAIL_TITLE = "SEND_TO_COUPON_DETAIL_TITLE";
    public static String SEND_TO_COUPON_DETAIL_DATE = "SEND_TO_COUPON_DETAIL_DATE";
    public static String SEND_TO_COUPON_DETAIL_PARM = "SEND_TO_COUPON_DETAIL_PARM";

    /**
     * Starts with an empty list, so getCount returns 0 and no rows are drawn.
     */
    public MemberAccountCouponAdapter(Context context, int resource) {
        this(context, resource, new ArrayList<CouponModel>());
    }

    public MemberAccountCouponAdapter(Context context, int resource, List<CouponModel> objects) {
        super(context, resource, objects);
        this.objects = objects;
    }

    // two coupons are shown per row
    @Override
    public int getCount() {
        // Rounds up so an odd count still gets a last row with only a left card; for example 5
        // coupons give ceil(2.5) = 3 rows, and 0 coupons give 0 rows.
        return (int) Math.ceil((objects.size() / 2.0f));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int maxNoOfCells = objects.size();
        // Row 2 uses coupons 4 and 5; position2 may fall past the end of the list, and that is
        // checked before the right card is filled.
        final int position1 = 2 * position, position2 = position1 + 1;

        View view;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.member_account_coupon_cell,null);
        }
        else{
            view = convertView;
        }

        TextView s1 = (TextView) view.findViewById(R.id.text_v_left1_member_account_coupon_cell_page);
        TextView s2 = (TextView) view.findViewById(R.id.text_v_left2_member_account_coupon_cell_page);
        TextView s3 = (TextView) view.findViewById(R.id.text_v_right1_member_account_coupon_cell_page);
        TextView s4 = (TextView) view.findViewById(R.id.text_v_right2_member_account_coupon_cell_page);

        View leftLayout = (View) view.findViewById(R.id.leftView);
        View rightLayout = (View) view.findViewById(R.id.rightView);
        View left_middle_line_member_account_coupon_cell_page = (View) view.findViewById(R.id.left_middle_line_member_account_coupon_cell_page);
        View right_middle_line_member_account_coupon_cell_page = (View) view.findViewById(R.id.right_middle_line_member_account_coupon_cell_page);
        // Hidden at first so a recycled row that last showed two coupons does not keep a stale
        // right card; INVISIBLE rather than GONE keeps the card's space in the layout.
        rightLayout.setVisibility(View.INVISIBLE);

        SimpleDraweeView leftCropImageSDV = view.findViewById(R.id.leftCropImageView);
            // Clears any expired or redeemed stamp left from a recycled row, since a stamp is set
            // below only for those two coupon types.
            leftCropImageSDV.setImageDrawable(null);
        SimpleDraweeView rightCropImageSDV = view.findViewById(R.id.rightCropImageView);
            rightCropImageSDV.setImageDrawable(null);

        // Card height is 0.589 of half the screen width; on a 1080 px wide screen that is 1080 *
        // 0.589 / 2 = 318.06, truncated to 318 px, and both cards get the same height so the row
        // stays even.
        int leftLayoutHeight = (int)(Config.pxScreenW(getContext())*0.589f/2.0f);
        leftLayout.getLayoutParams().height = leftLayoutHeight;
        rightLayout.getLayoutParams().height = leftLayoutHeight;

        final CouponModel brandMB1 = objects.get(position1);

        int brandId = brandMB1.getBrandId();
        // Finds the index of this coupon's brand in the brand list so its colours can be read
        // below; the lookup runs even for brand id -1, whose index is then not used.
        final Brands brands = new Brands(getContext());
        final int brandPosition = brands.getBrandPosition(brandId);

        final String schemeCodeL = brandMB1.getSchemeCode();
        final String titleL = brandMB1.getLittleText();
        final String dateL = brandMB1.getExpiryDate();
        final String parmL = brandMB1.getCouponCode();
        // The listener is set again on every bind, and it passes this coupon's name, expiry date,
        // code and scheme code to the detail screen as arguments.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDetailFragment fragment = new CouponDetailFragment();
                Bundle b = new Bundle();
                b.putString(CouponDetailFragment.COUPON_NAME, titleL);
                b.putString(CouponDetailFragment.EXPIRY_DATE, dateL);
                b.putString(CouponDetailFragment.COUPON_CODE, parmL);
                b.putString(CouponDetailFragment.SCHEME_CODE, schemeCodeL);
                fragment.setArguments(b);
                // Casts the adapter's context to MainActivity, so the adapter must be built with
                // that activity as its context, or a click throws ClassCastException.
                FragmentHelper.changeFragmentTo(fragment,(MainActivity) getContext(),true,true);
            }
        });

        SimpleDraweeView iv_1 = (SimpleDraweeView)view. findViewById(R.id.leftImageView);
        iv_1.setImageResource(R.drawable.img_e_coupon_black);

        //change icon color
        String backgroundColor="#FFFFFF", fontColor="#FFFFFF"; //default color
        // Brand id -1 marks a coupon with no brand: its icon is tinted red and the text keeps the
        // white default; otherwise the brand's colour strings are prefixed with '#' so
        // Color.parseColor reads them as hex.
        if (brandMB1.getBrandId()==-1){
            iv_1.setColorFilter(getContext().getResources().getColor(R.color.member_summary_account_red), PorterDuff.Mode.SRC_IN);
        } else {
            //with brand
            backgroundColor ="#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandPosition).getStr_apps_bg_color();
            fontColor ="#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandPosition).getStr_apps_fontColor();
            iv_1.setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_IN);
        }

        // Only expired and redeemed coupons get a stamp image; any other type keeps the empty
        // image cleared above.
        if(brandMB1.type== CouponModel.CouponType.EXPIRED){
            leftCropImageSDV.setImageResource(R.drawable.img_expired);
        }

        if(brandMB1.type== CouponModel.CouponType.REDEEMED){
            leftCropImageSDV.setImageResource(R.drawable.img_redeemed);
        }

        s1.setText(objects.get(position1).getBigText());
        s2.setText(objects.get(position1).getLittleText());

        s1.setTextColor(Color.parseColor(fontColor));
        s2.setTextColor(Color.parseColor(fontColor));

        left_middle_line_member_account_coupon_cell_page.setBackgroundColor(Color.parseColor(fontColor));

        // Fills the right card only when a second coupon exists; with 5 coupons, row 2 has
        // position2 = 5, which is not below 5, so the right card stays invisible.
        if (position2<maxNoOfCells){
            rightLayout.setVisibility(View.VISIBLE);

            final CouponModel brandMB2 = objects.get(position2);

            int brandId2 = brandMB2.getBrandId();
            Brands mainBrandsData = new Brands(getContext());
            // The index found here is used below to read the right coupon's colours.
            final int brandPosition2 = mainBrandsData.getBrandPosition(brandId2);

            final String schemeCodeR = brandMB2.getSchemeCode();
            final String titleR = brandMB2.getLittleText();
            final String dateR = brandMB2.getExpiryDate();
            final String parmR = brandMB2.getCouponCode();
            // Same detail-screen navigation as the left card, with the right coupon's values; it
            // also casts the context to MainActivity.
            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponDetailFragment fragment = new CouponDetailFragment();
                    Bundle b = new Bundle();
                    b.putString(CouponDetailFragment.COUPON_NAME, titleR);
                    b.putString(CouponDetailFragment.EXPIRY_DATE, dateR);
                    b.putString(CouponDetailFragment.COUPON_CODE, parmR);
                    b.putString(CouponDetailFragment.SCHEME_CODE, schemeCodeR);
                    fragment.setArguments(b);
                    FragmentHelper.changeFragmentTo(fragment,(MainActivity) getContext(),true,true);
                }
            });

            CouponModel.CouponType couponType = brandMB2.type;

            SimpleDraweeView iv_2 = (SimpleDraweeView) view.findViewById(R.id.rightImageView);
            //change icon color
            iv_2.setImageResource(R.drawable.img_e_coupon_black);

            final String backgroundColor2;
            String fontColor2="#FFFFFF"; //default color
            // Same colour rule as the left card: brand id -1 gives a red icon and white text, and
            // any other id takes the brand's colours.
            if (brandMB2.getBrandId()==-1) {
                iv_2.setColorFilter(getContext().getResources().getColor(R.color.member_summary_account_red), PorterDuff.Mode.SRC_IN);
            } else {
                //with brand
                backgroundColor2 ="#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandPosition2).getStr_apps_bg_color();
                fontColor2 ="#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandPosition2).getStr_apps_fontColor();
                iv_2.setColorFilter(Color.parseColor(backgroundColor2), PorterDuff.Mode.SRC_IN);
            }

            if(brandMB2.type== CouponModel.CouponType.EXPIRED){
                rightCropImageSDV.setImageResource(R.drawable.img_expired);
            }

            if(brandMB2.type== CouponModel.CouponType.REDEEMED){
                rightCropImageSDV.setImageResource(R.drawable.img_redeemed);
            }

            s3.setText(objects.get(position2).getBigText());
            s4.setText(objects.get(position2).getLittleText());

            s3.setTextColor(Color.parseColor(fontColor2));
            s4.setTextColor(Color.parseColor(fontColor2));

            right_middle_line_member_account_coupon_cell_page.setBackgroundColor(Color.parseColor(fontColor2));

        }

        return view;
    }

}
