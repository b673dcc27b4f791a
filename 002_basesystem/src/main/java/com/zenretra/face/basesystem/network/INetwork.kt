package com.zenretra.face.basesystem.network

/**
 * Extends IRKNetwork, which adds a password-taking WiFi setter that does nothing by default;
 * getEthernetNetworkConfig may return null.
 */
interface INetwork:IRKNetwork{

    /**
     * 设置以太网的静态ip
     */
    fun setEthernetStaticIp(ip:String,mask:String,gateway:String,dns1:String,dns2:String? = null)

    /**
     * 设置以太网的动态ip
     */
    fun setEthernetStaticDhcp()

    /**
     * 获取以太网的配置
     */
    fun getEthernetNetworkConfig():NetworkConfig?

    /**
     * 设置wifi的静态ip
     * @param ssid wifi的名字
     * @param ip 静态ip
     * @param mask 静态ip的子网掩码
     * @param gateway 静态ip的网关
     * @param dns1 dns1
     * @param dns2 dns2 或者为null
     */
    fun setWifiStaticIp(ssid:String,ip:String,mask:String,gateway:String,dns1:String,dns2:String? = null)

    /**
     * 设置wifi的动态ip
     * @param ssid wifi的名字
     */
    fun setWifiDhcp(ssid:String)

}
