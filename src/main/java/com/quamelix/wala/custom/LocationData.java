/*
 * Holds a current coordinate pair, a destination coordinate pair and an address string. The
 * constructor sets them and the getters read them back.
 */
package com.quamelix.wala.custom;

public class LocationData {

    /**
     * Package-private, so other classes in this package can change these values after
     * construction.
     */
    double currentlat, currentlong, destinationlat, destiantionlong;
    String address;


    public LocationData(double currentlat, double currentlong, double destinationlat, double destiantionlong, String address) {
        this.currentlat = currentlat;
        this.currentlong = currentlong;
        this.destinationlat = destinationlat;
        this.destiantionlong = destiantionlong;
        this.address = address;

    }

    public double getCurrentlat() {
        return currentlat;
    }

    public double getCurrentlong() {
        return currentlong;
    }

    public double getDestinationlat() {
        return destinationlat;
    }

    public double getDestiantionlong() {
        return destiantionlong;
    }

    public String getAddress() {
        return address;
    }
}
