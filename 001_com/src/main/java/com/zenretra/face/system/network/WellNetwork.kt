/*
 * Implements INetwork by passing each Ethernet or Wi-Fi request to EthernetUtils or WifiIPUtils,
 * together with the Application that ESSystem holds. ESSystem.init must therefore have run first.
 */
package com.zenretra.face.system.network

import com.zenretra.face.basesystem.network.INetwork
import com.zenretra.face.basesystem.network.NetworkConfig
import com.zenretra.face.system.ESSystem

class WellNetwork : INetwork {

    override fun setEthernetStaticIp(
        ip: String,
        mask: String,
        gateway: String,
        dns1: String,
        dns2: String?
    ) {
        EthernetUtils.setStaticIP(ESSystem.application(),ip,mask,gateway,dns1,dns2)
    }

    override fun setEthernetStaticDhcp() {
        EthernetUtils.setDHCPIP(ESSystem.application())
    }

    override fun getEthernetNetworkConfig(): NetworkConfig? {
        return EthernetUtils.getNetworkInfo(ESSystem.application())
    }

    /**
     * Wifi 的静态配置
     */
    override fun setWifiStaticIp(
        ssid: String,
        ip: String,
        mask: String,
        gateway: String,
        dns1: String,
        dns2: String?
    ) {
        // Only ip, mask and gateway reach WifiIPUtils; ssid and both DNS values are not passed on.
        WifiIPUtils.setStaticIP(ESSystem.application(),ip, mask,gateway)
    }

    override fun setWifiDhcp(ssid:String) {
        // ssid is not passed on.
        WifiIPUtils.setDHCPIP(ESSystem.application())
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
        // Adds nothing to the INetwork default it calls.
        super.setWifiStaticIpRK(ssid, ip, mask, gateway, dns1, dns2, password)
    }

}
