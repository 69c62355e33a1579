/* Stand-in for the Umeng share SDK's platforms (the sign-in service is not served here). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
