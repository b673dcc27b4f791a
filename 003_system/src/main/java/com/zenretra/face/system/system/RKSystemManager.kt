/*
 * Implements ISystemManager by forwarding device-level requests for reboot, shutdown, boot
 * services, boot animation and app monitoring to the qZhengIFManager held by the ESSystem
 * singleton. It opens the launcher and the factory-test app by explicit component name. Status bar
 * and navigation bar control goes out as a broadcast from the application context instead. No
 * state is kept here, and every call looks up ESSystem.instance() again.
 */
package com.zenretra.face.system.system

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.util.ArrayMap
import com.zenretra.face.basesystem.esPrintln
import com.zenretra.face.basesystem.system.ISystemManager
import com.zenretra.face.system.ESSystem

class RKSystemManager : ISystemManager {
    /**
     * Starts the launcher by its fixed component name; if that package is missing, startActivity
     * throws ActivityNotFoundException.
     */
    override fun openLauncher(activity: Activity) {
        val intentHome = Intent()
        intentHome.component = ComponentName(
                "com.android.launcher3",
                "com.android.launcher3.Launcher")
        activity.startActivity(intentHome)
    }

    override fun reboot(reason: String) {
        esPrintln("重启原因 $reason")
        // The reason is logged first, then passed to the manager's reboot call with both boolean
        // flags set to false.
        ESSystem.instance().qZhengIFManager.reboot(false, reason, false)
    }

    override fun shutDownRK(reason: String) {
        ESSystem.instance().qZhengIFManager.shutdown(false, reason, false)
    }

    override fun setSelfStartingServiceRK(pkgName: String, className: String) {
        ESSystem.instance().qZhengIFManager.setBootService(pkgName, className)
    }

    override fun getSelfStartingServiceRK(): ArrayMap<String, String> {
        return ESSystem.instance().qZhengIFManager.getBootService()
    }

    override fun replaceBootAnimationRK(absolutePath: String) {
        ESSystem.instance().qZhengIFManager.replaceBootAnimation(absolutePath)
    }

    /**
     * The three flags travel only as boolean extras on an implicit broadcast, so nothing reports
     * back whether any receiver acted on them.
     */
    override fun disableStatusBarRK(isForbidden: Boolean, statusBar: Boolean, navigationBar: Boolean) {
        val intent = Intent("android.q_zheng.action.statusbar").apply {
            putExtra("forbidden", isForbidden)
            putExtra("status_bar", statusBar)
            putExtra("navigation_bar", navigationBar)
        }
        ESSystem.application().sendBroadcast(intent)
    }

    override fun openAgingAppRK(activity: Activity) {
        // 打开厂测
        val intentAging = Intent()
        intentAging.component = ComponentName(
                "com.jw.factory.tool.x8.s10_2",
                "com.jw.factory.tool.module.main.activity.MainActivity")
        activity.startActivity(intentAging)
    }

    override fun startMonitorAppRK(pkgName: String, seconds: Int, isLauncher: Boolean) {
        ESSystem.instance().qZhengIFManager.also {
            // The argument order differs from this method's parameters: isLauncher comes before
            // seconds.
            it.setMonitorApp(pkgName, isLauncher, seconds)
            if (isLauncher) {
                // Only for a launcher, the package is also stored as the persistent default home,
                // with the companion property reset to "false".
                it.setSystemProperties("persist.sys.default.home", pkgName)
                it.setSystemProperties("persist.sys.default.home_setted", "false")
            }
        }
    }

    override fun cancelMonitorAppRK() {
        // Reuses startMonitorAppRK with an empty package, zero seconds and isLauncher false, so
        // the default-home properties are left untouched.
        startMonitorAppRK("", 0, false)
    }
}
