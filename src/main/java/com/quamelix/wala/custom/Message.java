/*
 * Holds distance, estimated time and estimated fare as text, set by the constructor and read by
 * getters.
 */
package com.quamelix.wala.custom;

public class Message {

    String distance, esttime, estfare;

    public Message(String distance, String esttime, String estfare) {
        this.distance = distance;
        this.esttime = esttime;
        this.estfare = estfare;
    }

    public String getDistance() {
        return distance;
    }

    public String getEsttime() {
        return esttime;
    }

    public String getEstfare() {
        return estfare;
    }
}
