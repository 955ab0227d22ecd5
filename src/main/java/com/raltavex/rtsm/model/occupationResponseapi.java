/*
 * Gson fills it from one JSON entry's occupation_id and occupation_name, both as strings.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class occupationResponseapi {
    @SerializedName("occupation_id")
    private String occupation_id;
    @SerializedName("occupation_name")
    private String occupation_name;
}
