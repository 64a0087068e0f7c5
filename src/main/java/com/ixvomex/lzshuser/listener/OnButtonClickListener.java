/*
 * Callback that reports a clicked view with its parent and child positions.
 */
package com.ixvomex.lzshuser.listener;

import android.view.View;

public interface OnButtonClickListener {
    void onClick(int parentPos, int childPos, View view);
}
