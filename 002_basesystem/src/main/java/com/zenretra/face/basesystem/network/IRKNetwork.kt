package com.zenretra.face.basesystem.network

/**
 * Unlike INetwork.setWifiStaticIp, this takes an optional password and does nothing unless
 * overridden.
 */
interface IRKNetwork {

    /**
     * 设置wifi的静态ip
     * @param ssid wifi的名字
     * @param ip 静态ip
     * @param mask 静态ip的子网掩码
     * @param gateway 静态ip的网关
     * @param dns1 dns1
     * @param dns2 dns2 或者为null
     * @param password wifi的密码 可不传（非加密wifi）
     */
    fun setWifiStaticIpRK(ssid:String,ip:String,mask:String,gateway:String,dns1:String,dns2:String? = null,password:String? = null){}

}
