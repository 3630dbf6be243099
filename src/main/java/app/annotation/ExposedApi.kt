package app.annotation

/**
 * Marks a member that is called from outside its module (Java callers, other programs), so it is
 * kept public and stable.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class ExposedApi
