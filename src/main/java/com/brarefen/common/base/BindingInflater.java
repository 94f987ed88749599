/*
 * Finds the ViewBinding class that a screen names as its first type argument and calls that
 * class's static bind(View) on an inflated layout.
 */
package com.brarefen.common.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class BindingInflater {
    private BindingInflater() {
    }

    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB bind(Class<?> screen, View root) {
        // Starts at the screen's own class and climbs. For a screen extending
        // WrapperBaseActivity<ActivityMainBinding, P>, the first step already finds
        // ActivityMainBinding. The generic bases further up only carry the type variable VB, which
        // is not a Class.
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type first = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (first instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) first)) {
                    try {
                        // bind(View) is static, so it is invoked with a null receiver.
                        return (VB) ((Class<?>) first).getMethod("bind", View.class).invoke(null, root);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot bind " + first, e);
                    }
                }
            }
        }
        // Reached when the climb passes Object without finding a concrete ViewBinding argument.
        throw new IllegalStateException(screen + " names no binding class");
    }
}
