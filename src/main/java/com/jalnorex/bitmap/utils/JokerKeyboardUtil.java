/*
 * Stops an EditText from opening the soft keyboard on focus, or opens the keyboard explicitly.
 * hideSoftInput calls the focus-keyboard setter by reflection, using the method name available on
 * the running SDK level. It falls back to disabling the input type when no name applies or when
 * reflection fails.
 */
package com.jalnorex.bitmap.utils;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class JokerKeyboardUtil {


    public static void hideSoftInput(EditText ed) {
        final int sdkInt = Build.VERSION.SDK_INT;
        String methodName = null;
        // From Jelly Bean the newer method name is used, on Ice Cream Sandwich the older one, and
        // below that methodName stays null.
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            ed.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (Exception e) {
                // TYPE_NULL also blocks the keyboard, but it changes how the field accepts input,
                // so it is used only as the fallback.
                ed.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            }
        }
    }

    /**
     * Flag 0 asks for the keyboard without the implicit or forced flags; the field normally needs
     * focus for the request to take effect.
     */
    public static void showSoftInput(EditText ed) {
        ((InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(ed, 0);
    }

}
