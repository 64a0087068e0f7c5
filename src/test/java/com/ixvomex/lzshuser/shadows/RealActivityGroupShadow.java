package com.ixvomex.lzshuser.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's ShadowActivityGroup: getCurrentActivity() comes from the real LocalActivityManager. */
@SuppressWarnings("deprecation")
@Implements(ActivityGroup.class)
public class RealActivityGroupShadow extends ChildAwareShadowActivity {
}
