/*
 * Declares the HTTP endpoints the app calls on one backend as a Retrofit interface, where each
 * method maps to a relative path resolved against the base URL of the Retrofit instance that
 * creates it. Lookups, logins and searches post URL-encoded fields, reference lists come from
 * plain GETs, and registrations and profile updates send multipart bodies that may carry an image.
 * Several endpoints have two or three methods that differ only in how the image travels: as a
 * RequestBody whose annotation name also writes a fixed file name into the part header, or as a
 * MultipartBody.Part the caller builds and names itself. Every method returns an unexecuted Call,
 * so nothing is sent until the caller runs execute or enqueue, and each Call runs at most once.
 */
package com.raltavex.rtsm.Api;

import com.raltavex.rtsm.Utility.RetofitResponse;
import com.raltavex.rtsm.model.MatrimonialSearchResoinse;
import com.raltavex.rtsm.model.OTPValid;
import com.raltavex.rtsm.model.RegResponse;
import com.raltavex.rtsm.model.ResponseForget;
import com.raltavex.rtsm.model.ResponseLogin;
import com.raltavex.rtsm.model.SmajSearchResoinse;
import com.raltavex.rtsm.model.UpdatePasswordResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Callers pass arguments by position, so two swapped RequestBody or String arguments still
 * compile. The annotation value on each parameter, not its Java name, decides the key the server
 * receives, so changing an annotation string changes the wire contract.
 */
public interface ApiService {

    /**
     * Sends only the mobile number, while loginotp sends mobile and password. This path starts
     * with api/api instead of admin/MasterAPI, so it resolves to a different location under the
     * same base URL.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/api/Petssathi/seller_login")
    public Call<ResponseLogin> login(
            @Field("mobile") String mobile);

    /**
     * Fetches one guardian by guardian_id and decodes the reply into SmajSearchResoinse, the same
     * type MemberSearch returns, so one model reads both replies.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/GuardianProfile")
    public Call<SmajSearchResoinse> GuardianProfile(
            @Field("guardian_id") String guardian_id);


    /**
     * The photo is a MultipartBody.Part with no name in its annotation, as Retrofit requires for
     * that type, so its form name and file name come entirely from how the caller builds it, for
     * example with MultipartBody.Part.createFormData. Any part passed as null is left out of the
     * body.
     */
    @Multipart
    @POST("admin/MasterAPI/new_profile")
    public Call<ResponseForget> newform(
            @Part("name") RequestBody name,
            @Part("rasikaname") RequestBody rasikaname,
            @Part("dob") RequestBody dob,
            @Part MultipartBody.Part photo,
            @Part("birth_address") RequestBody birth_address,
            @Part("birth_date_time") RequestBody birth_date_time,
            @Part("hight") RequestBody hight,
            @Part("color") RequestBody color,
            @Part("mangli") RequestBody mangli,
            @Part("job") RequestBody job,
            @Part("monthly_income") RequestBody monthly_income,
            @Part("office_name") RequestBody office_name,
            @Part("address") RequestBody address,
            @Part("gotra") RequestBody gotra,
            @Part("mamagotra") RequestBody mamagotra,
            @Part("fathar_name") RequestBody fathar_name,
            @Part("mother_name") RequestBody mother_name,
            @Part("nukari") RequestBody nukari,
            @Part("office_address2") RequestBody office_address2,
            @Part("phone_number") RequestBody phone_number,
            @Part("education") RequestBody education,
            @Part("rasiname") RequestBody rasiname
     );


    // The photo part name carries the file name so the server treats it as an upload
    @Multipart
    @POST("admin/MasterAPI/new_profile")
    public Call<ResponseForget> newform_system(
            @Part("name") RequestBody name,
            @Part("rasikaname") RequestBody rasikaname,
            @Part("dob") RequestBody dob,
            @Part("photo\"; filename=\"scanfile.jpg\" ") RequestBody photo,
            @Part("birth_address") RequestBody birth_address,
            @Part("birth_date_time") RequestBody birth_date_time,
            @Part("hight") RequestBody hight,
            @Part("color") RequestBody color,
            @Part("mangli") RequestBody mangli,
            @Part("job") RequestBody job,
            @Part("monthly_income") RequestBody monthly_income,
            @Part("office_name") RequestBody office_name,
            @Part("address") RequestBody address,
            @Part("gotra") RequestBody gotra,
            @Part("mamagotra") RequestBody mamagotra,
            @Part("fathar_name") RequestBody fathar_name,
            @Part("mother_name") RequestBody mother_name,
            @Part("nukari") RequestBody nukari,
            @Part("office_address2") RequestBody office_address2,
            @Part("phone_number") RequestBody phone_number,
            @Part("education") RequestBody education,
            @Part("rasiname") RequestBody rasiname
    );

    /**
     * Posts only the mobile number and decodes into ResponseForget, the reply type also used by
     * newform, newform_system and send_crash.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/forget_password")
    public Call<ResponseForget> resetPassword(
            @Field("mobile") String mobile

    );

    /**
     * Both fields are URL-encoded by Retrofit, and a null value drops that key from the body
     * rather than sending it empty.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/password_update")
    public Call<UpdatePasswordResponse> updatePassword(
            @Field("mobile") String mobile,
            @Field("password") String password
    );

    /**
     * Sends mobile and password to the guardian login path and decodes into ResponseLogin, the
     * same type as login.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/GurdianLogin")
    public Call<ResponseLogin> loginotp(
            @Field("mobile") String mobile,
            @Field("password") String password);

    /**
     * Posts user_id, data and type as form fields. Because the data string is URL-encoded, spaces,
     * newlines and symbols in a long text are escaped, which makes the body larger than the raw
     * string.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/send_crash")
    public Call<ResponseForget> send_crash(
            @Field("user_id") String user_id,
            @Field("data") String data,
            @Field("type") String type
    );


    /**
     * The image is a RequestBody whose annotation name adds filename scanfile.jpg to the part
     * header, so every upload through this method arrives under that fixed file name whatever the
     * real file was. The media type comes from the RequestBody the caller creates.
     * gallaryIMAGEregister posts the same fields to the same path but takes a caller-built part.
     */
    @Multipart
    @POST("admin/MasterAPI/register1")
    Call<RegResponse> register(
            @Part("name") RequestBody name,
            @Part("guardian_name") RequestBody guardian_name,
            @Part("mobile") RequestBody mobile,
            @Part("occupation") RequestBody occupation,
            @Part("education") RequestBody education,
            @Part("age") RequestBody age,
            @Part("company") RequestBody company,
            @Part("status") RequestBody status,
            @Part("city") RequestBody city,
            @Part("state") RequestBody state,
            @Part("job_location") RequestBody job_location,
            @Part("designation") RequestBody designation,
            @Part("vsabha") RequestBody vsabha,
            @Part("password") RequestBody password,
            @Part("gender") RequestBody gender,
            @Part("dob") RequestBody dob,
            @Part("address") RequestBody address,
            @Part("image\"; filename=\"scanfile.jpg\"") RequestBody image

    );


    /**
     * Posts to the same register1 path as register with the same fields plus a guardian_id part.
     * The image uses the same scanfile.jpg naming, and AddMembergallaryIMAGEregister is the
     * variant that takes a MultipartBody.Part image.
     */
    @Multipart
    @POST("admin/MasterAPI/register1")
    Call<RegResponse> memberregister(

            @Part("name") RequestBody name,
            @Part("guardian_id") RequestBody guardian_id,
            @Part("guardian_name") RequestBody guardian_name,
            @Part("mobile") RequestBody mobile,
            @Part("occupation") RequestBody occupation,
            @Part("education") RequestBody education,
            @Part("age") RequestBody age,
            @Part("company") RequestBody company,
            @Part("status") RequestBody status,
            @Part("city") RequestBody city,
            @Part("state") RequestBody state,
            @Part("job_location") RequestBody job_location,
            @Part("designation") RequestBody designation,
            @Part("vsabha") RequestBody vsabha,
            @Part("password") RequestBody password,
            @Part("gender") RequestBody gender,
            @Part("dob") RequestBody dob,
            @Part("address") RequestBody address,
            @Part("image\"; filename=\"scanfile.jpg\" ") RequestBody image

    );

    //form submitt for child register
    @Multipart
    @POST("admin/MasterAPI/childregister")
    Call<RegResponse> childregister(

            @Part("child_id") RequestBody child_id,
            @Part("created_for") RequestBody created_for,
            @Part("guardian_id") RequestBody guardian_id,
            @Part("child_name") RequestBody child_name,
            @Part("mobile") RequestBody mobile,
            @Part("email") RequestBody email,
            @Part("education") RequestBody education,
            @Part("occupation") RequestBody occupation,
            @Part("job_location") RequestBody job_location,
            @Part("income_range") RequestBody income_range,
            @Part("marital_status") RequestBody marital_status,
            @Part("complexion") RequestBody complexion,
            @Part("height") RequestBody height,
            @Part("about_me") RequestBody aboutMe,
            @Part("about_family") RequestBody about_family,
            @Part("address") RequestBody address,
            @Part("state_id") RequestBody state_id,
            @Part("city_id") RequestBody city_id,
            @Part("dob") RequestBody dob,
            @Part("gender") RequestBody gender,
            @Part("image_path\"; filename=\"scanfile.jpg\" ") RequestBody image_path,
            @Part("image\"; filename=\"scanfile.jpg\" ") RequestBody image,
            @Part("date_time") RequestBody date_time,
            @Part("password") RequestBody password,
            @Part("manglik_status") RequestBody manglik_status

    );


    /**
     * Has the same path, part names and parameter list as childregister above, so equal arguments
     * produce identical requests. Both attach two file parts, image_path and image, each given
     * file name scanfile.jpg through its annotation. matchildregister differs only by sending
     * image_path as a plain part and image as a caller-built part.
     */
    @Multipart
    @POST("admin/MasterAPI/childregister")
    Call<RegResponse> newRegisterMarriage(

            @Part("child_id") RequestBody child_id,
            @Part("created_for") RequestBody created_for,
            @Part("guardian_id") RequestBody guardian_id,
            @Part("child_name") RequestBody child_name,
            @Part("mobile") RequestBody mobile,
            @Part("email") RequestBody email,
            @Part("education") RequestBody education,
            @Part("occupation") RequestBody occupation,
            @Part("job_location") RequestBody job_location,
            @Part("income_range") RequestBody income_range,
            @Part("marital_status") RequestBody marital_status,
            @Part("complexion") RequestBody complexion,
            @Part("height") RequestBody height,
            @Part("about_me") RequestBody aboutMe,
            @Part("about_family") RequestBody about_family,
            @Part("address") RequestBody address,
            @Part("state_id") RequestBody state_id,
            @Part("city_id") RequestBody city_id,
            @Part("dob") RequestBody dob,
            @Part("gender") RequestBody gender,
            @Part("image_path\"; filename=\"scanfile.jpg\" ") RequestBody image_path,
            @Part("image\"; filename=\"scanfile.jpg\" ") RequestBody image,
            @Part("date_time") RequestBody date_time,
            @Part("password") RequestBody password,
            @Part("manglik_status") RequestBody manglik_status

    );

    //matrimonial register
    @Multipart
    @POST("admin/MasterAPI/childregister")
    Call<RegResponse> matchildregister(

            @Part("child_id") RequestBody child_id,
            @Part("created_for") RequestBody created_for,
            @Part("guardian_id") RequestBody guardian_id,
            @Part("child_name") RequestBody child_name,
            @Part("mobile") RequestBody mobile,
            @Part("email") RequestBody email,
            @Part("education") RequestBody education,
            @Part("occupation") RequestBody occupation,
            @Part("job_location") RequestBody job_location,
            @Part("income_range") RequestBody income_range,
            @Part("marital_status") RequestBody marital_status,
            @Part("complexion") RequestBody complexion,
            @Part("height") RequestBody height,
            @Part("about_me") RequestBody about_me,
            @Part("about_family") RequestBody about_family,
            @Part("address") RequestBody address,
            @Part("state_id") RequestBody state_id,
            @Part("city_id") RequestBody city_id,
            @Part("dob") RequestBody dob,
            @Part("gender") RequestBody gender,
            @Part("image_path") RequestBody image_path,
            @Part MultipartBody.Part image,
            @Part("date_time") RequestBody date_time,
            @Part("password") RequestBody password,
            @Part("manglik_status") RequestBody manglik_status

    );

    /**
     * Posts the mobile number with the entered code and decodes into OTPValid, the same reply type
     * as mobileverify.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/check_otp")
    public Call<OTPValid> check_otp(@Field("mobile") String mobile,
                                    @Field("otp") String otp
    );

    /**
     * Sends only the mobile number and reads the reply through OTPValid, shared with check_otp.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/mobileverify")
    public Call<OTPValid> mobileverify(
            @Field("mobile") String mobile

    );


    /**
     * Every filter is a String field. Passing null leaves that key out of the body, while an empty
     * string still sends the key with no value, so callers choose between omitting a filter and
     * sending it blank. The guradian_name key is spelled as the server receives it.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/MemberSearch")
    public Call<SmajSearchResoinse> MemberSearch(
            @Field("guradian_name") String guradian_name,
            @Field("mobile") String mobile,
            @Field("state_id") String state_id,
            @Field("city_id") String city_id,
            @Field("sabha_id") String sabha_id,
            @Field("gender") String gender


    );

    /**
     * Takes only user_id and decodes into MatrimonialSearchResoinse, the type also returned by
     * MatrimonialSearch, childProfile and singleView_Details.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/SelfMatrimonialSearch")
    public Call<MatrimonialSearchResoinse> SelfMatrimonialSearch(@Field("user_id") String user_id

    );

    /**
     * Ranges travel as strings with no numeric check on the client, so a min_age of 21 and a
     * max_age of 30 go out as min_age=21 and max_age=30. If the caller passes them reversed, that
     * is what is sent. max_height is declared before min_height, which only changes their order in
     * the body, since form fields are read by key.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/MatrimonialSearch")
    public Call<MatrimonialSearchResoinse> MatrimonialSearch(
            @Field("gender") String gender,
            @Field("state_id") String state_id,
            @Field("city_id") String city_id,
            @Field("min_age") String min_age,
            @Field("max_age") String max_age,
            @Field("max_height") String max_height,
            @Field("min_height") String min_height,
            @Field("min_income") String min_income,
            @Field("max_income") String max_income

    );

    /**
     * Looks up one child by child_id but returns MatrimonialSearchResoinse, the same type as the
     * search calls.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/childProfile")
    public Call<MatrimonialSearchResoinse> childProfile(@Field("child_id") String child_id);

    /**
     * Sends child_id with created_by and decodes the reply into UpdatePasswordResponse, the same
     * type updatePassword uses.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/sendInterest")
    public Call<UpdatePasswordResponse> sendInterest(
            @Field("child_id") String child_id,
            @Field("created_by") String created_by

    );


    /**
     * Posts guardian_id to the getChild path, so the lookup key is the guardian's id, whereas
     * childProfile looks up by child_id.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/getChild")
    public Call<MatrimonialSearchResoinse> singleView_Details(@Field("guardian_id") String guardian_id);

    /**
     * Each GET lookup from here takes no arguments and decodes into its own nested RetofitResponse
     * type.
     */
    @GET("admin/MasterAPI/get_occupation")
    public Call<RetofitResponse.get_occupation> get_occupation();


    /**
     * Plain GET with no parameters, decoded into RetofitResponse.get_education.
     */
    @GET("admin/MasterAPI/get_education")
    public Call<RetofitResponse.get_education> get_education();


    /**
     * Plain GET with no parameters, decoded into RetofitResponse.get_height.
     */
    @GET("admin/MasterAPI/get_height")
    public Call<RetofitResponse.get_height> get_height();


    /**
     * The path is income rather than get_income like its neighbours, though the reply type is
     * RetofitResponse.get_income.
     */
    @GET("admin/MasterAPI/income")
    public Call<RetofitResponse.get_income> get_income();


    /**
     * Returns cities with no filter. city_by_state returns the same getCity type but narrowed by
     * state_id.
     */
    @GET("admin/MasterAPI/get_city")
    public Call<RetofitResponse.getCity> get_city();


    /**
     * Posts state_id as a form field and decodes into the same RetofitResponse.getCity type as
     * get_city.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("admin/MasterAPI/city_by_state")
    public Call<RetofitResponse.getCity> city_by_state(
            @Field("state_id") String state_id);


    /**
     * Decodes into RetofitResponse.getState. city_by_state, MemberSearch and MatrimonialSearch
     * each take a state_id as a String.
     */
    @GET("admin/MasterAPI/get_state")
    public Call<RetofitResponse.getState> get_state();

    /**
     * Unlike register, sends email and no password. The image uses the same annotation name that
     * sets file name scanfile.jpg, and update_profile_gallary sends the same fields with a
     * caller-built image part.
     */
    @Multipart
    @POST("admin/MasterAPI/update_guardian")

    public Call<RegResponse> update_profile(

            @Part("name") RequestBody name,
            @Part("guardian_id") RequestBody guardian_id,
            @Part("guardian_name") RequestBody guardian_name,
            @Part("mobile") RequestBody mobile,
            @Part("email") RequestBody email,
            @Part("gender") RequestBody gender,
            @Part("address") RequestBody address,
            @Part("occupation") RequestBody occupation,
            @Part("education") RequestBody education,
            @Part("age") RequestBody age,
            @Part("company") RequestBody company,
            @Part("status") RequestBody status,
            @Part("city") RequestBody city,
            @Part("state") RequestBody state,
            @Part("job_location") RequestBody job_location,
            @Part("designation") RequestBody designation,
            @Part("vsabha") RequestBody vsabha,
            @Part("dob") RequestBody dob,
            @Part("image\"; filename=\"scanfile.jpg\" ") RequestBody image

    );

    /**
     * Mirrors register field for field, but the image is a MultipartBody.Part, so its form name,
     * file name and media type all come from the caller. A null part is omitted, so the request
     * can go out without an image.
     */
    @Multipart
    @POST("admin/MasterAPI/register1")
    Call<RegResponse> gallaryIMAGEregister(
            @Part("name") RequestBody name,
            @Part("guardian_name") RequestBody guardian_name,
            @Part("mobile") RequestBody mobile,
            @Part("occupation") RequestBody occupation,
            @Part("education") RequestBody education,
            @Part("age") RequestBody age,
            @Part("company") RequestBody company,
            @Part("status") RequestBody status,
            @Part("city") RequestBody city,
            @Part("state") RequestBody state,
            @Part("job_location") RequestBody job_location,
            @Part("designation") RequestBody designation,
            @Part("vsabha") RequestBody vsabha,
            @Part("password") RequestBody password,
            @Part("gender") RequestBody gender,
            @Part("dob") RequestBody dob,
            @Part("address") RequestBody address,
            @Part MultipartBody.Part image

    );

    /**
     * Mirrors memberregister, guardian_id included, with the image as a MultipartBody.Part whose
     * name and file name the caller sets.
     */
    @Multipart
    @POST("admin/MasterAPI/register1")
    Call<RegResponse> AddMembergallaryIMAGEregister(
            @Part("name") RequestBody name,
            @Part("guardian_id") RequestBody guardian_id,
            @Part("guardian_name") RequestBody guardian_name,
            @Part("mobile") RequestBody mobile,
            @Part("occupation") RequestBody occupation,
            @Part("education") RequestBody education,
            @Part("age") RequestBody age,
            @Part("company") RequestBody company,
            @Part("status") RequestBody status,
            @Part("city") RequestBody city,
            @Part("state") RequestBody state,
            @Part("job_location") RequestBody job_location,
            @Part("designation") RequestBody designation,
            @Part("vsabha") RequestBody vsabha,
            @Part("password") RequestBody password,
            @Part("gender") RequestBody gender,
            @Part("dob") RequestBody dob,
            @Part("address") RequestBody address,
            @Part MultipartBody.Part image

    );

    /**
     * Same path and fields as update_profile. The image is a caller-built MultipartBody.Part, so
     * the form name it is stored under depends on how the caller builds it, not on this interface.
     */
    @Multipart
    @POST("admin/MasterAPI/update_guardian")

    Call<RegResponse> update_profile_gallary(
            @Part("name") RequestBody name,
            @Part("guardian_id") RequestBody guardian_id,
            @Part("guardian_name") RequestBody guardian_name,
            @Part("mobile") RequestBody mobile,
            @Part("email") RequestBody email,
            @Part("gender") RequestBody gender,
            @Part("address") RequestBody address,
            @Part("occupation") RequestBody occupation,
            @Part("education") RequestBody education,
            @Part("age") RequestBody age,
            @Part("company") RequestBody company,
            @Part("status") RequestBody status,
            @Part("city") RequestBody city,
            @Part("state") RequestBody state,
            @Part("job_location") RequestBody job_location,
            @Part("designation") RequestBody designation,
            @Part("vsabha") RequestBody vsabha,
            @Part("dob") RequestBody dob,
            @Part MultipartBody.Part image

    );

}
