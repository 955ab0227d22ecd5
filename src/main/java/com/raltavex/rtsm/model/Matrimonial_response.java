/*
 * Holds a profile's twenty-five values, all as strings, set once by the constructor. There are no
 * setters, so only image_path can change after construction. Six fields have getters; the others
 * are stored but cannot be read from outside.
 */
package com.raltavex.rtsm.model;

/**
 * One matrimonial profile row, built from a search response in the order the constructor lists.
 */
public class Matrimonial_response {
    private String child_id;
    private String created_for;
    private String guardian_id;
    private String child_name;
    private String mobile;
    private String email;
    private String education;
    private String occupation;
    private String job_location;
    private String income;
    private String marital_status;
    private String complexion;
    private String height;
    private String about_me;
    private String about_family;
    private String password;
    private String gender;
    private String dob;
    private String address;
    /**
     * The only public field, so callers can read or reassign it directly without a getter.
     */
    public String image_path;
    private String image;
    private String date_time;
    private String state_id;
    private String city_id;
    private String age;

    /**
     * All twenty-five parameters are Strings, so passing two of them in the wrong order still
     * compiles and silently fills the wrong fields. Callers must follow this exact order. A null
     * argument is stored as null and is not checked.
     */
    public Matrimonial_response(String child_id,
                                String created_for,
                                String guardian_id,
                                String child_name,
                                String mobile,
                                String email,
                                String education,
                                String occupation,
                                String job_location,
                                String income,
                                String marital_status,
                                String complexion,
                                String height,
                                String about_me,
                                String about_family,
                                String password,
                                String gender,
                                String dob,
                                String address,
                                String image_path,
                                String image,
                                String date_time,
                                String state_id,
                                String city_id,
                                String age) {
        this.child_id = child_id;
        this.created_for = created_for;
        this.guardian_id = guardian_id;
        this.child_name = child_name;
        this.mobile = mobile;
        this.email = email;
        this.education = education;
        this.occupation = occupation;
        this.job_location = job_location;
        this.income = income;
        this.marital_status = marital_status;
        this.complexion = complexion;
        this.height = height;
        this.about_me = about_me;
        this.about_family = about_family;
        this.password = password;
        this.gender = gender;
        this.dob = dob;
        this.address = address;
        this.image_path = image_path;
        this.image = image;
        this.date_time = date_time;
        this.state_id = state_id;
        this.city_id = city_id;
        this.age = age;
    }

    public String getChild_id() {
        return child_id;
    }

    /**
     * The id of the guardian the profile belongs to; AddMarriageTest expects it to match the
     * logged-in guardian.
     */
    public String getGuardian_id() {
        return guardian_id;
    }

    public String getChild_name() {
        return child_name;
    }

    public String getEducation() {
        return education;
    }

    /**
     * Returned as the raw string from the reply; no date parsing happens here.
     */
    public String getDob() {
        return dob;
    }

    /**
     * Age is held as its own string and is not derived from dob, so the two can disagree if the
     * reply gives conflicting values.
     */
    public String getAge() {
        return age;
    }
}
