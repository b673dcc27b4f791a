/*
 * Reboots the device and opens the home screen. reboot() chooses between a power-service reboot
 * reached by reflection and a reboot intent, and falls back to the intent when the serial cannot
 * be read as a number.
 */
package com.zenretra.face.system.system

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.zenretra.face.basesystem.esPrintln
import com.zenretra.face.basesystem.system.ISystemManager
import com.zenretra.face.system.ESSystem
import java.util.regex.Pattern

class WellSystemManager : ISystemManager {

    /**
     * The reason is only logged; neither reboot path receives it.
     */
    override fun reboot(reason: String) {
        esPrintln("重启原因 $reason")
        try {
            val serialNumber = Build.SERIAL
            val isRLD = serialNumber.startsWith("RLD")
            // Example: serial "XY6102" keeps "6102", and 6102 >= 6000 takes rebootSystem6000. No
            // digits, or more than an Int holds, makes toInt() throw, so even an "RLD" serial then
            // ends in rebootSystem.
            val number = Pattern.compile("[^0-9]").matcher(serialNumber).replaceAll("").toInt()
            if (number >= 6000 || isRLD) {
                rebootSystem6000()
            } else{
                rebootSystem()
            }
        } catch (e: Exception) {
            rebootSystem()
            e.printStackTrace()
        }
    }

    private fun rebootSystem() {
        val iReboot = Intent(Intent.ACTION_REBOOT)
        // Required because the activity is started from the application context, not an Activity.
        iReboot.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ESSystem.application().startActivity(iReboot)
    }

    /** 6000真机使用 */
    @SuppressLint("PrivateApi")
    private fun rebootSystem6000() {
        try {
            val serviceManagerClass = Class.forName("android.os.ServiceManager")
            val getService = serviceManagerClass.getMethod("getService", String::class.java)
            val oRemoteService = getService.invoke(null, "power")

            // 调用 android.os.IPowerManager$Stub 的 asInterface 方法
            val stubClass = Class.forName("android.os.IPowerManager\$Stub")
            val asInterface = stubClass.getMethod("asInterface", IBinder::class.java)
            val oIPowerManager = asInterface.invoke(null, oRemoteService)

            // Boolean::class.java is primitive boolean, matching reboot(boolean, String, boolean);
            // failures here are only printed, with no fallback.
            val reboot = oIPowerManager.javaClass.getMethod("reboot", Boolean::class.java, String::class.java, Boolean::class.java)
            reboot.invoke(oIPowerManager, false, null, true)
        } catch (e: Exception) {
            // 处理异常
            e.printStackTrace()
        }
    }

    override fun openLauncher(activity: Activity) {
        val home = Intent()
        // If this named activity is absent, startActivity throws, uncaught here.
        home.component = ComponentName("com.example.android.home", "com.example.android.home.Home")
        activity.startActivity(home)
    }
}
