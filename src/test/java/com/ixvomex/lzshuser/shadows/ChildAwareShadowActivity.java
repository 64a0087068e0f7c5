package com.ixvomex.lzshuser.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's ShadowActivity.getParent() returns a field that only shadowOf(a).setParent() fills, so an
 * activity started by a LocalActivityManager (TabActivity / ActivityGroup child) sees getParent() == null
 * although isChild() is true. Fall back to the real Activity.mParent.
 */
@Implements(Activity.class)
public class ChildAwareShadowActivity extends ShadowActivity {
    @RealObject private Activity realActivity;

    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : ReflectionHelpers.getField(realActivity, "mParent");
    }
}
