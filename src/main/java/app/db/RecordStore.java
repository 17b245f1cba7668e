/*
 * Keeps one table's rows of the address-book database in memory and turns a ContactRecord back
 * into column values. reload refills records from the table named by tableName, sorted by label
 * without regard to case. toValues builds the ContentValues for a save and picks the columns from
 * the record's own tableName. database, records and tableName must all be set before reload, which
 * refills the same list object rather than making a new one.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.records.ContactRecord;

import java.util.ArrayList;

/**
 * The open address book and the records of one of its tables, in label order.
 */
public final class RecordStore {
    public SQLiteDatabase database;
    public ArrayList<ContactRecord> records;
    public String tableName;

    public final void reload() {
        records.clear();
        // Only _id and the label column are read here, so the other fields of each loaded record
        // keep their "" defaults. A picked row is read in full later, by its _id.
        Cursor cursor = database.query(tableName, new String[]{"_id", "record"}, null, null, null, null, "record COLLATE NOCASE");
        while (cursor.moveToNext()) {
            ContactRecord record = new ContactRecord();
            record.id = cursor.getLong(0);
            // A NULL label becomes "", so the label of a loaded record is never null.
            record.label = cursor.isNull(1) ? "" : cursor.getString(1);
            // The table name is copied into each record because toValues chooses its columns from
            // it.
            record.tableName = tableName;
            records.add(record);
        }
        cursor.close();
    }

    /** The label and the columns of the record's table. */
    public static ContentValues toValues(ContactRecord r) {
        ContentValues values = new ContentValues();
        values.put("record", r.label);
        // A table name other than the four below adds only the label here and then falls into the
        // make, model and year branch at the end. For example, "boat" gives record, make, model
        // and year.
        switch (r.tableName) {
            case "person" -> {
                values.put("title", r.title);
                values.put("first_name", r.firstName);
                values.put("last_name", r.lastName);
                values.put("position", r.position);
            }
            case "corp" -> {
                values.put("name", r.name);
                values.put("department", r.department);
            }
            case "vehicle" -> {
                values.put("body_type", r.bodyType);
                values.put("vin", r.vin);
                values.put("odometer", r.odometer);
                values.put("measure", r.measure);
            }
            case "watercraft" -> {
                values.put("style", r.style);
                values.put("color", r.color);
                values.put("length", r.length);
                values.put("hull_id", r.hullId);
                values.put("features", r.features);
            }
        }
        // person and corp share the address and contact columns. Every other table gets make,
        // model and year, so vehicle ends with body_type, vin, odometer, measure, make, model and
        // year.
        if (r.tableName.equals("person") || r.tableName.equals("corp")) {
            values.put("street", r.street);
            values.put("city", r.city);
            values.put("state", r.state);
            values.put("zip", r.zip);
            values.put("phone", r.phone);
            values.put("email", r.email);
            values.put("website", r.website);
        } else {
            values.put("make", r.make);
            values.put("model", r.model);
            values.put("year", r.year);
        }
        return values;
    }
}
