/*
 * Holds its own CategoryDatabase and passes category ids to getNoteCount; id 0 counts notes
 * without a category.
 */
package database;

import android.content.Context;

/**
 * Counts the notes of a category through CategoryDatabase.
 */
public class NoteCounter
{
	private final CategoryDatabase database;
	
	public NoteCounter(Context context)
	{
		database = new CategoryDatabase(context);
	}
	
	public int countNotes(int categoryId)
	{
		return database.getNoteCount(categoryId);
	}
}
