/*
 * Implements IWatchdog with an empty body and no members of its own.
 */
package com.zenretra.face.system.watchdog

import com.zenretra.face.basesystem.watchdog.IWatchdog

class WellWatchdog : IWatchdog {
}
