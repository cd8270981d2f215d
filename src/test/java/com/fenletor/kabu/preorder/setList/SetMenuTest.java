package com.fenletor.kabu.preorder.setList;

import android.view.View;

import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.PreOrderTestBase;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.preorder.modifiers.OptionModifiersFragment;
import com.fenletor.kabu.preorder.setList.option.ConfirmFragment;
import com.fenletor.kabu.preorder.setList.option.OptionPagerFragment;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ordering a set, and the option groups' rules. */
@RunWith(RobolectricTestRunner.class)
public class SetMenuTest extends PreOrderTestBase {

    private void openSets() throws Exception {
        openMenu("gyu_kaku", "GK01");
        tapText(label().getAppsTextPreOrderSetMenu());
        tapText(name("GK-SET"));
        waitForPage(SetItemListFragment.class);
    }

    @Test
    public void setGoesThroughModifiersAndOptionPagesIntoTheCart() throws Exception {
        openSets();
        plus("GK-S02");
        View modifiers = dialog(ModifiersFragment.class);
        tap(find(modifiers, name("M-NOSPICY")));
        tap(modifiers.findViewById(R.id.button_request_dialog_confirm));

        waitForPage(OptionPagerFragment.class);
        plus("O-RIB2");
        plus("O-CHICKEN");
        tapText(label().getAppsTextPreOrderNext());
        plus("O-SALAD");
        tapText(label().getAppsTextPreOrderNext());
        waitForPage(ConfirmFragment.class);
        tapText(label().getAppsTextPreOrderConfirm());

        // Confirm leaves the option pages for the tabs, with the set in the cart.
        SelectCategoryFragment menu = waitForPage(SelectCategoryFragment.class);
        assertEquals(0, menu.getChildFragmentManager().getBackStackEntryCount());
        assertEquals("1", textOf(screen(), R.id.imageview_preorder_cart_badge));
        List<PreOrderCategoryItem> cart = CartHelper.getCartList();
        assertEquals(1, cart.size());
        assertEquals("GK-S02", cart.get(0).getCategoryItemCode());
        assertTrue(cart.get(0).getCategoryItemModifiersList().get(0).isSelected());
        assertEquals("O-RIB2=1 O-CHICKEN=1 O-SALAD=1 ", chosen(cart.get(0)));
    }

    @Test
    public void optionGroupsKeepTheirMinimumAndMaximum() throws Exception {
        openSets();
        plus("GK-S01");
        waitForPage(OptionPagerFragment.class);
        // Group 1 takes 1 to 1: its hint says so, and "+" stops at the group's maximum.
        text(label().getAppsTextPreOrderSetMenuText().replace("[#minimum#]", "1").replace("[#maximum#]", "1"));
        plus("O-TONGUE");
        tap(dialog(OptionModifiersFragment.class).findViewById(R.id.button_request_dialog_confirm));
        plus("O-TONGUE");
        plus("O-RIB");
        assertEquals("1", textOf(row(name("O-TONGUE")), R.id.textview_total_quantity_set));
        assertEquals("0", textOf(row(name("O-RIB")), R.id.textview_total_quantity_set));

        // Next moves on without a check; on the last page it names the first group out of range.
        tapText(label().getAppsTextPreOrderNext());
        text(label().getAppsTextPreOrderSetMenuText().replace("[#minimum#]", "1").replace("[#maximum#]", "2"));
        tapText(label().getAppsTextPreOrderNext());
        assertEquals(label().getAppsTextPreOrderSetOptionSelectMsg() + " 2", alert());

        plus("O-COLA");
        plus("O-COLA");
        tapText(label().getAppsTextPreOrderNext());
        waitForPage(ConfirmFragment.class);
        // 128, the tongue at 10 and two colas at 6.
        assertEquals("$ 150", textOf(screen(), R.id.textview_total_quantity_cost));
        // Back from the cart, the page is built again with the same total.
        openCart();
        back();
        waitForPage(ConfirmFragment.class);
        assertEquals("$ 150", textOf(screen(), R.id.textview_total_quantity_cost));
        // The modify button of the tongue's line: the tongue's modifiers, not the last choice's.
        tapText(label().getAppsTextPreOrderModify());
        View modifiers = dialog(OptionModifiersFragment.class);
        assertEquals(name("O-TONGUE"), textOf(modifiers, R.id.textview_request_item_name));
        inList(modifiers, name("M-LEMON"));
    }

    /** The chosen option items of a cart line, "CODE=qty " each. */
    static String chosen(PreOrderCategoryItem item) {
        StringBuilder chosen = new StringBuilder();
        for (PreOrderCategoryOption option : item.getOptionsList()) {
            for (PreOrderCategoryOptionItem optionItem : option.getItemsList()) {
                if (optionItem.getmQuantity() > 0) {
                    chosen.append(optionItem.getItemCode()).append('=').append(optionItem.getmQuantity()).append(' ');
                }
            }
        }
        return chosen.toString();
    }
}
