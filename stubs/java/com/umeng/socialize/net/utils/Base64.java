// Stand-in for the Umeng share SDK's Base64 (com.umeng.socialize, not served by Maven Central):
// standard alphabet, padded, no line breaks.
package com.umeng.socialize.net.utils;

public class Base64 {
    public static String encodeBase64String(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decodeBase64(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
