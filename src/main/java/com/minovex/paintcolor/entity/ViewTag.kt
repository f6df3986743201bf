/*
 * Six fixed tags, kept by @Keep through code shrinking.
 */
package com.minovex.paintcolor.entity

import androidx.annotation.Keep

@Keep
enum class ViewTag{
    NUM,LINE,EDIT,HINT,ANIMATION,BACKGROUND
}
