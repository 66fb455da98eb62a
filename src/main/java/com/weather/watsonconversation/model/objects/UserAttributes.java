/*
 * Gson-mapped user attributes: a home location string that is set only, and a units value that is
 * both read and written.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAttributes {

    @SerializedName("homeLocation")
    @Expose
    private String homeLocation;

    @SerializedName("units")
    @Expose
    private Units units;

    public void setHomeLocation(String homeLocation) {
        this.homeLocation = homeLocation;
    }

    public Units getUnits() {
        return units;
    }

    public void setUnits(Units units) {
        this.units = units;
    }
}
