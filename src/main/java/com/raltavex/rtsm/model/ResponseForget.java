/*
 * Gson binding for the password reset reply, mapping message and msg as well as success and
 * sucess; ForgetActivity reads message and sucess.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class ResponseForget {
    @SerializedName("message")
    public String message;
    @SerializedName("msg")
    private String msg ;
    @SerializedName("success")
    public String success;
    @SerializedName("sucess")
    private String sucess;
    @SerializedName("data")
    private String data;
}
