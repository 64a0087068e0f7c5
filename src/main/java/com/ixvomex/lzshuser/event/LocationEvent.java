/*
 * Carries a location string as an event payload fixed at construction.
 */
package com.ixvomex.lzshuser.event;

public class LocationEvent {
    private String location;

    public LocationEvent(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
