/*
 * Part of the stand-in for the app's member/CMS, ticket and menu REST services, which can't be
 * had here.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks the Sign header that WebAPI puts on every member/CMS request: Base64 of AES/CBC with
 * PKCS#7 padding over "yyyyMMddHHmm" (Hong Kong time) + "KABUA" + five digits, with the key and IV
 * of the app's utils.AES.
 */
final class Sign {

    private static final String KEY = "AES_KEY_PLACEHOLDER_32_CHARS_XXX";
    private static final String IV = "IV_PLACEHOLDER16";

    /** Largest accepted distance, in minutes, between the signed time and now. */
    static final int MAX_SKEW_MINUTES = 5;

    private static final Pattern PLAIN = Pattern.compile("(\\d{12})KABUA\\d{5}");

    private Sign() {
    }

    /**
     * Returns null when sign is valid now, else a short reason for refusing it.
     */
    static String check(String sign) {
        if (sign == null || sign.trim().isEmpty()) {
            return "missing Sign";
        }
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(sign.trim()));
            plain = new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "Sign does not decrypt";
        }
        Matcher m = PLAIN.matcher(plain);
        if (!m.matches()) {
            return "Sign has the wrong form";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
        format.setLenient(false);
        Date signed;
        try {
            signed = format.parse(m.group(1));
        } catch (ParseException e) {
            return "Sign has a bad time";
        }
        long skew = System.currentTimeMillis() / 60000L - signed.getTime() / 60000L;
        if (Math.abs(skew) > MAX_SKEW_MINUTES) {
            return "Sign time is " + skew + " minutes off";
        }
        return null;
    }
}
