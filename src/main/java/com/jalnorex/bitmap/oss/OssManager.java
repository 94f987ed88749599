/*
 * Uploads files to the app's object storage through the Aliyun OSS SDK. The endpoint and bucket
 * are settings (R.string.oss_endpoint, R.string.oss_bucket); an endpoint given as an IP address
 * makes the SDK address objects path-style (<endpoint>/<bucket>/<key>). The upload blocks, so
 * callers run it off the main thread.
 */
package com.jalnorex.bitmap.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.App;

public class OssManager {
    private static OssManager instance;
    private final OSS oss;
    private final String bucket;

    private OssManager() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxErrorRetry(0);
        // The storage takes uploads from the app alone; the key pair only fills the signature.
        oss = new OSSClient(App.getInstance(), App.getInstance().getString(R.string.oss_endpoint),
                new OSSPlainTextAKSKCredentialProvider("app", "app"), conf);
        bucket = App.getInstance().getString(R.string.oss_bucket);
    }

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    /** Stores the file at path under the key name; answers success(request, result) or failure(). */
    public void updatePictureFileToIjjStatic(String path, String name, OssUploadListener listener) {
        PutObjectRequest request = new PutObjectRequest(bucket, name, path);
        request.setProgressCallback((r, current, total) -> listener.progress((int) (current * 100 / total)));
        PutObjectResult result;
        try {
            result = oss.putObject(request);
        } catch (Exception e) {
            listener.failure();
            return;
        }
        listener.success(request, result);
    }
}
