/*
 * Robolectric tests of the system manager, Wiegand and IR camera that ESSystem gives on this
 * board. Reboot is steered by rewriting Build.SERIAL. A proxy IPowerManager registered with
 * ShadowServiceManager records each power call, so the test can tell the activity path from the
 * power-service path.
 */
package com.zenretra.face.system

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.os.Build
import android.os.IPowerManager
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
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WellSystemTest {

    private val system = ESSystem.instance()

    @Before
    fun init() {
        system.init(RuntimeEnvironment.getApplication(), true)
    }

    /**
     * Returns whether reboot started an activity. When it did, the intent must carry ACTION_REBOOT
     * with FLAG_ACTIVITY_NEW_TASK, which a start from the application context needs. The serial
     * set here stays for later calls in the same test.
     */
    private fun rebootStartsTheRebootActivity(serial: String): Boolean {
        ReflectionHelpers.setStaticField(Build::class.java, "SERIAL", serial)
        system.getSystemManager().reboot("test")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return false
        assertEquals(Intent.ACTION_REBOOT, started.action)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        return true
    }

    @Test
    fun rebootFollowsTheSerialAndOpenLauncherStartsHome() {
        val powerCalls = mutableListOf<String>()
        // Each call is recorded as its method name and argument list, with args null-safe for
        // methods without arguments. Returning null suits a void method such as reboot.
        val power = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPowerManager::class.java)) { _, method, args ->
            powerCalls += "${method.name}${args?.toList()}"
            null
        } as IPowerManager
        ShadowServiceManager.addBinderService(Context.POWER_SERVICE, IPowerManager::class.java, power)

        // XY5999 and NODIGITS take the activity path without touching the power service, while
        // XY6000 and RLD100 get no activity and each cause one power call.
        assertTrue(rebootStartsTheRebootActivity("XY5999"))
        assertTrue(rebootStartsTheRebootActivity("NODIGITS"))
        assertEquals(listOf<String>(), powerCalls)
        assertFalse(rebootStartsTheRebootActivity("XY6000"))
        assertFalse(rebootStartsTheRebootActivity("RLD100"))
        // The power service reboots the device rather than shutting it down.
        assertEquals(listOf("reboot[false, null, true]", "reboot[false, null, true]"), powerCalls)

        // The launcher is started from the given activity, so the intent is read from that
        // activity's shadow rather than from the application's.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        system.getSystemManager().openLauncher(activity)
        assertEquals(ComponentName("com.example.android.home", "com.example.android.home.Home"),
            shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun wiegandWritesCardNumbersThatFitTheirType() {
        val wiegand = system.getWiegand()
        // The limits follow the data width. 26-bit Wiegand carries 24 data bits, so 16777215 (2^24
        // - 1) passes and 16777216 fails. For type 34, 4294967295 is 2^32 - 1. Non-digits, type 37
        // and a raw byte array at 26 all give false.
        assertTrue(wiegand.writeString("16777215", 26))
        assertFalse(wiegand.writeString("16777216", 26))
        assertTrue(wiegand.writeString("4294967295", 34))
        assertFalse(wiegand.writeString("4294967296", 34))
        assertFalse(wiegand.writeString("12a4", 26))
        assertFalse(wiegand.writeString("1234", 37))
        assertFalse(wiegand.writeByteArray(byteArrayOf(1, 2), 26))
        assertTrue(wiegand.startRead(object : IWiegandCallback {
            override fun onData(data: ByteArray?, wiegandType: Int) {}
        }))
    }

    @Test
    fun irCameraOpensWithItsRetryReadsFramesAndCloses() {
        val camera = system.getWellIRCamera()
        // Closing first makes the open below start from a closed camera whatever an earlier test
        // left. A read while closed, and an open with width 0, both fail.
        camera.closeCamera()
        assertFalse(camera.readCameraData(ByteArray(8), 0, 4, 2))
        assertFalse(camera.openCamera(0, 2))
        assertTrue(camera.openCamera(4, 2))
        // Already open: the first try fails, the retry after a close succeeds.
        assertTrue(camera.openCamera(4, 2))

        val frame = ByteArray(8)
        assertTrue(camera.readCameraData(frame, 0, 4, 2))
        val first = frame[0]
        assertTrue(camera.readCameraData(frame, 2, 4, 2))
        assertEquals((first + 3).toByte(), frame[0])
        // A null buffer fails, and so does a 4-byte buffer, half the 8 bytes that worked for the 4
        // by 2 frame.
        assertFalse(camera.readCameraData(null, 0, 4, 2))
        assertFalse(camera.readCameraData(ByteArray(4), 1, 4, 2))

        // The second close returns false, so the result tells whether a camera was open.
        assertTrue(camera.closeCamera())
        assertFalse(camera.closeCamera())
    }
}
