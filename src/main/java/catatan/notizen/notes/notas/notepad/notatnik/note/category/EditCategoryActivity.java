/*
 * Reuses the add screen to load an existing category, show its name in the field, and update that
 * row on save instead of inserting a new one.
 */
package catatan.notizen.notes.notas.notepad.notatnik.note.category;

import android.os.Bundle;

import model.Category;

/**
 * Renames the category whose id comes in the "categoryId" extra.
 */
public class EditCategoryActivity extends AddCategoryActivity
{
	private Category category;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which creates the database and nameInput used here.
		category = database.getCategory(getIntent().getIntExtra("categoryId", 0));
		nameInput.setText(category.getName());
	}
	
	@Override
	protected void save(String name)
	{
		category.setName(name);
		database.updateCategory(category);
	}
}
