package com.zenretra.face.basesystem.gpio

/**
 * Every method has an empty body, so calls silently do nothing unless overridden.
 */
interface IGPIORK {

    /**
     * 设置rk修改的usb端口供电状态
     * @param isHigh true high  false low
     */
    fun setUsbPowerStatusRK(isHigh:Boolean){}

    /**
     * 设置背光开关
     * @param isEnable true high false low
     */
    fun setBacklightStatusRK(isEnable:Boolean){}

}
