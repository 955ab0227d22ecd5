/*
 * Gson binding for a login reply: the top-level message, mobile, id, status and two flag keys,
 * success and sucess, plus a list of user records decoded into Data. Each record carries contact,
 * guardian, image and job fields, with city and state given both as ids and as names. All values
 * are strings.
 */
package com.raltavex.rtsm.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseLogin {
    @SerializedName("message")
    private String message;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("success")
    private String success;
    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private String status ;
    /**
     * Mapped next to success; a reply fills whichever of the two keys it sends and leaves the
     * other null.
     */
    @SerializedName("sucess")
    private String sucess;

    public List<Data> data = new ArrayList<>();

    public class Data {





        @SerializedName("dob")
        private String dob ;
        @SerializedName("age")
        private String age;
        @SerializedName("guardian_name")
        private String guardian_name ;
        @SerializedName("mobile")
        private String mobile ;
        @SerializedName("gender")
        private String gender;
        @SerializedName("email")
        private String email ;
        @SerializedName("user_name")
        private String user_name;
        @SerializedName("address")
        private String address;
        @SerializedName("password")
        private String password;
        @SerializedName("sabha_id")
        private String sabha_id;
        @SerializedName("city_id")
        private String city_id;
        @SerializedName("date_time")
        private String date_time;
        @SerializedName("guardian_id")
        private String guardian_id;
        @SerializedName("otp")
        private String otp;
        @SerializedName("state_id")
        private String state_id;
        /**
         * city_name and state_name arrive beside city_id and state_id, so a record carries both
         * the id and the readable name.
         */
        @SerializedName("city_name")
        private String city_name;
        @SerializedName("district_id")
        private String district_id;
        @SerializedName("state_name")
        private String state_name;
        @SerializedName("marital_status")
        private String marital_status;
        @SerializedName("image_name")
        private String image_name ;
        @SerializedName("image_path")
        private String image_path;

        @SerializedName("occupation")
        private String occupation;
        @SerializedName("job_location")
        private String job_location;
        @SerializedName("education")
        private String education;
        @SerializedName("company")
        private String company;
        @SerializedName("designation")
        private String designation;


    }
}
