/*
 * Loads the native wiegand library on first use, then exposes its two send calls.
 */
package com.zenretra.face.system.wiegand

object wiegand {

    init {
        System.loadLibrary("wiegand")
    }

    /*
     * 韦根发送
     */

    external fun write26(value: String?): Boolean

    external fun write34(value: String?): Boolean

}
