package qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.ClassValues;
import meta.LiteralKindValue;
import meta.LocationValue;
import meta.QualifierMarker;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Kept at runtime; meta-annotations tie it to the null literal kind, the lower-bound location and
 * an empty class list.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@LiteralKindValue(LiteralKind.NULL)
@ClassValues({})
@LocationValue(TypeUseLocation.LOWER_BOUND)
@QualifierMarker
public @interface NullLiteral {
}
