/*
 * Makes one pass through ISystem on whichever board library it is compiled with and prints each
 * result, so its output differs by board: the GPIO class name, the camera block only where
 * getWellIRCamera is not null, and the Wi-Fi setting. ShadowLog.stream sends Android log calls to
 * standard output, so messages a board logs with Log appear among the printed lines.
 */
package com.zenretra.face.example

import com.zenretra.face.basesystem.ISystem
import com.zenretra.face.basesystem.wiegand.IWiegand
import com.zenretra.face.system.ESSystem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The calls an app makes, through ISystem, on the board whose library it is built with (each board
 * module compiles this file). Robolectric plays the Android device; the README gives the command.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        ShadowLog.stream = System.out
        val system: ISystem = ESSystem.instance()
        system.init(RuntimeEnvironment.getApplication(), true)

        val gpio = system.getGPIO()
        println("board: ${gpio.javaClass.simpleName}")
        gpio.setPassStatus(true)
        println("setPassStatus(true): relay ${gpio.getValue(1)}, green ${gpio.getValue(3)}, red ${gpio.getValue(0)}")

        println("writeString(\"12345\", 26): ${system.getWiegand().writeString("12345", IWiegand.WIEGAND_TYPE_26)}")

        val camera = system.getWellIRCamera()
        if (camera != null) {
            // The buffer holds width times height bytes, matching the 4 by 2 frame read into 8
            // bytes in WellSystemTest.
            val frame = ByteArray(640 * 480)
            println("openCamera(640, 480): ${camera.openCamera(640, 480)}")
            println("readCameraData: ${camera.readCameraData(frame, 0, 640, 480)}, first bytes ${frame.take(4)}")
            println("closeCamera(): ${camera.closeCamera()}")
        } else {
            println("getWellIRCamera(): null on this board")
        }

        println("setWifiStaticIp(\"door\", 192.168.1.50/24 via 192.168.1.1):")
        system.getNetwork().setWifiStaticIp("door", "192.168.1.50", "255.255.255.0", "192.168.1.1", "8.8.8.8")

        system.release()
        // Pin 1 shows what release left on the relay line: 0 on the RK board and -1 on the Well
        // board, per their tests.
        println("release(): relay ${gpio.getValue(1)}")
    }
}
