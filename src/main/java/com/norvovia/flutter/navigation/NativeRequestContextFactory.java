/*
 * Builds a NativeRequestContext from HttpParamsUtils' header and parameter values through the
 * singleton INSTANCE. The constructor is private, so INSTANCE is the only instance.
 */
package com.norvovia.flutter.navigation;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

import com.norvovia.flutter.model.NativeRequestContext;
import com.norvovia.utils.HttpParamsUtils;

import java.util.HashMap;

@StabilityInferred(
        parameters = 1
)
public final class NativeRequestContextFactory {
   public static final int $stable = 0;
   @NotNull
   public static final NativeRequestContextFactory INSTANCE = new NativeRequestContextFactory();

   private NativeRequestContextFactory() {
   }

   @NotNull
   public final NativeRequestContext create() {
      // Each call queries HttpParamsUtils again, passing a new empty HashMap as the base for the
      // parameters.
      return new NativeRequestContext(HttpParamsUtils.INSTANCE.getHttpHeader(), HttpParamsUtils.INSTANCE.getHttpParams(new HashMap<>()));
   }
}
