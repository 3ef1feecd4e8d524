/*
 * Encrypts a string to Base64 text of its AES/ECB/PKCS5 ciphertext under one fixed class key, and
 * decrypt reverses this. The typed helpers call decrypt once per element and then parse the
 * plaintext, so a failed decrypt (null) becomes a parse exception there. Each call builds a fresh
 * key spec and Cipher, so calls share no cipher state.
 */
package com.solbevan.app.util;

import com.umeng.socialize.net.utils.Base64;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * The key bytes are taken in UTF-8. AES accepts only 16, 24 or 32 key bytes, and these 16
     * characters give 16 bytes, so this is AES-128.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String CHARSET = "UTF-8";
    private static final String AES = "AES";
    private static final String CIPHER = "AES/ECB/PKCS5PADDING"; //"算法/模式/补码方式"

    // 加密
    public static String encrypt(String sSrc) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes(CHARSET), AES);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // The plaintext is encoded with the platform default charset, not CHARSET; decrypt
            // rebuilds the String with the same default.
            byte[] encrypted = cipher.doFinal(sSrc.getBytes());

            /*此处使用BASE64做转码*/
            return Base64.encodeBase64String(encrypted);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a bad key length, is printed and returned as null instead of
            // thrown, so callers must check for null.
            return null;
        }
    }

    //解密
    public static String decrypt(String sSrc) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes(CHARSET), AES);
            Cipher cipher = Cipher.getInstance(CIPHER);
            // Input that is not valid Base64, has a decoded length that is not a multiple of 16,
            // or has bad padding fails in doFinal and returns null through the catch.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            /*使用BASE64做转码，解密*/
            byte[] original = cipher.doFinal(Base64.decodeBase64(sSrc));
            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static Integer decryptToInteger(String s) {
        // A null from decrypt makes Integer.valueOf throw NumberFormatException. Plaintext such as
        // "12a" does the same.
        return Integer.valueOf(decrypt(s));
    }

    public static Long decryptToLong(String s) {
        return Long.valueOf(decrypt(s));
    }

    /**
     * type selects the element kind by exact, case-sensitive name: "Long", "Integer" or "String".
     * Any other value returns null, and a null type throws NullPointerException in the switch. The
     * runtime class of the result is Long[], Integer[] or String[], so callers can cast it. One
     * bad Long or Integer element throws and loses the whole array. In the String case a failed
     * element becomes null.
     */
    public static Object[] decryptToArray(String[] s, String type) {
        switch (type) {
            case "Long":
                Long[] Lresult = new Long[s.length];
                for (int i = 0; i < s.length; i++) {
                    Lresult[i] = decryptToLong(s[i]);
                }
                return Lresult;
            case "Integer":
                Integer[] Iresult = new Integer[s.length];
                for (int i = 0; i < s.length; i++) {
                    Iresult[i] = decryptToInteger(s[i]);
                }
                return Iresult;
            case "String":
                String[] Sresult = new String[s.length];
                for (int i = 0; i < s.length; i++) {
                    Sresult[i] = decrypt(s[i]);
                }
                return Sresult;
            default:
                return null;
        }
    }

    /**
     * Uses the same dispatch as decryptToArray over a List and keeps its order. An empty input
     * gives an empty list.
     */
    public static List<?> decryptToList(List<String> s, String type) {
        Iterator<String> iterator = s.iterator();
        switch (type) {
            case "Long":
                List<Long> Lresult = new ArrayList<Long>();
                while (iterator.hasNext()) {
                    Lresult.add(decryptToLong(iterator.next()));
                }
                return Lresult;
            case "Integer":
                List<Integer> Iresult = new ArrayList<Integer>();
                while (iterator.hasNext()) {
                    Iresult.add(decryptToInteger(iterator.next()));
                }
                return Iresult;
            case "String":
                List<String> Sresult = new ArrayList<String>();
                while (iterator.hasNext()) {
                    Sresult.add(decrypt(iterator.next()));
                }
                return Sresult;
            default:
                return null;
        }
    }

    /**
     * Element order follows the collection's iterator. Entries that fail to decrypt become null
     * elements and are not skipped.
     */
    public static List<String> decryptToCollection(Collection<String> s) {
        Iterator<String> iterator = s.iterator();
        List<String> Sresult = new ArrayList<String>();
        while (iterator.hasNext()) {
            Sresult.add(decrypt(iterator.next()));
        }
        return Sresult;
    }

    public static void main(String[] args) {
        /*使用需要加密的密码*/
        System.out.println(AESUtils.encrypt("miao"));
        // Round trip: this line should print the original text again.
        System.out.println(AESUtils.decrypt(AESUtils.encrypt("miao")));
    }

    public static String enStringJson(String o) {
        String createReadyOrderJson = null;
        try {
            String base64Json = AESUtils.encrypt(o);
            // Passes the Base64 ciphertext to StringUtils.str2HexStr. If anything throws, the
            // trace is printed and null is returned.
            createReadyOrderJson = StringUtils.str2HexStr(base64Json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return createReadyOrderJson;
    }
}
