/*
 * Inherits the IGPIOWell and IGPIORK methods with their empty default bodies, so implementers must
 * supply only the setters and indexed pin access declared here.
 */
package com.zenretra.face.basesystem.gpio

interface IGPIO : IGPIOWell,IGPIORK{


    /**
     * 设置通行状态
     */
    fun setPassStatus(isPass:Boolean)

    fun setNormalStatus()

    fun setWhiteLEDStatus(isOpen:Boolean)

    fun setRedLEDStatus(isOpen:Boolean)

    fun setGreenLEDStatus(isOpen:Boolean)

    fun setRelayStatus(isOpen:Boolean)

    fun setValue(index:Int,value:Int)

    fun getValue(index:Int):Int

}
