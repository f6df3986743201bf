package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One snapshot of the user_property JSON, kept under the commit id it was taken at.
 */
@Entity(tableName = "user_property")
public class UserProperty {
    @PrimaryKey
    public long commitId;
    public String key;
    public long timeStamp;

    public UserProperty() {
    }

    public UserProperty(long commitId, long timeStamp, String key) {
        this.commitId = commitId;
        this.timeStamp = timeStamp;
        this.key = key;
    }
}
