/*
 * Carries a content string, fixed at construction and read through getContent.
 */
package com.ixvomex.lzshuser.event;

public class WeChatLoginEvent {
    private String content;

    public WeChatLoginEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
