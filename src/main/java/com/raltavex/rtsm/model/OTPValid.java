/*
 * Gson binding for an OTP check reply, with both the success and the sucess keys mapped.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class OTPValid {
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private String success;
    @SerializedName("sucess")
    private String sucess;
}
