/*
 * ESSystem is a process-wide, lazily created singleton that implements ISystem for RK boards. init
 * stores the Application and debug flag, then initializes GPIO. The internal accessors build
 * vendor manager objects from that stored Application. The public getters return a new RK wrapper
 * on every call, so this class holds no wrapper state. Any internal accessor called before init
 * throws IllegalStateException.
 */
package com.zenretra.face.system

import android.app.Application
import com.q_zheng.QZWiegand
import com.q_zheng.QZWifiConfigHelper
import com.q_zheng.QZhengGPIOManager
import com.q_zheng.QZhengIFManager
import com.zenretra.face.basesystem.ESSystemConstant
import com.zenretra.face.basesystem.ISystem
import com.zenretra.face.basesystem.well.IIRCameraWell
import com.zenretra.face.system.gpio.RKGPIO
import com.zenretra.face.system.network.RKNetwork
import com.zenretra.face.system.system.RKSystemManager
import com.zenretra.face.system.watchdog.RKWatchdog
import com.zenretra.face.system.wiegand.RKWiegand

class ESSystem : ISystem {
    companion object {
        @Volatile
        private var INSTANCE: ESSystem? = null

        @JvmStatic
        fun instance(): ESSystem {
            // Fast path without a lock; @Volatile makes an instance published by another thread
            // visible here.
            INSTANCE?.let {
                return it
            }
            synchronized(this) {
                // Second check under the lock stops two threads that both missed the fast path
                // from each creating an instance.
                INSTANCE?.let {
                    return it
                }
                return ESSystem().apply {
                    INSTANCE = this
                }
            }
        }

        /**
         * Reads the lateinit field directly, so calling this before init throws
         * UninitializedPropertyAccessException.
         */
        fun application(): Application = instance().application
    }

    private lateinit var application: Application

    override fun init(application: Application, isDebug: Boolean) {
        ESSystemConstant.isDebug = isDebug
        this.application = application
        getGPIO().init()
    }

    /**
     * 释放 GPIO 资源
     */
    override fun release() {
        getGPIO().recycler()
    }

    override fun getNetwork(): RKNetwork = RKNetwork()

    override fun getGPIO(): RKGPIO = RKGPIO()

    override fun getWiegand(): RKWiegand = RKWiegand()

    override fun getWatchdog(): RKWatchdog = RKWatchdog()

    /**
     * 获取三星红外外设
     */
    override fun getWellIRCamera(): IIRCameraWell? {
        println("这个实现类是三星主板特有的方法，rk 主板暂时没有，rk 主板请使用 [CameraHelper] 的常规方法打开")
        // Always null on this board, so callers must handle a missing IR camera.
        return null
    }

    override fun getSystemManager(): RKSystemManager = RKSystemManager()

    internal val qZhengIFManager: QZhengIFManager
        get() {
        // Guards against reading the lateinit field before init has stored the Application.
        if (!::application.isInitialized) {
            throw IllegalStateException("使用 sdk 前请先调用 init(application:Application) 方法初始化")
        }
        return QZhengIFManager(application)
    }

    internal fun getQZWifiConfigHelper(): QZWifiConfigHelper {
        if (!::application.isInitialized) {
            throw IllegalStateException("使用 sdk 前请先调用 init(application:Application) 方法初始化")
        }
        return QZWifiConfigHelper(application)
    }

    internal fun getQZhengGPIOManager(): QZhengGPIOManager {
        if (!::application.isInitialized) {
            throw IllegalStateException("使用 sdk 前请先调用 init(application:Application) 方法初始化")
        }
        // Uses the vendor getInstance, whereas the interface manager and Wi-Fi helper are
        // constructed anew on each access.
        return QZhengGPIOManager.getInstance(application)
    }

    internal val qZWiegand: QZWiegand
        get() {
        if (!::application.isInitialized) {
            throw IllegalStateException("使用 sdk 前请先调用 init(application:Application) 方法初始化")
        }
        return QZWiegand.getInstance(application)
    }

}
