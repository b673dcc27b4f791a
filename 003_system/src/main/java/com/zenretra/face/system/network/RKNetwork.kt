/*
 * Passes the INetwork calls of this board to the ESSystem singleton's ethernet manager and Wi-Fi
 * helper without checking or converting arguments. The ethernet state comes back as one
 * NetworkConfig assembled from the manager's current values, with the assignment given as the
 * string DHCP or STATIC.
 */
package com.zenretra.face.system.network

import com.zenretra.face.basesystem.network.INetwork
import com.zenretra.face.basesystem.network.NetworkConfig
import com.zenretra.face.system.ESSystem

class RKNetwork : INetwork {

    override fun setEthernetStaticIp(ip: String, mask: String, gateway: String, dns1: String, dns2: String?) {
        ESSystem.instance().qZhengIFManager.setEthStaticIp(ip, mask, gateway, dns1, dns2)
    }

    override fun setEthernetStaticDhcp() {
        ESSystem.instance().qZhengIFManager.setEthDhcp()
    }

    /**
     * All fields are read from the manager on each call, and a NetworkConfig is always built, so
     * this never returns null despite the nullable type.
     */
    override fun getEthernetNetworkConfig(): NetworkConfig? {
        val manager = ESSystem.instance().qZhengIFManager
        return NetworkConfig(
            manager.ethIpAddress,
            manager.ethGateway,
            manager.ethNetmask,
            manager.ethMacAddress,
            manager.ethDns1,
            manager.ethDns2,
            if (manager.isEthDhcp) "DHCP" else "STATIC"
        )
    }

    /**
     * Wifi 的静态配置，不带密码
     */
    override fun setWifiStaticIp(ssid: String, ip: String, mask: String, gateway: String, dns1: String, dns2: String?) {
        setWifiStaticIpRK(ssid, ip, mask, gateway, dns1, dns2, null)
    }

    override fun setWifiStaticIpRK(
        ssid: String,
        ip: String,
        mask: String,
        gateway: String,
        dns1: String,
        dns2: String?,
        password: String?
    ) {
        // The helper takes the password second, ahead of the addresses, unlike the parameter order
        // of this method.
        ESSystem.instance().getQZWifiConfigHelper().setWifiStaticIp(ssid, password, ip, mask, gateway, dns1, dns2)
    }

    override fun setWifiDhcp(ssid: String) {
        ESSystem.instance().getQZWifiConfigHelper().setWifiDhcp(ssid)
    }
}
