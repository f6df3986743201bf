/*
 * Exposes a reference to the Firebase Timestamp nanoseconds property for reuse.
 */
package app.timestamp

import com.google.firebase.Timestamp

object TimestampNanosecondsProperty {
    val instance = Timestamp::nanoseconds
}
