/*
 * A zero-argument function object whose invoke returns a new HttpLoggingInterceptor. MainApp wraps
 * INSTANCE in a lazy delegate, so one interceptor is created and handed to every HTTP client built
 * there.
 */
package com.solsato.zalsavio.plus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 Provides an [HttpLoggingInterceptor] that logs full
 request and response bodies of network calls
 **/
public final class LoggingInterceptorProvider extends Lambda implements Function0 {
   public static final LoggingInterceptorProvider INSTANCE;

   @Override
   public final Object invoke() {
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      // At BODY level, the interceptor logs request and response lines, headers and complete
      // bodies.
      HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
      interceptor.level(level);
      return interceptor;
   }

   public LoggingInterceptorProvider() {
      super(0);
   }

   static {
      LoggingInterceptorProvider provider = new LoggingInterceptorProvider();
      INSTANCE = provider;
   }
}
