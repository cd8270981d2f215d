/*
 * Exercises the My Order pages reached from the pre-order cart, along with the main screen's
 * toolbar icons. Each test builds a GK01 order with PreOrderTestBase's menu helpers, submits it
 * through submitTheCartAndOpenMyOrders, and then reads rows, labels and alerts from the screen.
 * The tests check that the history list and an order's details show the order's own shop, even
 * after the cart's shop changes or the activity is recreated. They also check that re-ordering a
 * set line refills the cart with its options, and that a stopped server produces the
 * history-failure alert. The last test opens the cart and My Order from MainActivity, and checks
 * that a second cart tap adds no page.
 */
package com.fenletor.kabu.myorder;

import android.view.View;
import android.widget.ImageView;

import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.PreOrderTestBase;
import com.fenletor.kabu.preorder.cart.CartConfirmFragment;
import com.fenletor.kabu.preorder.cart.CartFragment;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Past orders, and the toolbar icons of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends PreOrderTestBase {

    @Test
    public void anOrdersDetailsAndTheListBehindThemOutlastARotation() throws Exception {
        openMenu("gyu_kaku", "GK01");
        orderSkirtSteakWithSalt();
        submitTheCartAndOpenMyOrders();
        // row("1") is the history row that shows the text "1"; its detail button opens that order.
        tap(row("1").findViewById(R.id.btn_detail));
        waitForPage(MyOrderConfirmFragment.class);

        // recreate destroys and rebuilds the brand activity, as a rotation does. The old reference
        // would point at the destroyed instance, so activity is replaced before any lookup.
        brandScreen.recreate();
        activity = brandScreen.get();
        waitForPage(MyOrderConfirmFragment.class);
        assertEquals(shopAddress("GK01"), textOf(screen(), R.id.textview_shop_address));
        // Back from the rebuilt details must land on a rebuilt list that still shows the same
        // shop.
        back();
        waitForPage(MyOrderFragment.class);
        assertEquals(shopAddress("GK01"), textOf(row("1"), R.id.textview_address_result));
    }

    @Test
    public void myOrdersShowTheShopsOrdersAndReorderALine() throws Exception {
        openMenu("gyu_kaku", "GK01");
        orderLunchSet();
        orderSkirtSteakWithSalt();
        submitTheCartAndOpenMyOrders();
        View order = row("1");
        assertEquals(MyOrderHelper.getShopName(activity, "GK01"), textOf(order, R.id.textview_brand_desc));
        assertEquals(shopAddress("GK01"), textOf(order, R.id.textview_address_result));
        // The date cell holds the date and the time on two lines: four-digit year, month, day, a
        // newline, then hh:mm:ss.
        assertTrue(textOf(order, R.id.textview_date_result).matches("\\d{4}-\\d\\d-\\d\\d\n\\d\\d:\\d\\d:\\d\\d"));

        // The details show the order's own shop, whichever shop the cart now belongs to.
        CartHelper.setShopCode("GK03");
        tap(order.findViewById(R.id.btn_detail));
        waitForPage(MyOrderConfirmFragment.class);
        assertEquals(shopAddress("GK01"), textOf(screen(), R.id.textview_shop_address));
        // The QR image is only required to hold a drawable; its content is not decoded here.
        assertNotNull(((ImageView) activity.findViewById(R.id.imageview_qrcode)).getDrawable());
        // Waits until the set's tongue option is named on the details, so option lines are listed
        // too.
        text(name("O-TONGUE"));

        tap(row(name("GK-B02")).findViewById(R.id.constraintlayout_modifiers));
        // The steak line's modifier area opens ModifyDisplayFragment, whose list must name the
        // salt modifier ticked in orderSkirtSteakWithSalt.
        View modifiers = dialog(ModifyDisplayFragment.class);
        assertTrue(textOf(modifiers.findViewById(R.id.recyclerview_request_list), R.id.textview_modifiers)
                .contains(name("M-SALT")));
        ShadowDialog.getLatestDialog().dismiss();

        // Re-ordering the set brings back its two teas.
        tap(row(name("GK-S01")).findViewById(R.id.btn_quantity_plus));
        // The re-order confirms with an add-to-cart alert; alert() returns its message and taps
        // OK.
        assertEquals(label().getAppsTextPreOrderAddCartSuccessMsg(), alert());
        PreOrderCategoryItem set = CartHelper.getCartList().get(0);
        assertEquals("GK-S01", set.getCategoryItemCode());
        // Option group 1's first item has quantity 2, matching the two O-TEA pluses in
        // orderLunchSet; group 0's item at index 1 has quantity 1, from the single plus on the
        // first option page.
        assertEquals(2, set.getOptionsList().get(1).getItemsList().get(0).getmQuantity());
        assertEquals(1, set.getOptionsList().get(0).getItemsList().get(1).getmQuantity());

        // The first Back leaves the details for the list, and the second leaves the list for the
        // cart.
        back();
        back();
        waitForPage(CartFragment.class);
        // With the server stopped, the GetHistory request fails, so the My Order icon raises the
        // failure alert instead of opening the list.
        server.stop();
        tap(activity.findViewById(R.id.imageview_myorder));
        assertEquals(label().getAppsTextMyOrderGetHistoryFailMsg(), alert());
    }

    @Test
    public void mainScreensToolbarIconsOpenTheCartAndMyOrders() throws Exception {
        // A pre-order at a brand has stored its shop's menu; the brand page is then left.
        openMenu("gyu_kaku", "GK01");
        // Closing the brand page and taking the main controller back through restart to postResume
        // mirrors the system returning to Home. activity then points at main, so tap and
        // waitForPage search main's fragments.
        activity.finish();
        mainScreen.restart().start().resume().postResume();
        activity = main;
        tap(main.findViewById(R.id.imageview_preorder_cart));
        waitForPage(CartFragment.class);
        // Back stack depth before the second tap; an equal depth afterwards shows that no second
        // cart page was pushed.
        int pages = main.getSupportFragmentManager().getBackStackEntryCount();
        // A tap while the cart shows is ignored.
        tap(main.findViewById(R.id.imageview_preorder_cart));
        assertEquals(pages, main.getSupportFragmentManager().getBackStackEntryCount());

        assertEquals(View.VISIBLE, main.findViewById(R.id.imageview_myorder).getVisibility());
        tap(main.findViewById(R.id.imageview_myorder));
        waitForPage(MyOrderFragment.class);
        // Opening My Order makes exactly one history request.
        assertEquals(1, server.count("api/ordering/PreOrder/GetHistory"));
        // No order was submitted in this test, so the empty-history label is expected.
        text(label().getAppsTextPreOrderNoRecord());
    }

    /** Submits the cart, goes back to it and opens My Order from its toolbar icon. */
    private void submitTheCartAndOpenMyOrders() {
        // Confirm submits the cart; alert() consumes the result message before the confirm page is
        // awaited. Back then returns to the cart, whose toolbar holds the My Order icon.
        openCart();
        tapText(label().getAppsTextPreOrderConfirm());
        alert();
        waitForPage(CartConfirmFragment.class);
        back();
        waitForPage(CartFragment.class);
        tap(activity.findViewById(R.id.imageview_myorder));
        waitForPage(MyOrderFragment.class);
    }
}
