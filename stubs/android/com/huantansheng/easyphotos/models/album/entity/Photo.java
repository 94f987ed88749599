/*
 * Stand-in for the album library (EasyPhotos is not served): one picked photo.
 */
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public final String path;

    public Photo(String path) {
        this.path = path;
    }
}
