/*
 * Declares a repeatable, source-only annotation for classes and properties, generic over a type
 * and a Parceler (imported as TypeHandler) accepting it.
 */
package app.repeat

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.PROPERTY
import kotlinx.parcelize.Parceler as TypeHandler

@Retention(SOURCE)
@Target(CLASS, PROPERTY)
@Repeatable
annotation class ExtensionMarker<T, P : TypeHandler<in T>>
