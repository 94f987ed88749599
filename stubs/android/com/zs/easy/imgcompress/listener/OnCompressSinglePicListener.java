/*
 * Stand-in for the image-compression library (EasyImgCompress is not served): the answer of a
 * single-picture compression.
 */
package com.zs.easy.imgcompress.listener;

import java.io.File;

public interface OnCompressSinglePicListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
