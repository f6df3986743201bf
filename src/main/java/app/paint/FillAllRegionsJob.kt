/*
 * Fills regions one by one through the colour data, then redraws the edit and number layers once.
 * It notifies the listener for every region of every palette panel, reports progress and finally
 * calls the completion callback.
 */
package app.paint

import app.paintcolor.EditRegionView
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.entity.ViewTag

class FillAllRegionsJob(
    private val regions: ArrayList<RegionInfo>,
    private val operator: PaintOperator,
    private val onFinished: (() -> Unit)?,
    private val skipLast: Int
) {
    suspend fun fillAll() {
        // Последовательно заливаем все области, кроме последних skipLast
        run {
            val regionsList = regions
            val operatorLocal = operator
            for ((index, r) in regionsList.withIndex()) {
                // The cutoff is size - skipLast. With 10 regions and skipLast 2, indices 8 and 9
                // are skipped; skipLast 0 fills all, and skipLast at or above the size fills none.
                if (index >= regionsList.size - skipLast) continue
                // The pre-fill, fill and end steps run in this order for each region. With null
                // colorData the loop still runs but changes nothing.
                operatorLocal.colorData?.preFillRegion(r)
                operatorLocal.colorData?.fillRegion(r)
                operatorLocal.colorData?.fillRegionEnd(r)
            }
        }

        // Один раз перерисовываем слои, чтобы отобразить итоговую заливку
        operator.invalidateView(ViewTag.EDIT)
        operator.invalidateView(ViewTag.NUM)
        (operator.findView(ViewTag.EDIT) as? EditRegionView)?.reset()

        // Сообщаем слушателю о каждой области каждого цвета палитры
        operator.colorData?.colorPanel?.forEach { panel ->
            panel.regions.keys.forEach { k ->
                val r = panel.regions[k] ?: return@forEach
                // Null entries skip only their own key, and each report is followed by
                // onRegionFillEnd.
                operator.listener?.onColorFilled(
                    r.n,
                    panel.getFilledCount(),
                    panel.getRegionsCount(),
                    0,
                    operator.point,
                )
                operator.listener?.onRegionFillEnd()
            }
        }
        // Передаём итоговый прогресс, либо 0, если данных нет
        operator.listener?.onProgressChanged(operator.colorData?.getProgressAndFillingEnd() ?: 0f)

        onFinished?.invoke()
    }
}
