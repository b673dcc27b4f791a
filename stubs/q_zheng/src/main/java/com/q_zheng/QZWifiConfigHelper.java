package com.q_zheng;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RK board maker's QZWifiConfigHelper (Wi-Fi addressing), not its code. The
 * settings of each network are kept for the one device that every instance shares, and each
 * new setting is logged under the tag "QZWifiConfigHelper".
 */
public class QZWifiConfigHelper {

    private static final String TAG = "QZWifiConfigHelper";
    private static final Map<String, String> settings = new HashMap<>();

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
        synchronized (settings) {
            settings.put(ssid, setting);
        }
        Log.i(TAG, ssid + ": " + setting);
    }
}
