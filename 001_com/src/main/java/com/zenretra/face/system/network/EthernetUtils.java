/*
 * Applies and reads Ethernet IP settings through reflection on Android's hidden Ethernet and IP
 * configuration classes. setStaticIP checks its input and setDHCPIP passes empty values; both call
 * setIP, which gets the manager's private service object, turns Ethernet on, builds an
 * IpConfiguration (with a StaticIpConfiguration only in static mode) and submits it through
 * setConfiguration. getNetworkInfo reads the current assignment: static settings come from the
 * stored configuration, and any other mode falls back to NetworkUtil's live interface queries.
 * Failures are caught and logged in setIP or turned into null in getNetworkInfo, so callers never
 * see an exception.
 */
package com.zenretra.face.system.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.LinkAddress;
import android.util.Log;
import android.widget.Toast;

import com.zenretra.face.basesystem.ESExtKt;
import com.zenretra.face.basesystem.network.NetworkConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

public class EthernetUtils {

    /**
     * Both mode strings must match IpAssignment constant names, because setIP looks the enum value
     * up by mode and getNetworkInfo compares the enum's toString against MODE_STATIC.
     */
    private static String MODE_STATIC = "STATIC";
    private static String MODE_DHCP = "DHCP";


    public static void setStaticIP(Context context , String ipAddress, String mask, String gateway, String dns1, String dns2) {
        // dns2 is not checked here because setIP puts in a fixed fallback server when it is empty;
        // a null argument would throw here rather than being rejected.
        if (ipAddress.isEmpty() || mask.isEmpty() || gateway.isEmpty() || dns1.isEmpty()){
            Toast.makeText(context , "ip 信息错误，请检查后重新输入" , Toast.LENGTH_SHORT).show();
            return;
        }

        setIP( context , MODE_STATIC, ipAddress, mask, gateway, dns1, dns2);
    }

    public static void setDHCPIP(Context context) {
        // Empty strings are fine because setIP reads the address values only in static mode.
        setIP(context, MODE_DHCP, "" ,"","" ,"" ,"");
    }


    @SuppressLint({"SoonBlockedPrivateApi", "PrivateApi"})
    private static void setIP(
            Context context,
            String mode ,
            String ipAddressContent ,
            String maskContent ,
            String gatewayContent ,
            String dns1 ,
            String dns2 ) {
        try {
            // Everything below runs inside one try, so any missing hidden class, field or method
            // ends the call with a log entry and leaves the configuration unchanged.
            ESExtKt.esPrintln("EthernetUtils -------- ", "开始设置 ip  mode: " + mode  +
                    "ipAddress: " + ipAddressContent +
                    "maskContent: " + maskContent +
                    "gatewayContent: " + gatewayContent);

            //构造EhernetManager所需要的参数类型 Class（StaticIpConfiguration、IpConfiguration)
            String ETHERNET_SERVICE = (String) Context.class.getField("ETHERNET_SERVICE").get(null);
            Class<?> ethernetManagerClass = Class.forName("android.net.EthernetManager");
            Class<?> ipConfigurationClass = Class.forName( "android.net.IpConfiguration");

            //获取当前的EthernetManager,通过反射可获得私有属性
            Object ethernetManager = context.getSystemService(ETHERNET_SERVICE);
            // The service binder is kept in the manager's private mService field; it is needed
            // both to enable Ethernet and to build the manager used at the end.
            Field mService = ethernetManagerClass.getDeclaredField("mService");
            mService.setAccessible(true);
            Object mServiceObject = mService.get(ethernetManager);

            //Enable ethernet before configuring
            Class<?> iEthernetManagerClass = Class.forName("android.net.IEthernetManager");
            Method[] methods = iEthernetManagerClass.getDeclaredMethods();
            // Every declared overload named setEthernetEnabled is invoked with one boolean
            // argument, so an overload with a different signature would throw and abort the whole
            // call.
            for (Method ms : methods) {
                if (ms.getName().equals("setEthernetEnabled")) {
                    ms.invoke(mServiceObject, true);
                }
            }

            //构造StaticIpConfiguration
            Object staticInstance = null;

            Class<?> staticIpConfig = null;

            if (MODE_STATIC.equals(mode)) {

                staticIpConfig = Class.forName("android.net.StaticIpConfiguration");
                // The copy constructor is fetched now: the fields are filled on a scratch instance
                // and then copied into staticInstance at the end of this block.
                Constructor<?> staticIpConfigConstructor = staticIpConfig.getDeclaredConstructor(staticIpConfig);
                //把设置的ip等信息赋值给StaticIpConfiguration对应的属性上
                Object staticIpConfigInstance = staticIpConfig.newInstance();

                // The prefix is derived from the dotted mask, for example a mask with 24 leading
                // one bits gives 24.
                int prefixLength = NetworkUtilKt.calcPrefixLengthByMask( maskContent);
                Class<?> networkUtilsClass = Class.forName("android.net.NetworkUtils");
                Method numericToInetAddress = networkUtilsClass.getMethod("numericToInetAddress", String.class);
                  // numericToInetAddress is static, so the receiver passed to invoke is ignored;
                  // the same is true of the null receivers below.
                  Object ipInetAddress = numericToInetAddress.invoke(networkUtilsClass, ipAddressContent);

                Constructor<?> linkAddressConstructor = LinkAddress.class.getDeclaredConstructor(InetAddress.class, int.class);
                Object linkAddress = linkAddressConstructor.newInstance(ipInetAddress, prefixLength); //将地址和掩码 组合  LinkAddress

                 // The gateway goes through InetAddress.getByName, which also resolves a host
                 // name, unlike the DNS entries, which must be numeric.
                 InetAddress address = InetAddress.getByName(gatewayContent);


                Object inetAddressObject1 = numericToInetAddress.invoke(null, dns1);
                // An empty or null second DNS is replaced with a fixed server, so the list always
                // has two entries.
                if (dns2 == null || dns2.isEmpty()) dns2 = "8.8.4.4";
                Object inetAddressObject2 = numericToInetAddress.invoke(null, dns2);

                 ArrayList< Object> inetAddresses = new ArrayList<>();
                inetAddresses.add(inetAddressObject1);
                inetAddresses.add(inetAddressObject2);

                // Fields are matched by name, so a platform build whose StaticIpConfiguration uses
                // other field names leaves those values unset without any error.
                Field[] declaredFields = staticIpConfigInstance.getClass().getDeclaredFields();
                 for (Field f : declaredFields) {
                    switch (f.getName()) {
                        case "ipAddress" :
                            f.set( staticIpConfigInstance , linkAddress);
                            break;
                        case "gateway" :
                            f.set( staticIpConfigInstance , address);
                            break;
                        case "domains" :
                            f.set( staticIpConfigInstance , " ");
                            break;
                        case "dnsServers" :
                            // Only dnsServers is made accessible; the other three are set directly
                            // and depend on being public.
                            f.setAccessible(true);
                            f.set( staticIpConfigInstance , inetAddresses);
                            break;
                    }
                }

                staticInstance = staticIpConfigConstructor.newInstance(staticIpConfigInstance);
            }
            //获取IpConfiguration中的枚举（IpAssignment、ProxySettings）,按名称保存枚举值
            HashMap ipAssignmentMap = new HashMap(4);
            HashMap proxySettingsMap = new HashMap(4);
            Class[] enumClass = ipConfigurationClass.getDeclaredClasses();

            for (Class enumC : enumClass) {
                Object[] objects = enumC.getEnumConstants();

                if (enumC.getSimpleName().equals("ProxySettings")) {
                    for (Object object : objects) {
                        proxySettingsMap.put(object.toString(), object);
                    }
                } else if (enumC.getSimpleName().equals("IpAssignment")) {
                    for (Object object : objects) {
                        ipAssignmentMap.put(object.toString(), object);
                    }
                }
            }

            Constructor<?>[] ipConfigConstructors = ipConfigurationClass.getDeclaredConstructors();
            Class<?> proxyInfo = Class.forName("android.net.ProxyInfo");
            Method methodProxy = proxyInfo.getMethod("buildDirectProxy", String.class, int.class);

            Object ipConfigurationInstance = null;
            for (Constructor constructor : ipConfigConstructors) {
                // The four-argument constructor takes assignment, proxy settings, static config
                // and proxy info; if several have four parameters, the last one found wins. In
                // DHCP mode staticInstance is still null.
                if (constructor.getParameterTypes().length == 4) {
                    // The varargs call passes a null host and port 0 to buildDirectProxy.
                    ipConfigurationInstance = constructor.newInstance(ipAssignmentMap.get(mode), proxySettingsMap.get("NONE"), staticInstance, methodProxy.invoke(null, null, 0));
                }
            }

            //配置静态IP的属性，如果是dhcp啥都不用做了
            if (mode.equals(MODE_STATIC)) {
                // staticIpConfig is non-null only in static mode, which is why this lookup stays
                // inside the same mode check.
                Method setStaticIpConfiguration = ipConfigurationClass.getDeclaredMethod("setStaticIpConfiguration", staticIpConfig);
                setStaticIpConfiguration.setAccessible(true);
                setStaticIpConfiguration.invoke(ipConfigurationInstance, staticInstance);
            }

            //配置完成后，别忘了通过setConfiguration(IpConfiguration)使设置生效
            Object ethernetManagerInstance = ethernetManagerClass.getDeclaredConstructor(Context.class, iEthernetManagerClass).newInstance(context, mServiceObject);
            Method setConfiguration = ethernetManagerClass.getDeclaredMethod("setConfiguration", ipConfigurationClass);
            setConfiguration.invoke(ethernetManagerInstance, ipConfigurationInstance);

            ESExtKt.esPrintln("EthernetUtils -------- ", "ip 设置成功 ");

        } catch (Exception e) {
            ESExtKt.esPrintln("EthernetUtils", "ip 设置错误 ------------------- "+ Log.getStackTraceString(e));
        }
    }


    /**
     * 获取除了wlan之外的网络ip相关信息（ip 掩码 网关）
     * @return NetworkConfig，出错时返回 null
     */
    @SuppressLint("SoonBlockedPrivateApi")
    public static NetworkConfig getNetworkInfo(Context context) {

        try {
            //构造EhernetManager所需要的参数类型 Class（StaticIpConfiguration、IpConfiguration)
            Class<?> ipConfigurationClass = Class.forName("android.net.IpConfiguration");
            Class<?> ethernetManagerClass = Class.forName("android.net.EthernetManager");

            //获取当前的EthernetManager,通过反射可获得私有属性
          String  ETHERNET_SERVICE = (String) Context.class.getField("ETHERNET_SERVICE").get(null);
            Object ethernetManager = context.getSystemService(ETHERNET_SERVICE);

            //获取当前设备的 ip
            Object ipConfigurationInstance = ethernetManagerClass
                    .getDeclaredMethod("getConfiguration")
                    .invoke(ethernetManager);

            Object config= ipConfigurationClass
                    .getDeclaredMethod("getIpAssignment")
                    .invoke(ipConfigurationInstance);

            String ip = "";
            String mask = "";
            String gateway = "";
            // Any assignment other than STATIC, including a null one, uses the live interface
            // values instead.
            if (config != null && MODE_STATIC.equals(config.toString())){
                // 静态ip
                Object staticIpConfigurationInstance = ipConfigurationClass
                        .getDeclaredMethod("getStaticIpConfiguration")
                        .invoke(ipConfigurationInstance);

                // The LinkAddress text has the form address/prefix, so an entry ending in /24
                // gives the address in ipInfo[0], and 24 is turned back into a dotted mask.
                String[] ipInfo = getField(staticIpConfigurationInstance ,"ipAddress").toString().split("/");

                ip = ipInfo[0];
                mask = NetworkUtilKt.calcMaskByPrefixLength(Integer.parseInt(ipInfo[1]));
                // InetAddress.toString gives hostname/literal, and with no host name that is a
                // leading slash, which is removed here.
                gateway = getField(staticIpConfigurationInstance ,"gateway").toString().replace("/" ,"");
            } else {
                ip = NetworkUtil.getIPAddress(true);
                mask =  NetworkUtil.Companion.getEthernetMask();
                gateway = NetworkUtil.Companion.getEthernetGateway();
            }

            // The MAC address always comes from the live interface; the last three arguments are
            // always empty strings.
            return new NetworkConfig(
                    ip == null ?"" : ip ,
                    gateway,
                    mask ,
                    NetworkUtil.Companion.getEthernetMac() ,
                    "" ,
                    "" ,
                    ""
            );

        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * getDeclaredField looks only at the object's own class and does not make the field
     * accessible, so a private or inherited field throws, and getNetworkInfo then returns null.
     */
    private static Object getField(Object object, String fieldName )
            throws IllegalAccessException, IllegalArgumentException,
            NoSuchFieldException
    {

        Field field = object.getClass().getDeclaredField(fieldName);

        return field.get( object );
    }

}
