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
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The member actions: log in by number and password, by token or by Facebook id; coupons,
 * transactions and the time-stamped member QR code for a token; forgotten passwords; activating a
 * card; linking and unlinking a Facebook id.
 * <p>
 * The members come from members.json: "members" holds each card with the keys of the app's
 * Member model plus what only the server knows ("password", "ActivationCode", "OpeningPoint",
 * "coupons", "transactions"); "schemes" holds the coupon schemes (the app's Coupon); "messages"
 * the answers' texts in both languages. A text "{today+N}" or "{today-N}" in a member stands for
 * the date N days from the day the server starts, as yyyy-MM-dd, or in the pattern given after a
 * colon ("{today+400:dd/MM/yyyy}"), so the seed's memberships, coupons and transactions keep
 * their age. Each member's point balances are worked out from its transactions: every
 * transaction moves the balance from PointOpenBalance to PointCloseBalance by its IssuedPoint
 * less its RedeemedPoint, starting from OpeningPoint at the oldest; Point is the last balance,
 * CurrentYearPoint is Point less LastYearPoint, and AccumulatedAmount adds up the NetAmount of
 * the "Spending" transactions. A coupon whose status is 0 (available) counts as 2 (expired) once
 * its ExpiryDate has passed.
 * <p>
 * A member logs in with its LoginID and password once its card is active; the answer carries
 * its token, which Token_MemberLogin, getCoupon, getTransaction, getMemberCodeTimeQR,
 * ConnectWithFacebook and DisconnectWithFacebook take; an unknown token is refused with
 * "Status": false and a message. PostMemberActivationForm activates a card that is not active
 * yet when its activation code matches; the activation code becomes the card's password.
 * Changes live in memory, per server.
 */
public class MemberActions {

    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?(?::([^}]+))?\\}");
    private static final DateTimeFormatter QR_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final ZoneId ZONE = ZoneId.of("Asia/Hong_Kong");

    private final SeedData seed;
    private final LocalDate today;
    private final List<JsonObject> members = new ArrayList<>();
    private final Map<String, String> qrCodes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    MemberActions(SeedData seed) {
        this.seed = seed;
        this.today = LocalDate.now(ZONE);
        for (JsonElement e : seed.object("members.json", "en").getAsJsonArray("members")) {
            JsonObject member = resolveDates(e, today).getAsJsonObject();
            workOutPoints(member);
            members.add(member);
        }
    }

    /** Kabu_MemberLogin: userName (the member number) and password; the member and its token. */
    @Action("Kabu_MemberLogin")
    public synchronized JsonElement login(StandInRequest req) {
        JsonObject member = find("LoginID", trim(req.param("userName")));
        String lang = req.lang();
        if (member == null) {
            return refused("Kabu_MemberLogin", message("login_fail", lang));
        }
        if (!member.get("Active").getAsBoolean()) {
            return refused("Kabu_MemberLogin", message("not_activated", lang));
        }
        if (!member.get("password").getAsString().equals(req.param("password"))) {
            return refused("Kabu_MemberLogin", message("login_fail", lang));
        }
        if (member.get("token").getAsString().isEmpty()) {
            member.addProperty("token", newToken(member));
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("token", member.get("token").getAsString());
        inner.add("Member", answerMember(member, false));
        return LaunchActions.ok("Kabu_MemberLogin", inner);
    }

    /** Token_MemberLogin: token; the member as it is now, with its token. */
    @Action("Token_MemberLogin")
    public synchronized JsonElement tokenLogin(StandInRequest req) {
        JsonObject member = byToken(req);
        if (member == null) {
            return refused("Token_MemberLogin", message("token_unknown", req.lang()));
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("token", member.get("token").getAsString());
        inner.add("Member", answerMember(member, true));
        return LaunchActions.ok("Token_MemberLogin", inner);
    }

    /**
     * getCoupon: token, Lang; "PointDetails" holds one "ECouponRecord" per coupon, six one-key
     * objects in the order SchemeCode, SchemeName1, SchemeName2, CouponCode, CouponStatus,
     * ExpiryDate; "coupon" the schemes of those coupons; "CouponStatus" the status names.
     */
    @Action("getCoupon")
    public synchronized JsonElement getCoupon(StandInRequest req) {
        JsonObject member = byToken(req);
        if (member == null) {
            return refused("getCoupon", message("token_unknown", req.lang()));
        }
        JsonObject schemesEn = schemes("en");
        JsonObject schemesTc = schemes("tc");
        JsonObject schemesLang = schemes(req.lang());
        JsonArray details = new JsonArray();
        JsonArray coupons = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            String scheme = c.get("SchemeCode").getAsString();
            JsonArray record = new JsonArray();
            record.add(one("SchemeCode", new JsonPrimitive(scheme)));
            record.add(one("SchemeName1", schemesEn.getAsJsonObject(scheme).get("Name")));
            record.add(one("SchemeName2", schemesTc.getAsJsonObject(scheme).get("Name")));
            record.add(one("CouponCode", c.get("CouponCode")));
            record.add(one("CouponStatus", new JsonPrimitive(status(c))));
            record.add(one("ExpiryDate", c.get("ExpiryDate")));
            JsonObject detail = new JsonObject();
            detail.add("ECouponRecord", record);
            details.add(detail);
            JsonObject schemeObject = schemesLang.getAsJsonObject(scheme);
            if (!coupons.contains(schemeObject)) {
                coupons.add(schemeObject);
            }
        }
        JsonObject inner = new JsonObject();
        inner.add("PointDetails", details);
        inner.add("CouponStatus", seed.object("members.json", req.lang())
                .getAsJsonObject("messages").getAsJsonObject("coupon_status"));
        inner.add("coupon", coupons);
        return LaunchActions.ok("getCoupon", inner);
    }

    /**
     * getTransaction: token, Lang; "MemberTxs" holds one "MemberTx" per transaction, newest
     * first, ten one-key objects in the order TxDate, OutletName1, OutletName2, Details1,
     * Details2, IssuedPoint, RedeemedPoint, NetAmount, PointOpenBalance, PointCloseBalance; with
     * the AccumulatedAmount and the membership's ExpiryDate as shown to members.
     */
    @Action("getTransaction")
    public synchronized JsonElement getTransaction(StandInRequest req) {
        JsonObject member = byToken(req);
        if (member == null) {
            return refused("getTransaction", message("token_unknown", req.lang()));
        }
        String[] keys = {"TxDate", "OutletName1", "OutletName2", "Details1", "Details2",
                "IssuedPoint", "RedeemedPoint", "NetAmount", "PointOpenBalance", "PointCloseBalance"};
        JsonArray txs = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("transactions")) {
            JsonArray items = new JsonArray();
            for (String key : keys) {
                items.add(one(key, e.getAsJsonObject().get(key)));
            }
            JsonObject tx = new JsonObject();
            tx.add("MemberTx", items);
            txs.add(tx);
        }
        JsonObject inner = new JsonObject();
        inner.add("AccumulatedAmount", member.get("AccumulatedAmount"));
        inner.add("ExpiryDate", member.get("ExpiryDate_string"));
        inner.add("MemberTxs", txs);
        return LaunchActions.ok("getTransaction", inner);
    }

    /**
     * getMemberCodeTimeQR: token, size; "QR" is the URL of a PNG, size pixels square, of a QR
     * code holding the member's card code and the time it was asked for ("CODE|yyyyMMddHHmmss").
     */
    @Action("getMemberCodeTimeQR")
    public synchronized JsonElement getMemberCodeTimeQR(StandInRequest req) {
        JsonObject member = byToken(req);
        if (member == null) {
            return refused("getMemberCodeTimeQR", message("token_unknown", req.lang()));
        }
        int size = 300;
        try {
            size = Math.max(21, Math.min(1000, Integer.parseInt(trim(req.param("size")))));
        } catch (NumberFormatException e) {
            // keeps 300
        }
        String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        qrCodes.put(id, size + " " + member.get("MemberCardCode").getAsString() + "|"
                + LocalDateTime.now(ZONE).format(QR_TIME));
        JsonObject inner = new JsonObject();
        inner.addProperty("QR", "{base}/qr/" + id + ".png");
        return LaunchActions.ok("getMemberCodeTimeQR", inner);
    }

    /** The PNG of the QR code served as /qr/NAME, or null for a name getMemberCodeTimeQR never gave. */
    synchronized byte[] qrImage(String name) {
        String id = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
        String entry = qrCodes.get(id);
        if (entry == null) {
            return null;
        }
        int space = entry.indexOf(' ');
        int size = Integer.parseInt(entry.substring(0, space));
        try {
            BitMatrix matrix = new QRCodeWriter().encode(entry.substring(space + 1), BarcodeFormat.QR_CODE, size, size);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException("QR code not made: " + e, e);
        }
    }

    /** ForgetPassword: email; found among the active members, a reset mail counts as sent. */
    @Action("ForgetPassword")
    public synchronized JsonElement forgetPassword(StandInRequest req) {
        String email = trim(req.param("email"));
        for (JsonObject member : members) {
            if (member.get("Active").getAsBoolean() && !email.isEmpty()
                    && member.get("Email").getAsString().equalsIgnoreCase(email)) {
                JsonObject inner = new JsonObject();
                JsonObject answer = LaunchActions.ok("ForgetPassword", inner);
                answer.getAsJsonObject("ForgetPassword").addProperty("msg", message("forget_sent", req.lang()));
                return answer;
            }
        }
        return refused("ForgetPassword", message("forget_unknown", req.lang()));
    }

    /**
     * PostMemberActivationForm: vipno (the registration number) and vercode (its activation
     * code), clientName, clientName2, sex, mobileno, email and confirmemail (required), yr, mth,
     * district, job_district, recenews ("Y" or "N"), refvipno and refvipno_code (a referring
     * member's number and activation code, both or neither). Checked in that order: a card that
     * exists, is not active yet and has that code; the required fields; the same email twice; the
     * referrer. Then the card is active, with the form's details, joined today for a year.
     */
    @Action("PostMemberActivationForm")
    public synchronized JsonElement activate(StandInRequest req) {
        String action = "PostMemberActivationForm";
        String lang = req.lang();
        JsonObject card = find("MemberCardCode", trim(req.param("vipno")));
        if (card == null) {
            return refused(action, message("activation_no_card", lang));
        }
        if (card.get("Active").getAsBoolean()) {
            return refused(action, message("activation_active", lang));
        }
        if (!card.get("ActivationCode").getAsString().equals(trim(req.param("vercode")))) {
            return refused(action, message("activation_wrong_code", lang));
        }
        for (String field : new String[] {"clientName", "clientName2", "sex", "mobileno", "email", "confirmemail"}) {
            if (trim(req.param(field)).isEmpty()) {
                return refused(action, message("activation_missing", lang));
            }
        }
        if (!trim(req.param("email")).equals(trim(req.param("confirmemail")))) {
            return refused(action, message("activation_email_mismatch", lang));
        }
        String referrer = trim(req.param("refvipno"));
        if (!referrer.isEmpty()) {
            JsonObject ref = find("MemberCardCode", referrer);
            if (ref == null || !ref.get("Active").getAsBoolean()
                    || !ref.get("ActivationCode").getAsString().equals(trim(req.param("refvipno_code")))) {
                return refused(action, message("activation_referrer", lang));
            }
        }
        String name1 = trim(req.param("clientName"));
        String name2 = trim(req.param("clientName2"));
        LocalDate expiry = today.plusYears(1);
        card.addProperty("Active", true);
        card.addProperty("password", card.get("ActivationCode").getAsString());
        card.addProperty("Name", name1 + " " + name2);
        card.addProperty("Name1", name1);
        card.addProperty("Name2", name2);
        card.addProperty("Sex", number(req.param("sex")));
        card.addProperty("Mobile", trim(req.param("mobileno")));
        card.addProperty("Email", trim(req.param("email")));
        card.addProperty("YearOfBirth", number(req.param("yr")));
        card.addProperty("MonthOfBirth", number(req.param("mth")));
        card.addProperty("LivingDistrict", trim(req.param("district")));
        card.addProperty("WorkingDistrict", trim(req.param("job_district")));
        card.addProperty("PromotionAlert", "Y".equalsIgnoreCase(trim(req.param("recenews"))) ? 1 : 0);
        card.addProperty("ReferralMemberCardCode", referrer);
        card.addProperty("JoinDate", today.toString());
        card.addProperty("JoinDate_string", today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        card.addProperty("ExpiryDate", expiry.toString());
        card.addProperty("ExpiryDate_string", expiry.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        JsonObject answer = LaunchActions.ok(action, new JsonObject());
        answer.getAsJsonObject(action).addProperty("msg", message("activation_done", lang));
        return answer;
    }

    /**
     * Facebook_MemberLogin: FacebookID, FacebookName, FacebookEmail, FacebookToken; the member
     * linked to that Facebook id, with its token.
     */
    @Action("Facebook_MemberLogin")
    public synchronized JsonElement facebookLogin(StandInRequest req) {
        String facebookId = trim(req.param("FacebookID"));
        JsonObject member = facebookId.isEmpty() ? null : find("str_facebook_id", facebookId);
        if (member == null || !member.get("Active").getAsBoolean()) {
            return refused("Facebook_MemberLogin", message("facebook_not_linked", req.lang()));
        }
        member.addProperty("str_facebook_token", trim(req.param("FacebookToken")));
        if (member.get("token").getAsString().isEmpty()) {
            member.addProperty("token", newToken(member));
        }
        JsonObject inner = new JsonObject();
        inner.add("Member", answerMember(member, false));
        return LaunchActions.ok("Facebook_MemberLogin", inner);
    }

    /**
     * ConnectWithFacebook: token, FacebookID, FacebookToken, FacebookName; links the Facebook id
     * to the member unless another member has it.
     */
    @Action("ConnectWithFacebook")
    public synchronized JsonElement connectWithFacebook(StandInRequest req) {
        String action = "ConnectWithFacebook";
        JsonObject member = byToken(req);
        if (member == null) {
            return refused(action, message("token_unknown", req.lang()));
        }
        String facebookId = trim(req.param("FacebookID"));
        JsonObject holder = facebookId.isEmpty() ? null : find("str_facebook_id", facebookId);
        if (facebookId.isEmpty() || (holder != null && holder != member)) {
            return refused(action, message("facebook_linked_other", req.lang()));
        }
        member.addProperty("str_facebook_id", facebookId);
        member.addProperty("str_facebook_name", trim(req.param("FacebookName")));
        member.addProperty("str_facebook_token", trim(req.param("FacebookToken")));
        JsonObject inner = new JsonObject();
        inner.add("Member", answerMember(member, true));
        JsonObject answer = LaunchActions.ok(action, inner);
        answer.getAsJsonObject(action).addProperty("msg", message("facebook_connected", req.lang()));
        return answer;
    }

    /** DisconnectWithFacebook: token; the member keeps no Facebook id. */
    @Action("DisconnectWithFacebook")
    public synchronized JsonElement disconnectWithFacebook(StandInRequest req) {
        String action = "DisconnectWithFacebook";
        JsonObject member = byToken(req);
        if (member == null) {
            return refused(action, message("token_unknown", req.lang()));
        }
        member.addProperty("str_facebook_id", "");
        member.addProperty("str_facebook_name", "");
        member.addProperty("str_facebook_token", "");
        JsonObject answer = LaunchActions.ok(action, new JsonObject());
        answer.getAsJsonObject(action).addProperty("msg", message("facebook_disconnected", req.lang()));
        return answer;
    }

    /** The member as the app's Member reads it: without what only the server keeps. */
    private static JsonObject answerMember(JsonObject member, boolean byToken) {
        JsonObject copy = member.deepCopy();
        for (String key : new String[] {"password", "ActivationCode", "OpeningPoint", "coupons", "transactions"}) {
            copy.remove(key);
        }
        copy.addProperty("logined", true);
        copy.addProperty("loginByToken", byToken);
        return copy;
    }

    private JsonObject byToken(StandInRequest req) {
        String token = trim(req.param("token"));
        return token.isEmpty() ? null : find("token", token);
    }

    private JsonObject find(String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonObject member : members) {
            if (member.get(key).getAsString().equals(value)) {
                return member;
            }
        }
        return null;
    }

    /** 0 available, 1 used, 2 expired (also an available coupon past its ExpiryDate), 3 disabled. */
    private int status(JsonObject coupon) {
        int status = coupon.get("CouponStatus").getAsInt();
        if (status == 0 && LocalDate.parse(coupon.get("ExpiryDate").getAsString()).isBefore(today)) {
            return 2;
        }
        return status;
    }

    /** The schemes of members.json in lang, by Code. */
    private JsonObject schemes(String lang) {
        JsonObject byCode = new JsonObject();
        for (JsonElement e : seed.object("members.json", lang).getAsJsonArray("schemes")) {
            byCode.add(e.getAsJsonObject().get("Code").getAsString(), e);
        }
        return byCode;
    }

    private String message(String name, String lang) {
        return seed.object("members.json", lang).getAsJsonObject("messages").get(name).getAsString();
    }

    private String newToken(JsonObject member) {
        return "T" + member.get("LoginID").getAsString() + "-" + Long.toHexString(random.nextLong() & 0xFFFFFFL);
    }

    /** {"ACTION":{"Status":false,"msg":msg}}. */
    private static JsonObject refused(String action, String msg) {
        JsonObject answer = LaunchActions.ok(action, new JsonObject());
        answer.getAsJsonObject(action).addProperty("Status", false);
        answer.getAsJsonObject(action).addProperty("msg", msg);
        return answer;
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static void workOutPoints(JsonObject member) {
        JsonArray txs = member.getAsJsonArray("transactions");
        int balance = member.get("OpeningPoint").getAsInt();
        double spent = 0;
        for (int i = txs.size() - 1; i >= 0; i--) {
            JsonObject tx = txs.get(i).getAsJsonObject();
            tx.addProperty("PointOpenBalance", String.valueOf(balance));
            balance += Integer.parseInt(tx.get("IssuedPoint").getAsString())
                    - Integer.parseInt(tx.get("RedeemedPoint").getAsString());
            tx.addProperty("PointCloseBalance", String.valueOf(balance));
            if ("Spending".equals(tx.get("Details1").getAsString())) {
                spent += Double.parseDouble(tx.get("NetAmount").getAsString());
            }
        }
        member.addProperty("Point", balance);
        member.addProperty("CurrentYearPoint", balance - member.get("LastYearPoint").getAsInt());
        member.addProperty("AccumulatedAmount", spent);
    }

    /** A copy of e with each "{today...}" in its texts replaced by that date. */
    private static JsonElement resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(resolveDates(item, today));
            }
            return copy;
        }
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), resolveDates(entry.getValue(), today));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                LocalDate date = m.group(1) == null ? today : today.plusDays(Long.parseLong(m.group(1)));
                String text = m.group(2) == null ? date.toString() : date.format(DateTimeFormatter.ofPattern(m.group(2)));
                m.appendReplacement(out, Matcher.quoteReplacement(text));
            }
            m.appendTail(out);
            return new JsonPrimitive(out.toString());
        }
        return e.deepCopy();
    }
}
