/*
 * Collects static helpers for the my-order screens: shop address and brand name lookups in the
 * shop and brand lists read from local JSON storage, date parsing and newest-first sorting of
 * order history, QR bitmap rendering, and rebuilding a menu item from a past order line. The
 * static fields hold state shared by all callers: whether full history or one shop's orders is
 * shown, the current shop code, and whether add-to-cart is offered. openMyOrder fetches history
 * through Retrofit and hands the list to MyOrderFragment, or shows a stored failure label.
 */
package com.fenletor.kabu.myorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.WebAPI_TestMenuList;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.MyOrder;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.MyOrderHistory;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.OrderData;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategory;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryModifiers;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderHelper {
    /**
     * Written by checkShowFullListOrNot and read by isShowFullList; being static, the choice is
     * shared by every caller in the process and starts false.
     */
    static boolean showFullList;
    /**
     * Holds the shop code stored by setShopCode; null until it is first set.
     */
    static String currentShopCode;
    /**
     * Nullable Boolean starting at true; setShowAddToCart may store null, which getShowAddToCart
     * reads as true.
     */
    static Boolean showAddToCart = true;

    public static boolean getShowAddToCart() {
        if (showAddToCart != null)
            return showAddToCart;
        else
            return true;
    }

    public static void setShowAddToCart(Boolean showAddToCart) {
        MyOrderHelper.showAddToCart = showAddToCart;
    }

    /**
     * Returns the address of the stored shop whose code equals shopcode, or null when shopcode is
     * null or empty or no shop matches; the loop always runs to the end, so with repeated codes
     * the last match wins.
     */
    public static String getAddress(Context context, String shopcode) {
        BrandsListContainer brandsListContainer = new BrandsListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        ShopListContainer shopListContainer = new ShopListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        String address = null;

        for (int i = 0; i < shopListContainer.getGetShopList().getShop().size(); i++) {
            if (!TextUtils.isEmpty(shopcode)) {
                if (shopcode.equals(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code())) {
                    address = shopListContainer.getGetShopList().getShop().get(i).getStr_shop_address();
                }
            }
        }

        return address;
    }

    /**
     * Scans the stored brand list for a brand whose id equals brand_id and returns its brand name,
     * or null when none matches; with repeated ids the last match wins. The shop-code overload
     * below reaches this through the shop's brand id.
     */
    public static String getShopName(Context context, Integer brand_id) {
        BrandsListContainer brandsListContainer = new BrandsListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        ShopListContainer shopListContainer = new ShopListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        String brand_name = null;

        for (int i = 0; i < brandsListContainer.getGetBrandsList().getBrands().size(); i++) {
            if (brand_id == brandsListContainer.getGetBrandsList().getBrands().get(i).getInt_id()) {
                brand_name = brandsListContainer.getGetBrandsList().getBrands().get(i).getStr_brand_name();
            }
        }

        return brand_name;
    }

    /**
     * Maps a shop code to its brand id through the stored shop list, then resolves that id with
     * the overload above. When shopcode is empty or unmatched the id stays 0, so the result is the
     * name of a brand with id 0 if one exists, otherwise null.
     */
    public static String getShopName(Context context, String shopcode) {
        Integer int_brand_id = 0;
        BrandsListContainer brandsListContainer = new BrandsListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        ShopListContainer shopListContainer = new ShopListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        for (int i = 0; i < shopListContainer.getGetShopList().getShop().size(); i++) {
            if (!TextUtils.isEmpty(shopcode)) {
                if (shopcode.equals(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code())) {
                    int_brand_id = shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id();
                }
            }
        }

        return getShopName(context, int_brand_id);
    }


    /**
     * Reads only the leading yyyy-MM-dd part, because SimpleDateFormat.parse(String) may stop
     * before the end of the text, so a value from separateddate with a newline and a time after
     * the date still parses. Returns null, after printing the stack trace, when the start does not
     * match.
     */
    public static Date getStringToDate(StringBuilder separateddate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(String.valueOf(separateddate));
            return date;
        } catch (ParseException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Renders str as a square QR code of widthHeight pixels per side, black for set modules and
     * white otherwise. Returns null when the writer throws IllegalArgumentException; a
     * WriterException reaches the caller.
     */
    public static Bitmap encodeAsBitmap(String str, int widthHeight, Context context) throws WriterException {
        BitMatrix result;
        try {
            // BarcodeFormat.DATA_MATRIX.QR_CODE is a static reference through an enum constant and
            // resolves to QR_CODE, so the output is a QR code.
            result = new MultiFormatWriter().encode(str, BarcodeFormat.DATA_MATRIX.QR_CODE, widthHeight, widthHeight, null);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // Row-major buffer: the pixel at (x, y) sits at y * w + x, matching the stride w given to
        // setPixels; a 200-pixel side needs 40000 ints.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {

                pixels[offset + x] = result.get(x, y) ?
                        context.getResources().getColor(android.R.color.black) :
                        context.getResources().getColor(android.R.color.white);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }


    /**
     * Sorts the list in place, newest getCreateDate first, and returns the same instance. A pair
     * is compared only when both separated date texts parse; if either fails the pair counts as
     * equal.
     */
    public static List<MyOrderHistory> sortList(List<MyOrderHistory> myOrderHistoryList) {
        Collections.sort(myOrderHistoryList, new Comparator<MyOrderHistory>() {
            @Override
            public int compare(MyOrderHistory s1, MyOrderHistory s2) {

                if (getStringToDate(s1.getDateWithSeparated()) != null && getStringToDate(s2.getDateWithSeparated()) != null) {
                    return s2.getCreateDate().compareTo(s1.getCreateDate());
                } else {
                    return 0;
                }
            }
        });
        return myOrderHistoryList;
    }

    public static void checkShowFullListOrNot(boolean isShow) {
        showFullList = isShow;
    }

    public static boolean isShowFullList() {
        return showFullList;
    }

    /**
     * Returns the input list itself when isShow is true; otherwise a new list holding, in order,
     * only entries whose non-null shop code equals mShopCode, so a null mShopCode gives an empty
     * list.
     */
    public static List<MyOrderHistory> getListbyAddress(List<MyOrderHistory> myOrderHistoryList, String mShopCode, boolean isShow) {
        List<MyOrderHistory> list = new ArrayList<>();
        if (isShow) {
            return myOrderHistoryList;
        } else {
            for (MyOrderHistory myOrderHistory : myOrderHistoryList) {
                if (myOrderHistory.getShopcode() != null && myOrderHistory.getShopcode().equals(mShopCode)) {
                    list.add(myOrderHistory);
                }
            }
        }
        return list;
    }

    public static String getShopCode() {
        if (currentShopCode != null)
            return currentShopCode;
        else
            return null;
    }

    /**
     * Stores the code for later getShopCode calls and returns it, so a caller can set and use it
     * in one expression.
     */
    public static String setShopCode(String shopCode) {
        currentShopCode = shopCode;

        return currentShopCode;
    }

    /**
     * Joins the first two elements with a newline, so {"A", "B"} gives "A\nB"; split needs at
     * least two elements or indexing throws ArrayIndexOutOfBoundsException, and further elements
     * are dropped.
     */
    public static StringBuilder separateddate(String[] split) {
        return
                new StringBuilder()
                        .append(split[0])
                        .append("\n")
                        .append(split[1]);
    }

    /**
     * Rebuilds a menu item from one past order line. It reads the stored pre-order menu, finds the
     * category by category code and the item by item code, and on that loaded item selects the
     * ordered modifiers, copies the order's category name and code, adds option quantities and
     * selects option modifiers. On a match the loaded item is returned with its own count,
     * replacing the fallback built from the order's name, quantity and code; with no match the
     * fallback is returned.
     */
    public static PreOrderCategoryItem combineListToPreOrderCategoryItem(OrderData orderData, Context context) {
        PreOrderCategoryContainer preOrderCategoryContainer = new PreOrderCategoryContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        PreOrderCategoryItem preOrderCategoryItem = new PreOrderCategoryItem();
        List<OrderData> list = new ArrayList<>();
        list.add(orderData);



        preOrderCategoryItem.setItemName(orderData.getName());
        preOrderCategoryItem.setCount(orderData.getQty());
        preOrderCategoryItem.setCategoryItemCode(orderData.getCode());
        // Every category and item is scanned, so each matching item is changed and, if codes
        // repeat, the last match is the one returned.
        for (PreOrderCategory preOrderCategory : preOrderCategoryContainer.getPreOrderCategoryList()) {
            if (preOrderCategory.getCategoryCode().equals(orderData.getCategoryCode())) {
                for (PreOrderCategoryItem p : preOrderCategory.getItemsList()) {
                    if (p.getCategoryItemCode().equals(orderData.getCode())) {

                        //MODIFIERS
                        if (orderData.getModifiersList() != null) {
                            // For each ordered modifier, every modifier of the menu item with the
                            // same code is selected; this method only sets selection and never
                            // clears it, so selections already on the loaded item remain.
                            for (int i = 0; i < orderData.getModifiersList().size(); i++) {
                                for (PreOrderCategoryModifiers pp : p.getCategoryItemModifiersList()) {
                                    if (pp.getModifiersCode().equals(orderData.getModifiersList().get(i).getCode())) {
                                        pp.setSelected(true);
                                    }
                                }
                            }
                        }
                        p.setCategoryName(orderData.getCategoryName());
                        p.setCategoryCode(orderData.getCategoryCode());


                        //OPTIONS
                        if (orderData.getOptionsItemList() != null) {
                            if (p.getCategoryItemCode().equals(orderData.getCode())) {
                                // Each order option entry adds its own quantity, so a 2x option
                                // comes back 2x.
                                for (int f = 0; f < orderData.getOptionsItemList().size(); f++) {
                                    for (PreOrderCategoryOption pp : p.getOptionsList()) {
                                        for (PreOrderCategoryOptionItem ppp : pp.getItemsList()) {
                                            if (ppp.getItemCode().equals(orderData.getOptionsItemList().get(f).getCode())) {
                                                // Adds onto the option's existing mQuantity instead
                                                // of replacing it: from 0, two matching entries with
                                                // qty 2 and 1 leave 3.
                                                ppp.mQuantity += orderData.getOptionsItemList().get(f).getQty();
                                                // Option modifiers are matched only when both the
                                                // order entry and the menu option carry a modifier
                                                // list; otherwise the quantity is still added and no
                                                // modifier is selected.
                                                if (orderData.getOptionsItemList().get(f).getModifiers() != null) {
                                                    if (ppp.getModifiersList() != null) {
                                                        for (int g = 0; g < orderData.getOptionsItemList().get(f).getModifiers().size(); g++) {
                                                            for (PreOrderCategoryModifiers ppppp : ppp.getModifiersList()){
                                                                if (ppppp.getModifiersCode().equals(orderData.getOptionsItemList().get(f).getModifiers().get(g).getCode())){
                                                                    ppppp.setSelected(true);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        System.out.println("p:==" + new Gson().toJson(p));
                        preOrderCategoryItem = p;
                    }
                }
            }
        }
        System.out.println("orderData:==" + new Gson().toJson(orderData.getCategoryCode()));

        System.out.println("preOrderCategoryItem:==" + new Gson().toJson(preOrderCategoryItem.getCategoryName()));
        System.out.println("preOrderCategoryItem:==" + new Gson().toJson(preOrderCategoryItem.getCategoryCode()));
        System.out.println("preOrderCategoryItem:==" + new Gson().toJson(preOrderCategoryItem.getCount()));
        System.out.println("preOrderCategoryItem:==" + new Gson().toJson(preOrderCategoryItem.getCategoryItemCode()));
        System.out.println("preOrderCategoryItem:==" + new Gson().toJson(preOrderCategoryItem.getItemName()));
        return preOrderCategoryItem;
    }

    /**
     * Loads the pre-order history of this device and of the stored member
     * (WebAPI_TestMenuList.getHistory) and opens MyOrderFragment with it; a failed load shows the
     * history-fail label instead.
     */
    public static void openMyOrder(final FragmentActivity activity) {
        UUIDObtainJsonStorage uuidObtainJsonStorage = new UUIDObtainJsonStorage(activity);
        UUIDObtain uuidObtain = (UUIDObtain) uuidObtainJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // The same device id as the orders CartFragment sends.
        if (uuidObtain == null) {
            // A random id is made and written to storage only when none is stored, so later calls
            // send the same id.
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidObtainJsonStorage.setObject(uuidObtain);
            uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }
        KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) new KabuMemberLoginContainerJsonStorage(activity).readJsonStringFromFile().getObjectFromJson();
        // Stays null when no member login is stored, and is then passed as null to getHistory.
        String memberCode = null;
        if (kabuMemberLoginContainer != null) {
            memberCode = kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getCode();
        }
        Language language = (Language) new LanguageJsonStorage(activity).readJsonStringFromFile().getObjectFromJson();
        // Defaults to "en", also when no language is stored; "tc" is sent only when a stored
        // language has isLangSwitch false.
        String lang = "en";
        if (language != null && !language.isLangSwitch()) {
            lang = "tc";
        }

        new WebAPI_TestMenuList().getService().getHistory(uuidObtain.getUuid(), memberCode, lang)
                .enqueue(new Callback<MyOrder>() {
                    @Override
                    public void onResponse(Call<MyOrder> call, Response<MyOrder> response) {
                        // Success needs status 200, a body and a non-null history list; any other
                        // response, including 200 without a list, shows the failure label, while
                        // an empty list still opens the fragment.
                        if (response.code() == 200 && response.body() != null && response.body().getHistoryList() != null) {
                            FragmentHelper.changeFragmentTo(MyOrderFragment.newInstance(response.body().getHistoryList()), activity, true, true);
                        } else {
                            showHistoryFail(activity);
                        }
                    }

                    @Override
                    public void onFailure(Call<MyOrder> call, Throwable t) {
                        Log.d("MyOrderHelper", "getHistory failed: " + t);
                        showHistoryFail(activity);
                    }
                });
    }

    /**
     * When no label container is stored, nothing is shown to the user.
     */
    private static void showHistoryFail(Context context) {
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        if (labelContainer != null) {
            Others.showAlertDialogWithMessage(context, labelContainer.getGetLabel().getLabel().getAppsTextMyOrderGetHistoryFailMsg());
        }
    }
}
