// Stand-in for com.google.android:flexbox FlexWrap (wrap modes).
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
