/*
 * Computes MD5 of a string as raw digest bytes, as a 32-character lowercase hex string, or as that
 * hex string's middle 16 characters. Text is encoded with the platform default charset, so results
 * for non-ASCII text depend on it.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static String byteToHex(byte b) {
        // unsigned value of the byte
        int i = (b & 0x7f) + (b < 0 ? 128 : 0);
        StringBuilder sb = new StringBuilder();
        // Pads values below 16 with a zero so every byte gives two digits, e.g. 10 becomes "0a"
        // and 255 becomes "ff".
        sb.append(i < 16 ? "0" : "");
        sb.append(Integer.toHexString(i).toLowerCase());
        return sb.toString();
    }

    public static byte[] md5Bytes(String originalString) {
        // Null or empty input returns null instead of a digest.
        if (TextUtils.isEmpty(originalString)) {
            return null;
        }
        byte[] resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(originalString.getBytes());
            resultString =  md.digest();
        } catch (Exception e) {
            return resultString;
        }
        return resultString;
    }

    public static String md5Half(String str) {
        // Takes characters 8 through 23 of the 32-character hex digest. A null str throws, because
        // md5Hex calls getBytes on it.
        return md5Hex(str).subSequence(8, 24).toString();
    }

    public static String md5Hex(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            StringBuffer stringBuffer = new StringBuffer();
            byte[] bytes = str.getBytes();
            instance.update(bytes, 0, bytes.length);
            byte[] digest = instance.digest();
            for (int i = 0; i < digest.length; i++) {
                stringBuffer.append(byteToHex(digest[i]));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
