/*
 * Rewrites the saved configuration of the Wi-Fi network the device is connected to right now,
 * either to a fixed address, prefix and gateway or back to DHCP, and then saves it through
 * WifiManager. Both public methods go through setIP. setIP finds the connected network's
 * WifiConfiguration by network id and builds a StaticIpConfiguration only in static mode. It then
 * sets the assignment and the static configuration through reflected setters. Nothing is returned,
 * and every failure stops in the single catch, so a caller cannot tell from the call whether the
 * change took.
 */
package com.zenretra.face.system.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.LinkAddress;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.zenretra.face.basesystem.ESExtKt;

import java.lang.reflect.Constructor;
import java.net.InetAddress;

/**
 * Switches the Wi-Fi network the device is connected to between static and DHCP addressing. Like
 * EthernetUtils it reaches the hidden IpConfiguration classes by reflection, so a method or field
 * missing on a device shows up as an exception, which is logged.
 */
public class WifiIPUtils {

    /**
     * setIP also compares mode with MODE_STATIC to decide whether to build a static configuration;
     * every other mode gets a null one.
     */
    private static String MODE_STATIC = "STATIC";
    private static String MODE_DHCP = "DHCP";

    public static void setStaticIP(Context context, String ipAddress, String mask, String gateway) {
        setIP(context, MODE_STATIC, ipAddress, mask, gateway);
    }

    public static void setDHCPIP(Context context) {
        setIP(context, MODE_DHCP, "", "", "");
    }

    /**
     * The mode must equal the name of an IpConfiguration.IpAssignment constant.
     */
    @SuppressLint({"SoonBlockedPrivateApi", "PrivateApi"})
    private static void setIP(Context context, String mode, String ipAddressContent, String maskContent, String gatewayContent) {
        try {
            ESExtKt.esPrintln("WifiIPUtils -------- ", "开始设置 wifi ip  mode: " + mode +
                    "ipAddress: " + ipAddressContent +
                    "maskContent: " + maskContent +
                    "gatewayContent: " + gatewayContent);

            //找到当前连接的 wifi 的配置
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int networkId = wifiManager.getConnectionInfo().getNetworkId();
            WifiConfiguration wifiConfiguration = null;
            // No SSID is involved. The loop keeps the last configuration whose id matches the
            // connection info and does not stop early. An id with no saved match, such as -1 when
            // nothing is connected, leaves null.
            for (WifiConfiguration configuration : wifiManager.getConfiguredNetworks()) {
                if (configuration.networkId == networkId) {
                    wifiConfiguration = configuration;
                }
            }
            if (wifiConfiguration == null) {
                ESExtKt.esPrintln("WifiIPUtils", "没有已连接的 wifi ，networkId: " + networkId);
                return;
            }

            //构造StaticIpConfiguration，dhcp 时为 null
            Class<?> staticIpConfig = Class.forName("android.net.StaticIpConfiguration");
            Object staticInstance = null;
            if (MODE_STATIC.equals(mode)) {
                staticInstance = staticIpConfig.newInstance();
                int prefixLength = NetworkUtilKt.calcPrefixLengthByMask(maskContent);
                Constructor<?> linkAddressConstructor = LinkAddress.class.getDeclaredConstructor(InetAddress.class, int.class);
                Object linkAddress = linkAddressConstructor.newInstance(InetAddress.getByName(ipAddressContent), prefixLength);
                staticIpConfig.getField("ipAddress").set(staticInstance, linkAddress);
                staticIpConfig.getField("gateway").set(staticInstance, InetAddress.getByName(gatewayContent));
            }

            Class<?> ipAssignmentClass = Class.forName("android.net.IpConfiguration$IpAssignment");
            // valueOf throws for a name that is not an IpAssignment constant. Through invoke, that
            // arrives as an InvocationTargetException and lands in the catch before
            // wifiConfiguration has been touched.
            Object ipAssignment = ipAssignmentClass.getMethod("valueOf", String.class).invoke(null, mode);
            WifiConfiguration.class.getMethod("setIpAssignment", ipAssignmentClass).invoke(wifiConfiguration, ipAssignment);
            WifiConfiguration.class.getMethod("setStaticIpConfiguration", staticIpConfig).invoke(wifiConfiguration, staticInstance);

            //保存配置
            wifiManager.updateNetwork(wifiConfiguration);
            // updateNetwork hands the edited configuration to WifiManager before saveConfiguration
            // asks it to persist. The success line follows whenever neither call throws.
            wifiManager.saveConfiguration();
            ESExtKt.esPrintln("WifiIPUtils -------- ", "wifi ip 设置成功 ");
        } catch (Exception e) {
            ESExtKt.esPrintln("WifiIPUtils", "wifi ip 设置错误 ------------------- " + Log.getStackTraceString(e));
        }
    }
}
