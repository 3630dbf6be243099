package app.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments a subclass gives its generic base class.
 */
public class GenericTypeUtils {

    /**
     * The class given as type argument index to the nearest generic superclass of object's
     * class, or null when there is none.
     */
    public static Class<?> getGenericClass(Object object, int index) {
        Class<?> clazz = object.getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
                if (argument instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) argument).getRawType();
                }
                return null;
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
