/*
 * Hosts one brand's screens under a shared toolbar, with the brand key taken from the launching
 * intent. onCreate finds the brand's position through Brands, colours the toolbar and back arrow
 * from that brand's entry, and shows DynamicBrandHomeWithPager on a fresh start. The toolbar's
 * news, cart and my-order buttons open their screens through FragmentHelper or MyOrderHelper.
 * Hosted fragments call the public setters to switch the toolbar centre between logo and title
 * text, recolour the bar and icons, and show or hide the cart and my-order icons; CartHelper
 * supplies the cart badge text.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.news.NewsCounterSorter_folder.NewsCounterSorterAPI;
import com.fenletor.kabu.myorder.MyOrderHelper;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.cart.CartFragment;
import com.fenletor.kabu.preorder.grandList.GrandItemListFragment;
import com.fenletor.kabu.preorder.grandList.ItemDetailContact;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.singleton.UpperRightCornerNewsButtonSingleton;

public class DynamicBrandActivity extends AppCompatActivity implements ItemDetailContact {

    /**
     * Key for both the launching intent extra and the arguments handed to the hosted fragments.
     */
    public static final String ARG_BRAND_CODE = "arg_brand_code";
    /**
     * Tips image URL read in onCreate; in this class it is used only by the log line in onResume.
     */
    String tipImageUrl;

    public ImageView brandLogo;
    public ImageView tipImage;
    public ImageView centerImage;
    int statusBarColor;
    ImageView leftButton;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_dynamic_brand);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title and zero insets let the layout's own views in the toolbar use the whole
        // bar width.
        toolbar.setTitle("");
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        /** Get Tips Image Url**/
        setSupportActionBar(toolbar);
        Brands brands = new Brands(this);
        // Position of the intent's brand in the brands list; every colour and URL read below comes
        // from that entry.
        int brandCode = brands.getBrandPosition(getBrandCode());
        tipImageUrl = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_tips_image();
        String str_apps_bg_color = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_bg_color();
        String str_apps_iconColor = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_iconColor();
        // Stored colours lack the hash: "1A1A1A" becomes "#1A1A1A" for Color.parseColor, which
        // throws on a malformed value.
        String bgcolor = "#" + str_apps_bg_color;
        String iconcolor = "#" + str_apps_iconColor;
        toolbar.setBackgroundColor(Color.parseColor(bgcolor));
        brandLogo = (ImageView) findViewById(R.id.centerImage);
        tipImage = (ImageView) findViewById(R.id.imageview_tip);
        leftButton = (ImageView) findViewById(R.id.leftButton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // SRC_IN keeps the arrow's shape and paints it in the brand's icon colour.
        leftButton.setColorFilter(Color.parseColor(iconcolor), PorterDuff.Mode.SRC_IN);

        DynamicBrandHomeWithPager homeFragment = new DynamicBrandHomeWithPager();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_BRAND_CODE, getBrandCode());
        homeFragment.setArguments(bundle);
        // Passed as both flags to changeFragmentTo for the home screen, while the toolbar buttons
        // pass true for both.
        Boolean b = false;
        // Runs only on a fresh start; restored fragments are kept when savedInstanceState is set.
        if (savedInstanceState == null) {
            FragmentHelper.changeFragmentTo(homeFragment, this, b, b);
        }

        ImageView rightButton = findViewById(R.id.rightButton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The singleton flag turns away further taps; it is set before the news fragment
                // is built and shown.
                if (UpperRightCornerNewsButtonSingleton.getInstance().isButtonPressed()) {
                    return;
                }
                UpperRightCornerNewsButtonSingleton.getInstance().setButtonPressed();
                DynamicBrandNewsFragment news = new DynamicBrandNewsFragment();
                Bundle bundle = new Bundle();
                bundle.putString(ARG_BRAND_CODE, getBrandCode());
                news.setArguments(bundle);

                FragmentHelper.changeFragmentTo(news, DynamicBrandActivity.this, true, true);

            }
        });
        findViewById(R.id.imageview_preorder_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CartFragment raises this flag while it shows, so a second tap opens no second
                // cart.
                if (CartHelper.getCartBtnOnclick()) {
                    return;
                }
                FragmentHelper.changeFragmentTo(new CartFragment(), DynamicBrandActivity.this, true, true);
            }
        });
        findViewById(R.id.imageview_myorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderHelper.openMyOrder(DynamicBrandActivity.this);
            }
        });
        //////////////news unReadCount/////////////////////
        NewsCounterSorterAPI newsCounterSorterAPI = new NewsCounterSorterAPI(this);
        newsCounterSorterAPI.displayCounter(this);

        Window window = getWindow();
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.news_badge_color));
        }

    }

    /**
     * An empty title shows the centre logo and hides the text; any other title hides the logo and
     * shows the text. title must not be null, since length() is called on it. FoodTipsFragment
     * passes its tips label on resume and an empty string on pause.
     */
    public void setToolBarTitleOrShowIcon(String title) {
        ImageView centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
        if (title.length() == 0) {
            centerImage.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
        } else {
            centerImage.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
        }

        centerText.setText(title);
    }

    public void setToolBarTitleColor(String titleColor) {
        // Also stores the centre image in the centerImage field; only the text colour changes.
        // titleColor needs its leading hash, such as "#FFFFFF".
        centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        ImageView leftButton = (ImageView) findViewById(R.id.leftButton);

        centerText.setTextColor(Color.parseColor(titleColor));
    }

    /**
     * Badge text comes from CartHelper. A null or empty string hides the badge with INVISIBLE, so
     * it keeps its layout space; any other text is shown as given.
     */
    public void displayTotalCountView() {

        TextView textView = findViewById(R.id.imageview_preorder_cart_badge);
        String itemCountString = CartHelper.getItemCountString();
        textView.setText(itemCountString);

        if (TextUtils.isEmpty(itemCountString)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With both brandCode and brands given, the centre shows the logo at that list position and
     * the text is hidden; otherwise tipsTitle is shown as text. backgroundColor must include its
     * leading hash.
     */
    public void setToolBarTitle(String backgroundColor, Integer brandCode, Brands brands, String tipsTitle) {
        centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
        if (brandCode != null && brands != null) {
            centerImage.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
        } else {
            centerImage.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
        }
        toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
        // Only brandCode is checked here, so brands must be non-null whenever brandCode is set.
        if (brandCode != null) {
            String str_brand_Logo = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_brand_logo();
            Picasso.get()
                    .load(str_brand_Logo)
                    .into(centerImage);
        } else {
            centerText.setText(tipsTitle);
        }
    }

    /**
     * Without a mode, ImageView.setColorFilter uses SRC_ATOP, so all three icons are tinted with
     * iconColor.
     */
    public void setToolBarIconColor(String iconColor) {
        ImageView cartIcon = (ImageView) findViewById(R.id.imageview_preorder_cart);
        ImageView myOrderIcon = (ImageView) findViewById(R.id.imageview_myorder);
        ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
        cartIcon.setColorFilter(Color.parseColor(iconColor));
        myOrderIcon.setColorFilter(Color.parseColor(iconColor));
        leftButton.setColorFilter(Color.parseColor(iconColor));

    }

    /**
     * Same logo-or-text switch as setToolBarTitleOrShowIcon, plus the bar background and the text
     * colour; all three strings must be non-null, and the colours need a leading hash.
     */
    public void setCartConFirmToolBar(String labelTitle, String backgroundColor, String fontColor) {

        centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
        if (labelTitle.length() == 0) {
            centerImage.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
        } else {
            centerImage.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
        }

        toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
        centerText.setText(labelTitle);
        centerText.setTextColor(Color.parseColor(fontColor));

    }


    /**
     * Recolours only the bar and the back arrow; the cart and my-order icons keep their current
     * filters.
     */
    public void setToolbarColor(String backgroundColor, String iconColor) {

        toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
        leftButton.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_IN);
    }

    private String getBrandCode() {
        // Null when the intent carries no brand code; unlike the fragments' "gyu_kaku", there is
        // no default here.
        return getIntent().getStringExtra(ARG_BRAND_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // String.valueOf logs a null URL as "null".
        Log.d("tipimageurl", String.valueOf(tipImageUrl));
        Brands brands = new Brands(this);
        int brandCode = brands.getBrandPosition(getBrandCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showMyOrderIcon(boolean showIcon) {
        // GONE also frees the icon's space in the toolbar.
        findViewById(R.id.imageview_myorder).setVisibility(showIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the cart icon with its count badge, or hides both.
     */
    public void showPreOrderIcon(boolean showIcon) {
        findViewById(R.id.imageview_preorder_cart).setVisibility(showIcon ? View.VISIBLE : View.GONE);
        if (showIcon) {
            displayTotalCountView();
        } else {
            findViewById(R.id.imageview_preorder_cart_badge).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With hide, the cart icon, its badge and the my-order icon are all hidden. Without, the cart
     * icon comes back with its count; the my-order icon is left to showMyOrderIcon.
     */
    public void hideAllIcon(boolean hide) {
        if (hide) {
            showPreOrderIcon(false);
            showMyOrderIcon(false);
        } else {
            showPreOrderIcon(true);
        }
    }

    @Override
    public void goToOptionPage(SelectCategoryFragment fragment, PreOrderCategoryItem preOrderCategoryItem) {
        // Delegates to a newly created GrandItemListFragment, not to any fragment already on
        // screen.
        new GrandItemListFragment().goToOptionPage(fragment, preOrderCategoryItem);
    }

    @Override
    public void goToOptionPageFromCart(PreOrderCategoryItem preOrderCategoryItem) {

    }
}
