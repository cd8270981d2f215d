/*
 * Part of the stand-in for the app's member/CMS, ticket and menu REST services, which can't be
 * had here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The menu service of WebAPI_TestMenuList (paths under api/ordering/, no Sign header): each
 * pre-order shop's menu from preorder_menus.json (keyed by the shop codes of shops.json), the
 * pre-orders it takes, and their history. Orders are kept in memory, per server.
 * <p>
 * Save answers {"Status": 0, "QrCode": ...} or a refusal: 11 an unreadable order (no shop, device
 * or lines), 12 a shop that is unknown or takes no pre-orders, 99 a pre-order shop whose menu
 * this service does not have, 13 a member code of no member in members.json, 52 an order
 * that does not match the shop's menu (a code not on it, a quantity outside 1 to 20 per dish, an
 * option group whose total lies outside its minqty and maxqty, a modifier the dish or option
 * does not have).
 */
public class MenuActions {

    private static final int MAX_QTY = 20;

    private final SeedData seed;
    private final List<JsonObject> orders = new ArrayList<>();

    MenuActions(SeedData seed) {
        this.seed = seed;
    }

    /**
     * Lang, ShopCode, time: {"imageUrl": ..., "categories": [{code, name, image, items: [{code,
     * name, image, unitPrice, options?: [{code, seq, minqty, maxqty, items}], modifiers?}]}]}.
     * A shop without a menu gets 404.
     */
    @Action("api/ordering/GetMenu")
    public JsonElement getMenu(StandInRequest req) {
        JsonObject menu = menu(req.param("ShopCode"), req.lang());
        if (menu == null) {
            throw new HttpError(404, "no menu for shop " + req.param("ShopCode"));
        }
        return menu;
    }

    /** The SavePreOrder JSON body: checked against the shop's menu, then stored. */
    @Action("api/ordering/PreOrder/Save")
    public synchronized JsonElement save(StandInRequest req) {
        JsonObject order;
        try {
            order = JsonParser.parseString(req.body()).getAsJsonObject();
        } catch (RuntimeException e) {
            return status(11);
        }
        String shopCode = string(order, "ShopCode");
        String memberCode = string(order, "MemberCode");
        JsonArray lines = order.has("OrderData") && order.get("OrderData").isJsonArray()
                ? order.getAsJsonArray("OrderData") : new JsonArray();
        if (shopCode == null || string(order, "DeviceId") == null || lines.size() == 0) {
            return status(11);
        }
        if (!takesPreOrders(shopCode)) {
            return status(12);
        }
        JsonObject menu = menu(shopCode, "en");
        if (menu == null) {
            return status(99);
        }
        if (!isMember(memberCode)) {
            return status(13);
        }
        Map<String, Integer> perDish = new HashMap<>();
        for (JsonElement line : lines) {
            JsonObject item = line.isJsonObject() ? menuItem(menu, string(line.getAsJsonObject(), "code")) : null;
            if (item == null || !lineFits(line.getAsJsonObject(), item)) {
                return status(52);
            }
            String code = string(item, "code");
            int total = (perDish.containsKey(code) ? perDish.get(code) : 0) + qty(line.getAsJsonObject());
            if (total > MAX_QTY) {
                return status(52);
            }
            perDish.put(code, total);
        }
        String qrCode = String.format(Locale.ROOT, "PO-%s-%06d", shopCode, orders.size() + 1);
        JsonObject stored = order.deepCopy();
        stored.addProperty("QrCode", qrCode);
        stored.addProperty("CreateDate",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        orders.add(stored);
        JsonObject answer = status(0);
        answer.addProperty("QrCode", qrCode);
        return answer;
    }

    /**
     * DeviceId, MemberCode, Lang: {"Status": 0, "PreOrderHistory": [{ShopCode, CreateDate,
     * QrCode, OrderData: [{code, name, qty, categoryCode, categoryName, modifiers, options: [{code,
     * name, qty, modifiers}]}]}]}, newest first: the orders sent from this device, and those of
     * this member when it is one.
     */
    @Action("api/ordering/PreOrder/GetHistory")
    public synchronized JsonElement getHistory(StandInRequest req) {
        String deviceId = req.param("DeviceId");
        String memberCode = req.param("MemberCode");
        if (deviceId == null || deviceId.isEmpty()) {
            return status(11);
        }
        boolean member = isMember(memberCode);
        JsonArray history = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            if (deviceId.equals(string(order, "DeviceId"))
                    || member && memberCode.equals(string(order, "MemberCode"))) {
                history.add(historyEntry(order, req.lang()));
            }
        }
        JsonObject answer = status(0);
        answer.add("PreOrderHistory", history);
        return answer;
    }

    private JsonObject historyEntry(JsonObject order, String lang) {
        String shopCode = string(order, "ShopCode");
        JsonObject menu = menu(shopCode, lang);
        JsonObject entry = new JsonObject();
        entry.addProperty("ShopCode", shopCode);
        entry.addProperty("CreateDate", string(order, "CreateDate"));
        entry.addProperty("QrCode", string(order, "QrCode"));
        JsonArray data = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("OrderData")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject category = categoryOf(menu, string(line, "code"));
            JsonObject item = menuItem(menu, string(line, "code"));
            JsonObject out = new JsonObject();
            out.addProperty("code", string(item, "code"));
            out.addProperty("name", string(item, "name"));
            out.addProperty("qty", qty(line));
            out.addProperty("categoryCode", string(category, "code"));
            out.addProperty("categoryName", string(category, "name"));
            if (line.has("modifiers")) {
                out.add("modifiers", namedModifiers(line.getAsJsonArray("modifiers"), item));
            }
            if (line.has("options")) {
                JsonArray options = new JsonArray();
                for (JsonElement o : line.getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject();
                    JsonObject optionItem = find(find(item.getAsJsonArray("options"),
                            string(option, "optionGroupCode")).getAsJsonArray("items"), string(option, "code"));
                    JsonObject outOption = new JsonObject();
                    outOption.addProperty("code", string(optionItem, "code"));
                    outOption.addProperty("name", string(optionItem, "name"));
                    outOption.addProperty("qty", qty(option));
                    if (option.has("modifiers")) {
                        outOption.add("modifiers", namedModifiers(option.getAsJsonArray("modifiers"), optionItem));
                    }
                    options.add(outOption);
                }
                out.add("options", options);
            }
            data.add(out);
        }
        entry.add("OrderData", data);
        return entry;
    }

    /** [{code, name}] for the sent modifier codes, named from the menu entry's own modifiers. */
    private static JsonArray namedModifiers(JsonArray sent, JsonObject menuEntry) {
        JsonArray named = new JsonArray();
        for (JsonElement m : sent) {
            JsonObject modifier = find(menuEntry.getAsJsonArray("modifiers"), string(m.getAsJsonObject(), "code"));
            JsonObject out = new JsonObject();
            out.addProperty("code", string(modifier, "code"));
            out.addProperty("name", string(modifier, "name"));
            named.add(out);
        }
        return named;
    }

    /**
     * One order line against its dish: quantity 1 to 20, modifiers of the dish, and for a dish
     * with option groups, options of those groups (quantity at least 1, modifiers of the option)
     * whose totals per group lie between the group's minqty and maxqty.
     */
    private static boolean lineFits(JsonObject line, JsonObject item) {
        int qty = qty(line);
        if (qty < 1 || qty > MAX_QTY || !modifiersFit(line, item)) {
            return false;
        }
        JsonArray groups = item.has("options") ? item.getAsJsonArray("options") : null;
        JsonArray sent = line.has("options") && !line.get("options").isJsonNull()
                ? line.getAsJsonArray("options") : new JsonArray();
        if (groups == null) {
            return sent.size() == 0;
        }
        Map<String, Integer> totals = new HashMap<>();
        for (JsonElement e : sent) {
            JsonObject option = e.getAsJsonObject();
            String groupCode = string(option, "optionGroupCode");
            JsonObject group = find(groups, groupCode);
            JsonObject optionItem = group == null ? null : find(group.getAsJsonArray("items"), string(option, "code"));
            if (optionItem == null || qty(option) < 1 || !modifiersFit(option, optionItem)) {
                return false;
            }
            totals.put(groupCode, (totals.containsKey(groupCode) ? totals.get(groupCode) : 0) + qty(option));
        }
        for (JsonElement g : groups) {
            JsonObject group = g.getAsJsonObject();
            Integer total = totals.get(string(group, "code"));
            int chosen = total == null ? 0 : total;
            if (chosen < group.get("minqty").getAsInt() || chosen > group.get("maxqty").getAsInt()) {
                return false;
            }
        }
        return true;
    }

    /** Every sent modifier code is one of the menu entry's modifiers. */
    private static boolean modifiersFit(JsonObject sent, JsonObject menuEntry) {
        if (!sent.has("modifiers") || sent.get("modifiers").isJsonNull()) {
            return true;
        }
        JsonArray own = menuEntry.has("modifiers") ? menuEntry.getAsJsonArray("modifiers") : new JsonArray();
        for (JsonElement m : sent.getAsJsonArray("modifiers")) {
            if (!m.isJsonObject() || find(own, string(m.getAsJsonObject(), "code")) == null) {
                return false;
            }
        }
        return true;
    }

    /** The shop's menu from preorder_menus.json in lang, or null when it has none. */
    private JsonObject menu(String shopCode, String lang) {
        JsonObject menus = seed.object("preorder_menus.json", lang);
        if (shopCode == null || !menus.has(shopCode)) {
            return null;
        }
        return menus.getAsJsonObject(shopCode);
    }

    private static JsonObject menuItem(JsonObject menu, String code) {
        JsonObject category = categoryOf(menu, code);
        return category == null ? null : find(category.getAsJsonArray("items"), code);
    }

    private static JsonObject categoryOf(JsonObject menu, String itemCode) {
        for (JsonElement c : menu.getAsJsonArray("categories")) {
            if (find(c.getAsJsonObject().getAsJsonArray("items"), itemCode) != null) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The shop of shops.json with this code has str_preorder "y". */
    private boolean takesPreOrders(String shopCode) {
        for (JsonElement shop : seed.object("shops.json", "en").getAsJsonArray("shop")) {
            if (shopCode.equals(string(shop.getAsJsonObject(), "str_shop_code"))) {
                return "y".equalsIgnoreCase(string(shop.getAsJsonObject(), "str_preorder"));
            }
        }
        return false;
    }

    /** A member of members.json (the member seed data, its "members") has this "Code". */
    private boolean isMember(String code) {
        if (code == null || !new File(seed.dir(), "members.json").isFile()) {
            return false;
        }
        for (JsonElement member : seed.object("members.json", "en").getAsJsonArray("members")) {
            if (code.equals(string(member.getAsJsonObject(), "Code"))) {
                return true;
            }
        }
        return false;
    }

    /** The object of list whose "code" is code, or null. */
    private static JsonObject find(JsonArray list, String code) {
        if (list == null || code == null) {
            return null;
        }
        for (JsonElement e : list) {
            if (e.isJsonObject() && code.equals(string(e.getAsJsonObject(), "code"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static int qty(JsonObject o) {
        return o.has("qty") && o.get("qty").isJsonPrimitive() ? o.get("qty").getAsInt() : 0;
    }

    private static JsonObject status(int status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        return answer;
    }
}
