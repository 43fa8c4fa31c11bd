/*
 * Keeps categories and notes in one SQLite file. Each public method opens the database, runs one
 * statement and closes it again through try-with-resources. Categories pass through read for rows
 * and values for writes, and notes are only counted here, by their categoryId.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.Category;

import java.util.ArrayList;

/**
 * The app's database: the categories and the notes, each note with the id of its category (0 for
 * none).
 */
public class CategoryDatabase extends SQLiteOpenHelper
{
	public CategoryDatabase(Context context)
	{
		// Version 1 with no cursor factory; the framework calls onCreate the first time the file
		// is opened.
		super(context, "notes.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, color TEXT)");
		// Notes carry only their category link here. A note with no category keeps the default 0,
		// which AUTOINCREMENT ids, starting at 1, never take.
		db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, categoryId INTEGER NOT NULL DEFAULT 0)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	
	public ArrayList<Category> getAllCategories()
	{
		ArrayList<Category> categories = new ArrayList<>();
		try (SQLiteDatabase db = getReadableDatabase();
				Cursor cursor = db.query("categories", null, null, null, null, null, "id"))
		{
			while (cursor.moveToNext())
				categories.add(read(cursor));
		}
		return categories;
	}
	
	public Category getCategory(int id)
	{
		try (SQLiteDatabase db = getReadableDatabase();
				Cursor cursor = db.query("categories", null, "id = ?", new String[]{String.valueOf(id)}, null, null, null))
		{
			cursor.moveToFirst();
			return read(cursor);
		}
	}
	
	/**
	 * Looks columns up by name, so a missing column throws IllegalArgumentException instead of
	 * reading the wrong one.
	 */
	private static Category read(Cursor cursor)
	{
		Category category = new Category();
		category.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
		category.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
		category.setColor(cursor.getString(cursor.getColumnIndexOrThrow("color")));
		return category;
	}
	
	public void addCategory(Category category)
	{
		try (SQLiteDatabase db = getWritableDatabase())
		{
			db.insert("categories", null, values(category));
		}
	}
	
	public void updateCategory(Category category)
	{
		try (SQLiteDatabase db = getWritableDatabase())
		{
			// Finds the row by getId; the id itself isn't in the values, so it never changes.
			db.update("categories", values(category), "id = ?", new String[]{String.valueOf(category.getId())});
		}
	}
	
	/**
	 * Leaves out id, so an insert takes the next AUTOINCREMENT id. It also leaves out allNotes,
	 * which has no column.
	 */
	private static ContentValues values(Category category)
	{
		ContentValues values = new ContentValues();
		values.put("name", category.getName());
		values.put("color", category.getColor());
		return values;
	}
	
	public void deleteCategory(int id)
	{
		try (SQLiteDatabase db = getWritableDatabase())
		{
			// Removes only the category row; notes pointing at this id are left as they are.
			db.delete("categories", "id = ?", new String[]{String.valueOf(id)});
		}
	}
	
	public int getNoteCount(int categoryId)
	{
		try (SQLiteDatabase db = getReadableDatabase())
		{
			// queryNumEntries returns a long; with categoryId 0 it counts notes without a
			// category.
			return (int)DatabaseUtils.queryNumEntries(db, "notes", "categoryId = ?", new String[]{String.valueOf(categoryId)});
		}
	}
}
