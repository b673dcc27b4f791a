/*
 * Logging extension callable on any object that prints only while ESSystemConstant.isDebug is
 * true.
 */
@file:JvmName("ESExtKt")

package com.zenretra.face.basesystem

fun Any.esPrintln(log:String){
    if(ESSystemConstant.isDebug){
        println(log)
    }
}
