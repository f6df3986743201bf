/*
 * Lets a parent lookup be passed wherever a (ViewParent) -> ViewParent? function is expected.
 */
package view.predraw

import android.view.ViewParent

/**
 * Function form of [ViewParent.getParent].
 */
object ViewParentGetParent : (ViewParent) -> ViewParent? {
    override fun invoke(viewParent: ViewParent): ViewParent? = viewParent.parent
}
