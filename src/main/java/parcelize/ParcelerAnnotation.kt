/*
 * Marker annotation with no members. It is repeatable on classes and properties and, with SOURCE
 * retention, is absent from compiled classes.
 */
package parcelize

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Repeatable
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY,)
annotation class ParcelerAnnotation
