/*
 * Gson binding for a reply whose success is an Integer, unlike the String flags elsewhere.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class RegResponse {
    @SerializedName("message")
    public String message ;
    @SerializedName("success")

    public Integer success;
    @SerializedName("data")
    public String data;
}
