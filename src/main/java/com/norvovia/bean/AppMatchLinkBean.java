package com.norvovia.bean;

/**
 * The server's match for a pasted or scanned link: its type and rule, the link to open, and the
 * zbId it belongs to (directly, or as paramValue when paramGroup is "zbid").
 */
public class AppMatchLinkBean {
    public String zbId;
    public String paramGroup;
    public String paramValue;
    public String linkType;
    public String ruleType;
    public String link;
}
