package ralvevel.hardwaretest.jniinterface

object HardWareControal {

    init {
        // Loads when HardWareControal is first used. A missing library throws UnsatisfiedLinkError
        // from that first call, before any GPIO call runs.
        System.loadLibrary("GPIO")
    }

    /**
     * GPIO控制初始化
     *
     * @param portIndex gpio管脚号
     * @return true 打开成功 false 打开失败
     */
    external fun GpioInit(portIndex: Int, port: Int): Boolean

    /**
     * 设置GPIO方向
     *
     * @param gpioDirection true 输入模式 false 输出模式
     * @return 0 OK 其它异常
     */
    external fun GpioSetDirection(portIndex: Int, gpioDirection: Boolean): Int

    /**
     * 关闭一个GPIO通道
     */
    external fun GpioClose(portIndex: Int)

    /**
     * 获取GPIO当前的值
     *
     * @return -1,获取失败 0 低电平 1 高电平
     */
    external fun GpioGetValue(portIndex: Int): Int

    /**
     * 设置GPIO输出值
     *
     * @param value 0 ,置位低点平 1,置位高电平
     */
    external fun GpioSetValue(portIndex: Int, value: Int)
}
