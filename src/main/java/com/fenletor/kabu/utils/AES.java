/*
 * Encrypts text with AES in CBC mode under a fixed key and IV taken from UTF-8 strings, returning
 * the ciphertext as Base64 on one line. It also builds a sign token by encrypting a
 * minute-resolution timestamp, a fixed tag and a random five-digit number.
 */
package com.fenletor.kabu.utils;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    private static String KEY ="AES_KEY_PLACEHOLDER_32_CHARS_XXX";
    private static String IV = "IV_PLACEHOLDER16";

    private static String KEY_ALGORITHM = "AES";
    private static String ALGORITHM = "AES/CBC/PKCS7Padding";

    private static String SIGN_KEY = "KABUA";

    /**
     * On any exception, including a null plainTxt failing inside the try, this prints the trace
     * and returns null.
     */
    public static String encrypt(String plainTxt) {
        try {
            byte[] keyBytes = KEY.getBytes("UTF-8");
            byte[] ivBytes = IV.getBytes("UTF-8");

            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, KEY_ALGORITHM), new IvParameterSpec(ivBytes));

            byte[] ecrypt = cipher.doFinal(plainTxt.getBytes("UTF-8"));
            return Base64.encodeToString(ecrypt, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String genSignKey() {
        String timeStamp_key = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
        // Produces twelve digits from year down to minute, read in Hong Kong time.
        timeStamp_key = sdf.format(new Date());

        // Math.random() is below 1 and the cast truncates, so the result runs from 10000 to 99998;
        // e.g. 0.5 gives 10000 + 44999.5, which becomes 54999.
        String random_key = String.valueOf(getRandomNumberBetween(10000, 99999));

        String encrypted_key = encrypt(timeStamp_key + SIGN_KEY + random_key);

        // Turns a failed encryption into an empty token rather than null.
        if (encrypted_key == null) encrypted_key = "";

        return encrypted_key;
    }

    private static int getRandomNumberBetween(int range_min, int range_max) {
        return (int) ((range_min + (Math.random() * (range_max - range_min))));
    }
}
