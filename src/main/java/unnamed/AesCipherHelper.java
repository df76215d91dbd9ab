/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and IV read
 * from the KeyStore2 singleton. One lazily created instance caches the key and IV when it is
 * built. The private getters read KeyStore2 again when a cached array is null or empty. encrypt
 * returns Base64 text with no line breaks, and decrypt expects text in that same form.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherHelper {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AesCipherHelper instance;

    private byte[] iv;
    private byte[] key;


    /**
     * KeyStore2 is initialised before its IV and key are read, so the reads see the values set up
     * from this context.
     */
    private AesCipherHelper(Context context) {
        KeyStore2.getInstance().init(ContextUtils.getContext(context));
        KeyStore2 instance = KeyStore2.getInstance();
        this.iv = instance.getIv();
        this.key = instance.getKey();
    }

    public static AesCipherHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AesCipherHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used, as its application context;
                    // contexts passed in later calls are ignored.
                    instance = new AesCipherHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private byte[] getIv() {
        byte[] iv = this.iv;
        if (iv != null && iv.length > 0) {
            return iv;
        }
        return KeyStore2.getInstance().getIv();
    }

    private byte[] getKey() {
        byte[] key = this.key;
        if (key != null && key.length > 0) {
            return key;
        }
        return KeyStore2.getInstance().getKey();
    }

    public final String encrypt(String inStr) throws Exception {
        // The key and IV bytes are turned into strings and then back into UTF-8 bytes, so the AES
        // key is those UTF-8 bytes. The key must come to 16, 24 or 32 bytes and the IV to 16
        // bytes, or cipher init throws.
        String iv = CryptoUtils.bytesToString(getIv());
        String key = CryptoUtils.bytesToString(getKey());
        byte[] data = inStr.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes("utf-8")));
        // Flag 2 is Base64.NO_WRAP, so the output is one line.
        return Base64.encodeToString(cipher.doFinal(data), 2);
    }

    public final String decrypt(String str) throws Exception {
        // Reverses encrypt: it Base64-decodes with NO_WRAP, decrypts with the same string forms of
        // IV and key, and reads the plaintext as UTF-8.
        return new String(CryptoUtils.decrypt(CryptoUtils.bytesToString(getIv()), CryptoUtils.bytesToString(getKey()), Base64.decode(str, 2)), "utf-8");
    }


}
