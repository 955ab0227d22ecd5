/*
 * Gson binding for a search reply: message and success at the top level, and a data list of
 * profile records decoded into the inner Matrimonial class. Each record carries personal, family,
 * work and location fields, with state and city given only as ids. All values are strings,
 * including age, height, income and dob, so any numeric or date handling happens in the caller.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MatrimonialSearchResoinse {
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private String success;

    /**
     * Stays an empty list when the reply has no data key, so an empty search result and a missing
     * key look the same to callers.
     */
    @SerializedName("data")
    public List<Matrimonial> data = new ArrayList<>();

    public class Matrimonial {

        @SerializedName("age")
        public String age;

        @SerializedName("guardian_id")
        public String guardian_id;

        @SerializedName("child_id")
        public String child_id;

        @SerializedName("child_name")
        public String child_name;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("gender")
        public String gender;

        @SerializedName("email")
        public String email;

        @SerializedName("password")
        public String password;

        @SerializedName("address")
        public String address;


        @SerializedName("dob")
        public String dob;


        @SerializedName("marital_status")
        public String marital_status;

        @SerializedName("education")
        public String education;

        @SerializedName("manglik_status")
        public String manglik_status;


        @SerializedName("created_for")
        public String created_for;

        @SerializedName("height")
        public String height;


        @SerializedName("complexion")
        public String complexion;

        @SerializedName("about_family")
        public String about_family;

        @SerializedName("image")
        public String image;

        @SerializedName("income")
        public String income;

        @SerializedName("occupation")
        public String occupation;

        @SerializedName("job_location")
        public String job_location;

        @SerializedName("state_id")
        public String state_id;


        @SerializedName("city_id")
        public String city_id;

        /**
         * image and image_path are mapped separately, and nothing here joins them.
         */
        @SerializedName("image_path")
        public String image_path;

        @SerializedName("date_time")
        public String date_time;


        @SerializedName("about_me")
        public String about_me;

    }
}
