package image.loader;

import androidx.annotation.NonNull;

/**
 * Every load returns a LoadTask that the caller can cancel.
 */
public interface ImageLoader {

    /**
     * Loads an image.
     *
     * @param imageUrl Url of the image
     * @param callback to be called after finish loading the image
     * @return LoadTask object
     */
    @NonNull
    LoadTask loadImage(@NonNull String imageUrl, @NonNull SvgLoadCallback callback);

    /**
     * Loads an image; by default ignores {@code options}.
     *
     * @param imageUrl Url of the image
     * @param callback to be called after finish loading the image
     * @return LoadTask object
     */
    @NonNull
    default LoadTask loadImage(@NonNull String imageUrl, @NonNull SvgLoadCallback callback ,int options){
        // options is dropped here; implementations that honour it must override this overload.
        return loadImage(imageUrl, callback);
    }

    /**
     * Loads an image as bytes.
     *
     * @param imageUrl Url of the image
     * @param callback to be called after finish loading the image
     * @return LoadTask object
     */
    @NonNull
    LoadTask loadImageBytes(@NonNull String imageUrl, @NonNull SvgLoadCallback callback);
    
    /**
     * Loads an image as bytes; by default ignores {@code options}.
     *
     * @param imageUrl Url of the image
     * @param callback to be called after finish loading the image
     * @return LoadTask object
     */
    @NonNull
    default LoadTask loadImageBytes(@NonNull String imageUrl, @NonNull SvgLoadCallback callback ,int options){
        // options is dropped here as well; override this overload to use it.
        return loadImageBytes(imageUrl, callback);
    }

    /**
     * Check if the image library used support svg
     * @return Boolean - Result
     */
    default Boolean hasSvgSupport(){
        // Boxed return type, but this default never returns null; loaders that handle SVG override
        // it.
        return false;
    }

}
