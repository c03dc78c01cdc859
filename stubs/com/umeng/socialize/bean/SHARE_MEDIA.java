// Stand-in for the sign-in/share SDK's platform list (com.umeng.socialize).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
