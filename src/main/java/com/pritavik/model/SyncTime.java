/*
 * Holds a device id and a sync time string under the JSON keys _ID and sync_time.
 */
package com.pritavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncTime {

    /**
     * A new instance starts with id 1 and sync time "0" until a setter changes them.
     */
    @SerializedName("_ID")
    @Expose
    private Integer device_id=1;
    @SerializedName("sync_time")
    @Expose
    private String syncTime="0";


    public Integer getDevice_id() {
        return device_id;
    }

    public void setDevice_id(Integer device_id) {
        this.device_id = device_id;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

}
