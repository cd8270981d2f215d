package com.fenletor.kabu.preorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.LaunchActivity;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.myorder.MyOrderHelper;
import com.fenletor.kabu.preorder.cart.CartFragment;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.preorder.modifiers.OptionModifiersFragment;
import com.fenletor.kabu.preorder.setList.SetItemListFragment;
import com.fenletor.kabu.preorder.setList.option.ConfirmFragment;
import com.fenletor.kabu.preorder.setList.option.OptionPagerFragment;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.Label;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategory;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryModifiers;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;

/**
 * Runs the pre-order screens as a user would: from the app's launch to a brand page opened the
 * way the home page's brand bar opens it, then by tapping the texts and buttons on screen.
 */
@Config(qualifiers = "w411dp-h1400dp")
public abstract class PreOrderTestBase extends AppTestBase {

    /** The member of the stand-in's member data whose login is stored. */
    protected String memberCode;
    protected String memberName;
    protected Activity activity;
    /** The main screen under the brand page. */
    protected MainActivity main;
    protected ActivityController<MainActivity> mainScreen;
    protected ActivityController<DynamicBrandActivity> brandScreen;

    /** A new process: the cart and pre-order state in static fields start empty. */
    @Before
    public void freshProcess() {
        CartHelper.clearCartMap();
        CartHelper.setShopCode(null);
        CartHelper.saveOldList(null);
        CartHelper.setCartBtnOnclick(false);
        CartHelper.clearQtyCountList();
        CartHelper.clearTemporailyValue();
        MyOrderHelper.setShopCode(null);
    }

    /**
     * Launches the app to Home, stores the login of the first member of the stand-in's member
     * data, stubs/data/members.json (as a login through the app would), and opens the brand's
     * page as the home page's brand bar does.
     */
    protected DynamicBrandActivity openBrand(String brandCode) throws Exception {
        // As launchToMain, keeping the main screen's controller.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        mainScreen = Robolectric.buildActivity(MainActivity.class, nextStartedActivity(MainActivity.class)).setup();
        main = mainScreen.get();
        // The user closes the welcome messages; the brand page then covers Home, which the system
        // pauses and stops.
        while (ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()) {
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        mainScreen.pause().stop();
        JsonObject member = JsonParser.parseString(new String(Files.readAllBytes(
                new File("stubs/data/members.json").toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("members").get(0).getAsJsonObject();
        memberCode = member.get("Code").getAsString();
        memberName = member.get("Name").getAsString();
        storeLogin(memberCode, memberName);
        brandScreen = Robolectric.buildActivity(DynamicBrandActivity.class,
                new Intent(main, DynamicBrandActivity.class).putExtra(DynamicBrandActivity.ARG_BRAND_CODE, brandCode))
                .setup();
        activity = brandScreen.get();
        return (DynamicBrandActivity) activity;
    }

    /** KabuMemberLogin.json as the app stores it after a login. */
    protected void storeLogin(String code, String name) {
        JsonObject m = new JsonObject();
        m.addProperty("Code", code);
        m.addProperty("Name", name);
        JsonObject login = new JsonObject();
        login.addProperty("Status", true);
        login.addProperty("msg", "");
        login.addProperty("token", "token-" + code);
        login.add("Member", m);
        JsonObject container = new JsonObject();
        container.add("Kabu_MemberLogin", login);
        new KabuMemberLoginContainerJsonStorage(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(container, KabuMemberLoginContainer.class))
                .convertObjectToJsonString().writeJsonStringToFile();
    }

    /** Brand page, its Pre-order button, the shop dialog, the shop, then "go to menu". */
    protected DynamicBrandActivity openMenu(String brandCode, String shopCode) throws Exception {
        DynamicBrandActivity brand = openBrand(brandCode);
        tapText(label().getAppsTextPreorder());
        chooseShop(shopCode);
        tapText(label().getAppsTextPreOrderGoToMenu());
        waitForPage(SelectCategoryFragment.class);
        return brand;
    }

    /** The shop box, then the shop's row on its district's tab of the dialog. */
    protected void chooseShop(String shopCode) {
        // The shop box ignores a second tap within a second.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        tap(activity.findViewById(R.id.relativelayout_shop));
        final String address = shopAddress(shopCode);
        final String[] tabs = {label().getAppsTextHK(), label().getAppsTextKLN(), label().getAppsTextNT()};
        waitFor("shop " + shopCode + " in the dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View shops = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                for (String tab : tabs) {
                    if (find(shops, address) == null && find(shops, tab) != null) {
                        tap(find(shops, tab));
                    }
                }
                return find(shops, address) != null;
            }
        });
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), address));
    }

    // ---- GK01's menu ----

    /** "+" on the option item's or set's row. */
    protected void plus(String code) {
        tap(row(name(code)).findViewById(R.id.layout_quantity_plus_set));
    }

    /** The lunch set with beef tongue (its modifier ticked) and two oolong teas. */
    protected void orderLunchSet() {
        tapText(label().getAppsTextPreOrderSetMenu());
        tapText(name("GK-SET"));
        waitForPage(SetItemListFragment.class);
        plus("GK-S01");
        waitForPage(OptionPagerFragment.class);
        plus("O-TONGUE");
        View modifiers = dialog(OptionModifiersFragment.class);
        tap(find(modifiers, name("M-LEMON")));
        tap(modifiers.findViewById(R.id.button_request_dialog_confirm));
        tapText(label().getAppsTextPreOrderNext());
        plus("O-TEA");
        plus("O-TEA");
        tapText(label().getAppsTextPreOrderNext());
        waitForPage(ConfirmFragment.class);
        tapText(label().getAppsTextPreOrderConfirm());
        waitForPage(SelectCategoryFragment.class);
    }

    /** The skirt steak with its salt modifier ticked, from the à la carte tab. */
    protected void orderSkirtSteakWithSalt() {
        tapText(label().getAppsTextPreOrderGrandMenu());
        tapText(name("GK-BEEF"));
        tap(row(name("GK-B02")).findViewById(R.id.layout_quantity_plus_grand));
        View modifiers = dialog(ModifiersFragment.class);
        tap(find(modifiers, name("M-SALT")));
        tap(modifiers.findViewById(R.id.button_request_dialog_confirm));
    }

    /** The toolbar's cart icon. */
    protected CartFragment openCart() {
        tap(activity.findViewById(R.id.imageview_preorder_cart));
        return waitForPage(CartFragment.class);
    }

    // ---- what the app stored ----

    protected static Label label() {
        return ((LabelContainer) new LabelContainerJsonStorage(RuntimeEnvironment.getApplication())
                .readJsonStringFromFile().getObjectFromJson()).getGetLabel().getLabel();
    }

    protected static String shopAddress(String shopCode) {
        ShopListContainer shops = (ShopListContainer) new ShopListContainerJsonStorage(RuntimeEnvironment.getApplication())
                .readJsonStringFromFile().getObjectFromJson();
        for (ShopListContainer.ShopListC.Shop shop : shops.getGetShopList().getShop()) {
            if (shop.getStr_shop_code().equals(shopCode)) {
                return shop.getStr_shop_address();
            }
        }
        throw new AssertionError("no shop " + shopCode);
    }

    /** The name of a category, dish, option or modifier of the stored menu, by its code. */
    protected static String name(String code) {
        PreOrderCategoryContainer menu = (PreOrderCategoryContainer) new PreOrderCategoryContainerJsonStorage(
                RuntimeEnvironment.getApplication()).readJsonStringFromFile().getObjectFromJson();
        for (PreOrderCategory category : menu.getPreOrderCategoryList()) {
            if (category.getCategoryCode().equals(code)) {
                return category.getCategoryName();
            }
            for (PreOrderCategoryItem item : category.getItemsList()) {
                if (item.getCategoryItemCode().equals(code)) {
                    return item.getItemName();
                }
                String found = modifierName(item.getCategoryItemModifiersList(), code);
                if (found == null && item.getOptionsList() != null) {
                    for (PreOrderCategoryOption option : item.getOptionsList()) {
                        for (PreOrderCategoryOptionItem optionItem : option.getItemsList()) {
                            if (optionItem.getItemCode().equals(code)) {
                                return optionItem.getItemName();
                            }
                            found = found != null ? found : modifierName(optionItem.getModifiersList(), code);
                        }
                    }
                }
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no " + code + " on the menu");
    }

    private static String modifierName(java.util.List<PreOrderCategoryModifiers> modifiers, String code) {
        if (modifiers != null) {
            for (PreOrderCategoryModifiers modifier : modifiers) {
                if (modifier.getModifiersCode().equals(code)) {
                    return modifier.getModifiersName();
                }
            }
        }
        return null;
    }

    // ---- the screen ----

    protected View screen() {
        return activity.getWindow().getDecorView();
    }

    /** The view showing exactly this text on screen (not scrolled or paged away), or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))
                && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected View text(final String text) {
        final View[] found = new View[1];
        waitFor("\"" + text + "\" on screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                found[0] = find(screen(), text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    protected void tapText(String text) {
        tap(text(text));
    }

    /** Taps v, or the nearest view around it that takes taps (a row of a list, a tab). */
    protected void tap(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners() || c.isClickable()) {
                c.performClick();
                settle();
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        throw new AssertionError("nothing to tap at " + v);
    }

    /** The Back key; the page leaving plays its animation before it goes. */
    protected void back() {
        activity.onBackPressed();
        settle();
    }

    /** The list row that shows this text. */
    protected View row(String text) {
        View v = text(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Runs the main looper a little and draws the screen, so scrolls and page changes finish. */
    protected void settle() {
        for (int i = 0; i < 4; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            draw(activity.getWindow().getDecorView());
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                draw(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
        }
    }

    private static void draw(View root) {
        if (root.getWidth() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    protected <T extends Fragment> T waitForPage(final Class<T> page) {
        waitFor(page.getSimpleName() + " showing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                return shown(((FragmentActivity) activity).getSupportFragmentManager(), page) != null;
            }
        });
        return shown(((FragmentActivity) activity).getSupportFragmentManager(), page);
    }

    /** A resumed fragment of this class in fm or the managers of its fragments, or null. */
    protected static <T extends Fragment> T shown(FragmentManager fm, Class<T> page) {
        for (Fragment f : fm.getFragments()) {
            if (page.isInstance(f) && f.isResumed()) {
                return page.cast(f);
            }
            if (f.isAdded()) {
                T found = shown(f.getChildFragmentManager(), page);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window of the dialog fragment of this class that shows now. */
    protected View dialog(Class<? extends DialogFragment> type) {
        DialogFragment dialog = waitForPage(type);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The view of the dialog's list that shows this text, after waiting for it. */
    protected View inList(final View dialog, final String text) {
        final View[] found = new View[1];
        waitFor("\"" + text + "\" in the dialog's list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                found[0] = find(dialog.findViewById(R.id.recyclerview_request_list), text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The message of the alert that shows, after waiting for one; OK closes it. */
    protected String alert() {
        waitFor("an alert", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof androidx.appcompat.app.AlertDialog && d.isShowing();
            }
        });
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = d.findViewById(android.R.id.message);
        assertNotNull(message);
        String text = String.valueOf(message.getText());
        d.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        return text;
    }

    protected String textOf(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }
}
