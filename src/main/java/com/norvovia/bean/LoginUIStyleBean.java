/*
 * Two login style markers under one interface; each nested class has only a private constructor
 * and one shared INSTANCE, so a style is checked with instanceof or compared by reference.
 */
package com.norvovia.bean;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

public interface LoginUIStyleBean {

    @StabilityInferred(parameters = 1)
    final class WeChatStyle implements LoginUIStyleBean {
        @NotNull
        public static final LoginUIStyleBean.WeChatStyle INSTANCE = new LoginUIStyleBean.WeChatStyle();

        public static final int $stable = 0;

        private WeChatStyle() {}
    }

    @StabilityInferred(parameters = 1)
    final class JIGUANGStyle implements LoginUIStyleBean {
        @NotNull
        public static final LoginUIStyleBean.JIGUANGStyle INSTANCE = new LoginUIStyleBean.JIGUANGStyle();

        public static final int $stable = 0;

        private JIGUANGStyle() {}
    }
}
