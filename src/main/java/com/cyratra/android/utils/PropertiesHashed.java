/*
 * Holds nine fixed 32-character hex string constants and an md5 helper that turns a string into
 * the lowercase hex form of its MD5 digest.
 */
package com.cyratra.android.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PropertiesHashed {

    public static final String MEDIATED_VIA_PROP = "ab7b15ff4a697f3cfa38decf90cefba7";
    public static final String KEEP_DEPENDENCIES_PROP = "0435c6b587ddf57804ee764b92a60de0";
    public static final String USE_HTTP_PROP = "ea42d4645bc3bdefb8a8cf85b1c27c5f";
    public static final String API_PARAMS = "b3e9872b189d2feaec89b21d2493eb66";
    public static final String ALLOW_NON_ORGANIC_OVERRIDE_PROP = "b18f6a812a51478281506648e0e6b4c8";
    public static final String ENABLE_RAW_DATA_PROP = "77560813c6a1cf1842f2c3615581024f";
    public static final String ENABLE_RAW_PROP_FULL = "0c3e538ab65bab24cc1abb09e4e40370";
    public static final String OVERRIDE_IMAGE_LOAD = "dc62a72a1585c8118174b5d0783564c2";
    public static final String IS_USED_IN_TABOOLA_WIDGET_PROP = "0952b1ea712ba55945e8447174b94842";

    public static String md5(String toConvert) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII text the digest depends
            // on that charset; a null input throws NullPointerException.
            md.update(toConvert.getBytes());
            byte[] digest = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 gives "ff" rather
                // than "ffffffff". A value below 16, such as 10, gives the single digit "a", which
                // the loop below pads to "0a", so the 16-byte digest always yields 32 characters.
                String h = Integer.toHexString(0xff & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, so callers get an empty string instead of an
        // exception.
        return "";
    }
}
