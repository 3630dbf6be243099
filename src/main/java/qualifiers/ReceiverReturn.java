/*
 * Checker Framework qualifier that may be written only on method receivers and return types.
 * Because it is marked invisible, the checker leaves it out of the types it prints in its
 * messages.
 */
package qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.TargetLocations;

import org.checkerframework.framework.qual.TypeUseLocation;

@Retention(RetentionPolicy.RUNTIME)     // makes the annotation accessible at runtime via reflection
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TargetLocations({TypeUseLocation.RECEIVER, TypeUseLocation.RETURN})
@InvisibleQualifier
public @interface ReceiverReturn {
}
