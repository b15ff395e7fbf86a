/*
 * State row with its own id, its name and the id of the country it belongs to.
 */
package com.pritavik.model;

public class State {
    private int stateId;
    private String stateName;
    /**
     * A City refers to a State through its stateId, in the same way a State points here to a
     * country.
     */
    private int countryId;

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }
}
