// Stand-in for the Sobot customer service SDK (not served): the chat session's app key and user.
package com.sobot.chat.api.model;

public class Information {
    private String appKey;
    private String partnerId;
    private String userNick;

    public void setApp_key(String appKey) {
        this.appKey = appKey;
    }

    public void setPartnerid(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setUser_nick(String userNick) {
        this.userNick = userNick;
    }
}
