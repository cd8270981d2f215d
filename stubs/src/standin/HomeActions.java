/*
 * Part of the stand-in for the app's member/CMS, ticket and menu REST services, which can't be
 * had here.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The actions of the takeaway and push screens: BrandLinkCount (counts the taps on each takeaway
 * or brand link) and regDevice.ashx (keeps each device's push registration). The settings' Facebook
 * disconnect is MemberActions' DisconnectWithFacebook, which works on its members; the privilege
 * page is a seed page (pages/privilege_*.html) named by GetAppsVersion.
 */
public class HomeActions {

    private final Map<String, Integer> linkCounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> registrations = new LinkedHashMap<>();

    HomeActions() {
    }

    /** {"ACTION":{"Status":false,"msg":msg}}. */
    private static JsonObject failed(String action, String msg) {
        JsonObject inner = new JsonObject();
        inner.addProperty("Status", false);
        inner.addProperty("msg", msg);
        JsonObject outer = new JsonObject();
        outer.add(action, inner);
        return outer;
    }

    /**
     * Link, Device, lang: one more tap on Link. Answers {"BrandLinkCount":{..., "Link", "Count"}}
     * with the link's count so far.
     */
    @Action("BrandLinkCount")
    public synchronized JsonElement brandLinkCount(StandInRequest req) {
        String link = req.param("Link");
        if (link == null || link.isEmpty()) {
            return failed("BrandLinkCount", "Link is missing");
        }
        Integer before = linkCounts.get(link);
        int count = (before == null ? 0 : before) + 1;
        linkCounts.put(link, count);
        JsonObject inner = new JsonObject();
        inner.addProperty("Link", link);
        inner.addProperty("Count", count);
        return LaunchActions.ok("BrandLinkCount", inner);
    }

    /**
     * regId, os, lang, os_version, app_version, receive and, for a member, memberID: keeps (or
     * replaces) the registration of the device regId. Answers {"regDevice":{..., the kept
     * registration, "Devices": how many are registered}}.
     */
    @Action("regDevice.ashx")
    public synchronized JsonElement regDevice(StandInRequest req) {
        String regId = req.param("regId");
        if (regId == null || regId.isEmpty()) {
            return failed("regDevice", "regId is missing");
        }
        JsonObject registration = new JsonObject();
        for (String field : new String[] {"regId", "os", "lang", "os_version", "app_version",
                "receive", "memberID"}) {
            String value = req.param(field);
            registration.addProperty(field, value == null ? "" : value);
        }
        registrations.put(regId, registration);
        JsonObject inner = registration.deepCopy();
        inner.addProperty("Devices", registrations.size());
        return LaunchActions.ok("regDevice", inner);
    }
}
