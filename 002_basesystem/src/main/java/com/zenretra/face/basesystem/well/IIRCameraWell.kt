package com.zenretra.face.basesystem.well

/**
 * None of these members has a default body, so every implementation must provide all three.
 */
interface IIRCameraWell {
    /**
     * 打开红外相机(底层硬件实现)
     *
     * @param width        宽
     * @param height       高
     * @param cameraId     默认 1 ,（ USB相机 ： 12；3288外接：1、2、3， 前后置：AF BF 左右相机 ； ）
     * @return 操作结果
     *
     */
    fun openCamera(width: Int, height: Int, cameraId :Int = 1) :Boolean


    /**
     *  关闭红外相机
     */
    fun closeCamera() :Boolean

    /**
     * 读取当前设备端采集到的数据
     *
     * @param data ：读取数据
     * @param repeat：0: 第一次还没有采集到
     *                1： 表示上次的数据和这次的数据是一样的
     * @param width  宽
     * @param height 高
     * @return 操作结果
     */
    fun readCameraData(data: ByteArray?, repeat: Int = 0, width: Int, height: Int) :Boolean
}
