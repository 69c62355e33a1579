package com.norvovia.bean;

/**
 * A recognised command: the topic url, or the live url when it names no topic.
 */
public class HistoryTopicBean {
    public String url;
    public String liveUrl;
}
