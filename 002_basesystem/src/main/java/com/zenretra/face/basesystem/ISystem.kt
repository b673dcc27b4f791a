/*
 * Device platform facade that implementations set up through init with the application and a debug
 * flag, then use to hand out the subsystem objects until release.
 */
package com.zenretra.face.basesystem

import android.app.Application
import com.zenretra.face.basesystem.gpio.IGPIO
import com.zenretra.face.basesystem.network.INetwork
import com.zenretra.face.basesystem.system.ISystemManager
import com.zenretra.face.basesystem.watchdog.IWatchdog
import com.zenretra.face.basesystem.well.IIRCameraWell
import com.zenretra.face.basesystem.wiegand.IWiegand

interface ISystem {

    fun init(application: Application,isDebug:Boolean)
    fun release()

    fun getNetwork():INetwork
    fun getWiegand():IWiegand
    fun getWatchdog():IWatchdog

    fun getGPIO():IGPIO

    fun getSystemManager():ISystemManager

    /**
     * Unlike the other getters this one is nullable, so callers must handle a null result.
     */
    fun getWellIRCamera():IIRCameraWell?

}
