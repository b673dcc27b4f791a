/*
 * Forwards each watchdog call (feed, enable, disable) straight to the ESSystem singleton's
 * qZhengIFManager and keeps no state of its own.
 */
package com.zenretra.face.system.watchdog

import com.zenretra.face.basesystem.watchdog.IWatchdog
import com.zenretra.face.system.ESSystem

class RKWatchdog : IWatchdog {
    override fun feedWatchdogRK() {
        ESSystem.instance().qZhengIFManager.feedWatchdog()
    }

    override fun enableWatchdogRK() {
        ESSystem.instance().qZhengIFManager.enableWatchdog()
    }

    override fun disableWatchdogRK() {
        ESSystem.instance().qZhengIFManager.disableWatchdog()
    }


}
