/*
 * Reads a name from the field and, on the save tap, inserts it as a new category and returns
 * RESULT_OK so the caller reloads. EditCategoryActivity keeps this screen, its fields and its tap
 * path, and overrides only save.
 */
package catatan.notizen.notes.notas.notepad.notatnik.note.category;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import catatan.notizen.notes.notas.notepad.notatnik.note.R;

import base.BaseActivity;

import color.ColorUtil;

import database.CategoryDatabase;

import model.Category;

/**
 * Stores a new category under the name typed here. Back leaves without storing anything.
 */
public class AddCategoryActivity extends BaseActivity
{
	protected CategoryDatabase database;
	protected EditText nameInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_category);
		database = new CategoryDatabase(this);
		nameInput = findViewById(R.id.name_input);
	}
	
	public void btnClick(View v)
	{
		// save runs before finishSaved, so the row already exists when the caller reloads on
		// RESULT_OK.
		save(nameInput.getText().toString());
		finishSaved();
	}
	
	protected void save(String name)
	{
		Category category = new Category();
		category.setName(name);
		// New categories always start with the first colour, "sky".
		category.setColor(ColorUtil.NAMES[0]);
		database.addCategory(category);
	}
}
