/*
 * Creates the SQLite file tables.db at version 1 with four record tables, person, corp, vehicle
 * and watercraft, each with an autoincrement _id, a record column and its own fields. Each CREATE
 * runs in its own try block, so one failure is logged and the remaining tables are still made.
 * onCreate runs only when the file does not yet exist, and onUpgrade is empty.
 */
package app.records;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import core.AppGlobals;

public final class TablesDbHelper extends SQLiteOpenHelper {
    public TablesDbHelper(Context context) {
        // A null factory gives default cursors; version 1 is compared with the stored version to
        // choose between onCreate and onUpgrade.
        super(context, "tables.db", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Columns after _id declare no type, so SQLite keeps each value with the type it was
            // given; _id matches the clauses used for record updates and deletes.
            db.execSQL("create table person(" +
                       " _id integer primary key autoincrement," +
                       " record," +
                       " title," +
                       " first_name," +
                       " last_name," +
                       " position," +
                       " street," +
                       " address2," +
                       " city," +
                       " state," +
                       " zip," +
                       " phone," +
                       " email," +
                       " website)");
        }
        catch (final Exception exception) {
            AppGlobals.logError("Error DB: " + exception.getMessage());
        }
        try {
            db.execSQL("create table corp(" +
                       " _id integer primary key autoincrement," +
                       " record," +
                       " name," +
                       " street," +
                       " address2," +
                       " city," +
                       " state," +
                       " zip," +
                       " phone," +
                       " email," +
                       " website," +
                       " department)");
        }
        catch (final Exception exception) {
            AppGlobals.logError("Error DB: " + exception.getMessage());
        }
        try {
            db.execSQL("create table vehicle(" +
                       " _id integer primary key autoincrement," +
                       " record," +
                       " make," +
                       " model," +
                       " year," +
                       " body_type," +
                       " vin," +
                       " odometer," +
                       " measure)");
        }
        catch (final Exception exception) {
            AppGlobals.logError("Error DB: " + exception.getMessage());
        }
        try {
            db.execSQL("create table watercraft(" +
                       " _id integer primary key autoincrement," +
                       " record," +
                       " make," +
                       " model," +
                       " year," +
                       " style," +
                       " color," +
                       " length," +
                       " hull_id," +
                       " features)");
        }
        catch (final Exception exception) {
            AppGlobals.logError("Error DB: " + exception.getMessage());
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
