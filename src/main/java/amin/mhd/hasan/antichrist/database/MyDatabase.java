/*
 * Reads and updates rows of the items table in a SQLite file named db.db, opened through
 * SQLiteAssetHelper. Each method opens the database, runs one raw SQL string, and then closes the
 * cursor and the database. The read methods turn rows into Item objects and the two update methods
 * change one column of one row by id.
 */
package amin.mhd.hasan.antichrist.database;

import amin.mhd.hasan.antichrist.model.Item;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "db.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TAG = "MyDatabase";
    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public List<Item> getListItem(){

        List<Item> list = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        String SELECT_QUERY = "SELECT * FROM items";
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);

        // On an empty table moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by index, so the table's column order must match the order of
            // Item's constructor arguments.
            list.add(new Item(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getFloat(5)));
            cursor.moveToNext();
        }

        cursor.close();

        if (db != null){
            db.close();
        }

        return list;
    }

    public Item getItemById(int id){

        SQLiteDatabase db = getReadableDatabase();

        // The id is put straight into the SQL text, so id 3 gives "SELECT * FROM items Where id =
        // 3".
        String SELECT_QUERY = "SELECT * FROM items Where id = " + id;

        Log.d(TAG, "getItemById: sql: " + SELECT_QUERY);


        Cursor cursor = db.rawQuery(SELECT_QUERY, null);

        // A row with this id must exist, because the result of moveToFirst is not checked before
        // the columns are read.
        cursor.moveToFirst();

        Item item =  new Item(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getFloat(5));

        cursor.close();

        if (db != null){
            db.close();
        }


        return item;
    }

    public void updateItemPosition(int id, int position){

        SQLiteDatabase db = getReadableDatabase();

        // With id 3 and position 7 the statement becomes "UPDATE items SET position = 7 WHERE id =
        // 3".
        String updateQuery = "UPDATE items SET position = " + position + " " + "WHERE id = " + id;
        Log.d(TAG, "updateItemPosition: sql: " + updateQuery);

        Cursor cursor = db.rawQuery(updateQuery, null);

        // the statement only runs once the cursor is moved
        cursor.moveToFirst();

        cursor.close();


        if (db != null){
            db.close();
        }
    }

    public void updateItemProgress(int id, float progress){

        SQLiteDatabase db = getReadableDatabase();

        // The float is put in as Java's string form of the value, so a progress of 0.5f is written
        // as "progress = 0.5".
        String updateQuery = "UPDATE items SET progress = " + progress + " " + "WHERE id = " + id;
        Log.d(TAG, "updateItemPosition: sql: " + updateQuery);

        Cursor cursor = db.rawQuery(updateQuery, null);

        // the statement only runs once the cursor is moved
        cursor.moveToFirst();

        cursor.close();


        if (db != null){
            db.close();
        }
    }

}
