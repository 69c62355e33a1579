package com.norvovia.viewmodel

/**
 * Maps the mine page's data to the items it lists.
 */
object MinePageMapper {
    /**
     * An item of the mine page, sorted by its three keys in turn (see [PrimaryKeyComparator]);
     * a null key sorts first.
     */
    interface MinePageItem {
        fun primaryKey(): Comparable<*>?
        fun secondaryKey(): Comparable<*>?
        fun tertiaryKey(): Comparable<*>?
    }
}
