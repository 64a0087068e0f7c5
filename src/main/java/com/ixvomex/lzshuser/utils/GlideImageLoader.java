/*
 * Bridges the banner library's image loader to ImageUtils, loading each banner uncropped with no
 * placeholder. The path must be a String or the cast throws.
 */
package com.ixvomex.lzshuser.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.loadOriginalImg(context, (String) path, imageView, 0);
    }
}
