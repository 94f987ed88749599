/*
 * A filter of the make screen's bottom panel; the panel offers none, so it only names the type of
 * MakeBottom.Callback.onFilterConfirm.
 */
package com.jalnorex.bitmap.entitys;

public class MyFilter {
}
