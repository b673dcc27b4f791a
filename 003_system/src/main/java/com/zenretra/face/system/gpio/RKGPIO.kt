package com.zenretra.face.system.gpio

import com.zenretra.face.basesystem.gpio.IGPIO
import com.zenretra.face.system.ESSystem

class RKGPIO : IGPIO {

    companion object {
        //继电器
        const val SWITCH_INDEX = 1
        //红色指示灯 白色指示灯 绿色指示灯
        const val RED_LED_INDEX = 0
        const val WHITE_LED_INDEX = 2
        const val GREEN_LED_INDEX = 3
        //USB供电
        const val USB_INDEX = 4
        //背光
        const val BACKLIGHT_INDEX = 5
        //继电器工作电平
        const val ACTIVE_HIGH = 1
        const val ACTIVE_LOW = 0
    }

    /**
     * The relay and green LED follow isPass, and red does the opposite.
     */
    override fun setPassStatus(isPass: Boolean) {
        setRelayStatus(isPass)
        setGreenLEDStatus(isPass)
        setRedLEDStatus(!isPass)
    }

    /**
     * Unlike setPassStatus(false), which lights red, this turns all three off. White is left as it
     * is.
     */
    override fun setNormalStatus() {
        setRelayStatus(false)
        setGreenLEDStatus(false)
        setRedLEDStatus(false)
    }

    override fun setWhiteLEDStatus(isOpen: Boolean) {
        setValue(WHITE_LED_INDEX, getValueByStatus(isOpen))
    }

    override fun setGreenLEDStatus(isOpen: Boolean) {
        setValue(GREEN_LED_INDEX, getValueByStatus(isOpen))
    }

    override fun setRedLEDStatus(isOpen: Boolean) {
        setValue(RED_LED_INDEX, getValueByStatus(isOpen))
    }

    override fun setRelayStatus(isOpen: Boolean) {
        setValue(SWITCH_INDEX, getValueByStatus(isOpen))
    }

    override fun setValue(index: Int, value: Int) {
        ESSystem.instance().getQZhengGPIOManager().setGpioValue(index, value)
    }

    override fun getValue(index: Int): Int {
        return ESSystem.instance().getQZhengGPIOManager().getGpioValue(index)
    }

    override fun setUsbPowerStatusRK(isHigh: Boolean) {
        setValue(USB_INDEX, if (isHigh) 1 else 0)
    }

    override fun setBacklightStatusRK(isEnable: Boolean) {
        setValue(BACKLIGHT_INDEX, if (isEnable) 1 else 0)
    }

    /**
     * USB power and backlight on, relay and LEDs off.
     */
    fun init() {
        setUsbPowerStatusRK(true)
        setBacklightStatusRK(true)
        resetLEDState()
    }

    fun recycler() {
        resetLEDState()
    }

    private fun resetLEDState() {
        setValue(SWITCH_INDEX, ACTIVE_LOW)
        setValue(RED_LED_INDEX, ACTIVE_LOW)
        setValue(WHITE_LED_INDEX, ACTIVE_LOW)
        setValue(GREEN_LED_INDEX, ACTIVE_LOW)
    }

    private fun getValueByStatus(isOpen: Boolean): Int {
        return if (isOpen) ACTIVE_HIGH else ACTIVE_LOW
    }
}
