/*
 * Room database for the bird table, reached through one shared instance that is built on first use
 * with the context from ContextProvider.
 */
package com.app.main.plantCare;

import android.content.Context;

import unnamed.ContextProvider;
import unnamed.BirdDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
  public static AppDatabase instance;

  public abstract BirdDao getBirdDao();

  public static AppDatabase buildDatabase(Context appContext) {
    RoomDatabase.Builder<AppDatabase> builder =
        Room.databaseBuilder(appContext, AppDatabase.class, "app_database");
    // Without this, Room throws on any query made on the main thread.
    builder.allowMainThreadQueries();
    return builder.build();
  }

  public static AppDatabase getInstance() {
    // The first call builds the database; later calls return the same object.
    if (instance == null) {
      instance = buildDatabase(ContextProvider.getContext());
    }

    return instance;
  }
}
