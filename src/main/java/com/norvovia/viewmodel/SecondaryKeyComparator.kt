/*
 * Breaks ties of a wrapped comparator by secondaryKey, so wrapping a PrimaryKeyComparator sorts by
 * primary key, then secondary key.
 */
package com.norvovia.viewmodel

/**
 * 链式排序 的 第二层排序
 */
class SecondaryKeyComparator(private val comparator: Comparator<MinePageMapper.MinePageItem>): Comparator<MinePageMapper.MinePageItem> {
    override fun compare(first: MinePageMapper.MinePageItem, second: MinePageMapper.MinePageItem): Int {
        val originalResult = comparator.compare(first, second)
        // 第一层排序后分不出大小关系时，才调用第二层排序，避免干扰排序结果
        if (originalResult != 0) {
            return originalResult
        }
        // compareValues sorts ascending and puts a null key before any non-null key.
        return compareValues(first.secondaryKey(), second.secondaryKey())
    }
}
