/*
 * Stateless zero-argument action whose invocation only calls g1_2.R with argument 0.
 */
package app.startup.task

import androidx.datastore.preferences.protobuf.g1_2

object NoopAction : Function0<Unit> {
    override fun invoke() {
        g1_2.R(0)
    }
}
