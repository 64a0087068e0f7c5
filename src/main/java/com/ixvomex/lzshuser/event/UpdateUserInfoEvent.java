/*
 * Carries one boolean flag, fixed at construction and read through isUpdate.
 */
package com.ixvomex.lzshuser.event;

public class UpdateUserInfoEvent {
    private boolean update;

    public UpdateUserInfoEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
