package com.q_zheng;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

/**
 * Stand-in for the RK board maker's QZhengIFManager (system calls of the board), not its code.
 * One device is shared by every instance: it keeps the boot-service list and the Ethernet
 * settings, and logs under the tag "QZhengIFManager" what it would do to the device otherwise
 * (reboot, shutdown, boot animation, monitored app, system properties, watchdog).
 */
public class QZhengIFManager {

    private static final String TAG = "QZhengIFManager";
    private static final ArrayMap<String, String> bootServices = new ArrayMap<>();
    private static boolean ethDhcp = true;
    private static String ethIpAddress = "";
    private static String ethNetmask = "";
    private static String ethGateway = "";
    private static String ethDns1 = "";
    private static String ethDns2 = "";

    public QZhengIFManager(Context context) {
    }

    public void reboot(boolean confirm, String reason, boolean wait) {
        Log.i(TAG, "reboot: " + reason);
    }

    public void shutdown(boolean confirm, String reason, boolean wait) {
        Log.i(TAG, "shutdown: " + reason);
    }

    public void setBootService(String pkgName, String className) {
        synchronized (bootServices) {
            bootServices.put(pkgName, className);
        }
    }

    public ArrayMap<String, String> getBootService() {
        synchronized (bootServices) {
            return new ArrayMap<>(bootServices);
        }
    }

    public void replaceBootAnimation(String path) {
        Log.i(TAG, "replaceBootAnimation: " + path);
    }

    public void setMonitorApp(String pkgName, boolean isLauncher, int seconds) {
        Log.i(TAG, "setMonitorApp: " + pkgName + ", launcher " + isLauncher + ", every " + seconds + " s");
    }

    public void setSystemProperties(String key, String value) {
        Log.i(TAG, "setSystemProperties: " + key + "=" + value);
    }

    public void feedWatchdog() {
        Log.i(TAG, "feedWatchdog");
    }

    public void enableWatchdog() {
        Log.i(TAG, "enableWatchdog");
    }

    public void disableWatchdog() {
        Log.i(TAG, "disableWatchdog");
    }

    public void setEthStaticIp(String ip, String mask, String gateway, String dns1, String dns2) {
        synchronized (QZhengIFManager.class) {
            ethDhcp = false;
            ethIpAddress = ip;
            ethNetmask = mask;
            ethGateway = gateway;
            ethDns1 = dns1;
            ethDns2 = dns2 == null ? "" : dns2;
        }
    }

    /** No DHCP server answers the stand-in, so the device has no address then. */
    public void setEthDhcp() {
        synchronized (QZhengIFManager.class) {
            ethDhcp = true;
            ethIpAddress = ethNetmask = ethGateway = ethDns1 = ethDns2 = "";
        }
    }

    public boolean isEthDhcp() {
        return ethDhcp;
    }

    public String getEthIpAddress() {
        return ethIpAddress;
    }

    public String getEthNetmask() {
        return ethNetmask;
    }

    public String getEthGateway() {
        return ethGateway;
    }

    public String getEthDns1() {
        return ethDns1;
    }

    public String getEthDns2() {
        return ethDns2;
    }

    /** The stand-in device's own, locally administered address. */
    public String getEthMacAddress() {
        return "02:00:00:00:00:01";
    }
}
