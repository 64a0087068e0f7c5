/*
 * Subclasses the AppCompat rating bar without changing its behavior, adding only the two-argument
 * constructor that XML inflation uses.
 */
package com.ixvomex.lzshuser.widght;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * 评分星级
 */
public class FlexibleRatingBar extends AppCompatRatingBar {

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
