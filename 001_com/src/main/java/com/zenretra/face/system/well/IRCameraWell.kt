/*
 * Wraps the IRCamera native calls for one IR camera: open with one close-and-retry, close, and
 * frame reads into a caller-supplied buffer.
 */
package com.zenretra.face.system.well

import com.garsatro.IR.IRCamera
import com.zenretra.face.basesystem.well.IIRCameraWell

object IRCameraWell : IIRCameraWell {

    override fun openCamera(width: Int, height: Int, cameraId: Int): Boolean {
        var success = IRCamera.IRCamOpen(cameraId, width, height, 0)
        // After a failed open, the camera is closed and opened once more; only a second failure
        // returns false.
        if (!success) {
            IRCamera.IRCamClose()
            success = IRCamera.IRCamOpen(cameraId, width, height, 0)
            if (!success) {
                return false
            }
        }
        return true
    }

    override fun closeCamera(): Boolean {
        return IRCamera.IRCamClose()
    }

    override fun readCameraData(data: ByteArray?, repeat: Int, width: Int, height: Int): Boolean {
        if (null == data) {
            return false
        }
        var result = IRCamera.IRCamGetFrame(data, width, height)
        if (result < 0) {
            println("well 读取摄像头数据失败")
            return false
        }

        // 多读取数次
        if (repeat > 0) {
            for (i in 0 until repeat) {
                result = IRCamera.IRCamGetFrame(data, width, height)
                if (result < 0) {
                    return false
                }
            }
        }
        return true
    }
}
