/*
 * Runs the block through cc_2.c for kind 0, c0_2.c for kind 1, otherwise directly.
 */
package app.dispatch3

import com.chartboost.sdk.impl.cc_2
import com.inmobi.media.c0_2

class DeferredTask(val kind: Int, val block: () -> Unit) : Runnable {
	override fun run() {
		when (kind) {
			0 -> cc_2.c(block)
			1 -> c0_2.c(block)
			2 -> block()
			else -> block()
		}
	}
}
