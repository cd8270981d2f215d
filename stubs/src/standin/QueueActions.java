/*
 * Part of the stand-in for the app's member/CMS, ticket and menu REST services, which can't be
 * had here.
 */
package standin;

import static standin.StandInRequest.number;
import static standin.StandInRequest.trim;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * The i-Queue ticket service (WebGo_Queuing* actions) and the shop's own terminal.
 * <p>
 * Each shop of queues.json (keyed by the shop codes of shops.json) has its opening hours, the
 * largest party it queues (MaxPaxRequest), a daily quota of online tickets, its queue categories
 * ("normal", "all") and its groups: a category, a prefix (A, B, C with Fastpass 0; S with
 * Fastpass 1), the party sizes it takes (Min to Max), the number last called (CurrentNo) and how
 * many earlier tickets still wait (Waiting). The server keeps every group's waiting numbers, issues
 * the next number, and remembers each ticket with the device (deviceId) and member token that
 * asked for it. Refusals carry a webgo_status code whose label (apps.text.goqueue.status.code.N)
 * the app shows: 11 missing device id, 13 unknown member token, 14 unknown shop, 15 shop without
 * an app queue (mall queue), 21 closed, 22 party size not taken, 31 no such ticket, 33 fast pass
 * for a member who is neither gold nor boss.
 * <p>
 * callNext, seat and skip are the shop's side (its terminal), for tries and tests; setClock sets
 * the time the opening hours and ticket times are read from (Hong Kong time by default).
 */
public class QueueActions {

    static final String SHOP_INFO = "WebGo_QueuingGetShopsQueueInfo";
    static final String REQUEST_TICKET = "WebGo_QueuingRequestTicket";
    static final String REQUEST_FASTPASS = "WebGo_QueuingRequestFastpass";
    static final String HISTORY = "WebGo_QueuingGetHistory";
    static final String DELETE = "WebGo_QueuingDeleteTicket";

    /** Ticket Action codes the app reads: called, waiting, seated, skipped. */
    static final int CALL = 0;
    static final int REQUEST = 4;
    static final int SEATED = 5;
    static final int SKIP = 6;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final SeedData seed;
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private Clock clock = Clock.system(ZoneId.of("Asia/Hong_Kong"));
    private int lastTicketId = 1000;

    QueueActions(SeedData seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.object("queues.json", "en").entrySet()) {
            shops.put(e.getKey(), new Shop(e.getKey(), e.getValue().getAsJsonObject()));
        }
    }

    /** The clock read for opening hours, ticket times and "today". */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    /**
     * shopCode, lang: {"WebGo_QueuingGetShopsQueueInfo":{..., "webgo_status":0,
     * "ShopQueueInfoList":[{ShopCode, MaxPaxRequest, totalWaitingTicket, ShopStatus, CurrentPeriod
     * (only while open), QueueCategory, QueueInfoList}]}}.
     */
    @Action(SHOP_INFO)
    public synchronized JsonElement getShopsQueueInfo(StandInRequest req) {
        Shop shop = shops.get(trim(req.param("shopCode")));
        if (shop == null) {
            JsonObject refused = refuse(SHOP_INFO, shopRefusal(req.param("shopCode")), "No such shop");
            refused.getAsJsonObject(SHOP_INFO).add("ShopQueueInfoList", new JsonArray());
            return refused;
        }
        JsonArray list = new JsonArray();
        list.add(shop.info());
        JsonObject inner = new JsonObject();
        inner.addProperty("webgo_status", 0);
        inner.add("ShopQueueInfoList", list);
        return LaunchActions.ok(SHOP_INFO, inner);
    }

    /** deviceId, pax, shopCode, token, lang: a ticket of the group that takes the party. */
    @Action(REQUEST_TICKET)
    public synchronized JsonElement requestTicket(StandInRequest req) {
        return issue(REQUEST_TICKET, req, false);
    }

    /** deviceId, pax, shopCode, token, lang: an S ticket, for a gold or boss member's token only. */
    @Action(REQUEST_FASTPASS)
    public synchronized JsonElement requestFastpass(StandInRequest req) {
        return issue(REQUEST_FASTPASS, req, true);
    }

    /** deviceId, lang: the device's tickets of today, newest first, in "TicketInfoList". */
    @Action(HISTORY)
    public synchronized JsonElement getHistory(StandInRequest req) {
        String deviceId = trim(req.param("deviceId"));
        if (deviceId.isEmpty()) {
            return refuse(HISTORY, 11, "No device id");
        }
        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now(clock);
        for (int i = tickets.size() - 1; i >= 0; i--) {
            Ticket t = tickets.get(i);
            if (t.deviceId.equals(deviceId) && t.created.toLocalDate().equals(today)) {
                list.add(t.json());
            }
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("webgo_status", 0);
        inner.add("TicketInfoList", list);
        return LaunchActions.ok(HISTORY, inner);
    }

    /** deviceId, ticketId, shopCode, lang: the device's ticket leaves its queue and the history. */
    @Action(DELETE)
    public synchronized JsonElement deleteTicket(StandInRequest req) {
        String deviceId = trim(req.param("deviceId"));
        String shopCode = trim(req.param("shopCode"));
        int ticketId = number(req.param("ticketId"));
        for (Ticket t : tickets) {
            if (t.id == ticketId && t.deviceId.equals(deviceId) && t.shop.code.equals(shopCode)) {
                tickets.remove(t);
                t.group.waiting.remove(t.no);
                JsonObject inner = new JsonObject();
                inner.addProperty("webgo_status", 0);
                return LaunchActions.ok(DELETE, inner);
            }
        }
        return refuse(DELETE, 31, "No such ticket");
    }

    /**
     * The shop calls the next waiting number of its first group with this prefix (A, B, C or S);
     * returns that number (e.g. "A013"), or null when nobody waits. An app ticket with that number
     * becomes called (Action 0).
     */
    public synchronized String callNext(String shopCode, String prefix) {
        Shop shop = shops.get(shopCode);
        if (shop == null) {
            throw new IllegalArgumentException("no shop " + shopCode + " in queues.json");
        }
        for (Group g : shop.groups) {
            if (g.prefix.equals(prefix)) {
                return g.callNext();
            }
        }
        throw new IllegalArgumentException("no group " + prefix + " at " + shopCode);
    }

    /**
     * The shop's terminal over HTTP, for tries by hand: GET /shop/CallNext?ShopCode=GK01&amp;Prefix=A
     * calls the group's next number and answers it ({"FullTicketNo": null} when nobody waits).
     */
    @Action("shop/CallNext")
    public JsonElement shopCallNext(StandInRequest req) {
        JsonObject answer = new JsonObject();
        answer.addProperty("FullTicketNo", callNext(req.param("ShopCode"), req.param("Prefix")));
        return answer;
    }

    /** The shop seats the called ticket with this number (e.g. "A013"): Action 5. */
    public synchronized void seat(String shopCode, String fullTicketNo) {
        called(shopCode, fullTicketNo).setAction(SEATED);
    }

    /** The shop skips the called ticket with this number: Action 6. */
    public synchronized void skip(String shopCode, String fullTicketNo) {
        called(shopCode, fullTicketNo).setAction(SKIP);
    }

    private Ticket called(String shopCode, String fullTicketNo) {
        for (Ticket t : tickets) {
            if (t.shop.code.equals(shopCode) && t.fullNo().equals(fullTicketNo) && t.action == CALL) {
                return t;
            }
        }
        throw new IllegalArgumentException("no called ticket " + fullTicketNo + " at " + shopCode);
    }

    private JsonElement issue(String action, StandInRequest req, boolean fastpass) {
        String deviceId = trim(req.param("deviceId"));
        String token = trim(req.param("token"));
        Shop shop = shops.get(trim(req.param("shopCode")));
        int pax = number(req.param("pax"));
        if (deviceId.isEmpty()) {
            return refuse(action, 11, "No device id");
        }
        if (shop == null) {
            return refuse(action, shopRefusal(req.param("shopCode")), "No such shop");
        }
        if (shop.currentPeriod() == null) {
            return refuse(action, 21, "The shop is closed");
        }
        if (pax < 1 || pax > shop.maxPax) {
            return refuse(action, 22, "Party size not taken");
        }
        if (fastpass) {
            String type = memberType(token);
            if (type == null) {
                return refuse(action, 13, "Unknown member");
            }
            if (!type.equals("gold") && !type.equals("boss")) {
                return refuse(action, 33, "Fast pass is for gold members");
            }
        }
        Group group = shop.groupFor(pax, fastpass);
        if (group == null) {
            return refuse(action, 22, "Party size not taken");
        }
        Ticket t = new Ticket(++lastTicketId, shop, group, ++group.lastNo, pax, deviceId, token,
                shop.quotaExceeded(), LocalDateTime.now(clock));
        Integer issued = shop.issued.get(t.created.toLocalDate());
        shop.issued.put(t.created.toLocalDate(), issued == null ? 1 : issued + 1);
        group.waiting.add(t.no);
        tickets.add(t);
        JsonObject inner = new JsonObject();
        inner.addProperty("webgo_status", 0);
        inner.add("webgo_response", t.json());
        return LaunchActions.ok(action, inner);
    }

    /** 15 for a shop that queues through its mall only (str_queue "n"), 14 for any other code. */
    private int shopRefusal(String shopCode) {
        for (JsonElement e : seed.object("shops.json", "en").getAsJsonArray("shop")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("str_shop_code").getAsString().equals(trim(shopCode))) {
                return 15;
            }
        }
        return 14;
    }

    /**
     * The MemberCurrentType of the member of members.json whose seeded token this is, else null
     * (a token MemberActions issues at a first login is not in the seed).
     */
    private String memberType(String token) {
        if (token.isEmpty()) {
            return null;
        }
        for (JsonElement e : seed.object("members.json", "en").getAsJsonArray("members")) {
            JsonObject member = e.getAsJsonObject();
            if (member.has("token") && member.get("token").getAsString().equals(token)) {
                return member.get("MemberCurrentType").getAsString().trim().toLowerCase(Locale.ROOT);
            }
        }
        return null;
    }

    /** {"ACTION":{"Status":false,"msg":msg,"webgo_status":code}}. */
    private static JsonObject refuse(String action, int code, String msg) {
        JsonObject inner = new JsonObject();
        inner.addProperty("Status", false);
        inner.addProperty("msg", msg);
        inner.addProperty("webgo_status", code);
        JsonObject outer = new JsonObject();
        outer.add(action, inner);
        return outer;
    }

    /** "Mon-Thu" (or one day, "Sat") holds day, wrapping round the week as in "Fri-Mon". */
    private static boolean holds(String days, DayOfWeek day) {
        String[] ends = days.split("-");
        DayOfWeek from = dayOf(ends[0]);
        DayOfWeek to = dayOf(ends[ends.length - 1]);
        int span = (to.getValue() - from.getValue() + 7) % 7;
        return (day.getValue() - from.getValue() + 7) % 7 <= span;
    }

    private static DayOfWeek dayOf(String name) {
        for (DayOfWeek d : DayOfWeek.values()) {
            if (d.name().substring(0, 3).equalsIgnoreCase(name.trim())) {
                return d;
            }
        }
        throw new IllegalArgumentException("bad day " + name + " in queues.json");
    }

    /** One shop of queues.json and its queues. */
    private final class Shop {
        final String code;
        final int maxPax;
        final int quota;
        final JsonArray hours;
        final JsonArray categories;
        final List<Group> groups = new ArrayList<>();
        final Map<LocalDate, Integer> issued = new LinkedHashMap<>();

        Shop(String code, JsonObject seed) {
            this.code = code;
            maxPax = seed.get("MaxPaxRequest").getAsInt();
            quota = seed.get("Quota").getAsInt();
            hours = seed.getAsJsonArray("Hours");
            categories = seed.getAsJsonArray("QueueCategory");
            for (JsonElement g : seed.getAsJsonArray("Groups")) {
                groups.add(new Group(g.getAsJsonObject()));
            }
        }

        /**
         * The opening period ({Days, From, To}) that holds now, else null. A period whose To is
         * not after its From runs past midnight into the next day.
         */
        JsonObject currentPeriod() {
            LocalDateTime now = LocalDateTime.now(clock);
            LocalTime time = now.toLocalTime();
            for (JsonElement e : hours) {
                JsonObject p = e.getAsJsonObject();
                String days = p.get("Days").getAsString();
                LocalTime from = LocalTime.parse(p.get("From").getAsString());
                LocalTime to = LocalTime.parse(p.get("To").getAsString());
                if (to.isAfter(from)) {
                    if (holds(days, now.getDayOfWeek()) && !time.isBefore(from) && time.isBefore(to)) {
                        return p;
                    }
                } else if ((holds(days, now.getDayOfWeek()) && !time.isBefore(from))
                        || (holds(days, now.getDayOfWeek().minus(1)) && time.isBefore(to))) {
                    return p;
                }
            }
            return null;
        }

        /**
         * The group of the first category (in QueueCategory order) that takes pax: among the
         * fast-pass groups for a fast pass, else among the others; null when none does.
         */
        Group groupFor(int pax, boolean fastpass) {
            for (JsonElement c : categories) {
                String category = c.getAsJsonObject().get("Code").getAsString();
                for (Group g : groups) {
                    if (g.category.equals(category) && g.fastpass == fastpass && g.min <= pax && pax <= g.max) {
                        return g;
                    }
                }
            }
            return null;
        }

        int totalWaiting() {
            int n = 0;
            for (Group g : groups) {
                n += g.waiting.size();
            }
            return n;
        }

        /** Whether today's online tickets (deleted ones too) have reached the quota. */
        boolean quotaExceeded() {
            Integer n = issued.get(LocalDate.now(clock));
            return (n == null ? 0 : n) >= quota;
        }

        JsonObject info() {
            JsonObject o = new JsonObject();
            o.addProperty("ShopCode", code);
            o.addProperty("MaxPaxRequest", maxPax);
            o.addProperty("totalWaitingTicket", totalWaiting());
            JsonObject status = new JsonObject();
            status.addProperty("QuotaExceed", quotaExceeded());
            o.add("ShopStatus", status);
            JsonObject period = currentPeriod();
            if (period != null) {
                o.add("CurrentPeriod", period.deepCopy());
            }
            o.add("QueueCategory", categories.deepCopy());
            JsonArray list = new JsonArray();
            for (Group g : groups) {
                list.add(g.info());
            }
            o.add("QueueInfoList", list);
            return o;
        }
    }

    /** One queue of a shop: its numbers so far and the numbers still waiting. */
    private final class Group {
        final String category;
        final String prefix;
        final int queueGroup;
        final int min;
        final int max;
        final boolean fastpass;
        int currentNo;
        int lastNo;
        String lastCalledAt;
        final TreeSet<Integer> waiting = new TreeSet<>();

        Group(JsonObject seed) {
            category = seed.get("Category").getAsString();
            prefix = seed.get("QueuePrefix").getAsString();
            queueGroup = seed.get("QueueGroup").getAsInt();
            min = seed.get("Min").getAsInt();
            max = seed.get("Max").getAsInt();
            fastpass = seed.get("Fastpass").getAsInt() == 1;
            currentNo = seed.get("CurrentNo").getAsInt();
            lastNo = currentNo + seed.get("Waiting").getAsInt();
            for (int n = currentNo + 1; n <= lastNo; n++) {
                waiting.add(n);
            }
        }

        String full(int n) {
            return prefix + String.format(Locale.ROOT, "%03d", n);
        }

        String callNext() {
            if (waiting.isEmpty()) {
                return null;
            }
            currentNo = waiting.pollFirst();
            lastCalledAt = LocalTime.now(clock).format(TIME);
            for (Ticket t : tickets) {
                if (t.group == this && t.no == currentNo) {
                    t.lastCalledAt = lastCalledAt;
                    t.setAction(CALL);
                }
            }
            return full(currentNo);
        }

        JsonObject info() {
            JsonObject o = new JsonObject();
            o.addProperty("Category", category);
            o.addProperty("QueuePrefix", prefix);
            o.addProperty("QueueGroup", queueGroup);
            o.addProperty("QueueLabel", min == max ? String.valueOf(min) : min + "-" + max);
            o.addProperty("Min", min);
            o.addProperty("Max", max);
            o.addProperty("Fastpass", fastpass ? 1 : 0);
            o.addProperty("CurrentNo", currentNo);
            o.addProperty("QueueNo", lastNo);
            o.addProperty("FullCurrentNo", full(currentNo));
            o.addProperty("FullQueueNo", full(lastNo));
            o.addProperty("FullNextNo", full(lastNo + 1));
            return o;
        }
    }

    /** One ticket issued to the app. */
    private final class Ticket {
        final int id;
        final Shop shop;
        final Group group;
        final int no;
        final int pax;
        final String deviceId;
        final String token;
        final boolean afterQuota;
        final LocalDateTime created;
        LocalDateTime updated;
        int action = REQUEST;
        String lastCalledAt;

        Ticket(int id, Shop shop, Group group, int no, int pax, String deviceId, String token,
               boolean afterQuota, LocalDateTime created) {
            this.id = id;
            this.shop = shop;
            this.group = group;
            this.no = no;
            this.pax = pax;
            this.deviceId = deviceId;
            this.token = token;
            this.afterQuota = afterQuota;
            this.created = created;
            this.updated = created;
        }

        void setAction(int action) {
            this.action = action;
            updated = LocalDateTime.now(clock);
        }

        String fullNo() {
            return group.full(no);
        }

        /** The ticket as RunTicket.TicketInfo and TicketInfoList read it. */
        JsonObject json() {
            LocalDateTime now = LocalDateTime.now(clock);
            int before = 0;
            if (action == REQUEST) {
                before = group.waiting.headSet(no).size();
            }
            long elapsed = Math.max(0, Duration.between(created, now).getSeconds());
            JsonObject o = new JsonObject();
            o.addProperty("TicketId", id);
            o.addProperty("TicketNo", no);
            o.addProperty("FullTicketNo", fullNo());
            o.addProperty("Status", action);
            o.addProperty("Action", action);
            o.addProperty("Pax", pax);
            o.addProperty("ShopCode", shop.code);
            o.addProperty("Category", group.category);
            o.addProperty("QueuePrefix", group.prefix);
            o.addProperty("QueueGroup", group.queueGroup);
            o.addProperty("Tel", "");
            o.addProperty("CreateTime", created.format(TIME));
            o.addProperty("LastUpdateTime", updated.format(TIME));
            o.addProperty("ElapsedTime", String.format(Locale.ROOT, "%02d:%02d:%02d",
                    elapsed / 3600, elapsed / 60 % 60, elapsed % 60));
            o.addProperty("FullCurrentNo", group.full(group.currentNo));
            o.addProperty("totalWaitingTicket", shop.totalWaiting());
            o.addProperty("currentWaitingTicket", before);
            o.addProperty("RequestAfterQuotaExceed", afterQuota);
            if (group.lastCalledAt != null) {
                o.addProperty("QueueLastCalledAt", group.lastCalledAt);
            }
            if (lastCalledAt != null) {
                o.addProperty("LastCalledAt", lastCalledAt);
            }
            o.addProperty("ResponseTime", now.format(DATE_TIME));
            o.addProperty("ResponseUtcTime",
                    now.atZone(clock.getZone()).withZoneSameInstant(ZoneOffset.UTC).format(DATE_TIME));
            return o;
        }
    }
}
