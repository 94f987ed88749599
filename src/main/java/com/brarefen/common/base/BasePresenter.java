/*
 * Marker type for every screen's presenter; a screen hands its presenter to createPresenter.
 */
package com.brarefen.common.base;

public interface BasePresenter {
}
