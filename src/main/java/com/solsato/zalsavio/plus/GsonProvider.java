/*
 * A zero-argument Kotlin function object whose invoke builds a new Gson that reads and writes only
 * fields marked @Expose. MainApp wraps INSTANCE in LazyKt.lazy, which calls invoke at most once
 * and caches the result.
 */
package com.solsato.zalsavio.plus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 Lazily creates a Gson instance that only handles fields
 marked with @Expose
 **/
public final class GsonProvider extends Lambda implements Function0 {
   public static final GsonProvider INSTANCE;

   @Override
   public final Object invoke() {
      GsonBuilder builder = new GsonBuilder();
      // Unlike the Gson instances built in MainApp.onCreate, this one is not set lenient.
      builder.excludeFieldsWithoutExposeAnnotation();
      Gson gson = builder.create();
      return gson;
   }

   public GsonProvider() {
      super(0);
   }

   static {
      GsonProvider provider = new GsonProvider();
      INSTANCE = provider;
   }
}
