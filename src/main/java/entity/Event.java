package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored analytics event: the commit (upload batch) it belongs to, its id, its JSON and the
 * time it was made.
 */
@Entity(tableName = "events")
public class Event {
    public long commitId;
    @PrimaryKey
    @NonNull
    public String eventId = "";
    public String data;
    public long timestamp;
}
