/*
 * Gson target for one city record: its id and name, both as strings.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class CityResponseapi {
    @SerializedName("city_id")
    private String city_id;
    @SerializedName("city_name")
    private String city_name;
}
