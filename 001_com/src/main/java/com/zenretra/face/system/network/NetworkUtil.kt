/*
 * Reads local network facts. These are the first non-loopback address of an interface that is up,
 * a named interface's MAC as colon-separated hex, and the eth0 DHCP gateway and mask parsed from
 * the output of the Android getprop command. Failures are printed and turned into null or an empty
 * string rather than thrown. checkNetworkParams only counts dot-separated parts and does not check
 * their values.
 */
package com.zenretra.face.system.network

import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Properties

class NetworkUtil {
    companion object {

        /**
         * @param useIPv4       是否需要 IPv4 地址
         * @return              返回本机的 IPv4 或 IPv6 地址，没有则返回空
         */
        @JvmStatic
        fun getIPAddress(useIPv4: Boolean): String? {
            // Returns the first match in enumeration order across interfaces that are up, so with
            // several interfaces the result depends on the order the platform lists them.
            try {
                val nis: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (nis.hasMoreElements()) {
                    val ni = nis.nextElement()
                    if (!ni.isUp) continue
                    val addresses: Enumeration<InetAddress> = ni.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val inetAddress = addresses.nextElement()
                        if (!inetAddress.isLoopbackAddress) {
                            val hostAddress = inetAddress.hostAddress
                            // Only IPv6 text forms contain a colon, so no colon means IPv4.
                            val isIPv4 = hostAddress.indexOf(':') < 0
                            if (useIPv4) {
                                if (isIPv4) return hostAddress
                            } else {
                                if (!isIPv4) {
                                    // Strips the zone suffix and upper-cases the rest, so
                                    // fe80::1%wlan0 becomes FE80::1.
                                    val index = hostAddress.indexOf('%')
                                    return if (index < 0)
                                        hostAddress.toUpperCase()
                                    else
                                        hostAddress.substring(0, index).toUpperCase()
                                }
                            }
                        }
                    }
                }
            } catch (e : SocketException) {
                e.printStackTrace()
            }
            return null
        }

        fun getTargetMacAddress(targetName : String): String {
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val netWorkInterface = interfaces.nextElement()
                    // The name match ignores case, so ETH0 finds eth0.
                    if (netWorkInterface.name.equals(targetName,true)) {
                        return readMacAddress(netWorkInterface)
                    }
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
            return ""
        }

        private fun readMacAddress(networkInterface: NetworkInterface) : String {
            try {
                // hardwareAddress is null when the interface has none, which falls through to the
                // empty-string return.
                networkInterface.hardwareAddress?.let { mac ->
                    return mac.joinToString(separator = "") {
                        // Each byte gets a trailing colon, so bytes 0x0A and 0x1B give "0A:1B:";
                        // the final colon is removed below, and an empty array stays empty.
                        String.format("%02X:", it)
                    }.let {
                        val buf = StringBuilder(it)
                        if (buf.isNotEmpty()) {
                            buf.deleteCharAt(buf.length - 1)
                        }
                        buf.toString()
                    }
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
            return ""
        }

        fun checkNetworkParams(ip:String?): Boolean{
            // "1.2.3" fails while "1.2.3.x" passes, since only the part count is checked.
            if (ip == null || ip.isEmpty())
                return false

            val list = ip.split(".")

            return list.size == 4
        }

        /**
         * getprop prints lines like "[key]: [value]", and Properties.load splits at the colon, so
         * keys keep their brackets and values arrive as "[value]".
         */
        private const val ETHERNET_GATEWAY = "[dhcp.eth0.gateway]"
        private const val ETHERNET_MASK = "[dhcp.eth0.mask]"

        fun getEthernetMask():String{
            return getPropInfo(ETHERNET_MASK)
        }

        fun getEthernetGateway():String{
            return getPropInfo(ETHERNET_GATEWAY)
        }

        fun getEthernetMac():String{
            return getTargetMacAddress("eth0")
        }

        private fun getPropInfo(propertyKey:String): String {
            var re = ""
            try {
                val proc = Runtime.getRuntime().exec("getprop")
                val pr = Properties()
                pr.load(proc.inputStream)
                proc.destroy()
                re = pr.getProperty(propertyKey,"")
                // A missing key gives "", and any value of six characters or fewer is returned as
                // read, brackets included.
                if (re.isNullOrBlank()
                    || re.length <= 6){
                    return re
                }
                re = re.substring(1,re.length-1)
            }catch (e:IOException){
                e.printStackTrace()
            }
            return re
        }
    }
}
