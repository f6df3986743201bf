/*
 * Declares the event store's storage operations over four tables, events plus event, dynamic and
 * user properties, each row carrying a commitId; EventDaoImpl implements them on Room. Writers
 * insert single rows and delete by one commitId, by an inclusive commitId range or by a timestamp
 * cutoff. Readers return whole property tables ordered by commitId, the events for one commitId,
 * counts, and MIN/MAX commitId bounds.
 */
package app.eventstore;

import entity.DynamicProperty;
import entity.Event;
import entity.EventProperty;
import entity.UserProperty;

import java.util.ArrayList;

public abstract class EventDao {

    public abstract long insertEvent(Event event);

    public abstract long insertEventProperty(EventProperty eventProperty);

    public abstract long insertDynamicProperty(DynamicProperty dynamicProperty);

    public abstract long insertUserProperty(UserProperty userProperty);

    public abstract void deleteEventPropertyRange(long start, long end);

    public abstract int deleteEventByCommitId(long commitId);

    /**
     * In EventDaoImpl this cutoff is inclusive (timestamp <=), while getMinCommitIdBeforeTimestamp
     * compares with a strict <.
     */
    public abstract int deleteEventsBeforeTimestamp(long timestamp);

    public abstract void deleteDynamicPropertyRange(long start, long end);

    public abstract void deleteUserPropertyRange(long start, long end);



    public abstract EventProperty[] getEventProperties();

    public abstract ArrayList<Event> getEventsByCommitId(long commitId);
    
    public abstract int countEventsByCommitId(long commitId);

    /**
     * Both minimum lookups read only the events table: this one over timestamps below the
     * argument, getMinCommitIdFromTimestamp over timestamps at or above it.
     */
    public abstract long getMinCommitIdBeforeTimestamp(long timestamp);
    
    public abstract long getMaxEventPropertyCommitId();


    public abstract long getMaxEventCommitId();

    public abstract long getMaxDynamicPropertyCommitId();

    public abstract long getMaxUserPropertyCommitId();
    
    public abstract long getMinEventCommitId();

    public abstract long getMinCommitIdFromTimestamp(long timestamp);


    public abstract DynamicProperty[] getDynamicProperties();

    public abstract UserProperty[] getUserProperties();


}
