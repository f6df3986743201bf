/*
 * Declares one operation that produces a BannerSize from a given BannerSize and a RegionListener,
 * both non-null.
 */
package app.layout;

import org.jetbrains.annotations.NotNull;

import app.remoteconfig.BannerSize;
import app.remoteconfig.RegionListener;

public interface Transformer {
    @NotNull
    BannerSize transform(@NotNull BannerSize bannerSize, @NotNull RegionListener regionListener);
}
