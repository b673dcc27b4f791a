/*
 * Mutable holder of one interface's address settings, with every field a non-null String.
 */
package com.zenretra.face.basesystem.network

class NetworkConfig(var ip:String,var gateway:String, var mask:String,var mac:String,var dns1:String,var dns2:String,var ipAssignment:String)
