/*
 * Implements a value rule, a list rule and a factory in one class, and the constructor's kind
 * picks the branch each method takes. validate casts its argument to Long or Double and checks a
 * sign or a range. isValid checks a minimum list size. createComponent returns an object from one
 * of the registrar helpers. No state besides kind is kept, so the methods can be called in any
 * order.
 */
package app.validation

import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import components.ColorDrawMediator
import components.InstanceFactory
import rules.ListRule
import rules.ValueRule

// One class backs many small rules and factories; kind selects which one an instance is.
class ComponentRules(@JvmField val kind: Int) : InstanceFactory, ValueRule, ListRule {

    @Suppress("CyclomaticComplexMethod", "ReturnCount")
    override fun validate(o: Any?): Boolean {
        // A value of the wrong boxed type throws ClassCastException instead of returning false, so
        // kind 3 given 5L fails this way; null fails for every kind.
        return when (kind) {
            0 -> (o as Long >= 0)
            2 -> (o as Long >= 0)
            3 -> (o as Double > 0.0)
            4 -> (o as Double >= 0.0 && o as Double <= 1.0)
            5 -> (o as Double > 0.0)
            6 -> (o as Double >= 0.0 && o as Double <= 1.0)
            7 -> (o as Long > 0)
            8 -> (o as Long >= 0)
            9 -> (o as Double >= 0.0 && o as Double <= 1.0)
            10 -> (o as Long >= 0)
            11 -> (o as Long > 0)
            // Both ends are inclusive, so 360 passes and 361 fails.
            12 -> (o as Long >= 0 && o as Long <= 360)
            13 -> (o as Double > 0.0)
            14 -> (o as Double >= 0.0 && o as Double <= 1.0)
            15 -> (o as Double >= 0.0)
            16 -> (o as Double >= 0.0)
            17 -> (o as Double >= 0.0 && o as Double <= 1.0)
            18 -> (o as Double >= 0.0)
            19 -> (o as Double >= 0.0)
            20 -> (o as Long >= 0)
            21 -> (o as Double >= 0.0 && o as Double <= 1.0)
            22 -> (o as Long >= 0)
            25 -> (o as Double >= 0.0 && o as Double <= 1.0)
            26 -> (o as Long >= 0)
            27 -> (o as Double >= 0.0 && o as Double <= 1.0)
            28 -> (o as Long >= 0)
            else -> (o as Long >= 0)
        }
    }

    @Suppress("ReturnCount")
    override fun isValid(list: List<*>): Boolean {
        // Kinds 1 and 23 need one element and every other kind needs two, so a one-item list
        // passes for kind 1 but fails for kind 0.
        return when (kind) {
            1 -> list.size >= 1
            23 -> list.size >= 1
            else -> list.size >= 2
        }
    }

    override fun createComponent(mediator: ColorDrawMediator): Any {
        return when (kind) {
            0 -> ExecutorsRegistrar.c.get()
            1 -> TransportRegistrar.a(mediator)
            else -> FirebaseMessagingRegistrar.a(mediator)
        }
    }
}
