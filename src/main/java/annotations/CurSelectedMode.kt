package annotations

import androidx.annotation.IntDef

/** The heat pump screen's selected SG-Ready mode: 1 automatic, 2 manual. */
@IntDef(1, 2)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class CurSelectedMode
