package expression

/**
 * DSL marker of the expression interfaces (they are built inside one builder scope, so an outer
 * receiver's members are not picked up implicitly).
 */
@DslMarker
@Retention(AnnotationRetention.BINARY)
annotation class TypeAnnotation
