package com.quamelix.wala.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the tips reply: error, message and the JSON key "tips".
 */
public class TipResponse extends ApiResponse {

    @SerializedName("tips")
    @Expose
    private List<Tips> tips;

    public List<Tips> getTips() {
        return tips;
    }
}
