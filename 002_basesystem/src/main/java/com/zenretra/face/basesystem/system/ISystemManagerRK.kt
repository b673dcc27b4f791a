/*
 * Declares device system controls for scheduled shutdown, self-start whitelisting, boot animation,
 * bar hiding, app monitoring and system properties. Each method has a default body that does
 * nothing or returns null, so an implementer overrides only what its device supports.
 */
package com.zenretra.face.basesystem.system

import android.app.Activity
import android.util.ArrayMap

interface ISystemManagerRK {
    /**
     * RK协议关机
     * reason表示预约启动时间，设置值单位是秒，可设定启动时间的长度和时分秒的显示，具体函数如下：
     * reason="-t30"（启动时间=当前时间+30秒）
     * reason="-t" （启动时间=00：00：00）
     */
    fun shutDownRK(reason: String = "") {
    }

    /**
     * 设置免启动权限的应用 (多次设置会添加多个白名单)
     */
    fun setSelfStartingServiceRK(pkgName: String, className: String) {
    }

    /**
     * 查看免启动权限的应用列表 (例：pkgName,className)
     */
    fun getSelfStartingServiceRK(): ArrayMap<String, String>? {
        // Null is the default result, so callers must handle an implementation that offers no
        // list.
        return null
    }

    /**
     * 修改启动动画
     */
    fun replaceBootAnimationRK(absolutePath: String) {

    }

    /**
     * 屏蔽状态栏、导航栏等
     * statusBar 状态栏
     * navigationBar 导航栏
     */
    fun disableStatusBarRK(
        isForbidden: Boolean,
        statusBar: Boolean = true,
        navigationBar: Boolean = true
    ) {

    }

    /**
     * 打开老化应用
     */
    fun openAgingAppRK(activity: Activity) {

    }

    /**
     * 守护应用
     */
    fun startMonitorAppRK(pkgName: String, seconds: Int = 2, isLauncher: Boolean = true) {

    }

    /**
     * 取消守护
     */
    fun cancelMonitorAppRK() {

    }


    /**
     * 获取系統参数
     */
    fun getSystemProperties(key: String): String? {
        // A null default means the property is not read by this implementation.
        return null
    }

    /**
     * 修改系統参数
     */
    fun setSystemProperties(key: String, value: String) {
    }


}
