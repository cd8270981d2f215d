/*
 * Answers brand and shop lookups from JSON kept in local storage. The constructor reads the brand
 * list once and keeps it, so an existing instance does not see later changes to that stored file;
 * shop data, by contrast, is read again from storage on every getShopList call. Brand lookups
 * convert between list positions, numeric ids and string codes with linear scans, falling back to
 * -1, 0 or an empty string when nothing matches or no brand data loaded. The isNo checks filter
 * shops by brand code and report whether none of them has a given flag set to y.
 */
package com.fenletor.kabu.restful_web_api.others;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

public class Brands {
    private Context context;
    private BrandsListContainer brandsListContainer;

    public Brands(Context ctx) {
        context = ctx;
        // The stored object is cast to BrandsListContainer; if it is null, brandsListContainer
        // stays null and most lookups below return their fallback value.
        brandsListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(ctx).readJsonStringFromFile()
                .getObjectFromJson();
    }


    /**
     * Returns -1 when no brands loaded or the position is at or past the end; with 3 brands,
     * position 3 gives -1 and position 2 gives the last brand's id.
     */
    public int getBrandId(int position) {
        if ((brandsListContainer != null) && (brandsListContainer.getGetBrandsList().getBrands().size() > position))
            return brandsListContainer.getGetBrandsList().getBrands().get(position).getInt_id();
        return -1;
    }

    /**
     * Returns the index of the first brand with this id, and returns 0 both for a match at the
     * first position and for no match or no data.
     */
    public int getBrandPosition(int brandId) {
        if (brandsListContainer != null)
            for (int i = 0; i < brandsListContainer.getGetBrandsList().getBrands().size(); i++)
                if (brandsListContainer.getGetBrandsList().getBrands().get(i).getInt_id() == brandId)
                    return i;
        return 0;
    }

    /**
     * Same scan keyed by code; equals is called on each stored code, so matching is case-sensitive
     * and a null brandCode matches nothing.
     */
    public int getBrandPosition(String brandCode) {
        if (brandsListContainer != null)
            for (int i = 0; i < brandsListContainer.getGetBrandsList().getBrands().size(); i++)
                if (brandsListContainer.getGetBrandsList().getBrands().get(i).getStr_brand_code().equals(brandCode))
                    return i;
        return 0;
    }

    /**
     * Indexes straight into the list with no size test, so the position must lie within the list;
     * an empty string comes back only when no brands loaded.
     */
    public String getBrandCode(int position) {
        if (brandsListContainer != null)
            return brandsListContainer.getGetBrandsList().getBrands().get(position).getStr_brand_code();
        return "";
    }

    public String getBrandCodeForBrandId(int brand_id) {
        if (brandsListContainer != null)
            for (int i = 0; i < brandsListContainer.getGetBrandsList().getBrands().size(); i++)
                if (brandsListContainer.getGetBrandsList().getBrands().get(i).getInt_id() == brand_id)
                    return brandsListContainer.getGetBrandsList().getBrands().get(i).getStr_brand_code();
        return "";
    }

    /**
     * Returns 0, not the -1 that getBrandId(int) uses, when the code is not found or no data
     * loaded.
     */
    public int getBrandId(String brandCode) {
        if (brandsListContainer != null)
            for (int i = 0; i < brandsListContainer.getGetBrandsList().getBrands().size(); i++)
                if (brandsListContainer.getGetBrandsList().getBrands().get(i).getStr_brand_code().equals(brandCode))
                    return brandsListContainer.getGetBrandsList().getBrands().get(i).getInt_id();
        return 0;
    }

    public BrandsListContainer getBrandsListContainer() {
        return brandsListContainer;
    }

    /**
     * Reads and parses the shop file on every call and returns null if nothing is stored, else a
     * new list of shops whose brand id equals the id found for brandCode. An unknown code yields
     * id 0, so only shops stored with brand id 0 come back.
     */
    public List<ShopListContainer.ShopListC.Shop> getShopList(String brandCode){
        ShopListContainer shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();

        if (shopListContainer == null)
            return null;

        int brandId = getBrandId(brandCode);
        List<ShopListContainer.ShopListC.Shop> incompleteList = new ArrayList<>();
        for (int i = 0 ; i< shopListContainer.getGetShopList().getShop().size() ; i++){
            if (shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id() == brandId)
                incompleteList.add(shopListContainer.getGetShopList().getShop().get(i));
        }
        return incompleteList;
    }

    /**
     * True when there is no shop data, the brand has no shops, or none of its shops has
     * str_preorder equal to y in any case; shops with N and Y give false.
     */
    public boolean isNoPreOrder(String brandCode){
        List<ShopListContainer.ShopListC.Shop> shops = getShopList(brandCode);
        if ( shops == null)
            return true;
        if (shops.size() == 0)
            return true;
        for (ShopListContainer.ShopListC.Shop shop : shops)
            if (shop.getStr_preorder().equalsIgnoreCase("y"))
                return false;
        return true;
    }

    /**
     * Same rule as isNoPreOrder applied to str_booking, and it reads the shop file again.
     */
    public boolean isNoBooking(String brandCode){
        List<ShopListContainer.ShopListC.Shop> shops = getShopList(brandCode);
        if ( shops == null)
            return true;
        if (shops.size() == 0)
            return true;
        for (ShopListContainer.ShopListC.Shop shop : shops)
            if (shop.getStr_booking().equalsIgnoreCase("y"))
                return false;
        return true;
    }

    /**
     * Same rule applied to str_queue.
     */
    public boolean isNoQueue(String brandCode){
        List<ShopListContainer.ShopListC.Shop> shops = getShopList(brandCode);
        if ( shops == null)
            return true;
        if (shops.size() == 0)
            return true;
        for (ShopListContainer.ShopListC.Shop shop : shops)
            if (shop.getStr_queue().equalsIgnoreCase("y"))
                return false;
        return true;
    }

    /**
     * Same rule applied to str_shop_queue.
     */
    public boolean isNoMallQueue(String brandCode){
        List<ShopListContainer.ShopListC.Shop> shops = getShopList(brandCode);
        if ( shops == null)
            return true;
        if (shops.size() == 0)
            return true;
        for (ShopListContainer.ShopListC.Shop shop : shops)
            if (shop.getStr_shop_queue().equalsIgnoreCase("y"))
                return false;
        return true;
    }


    /**
     * Requires brand data to have loaded, as the container is used here without a null test;
     * returns an empty string when no id matches.
     */
    public String getBrandName(int brand_id) {
        for (int i = 0; i < getBrandsListContainer().getGetBrandsList().getBrands().size(); i++)
            if (getBrandsListContainer().getGetBrandsList().getBrands().get(i).getInt_id() == brand_id)
                return getBrandsListContainer().getGetBrandsList().getBrands().get(i).getStr_brand_name();
        return "";
    }
}
