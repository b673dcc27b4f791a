/*
 * Robolectric tests of the network side of ESSystem on this board: ethernet settings, Wi-Fi
 * addressing of the connected network read back from the shadow WifiManager, and the address
 * helpers of the network package. Log output is captured by swapping System.out. That capture
 * shows debug printing reaches standard output only while ESSystemConstant.isDebug is on.
 */
package com.zenretra.face.system

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.zenretra.face.basesystem.ESSystemConstant
import com.zenretra.face.system.network.NetworkUtil
import com.zenretra.face.system.network.calcMaskByPrefixLength
import com.zenretra.face.system.network.calcPrefixLengthByMask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class WellNetworkTest {

    private val network get() = ESSystem.instance().getNetwork()

    @Before
    fun init() {
        ESSystem.instance().init(RuntimeEnvironment.getApplication(), true)
    }

    /**
     * System.out is restored in finally, so a failing block cannot leave later output going into
     * the buffer. Autoflush with UTF-8 keeps the Chinese log text whole for the contains checks.
     */
    private fun printed(block: () -> Unit): String {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true, "UTF-8"))
        try {
            block()
        } finally {
            System.setOut(out)
        }
        return buffer.toString("UTF-8")
    }

    @Test
    fun ethernetRejectsAnEmptyFieldAndLogsItsSettingWhenDebugIsOn() {
        // The empty gateway is refused with a toast instead of reaching the platform.
        network.setEthernetStaticIp("192.168.1.20", "255.255.255.0", "", "8.8.8.8")
        assertEquals("ip 信息错误，请检查后重新输入", ShadowToast.getTextOfLatestToast())

        val log = printed { network.setEthernetStaticIp("192.168.1.20", "255.255.255.0", "192.168.1.1", "8.8.8.8") }
        // The expected text has no space between the mode and ipAddress because the start line
        // joins its parts without separators.
        assertTrue(log, log.contains("开始设置 ip  mode: STATICipAddress: 192.168.1.20"))
        // Robolectric has no ethernet service, so the platform call ends in the catch.
        assertTrue(log, log.contains("ip 设置错误"))
        assertTrue(printed { network.setEthernetStaticDhcp() }.contains("mode: DHCP"))
        assertNull(network.getEthernetNetworkConfig())

        // Debug is switched off only at the end so the earlier captures still print. The next
        // @Before init turns it on again.
        ESSystemConstant.isDebug = false
        assertEquals("", printed { network.setEthernetStaticDhcp() })
    }

    @Test
    fun wifiOfTheConnectedNetworkGoesStaticThenBackToDhcp() {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)!!
        // Two saved networks are added so the test can show that only the one whose id is in the
        // connection info changes. The SSIDs carry the quotes WifiConfiguration stores around
        // names.
        val other = wifi.addNetwork(WifiConfiguration().apply { SSID = "\"lobby\"" })
        val id = wifi.addNetwork(WifiConfiguration().apply { SSID = "\"door\"" })
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setNetworkId(id) })
        fun saved(networkId: Int) = wifi.configuredNetworks.first { it.networkId == networkId }

        network.setWifiStaticIp("door", "192.168.1.50", "255.255.255.0", "192.168.1.1", "8.8.8.8")
        val static = saved(id).staticIpConfiguration!!
        assertEquals("STATIC", saved(id).ipAssignment.toString())
        assertEquals("192.168.1.50/24", static.ipAddress.toString())
        assertEquals("/192.168.1.1", static.gateway.toString())
        assertEquals("UNASSIGNED", saved(other).ipAssignment.toString())

        network.setWifiDhcp("door")
        assertEquals("DHCP", saved(id).ipAssignment.toString())
    }

    @Test
    fun networkHelpers() {
        assertEquals("255.255.255.0", calcMaskByPrefixLength(24))
        assertEquals("255.255.240.0", calcMaskByPrefixLength(20))
        assertEquals("0.0.0.0", calcMaskByPrefixLength(0))
        assertEquals("255.255.255.255", calcMaskByPrefixLength(32))
        assertEquals(20, calcPrefixLengthByMask("255.255.240.0"))
        assertEquals(0, calcPrefixLengthByMask("0.0.0.0"))
        assertEquals(32, calcPrefixLengthByMask("255.255.255.255"))

        assertFalse(NetworkUtil.checkNetworkParams(null))
        assertFalse(NetworkUtil.checkNetworkParams(""))
        assertFalse(NetworkUtil.checkNetworkParams("192.168.1"))
        assertTrue(NetworkUtil.checkNetworkParams("192.168.1.1"))

        // The result depends on the host's interfaces, so null is accepted as well as a
        // well-formed value. IPv4 must not be loopback, and IPv6 must have no %-zone suffix and be
        // upper case.
        val ipv4 = NetworkUtil.getIPAddress(true)
        assertTrue("$ipv4", ipv4 == null || NetworkUtil.checkNetworkParams(ipv4) && !ipv4.startsWith("127."))
        val ipv6 = NetworkUtil.getIPAddress(false)
        assertTrue("$ipv6", ipv6 == null || ipv6.contains(':') && !ipv6.contains('%') && ipv6 == ipv6.uppercase())
        assertEquals("", NetworkUtil.getTargetMacAddress("no-such-interface"))
        // The regex's empty first alternative lets an empty MAC pass; otherwise six upper-case hex
        // pairs joined by colons are required.
        assertTrue(NetworkUtil.getEthernetMac().matches(Regex("|([0-9A-F]{2}:){5}[0-9A-F]{2}")))
        // No getprop off the device.
        assertEquals("", NetworkUtil.getEthernetMask())
        assertEquals("", NetworkUtil.getEthernetGateway())
    }
}
