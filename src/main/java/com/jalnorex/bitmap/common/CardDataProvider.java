/*
 * The fixed lists the screens show: ID-photo sizes, backgrounds, dresses and beauty options, the
 * cartoon and style templates, the cut-out background colours and the photo-to-video templates.
 */
package com.jalnorex.bitmap.common;

public class CardDataProvider {
}
