package com.norvovia.bean;

/**
 * A place the mine page can open.
 */
public interface MineDestination {
}
