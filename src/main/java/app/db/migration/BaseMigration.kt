package app.db.migration

import androidx.room.migration.Migration

/**
 * One step of the app database's schema, from [startVersion] to [endVersion]; each step's subclass runs its SQL in migrate.
 */
abstract class BaseMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion)
