/*
 * A grab bag of static helpers: empty checks, price text, device identifiers, version info,
 * dialing, coordinate parsing, Uri-to-path lookup, downsampled image decoding and hex encoding.
 * Each method stands alone, except that getVersionCode and getVersionName share getPackageInfo.
 */
package com.solbevan.app.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串、价格、设备信息等常用工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmpty(List list) {
        // Null and empty lists both count as empty.
        return list == null || list.isEmpty();
    }

    /**
     * 价格保留两位小数，如 12.5 → "12.50"
     */
    public static String formatPrice(float price) {
        return formatPrice((double) price);
    }

    public static String formatPrice(double price) {
        // DecimalFormat rounds HALF_EVEN by default, so 0.125 gives "0.12". It also uses the
        // default locale's decimal separator.
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * EditText 是 TextView 的子类，两者都由此取出去掉首尾空格的文字
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static List<Integer> doubleCastInt(List<Double> list) {
        List<Integer> back = new ArrayList<>();
        for (Double d : list) {
            // Null entries become 0 and the others truncate toward zero, so 2.9 gives 2 and -1.5
            // gives -1. The list itself must not be null.
            back.add(d == null ? 0 : d.intValue());
        }
        return back;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // A missing permission and a missing ID both yield an empty string rather than null.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The result can be null when the number is unknown, and a SecurityException from this
        // call reaches the caller.
        return tm.getLine1Number();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed package lookup makes this 0, and makes getVersionName return "".
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 拨打电话（打开拨号界面）
     */
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Needed when context is not an Activity. ACTION_DIAL only opens the dialer and does not
        // place the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * "经度,纬度" → LatLng(纬度, 经度)
     */
    public static LatLng getLatlng(String location) {
        String[] parts = location.split(",");
        // Input without a comma throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
    }

    /**
     * 手机号加空格：13812345678 → "138 1234 5678"
     */
    public static String getSpaceString(String phone) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            // Spaces go before indices 3 and 7 only, so "1381" gives "138 1", and text past 11
            // chars is not grouped further.
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(phone.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Uri → 文件路径（file:// 直接取路径，content:// 查询 DATA 列）
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is requested. With no row or no such column the result stays
            // null, and other schemes such as http also return null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 按目标宽高缩小采样读取图片，避免 OOM
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only reads the dimensions into outWidth and outHeight and allocates no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the factor while the next halving still meets both targets. For 4000×3000 with a
        // 1000×750 target it goes to 2, then to 4 (1000×750 still fits), and stops before 8,
        // decoding at about 1000×750. reqWidth and reqHeight are expected to be positive.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 字符串的每个字节转为两位大写十六进制
     */
    public static String str2HexStr(String str) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder();
        // getBytes uses the platform default charset, so a non-ASCII character can encode as
        // several bytes.
        for (byte b : str.getBytes()) {
            // Masking with 0xf0 after the sign-extending byte-to-int step keeps negative bytes in
            // range. Byte 0xE4 gives 'E' then '4', and "AB" gives "4142".
            sb.append(chars[(b & 0xf0) >> 4]);
            sb.append(chars[b & 0x0f]);
        }
        return sb.toString();
    }
}
