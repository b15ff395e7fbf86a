/*
 * City row with its own id, its name and the id of the state it belongs to.
 */
package com.pritavik.model;

public class City {
    private int cityId;
    private String cityName;
    private int stateId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }
}
