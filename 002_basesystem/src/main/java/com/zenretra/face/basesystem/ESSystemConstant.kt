/*
 * The flag lives in the companion, so there is one global mutable value, and logging stays on
 * until it is set false.
 */
package com.zenretra.face.basesystem

class ESSystemConstant{

    companion object{
        //调试开关，控制esPrintln是否输出
        var isDebug = true
    }

}
