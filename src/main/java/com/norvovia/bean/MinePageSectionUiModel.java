/*
 * Immutable UI section type whose only contract is a non-null string id.
 */
package com.norvovia.bean;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.Immutable;

@Immutable
public interface MinePageSectionUiModel {

    @NotNull
    String getId();

}
