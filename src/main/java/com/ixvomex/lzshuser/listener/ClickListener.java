/*
 * Callback that receives any clicked object together with its position.
 */
package com.ixvomex.lzshuser.listener;

public interface ClickListener {
    void onClick(Object object, int position);
}
