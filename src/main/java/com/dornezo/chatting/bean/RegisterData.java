/*
 * Serializable holder for a UserInfo and a gold value. Here gold is kept as a String, while
 * UserInfo keeps its own gold as an int.
 */
package com.dornezo.chatting.bean;

import java.io.Serializable;

public class RegisterData implements Serializable{
    private UserInfo userinfo;
    private String gold;

    public String getGold() {
        return gold;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
