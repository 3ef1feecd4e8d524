/*
 * Plain public-field holder for an image, its url and nativeUrl.
 */
package com.solbevan.app.model;

public class AdImage {
    public String image;
    public String url;
    public String nativeUrl;
}
