/*
 * Orders MinePageItems by primaryKey alone, and is the base that the tie-breaking comparators
 * wrap.
 */
package com.norvovia.viewmodel

/**
 * 链式排序 的 第一层排序（其实就是普通比较器）
 */
class PrimaryKeyComparator : Comparator<MinePageMapper.MinePageItem> {
    override fun compare(first: MinePageMapper.MinePageItem, second: MinePageMapper.MinePageItem): Int {
        return compareValues(first.primaryKey(), second.primaryKey())
    }
}
