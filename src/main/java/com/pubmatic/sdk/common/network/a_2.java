/*
 * Static wrappers that each make one Android platform call. One sets the MediaParser
 * caption-format parameter to the given list, and the other sets insets for a type mask on a
 * WindowInsets.Builder.
 */
package com.pubmatic.sdk.common.network;

import android.graphics.Insets;
import android.media.MediaParser;
import android.view.WindowInsets;

import java.util.ArrayList;

public final class a_2
{
    public static void e(MediaParser parser, ArrayList arrayList) {
        parser.setParameter(
                "android.media.mediaParser.exposeCaptionFormats", arrayList);
    }

    public static void g(WindowInsets.Builder builder, int systemInsets, Insets insets) {
        builder.setInsets(systemInsets, insets);
    }
}
