package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

/**
 * Creates a [ComposeView] with the given [context] and [content] composable.
 *
 * @param context The Android context to be used for creating the view.
 * @param content A composable function that takes a [Modifier] and emits the UI content of the view.
 */
internal fun createComposeView(context: Context, content: @Composable ((modifier: Modifier) -> Unit)): ComposeView {
    // Return compose view that render the "content" function in MaterialTheme.
    return ComposeView(context).apply {
        // setContent only stores the composition; the content is composed once the view is
        // attached to a window.
        setContent {
            MaterialTheme {
                // The template always gets a fill-max-size modifier, so it takes the whole area
                // given to the ComposeView.
                content(Modifier.fillMaxSize())
            }
        }
    }
}
