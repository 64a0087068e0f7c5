/*
 * Dialog button callback; the dialogs here pass their data with index 0.
 */
package com.ixvomex.lzshuser.listener;

public interface OnDialogClickListener {
    void onPositiveClick(Object data, int index);

    void onNegativeClick(Object data, int index);
}
