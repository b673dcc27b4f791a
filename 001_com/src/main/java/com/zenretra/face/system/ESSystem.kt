/*
 * Provides one process-wide ISystem: init records the debug flag and the Application, then sets up
 * the GPIO pins, and release resets and frees them. Each hardware getter except the IR camera one
 * builds a new wrapper on every call; the IR camera getter hands back IRCameraWell itself. init
 * must run before application() is used, because the lateinit field is empty until then.
 */
package com.zenretra.face.system

import android.app.Application
import com.zenretra.face.basesystem.ESSystemConstant
import com.zenretra.face.basesystem.ISystem
import com.zenretra.face.system.gpio.WellGPIO
import com.zenretra.face.system.network.WellNetwork
import com.zenretra.face.system.system.WellSystemManager
import com.zenretra.face.system.watchdog.WellWatchdog
import com.zenretra.face.system.well.IRCameraWell
import com.zenretra.face.system.wiegand.WellWiegand

class ESSystem:ISystem {

    private lateinit var application: Application
    override fun init(application: Application,isDebug :Boolean){
        ESSystemConstant.isDebug = isDebug
        this.application = application
        // WellGPIO has no fields, so the fresh instance made here and the one made in release both
        // act on the same native pin indices.
        getGPIO().initGpio()
    }

    override fun release() {
        getGPIO().recycler()
    }

    override fun getGPIO(): WellGPIO {
        return WellGPIO()
    }

    override fun getNetwork(): WellNetwork {
        return WellNetwork()
    }

    override fun getSystemManager(): WellSystemManager {
        return WellSystemManager()
    }

    override fun getWatchdog(): WellWatchdog {
        return WellWatchdog()
    }

    override fun getWiegand(): WellWiegand {
        return WellWiegand()
    }

    override fun getWellIRCamera(): IRCameraWell {
        return IRCameraWell
    }


    companion object{
        @Volatile
        private var systemInstance:ESSystem ?= null

        //双重检查加锁的单例
        @JvmStatic
        fun instance() = systemInstance ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            systemInstance ?: ESSystem().also { systemInstance = it }
        }

        fun application(): Application {
            // Throws UninitializedPropertyAccessException if init has not yet run on the
            // singleton.
            return instance().application
        }
    }


}
