/*
 * Stands in for the device's calendar provider (android.provider.CalendarContract, authority
 * "com.android.calendar"), which the Robolectric host does not have. Register it with
 * Robolectric.setupContentProvider(StandInCalendarProvider.class, CalendarContract.AUTHORITY).
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Keeps the calendars and events tables of CalendarContract in an in-memory SQLite database:
 * query, insert, update and delete on content://com.android.calendar/calendars and .../events
 * (and .../ID), with the selection, arguments and sort order as given. The device's accounts are
 * the calendars inserted into it, as a sync adapter would add them.
 */
public class StandInCalendarProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                + " account_type TEXT, name TEXT, calendar_displayName TEXT, ownerAccount TEXT,"
                + " calendar_access_level INTEGER DEFAULT 700, isPrimary INTEGER DEFAULT 0,"
                + " visible INTEGER DEFAULT 1, sync_events INTEGER DEFAULT 1, calendar_timezone TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
                + " title TEXT, eventLocation TEXT, description TEXT, dtstart INTEGER, dtend INTEGER,"
                + " eventTimezone TEXT, eventEndTimezone TEXT, allDay INTEGER DEFAULT 0,"
                + " hasAlarm INTEGER DEFAULT 0)");
        return true;
    }

    /** "calendars" or "events" for a URI of this authority, else IllegalArgumentException. */
    private static String table(Uri uri) {
        String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if (!CalendarContract.AUTHORITY.equals(uri.getAuthority())
                || !("calendars".equals(first) || "events".equals(first))) {
            throw new IllegalArgumentException("unknown URI " + uri);
        }
        return first;
    }

    /** The selection, narrowed to the row of a .../ID URI (its id then comes last in args()). */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        for (int i = 0; i < n; i++) {
            args[i] = selectionArgs[i];
        }
        args[n] = String.valueOf(ContentUris.parseId(uri));
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
