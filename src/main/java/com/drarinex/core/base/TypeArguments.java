package com.drarinex.core.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Finds the class a screen or view model names as a type argument (its binding, VM or repository). */
public final class TypeArguments {
    private TypeArguments() {
    }

    /** The first type argument of type bound, looking from cls up through its superclasses. */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> find(Class<?> cls, Class<T> bound) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && bound.isAssignableFrom((Class<?>) arg)) {
                        return (Class<T>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException(cls.getName() + " names no " + bound.getSimpleName());
    }
}
