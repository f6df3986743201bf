/*
 * Base callback for image loads. onSvgLoaded and onLoadStarted do nothing by default, while
 * onImageLoaded throws NullPointerException unless a subclass overrides it.
 */
package image.loader;

import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

public class SvgLoadCallback {

    public void onImageLoaded(@NonNull ImageResult imageResult) {
        throw null;
    }

    public void onSvgLoaded(@NonNull PictureDrawable svg) {
    }

    public void onLoadStarted() {
    }

}
