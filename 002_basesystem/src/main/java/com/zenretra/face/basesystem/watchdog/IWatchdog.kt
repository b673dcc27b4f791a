/*
 * Declares watchdog feed, enable and disable calls whose default bodies do nothing.
 */
package com.zenretra.face.basesystem.watchdog

interface IWatchdog {
    /**
     * 喂狗
     */
    fun feedWatchdogRK() {

    }

    /**
     * 开启看门狗广播
     */
    fun enableWatchdogRK() {

    }

    /**
     * 关闭看门狗广播
     */
    fun disableWatchdogRK() {

    }
}
