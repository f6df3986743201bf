/*
 * Holds the download state of one image entry: its id, the image entity, and flags for success,
 * cache use and load failure. The constructor sets only the id and entity, so every flag starts
 * false and timeStamp starts at 0.
 */
package com.minovex.vitacolor.color.download;

import com.minovex.vitacolor.home.library.entity.ImgEntity;

public class DownloadInfo {

    private String id;
    private ImgEntity imgDetailEntity;
    private boolean isSuccess;
    private boolean isCache = false;
    private boolean isLoadFailed;
    /**
     * Public and written by no method here, so it stays 0 until a caller assigns it.
     */
    public long timeStamp = 0;


    public DownloadInfo(String id, ImgEntity imgDetailEntity) {
        this.id = id;
        this.imgDetailEntity = imgDetailEntity;
    }

    public boolean isLoadFailed() {
        return isLoadFailed;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public DownloadInfo setLoadFailed(boolean loadFailed) {
        isLoadFailed = loadFailed;
        return this;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    /**
     * Reads the field that setSuccess writes.
     */
    public boolean isLoadSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImgEntity getImgDetailEntity() {
        return imgDetailEntity;
    }

    public void setImgDetailEntity(ImgEntity imgDetailEntity) {
        this.imgDetailEntity = imgDetailEntity;
    }
}
