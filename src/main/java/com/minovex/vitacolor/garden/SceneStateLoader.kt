/*
 * Builds the garden scene payload and posts it to mGardenSceneInitLiveData. Because postValue is
 * used, it can run off the main thread. GardenProcessor.webEntity() is serialized with Gson and
 * then JSON-escaped. The escaped text is posted together with the original object as a success
 * entity. Any exception, or an empty escaped string, posts the shared failure entity instead.
 */
package com.minovex.vitacolor.garden

import app.util2.JsonUtils
import com.minovex.vitacolor.garden.entity.GardenWebEntity
import com.minovex.vitacolor.garden.entity.JsWebEntity
import garden.processor.GardenProcessor
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.text.StringEscapeUtils
import org.apache.commons.text.translate.CharSequenceTranslator

object SceneStateLoader : Function0<Unit> {

    override fun invoke() {
        // Failure result: a false flag with no data, posted on every error path.
        val entity = JsWebEntity(false, null, null)

        try {
            val data: GardenWebEntity = GardenProcessor.webEntity()
            val sceneData: String = JsonUtils.gson.value.toJson(data)
            // Escape the serialized scene data before handing it on
            val escaper: CharSequenceTranslator = StringEscapeUtils.ESCAPE_JSON
            val escapedData: String = try {
                // The capacity of twice the length is only a starting size. Escaping can grow the
                // text, since each quote becomes two characters.
                val writer = StringWriter(sceneData.length * 2)
                escaper.translate(sceneData, writer)
                writer.toString()
            } catch (e: IOException) {
                // The wrapped exception is caught by the outer catch, so it still ends in the
                // failure entity.
                throw RuntimeException(e)
            }
            if (escapedData.isEmpty()) {
                GardenJsBridge.mGardenSceneInitLiveData.postValue(entity)
            } else {
                GardenJsBridge.mGardenSceneInitLiveData.postValue(JsWebEntity(true, escapedData, data))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            GardenJsBridge.mGardenSceneInitLiveData.postValue(entity)
        }
    }
}
