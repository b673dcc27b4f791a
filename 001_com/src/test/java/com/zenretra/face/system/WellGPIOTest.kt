package com.zenretra.face.system

import com.zenretra.face.basesystem.ESSystemConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WellGPIOTest {

    private val system = ESSystem.instance()
    private val gpio get() = system.getGPIO()

    private fun levels(vararg indices: Int) = indices.map { gpio.getValue(it) }

    @Before
    fun init() {
        system.init(RuntimeEnvironment.getApplication(), true)
    }

    @Test
    fun initDrivesUsbUpAndTheRestDownAndReleaseClosesRelayAndLeds() {
        ESSystemConstant.isDebug = false
        gpio.setValue(1, 1)
        gpio.setValue(4, 0)
        system.init(RuntimeEnvironment.getApplication(), true)
        assertTrue(ESSystemConstant.isDebug)
        assertEquals(listOf(1, 1, 1), levels(4, 6, 7))
        assertEquals(listOf(0, 0, 0, 0, 0), levels(1, 0, 2, 3, 5))

        system.release()
        assertEquals(listOf(-1, -1, -1, -1), levels(1, 0, 2, 3))
        assertEquals(listOf(1, 1, 1, 0), levels(4, 6, 7, 5))
    }

    @Test
    fun passOpensRelayAndGreenAndFailLightsRed() {
        gpio.setPassStatus(true)
        assertEquals(listOf(1, 1, 0), levels(1, 3, 0))
        gpio.setPassStatus(false)
        assertEquals(listOf(0, 0, 1), levels(1, 3, 0))
        gpio.setWhiteLEDStatus(true)
        gpio.setNormalStatus()
        assertEquals(listOf(0, 0, 0, 1), levels(1, 3, 0, 2))
        gpio.setWhiteLEDStatus(false)
        gpio.setRedLEDStatus(true)
        gpio.setGreenLEDStatus(true)
        gpio.setRelayStatus(true)
        assertEquals(listOf(1, 1, 1, 0), levels(1, 3, 0, 2))
    }

    @Test
    fun rawPinsReadBackWhatWasSetAndUnboundIndicesReadMinusOne() {
        gpio.setValue(6, 0)
        assertEquals(0, gpio.getValue(6))
        gpio.setValue(6, 1)
        assertEquals(1, gpio.getValue(6))
        assertEquals(-1, gpio.getValue(20))
    }

    @Test
    fun usbPowerCyclingEndsWithItsLinesUpAndKeepsTheQRCodeLineWhenIgnored() {
        // Both reopen calls throw IllegalStateException on the test's own thread, so the real
        // calls below run on a worker thread.
        assertThrows(IllegalStateException::class.java) { gpio.reopenUsbWell(false) }
        assertThrows(IllegalStateException::class.java) { gpio.reopenQRCodeCameraUsbWell() }
        for (index in intArrayOf(4, 6, 7)) gpio.setValue(index, 0)

        runOnWorker { gpio.reopenUsbWell(true) }
        assertEquals(listOf(1, 0, 1), levels(4, 6, 7))
        runOnWorker { gpio.reopenQRCodeCameraUsbWell() }
        assertEquals(1, gpio.getValue(6))
    }

    @Test
    fun infraredLightIsRebound() {
        gpio.setValue(5, 1)
        gpio.reInitInfraredLightWell()
        assertEquals(0, gpio.getValue(5))
    }

    /**
     * join makes the test wait, so the assertions see the levels the block left. An exception
     * thrown in the block stays on the worker thread.
     */
    private fun runOnWorker(block: () -> Unit) = Thread(block).apply { start(); join() }
}
