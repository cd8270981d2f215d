/*
 * Exercises PreOrderFragment on brand pages: its shop dialog, its go-to-menu button and the menu
 * load that follows. Each test opens a brand through PreOrderTestBase, chooses a shop from the
 * dialog, and reads the shop code that the last GetMenu request carried from the test server. The
 * tests check that only pre-order districts are offered and that the loaded menu is stored and
 * shown. They also check that a pause and resume keeps the chosen shop, that switching shops
 * empties a cart built for another shop, and that a brand without pre-order shops shows no button.
 * Refusals show their alerts: go-to-menu without a shop, and a shop with no menu.
 */
package com.fenletor.kabu.preorder;

import android.content.Intent;
import android.view.View;

import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Choosing the brand and shop on PreOrderFragment and loading that shop's menu. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderFragmentTest extends PreOrderTestBase {

    @Test
    public void preOrderButtonLoadsTheChosenShopsMenu() throws Exception {
        openBrand("gyu_kaku");
        tapText(label().getAppsTextPreorder());
        waitForPage(PreOrderFragment.class);

        // The dialog offers the brand's pre-order shops only: GK01 (Hong Kong), GK03 (New
        // Territories); GK02 in Kowloon takes none.
        tap(activity.findViewById(R.id.relativelayout_shop));
        // find only returns text that is visibly on screen, so a missing district tab yields null.
        View shops = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(shops, label().getAppsTextHK()));
        assertNotNull(find(shops, label().getAppsTextNT()));
        assertNull(find(shops, label().getAppsTextKLN()));
        // The dialog is closed after the check; chooseShop reopens it after waiting out the shop
        // box's one-second tap guard.
        ShadowDialog.getLatestDialog().dismiss();
        chooseShop("GK01");
        tapText(label().getAppsTextPreOrderGoToMenu());

        waitForPage(SelectCategoryFragment.class);
        // lastParams gives the query of the most recent GetMenu request; its ShopCode must be the
        // chosen shop.
        assertEquals("GK01", server.lastParams("api/ordering/GetMenu").get("ShopCode"));
        // The loaded menu is also written to the app's JSON store, and GK-BEEF is expected as its
        // first category.
        PreOrderCategoryContainer stored = (PreOrderCategoryContainer) new PreOrderCategoryContainerJsonStorage(
                RuntimeEnvironment.getApplication()).readJsonStringFromFile().getObjectFromJson();
        assertEquals("GK-BEEF", stored.getPreOrderCategoryList().get(0).getCategoryCode());
        text(label().getAppsTextPreOrderGrandMenu());
        text(label().getAppsTextPreOrderSetMenu());
        text(name("GK-BEEF"));
        // Once the menu shows, the toolbar's cart icon becomes visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageview_preorder_cart).getVisibility());
    }

    @Test
    public void aPreOrderPageThatPausesAndResumesKeepsItsBrandAndShop() throws Exception {
        // mou_mou is the second brand, so its page is not at the start of the brand cycle.
        openBrand("mou_mou");
        tapText(label().getAppsTextPreorder());
        chooseShop("MM01");
        // A pause and resume must not reset the page's brand or its chosen shop, as the MM01 menu
        // request then shows.
        brandScreen.pause().resume();
        tapText(label().getAppsTextPreOrderGoToMenu());
        waitForPage(SelectCategoryFragment.class);
        assertEquals("MM01", server.lastParams("api/ordering/GetMenu").get("ShopCode"));
    }

    @Test
    public void aCartForAnotherShopIsCleared() throws Exception {
        openMenu("gyu_kaku", "GK01");
        tapText(name("GK-DRINK"));
        // Adding one drink makes the cart badge read "1".
        tap(row(name("GK-D01")).findViewById(R.id.layout_quantity_plus_grand));
        assertEquals("1", textOf(screen(), R.id.imageview_preorder_cart_badge));

        // Two Backs leave the drink list and the category page, returning to the shop choice.
        back();
        back();
        waitForPage(PreOrderFragment.class);
        chooseShop("GK03");
        tapText(label().getAppsTextPreOrderGoToMenu());
        waitForPage(SelectCategoryFragment.class);
        assertEquals("GK03", server.lastParams("api/ordering/GetMenu").get("ShopCode"));
        // Loading GK03's menu empties the cart built at GK01, and the badge goes INVISIBLE.
        assertEquals(0, CartHelper.getItemCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageview_preorder_cart_badge).getVisibility());
    }

    @Test
    public void shopChoiceRefusals() throws Exception {
        // ramen_ya has no shop taking pre-orders, so its page has no Pre-order button.
        openBrand("ramen_ya");
        // Waiting for the Booking label first ensures the page has loaded, so the missing
        // Pre-order button is not just an unloaded page.
        text(label().getAppsTextBooking());
        assertNull(find(screen(), label().getAppsTextPreorder()));

        // The on_yasai page is built directly from its brand code, and activity is replaced so
        // that the helpers search this page.
        activity = Robolectric.buildActivity(DynamicBrandActivity.class, new Intent()
                .putExtra(DynamicBrandActivity.ARG_BRAND_CODE, "on_yasai")).setup().get();
        tapText(label().getAppsTextPreorder());
        // Go-to-menu with no shop chosen is refused with the select-shop message.
        tapText(label().getAppsTextPreOrderGoToMenu());
        assertEquals(label().getAppsTextPreOrderSelectShopMsg(), alert());

        // OY02 takes pre-orders, but the menu service has no menu for it.
        chooseShop("OY02");
        tapText(label().getAppsTextPreOrderGoToMenu());
        // The failed menu load alerts, and the user stays on PreOrderFragment instead of reaching
        // the categories.
        assertEquals(label().getAppsTextPreOrderGetMenuFailMsg(), alert());
        waitForPage(PreOrderFragment.class);
    }
}
