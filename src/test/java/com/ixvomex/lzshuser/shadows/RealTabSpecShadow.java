package com.ixvomex.lzshuser.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's ShadowTabHost.ShadowTabSpec: the real TabSpec (with its real content strategy) is used. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
