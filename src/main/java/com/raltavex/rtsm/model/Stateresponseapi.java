/*
 * Gson fills it from one JSON state entry's state_id and state_name.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class Stateresponseapi {
    @SerializedName("state_id")
    private String state_id;
    @SerializedName("state_name")
    private String state_name;
}
