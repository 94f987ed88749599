/*
 * The state of a photo-to-video job: status 1 once the video is ready at resultUrl.
 */
package com.jalnorex.bitmap.entitys;

public class BianHuoDataEntity {
    private int status;
    private String resultUrl;

    public int getStatus() {
        return status;
    }

    public String getResultUrl() {
        return resultUrl;
    }
}
