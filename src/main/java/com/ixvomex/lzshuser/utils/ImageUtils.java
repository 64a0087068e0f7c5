/*
 * Loads images into ImageViews with Glide in three shapes: unchanged, center-cropped with rounded
 * corners, or circle-cropped. Each call first resolves the URL through getUrl and builds options
 * through getOptions, then adds its own transform.
 */
package com.ixvomex.lzshuser.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixvomex.lzshuser.config.NetConfig;

public class ImageUtils {

    private static String getUrl(String url) {
        // Empty URLs and URLs starting with http pass through unchanged; only relative paths get a
        // base prepended.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // The image path segment is the part of BASE_IMG_URL after BASE_URL's length. For example,
        // if BASE_IMG_URL is BASE_URL followed by img/, the result is the lzshuser.baseUrl system
        // property (or BASE_URL when unset), then img/, then url.
        return System.getProperty("lzshuser.baseUrl", NetConfig.BASE_URL)
                + NetConfig.BASE_IMG_URL.substring(NetConfig.BASE_URL.length()) + url;
    }

    private static RequestOptions getOptions(int placeholder) {
        RequestOptions options = new RequestOptions();
        // Zero means no placeholder; otherwise the same resource shows while loading and on error.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        return options;
    }

    public static void loadOriginalImg(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(getUrl(url)).apply(getOptions(placeholder)).into(imageView);
    }

    public static void loadThumbCornerImg(Context context, String url, ImageView imageView, int placeholder) {
        // A 5dp radius converted to pixels, e.g. 15px at density 3.
        int radius = (int) (5 * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(getUrl(url)).apply(getOptions(placeholder).transforms(new CenterCrop(), new RoundedCorners(radius))).into(imageView);
    }

    public static void loadThumbCircleImg(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(getUrl(url)).apply(getOptions(placeholder).circleCrop()).into(imageView);
    }
}
