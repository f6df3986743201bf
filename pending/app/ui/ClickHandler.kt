/*
 * Handles clicks for two cases picked by kind. Kind 0 replaces the player's track selection with
 * the clicked track, tells the owner and dismisses its dialog. Every other kind forwards the click
 * to an ActionDispatcher with the "click" label.
 */
package app.ui

import actions.ActionDispatcher
import android.view.View
import com.google.android.exoplayer2.w_2
import interaction.InteractionContext
import xb.p_2

class ClickHandler(
    val owner: Any,
    val context: Any,
    val target: Any,
    val data: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val trackFormat = data as com.google.android.exoplayer2.ui.d_2.j

                val parameters = context as w_2
                val group = target as p_2


                // Starts from a builder copy of the current parameters, so the other settings
                // carry over into the new selection.
                val updatedParameters = parameters.trackSelectionParameters.a()
                    .f(ic.j(group, com.google.common.collect.w_2.t(trackFormat.b)))
                    .g(trackFormat.a.c.d)
                    .a()
                parameters.d(updatedParameters)

                // This bare cast smart-casts owner, so the next two lines can use k_2 members.
                this.owner as com.google.android.exoplayer2.ui.d_2.k_2
                this.owner.onTrackSelection(trackFormat.c)
                this.owner.`this$0`.m.dismiss()
            }

            else -> {
                // The list's element type is not checked at runtime, so a wrong list surfaces only
                // later, inside dispatch.
                @Suppress("UNCHECKED_CAST")
                (owner as ActionDispatcher).dispatch(
                    context as InteractionContext,
                    target as View,
                    data as List<Nothing>,
                    "click"
                )
            }
        }
    }
}
