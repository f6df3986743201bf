/*
 * Two file helpers. One copies a whole file into a caller's stream by buffering it fully in
 * memory. The other deletes a file or a directory tree depth first. Both report errors by printing
 * stack traces instead of throwing.
 */
package app.base

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

object FileUtils {
    fun writeFileTo(file: File?, out: OutputStream?) {
        if (out == null || file == null
        ) {
            // These early returns leave out open. Past this point the method closes it in every
            // case, so the caller must not reuse the stream.
            return
        }
        if (!file.exists()) {
            return
        }

        var content: ByteArray? = null
        if (file.exists() && file.isFile) {
            try {
                FileInputStream(file).use { fileInputStream ->
                    ByteArrayOutputStream().use { byteArrayOutputStream ->
                        val data = ByteArray(1024)
                        // Reads 1024-byte chunks until read returns -1, so the whole file sits in
                        // memory before anything is written.
                        var length = fileInputStream.read(data)
                        while (
                            length != -1
                        ) {
                            byteArrayOutputStream.write(data, 0, length)
                            length = fileInputStream.read(data)
                        }
                        content = byteArrayOutputStream.toByteArray()
                    }
                }
            } catch (e: FileNotFoundException) {
                // a missing file leaves nothing to copy
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
        try {
            try {
                out.write(content)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } finally {
            try {
                out.close()
            } catch (e4: IOException) {
                e4.printStackTrace()
            }
        }
    }

    fun deleteRecursively(fileOrDirectory: File) {
        try {
            if (fileOrDirectory.isDirectory) {
                val files = fileOrDirectory.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // Children go first because deleting a directory fails while it still has
                    // entries. Each call catches its own exceptions, so one failing child does not
                    // stop its siblings.
                    for (child in files) deleteRecursively(child)
                    fileOrDirectory.delete()
                } else {
                    fileOrDirectory.delete()
                }
            } else {
                fileOrDirectory.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
