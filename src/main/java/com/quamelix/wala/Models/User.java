/*
 * Gson model of the user inside a user reply. Every getter returns null for a key the reply left
 * out, and toJSONString turns the object back into JSON.
 */
package com.quamelix.wala.Models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as the login and sign-up replies carry it.
 */
public class User {

    /**
     * Kept as a boxed Integer, so a missing user_id stays null rather than becoming 0.
     */
    @SerializedName("user_id")
    @Expose
    private Integer user_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("blood_type")
    @Expose
    private String blood_type;

    public Integer getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }

    public String getContact() {
        return contact;
    }

    public String getBlood_type() {
        return blood_type;
    }

    /**
     * A default Gson writes each non-null field under its SerializedName key and leaves null
     * fields out of the output.
     */
    public String toJSONString(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
