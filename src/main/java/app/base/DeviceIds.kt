package app.base

import app.uuid.UuidManager
import com.drarania.luid.LUIDGenerator
import com.minovex.vitacolor.ColorApp

object DeviceIds {

    /**
     * Holds a value assigned elsewhere; nothing in this object fills it in.
     */
    var luid: String? = null

    /**
     * Built on first access; needs ColorApp.application and the stored uuid ready by then.
     */
    val luidGenerator by lazy {
        val builder = LUIDGenerator.Builder()
            .setContext(ColorApp.application)
            .setDebug(false)
            .setPackageName("com.vitastudio.color.paint.free.coloring.number")
            .setVersionCode(274)
            .setVersionName("1.8.13")
            .setUuid(UuidManager.Holder.INSTANCE.getUuid(ColorApp.application))
        builder.build()
    }

    /**
     * Hands [callback] the install's LUID: the one ColorApp stored if there is one, else the
     * generator's (cached or fetched), on the main thread.
     */
    fun getLuid(callback: (String?) -> Unit) {
        val current = luid
        if (!current.isNullOrEmpty()) {
            callback(current)
        } else {
            luidGenerator.generate { generated -> callback(generated) }
        }
    }
}
