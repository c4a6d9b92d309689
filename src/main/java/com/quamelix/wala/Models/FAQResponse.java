/*
 * Gson model of a server reply with an error flag, a message and a "faqs" list of FAQ items.
 * SerializedName ties each JSON key to its field, and a missing "faqs" key leaves the list null.
 * toJSONString serializes the object back in the same shape, so it can be stored and parsed into
 * this class again.
 */
package com.quamelix.wala.Models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQResponse {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("faqs")
    @Expose
    private List<FAQ> faqs = null;

    public FAQResponse() {
    }

    public FAQResponse(Boolean error, String message, List<FAQ> faqs) {
        this.error = error;
        this.message = message;
        this.faqs = faqs;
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

    /**
     * The accessor names differ in case from the field, but the JSON key stays "faqs".
     */
    public List<FAQ> getFAQs() {
        return faqs;
    }

    public void setFAQs(List<FAQ> faqs) {
        this.faqs = faqs;
    }
    public String toJSONString(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
