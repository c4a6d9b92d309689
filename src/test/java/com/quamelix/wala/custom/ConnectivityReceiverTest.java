/*
 * Checks ConnectivityReceiver against Robolectric's shadow ConnectivityManager. A connectivity
 * broadcast reaches the receiver, which reports the connection state to its static listener, and a
 * receiver built directly reads the IP address for the active network's type. The listener is
 * pointed at the reported list before each test and cleared afterwards, because as a static field
 * it would otherwise keep collecting.
 */
package com.quamelix.wala.custom;

import static com.quamelix.wala.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    private Context context;
    private ConnectivityManager connectivity;
    private final List<Boolean> reported = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityReceiver.connectivityReceiverListener = reported::add;
    }

    @After
    public void tearDown() {
        ConnectivityReceiver.connectivityReceiverListener = null;
    }

    private void network(int type) {
        // Makes a connected network of the given type the active one; the type decides whether the
        // Wi-Fi address is expected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectivityChangesReachTheReceiverAndItReadsTheIpAddress() {
        network(ConnectivityManager.TYPE_WIFI);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !reported.isEmpty());
        // Exactly one report of true: the single broadcast led to a single listener call.
        assertEquals(List.of(true), reported);
        assertTrue(ConnectivityReceiver.isConnected());

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // For Wi-Fi, the address must equal WifiManager's IP formatted as dotted text.
        assertEquals(Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress()),
                new ConnectivityReceiver(context, new Intent()).getIp_address());

        network(ConnectivityManager.TYPE_MOBILE);
        // For mobile, the test only requires a non-null address outside the 127 loopback range.
        String mobile = new ConnectivityReceiver(context, new Intent()).getIp_address();
        assertNotNull(mobile);
        assertFalse(mobile.startsWith("127."));
    }

    @Test
    public void noNetworkIsReportedAsDisconnected() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(ConnectivityReceiver.isConnected());
        ConnectivityReceiver receiver = new ConnectivityReceiver(context, new Intent());
        // Only the constructor reported, and it reported false; the static isConnected call above
        // added nothing to the list.
        assertEquals(List.of(false), reported);
        assertNull(receiver.getIp_address());
    }
}
