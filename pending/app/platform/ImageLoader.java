/*
 * Loads bitmaps by URL in three tiers: an in-memory LRU cache of weak references, then a file in
 * the app cache directory, then a network download. The cache key and file name are both derived
 * from the URL, so a download saved by decodeAndStore is found on disk by later calls and is
 * registered in memory under the same key. Failures are returned as LoadResult error codes rather
 * than thrown. getAppIcon turns the app's launcher icon into a Bitmap.
 */
package app.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.moloco.sdk.internal.publisher.nativead.i_2;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

import cache.LruCache;

import loading.LoadResult;

public final class ImageLoader {

    /**
     * The capacity is 2 * 1024 * 1024 = 2,097,152 in whatever unit this LruCache counts. Entries
     * are weak, so the collector can clear a cached bitmap even while its key is still present.
     */
    public static final LruCache<String, WeakReference<Bitmap>> bitmapCache = new LruCache<>(2 * 1024 * 1024);

    @NonNull
    public static LoadResult loadBitmap(Context context, String url) {
        String name;
        // An empty or null URL stops here with code "0_3" before any cache or file lookup.
        if (TextUtils.isEmpty(url)) {
            name = "empty url";
            return new LoadResult("0_3", name);
        } else {
            name = i_2.l(url);
        }
        WeakReference<Bitmap> ref = bitmapCache.get(name);
        // A present key is not enough, because the weak reference may already be cleared.
        if (ref != null && ref.get() != null) {
            Bitmap cached = ref.get();
            // A recycled bitmap can no longer be drawn, so it is skipped and the disk copy is
            // tried instead.
            if (!cached.isRecycled()) {
                return new LoadResult(cached);
            }
        }
        File cacheDir = context.getCacheDir();
        File imgFile = new File(cacheDir, name);
        // If the file exists but fails to decode, bm is null and control falls through to a fresh
        // download, which overwrites the file.
        if (imgFile.exists()) {

            try (FileInputStream fis = new FileInputStream(imgFile)) {
                Bitmap bm = BitmapFactory.decodeStream(fis);
                fis.close();
                if (bm != null) {
                    bitmapCache.put(name, new WeakReference<>(bm));
                    return new LoadResult(bm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both timeouts are 15000 ms, so a stalled server fails with code "0_1" in roughly 15 s
        // per phase. A malformed URL also ends here as "0_1".
        try {
            URL imgurl = new URL(url);
            URLConnection urlConnection = imgurl.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.connect();
            return decodeAndStore(imgFile, urlConnection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return new LoadResult("0_1", e.toString());
        }
    }

    /**
     * Returns the drawable's own bitmap when it has one; otherwise it draws the icon onto a new
     * ARGB_8888 bitmap. Any Throwable yields null.
     */
    public static Bitmap getAppIcon(Context context) {
        try {
            Drawable drawable = context.getPackageManager().getApplicationIcon(context.getPackageName());
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }
            // Drawables with no intrinsic size report non-positive values (for example -1), so
            // each dimension falls back to 1 to keep createBitmap from rejecting a zero or
            // negative size.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Throwable th2) {
            th2.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks, saves the bytes to file, and then
     * decodes them. The file is written before decoding, so a bad image is deleted again
     * afterward; otherwise it would be reused by the disk tier on later calls.
     */
    public static LoadResult decodeAndStore(File file, InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (; ; ) {
                int len = inputStream.read(buffer);
                if (len == -1)
                    break;
                byteArrayOutputStream.write(buffer, 0, len);
            }
            byteArrayOutputStream.flush();
            inputStream.close();
            byte[] bytes = byteArrayOutputStream.toByteArray();

            FileOutputStream saveImgOut = new FileOutputStream(file);
            try {
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(saveImgOut);
                bufferedOutputStream.write(bytes);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
            } finally {
                saveImgOut.close();
            }

            // size() equals bytes.length here, so the whole buffer is decoded.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, byteArrayOutputStream.size());
            if (bitmap == null) {
                // Removing an undecodable file keeps the disk tier from repeatedly serving it.
                file.delete();
                return new LoadResult("0_2", "decode failed");
            }

            // file.getName() matches the key loadBitmap used, since the file was created as new
            // File(cacheDir, name).
            bitmapCache.put(file.getName(), new WeakReference<>(bitmap));
            byteArrayOutputStream.close();
            return new LoadResult(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return new LoadResult("0_2", e.toString());
        } finally {
            // The stream may already be closed above; closing it again here covers early failures,
            // and any error is ignored.
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }
}
