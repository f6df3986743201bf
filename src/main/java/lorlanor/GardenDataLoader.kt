/*
 * Handles the garden page data once it has been fetched. A null entity is ignored, and a failed or
 * empty result shows the load error. Otherwise it logs a garden screen event when water data
 * exists, records timing on the fragment, and passes the JSON to the page's init function. The
 * logged flower id and level are fixed at void and 0.
 */
package lorlanor

import analytics.event2.AppFlowEvent
import app.base.Prefs
import com.minovex.vitacolor.garden.GardenFragment
import com.minovex.vitacolor.garden.entity.FlowersLocalEntity
import com.minovex.vitacolor.garden.entity.JsWebEntity
import tracking.EventTracker

class GardenDataLoader(private val fragment: GardenFragment) : (JsWebEntity?) -> Unit {
    override fun invoke(entity: JsWebEntity?) {
        // A null entity returns quietly and shows no error, unlike a failed one.
        entity ?: return
        if (!entity.success || entity.jsonData.isNullOrEmpty()) {
            fragment.binding?.flStatus?.showLoadError()
            return
        }
        // Without gardenWebEntity no event is logged, but the page is still initialized.
        entity.gardenWebEntity?.let { gardenWebEntity ->
            val flower = FlowersLocalEntity("void", 0)
            try {
                Prefs.getInt("complete_pic_count", 0)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val event = AppFlowEvent(9)
            event.params.putString("scr_name", "vitagarden_scr")
            event.params.putString("source", fragment.mFromPageSource)
            event.params.putString("id", "void")
            event.params.putInt("vita_num", gardenWebEntity.waterData.currentVita)
            event.params.putInt("vita_energy_count", gardenWebEntity.waterData.getVitaEnergyCount())
            event.params.putInt("waterdrop_num", gardenWebEntity.waterData.kettleCurrentWater)
            event.params.putString("current_flower_id", flower.id)
            event.params.putInt("vita_flower_level", flower.currentLevel)
            EventTracker.log(event)
        }
        // GardenResumeHandler reads exitTime later to compute init_cost, and loadEndTime is the
        // time elapsed since startTimeMillis.
        fragment.exitTime = System.currentTimeMillis()
        fragment.loadEndTime = System.currentTimeMillis() - fragment.startTimeMillis
        fragment.binding?.gardenWeb?.let { gardenWeb ->
            val json = entity.jsonData!!
            // Escaped so the data stays inside the single-quoted JS string literal
            val escapedJson = json.replace("\\", "\\\\").replace("'", "\\'")
            // The null callback discards the script's return value.
            gardenWeb.webView?.evaluateJavascript("javascript:window.learningsh5.init('$escapedJson')", null)
        }
    }
}
