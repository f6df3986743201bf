package app.sharing

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileDescriptor
import java.io.FileInputStream

/**
 * Robolectric runs Android's file-closing code (libcore's IoBridge, as BitmapFactory.decodeFile
 * closes the file it decoded) on the JVM, where it reaches into java.io by reflection that JDK 17
 * refuses. This closes the descriptor through the JVM's own stream instead.
 */
@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
class ShadowIoBridge {
    companion object {
        @JvmStatic
        @Implementation
        fun closeAndSignalBlockedThreads(fd: FileDescriptor?) {
            if (fd != null && fd.valid()) FileInputStream(fd).close()
        }
    }
}
