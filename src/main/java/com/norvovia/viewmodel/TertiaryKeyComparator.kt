/*
 * Adds a tiebreak by tertiaryKey on top of a wrapped comparator; wrapping a SecondaryKeyComparator
 * gives primary, then secondary, then tertiary order.
 */
package com.norvovia.viewmodel

/**
 * 链式排序 的 第三层排序
 */
class TertiaryKeyComparator(private val comparator: Comparator<MinePageMapper.MinePageItem>): Comparator<MinePageMapper.MinePageItem> {
    override fun compare(first: MinePageMapper.MinePageItem, second: MinePageMapper.MinePageItem): Int {
        val originalResult = comparator.compare(first, second)
        // 前两层排序后分不出大小关系时，才调用第三层排序，避免干扰排序结果
        if (originalResult != 0) {
            return originalResult
        }
        // compareValues sorts ascending, and a null key sorts first.
        return compareValues(first.tertiaryKey(), second.tertiaryKey())
    }
}
