package com.q_zheng;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the RK board maker's QZWifiConfigHelper (Wi-Fi addressing), not its code. Each
 * new setting of a network is logged under the tag "QZWifiConfigHelper".
 */
public class QZWifiConfigHelper {

    private static final String TAG = "QZWifiConfigHelper";

    public QZWifiConfigHelper(Context context) {
    }

    public void setWifiStaticIp(String ssid, String password, String ip, String mask, String gateway, String dns1, String dns2) {
        save(ssid, "STATIC " + ip + "/" + mask + " via " + gateway + ", dns " + dns1 + " " + dns2
                + (password == null ? ", open" : ", with password"));
    }

    public void setWifiDhcp(String ssid) {
        save(ssid, "DHCP");
    }

    private static void save(String ssid, String setting) {
        Log.i(TAG, ssid + ": " + setting);
    }
}
