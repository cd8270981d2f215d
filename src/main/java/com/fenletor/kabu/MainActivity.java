package com.fenletor.kabu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.grandList.GrandItemListFragment;
import com.fenletor.kabu.preorder.grandList.ItemDetailContact;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.others.Brands;

/**
 * The app's main screen: a toolbar whose title, colours and icons the shown page sets, the page
 * container R.id.flContent, and the menu bar. It opens on the home page.
 */
public class MainActivity extends AppCompatActivity implements ItemDetailContact {

    /** Intent extra key asking this activity to open the member page. */
    public static final String GOTO_MEMBER_PAGE = "goto_member_page";
    /** Value put under GOTO_MEMBER_PAGE. */
    public static final String GOTO_MEMBER_PAGE_AS_ARGUMENT = "member_page";

    /** Menu button ids and the names setActiveMenuButton takes for them, index by index. */
    private static final int[] MENU_BUTTON_IDS = {R.id.btn_menu_home, R.id.btn_menu_news,
            R.id.btn_menu_iqueue, R.id.btn_menu_my_tickets, R.id.btn_menu_booking,
            R.id.btn_menu_my_bookings, R.id.btn_menu_member_qr, R.id.btn_menu_setting,
            R.id.btn_menu_about, R.id.btn_menu_privilege};
    private static final String[] MENU_BUTTON_NAMES = {"home", "news", "iqueue", "my_tickets",
            "booking", "my_bookings", "member_qr", "setting", "about", "privilege"};
    /** Text colour of the menu buttons that are not active, as in the layout. */
    private static final int MENU_TEXT_COLOR = 0xFF666666;

    /** Facebook login results are forwarded to this manager in onActivityResult. */
    public CallbackManager callbackManager;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the default title and content insets so only the toolbar's own child views show,
        // from edge to edge.
        toolbar.setTitle("");
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);

        callbackManager = CallbackManager.Factory.create();

        // A recreated activity gets its pages back from the fragment manager.
        if (savedInstanceState == null) {
            FragmentHelper.changeFragmentTo(new HomeFragment(), this, false, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An empty title shows the centre logo and hides the text, and any other title does the
     * reverse. The title must not be null.
     */
    public void setToolBarTitleOrShowIcon(String title) {
        ImageView centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        if (title.length() == 0) {
            centerImage.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
        } else {
            centerImage.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
        }

        centerText.setText(title);
    }

    /**
     * The activation page's toolbar: its title, without the pre-order icons.
     */
    public void setActivationToolBar(String title) {
        hideAllIcon(true);
        setToolBarTitleOrShowIcon(title);
    }

    public void setToolbarBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    public void setToolBarTitleColor(String titleColor) {
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        centerText.setTextColor(Color.parseColor(titleColor));
    }

    /**
     * Marks the menu button of the given name ("home", "news", "iqueue", "my_tickets", "booking",
     * "my_bookings", "member_qr", "setting", "about" or "privilege") in the main red; the others
     * go back to grey. An unknown name leaves every button grey.
     */
    public void setActiveMenuButton(String name) {
        int activeColor = ContextCompat.getColor(this, R.color.colorMainRed);
        for (int i = 0; i < MENU_BUTTON_IDS.length; i++) {
            Button button = (Button) findViewById(MENU_BUTTON_IDS[i]);
            boolean active = MENU_BUTTON_NAMES[i].equals(name);
            button.setSelected(active);
            button.setTextColor(active ? activeColor : MENU_TEXT_COLOR);
        }
    }

    /**
     * INVISIBLE hides the badge but keeps its layout space, so neighbouring icons do not shift
     * when the cart count string is empty.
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
     * A non-null brandCode loads that brand's logo into the centre image, and brands must then be
     * non-null too. A null brandCode shows tipsTitle as text instead. backgroundColor must be in
     * parseColor form, such as "#FFFFFF".
     */
    public void setToolBarTitle(String backgroundColor, Integer brandCode, Brands brands, String tipsTitle) {
        ImageView centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
        if (brandCode != null && brands != null) {
            centerImage.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
        } else {
            centerImage.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
        }
        toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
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
     * Tints the cart, my-order and back icons with the same colour. The colour string must be in
     * parseColor form, such as "#000000".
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
     * Follows the same empty-title rule as setToolBarTitleOrShowIcon. labelTitle must not be null,
     * and both colours need a leading '#'.
     */
    public void setCartConFirmToolBar(String labelTitle, String backgroundColor, String fontColor) {

        ImageView centerImage = (ImageView) toolbar.findViewById(R.id.centerImage);
        TextView centerText = (TextView) toolbar.findViewById(R.id.centerText);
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

    public void showMyOrderIcon(boolean showIcon) {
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
     * With hide, the cart icon, its badge and the my-order icon are all hidden, as on the home
     * page. Without, the cart icon comes back with its count; the my-order icon is left to
     * showMyOrderIcon.
     */
    public void hideAllIcon(boolean hide) {
        Log.d("MainActivity", "hideAllIcon " + hide);
        if (hide) {
            showPreOrderIcon(false);
            showMyOrderIcon(false);
        } else {
            showPreOrderIcon(true);
        }
    }

    @Override
    public void goToOptionPage(SelectCategoryFragment fragment, PreOrderCategoryItem preOrderCategoryItem) {
        // Hands the work to a new GrandItemListFragment instance, not to one already shown.
        new GrandItemListFragment().goToOptionPage(fragment, preOrderCategoryItem);
    }

    @Override
    public void goToOptionPageFromCart(PreOrderCategoryItem preOrderCategoryItem) {

    }
}
