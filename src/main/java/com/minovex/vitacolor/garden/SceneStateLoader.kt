package com.minovex.vitacolor.garden

import app.util2.JsonUtils
import com.minovex.vitacolor.garden.entity.JsWebEntity
import java.io.IOException
import java.io.StringWriter

/**
 * Every call posts exactly one entity. An empty or failed result sends the unsuccessful entity
 * instead of nothing.
 */
object SceneStateLoader : Function0<Unit> {

    override fun invoke() {
        val entity = JsWebEntity(false, null, null)

        try {
            val data: Any? = null
            val sceneData: String = JsonUtils.gson.value.toJson(data)
            // Escape the serialized scene data before handing it on
            val escaper: jx.b_2 = ix.a_2.a
            val escapedData: String = try {
                // Twice the input length leaves room for escape sequences, and the writer still
                // grows past that if needed.
                val writer = StringWriter(sceneData.length * 2)
                escaper.b(sceneData, writer)
                writer.toString()
            } catch (e: IOException) {
                // Rethrown unchecked so the outer catch posts the failure entity.
                throw RuntimeException(e)
            }
            if (escapedData.isEmpty()) {
                GardenJsBridge.mGardenSceneInitLiveData.k(entity)
            } else {
                GardenJsBridge.mGardenSceneInitLiveData.k(JsWebEntity(true, escapedData, null))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            GardenJsBridge.mGardenSceneInitLiveData.k(entity)
        }
    }
}
