/*
 * Uses the same kind-driven design as ComponentRules and also acts as a ListenerRegistry
 * notification. validate casts its argument and checks a sign or a range for each kind, and
 * isValid asks for a non-empty list. createComponent chooses between two registrar helpers, and
 * invoke only casts its argument. The second constructor ignores its EventData and keeps only
 * kind.
 */
package app.validation

import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import common.ListenerRegistry
import components.ColorDrawMediator
import components.InstanceFactory
import listeners.EventListener
import rules.ListRule
import rules.ValueRule

// One class backs many small rules and factories; kind selects which one an instance is.
class RangeRules(@JvmField val kind: Int) : InstanceFactory, ValueRule, ListRule, ListenerRegistry.Notification {

    @Suppress("UNUSED_PARAMETER")
    constructor(config: EventListener.EventData, kind: Int) : this(kind)

    @Suppress("CyclomaticComplexMethod", "ReturnCount")
    override fun validate(o: Any?): Boolean {
        // Kinds 6, 12 and 26, and any kind not listed, fall to the else branch and need a
        // non-negative Long. A Double there throws ClassCastException rather than returning false.
        return when (kind) {
            0 -> (o as Long >= 0)
            1 -> (o as Double >= 0.0 && o as Double <= 1.0)
            2 -> (o as Double >= 0.0 && o as Double <= 1.0)
            3 -> (o as Double >= 0.0 && o as Double <= 1.0)
            4 -> (o as Long >= 0)
            5 -> (o as Double >= 0.0 && o as Double <= 1.0)
            7 -> (o as Double > 0.0)
            8 -> (o as Long >= 0)
            9 -> (o as Long >= 0)
            10 -> (o as Long >= 0)
            11 -> (o as Double >= 0.0 && o as Double <= 1.0)
            13 -> (o as Long >= 0)
            14 -> (o as Long > 0)
            // Kind 15 accepts 0 through 360 inclusive, so 360 passes and 361 fails.
            15 -> (o as Long >= 0 && o as Long <= 360)
            16 -> (o as Double > 0.0)
            17 -> (o as Double >= 0.0)
            18 -> (o as Double >= 0.0 && o as Double <= 1.0)
            19 -> (o as Double >= 0.0 && o as Double <= 1.0)
            20 -> (o as Double >= 0.0)
            21 -> (o as Double >= 0.0 && o as Double <= 1.0)
            22 -> (o as Double >= 0.0 && o as Double <= 1.0)
            23 -> (o as Long >= 0)
            24 -> (o as Double >= 0.0 && o as Double <= 1.0)
            25 -> (o as Long >= 0)
            27 -> (o as Double > 0.0)
            28 -> (o as Long >= 0)
            else -> (o as Long >= 0)
        }
    }

    @Suppress("ReturnCount")
    override fun isValid(list: List<*>): Boolean {
        // All three branches test the same size, so every kind accepts any list of one or more
        // elements and rejects only an empty one.
        return when (kind) {
            6 -> list.size >= 1
            12 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    override fun createComponent(mediator: ColorDrawMediator): Any {
        return when (kind) {
            0 -> ExecutorsRegistrar.a.get()
            else -> FirebaseInstallationsRegistrar.a(mediator)
        }
    }

    override fun invoke(o: Any?) {
        // Both branches only cast, so an argument that is not an EventListener, including null,
        // throws ClassCastException, and nothing else happens.
        when (kind) {
            0 -> {
                o as EventListener
            }
            else -> {
                o as EventListener
            }
        }
    }
}
