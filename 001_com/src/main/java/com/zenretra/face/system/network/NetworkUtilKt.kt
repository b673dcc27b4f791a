/*
 * Converts between an IPv4 prefix length and its dotted mask. One direction shifts an all-ones int
 * left; the other counts the set bits in each dotted part.
 */
@file:JvmName("NetworkUtilKt")

package com.zenretra.face.system.network

//将前缀长度转换为子网掩码字符串
fun calcMaskByPrefixLength(length: Int): String {
    // Needed because on the JVM an Int shift by 32 acts as a shift by 0, which would give
    // 255.255.255.255.
    if (length == 0) return "0.0.0.0"
    //先构造二进制的子网掩码,-1的二进制表示为32位全1,(-1 shl (32 - length))表示子网掩码二进制前段为1,后段共(32-length)个0
    val binaryMask = -1 shl 32 - length
    //分十进制的四段来表示 IP 地址
    val ipParts = IntArray(4)
    //进行按位与运算,(前置0 + 255) & 子网掩码即可获取每8位换算成十进制的值
    val selector = 0b11111111
    for (i in ipParts.indices) {
        // For length 24 the mask is 0xFFFFFF00; byte i counted from the right fills ipParts from
        // the end, giving 255.255.255.0.
        ipParts[ipParts.size - 1 - i] = binaryMask shr (i * 8) and selector
    }
    var result = ""
    result += ipParts[0]
    for (i in 1 until ipParts.size) result += ".${ipParts[i]}"
    return result
}

//将子网掩码转换为前缀长度
fun calcPrefixLengthByMask(netMask: String): Int {
    fun toBin(t: Int): StringBuffer {
        var x = t
        val result = StringBuffer()
        result.append(x % 2)
        x /= 2
        while (x > 0) {
            result.append(x % 2)
            x /= 2
        }
        return result
    }

    var prefixLength = 0
    netMask.split("\\.".toRegex()).forEach {
        var i = 0
        var count = 0
        // Every 1 bit in the part is counted, and a part that is not a number throws
        // NumberFormatException.
        val sbf = toBin(it.toInt())
        val str = sbf.reverse().toString()
        while (i < str.length) {
            i = str.indexOf('1', i)
            if (i == -1) break
            count++
            i++
        }
        prefixLength += count
    }
    println(prefixLength)
    return prefixLength
}
