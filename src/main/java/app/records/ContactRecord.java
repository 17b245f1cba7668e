/*
 * Holds one address-book party in plain fields that RecordStore.toValues maps to columns, with
 * tableName choosing which fields are written. Every string starts as "", so a field that is never
 * set is saved as "" rather than null.
 */
package app.records;

/**
 * One party of the address book (a row of the person, corp, vehicle or watercraft table), as the
 * form fills it before it is saved.
 */
public final class ContactRecord {
    public long id;
    public String label = "", tableName = "";
    public String firstName = "", lastName = "", title = "", position = "", street = "", city = "", state = "",
            zip = "", phone = "", email = "", website = "", name = "", department = "";
    public String make = "", model = "", year = "", bodyType = "", vin = "", odometer = "", measure = "";
    public String style = "", color = "", length = "", hullId = "", features = "";
}
