package com.zenretra.face.basesystem.wiegand

/**
 * wiegandType parameters are plain Ints, so nothing limits callers to the companion constants
 * below.
 */
interface IWiegand {

    /**
     * 韦根类型
     */
    companion object {
        const val WIEGAND_TYPE_26 = 26
        const val WIEGAND_TYPE_34 = 34
        const val WIEGAND_TYPE_37 = 37
        const val WIEGAND_TYPE_32 = 32
    }

    /**
     * 开始韦根读卡
     */
    fun startRead(wiegandCallback: IWiegandCallback): Boolean

    /**
     * 释放资源
     */
    fun relase()

    /**
     * 写数据
     *
     * @param byteArray 数据内容
     * @param wiegandType 数据类型
     * @return 操作结果
     */
    fun writeByteArray(byteArray: ByteArray, wiegandType: Int): Boolean

    /**
     * 字符转ByteArray写入
     *
     * @param content 数据内容
     * @param wiegandType 数据类型
     * @return 操作结果
     */
    fun writeString(content: String, wiegandType: Int): Boolean
}
