package app.retrofit.annotation

import java.util.concurrent.TimeUnit

/** Timeout of the whole call for one API method or every method of an API interface (TimeoutInterceptor). */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CallTimeout(val timeout: Int, val timeUnit: TimeUnit = TimeUnit.SECONDS)

/** Connect timeout for one API method or every method of an API interface (TimeoutInterceptor). */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectTimeout(val timeout: Int, val timeUnit: TimeUnit = TimeUnit.SECONDS)

/** Read timeout for one API method or every method of an API interface (TimeoutInterceptor). */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReadTimeout(val timeout: Int, val timeUnit: TimeUnit = TimeUnit.SECONDS)

/** Write timeout for one API method or every method of an API interface (TimeoutInterceptor). */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class WriteTimeout(val timeout: Int, val timeUnit: TimeUnit = TimeUnit.SECONDS)
