package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One snapshot of the dynamic_property JSON, kept under the commit id it was taken at.
 */
@Entity(tableName = "dynamic_property")
public class DynamicProperty {
    @PrimaryKey
    public long commitId;
    public String key;
    public long timeStamp;

    public DynamicProperty() {
    }

    public DynamicProperty(long commitId, long timeStamp, String key) {
        this.commitId = commitId;
        this.timeStamp = timeStamp;
        this.key = key;
    }
}
