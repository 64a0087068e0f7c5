/*
 * Wraps a Bundle as an event payload, handing back the same reference it was given.
 */
package com.ixvomex.lzshuser.event;

import android.os.Bundle;

public class SelectSpecEvent {
    private Bundle bundle;

    public SelectSpecEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
