package app.retrofit.annotation

/**
 * Base url (ending with "/") for one API method or for every method of an API interface;
 * BaseUrlInterceptor rewrites the request's scheme, host, port and path prefix to it.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl(val value: String)
