/*
 * Drives the pre-order screens under Robolectric with the tap, text, alert and page-wait helpers
 * of PreOrderTestBase, then checks the results in the static cart held by CartHelper. One test
 * submits a cart and reads back the saved submission as JSON, one switches the stored shop and
 * member to get each refusal label, and one copies a set line through the change page.
 * CartHelper's state carries from step to step within a test, so each test builds its cart from an
 * opened menu before it opens the cart page.
 */
package com.fenletor.kabu.preorder.cart;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandHomeWithPager;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.PreOrderTestBase;
import com.fenletor.kabu.preorder.cart.option.CartItemConfirmFragment;
import com.fenletor.kabu.preorder.cart.option.CartItemOptionPagerFragment;
import com.fenletor.kabu.preorder.modifiers.OptionModifiersFragment;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The cart and its submission, with the refusal statuses and the lines as sent; changing a
 * line.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends PreOrderTestBase {

    @Test
    public void cartSubmitsItsLinesAndShowsTheOrdersQrCode() throws Exception {
        openMenu("gyu_kaku", "GK01");
        orderLunchSet();
        orderSkirtSteakWithSalt();
        // Adds one GK-B01 from the menu row, so the cart holds three lines before it opens: the
        // set, the salted steak and this dish.
        tap(row(name("GK-B01")).findViewById(R.id.layout_quantity_plus_grand));
        openCart();

        text(memberName);
        text(shopAddress("GK01"));
        text(name("GK-SET"));
        text(name("GK-S01"));
        text(name("O-TONGUE"));
        text("(" + name("M-LEMON") + ")");
        text(name("GK-B02"));
        text("(" + name("M-SALT") + ")");
        // The cart's own plus raises GK-B01 to 2, so the total counts quantities, not lines: 1 set
        // + 1 steak + 2 = 4.
        tap(row(name("GK-B01")).findViewById(R.id.btn_quantity_plus));
        assertEquals("4", textOf(screen(), R.id.textview_total_quantity_item));

        tapText(label().getAppsTextPreOrderConfirm());
        assertEquals(label().getAppsTextPreOrderSubmitSuccessMsg(), alert());
        // Serializing with Gson gives the field names exactly as they go out, so the keys below
        // match the request body rather than the Java getters.
        JsonObject sent = new Gson().toJsonTree(CartHelper.getSavePreOrderValue()).getAsJsonObject();
        assertEquals("GK01", sent.get("ShopCode").getAsString());
        assertEquals(memberCode, sent.get("MemberCode").getAsString());
        // Lines keep the order they entered the cart, and GK-B01's qty of 2 is the value raised on
        // the cart page, not the single one added from the menu.
        assertEquals("[{\"code\":\"GK-S01\",\"options\":["
                        + "{\"code\":\"O-TONGUE\",\"modifiers\":[{\"code\":\"M-LEMON\"}],\"qty\":1,\"optionGroupCode\":\"OG-MAIN\"},"
                        + "{\"code\":\"O-TEA\",\"qty\":2,\"optionGroupCode\":\"OG-DRINK\"}],\"qty\":1},"
                        + "{\"code\":\"GK-B02\",\"modifiers\":[{\"code\":\"M-SALT\"}],\"qty\":1},"
                        + "{\"code\":\"GK-B01\",\"qty\":2}]",
                sent.get("OrderData").toString());

        waitForPage(CartConfirmFragment.class);
        assertNotNull(((ImageView) activity.findViewById(R.id.imageview_qrcode)).getDrawable());
        // A successful submission empties the cart.
        assertEquals(0, CartHelper.getItemCount());
    }

    @Test
    public void refusalsShowTheirOwnLabels() throws Exception {
        openMenu("gyu_kaku", "GK01");
        orderSkirtSteakWithSalt();
        openCart();
        // Shops GK02 (takes no pre-orders), OY02 (no menu at the menu service), GK03 (whose menu
        // has no skirt steak).
        String[] shops = {"GK02", "OY02", "GK03"};
        // Each label sits at the same index as the shop that should produce it.
        String[] labels = {label().getAppsTextGoqueueStatusCode12(), label().getAppsTextGoqueueStatusCode99(),
                label().getAppsTextPreOrderSubmitFailMsg()};
        for (int i = 0; i < shops.length; i++) {
            // The shop code is set and then saved before each confirm, so every submission goes
            // out for the shop under test.
            CartHelper.setShopCode(shops[i]);
            CartHelper.saveShopCode();
            tapText(label().getAppsTextPreOrderConfirm());
            assertEquals(labels[i], alert());
        }

        CartHelper.setShopCode("GK01");
        CartHelper.saveShopCode();
        // A login with an unknown member code brings back the status-13 refusal, with the shop
        // restored to GK01 so only the member differs.
        storeLogin("NOT-A-MEMBER", "Nobody");
        // Going back and reopening the cart rebuilds the cart page after the new login.
        back();
        openCart();
        tapText(label().getAppsTextPreOrderConfirm());
        assertEquals(label().getAppsTextGoqueueStatusCode13(), alert());
        // A refused submission leaves the cart as it was, with its single line.
        assertEquals(1, CartHelper.getItemCount());
    }

    @Test
    public void changeOpensTheLinesDishAndItsOptionPages() throws Exception {
        openMenu("gyu_kaku", "GK01");
        orderLunchSet();
        openCart();
        // Change is tapped on the set line and opens that dish's quantity page, which starts at 1.
        tap(row(name("GK-S01")).findViewById(R.id.textview_change));
        waitForPage(CartItemChangeFragment.class);
        assertEquals("1", textOf(screen(), R.id.textview_quantity));

        // Raising the quantity on the change page leads into the option pages for the added copy.
        tap(activity.findViewById(R.id.btn_quantity_plus));
        waitForPage(CartItemOptionPagerFragment.class);
        plus("O-TONGUE");
        tap(dialog(OptionModifiersFragment.class).findViewById(R.id.button_request_dialog_confirm));
        tapText(label().getAppsTextPreOrderNext());
        plus("O-COLA");
        plus("O-COLA");
        tapText(label().getAppsTextPreOrderNext());
        waitForPage(CartItemConfirmFragment.class);
        // 128, the tongue at 10 and two colas at 6.
        assertEquals("$ 150", textOf(screen(), R.id.textview_total_quantity_cost));
        tapText(label().getAppsTextPreOrderModify());
        View modifiers = dialog(OptionModifiersFragment.class);
        assertEquals(name("O-TONGUE"), textOf(modifiers, R.id.textview_request_item_name));
        tap(modifiers.findViewById(R.id.button_request_dialog_confirm));
        tapText(label().getAppsTextPreOrderConfirm());

        waitForPage(DynamicBrandHomeWithPager.class);
        List<PreOrderCategoryItem> cart = CartHelper.getCartList();
        // The original line stays at index 0 and the changed copy is added after it as a second
        // line.
        assertEquals(2, cart.size());
        assertEquals("GK-S01", cart.get(1).getCategoryItemCode());
        // The new line has only its own choices: the tongue (not also the first line's), and
        // two colas without the first line's two teas.
        assertEquals(1, cart.get(1).getOptionsList().get(0).getItemsList().get(1).getmQuantity());
        assertEquals(0, cart.get(1).getOptionsList().get(1).getItemsList().get(0).getmQuantity());
        assertEquals(2, cart.get(1).getOptionsList().get(1).getItemsList().get(1).getmQuantity());
    }
}
