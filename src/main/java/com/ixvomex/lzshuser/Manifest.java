/*
 * Holds the app's custom push-message permission name as a compile-time string constant.
 */
package com.ixvomex.lzshuser;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.ixvomex.lzshuser.permission.JPUSH_MESSAGE";
    }
}
