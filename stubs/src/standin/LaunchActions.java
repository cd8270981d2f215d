/*
 * Part of the stand-in for the app's member/CMS, ticket and menu REST services, which can't be
 * had here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The AppsService.ashx actions LaunchActivity calls while the app starts: app version, splash
 * images, labels, brands, shops, news, menus, takeaway icons, welcome messages and districts.
 * Each answer is {"ACTION":{"Status":true,"msg":"",...}} with the rest taken from a seed file.
 */
public class LaunchActions {

    private final SeedData seed;

    LaunchActions(SeedData seed) {
        this.seed = seed;
    }

    /** {"ACTION": inner} with "Status": true and "msg": "" put first in inner. */
    static JsonObject ok(String action, JsonObject inner) {
        JsonObject body = new JsonObject();
        body.addProperty("Status", true);
        body.addProperty("msg", "");
        for (Map.Entry<String, JsonElement> e : inner.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        JsonObject outer = new JsonObject();
        outer.add(action, body);
        return outer;
    }

    /** AppVersionContainer: version 3.1.1, download link, member tier balances, booking limits. */
    @Action("GetAppsVersion")
    public JsonElement getAppsVersion(StandInRequest req) {
        return ok("GetAppsVersion", seed.object("app_version.json", req.lang()));
    }

    /** LoadingImageContainer: {"LoadingImage":{..., "loading_image":[{"str_loading_image"}]}}. */
    @Action("LoadingImage")
    public JsonElement loadingImage(StandInRequest req) {
        return ok("LoadingImage", seed.object("loading_images.json", req.lang()));
    }

    /**
     * LabelContainer and ChangeLabelContainer (getLabel and changeGetLabel send the same request):
     * {"GetLabel":{..., "Label":{"apps.text.home":"Home", ...}}}.
     */
    @Action("GetLabel")
    public JsonElement getLabel(StandInRequest req) {
        JsonObject inner = new JsonObject();
        inner.add("Label", seed.object("labels_" + req.lang() + ".json", req.lang()));
        return ok("GetLabel", inner);
    }

    /** BrandsListContainer: {"GetBrandsList":{..., "brands":[...], "brands_apps_image":[...]}}. */
    @Action("GetBrandsList")
    public JsonElement getBrandsList(StandInRequest req) {
        return ok("GetBrandsList", seed.object("brands.json", req.lang()));
    }

    /** ShopListContainer: {"GetShopList":{..., "shop":[...]}}. */
    @Action("GetShopList")
    public JsonElement getShopList(StandInRequest req) {
        return ok("GetShopList", seed.object("shops.json", req.lang()));
    }

    /** NewsListContainer: {"GetNewsList":{..., "news":[...]}}. */
    @Action("GetNewsList")
    public JsonElement getNewsList(StandInRequest req) {
        return ok("GetNewsList", seed.object("news.json", req.lang()));
    }

    /** TakeoutOrderListContainer: {"GetTakeoutOrderIconURL":{..., "TakeoutOrder":[...]}}. */
    @Action("GetTakeoutOrderIconURL")
    public JsonElement getTakeoutOrderIconURL(StandInRequest req) {
        return ok("GetTakeoutOrderIconURL", seed.object("takeout_orders.json", req.lang()));
    }

    /** AppWelcomeMessageContainer: {"AppWelcomeMessage":{..., "welcome_message":[...]}}. */
    @Action("AppWelcomeMessage")
    public JsonElement appWelcomeMessage(StandInRequest req) {
        return ok("AppWelcomeMessage", seed.object("welcome_messages.json", req.lang()));
    }

    /**
     * MenuContainer: {"GetMenuList":{..., "menu_category":[...], "menu_subcategory":[...],
     * "menu_subcategory_file":[...]}}.
     */
    @Action("GetMenuList")
    public JsonElement getMenuList(StandInRequest req) {
        return ok("GetMenuList", seed.object("menu.json", req.lang()));
    }

    /**
     * DistrictContainer: {"GetDistrictList":{..., "district":[...]}}; with defaultempty=true (as
     * the app asks) the list starts with an entry whose value and label are empty.
     */
    @Action("GetDistrictList")
    public JsonElement getDistrictList(StandInRequest req) {
        JsonObject inner = seed.object("districts.json", req.lang());
        if ("true".equalsIgnoreCase(req.param("defaultempty"))) {
            JsonObject empty = new JsonObject();
            empty.addProperty("str_value", "");
            empty.addProperty("str_label", "");
            empty.addProperty("str_region", "");
            JsonArray list = new JsonArray();
            list.add(empty);
            list.addAll(inner.getAsJsonArray("district"));
            inner.add("district", list);
        }
        return ok("GetDistrictList", inner);
    }
}
