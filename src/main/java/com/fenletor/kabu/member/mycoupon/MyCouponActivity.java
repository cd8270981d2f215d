/*
 * Standalone activity that shows one coupon's details from intent extras. It reads the cached
 * coupon catalogue, finds the entry whose code matches the id extra, and fills the name, expiry,
 * terms and image from it. Without a match it falls back to the title extra. A custom toolbar with
 * a centered label and a back image replaces the default action bar title.
 */
package com.fenletor.kabu.member.mycoupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.member.adapter.MemberAccountCouponAdapter;
import com.fenletor.kabu.restful_web_api.models.others.Coupon;
import com.fenletor.kabu.restful_web_api.models.others.CouponListContainer;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;

public class MyCouponActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupon);

        TextView templete =  (TextView) findViewById(R.id.centerText);

        TextView nameOfCoupon = (TextView) findViewById(R.id.name_coupon2_detail_page);
        TextView expiryDate = (TextView) findViewById(R.id.expiry_date2_coupon_detail_page);
        TextView detailOfCoupon = (TextView) findViewById(R.id.text_detail_of_coupon_detail_page);
        ImageView couponImg = (ImageView) findViewById(R.id.coupon_img2_coupon_detail_page);

        templete.setText(DataCollectionHelper.getLabel("apps.text.mycoupon"));
        CouponListContainer couponListContainer = null;
        CouponListContainerJsonStorage couponListContainerJsonStorage = new CouponListContainerJsonStorage(this);
        couponListContainer = (CouponListContainer)couponListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        Intent i = getIntent();
        // The id, expiry and fallback title are read from extras under the keys that
        // MemberAccountCouponAdapter defines.
        String id = i.getStringExtra(MemberAccountCouponAdapter.SEND_TO_COUPON_DETAIL_PARM);
        Coupon[] coupons = couponListContainer.getGetCoupon().getCoupon();
        couponListContainer.getGetCoupon().getPointDetails();
        String couponexpire = i.getStringExtra(MemberAccountCouponAdapter.SEND_TO_COUPON_DETAIL_DATE);

        boolean couponIsFound = false;
        // Both codes are trimmed before comparing, and the loop stops at the first hit, so if the
        // catalogue holds duplicate codes only the earlier entry is shown.
        for (Coupon coupon : coupons) {
            if(coupon.getCode().trim().equals(id.trim())) {
                nameOfCoupon.setText(coupon.getName());
                expiryDate.setText(DataCollectionHelper.getLabel("apps.text.expirydate") + ": " +couponexpire);
                detailOfCoupon.setText(Html.fromHtml(coupon.getTandC()));
                Picasso.get().load(coupon.getImage()).into(couponImg);
                couponIsFound = true;
                break;
            }
        }

        // With no match, the terms and image stay as the layout defines them. The name comes from
        // the title extra, and the expiry line is still shown.
        if (!couponIsFound) {
            nameOfCoupon.setText(i.getStringExtra(MemberAccountCouponAdapter.SEND_TO_COUPON_DETAIL_TITLE));
            expiryDate.setText(DataCollectionHelper.getLabel("apps.text.expirydate") + ": " +couponexpire);
        }

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The built-in title is cleared and the insets zeroed, so the centered label set above is
        // the only visible title and the toolbar content spans the full width.
        toolbar.setTitle("");
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0,0);
        setSupportActionBar(toolbar);

        ImageView back = findViewById(R.id.leftButton);
        back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Tapping the back image acts the same as the system back button.
                MyCouponActivity.this.onBackPressed();
            }
        });
    }
}
