package app.push.data;

import com.minovex.push.local.data.db.NotificationContentEntity;

import java.util.ArrayList;

/**
 * The local push database's access to its push and push_content tables (PushDaoImpl).
 */
public interface PushDao {
    long insert(LocalPushData localPushData);

    void insertPushes(ArrayList<LocalPushData> pushes);

    void delete(LocalPushData localPushData);

    void deleteByEventId(String eventId);

    void insertContents(ArrayList<NotificationContentEntity> contents);

    ArrayList<LocalPushData> getRepeatingPushes();

    ArrayList<LocalPushData> getInfiniteRepeatPushes();

    LocalPushData getById(int pushId);

    LocalPushData getByEventId(String eventId);

    NotificationContentEntity getContentById(String id);
}
