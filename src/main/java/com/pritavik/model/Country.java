/*
 * Country row with an id, a short name, a full name and the dialling code as an int.
 */
package com.pritavik.model;

public class Country {
    private int id;
    private String countrySortName;
    private String countryName;
    /**
     * Stored as an int, so a leading zero or a plus sign cannot be kept.
     */
    private int phoneCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountrySortName() {
        return countrySortName;
    }

    public void setCountrySortName(String countrySortName) {
        this.countrySortName = countrySortName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(int phoneCode) {
        this.phoneCode = phoneCode;
    }
}
