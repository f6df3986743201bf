/*
 * Wraps the native "crypt" library to turn byte arrays and files into stored form and back. On the
 * way in, bytes are gzip-compressed and then handed to the native dataEncryptByte, and the result
 * is written to a file. The picture variant skips compression. On the way out, bytes from an
 * array, file or stream go through the native dataDecryptByte and are inflated only when they
 * carry the gzip header. Empty input is returned as is on both paths, and a null from the native
 * side becomes null.
 */
package com.minovex.color.crypt

import androidx.annotation.Keep
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@Keep
object DataLib {

    /**
     * The native library must be loaded before any external function runs, so it is loaded on
     * first access to DataLib.
     */
    init {
        System.loadLibrary("crypt")
    }

    /**
     * 解密 path 对应的内容
     *
     * @param path 文件路径
     * @return 解密后的内容
     */
    private external fun dataDecrypt(path: String): ByteArray?

    /**
     * 解密原始数据
     *
     * @param source 要解密的内容数据
     * @return 解密后的内容
     */
    private external fun dataDecryptByte(source: ByteArray): ByteArray?

    /**
     * 加密 path 指定的文件
     *
     * @param path 文件路径
     * @return 加密结果
     */
    private external fun dataEncrypt(path: String): Int

    /**
     * 加密数据
     *
     * @param source 要加密的内容
     * @return 加密后的内容
     */
    private external fun dataEncryptByte(source: ByteArray): ByteArray

    /**
     * Empty input comes back as the same array with no gzip header, which matches the empty-input
     * shortcut in encryptByte.
     */
    private fun compressToGzip(bytes: ByteArray): ByteArray {
        if (bytes.isEmpty()) {
            return bytes
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        // Closing the stream through use writes the gzip trailer before the buffer is read, so
        // toByteArray gets a complete stream.
        GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
            gzipOutputStream.write(bytes)
        }

        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Inflates in 1024-byte chunks. Any failure while inflating prints the trace and returns the
     * input unchanged, so callers never see an exception.
     */
    private fun extractImageFromGzip(bytes: ByteArray): ByteArray {
        return try {
            // 不是 gzip 的 直接返回原始数据
            if (!isGzipData(bytes)) {
                return bytes
            }

            ByteArrayInputStream(bytes).use { byteArrayInputStream ->
                GZIPInputStream(byteArrayInputStream).use { gzipInputStream ->
                    ByteArrayOutputStream().use { byteArrayOutputStream ->
                        val buffer = ByteArray(1024)
                        var len: Int
                        // read returns the count placed in buffer, or -1 at the end, so only the
                        // first len bytes are copied.
                        while (gzipInputStream.read(buffer).also { len = it } != -1) {
                            byteArrayOutputStream.write(buffer, 0, len)
                        }
                        byteArrayOutputStream.toByteArray()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bytes
        }
    }

    private fun byteArrayToFile(bytes: ByteArray, destPath: String): Boolean {
        val destFile = File(destPath)
        // An existing destination that cannot be written returns false with nothing written; a
        // missing destination is created by FileOutputStream.
        if (destFile.exists() && !destFile.canWrite()) {
            return false
        }

        // A FileOutputStream opened without append truncates an existing file before writing.
        FileOutputStream(destPath).use { fos ->
            fos.write(bytes)
        }

        return true
    }

    /**
     * Sizes the array from file.length() and fills it with a single read call.
     */
    private fun fileToByteArray(file: File): ByteArray {
        val bytes = ByteArray(file.length().toInt())
        FileInputStream(file).use { fis ->
            fis.read(bytes)
        }
        return bytes
    }

    /**
     * Reads to the end in 1024-byte chunks without closing the stream, so closing stays with the
     * caller.
     */
    private fun inputStreamToByteArray(inputStream: InputStream): ByteArray {
        val buffer = ByteArray(1024)
        var bytesRead: Int
        val outputStream = ByteArrayOutputStream()

        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }

        return outputStream.toByteArray()
    }

    /**
     * gzip streams begin with the bytes 0x1f 0x8b, and an array shorter than two bytes cannot hold
     * that header.
     */
    private fun isGzipData(bytes: ByteArray): Boolean {
        if (bytes.size < 2) {
            return false
        }
        return bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()
    }

    /**
     * 解密数据
     * 并转换成 可以直接使用的数据
     *
     * @param source 需要解密的数据
     * @return 直接可用的数据
     */
    fun decryptByte(source: ByteArray): ByteArray? {
        // An empty array is returned as the same instance without calling the native code.
        if (source.isEmpty()) {
            return source
        }
        val data = dataDecryptByte(source) ?: return null
        return extractImageFromGzip(data)
    }

    fun decryptFile(path: String): ByteArray? {
        val file = File(path)
        // A missing or unreadable file yields null; any other file goes through decryptByte.
        if (!file.exists() || !file.canRead()) {
            return null
        }
        return decryptByte(fileToByteArray(file))
    }

    /**
     * Works like decryptByte but takes its bytes from a stream; an empty stream returns an empty
     * array.
     */
    fun decryptStream(inputStream:InputStream):ByteArray?
    {
        val inputData = inputStreamToByteArray(inputStream);
        if (inputData.isEmpty())
        {
            return inputData
        }
        val data = dataDecryptByte(inputData) ?: return null
        return extractImageFromGzip(data)
    }

    fun decryptTest(content:String):ByteArray?{
        // Kotlin's toByteArray() encodes the string as UTF-8 before decryption.
        val bytes = content.toByteArray()
        return decryptByte(bytes)
    }

    /**
     * 将数据加密并转换成文件可以保存的数据
     *
     * @param source 需要加密的数据
     * @return 可用于保存的数据
     */
    fun encryptByte(source: ByteArray): ByteArray {
        if (source.isEmpty()) {
            return source
        }
        return dataEncryptByte(compressToGzip(source))
    }

    /**
     * Source and destination are the same path, so the file is replaced in place.
     */
    fun encryptFile(path: String) {
        encryptFile(path, path)
    }

    /**
     * Returns silently when the file is missing, unreadable or empty. The data is not compressed,
     * so decoding passes it through only if it lacks the gzip header.
     */
    fun encryptPicFile(path: String, destPath: String) {
        val file = File(path)
        if (!file.exists() || !file.canRead()) {
            return
        }
        val source = fileToByteArray(file)
        if (source.isEmpty()) {
            return
        }
        // 加密图片的时候不压缩
        byteArrayToFile(dataEncryptByte(source), destPath)
    }

    fun encryptFile(path: String, destPath: String) {
        val file = File(path)
        if (!file.exists() || !file.canRead()) {
            return
        }
        val source = fileToByteArray(file)
        if (source.isEmpty()) {
            return
        }
        // Compression happens before encryption, which is the order decryptByte undoes in reverse.
        byteArrayToFile(dataEncryptByte(compressToGzip(source)), destPath)
    }
}
