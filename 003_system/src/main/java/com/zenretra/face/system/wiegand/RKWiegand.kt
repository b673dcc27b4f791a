/*
 * Adapts the ESSystem Wiegand device to IWiegand by translating between bit lengths 26, 32, 34 and
 * 37 and the IWiegand type constants in both directions. For reading, the caller's callback is
 * wrapped in a V2 callback that converts the length of each frame. For writing, the type is
 * converted back to a length.
 */
package com.zenretra.face.system.wiegand

import com.q_zheng.QZWiegand.QZWiegandCallBackV2
import com.zenretra.face.basesystem.wiegand.IWiegand
import com.zenretra.face.basesystem.wiegand.IWiegandCallback
import com.zenretra.face.system.ESSystem

class RKWiegand : IWiegand {
    override fun startRead(wiegandCallback: IWiegandCallback): Boolean {
        ESSystem.instance().qZWiegand.startReadingV2(object : QZWiegandCallBackV2 {
            override fun onNewDataV2(bytes: ByteArray?, length: Int) {
                wiegandCallback.onData(bytes, getWiegandTypeByLength(length))
            }
        })
        // Always reports success, since registering the callback returns nothing to check.
        return true
    }

    override fun relase() {
        ESSystem.instance().qZWiegand.realese()
    }

    override fun writeByteArray(byteArray: ByteArray, wiegandType: Int): Boolean {
        return ESSystem.instance().qZWiegand.writeV2(byteArray, getLengthByWiegandType(wiegandType))
    }

    override fun writeString(content: String, wiegandType: Int): Boolean {
        // Kotlin's toByteArray() encodes the string as UTF-8 before it is written.
        return ESSystem.instance().qZWiegand.writeV2(content.toByteArray(), getLengthByWiegandType(wiegandType))
    }


    // Length is truncated to a byte before matching
    private fun getWiegandTypeByLength(length: Int): Int {
        // For example, a length of 282 becomes byte 26 and maps to WIEGAND_TYPE_26, while
        // unmatched lengths give -1.
        return when (length.toByte().toInt()) {
            26 -> IWiegand.WIEGAND_TYPE_26
            32 -> IWiegand.WIEGAND_TYPE_32
            34 -> IWiegand.WIEGAND_TYPE_34
            37 -> IWiegand.WIEGAND_TYPE_37
            else -> -1
        }
    }

    /**
     * An unknown type yields -1, which is passed straight to writeV2.
     */
    private fun getLengthByWiegandType(wiegandType: Int): Int {
        return when (wiegandType) {
            IWiegand.WIEGAND_TYPE_26 -> 26
            IWiegand.WIEGAND_TYPE_32 -> 32
            IWiegand.WIEGAND_TYPE_34 -> 34
            IWiegand.WIEGAND_TYPE_37 -> 37
            else -> -1
        }
    }
}
