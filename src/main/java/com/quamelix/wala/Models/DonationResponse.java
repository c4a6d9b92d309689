/*
 * Gson model of a server reply carrying an error flag, a message and an "events" list of Donation
 * items. SerializedName maps each JSON key to its field, and a reply without an "events" key
 * leaves that list null. toJSONString writes the object back to JSON in the same shape, so a
 * cached copy can later be parsed into this class again.
 */
package com.quamelix.wala.Models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DonationResponse {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("events")
    @Expose
    private List<Donation> events = null;

    public DonationResponse() {
    }

    public DonationResponse(Boolean error, String message, List<Donation> events) {
        this.error = error;
        this.message = message;
        this.events = events;
    }

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Donation> getEvents() {
        return events;
    }

    public void setEvents(List<Donation> events) {
        this.events = events;
    }
    /**
     * Uses a plain Gson instance, so fields are written under their SerializedName keys and null
     * fields are left out.
     */
    public String toJSONString(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
