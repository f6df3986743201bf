/*
 * Exposes a reference to the Firebase Timestamp seconds property for reuse.
 */
package app.timestamp

import com.google.firebase.Timestamp

object TimestampSecondsProperty {
    val instance = Timestamp::seconds
}
