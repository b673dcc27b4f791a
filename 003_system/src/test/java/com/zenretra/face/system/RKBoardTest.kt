/*
 * Robolectric tests of the RK board through ESSystem: GPIO levels after init and release, the
 * missing IR camera, and network settings read back from the ethernet manager and from the Wi-Fi
 * helper's log tag. ESSystem is a shared singleton, so each test runs init again before starting.
 */
package com.zenretra.face.system

import com.zenretra.face.basesystem.ESSystemConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class RKBoardTest {

    private val system = ESSystem.instance()
    private val gpio get() = system.getGPIO()

    private fun levels(vararg indices: Int) = indices.map { gpio.getValue(it) }

    @Before
    fun init() {
        system.init(RuntimeEnvironment.getApplication(), true)
    }

    @Test
    fun initRestsTheLinesReleaseTurnsRelayAndLedsOffAndThereIsNoIRCamera() {
        ESSystemConstant.isDebug = false
        for (index in 0..3) gpio.setValue(index, 1)
        gpio.setUsbPowerStatusRK(false)
        system.init(RuntimeEnvironment.getApplication(), true)
        assertTrue(ESSystemConstant.isDebug)
        assertEquals(listOf(0, 0, 0, 0, 1, 1), levels(1, 0, 2, 3, 4, 5))

        gpio.setPassStatus(true)
        gpio.setWhiteLEDStatus(true)
        system.release()
        assertEquals(listOf(0, 0, 0, 0, 1, 1), levels(1, 0, 2, 3, 4, 5))

        // getWellIRCamera reports through standard output, so System.out is swapped for a UTF-8
        // buffer and restored in finally before the text is checked.
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true, "UTF-8"))
        try {
            assertNull(system.getWellIRCamera())
        } finally {
            System.setOut(out)
        }
        assertTrue(printed.toString("UTF-8").contains("rk 主板请使用 [CameraHelper] 的常规方法打开"))
    }

    @Test
    fun doorLightsRawPinsUsbAndBacklight() {
        gpio.setPassStatus(true)
        assertEquals(listOf(1, 1, 0), levels(1, 3, 0))
        gpio.setPassStatus(false)
        assertEquals(listOf(0, 0, 1), levels(1, 3, 0))
        gpio.setWhiteLEDStatus(true)
        gpio.setNormalStatus()
        assertEquals(listOf(0, 0, 0, 1), levels(1, 3, 0, 2))
        gpio.setRedLEDStatus(true)
        gpio.setGreenLEDStatus(true)
        gpio.setRelayStatus(true)
        assertEquals(listOf(1, 1, 1), levels(1, 3, 0))

        gpio.setValue(40, 1)
        assertEquals(1, gpio.getValue(40))
        assertEquals(-1, gpio.getValue(41))
        gpio.setUsbPowerStatusRK(false)
        gpio.setBacklightStatusRK(false)
        assertEquals(listOf(0, 0), levels(4, 5))
    }

    @Test
    fun ethernetStaticAndDhcpReadBackAndWifiWithAndWithoutPassword() {
        val network = system.getNetwork()
        // dns2 is left out and reads back as an empty string, and mac only has to be non-empty.
        network.setEthernetStaticIp("192.168.1.20", "255.255.255.0", "192.168.1.1", "8.8.8.8")
        network.getEthernetNetworkConfig()!!.run {
            assertEquals(listOf("192.168.1.20", "255.255.255.0", "192.168.1.1", "8.8.8.8", "", "STATIC"),
                listOf(ip, mask, gateway, dns1, dns2, ipAssignment))
            assertTrue(mac.isNotEmpty())
        }
        network.setEthernetStaticDhcp()
        assertEquals("DHCP", network.getEthernetNetworkConfig()!!.ipAssignment)

        // The Wi-Fi calls are checked only through the helper's log. setWifiStaticIp gives no
        // password and no dns2, which appear as "open" and "null" in the first entry.
        network.setWifiStaticIp("door", "192.168.2.50", "255.255.255.0", "192.168.2.1", "8.8.8.8")
        network.setWifiStaticIpRK("lobby", "192.168.3.50", "255.255.0.0", "192.168.3.1", "8.8.8.8", "8.8.4.4", "secret")
        network.setWifiDhcp("door")
        assertEquals(listOf(
            "door: STATIC 192.168.2.50/255.255.255.0 via 192.168.2.1, dns 8.8.8.8 null, open",
            "lobby: STATIC 192.168.3.50/255.255.0.0 via 192.168.3.1, dns 8.8.8.8 8.8.4.4, with password",
            "door: DHCP"), ShadowLog.getLogsForTag("QZWifiConfigHelper").map { it.msg })
    }
}
