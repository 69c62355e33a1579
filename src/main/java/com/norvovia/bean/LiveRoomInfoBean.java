package com.norvovia.bean;

/**
 * A home-page record as the server sends it; no part of the app reads its fields yet.
 */
public class LiveRoomInfoBean {
}
