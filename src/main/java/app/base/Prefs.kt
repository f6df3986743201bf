/*
 * A thin key-value store over the default MMKV instance. The object's initializer sets up MMKV
 * with the application context, so ColorApp.application must be set before the first call to any
 * method.
 */
package app.base

import com.minovex.vitacolor.ColorApp
import com.tencent.mmkv.MMKV

object Prefs {
    val prefs: MMKV

    init {
        MMKV.initialize(ColorApp.application)
        prefs = MMKV.defaultMMKV()
    }

    fun getBoolean(key:String?,defaultValue:Boolean ):Boolean{
        return prefs.getBoolean(key,defaultValue)
    }

    @JvmStatic
    fun getInt(key:String?,defaultValue:Int):Int{
        return prefs.getInt(key,defaultValue)
    }

    fun getLong(key:String?,defaultValue: Long):Long{
        return prefs.getLong(key,defaultValue)
    }

    /**
     * A missing key yields null.
     */
    fun getString(key:String?):String?{
        return prefs.getString(key,null)
    }

    fun putBoolean(key: String?,value:Boolean){
        prefs.putBoolean(key,value)
    }

    @JvmStatic
    fun putInt(key: String?,value:Int){
        prefs.putInt(key,value)
    }

    fun putLong(key: String?,value: Long){
        prefs.putLong(key,value)
    }

    fun putString(key: String?,value:String?){
        prefs.putString(key,value)
    }
}
