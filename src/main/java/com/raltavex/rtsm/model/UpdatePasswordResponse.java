/*
 * Gson binding for the update-password reply; ChangPasswordActivity shows message and treats a
 * success of 1 as done.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordResponse {

    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public String data;
    @SerializedName("success")
    public String success;
}
