// Stand-in for com.youth:banner 1.4.x ImageLoader (the image loader a Banner pages with).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
