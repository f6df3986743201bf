/*
 * Holds the result of one image load: a bitmap, optional raw bytes, an optional Uri and an int
 * type. equals and hashCode compare only the bitmap, type and uri and leave out bytes. Two results
 * that differ only in their bytes are therefore equal.
 */
package image.loader;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


@SuppressWarnings("unused")
public final class ImageResult {
    /**
     * Bitmap image. Never null.
     */
    @NonNull
    public final Bitmap bitmap;
    /**
     * Uri image if the image can be put using Uri
     */
    @Nullable
    public final Uri uri;
    /**
     * Bytes image
     */
    @Nullable
    public final byte[] bytes;

    @NonNull
    public final int type;

    public ImageResult(@NonNull Bitmap bitmap, @Nullable byte[] bytes, @Nullable Uri uri,
                       @NonNull int type) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.bytes = bytes;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ImageResult that = (ImageResult) o;
        // A null uri matches only another null uri.
        return bitmap.equals(that.bitmap) && type == that.type
                && (uri != null ? uri.equals(that.uri) : that.uri == null);
    }

    @Override
    public final int hashCode() {
        int result = bitmap.hashCode();
        // Hashes the same three fields that equals compares, so equal results get equal hash
        // codes.
        result = 31 * result + Integer.hashCode(type);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }

}
