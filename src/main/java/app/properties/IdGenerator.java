package app.properties;

import android.content.Context;

import com.drarania.learningsanalyze.repository.database.Database;

import app.eventstore.EventDao;

/**
 * Hands out commit ids: events and property snapshots made under one commit id are uploaded
 * together. At start it resumes one past the highest id stored, so a launch opens a new commit.
 */
public final class IdGenerator {
    public static final Object LOCK = new Object();
    private long commitId = 1L;

    public void init(Context context) {
        synchronized (LOCK) {
            EventDao dao = Database.getInstance().eventDao();
            long max = Math.max(Math.max(dao.getMaxEventCommitId(), dao.getMaxEventPropertyCommitId()),
                    Math.max(dao.getMaxDynamicPropertyCommitId(), dao.getMaxUserPropertyCommitId()));
            commitId = Math.max(commitId, max + 1);
        }
    }

    public long currentCommitId() {
        synchronized (LOCK) {
            return commitId;
        }
    }

    public void increaseCommitId() {
        synchronized (LOCK) {
            commitId++;
        }
    }

    public static final class Holder {
        public static final IdGenerator instance = new IdGenerator();
    }
}
