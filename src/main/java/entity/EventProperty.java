package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One snapshot of the event_property JSON, kept under the commit id it was taken at.
 */
@Entity(tableName = "event_property")
public class EventProperty {
    @PrimaryKey
    public long commitId;
    public String key;
    public long timeStamp;

    public EventProperty() {
    }

    public EventProperty(long commitId, long timeStamp, String key) {
        this.commitId = commitId;
        this.timeStamp = timeStamp;
        this.key = key;
    }
}
