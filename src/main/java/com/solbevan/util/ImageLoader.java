/*
 * Loads URLs into ImageViews with Glide, optionally center-cropped, and reads an input stream into
 * a byte array up to a size cap.
 */
package com.solbevan.util;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    public static void display(String url, ImageView imageView) {
        display(url, imageView, false);
    }

    /**
     * centerCrop 为 true 时图片裁剪铺满控件
     */
    public static void display(String url, ImageView imageView, boolean centerCrop) {
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url);
        if (centerCrop) {
            request = request.centerCrop();
        }
        request.into(imageView);
    }

    /**
     * 读出流的全部内容，最多 maxSize 字节，读完后关闭流
     */
    public static byte[] toBytes(InputStream input, int maxSize) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Each read asks for no more than the bytes still allowed, so the result never exceeds
            // maxSize. With maxSize 10000, the first read may take 8192 bytes and the second at
            // most 1808. Data past maxSize is left unread and dropped.
            while (out.size() < maxSize && (n = input.read(buffer, 0, Math.min(buffer.length, maxSize - out.size()))) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            input.close();
        }
        return out.toByteArray();
    }
}
