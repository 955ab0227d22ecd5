/*
 * Gson binding for one height entry: an id and a display title, both decoded as strings from
 * height_id and height_title and exposed through plain getters and setters.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

public class HightResponseapi {
    @SerializedName("height_id")
    private String height_id;
    @SerializedName("height_title")
    private String height_title;

    public String getHeight_id() {
        return height_id;
    }

    public void setHeight_id(String height_id) {
        this.height_id = height_id;
    }

    public String getHeight_title() {
        return height_title;
    }

    public void setHeight_title(String height_title) {
        this.height_title = height_title;
    }
}
