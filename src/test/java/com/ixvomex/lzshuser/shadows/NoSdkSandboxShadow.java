package com.ixvomex.lzshuser.shadows;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ActivityThread.performLaunchActivity (used by LocalActivityManager, i.e. TabActivity's Intent tabs) asks
 * SdkSandboxActivityAuthority with ActivityThread.mSystemContext, which is null under Robolectric, and the
 * package manager behind it does not support getSdkSandboxPackageName. No activity here is an SDK sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
        isInAndroidSdk = false, minSdk = 34)
public class NoSdkSandboxShadow {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
