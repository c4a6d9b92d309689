/*
 * Reports whether the device has a network connection and records the device's IP address.
 * onReceive works out connectivity and tells the single static listener, if one is set. It then
 * fills ip_address from the Wi-Fi info, or on mobile data from the first non-loopback interface
 * address. The two-argument constructor runs onReceive at once, so getIp_address has a value
 * straight after construction. The no-argument one leaves the address null until a broadcast
 * arrives. isConnected answers on demand through MainApplication's context.
 */
package com.quamelix.wala.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import com.quamelix.wala.application.MainApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class ConnectivityReceiver extends BroadcastReceiver {

    private static final String TAG = "login";
    Context context;
    Intent intent;
    String ip_address;

    public ConnectivityReceiver(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        this.onReceive(context,intent);
    }

    public ConnectivityReceiver(){

    }


    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // A network that is still connecting counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (connectivityReceiverListener != null) {

            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);

        }


        // Any exception in this block is logged and leaves ip_address as it was. That includes the
        // one thrown when there is no active network. Other network types also leave the address
        // unchanged.
        try
        {

            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){

                WifiManager myWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();
                int ipAddress = myWifiInfo.getIpAddress();
                // WifiInfo gives the address as an int, and Formatter turns it into dotted text.
                ip_address = Formatter.formatIpAddress(ipAddress);

                Log.d(TAG, "WIFI IP Address : " + ip_address);

            }else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){

                ip_address = this.GetLocalIpAddress();
                Log.d(TAG, "MOBILE IP Address :" + ip_address);
            }



        }catch(Exception e){
            Log.e(TAG, "UserInfo IP Address Error :" + e);
        }

    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    /**
     * Static, so all instances share one listener, and the latest assignment replaces any earlier
     * one.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Goes through every interface and returns the first address that is not loopback, which may
     * be IPv6. It returns a fixed error text if listing fails and another fixed text if nothing
     * qualifies.
     */
    private String GetLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {

                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            return "ERROR Obtaining IP";
        }

        return "No IP Available";
    }

    public String getIp_address() {
        return ip_address;
    }
}
