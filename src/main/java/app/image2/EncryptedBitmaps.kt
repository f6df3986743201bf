/*
 * Decrypts an image file into memory and decodes it into a Bitmap with the given options,
 * returning null when decryption yields no data.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.minovex.color.crypt.DataLib

object EncryptedBitmaps {

    /**
     * 解密并返回Bitmap
     */
    @JvmStatic
    fun decryptBitmap(pathName: String, options: BitmapFactory.Options?): Bitmap? {
        val data = DataLib.decryptFile(pathName)

        data ?: return null;

        // decodeByteArray also returns null when the bytes cannot be decoded or the options
        // request bounds only.
        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options);

        return bitmap;
    }
}
