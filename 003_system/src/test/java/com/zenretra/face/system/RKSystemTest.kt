/*
 * Robolectric tests of the system manager, watchdog and Wiegand on the RK board. Device calls are
 * checked through the messages logged under the tag QZhengIFManager, in call order. The status bar
 * is checked through the broadcast it sends, and the launchers through the activity started from a
 * built activity.
 */
package com.zenretra.face.system

import android.app.Activity
import android.content.ComponentName
import com.zenretra.face.basesystem.wiegand.IWiegandCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RKSystemTest {

    private val system = ESSystem.instance()
    private val manager get() = system.getSystemManager()

    /**
     * The log under this tag grows through a test, so later checks drop the entries already
     * compared.
     */
    private fun deviceLog() = ShadowLog.getLogsForTag("QZhengIFManager").map { it.msg }

    @Before
    fun init() {
        system.init(RuntimeEnvironment.getApplication(), true)
    }

    @Test
    fun rebootShutdownBootAnimationAndWatchdogReachTheDevice() {
        // Each call must appear once and in the order made, with its argument string passed
        // through unchanged, such as -t30.
        manager.reboot("update")
        manager.shutDownRK("-t30")
        manager.replaceBootAnimationRK("/sdcard/bootanimation.zip")
        system.getWatchdog().enableWatchdogRK()
        system.getWatchdog().feedWatchdogRK()
        system.getWatchdog().disableWatchdogRK()
        assertEquals(listOf("reboot: update", "shutdown: -t30", "replaceBootAnimation: /sdcard/bootanimation.zip",
            "enableWatchdog", "feedWatchdog", "disableWatchdog"), deviceLog())
    }

    @Test
    fun selfStartingServicesAreAllKept() {
        // Both registrations must remain in the returned map, so a second call adds an entry
        // rather than replacing the first.
        manager.setSelfStartingServiceRK("com.example.door", "com.example.door.BootService")
        manager.setSelfStartingServiceRK("com.example.face", "com.example.face.BootService")
        val services = manager.getSelfStartingServiceRK()!!
        assertEquals("com.example.door.BootService", services["com.example.door"])
        assertEquals("com.example.face.BootService", services["com.example.face"])
    }

    @Test
    fun disableStatusBarBroadcastsItsThreeFlags() {
        // Only statusBar is named: forbidden is true, status_bar false, and navigation_bar, not
        // passed, comes out true.
        manager.disableStatusBarRK(true, statusBar = false)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals("android.q_zheng.action.statusbar", intent.action)
        val extras = intent.extras!!
        assertEquals(listOf(true, false, true), listOf("forbidden", "status_bar", "navigation_bar").map { extras.get(it) })
    }

    @Test
    fun launcherAndFactoryToolAreStarted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.openLauncher(activity)
        assertEquals(ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"),
            shadowOf(activity).nextStartedActivity.component)
        manager.openAgingAppRK(activity)
        assertEquals(ComponentName("com.jw.factory.tool.x8.s10_2", "com.jw.factory.tool.module.main.activity.MainActivity"),
            shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun monitoredLauncherBecomesHomeWhileAnotherAppDoesNot() {
        // With only a package, monitoring runs with launcher true every 2 s and also writes the
        // two default-home properties, home_setted false. With launcher false no property is
        // written, which is why drop(3) skips exactly the first three entries.
        manager.startMonitorAppRK("com.example.door")
        assertEquals(listOf("setMonitorApp: com.example.door, launcher true, every 2 s",
            "setSystemProperties: persist.sys.default.home=com.example.door",
            "setSystemProperties: persist.sys.default.home_setted=false"), deviceLog())
        manager.startMonitorAppRK("com.example.face", 5, false)
        // Cancelling is logged as monitoring an empty package every 0 s with launcher false.
        manager.cancelMonitorAppRK()
        assertEquals(listOf("setMonitorApp: com.example.face, launcher false, every 5 s",
            "setMonitorApp: , launcher false, every 0 s"), deviceLog().drop(3))
    }

    @Test
    fun wiegandDeliversWhatIsWrittenWithTheTypeOfItsLength() {
        val wiegand = system.getWiegand()
        val received = mutableListOf<Pair<String, Int>>()
        // The check right after the writes expects all five deliveries already made, so the
        // callback must run during writeString. Type 30 is refused and delivers nothing.
        assertTrue(wiegand.startRead(object : IWiegandCallback {
            override fun onData(data: ByteArray?, wiegandType: Int) {
                received += String(data!!) to wiegandType
            }
        }))
        for (type in intArrayOf(26, 32, 34, 37)) assertTrue(wiegand.writeString("card$type", type))
        assertTrue(wiegand.writeByteArray("bytes".toByteArray(), 34))
        assertFalse(wiegand.writeString("card", 30))
        assertEquals(listOf("card26" to 26, "card32" to 32, "card34" to 34, "card37" to 37, "bytes" to 34), received)

        // After relase, writeString still returns true but nothing reaches the callback, so
        // received stays at 5.
        wiegand.relase()
        assertTrue(wiegand.writeString("after", 26))
        assertEquals(5, received.size)
    }
}
