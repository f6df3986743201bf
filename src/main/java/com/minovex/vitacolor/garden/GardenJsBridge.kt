/*
 * Exposes methods that page JavaScript calls on the garden WebView and runs each one on the main
 * thread through the companion's shared Handler. Each call sets one of the companion's LiveData
 * values for observers, forwards an id or guide string to FlowerEventDispatcher, starts scene
 * loading, or turns a JSON payload into an analytics event. Because the Handler and LiveData live
 * in the companion, every bridge instance feeds the same state.
 */
package com.minovex.vitacolor.garden

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import analytics.event2.AnalyticsEvent
import eventparams.EventParam
import tracking.EventTracker
import com.minovex.vitacolor.garden.entity.EventWebEntity
import com.minovex.vitacolor.garden.entity.JsWebEntity
import garden.processor.TaskRegistry
import lorlanor.FlowerEventDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@Keep
class GardenJsBridge {

    /**
     * Posts true to mGardenExitLiveData; setValue is allowed here only because the work runs on
     * the main thread.
     */
    @JavascriptInterface
    fun exit() {
        postToMainThread {
            mGardenExitLiveData.setValue(true)
        }

    }

    @JavascriptInterface
    fun onDataInit(ready: Boolean) {
        postToMainThread {
            mGardenDataInitLiveData.setValue(ready)
        }

    }


    @JavascriptInterface
    fun onSceneInitFinish() {
        postToMainThread {
            kotlin.run {

                // The dispatcher is reset on the main thread before the loader coroutine is
                // launched.
                FlowerEventDispatcher.instance.onReset()

                // Runs the follow-up work as a coroutine on the shared task dispatcher.
                val task: () -> Unit = { SceneStateLoader() }
                GlobalScope.launch(TaskRegistry.dispatcher) { runCatching(task).onFailure { it.printStackTrace() } }

            }
        }
    }


    /**
     * Forwards the id unchanged: consumeWater maps to onStart, markGuide to onError, claimWater to
     * onWarning and claimAllWater to onStop.
     */
    @JavascriptInterface
    fun consumeWater(flowedId: String) {
        postToMainThread {
            FlowerEventDispatcher.instance.onStart(flowedId)
        }
    }

    @JavascriptInterface
    fun markGuide(guide: String) {
        postToMainThread {
            FlowerEventDispatcher.instance.onError(guide)
        }
    }

    @JavascriptInterface
    fun claimWater(waterBallId: String) {
        postToMainThread {
            FlowerEventDispatcher.instance.onWarning(waterBallId)
        }
    }


    /**
     * Expects an object with a string eventName and an object eventParams, e.g.
     * {"eventName":"tap","eventParams":{"n":1}} tracks "tap" with n; malformed JSON or a missing
     * key prints the stack trace and drops the event, and an empty name drops it.
     */
    @JavascriptInterface
    fun sendEvent(json: String) {
        postToMainThread {
            val entity: EventWebEntity? = try {
                val jsonObject = JSONObject(json)
                val eventName = jsonObject.getString("eventName")
                val bundle = EventWebEntity.jsonToBundle(jsonObject.getJSONObject("eventParams"))
                if (!eventName.isNullOrEmpty()) EventWebEntity(eventName, bundle) else null
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            if (entity != null) {
                // No extra EventParam values are passed beyond the parsed bundle.
                EventTracker.track(AnalyticsEvent(entity.eventName, entity.eventParams, *arrayOf<EventParam>()))
            }
        }
    }

    @JavascriptInterface
    fun claimAllWater() {
        postToMainThread {
            FlowerEventDispatcher.instance.onStop()
        }
    }


    companion object {

        const val TAG = "GardenJsBridge"

        private val mHandler = Handler(Looper.getMainLooper())

        // JavaScript interface calls arrive on a background thread; handle them on the main thread.
        fun postToMainThread(task: () -> Unit) {
            mHandler.post {
                task()
            }
        }

        internal val mGardenSceneInitLiveData = MutableLiveData<JsWebEntity>()

        internal val mGardenDataInitLiveData = MutableLiveData<Boolean>()

        internal val mGardenExitLiveData = MutableLiveData<Boolean>()


        const val JS_OBJECT = "javascript:window.learningsh5"

    }
}
