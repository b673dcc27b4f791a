/*
 * Default no-op hooks for re-powering USB and resetting the infrared light; the USB calls are
 * marked for worker threads and declare IllegalStateException.
 */
package com.zenretra.face.basesystem.gpio

import androidx.annotation.WorkerThread

interface IGPIOWell{

    /**
     * 设置usb端口供电
     */
    @WorkerThread
    @Throws(IllegalStateException::class)
    fun reopenUsbWell(isIgnoreQRCodeCamera:Boolean = true){}

    /**
     * 重新设置指定usb走线的供电，只重新供电给二维码摄像头的
     */
    @WorkerThread
    @Throws(IllegalStateException::class)
    fun reopenQRCodeCameraUsbWell(){}

    /**
     * 重新初始化红外灯
     */
    fun reInitInfraredLightWell(){}


}
