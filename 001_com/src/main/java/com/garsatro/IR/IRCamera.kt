/*
 * Binds a native IR camera library, loaded when the object is first used, exposing open,
 * frame-read and close calls.
 */
package com.garsatro.IR

object IRCamera{

    init {
        System.loadLibrary("IRCam")
    }

    external fun IRCamOpen(cameraId: Int, width: Int, height: Int, direction: Int): Boolean
    external fun IRCamGetFrame(frameByteArray: ByteArray, width: Int, height: Int): Int
    external fun IRCamClose(): Boolean
}
