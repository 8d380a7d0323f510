/*
 * Room database whose only table is Mod, at schema version 1, with no exported schema file.
 */
package com.solrovex.addons.all.pe.glgl.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.solrovex.addons.all.pe.glgl.mod.Mod;

@Database(entities = {Mod.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
}
