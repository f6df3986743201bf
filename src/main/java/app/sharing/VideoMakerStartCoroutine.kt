/*
 * Builds a VideoExporter for the image on the first call and starts an export coroutine on
 * GlobalScope. The exporter uses a 512 by 512 brush size and an ending bitmap decoded from a raw
 * resource. Exporter events pass through a ProgressListener into VideoExport's listener.
 */
package app.sharing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import anim.state.ParamsData
import app.model.ColorSize
import app.util2.StorageUtils
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import media.player.ExportCoroutine
import media.player.ProgressListener
import media.player.VideoExporter
import garrarex.GarraRex

fun VideoExport.startVideoMaker(
	pathList: ArrayList<Int>,
	speed: Long,
	outputPath: String
) {
	// The exporter is built once and reused, so pathList and the storage directory only take
	// effect on the first call.
	if (exporter == null) {
		// 设置参数信息
		val config = GarraRex()
		// 笔刷配置信息
		val pictureSize: Int = 512
		config.brushConfig = ColorSize(pictureSize, pictureSize)
		// 结尾背景视频
		val options = BitmapFactory.Options().apply {
			inPreferredConfig = Bitmap.Config.ARGB_8888
			// Turning off scaling keeps the bitmap at the resource's pixel size, whatever the
			// screen density.
			inScaled = false
		}
		config.bitmap = BitmapFactory.decodeResource(
			ColorApp.application.resources,
			R.raw.video_ending,
			options
		)

		// 设置数据源
		val paramsData = ParamsData(
			imageId,
			StorageUtils.getStorageDir("VitaColor${File.separator}$imageId", false),
			pathList,
			null
		)

		exporter = VideoExporter(paramsData, config)
	}

	exporter?.let {
		val callback = object : ProgressListener {
			override fun onStart() {
				listener?.onStart()
			}

			override fun onProgress(cur: Int, max: Int) {
				listener?.onProgress(cur, max)
			}

			override fun onComplete() {
				// When the exporter is null at completion time, the listener gets success.
				listener?.onFinish(exporter?.isSuccess ?: true)
			}

			override fun onFailure(errorCode: Int, msg: String) {
				listener?.onFailure()
			}
		}

		// 输出路径为空时回调失败
		if (TextUtils.isEmpty(outputPath)) {
			// Failure is reported before start(), so no job is launched. A newly created exporter
			// stays assigned.
			callback.onFailure(201, "outPath is empty")
			return
		}

		// 启动
		it.start()

		// 导出
		it.progress = 0
		// Progress and success are reset before each launch, so a second export begins at 0 and
		// not successful.
		it.isSuccess = false
		// The launched job is kept on the exporter.
		it.job = GlobalScope.launch(block = ExportCoroutine(it, outputPath, callback))
	}
}
