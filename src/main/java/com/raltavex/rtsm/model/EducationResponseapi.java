/*
 * Gson target for one education record: its id and name as strings.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class EducationResponseapi {
    @SerializedName("edu_id")
    private String edu_id;
    @SerializedName("edu_name")
    private String edu_name;
}
