/*
 * Drives the relay, the red, white and green LEDs, three USB power lines and the infrared fill
 * light through native GPIO calls keyed by small index numbers. initGpio must run first. It binds
 * each index to a pin, makes every index an output, powers the USB lines, then turns the relay and
 * lights off. The status setters and the USB re-power routines are all built on setValue. recycler
 * turns outputs low and closes the relay and LED indices.
 */
package com.zenretra.face.system.gpio

import android.os.Looper
import com.zenretra.face.basesystem.gpio.IGPIO
import ralvevel.hardwaretest.jniinterface.HardWareControal

class WellGPIO : IGPIO {

    companion object {
        //继电器指标
        const val SWITCH_INDEX = 1
        //红色指示灯 白色指示灯 绿色指示灯
        //根据针脚编号定位
        const val RED_LED_INDEX = 0
        const val WHITE_LED_INDEX = 2
        const val GREEN_LED_INDEX = 3
        //USB供电
        const val USB_INDEX = 4
        const val USB_GP_IOC10_INDEX = 6
        const val USB_GP_IOC12_INDEX = 7
        //补光灯
        const val INFRARED_LIGHT_INDEX = 5
        const val INFRARED_LIGHT_PORT = 56
        //继电器工作电平，ps:一般 gpio 工作电平为高电平工作
        const val ACTIVE_HIGH = 1
        const val ACTIVE_LOW = 0
    }

    /**
     * true drives the relay and green LED high with red off; false drives relay and green low and
     * red high. The white LED is not touched.
     */
    override fun setPassStatus(isPass: Boolean) {
        setRelayStatus(isPass)
        setGreenLEDStatus(isPass)
        setRedLEDStatus(!isPass)
    }

    /**
     * Unlike setPassStatus(false), this leaves the red LED off as well.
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
        HardWareControal.GpioSetValue(index, value)
    }

    override fun getValue(index: Int):Int{
        return HardWareControal.GpioGetValue(index)
    }

    /**
     * isIgnoreQRCodeCamera 是否忽略二维码 usb 相机
     */
    override fun reopenUsbWell(isIgnoreQRCodeCamera: Boolean) {
        // Throws instead of sleeping on the UI thread; the two 2-second sleeps below block the
        // caller for about four seconds.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("这个方法存在耗时操作需要在子线程中调用")
        }
        try {
            println("开始重新拉起 usb 口")
            Thread.sleep(2000)
            // Power goes low, stays low for 2 s, then goes high again, so devices on these lines
            // see a full power cycle.
            setValue(USB_INDEX, 0)
            setValue(USB_GP_IOC12_INDEX, 0)
            // When isIgnoreQRCodeCamera is true, IOC10, the line reopenQRCodeCameraUsbWell cycles,
            // stays powered throughout.
            if (!isIgnoreQRCodeCamera){
                setValue(USB_GP_IOC10_INDEX,0)
            }
            Thread.sleep(2000)
            setValue(USB_INDEX, 1)
            setValue(USB_GP_IOC12_INDEX, 1)
            if (!isIgnoreQRCodeCamera){
                setValue(USB_GP_IOC10_INDEX,1)
            }
            println("重新拉起 usb 口完成")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 用于重新拉起二维码相机
     */
    override fun reopenQRCodeCameraUsbWell(){
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("这个方法存在耗时操作需要在子线程中调用")
        }
        try {
            println("开始重新拉起二维码相机 usb 口")
            // Cycles only IOC10; the main USB line and IOC12 stay up. It blocks for about 2 s.
            setValue(USB_GP_IOC10_INDEX,0)
            Thread.sleep(2000)
            setValue(USB_GP_IOC10_INDEX,1)
            println("重新拉起二维码相机 usb 口完成")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 对红外补光灯的 gpio 进行反初始化并重新初始化
     */
    override fun reInitInfraredLightWell(){
        // Closes the index, re-binds it to the same pin and makes it an output again. No value is
        // written, so turning the light on is left to a later setValue.
        unInit(INFRARED_LIGHT_INDEX)
        init(INFRARED_LIGHT_INDEX, INFRARED_LIGHT_PORT)
        setDirection(INFRARED_LIGHT_INDEX,true)
    }

    /**
     * Each index is bound to its pin before its direction is set, and all directions are set
     * before any value is written.
     */
    fun initGpio() {
        //继电器针脚
        val switchPort = 65
        init(SWITCH_INDEX,switchPort)
        //RED LED 针脚
        val redLedPort = 57
        init(RED_LED_INDEX,redLedPort)
        //WHITE LED 针脚
        val whiteLedPort = 58
        init(WHITE_LED_INDEX,whiteLedPort)
        //GREEN LED 针脚
        val greenLedPort = 59
        init(GREEN_LED_INDEX,greenLedPort)
        //USB 供电
        val usbPort = 91
        init(USB_INDEX,usbPort)
        //GP IOC10
        init(USB_GP_IOC10_INDEX,74)
        //GP IOC12
        init(USB_GP_IOC12_INDEX,76)
        //红外补光灯
        init(INFRARED_LIGHT_INDEX, INFRARED_LIGHT_PORT)

        //继电器输出模式
        setDirection(SWITCH_INDEX,true)
        //RED LED 输出模式
        setDirection(RED_LED_INDEX,true)
        //WHITE LED 输出模式
        setDirection(WHITE_LED_INDEX,true)
        //GREEN LED 输出模式
        setDirection(GREEN_LED_INDEX,true)
        //USB 供电输出都打开
        setDirection(USB_INDEX,true)
        setDirection(USB_GP_IOC10_INDEX,true)
        setDirection(USB_GP_IOC12_INDEX,true)
        setDirection(INFRARED_LIGHT_INDEX,true)

        // Only the USB lines are raised here; the relay, LEDs and fill light are forced low by
        // resetLEDState below.
        setValue(USB_INDEX, 1)
        setValue(USB_GP_IOC10_INDEX, 1)
        setValue(USB_GP_IOC12_INDEX, 1)

        //重置继电器与各个灯
        resetLEDState()
    }

    /**
     * Outputs are driven low before closing. Only the relay and the three LED indices are closed;
     * the USB and infrared indices stay open.
     */
    fun recycler() {
        resetLEDState()
        unInitBaseGpio()
    }

    private fun resetLEDState(){
        setValue(SWITCH_INDEX, ACTIVE_LOW)
        setValue(RED_LED_INDEX, ACTIVE_LOW)
        setValue(WHITE_LED_INDEX, ACTIVE_LOW)
        setValue(GREEN_LED_INDEX, ACTIVE_LOW)
        setValue(INFRARED_LIGHT_INDEX, ACTIVE_LOW)
    }

    fun unInitBaseGpio(){
        unInit(SWITCH_INDEX)
        unInit(RED_LED_INDEX)
        unInit(WHITE_LED_INDEX)
        unInit(GREEN_LED_INDEX)
    }

    private fun init(portIndex: Int,port: Int) {
        HardWareControal.GpioInit(portIndex, port)
    }

    private fun unInit(portIndex:Int){
        HardWareControal.GpioClose(portIndex)
    }

    private fun setDirection(portIndex: Int, gpioDirection: Boolean){
        HardWareControal.GpioSetDirection(portIndex, gpioDirection)
    }

    private fun getValueByStatus(isOpen: Boolean): Int {
        return if (isOpen) ACTIVE_HIGH else ACTIVE_LOW
    }

    /**
     * Adds nothing to the IGPIO default it calls.
     */
    override fun setBacklightStatusRK(isEnable: Boolean) {
        super.setBacklightStatusRK(isEnable)
    }

    /**
     * Adds nothing to the IGPIO default it calls.
     */
    override fun setUsbPowerStatusRK(isHigh: Boolean) {
        super.setUsbPowerStatusRK(isHigh)
    }
}
