/*
 * Passed to IWiegand.startRead to receive read bytes, possibly null, with their Wiegand type.
 */
package com.zenretra.face.basesystem.wiegand

interface IWiegandCallback {
    /**
     * 读取到数据
     */
    fun onData(data: ByteArray?, wiegandType: Int)
}
