/*
 * Sends Wiegand 26 or 34 output as strings through the native wiegand object; reading, byte-array
 * writes and release do nothing.
 */
package com.zenretra.face.system.wiegand

import com.zenretra.face.basesystem.wiegand.IWiegand
import com.zenretra.face.basesystem.wiegand.IWiegandCallback

class WellWiegand : IWiegand {

    /**
     * Returns true without storing or using the callback.
     */
    override fun startRead(wiegandCallback: IWiegandCallback): Boolean {
        return true
    }

    override fun writeByteArray(byteArray: ByteArray, wiegandType: Int): Boolean {
        println("未实现的方法，请使用 writeString")
        return false
    }

    override fun writeString(content: String, wiegandType: Int): Boolean {
        // Any type other than the 26 and 34 constants returns false without a native call.
        return when (wiegandType) {
            IWiegand.WIEGAND_TYPE_26 -> {
                wiegand.write26(content)
            }
            IWiegand.WIEGAND_TYPE_34 -> {
                wiegand.write34(content)
            }
            else -> false
        }
    }

    override fun relase() {
    }
}
