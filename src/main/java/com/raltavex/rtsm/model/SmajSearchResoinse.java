/*
 * Gson binding for a search reply whose data list holds member records decoded into the inner
 * Matrimonial class. Each record carries contact, guardian, image, location and work fields, with
 * city and state given both as ids and as names. Unlike the other replies, success here is public
 * while message stays private. All values are strings.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SmajSearchResoinse {
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    public String success;

    /**
     * An absent data key leaves this empty list, so callers can loop without a null check; a JSON
     * null replaces it with null.
     */
    @SerializedName("data")
    public List<Matrimonial> data = new ArrayList<>();

    public class Matrimonial {

        @SerializedName("address")
        public String address;

        @SerializedName("sabha_id")
        public String sabha_id;


        @SerializedName("city_id")
        public String city_id;

        @SerializedName("date_time")
        public String date_time;

        @SerializedName("guardian_id")
        public String guardian_id;

        @SerializedName("dob")
        public String dob;

        @SerializedName("age")
        public String age;

        @SerializedName("guardian_name")
        public String guardian_name;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("gender")
        public String gender;

        @SerializedName("email")
        public String email;

        @SerializedName("user_name")
        public String user_name;

        @SerializedName("password")
        public String password;

        @SerializedName("image_path")
        public String image_path;

        @SerializedName("image_name")
        public String image_name;

        /**
         * image, image_name and image_path are three separate keys, and nothing here combines
         * them.
         */
        @SerializedName("image")
        public String image;

        @SerializedName("otp")
        public String otp;


        @SerializedName("state_id")
        public String state_id;

        @SerializedName("city_name")
        public String city_name;


        @SerializedName("district_id")
        public String district_id;

        @SerializedName("state_name")
        public String state_name;

        @SerializedName("occupation")
        public String occupation;
        @SerializedName("job_location")
        public String job_location;
        @SerializedName("education")
        public String education;
        @SerializedName("company")
        public String company;
        @SerializedName("designation")
        public String designation;
        @SerializedName("marital_status")
        public String marital_status;
    }
}
