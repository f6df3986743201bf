package com.drarania.learningsanalyze.repository.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.eventstore.EventDao;

import entity.DynamicProperty;
import entity.Event;
import entity.EventProperty;
import entity.UserProperty;

/**
 * The analytics store: events waiting for upload and the property snapshots sent with them.
 */
@androidx.room.Database(entities = {Event.class, EventProperty.class, UserProperty.class, DynamicProperty.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {
    public static volatile Database instance;

    public abstract EventDao eventDao();

    /**
     * Opens the store once; later calls keep the first instance.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (Database.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), Database.class, "minovex_analyze.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
    }

    public static Database getInstance() {
        return instance;
    }
}
