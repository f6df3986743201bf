/*
 * Stateless provider that returns a new AndroidGenerateByteStringId as the GetByteStringId
 * implementation on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.GetByteStringId

internal object ServiceProviderInitialize170: Function0<GetByteStringId> {
    override fun invoke(): GetByteStringId {
        return AndroidGenerateByteStringId()
    }
}
