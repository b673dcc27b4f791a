package com.zenretra.face.basesystem.system

import android.app.Activity

/**
 * 系统类管理接口类
 */
interface ISystemManager : ISystemManagerRK {
    /**
     * 重启
     */
    fun reboot(reason: String = "")

    /**
     * 打开launcher
     */
    fun openLauncher(activity: Activity)

}
