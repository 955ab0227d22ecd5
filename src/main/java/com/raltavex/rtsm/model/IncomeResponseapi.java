/*
 * Gson target for one income record: its id and the income text.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class IncomeResponseapi {
    @SerializedName("income_id")
    private String income_id;
    @SerializedName("income")
    private String income;
}
