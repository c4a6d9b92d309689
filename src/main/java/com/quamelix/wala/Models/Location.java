/*
 * Gson model of one location; only its JSON "name" is read.
 */
package com.quamelix.wala.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
