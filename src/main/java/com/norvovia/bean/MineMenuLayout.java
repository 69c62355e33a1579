/*
 * Lists two menu layouts, GRID and LIST; getEntries returns $ENTRIES, which is built once from
 * values() in declaration order.
 */
package com.norvovia.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MineMenuLayout {

    GRID, LIST;

    @NotNull
    public static EnumEntries<MineMenuLayout> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
