/*
 * Outcome of an upload to object storage: progress in percent, the finished request and result of
 * one file, the keys of several files, or failure.
 */
package com.jalnorex.bitmap.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

public interface OssUploadListener {
    void progress(int progress);

    void success(PutObjectRequest request, PutObjectResult result);

    void success(List<String> pathList);

    void failure();
}
