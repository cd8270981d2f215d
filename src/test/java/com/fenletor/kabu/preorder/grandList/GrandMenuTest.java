/*
 * Covers the à la carte dish list: plain dishes, dishes with modifiers and dishes with option
 * groups go into the cart, minus removes lines, state survives a rotation, empty tabs show their
 * labels and one dish is capped at 20. Each test starts from openMenu and drives screens through
 * PreOrderTestBase's helpers, then checks the static cart through CartHelper. The two private
 * helpers find a dish row by its displayed name, so every check is keyed to the menu code that
 * name comes from.
 */
package com.fenletor.kabu.preorder.grandList;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.PreOrderTestBase;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.cart.CartFragment;
import com.fenletor.kabu.preorder.grandList.option.GrandOptionConfirmFragment;
import com.fenletor.kabu.preorder.grandList.option.GrandOptionFragment;
import com.fenletor.kabu.preorder.modifiers.CancelFragment;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.preorder.setList.SetCancelFragment;
import com.fenletor.kabu.preorder.setList.SetItemListFragment;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ordering à la carte, removing items, and the 20-item limit. */
@RunWith(RobolectricTestRunner.class)
public class GrandMenuTest extends PreOrderTestBase {

    /**
     * Looks up the row that shows the code's name, then the view with the given id inside it.
     */
    private View row(String code, int id) {
        return row(name(code)).findViewById(id);
    }

    /**
     * Reads the quantity shown in the dish row for the code.
     */
    private String count(String code) {
        return textOf(row(name(code)), R.id.textview_total_quantity);
    }

    @Test
    public void aLaCarteItemsGoIntoTheCart() throws Exception {
        openMenu("gyu_kaku", "GK01");
        tapText(name("GK-BEEF"));
        waitForPage(GrandItemListFragment.class);

        // A plain dish goes straight in from its row's plus, with no dialog.
        tap(row("GK-B01", R.id.layout_quantity_plus_grand));
        assertEquals("1", count("GK-B01"));
        // GK-B02 has modifiers, so its plus opens the modifiers dialog and the dish is added only
        // when the dialog is confirmed.
        tap(row("GK-B02", R.id.layout_quantity_plus_grand));
        View modifiers = dialog(ModifiersFragment.class);
        tap(find(modifiers, name("M-SALT")));
        tap(modifiers.findViewById(R.id.button_request_dialog_confirm));

        // A dish with options: its two groups on the option pages, then its confirm page. Next
        // checks the groups on the last page; a swipe goes back to the first.
        tap(row("GK-B03", R.id.layout_quantity_plus_grand));
        waitForPage(GrandOptionFragment.class);
        tapText(label().getAppsTextPreOrderNext());
        tapText(label().getAppsTextPreOrderNext());
        // Next on the last page with nothing chosen brings up the select message, followed by the
        // group number 1.
        assertEquals(label().getAppsTextPreOrderSetOptionSelectMsg() + "1", alert());
        ((ViewPager) activity.findViewById(R.id.viewpager_option)).setCurrentItem(0);
        tap(row("O-PONZU", R.id.layout_quantity_plus_set));
        tap(row("O-PONZU", R.id.layout_quantity_plus_set));
        // With two ponzu already chosen, the group takes no more, so the salt stays at 0.
        tap(row("O-SALT", R.id.layout_quantity_plus_set));
        assertEquals("0", textOf(row(name("O-SALT")), R.id.textview_total_quantity_set));
        tapText(label().getAppsTextPreOrderNext());
        tap(row("O-CORN", R.id.layout_quantity_plus_set));
        tapText(label().getAppsTextPreOrderNext());
        waitForPage(GrandOptionConfirmFragment.class);
        // 238 and two ponzu at 5.
        assertEquals("$ 248", textOf(screen(), R.id.textview_total_quantity_cost));
        tapText(label().getAppsTextPreOrderConfirm());
        // Confirm brings the menu back with nothing on its child back stack, so the option pages
        // are gone, not merely hidden.
        SelectCategoryFragment menu = waitForPage(SelectCategoryFragment.class);
        assertEquals(0, menu.getChildFragmentManager().getBackStackEntryCount());

        // A dish's own page adds it too.
        tapText(name("GK-DRINK"));
        // The detail arrow opens the dish page, where quantity and confirm add it instead of the
        // row's plus.
        tap(row("GK-D01", R.id.imageview_goto_detail));
        waitForPage(ItemDetailFragment.class);
        tap(activity.findViewById(R.id.btn_quantity_plus));
        assertEquals("1", textOf(screen(), R.id.textview_quantity));
        tap(activity.findViewById(R.id.btn_confirm));
        // After confirm the dish list shows again, with the row count updated from the cart.
        waitForPage(GrandItemListFragment.class);
        assertEquals("1", count("GK-D01"));

        // Back leaves the dish list for the tabs before it leaves the menu.
        back();
        menu = waitForPage(SelectCategoryFragment.class);
        assertEquals(0, menu.getChildFragmentManager().getBackStackEntryCount());

        List<PreOrderCategoryItem> cart = CartHelper.getCartList();
        assertEquals(4, cart.size());
        // Four lines of one each, so the badge reads 4.
        assertEquals("4", textOf(screen(), R.id.imageview_preorder_cart_badge));
        assertEquals("GK-B02", cart.get(1).getCategoryItemCode());
        assertTrue(cart.get(1).getCategoryItemModifiersList().get(0).isSelected());
        assertEquals("GK-B03", cart.get(2).getCategoryItemCode());
        // Adding the two rows lets the check pass whichever of index 1 and 2 holds the ponzu,
        // since the salt row stays at 0.
        assertEquals(2, cart.get(2).getOptionsList().get(0).getItemsList().get(1).getmQuantity()
                + cart.get(2).getOptionsList().get(0).getItemsList().get(2).getmQuantity());
        assertEquals(1, cart.get(2).getOptionsList().get(1).getItemsList().get(1).getmQuantity());
    }

    @Test
    public void aRotationKeepsTheDishListAndTheOpenModifiersDialog() throws Exception {
        openMenu("gyu_kaku", "GK01");
        tapText(name("GK-BEEF"));
        waitForPage(GrandItemListFragment.class);
        tap(row("GK-B02", R.id.layout_quantity_plus_grand));
        dialog(ModifiersFragment.class);

        // Recreating makes a new activity instance, so the field is reassigned before any further
        // lookups.
        brandScreen.recreate();
        activity = brandScreen.get();
        // The modifiers dialog is found again after recreation, and confirming it still adds the
        // dish to the list below.
        tap(dialog(ModifiersFragment.class).findViewById(R.id.button_request_dialog_confirm));
        assertEquals("1", count("GK-B02"));
    }

    @Test
    public void minusRemovesPlainItemsAndListsTheOthersLines() throws Exception {
        openMenu("gyu_kaku", "GK01");
        tapText(name("GK-BEEF"));
        tap(row("GK-B01", R.id.layout_quantity_plus_grand));
        tap(row("GK-B01", R.id.layout_quantity_plus_grand));
        // For a dish without modifiers, minus lowers the count directly: 2 taps up and 1 down
        // leave 1.
        tap(row("GK-B01", R.id.layout_quantity_minus_grand));
        assertEquals("1", count("GK-B01"));

        tap(row("GK-B02", R.id.layout_quantity_plus_grand));
        tap(dialog(ModifiersFragment.class).findViewById(R.id.button_request_dialog_confirm));
        // A dish with modifiers can have several differing lines, so minus opens a cancel dialog
        // listing them instead of lowering the count.
        tap(row("GK-B02", R.id.layout_quantity_minus_grand));
        View lines = dialog(CancelFragment.class);
        tap(inList(lines, name("GK-B02")));
        tap(lines.findViewById(R.id.button_request_dialog_confirm));
        waitForPage(GrandItemListFragment.class);
        assertEquals("0", count("GK-B02"));
        // Only the GK-B01 line is left once the GK-B02 line is cancelled.
        assertEquals(1, CartHelper.getItemCount());
    }

    @Test
    public void setMinusListsTheSetLinesInTheBrandsColours() throws Exception {
        openMenu("mou_mou", "MM01");
        tapText(label().getAppsTextPreOrderSetMenu());
        tapText(name("MM-SET"));
        waitForPage(SetItemListFragment.class);
        // One set with a single option is ordered and confirmed, then the set list is reopened so
        // its minus can be tried.
        tap(row("MM-S01", R.id.layout_quantity_plus_set));
        tap(row("O-KOMBU", R.id.layout_quantity_plus_set));
        tapText(label().getAppsTextPreOrderNext());
        tapText(label().getAppsTextPreOrderConfirm());
        tapText(name("MM-SET"));
        waitForPage(SetItemListFragment.class);
        assertEquals(1, CartHelper.getItemCount());

        // Minus on a set row opens the set cancel dialog that lists the set's lines.
        tap(row("MM-S01", R.id.layout_quantity_minus_set));
        View lines = dialog(SetCancelFragment.class);
        // mou_mou's background, not the first brand's.
        assertEquals(Color.parseColor("#D71418"), ((ColorDrawable) ((View) lines.findViewById(R.id.recyclerview_request_list).getParent()).getBackground()).getColor());
        tap(inList(lines, name("MM-S01")));
        tap(lines.findViewById(R.id.button_request_dialog_confirm));
        waitForPage(SetItemListFragment.class);
        assertEquals(0, CartHelper.getItemCount());
    }

    @Test
    public void emptyTabsSayWhatTheyLack() throws Exception {
        // SD02 has sets only, SD01 dishes only.
        openMenu("sushi_dai", "SD02");
        text(label().getAppsTextPreOrderNoDishes());
        back();
        // Going back from SD02 and choosing SD01 reopens the menu for the second shop.
        chooseShop("SD01");
        tapText(label().getAppsTextPreOrderGoToMenu());
        waitForPage(SelectCategoryFragment.class);
        tapText(label().getAppsTextPreOrderSetMenu());
        text(label().getAppsTextPreOrderNoSet());
    }

    @Test
    public void twentyOfADishIsTheLimit() throws Exception {
        openMenu("gyu_kaku", "GK01");
        tapText(name("GK-DRINK"));
        // Twenty taps reach the cap; the twenty-first is refused with the limit message and the
        // count stays at 20.
        for (int i = 0; i < 20; i++) {
            tap(row("GK-D01", R.id.layout_quantity_plus_grand));
        }
        assertEquals("20", count("GK-D01"));
        tap(row("GK-D01", R.id.layout_quantity_plus_grand));
        assertEquals(label().getAppsTextPreOrderItemLimitMsg(), alert());
        assertEquals("20", count("GK-D01"));

        tap(activity.findViewById(R.id.imageview_preorder_cart));
        waitForPage(CartFragment.class);
        // The cart page's plus checks the same cap, so the cart total stays at 20.
        tap(row(name("GK-D01")).findViewById(R.id.btn_quantity_plus));
        assertEquals(label().getAppsTextPreOrderItemLimitMsg(), alert());
        assertEquals(20, CartHelper.getCartTotal());
    }
}
