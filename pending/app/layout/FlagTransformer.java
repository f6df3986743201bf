/*
 * Declares one operation that maps a BannerSize and a boolean flag to a BannerSize.
 */
package app.layout;

import org.jetbrains.annotations.NotNull;

import app.remoteconfig.BannerSize;

public interface FlagTransformer {
    @NotNull
    BannerSize transformFlag(@NotNull BannerSize bannerSize, boolean flag);
}
