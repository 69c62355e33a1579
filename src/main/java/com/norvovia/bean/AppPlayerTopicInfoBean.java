package com.norvovia.bean;

import java.io.Serializable;

/**
 * A topic as the native player gets it: the server's topic data with the page url, the topic id
 * and the raw JSON added. isScreen 0 or 1 plays natively.
 */
public class AppPlayerTopicInfoBean implements Serializable {
    public String topicUrl;
    public String topicId;
    public String responseData;
    private int isScreen = -1;

    public int isScreen() {
        return isScreen;
    }
}
