/*
 * Keeps a pre-order cart and related screen state in static fields shared by every caller, with no
 * instances and no locking. Items enter the cart through setQuantity or changeModifierValue as
 * serialized deep copies, keyed in an insertion-ordered map to a CartEntry holding the count.
 * getCartList turns that map into a display list, merging plain items with the same code. The two
 * language methods re-read the stored menu JSON and overwrite names in that list in place.
 * sortCartList converts the list into SavePreOrderItem payloads, which setSavePreOrderValue and
 * saveShopCode write into one shared SavePreOrder object.
 */
package com.fenletor.kabu.preorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.CartEntry;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategory;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryModifiers;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.SavePreOrder;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.SavePreOrderItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.SavePreOrderModifiers;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.SavePreOrderOption;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every member is static, so all screens read and write the same cart, flags and payload for the
 * life of the process.
 */
public class CartHelper {

    /**
     * The field is declared as HashMap but holds a LinkedHashMap, so iteration follows insertion
     * order, and every list built from the keys keeps that order. get and remove find keys through
     * PreOrderCategoryItem's equals and hashCode.
     */
    private static HashMap<PreOrderCategoryItem, CartEntry> cartMap = new LinkedHashMap<>();
    /**
     * Cap for the badge text: a count above 99 is shown as "99+".
     */
    private static int maxNumber = 99;

    /**
     * One payload object, created once and then mutated in place by saveShopCode and
     * setSavePreOrderValue; the getter hands out this same instance.
     */
    public static SavePreOrder savePreOrder = new SavePreOrder();
    /**
     * Per-option quantities addressed by position: filled by addQtyCountList and changed in place
     * by setQtyCountList.
     */
    public static ArrayList<Integer> itemCountList = new ArrayList<>();
    public static PreOrderCategoryItem categoryItem;
    public static PreOrderCategory category;
    public static Context context;

    public static String shopCode;
    public static Bundle myOrderIconBundle;
    public static int compareName;
    /**
     * Baseline for checkListEqual, stored by reference by saveOldList; it stays empty until the
     * first call of checkListEqual.
     */
    static List<PreOrderCategory> oldPreOrderCategoryList = new ArrayList<>();
    static List<PreOrderCategoryOptionItem> optionItemList = new ArrayList<>();
    /**
     * Last string passed to isCategoryEqual, used as the value the next call compares against.
     */
    static String currentJsonString = null;
    public static String currentShopCode = null;

    /**
     * Stays null until setSetMenuList runs, and afterwards always holds exactly one item.
     */
    static ArrayList<PreOrderCategoryItem> setList;

    public static Boolean isCartFragment=false;
    public static Integer saveBrandId=0;
    public static Boolean comeFromBrand=false;
    public static Integer currentPosition=0;
    public static void setCurrentBrandPosition(Integer position){
        currentPosition=position;
    }

    /**
     * The field is a boxed Integer, so it can only be null if someone assigns null to the public
     * field directly; in that case the getter returns 0.
     */
    public static Integer getCurrentBrandPosition(){
        if (currentPosition != null) {
            return currentPosition;
        }
        return 0;
    }


    /**
     * Unboxes the flag and returns false when the public field has been set to null.
     */
    public static boolean getAssessPreOrderFromBrand(){
        if (comeFromBrand != null) {
            return comeFromBrand;
        }
        return false;
    }
    public static void setAssessPreOrderFromBrand(boolean isComeFromBrand){
        comeFromBrand=isComeFromBrand;
    }


    /**
     * Returns null until setSetMenuList has been called; after that it returns the live list, not
     * a copy.
     */
    public static ArrayList<PreOrderCategoryItem> getSetMenuList() {
        if (setList != null) {
            return setList;
        }
        return null;
    }

    public static PreOrderCategoryItem temporarilyItemValue=new PreOrderCategoryItem();
    public static PreOrderCategoryOptionItem temporarilyOptionValue=new PreOrderCategoryOptionItem();

    /**
     * Clears only the option value; temporarilyItemValue keeps the last item that was saved.
     */
    public static void clearTemporailyValue(){
        temporarilyOptionValue=null;
    }
    public static void saveOptionItemTemporarily(PreOrderCategoryItem item ,PreOrderCategoryOptionItem optionItem){
        temporarilyItemValue=item;
        temporarilyOptionValue=optionItem;
    }
    /**
     * Logs the option as JSON through Gson whenever one is present; after clearTemporailyValue it
     * returns null.
     */
    public static PreOrderCategoryOptionItem getTemporarilyOptionValue(){
        if (temporarilyOptionValue != null) {
            Log.d("temporarilyOptionValue", new Gson().toJson(temporarilyOptionValue));
            return temporarilyOptionValue;
        }
        return null;
    }

    /**
     * Each call throws away the previous list and builds a new one holding only the given item.
     */
    public static ArrayList<PreOrderCategoryItem> setSetMenuList(PreOrderCategoryItem item) {
        setList = new ArrayList();
        setList.add(item);
        return setList;
    }

    /**
     * Returns the shared list itself, so anything a caller adds or removes changes what every
     * other caller sees.
     */
    public static List<PreOrderCategoryOptionItem> getOptionItemList(){
        if (optionItemList!=null){
            return optionItemList;
        }
        return null;
    }
    /**
     * Empties the list in place and returns the same instance, so references already held
     * elsewhere see it empty too.
     */
    public static List<PreOrderCategoryOptionItem> clearOptionItemList(){
        if (optionItemList!=null){
            optionItemList.clear();
        }
        return optionItemList;
    }

    public static ArrayList<Integer> getQtyCountList(){
        if (itemCountList!=null){
            return itemCountList;
        }
        return null;
    }

    /**
     * Replaces the value at an existing index. If the list has not yet been filled to that size by
     * addQtyCountList, it throws IndexOutOfBoundsException.
     */
    public static ArrayList<Integer> setQtyCountList(int index, int qty){
        itemCountList.set(index,qty);
        return itemCountList;
    }

    public static void clearQtyCountList(){
        if (itemCountList!=null){
            itemCountList.clear();
        }
    }
    /**
     * Fills the list only when it is empty, adding one entry per option, all set to qty. Example:
     * three options with qty 0 give [0, 0, 0]; a later call with five options leaves those three
     * entries unchanged. clearQtyCountList must run first to rebuild the list.
     */
    public static ArrayList<Integer> addQtyCountList(List<PreOrderCategoryOption> list, int qty){
        if (itemCountList==null || itemCountList.size()==0){
            for (int i =0;i<list.size();i++){
                CartHelper.itemCountList.add(qty);
            }
        }
        return itemCountList;
    }

    /**
     * Counts map keys, not quantities. Two entries with the same item code but different choices
     * count as 2, and an entry with count 5 counts as 1. The temporary list only collects codes so
     * they can be counted, duplicates included.
     */
    public static int getItemCount() {
        List<String> tempList = new ArrayList<>();

        for(PreOrderCategoryItem item : cartMap.keySet()){
            tempList.add(item.getCategoryItemCode());
        }
        return tempList.size();
    }

    /**
     * Returns null for an empty cart so the caller can hide the badge. A count of 5 gives "5" and
     * a count of 120 gives "99+".
     */
    public static String getItemCountString(){
        int count = getItemCount();
        if (count>0){
            if (count > maxNumber){
                return ""+maxNumber+"+";
            }
            else{
                return ""+count;
            }
        }
        else{
            return null;
        }
    }

    /**
     * A positive q stores a deep copy of the item with a new CartEntry. If an equal key is already
     * present, its entry is replaced, so q becomes the quantity rather than being added to the
     * earlier one. A zero or negative q goes through the existing entry, or falls back to a match
     * on item code.
     */
    public static PreOrderCategoryItem setQuantity(PreOrderCategoryItem item, int q) {
        Log.d("get quantity",String.valueOf(q));
        if (q > 0) {
            // The cart keeps its own copy, so later edits the caller makes to its item do not
            // change the stored key or its hash. The copy is also what gets returned.
            PreOrderCategoryItem copyItem = (PreOrderCategoryItem) deepCopy(item);
            cartMap.put(copyItem, new CartEntry(copyItem, q));
            return copyItem;
        } else {
            CartEntry entry = cartMap.get(item);
            if (entry != null) {
                // The entry is removed when CartEntry.setQuantity returns a value at or below
                // zero. The entry's item is returned either way.
                if (entry.setQuantity(q) <= 0) {
                    removeItem(item);
                }
                return entry.getItem();
            }

            // Handles the case where the passed item equals no key, for example a copy made
            // elsewhere. It removes the first entry in insertion order with the same item code and
            // returns null. The break stops the loop right after removal, so the map is not walked
            // again once it has been changed.
            for (CartEntry e : cartMap.values()) {
                if (e.getItem().itemCode.equals(item.itemCode)) {
                    removeItem(e.getItem());
                    break;
                }
            }

            return null;
        }
    }

    public static void clearCartMap(){
        if (cartMap!=null){
            cartMap.clear();
        }
    }

    /**
     * Sums getCount over the merged display list rather than over the map. getCartList builds a
     * fresh list on each call, twice per pass through this loop.
     */
    public static int getCartTotal() {
        int total = 0;
        for (int i=0; i < getCartList().size(); i++){
            total += getCartList().get(i).getCount();
        }

        return total;
    }

    /**
     * Starts from true and returns false at the first cart key that has no match from findItem in
     * the local list, or that has neither options nor modifiers. An empty cart returns true. The
     * inner loops compare modifier selection and option item codes and quantities between a key
     * and its match.
     */
    public static Boolean testinggetCartList() {
        Boolean sameItems=true;
        List<PreOrderCategoryOptionItem> preOrderCategoryOptionItems=new ArrayList<>();
        List<PreOrderCategoryOptionItem> newpreOrderCategoryOptionItems=new ArrayList<>();
        List<PreOrderCategoryItem> tempPreOrderCategoryItems = new ArrayList<>();
        for (PreOrderCategoryItem item : cartMap.keySet()) {
            //If we have a same item code
            PreOrderCategoryItem found = findItem(tempPreOrderCategoryItems, item.getCategoryItemCode());
            if (found == null) {
                sameItems= false;
                break;
            }
            if (item.getOptionsList() == null && item.getCategoryItemModifiersList() == null){
                sameItems= false;
                break;
            }
            else if (found.getOptionsList() == null && found.getCategoryItemModifiersList() == null){
                sameItems= false;
                break;
            }
            else if (item.getOptionsList() == null && item.getCategoryItemModifiersList() != null
                    && found.getOptionsList() == null && found.getCategoryItemModifiersList() != null){
                for (PreOrderCategoryModifiers foundModifier : found.getCategoryItemModifiersList()) {
                    for (PreOrderCategoryModifiers mapModifier : item.getCategoryItemModifiersList()) {
                        if (foundModifier.getModifiersCode().equals(mapModifier.getModifiersCode())){
                            if (foundModifier.isSelected() != mapModifier.isSelected()){
                                sameItems= false;
                                break;
                            }
                        }
                    }
                }

                for (PreOrderCategoryOption foundOption : found.getOptionsList()){
                    for (PreOrderCategoryOptionItem optionItem : foundOption.getItemsList()){
                        preOrderCategoryOptionItems.add(optionItem);
                    }
                }
                for (PreOrderCategoryOption mapOption : item.getOptionsList()){
                    for (PreOrderCategoryOptionItem mapOptionItem : mapOption.getItemsList()){
                        newpreOrderCategoryOptionItems.add(mapOptionItem);
                    }
                }

                if (item.getOptionsList() != null && item.getCategoryItemModifiersList() == null
                        && found.getOptionsList() != null && found.getCategoryItemModifiersList() == null){
                    for (PreOrderCategoryOptionItem foundOption : preOrderCategoryOptionItems){
                        for (PreOrderCategoryOptionItem mapOption : newpreOrderCategoryOptionItems){
                            if (!foundOption.getItemCode().equals(mapOption.getItemCode())){
                                sameItems= false;
                                break;
                            }
                            else if (foundOption.getItemCode().equals(mapOption.getItemCode())){
                                if (foundOption.getmQuantity() != mapOption.getmQuantity()){
                                    sameItems= false;
                                    break;
                                }
                            }
                        }
                    }

                }
            }
        }
        return sameItems;

    }

    /**
     * Builds the display list in cart order. A plain item, one with no options and no modifiers,
     * whose code is already in the list adds its getCount into that earlier entry's quantityCount.
     * Example: plain A with quantityCount 2, then an item B with modifiers, then plain A with
     * count 3 give [copy of A with 5, B].
     */
    public static List<PreOrderCategoryItem> getCartList() {

        List<PreOrderCategoryItem> tempPreOrderCategoryItems = new ArrayList<>();
        for (PreOrderCategoryItem item : cartMap.keySet()) {
            //If we have a same item code
            PreOrderCategoryItem found = findPlainItem(tempPreOrderCategoryItems, item.getCategoryItemCode());
            if (found != null && item.getOptionsList() == null && item.getCategoryItemModifiersList() == null) {
                //If we have same item and this item is not modifier
                found.quantityCount += item.getCount();
            }
            else if (item.getCategoryItemModifiersList() != null){
                // Items with modifiers go into the list as the map keys themselves, not copies, so
                // a later change to these list entries also changes the cart key.
                tempPreOrderCategoryItems.add(item);
            }
            else {
                // Plain items are added as copies so that the merge sums above never touch the
                // quantityCount stored in the cart.
                tempPreOrderCategoryItems.add((PreOrderCategoryItem) deepCopy(item));
            }
        }
        return tempPreOrderCategoryItems;
    }

    /**
     * Returns the first item with the code whose hasModifierSelected is false, or null if there is
     * none.
     */
    public static PreOrderCategoryItem findItem(List<PreOrderCategoryItem> list, String itemCode) {
        for (PreOrderCategoryItem theItem : list) {
            if (theItem.getCategoryItemCode().equals(itemCode) && theItem.hasModifierSelected() == false) {
                return theItem;
            }
        }

        return null;
    }

    /**
     * Matches only plain items, so getCartList merges never fold an item with options or modifiers
     * into another.
     */
    private static PreOrderCategoryItem findPlainItem(List<PreOrderCategoryItem> list, String itemCode) {
        for (PreOrderCategoryItem theItem : list) {
            if (theItem.getCategoryItemCode().equals(itemCode) && theItem.getOptionsList() == null
                    && theItem.getCategoryItemModifiersList() == null) {
                return theItem;
            }
        }
        return null;
    }

    /**
     * Returns the cart keys themselves, in insertion order, that carry modifiers or options and
     * have the given code. Plain items with that code are left out.
     */
    public static List<PreOrderCategoryItem> getListwithModifierOrOption(String itemCode) {
        List<PreOrderCategoryItem> tempPreOrderCategoryItems = new ArrayList<>();
        for (PreOrderCategoryItem theItem : cartMap.keySet()) {
            if (theItem.getCategoryItemModifiersList() != null){
                if (theItem.itemCode.equals(itemCode)){
                    tempPreOrderCategoryItems.add(theItem);
                }
            }
            else if (theItem.getOptionsList() != null){
                if (theItem.itemCode.equals(itemCode)){
                    tempPreOrderCategoryItems.add(theItem);
                }
            }
        }
        return tempPreOrderCategoryItems;
    }

    /**
     * Walks every key, so when several share the code the last one in insertion order wins.
     * Returns null when none match.
     */
    public static String getItemName(PreOrderCategoryItem item) {

        String itemName =null;
        for (PreOrderCategoryItem theItem : cartMap.keySet()) {
            if (theItem.itemCode.equals(item.itemCode)) {
                itemName = theItem.getItemName();
            }
        }
        return itemName;
    }

    /**
     * Adds quantityCount over every key with the code, plain and customised alike. Example:
     * entries with 2 and 1 give 3.
     */
    public static int getItemQuantity(PreOrderCategoryItem item) {
        int quantity =0;
        for (PreOrderCategoryItem theItem : cartMap.keySet()) {
            if (theItem.itemCode.equals(item.itemCode)) {
                quantity += theItem.quantityCount;
            }
        }
        return quantity;
    }

    public static void removeItem(PreOrderCategoryItem item){
        cartMap.remove(item);
    }
    /**
     * Removes before putting, so the new copy goes to the end of the insertion order even if it
     * equals the old key. It keeps the original item's quantityCount as the count.
     */
    public static void changeModifierValue(PreOrderCategoryItem orginalNewItem,PreOrderCategoryItem newItem) {
        PreOrderCategoryItem copyItem = (PreOrderCategoryItem) deepCopy(newItem);
        removeItem(orginalNewItem);
        cartMap.put(copyItem,new CartEntry(copyItem,orginalNewItem.quantityCount));

    }


    /**
     * Goes through the positive branch of setQuantity, so the stored entry gets count 1 rather
     * than its old count plus one.
     */
    public static PreOrderCategoryItem increment(PreOrderCategoryItem item) {
        return setQuantity(item, 1);
    }

    /**
     * Goes through the non-positive branch of setQuantity, which either lowers an existing entry
     * or removes the first entry with the same code.
     */
    public static PreOrderCategoryItem decrement(PreOrderCategoryItem item) {
        return(setQuantity(item, -1));
    }

    public static String getShopCode() {
        if(shopCode!=null){
            return shopCode;
        }
        return null;
    }

    public static String setShopCode(String shopCode1){
        shopCode=shopCode1;
        return shopCode1;
    }

    /**
     * Reads the brands and shops lists from stored JSON on every call and scans every shop; the
     * last shop whose code matches supplies the address. Returns null for an empty or null code,
     * or when no shop matches.
     */
    public static String getAddress(Context context,String shopCode){
        BrandsListContainerJsonStorage brandsListStorageJson = new BrandsListContainerJsonStorage(context);
        BrandsListContainer brandsList = (BrandsListContainer) brandsListStorageJson.readJsonStringFromFile().getObjectFromJson();
        ShopListContainerJsonStorage shopListContainerJsonStorage = new ShopListContainerJsonStorage(context);
        ShopListContainer shopList = (ShopListContainer) shopListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String str_shop_address = null ;

        for(int i=0; i< shopList.getGetShopList().getShop().size();i++){
            if (!TextUtils.isEmpty(shopCode) && shopCode.equals(shopList.getGetShopList().getShop().get(i).getStr_shop_code())) {
                str_shop_address = shopList.getGetShopList().getShop().get(i).getStr_shop_address();
            }
        }

        return str_shop_address;
    }
    public static Bundle setMyOrderIcon(Bundle bundle){
        myOrderIconBundle = bundle;
        return bundle;
    }

    /**
     * Reads the "myorder_show" flag from the saved bundle, defaulting to false when the key or the
     * bundle is missing.
     */
    public static boolean getMyOrderIcon(){
        if (myOrderIconBundle != null) {
            return myOrderIconBundle.getBoolean("myorder_show", false);
        }
        return false;
    }

    /**
     * Copies the current shopCode, which may be null, into the shared payload and returns that
     * same object.
     */
    public static SavePreOrder saveShopCode(){
        savePreOrder.setShopCode(getShopCode());
        return savePreOrder;
    }

    /**
     * Overwrites item names, and sometimes modifier lists, in the given items with values from the
     * stored menu, then returns the same list object. No new list is built.
     */
    public static List<PreOrderCategoryItem> changeModifierLang(List<PreOrderCategoryItem> oldItem, Context context){
        PreOrderCategoryItem preOrderCategoryItem = new PreOrderCategoryItem();
        List<PreOrderCategory> categoryList=new ArrayList<>();
        List<PreOrderCategoryItem> preOrderCategoryItems = new ArrayList<>();
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(context);
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        PreOrderCategoryContainerJsonStorage preOrderCategoryContainerJsonStorage = new PreOrderCategoryContainerJsonStorage(context);
        PreOrderCategoryContainer langList = (PreOrderCategoryContainer) preOrderCategoryContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String langCode ;

        // When no language is stored, or its switch is on, the code is "en"; otherwise it is "tc".
        // Example: language stored with langSwitch false gives "tc".
        if (language == null || language.isLangSwitch() == true){
            langCode = "en";
        }
        else{
            langCode = "tc";
        }
        // Both language branches run identical steps on the same stored container; only the chosen
        // code differs, so a change to one branch must be copied to the other.
        if (langCode.equals("en")) {
                for (PreOrderCategory categoryList1 : langList.getPreOrderCategoryList()) {
                    categoryList.add(categoryList1);
                    for (PreOrderCategoryItem item:  categoryList1.getItemsList()){
                        preOrderCategoryItems.add(item);
                    }

                }

            for (PreOrderCategory category: categoryList) {
                for (PreOrderCategoryItem item:  oldItem) {
                    for (PreOrderCategoryItem cartItem:  cartMap.keySet()) {
                        // Applies only when some cart key has the same item code and category name
                        // as the given item, and the item's category code equals the current
                        // category's code. The given item is then updated once for each such
                        // matching key.
                        if (cartItem.itemCode.equals(item.itemCode) && cartItem.getCategoryName().equals( item.getCategoryName())
                                && item.getCategoryCode().equals(category.getCategoryCode())) {
                            for (PreOrderCategoryItem preOrderCategoryItem2: preOrderCategoryItems){
                                if (preOrderCategoryItem2.getCategoryItemCode().equals(item.getCategoryItemCode())){
                                    item.setItemName(preOrderCategoryItem2.getItemName());
                                    if (preOrderCategoryItem2.getCategoryItemModifiersList() != null && item.getCategoryItemModifiersList() != null){
                                        // The menu's modifier list replaces the item's only when
                                        // List.equals reports the two equal, element by element
                                        // through PreOrderCategoryModifiers.equals.
                                        if (preOrderCategoryItem2.getCategoryItemModifiersList().equals(item.getCategoryItemModifiersList())){
                                            item.setCategoryItemModifiersList(preOrderCategoryItem2.getCategoryItemModifiersList());
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }


            }

        else if (langCode.equals("tc")){
            for (PreOrderCategory categoryList1 : langList.getPreOrderCategoryList()) {
                categoryList.add(categoryList1);
                for (PreOrderCategoryItem item:  categoryList1.getItemsList()){
                    preOrderCategoryItems.add(item);
                }
            }

            for (PreOrderCategory category: categoryList) {
                for (PreOrderCategoryItem item:  oldItem) {
                    for (PreOrderCategoryItem cartItem:  cartMap.keySet()) {
                        if (cartItem.itemCode.equals(item.itemCode) && cartItem.getCategoryName().equals( item.getCategoryName())
                                && item.getCategoryCode().equals(category.getCategoryCode())) {
                            for (PreOrderCategoryItem preOrderCategoryItem2: preOrderCategoryItems){
                                if (preOrderCategoryItem2.getCategoryItemCode().equals(item.getCategoryItemCode())){
                                    item.setItemName(preOrderCategoryItem2.getItemName());
                                    if (preOrderCategoryItem2.getCategoryItemModifiersList() != null && item.getCategoryItemModifiersList() != null){
                                        if (preOrderCategoryItem2.getCategoryItemModifiersList().equals(item.getCategoryItemModifiersList())){
                                            item.setCategoryItemModifiersList(preOrderCategoryItem2.getCategoryItemModifiersList());
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }


        }
        return oldItem;
    }

    /**
     * Sorts the list in place and returns it. The order is category name, then item name, then
     * items without modifiers before items with them. The shared compareName field is overwritten
     * on every comparison.
     */
    public static List<PreOrderCategoryItem> sortList(List<PreOrderCategoryItem> list) {
        Collections.sort(list, new Comparator<PreOrderCategoryItem>() {
            @Override
            public int compare(PreOrderCategoryItem itemA, PreOrderCategoryItem itemB) {
                if (itemA.getCategoryName() != null && itemB.getCategoryName() != null){
                    compareName = itemA.getCategoryName().compareTo(itemB.getCategoryName());
                    if (compareName == 0){
                        compareName = itemA.getItemName().compareTo(itemB.getItemName());
                        if (compareName ==0){
                            if ((itemA.getCategoryItemModifiersList() == null) == (itemB.getCategoryItemModifiersList() == null)){
                                return 0;
                            }
                            if (itemA.getCategoryItemModifiersList() == null){
                                return -1;
                            }
                            return 1;
                        }
                    }
                } else {
                    // Used when either category name is null: a null name scores 0 and a present
                    // one scores 1. Example: A null and B named give 0 minus 1, which is -1, so A
                    // sorts first. Two nulls give 0.
                    compareName = ((itemA.getCategoryName() == null) ? 0 : 1) - ((itemB.getCategoryName() == null) ? 0 : 1);
                }
                return compareName;
            }
        });
        return list;
    }


    /**
     * Works like changeModifierLang but also renames the category and the chosen option items,
     * then sorts. Items that getCartList returned as cart keys are renamed in the cart as well.
     */
    public static List<PreOrderCategoryItem> changeCartListLang(List<PreOrderCategoryItem> oldItem, Context context){
        PreOrderCategoryItem preOrderCategoryItem = new PreOrderCategoryItem();
        List<PreOrderCategory> categoryList=new ArrayList<>();
        List<PreOrderCategoryItem> preOrderCategoryItems = new ArrayList<>();
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(context);
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        PreOrderCategoryContainerJsonStorage preOrderCategoryContainerJsonStorage = new PreOrderCategoryContainerJsonStorage(context);
        PreOrderCategoryContainer langList = (PreOrderCategoryContainer) preOrderCategoryContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String langCode ;
        if (language == null || language.isLangSwitch() == true){
            langCode = "en";
        }
        else{
            langCode = "tc";
        }
        if (langCode.equals("en")) {
            for (PreOrderCategory categoryList1 : langList.getPreOrderCategoryList()) {
                categoryList.add(categoryList1);
                for (PreOrderCategoryItem item:  categoryList1.getItemsList()){
                    preOrderCategoryItems.add(item);
                }

            }

            for (PreOrderCategory category: categoryList) {
                for (PreOrderCategoryItem item:  oldItem) {
                    for (PreOrderCategoryItem cartItem:  cartMap.keySet()) {
                        // The category name check compares values from before the rename below.
                        // Once an item has been renamed, a later key with the old name no longer
                        // matches it.
                        if (cartItem.itemCode.equals(item.itemCode) && cartItem.getCategoryName().equals( item.getCategoryName())
                                && item.getCategoryCode().equals(category.getCategoryCode())) {
                            item.setCategoryName(category.getCategoryName());
                            for (PreOrderCategoryItem preOrderCategoryItem2: preOrderCategoryItems){
                                if (preOrderCategoryItem2.getCategoryItemCode().equals(item.getCategoryItemCode())){
                                    item.setItemName(preOrderCategoryItem2.getItemName());
                                    // Option item names are updated only for items with a quantity
                                    // above zero, matched first by option code and then by item
                                    // code against the menu item's options.
                                    if (item.getOptionsList() != null){
                                        for (PreOrderCategoryOption option: item.getOptionsList()) {
                                           for (int i=0;i< preOrderCategoryItem2.getOptionsList().size();i++){
                                               if (option.getOptionCode().equals( preOrderCategoryItem2.getOptionsList().get(i).getOptionCode())){
                                                  for (PreOrderCategoryOptionItem optionItem: option.getItemsList()){
                                                      for (int j=0;j<preOrderCategoryItem2.getOptionsList().get(i).getItemsList().size();j++){
                                                          if (preOrderCategoryItem2.getOptionsList().get(i).getItemsList().get(j).getItemCode().equals(optionItem.getItemCode())){
                                                              if (optionItem.getmQuantity() > 0){
                                                                  optionItem.setItemName(preOrderCategoryItem2.getOptionsList().get(i).getItemsList().get(j).getItemName());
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
                    }
                }
            }

            // Sorting after renaming makes the order follow the new names.
            oldItem = sortList(oldItem);
        }

        else if (langCode.equals("tc")){
            for (PreOrderCategory categoryList1 : langList.getPreOrderCategoryList()) {
                categoryList.add(categoryList1);
                for (PreOrderCategoryItem item:  categoryList1.getItemsList()){
                    preOrderCategoryItems.add(item);
                }
            }

            for (PreOrderCategory category: categoryList) {
                for (PreOrderCategoryItem item:  oldItem) {
                    for (PreOrderCategoryItem cartItem:  cartMap.keySet()) {
                        if (cartItem.itemCode.equals(item.itemCode) && cartItem.getCategoryName().equals( item.getCategoryName())
                                && item.getCategoryCode().equals(category.getCategoryCode())) {
                            item.setCategoryName(category.getCategoryName());
                            for (PreOrderCategoryItem preOrderCategoryItem2: preOrderCategoryItems){
                                if (preOrderCategoryItem2.getCategoryItemCode().equals(item.getCategoryItemCode())){
                                    item.setItemName(preOrderCategoryItem2.getItemName());
                                    if (item.getOptionsList() != null){
                                        for (PreOrderCategoryOption option: item.getOptionsList()) {
                                            for (int i=0;i< preOrderCategoryItem2.getOptionsList().size();i++){
                                                if (option.getOptionCode().equals( preOrderCategoryItem2.getOptionsList().get(i).getOptionCode())){
                                                    for (PreOrderCategoryOptionItem optionItem: option.getItemsList()){
                                                        for (int j=0;j<preOrderCategoryItem2.getOptionsList().get(i).getItemsList().size();j++){
                                                            if (preOrderCategoryItem2.getOptionsList().get(i).getItemsList().get(j).getItemCode().equals(optionItem.getItemCode())){
                                                                if (optionItem.getmQuantity() > 0){
                                                                    optionItem.setItemName(preOrderCategoryItem2.getOptionsList().get(i).getItemsList().get(j).getItemName());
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
                    }
                }
            }

            oldItem = sortList(oldItem);

        }
        return oldItem;
    }


    /**
     * Builds the order payload, one SavePreOrderItem per input item in order. Example: an item
     * with modifiers M1 (selected) and M2 (not selected), and option group G with X qty 2 (its
     * modifier N1 selected) and Y qty 0, gives modifiers [M1] and options [G/X qty 2 with [N1]].
     */
    public static List<SavePreOrderItem> sortCartList(List<PreOrderCategoryItem> list) {
        List<SavePreOrderItem> itemlist = new ArrayList<>();
        List<SavePreOrderModifiers> sortModifierList = new ArrayList<>();
        List<SavePreOrderOption> sortOptionList = new ArrayList<>();
        List<PreOrderCategoryOption> preOrderCategoryOptionList = new ArrayList<>();

        // Produces exactly one payload item per input item, with no merging, and takes qty from
        // getCount.
        for (int i=0;i<list.size();i++){
            SavePreOrderItem sortExample1 = new SavePreOrderItem();
            // Fresh lists per item, so no two payload items share a modifiers or options list.
            sortModifierList = new ArrayList<>();
            sortOptionList = new ArrayList<>();

            sortExample1.setItemCode(list.get(i).getCategoryItemCode());
            sortExample1.setQty(list.get(i).getCount());
            List<PreOrderCategoryModifiers> modifierList = list.get(i).getCategoryItemModifiersList();
            List<PreOrderCategoryOption> optionList = list.get(i).getOptionsList();

            // Only the codes of selected modifiers are sent; unselected ones are dropped.
            if (modifierList != null){

                for (int k=0;k<list.get(i).getCategoryItemModifiersList().size();k++){
                    String modifiersCode = list.get(i).getCategoryItemModifiersList().get(k).getModifiersCode();
                    boolean selectedModifier = list.get(i).getCategoryItemModifiersList().get(k).isSelected();
                    if (selectedModifier == true){
                        SavePreOrderModifiers sortModifierExample = new SavePreOrderModifiers();
                        sortModifierExample.setModifiersCode(modifiersCode);
                        sortModifierList.add(sortModifierExample);

                        System.out.println("modifiersList:==" + new Gson().toJson(sortModifierList));
                    }

                }

            }
            if (optionList != null){

                // Option items with quantity zero or below are skipped. Each kept item carries its
                // quantity, its item code and the code of its option group.
                for (int m=0;m<list.get(i).getOptionsList().size();m++){
                    for (int n=0;n<list.get(i).getOptionsList().get(m).getItemsList().size();n++){
                        if (list.get(i).getOptionsList().get(m).getItemsList().get(n).getmQuantity()> 0){
                            SavePreOrderOption sortOptionExample = new SavePreOrderOption();
                            sortOptionExample.setQty(list.get(i).getOptionsList().get(m).getItemsList().get(n).getmQuantity());
                            sortOptionExample.setItemCode(list.get(i).getOptionsList().get(m).getItemsList().get(n).getItemCode());
                            sortOptionExample.setOptionGroupCode(list.get(i).getOptionsList().get(m).getOptionCode());
                            // The option item's own selected modifiers go with it.
                            List<PreOrderCategoryModifiers> optionModifierList = list.get(i).getOptionsList().get(m).getItemsList().get(n).getModifiersList();
                            if (optionModifierList != null) {
                                List<SavePreOrderModifiers> sortOptionModifierList = new ArrayList<>();
                                for (PreOrderCategoryModifiers optionModifier : optionModifierList) {
                                    if (optionModifier.isSelected()) {
                                        SavePreOrderModifiers sortModifierExample = new SavePreOrderModifiers();
                                        sortModifierExample.setModifiersCode(optionModifier.getModifiersCode());
                                        sortOptionModifierList.add(sortModifierExample);
                                    }
                                }
                                if (!sortOptionModifierList.isEmpty()) {
                                    sortOptionExample.setModifiersList(sortOptionModifierList);
                                }
                            }

                            // Logs the list before the current option is added, so the printed
                            // JSON lacks the newest entry.
                            System.out.println("sortOptionList:==" + new Gson().toJson(sortOptionList));
                            sortOptionList.add(sortOptionExample);

                        }

                    }

                }

            }


            // The setters run only for non-empty lists, so an item without choices keeps whatever
            // default SavePreOrderItem has for those fields.
            if (!sortModifierList.isEmpty()){
                sortExample1.setModifiersList(sortModifierList);
            }
            if (!sortOptionList.isEmpty()){
                sortExample1.setOptionsList(sortOptionList);
            }
            itemlist.add(sortExample1);


        }
        System.out.println("sortList:==" + new Gson().toJson(itemlist));
        System.out.println("itemList:==" + new Gson().toJson(list));
        return itemlist;
    }

    public static String getCurrentShopCode(){
        if(currentShopCode!=null){
            return currentShopCode;
        }
        return null;
    }

    public static String setCurrentShopCode(String currentShopCode1){
        currentShopCode=currentShopCode1;
        return currentShopCode1;
    }

    /**
     * savePreOrder is set at class load and not reassigned anywhere shown here, so this returns
     * the shared instance.
     */
    public static SavePreOrder getSavePreOrderValue(){
        if(savePreOrder!=null){
            return savePreOrder;
        }
        return null;
    }
    /**
     * Fills member, device and order data on the shared payload, leaving the shop code set by
     * saveShopCode untouched. The two calls can run in either order.
     */
    public static SavePreOrder setSavePreOrderValue(String memberCode, String deviceId,List<SavePreOrderItem> orderData){
        savePreOrder.setMemberCode(memberCode);
        savePreOrder.setDeviceId(deviceId);
        savePreOrder.setOrderDataList(orderData);
        System.out.println("savePreOrder:==" + new Gson().toJson(savePreOrder));
        return savePreOrder;
    }

    public static PreOrderCategoryItem getPreOrderCategoryItem(){
        if (categoryItem!=null){
            return categoryItem;
        }
        return null;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list also change the
     * baseline.
     */
    public static void saveOldList(List<PreOrderCategory> categoryList){
        oldPreOrderCategoryList=categoryList;
    }

    // Compares the given categories with the saved ones; the first call only saves them.
    public static boolean checkListEqual(List<PreOrderCategory> categoryList){
        // With an empty baseline the given list is saved and the result is true. Otherwise the
        // loops return at the first pair they compare: the first new category against the first
        // saved one, then their first items, and so on. Example: saved [C1] and given [C2] gives
        // false at once. A given list with no categories gives false.
        if (oldPreOrderCategoryList != null && oldPreOrderCategoryList.size()!=0){
            for(PreOrderCategory category:categoryList){
                for (PreOrderCategory oldCategory : oldPreOrderCategoryList){
                    if (category.getCategoryCode().equals(oldCategory.getCategoryCode())){
                        for (PreOrderCategoryItem item :category.getItemsList()){
                            for (PreOrderCategoryItem oldItem :oldCategory.getItemsList()){
                                if (item.getCategoryItemCode().equals(oldItem.getCategoryItemCode())){
                                    if (oldItem.getOptionsList() != null && item.getOptionsList() != null){
                                        for (PreOrderCategoryOption option :item.getOptionsList()){
                                            for (PreOrderCategoryOption oldOption :oldItem.getOptionsList()){
                                                if (option.getOptionCode().equals(oldOption.getOptionCode())){
                                                    for (PreOrderCategoryOptionItem optionItem :option.getItemsList()){
                                                        for (PreOrderCategoryOptionItem oldOptionItem :oldOption.getItemsList()){
                                                            if (optionItem.getItemCode().equals(oldOptionItem.getItemCode())){
                                                                return true;

                                                            }
                                                            else{
                                                                return false;
                                                            }

                                                        }
                                                    }

                                                }
                                                else {
                                                    return false;
                                                }
                                            }
                                        }

                                    }
                                    else if (oldItem.getOptionsList() == null && item.getOptionsList() == null){
                                        // Two items with the same code and no options on either
                                        // side count as equal, and the method returns without
                                        // looking at anything further.
                                        return true;
                                    }
                                    else if (oldItem.getOptionsList() == null && item.getOptionsList() != null
                                            || oldItem.getOptionsList() != null && item.getOptionsList() == null){
                                        return false;
                                    }
                                }
                                else {
                                    return false;
                                }
                            }

                        }

                    }
                    else {
                        return false;
                    }
                }
            }
        }
        else{
            saveOldList(categoryList);
            return true;
        }

        return false;
    }

    // Returns whether the string matches the last one seen, then remembers the new one.
    public static boolean isCategoryEqual(String categoryStringList){
        // The first call, or any call after a null was stored, takes the argument as the baseline,
        // so a non-null first string returns true.
        if (currentJsonString == null){
            currentJsonString = categoryStringList;
        }

        if (currentJsonString!=null){
            // Example: "A" then "A" gives true; a following "B" gives false and stores "B". A null
            // argument always gives false and stores null, so the next call starts over as a first
            // call.
            if (currentJsonString.equals(categoryStringList) && categoryStringList != null){
                currentJsonString = categoryStringList;
                return true;
            }
            else{
                currentJsonString = categoryStringList;
                return false;
            }
        }
        currentJsonString = categoryStringList;
        return false;
    }

    public static Integer setBrandId(int brandId1){
        saveBrandId=brandId1;
        return brandId1;
    }

    /**
     * saveBrandId is a public boxed field; this returns 0 only if it has been set to null
     * directly.
     */
    public static Integer getBrandId(){
        if (saveBrandId!=null){
            return saveBrandId;
        }
        return 0;
    }
    public static Boolean setCartBtnOnclick(Boolean status) {
        isCartFragment = status;
        return status;
    }
    public static Boolean getCartBtnOnclick() {
        if (isCartFragment!=null){
            return isCartFragment;
        }
        return false;
    }


    // Copies an object by serializing and deserializing it.
    public static Object deepCopy(Object object) {
        try {
            // 256 is only the initial buffer size; the stream grows as needed for larger objects.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(256);
            ObjectOutputStream outputStrm = new ObjectOutputStream(outputStream);
            outputStrm.writeObject(object);
            // Closing flushes the object stream's buffered data, so toByteArray holds the whole
            // serialized object before it is read back.
            outputStrm.close();
            ObjectInputStream inputStream = new ObjectInputStream(new ByteArrayInputStream(outputStream.toByteArray()));
            return inputStream.readObject();
        } catch (Exception e) {
            Log.i("deepCopy", "deepCopy: ", e);
            // Any failure, such as a member that does not implement Serializable, becomes an
            // unchecked exception; the cause is only logged and not attached to it.
            throw new RuntimeException("Cloning failed");
        }
    }


}
