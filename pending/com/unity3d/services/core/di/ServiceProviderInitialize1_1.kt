/*
 * Supplies the application Context from ClientProperties as a no-argument factory, reading it
 * afresh on each invoke.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.core.properties.ClientProperties

internal object ServiceProviderInitialize1_1: Function0<Context?> {
    public override fun invoke(): Context? = ClientProperties.getApplicationContext()
}
