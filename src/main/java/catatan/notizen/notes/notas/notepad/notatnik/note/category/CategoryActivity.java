/*
 * Shows the category list in a normal or edit mode and hands the user's choice back to the calling
 * activity as a result. The adapter reports row actions through its listener. Selecting a row
 * returns categoryId and isAllNotes. Rename and colour changes open other activities, and a
 * RESULT_OK from them reloads the list from CategoryDatabase. Closing through the all-notes button
 * or back sets a result only if the adapter recorded a deletion, and then it always points at the
 * all-notes entry.
 */
package catatan.notizen.notes.notas.notepad.notatnik.note.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import catatan.notizen.notes.notas.notepad.notatnik.note.R;
import catatan.notizen.notes.notas.notepad.notatnik.note.common.changeNoteColor.ChangeColorActivity;
import catatan.notizen.notes.notas.notepad.notatnik.note.ui.MyTextView;

import base.BaseActivity;

import database.CategoryDatabase;

import model.Category;

import util.ClickGuard;

import util.StatusBarUtil;

public class CategoryActivity extends BaseActivity
{
	private MyTextView doneText;
	private ImageView addIcon;
	private CategoryAdapter adapter;
	private CategoryDatabase database;
	private ClickGuard clickGuard;
	private LinearLayout addButton;
	private LinearLayout allNotesButton;
	private MyTextView titleText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		// initViews must run before setupAdapterListener, because it creates the adapter that the
		// listener is attached to.
		initViews();
		setupAdapterListener();
	}
	
	private void initViews()
	{
		StatusBarUtil.initStatusBar(this);
		StatusBarUtil.setStatusBarColor(this, "#FFFFFF");
		database = new CategoryDatabase(this);
		clickGuard = new ClickGuard();
		RecyclerView categoryList = findViewById(R.id.category_list);
		categoryList.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CategoryAdapter(this);
		// setCategories puts the two built-in rows first, so database categories start at position
		// 2.
		adapter.setCategories(database.getAllCategories());
		categoryList.setAdapter(adapter);
		doneText = findViewById(R.id.done_text);
		titleText = findViewById(R.id.title_text);
		addIcon = findViewById(R.id.add_icon);
		addButton = findViewById(R.id.add_button);
		allNotesButton = findViewById(R.id.all_notes_button);
	}
	
	private void setupAdapterListener()
	{
		adapter.setListener(new CategoryAdapter.CategoryListener()
		{
			@Override
			public void onCategoryAction(String action, Category category)
			{
				if (action.equals("select"))
				{
					if (clickGuard.isClickAllowed())
					{
						Intent returnIntent = new Intent();
						// Both built-in rows have id 0, so only the isAllNotes flag tells the
						// caller whether the all-notes row or the 'without' row was picked.
						if (category.isAllNotes())
							returnIntent.putExtra("isAllNotes", true);
						else
							returnIntent.putExtra("isAllNotes", false);
						returnIntent.putExtra("categoryId", category.getId());
						setResult(RESULT_OK, returnIntent);
						closeWithAnimation();
					}
				}
				else if (action.equals("editName"))
				{
					if (clickGuard.isClickAllowed())
					{
						Intent intent = new Intent(CategoryActivity.this, EditCategoryActivity.class);
						intent.putExtra("categoryId", category.getId());
						// Request code 1 is also used when adding a category, and onActivityResult
						// reloads the list for either case.
						startActivityForResult(intent, 1);
						overridePendingTransition(R.anim.open_translate, 0);
					}
				}
				else if (action.equals("changeColor"))
				{
					if (clickGuard.isClickAllowed())
					{
						Intent intent = new Intent(CategoryActivity.this, ChangeColorActivity.class);
						intent.putExtra("categoryId", category.getId());
						// Request code 2 marks a colour change made in ChangeColorActivity.
						startActivityForResult(intent, 2);
						overridePendingTransition(R.anim.open_translate, 0);
					}
				}
			}
			
			@Override
			public void onRequestEditMode()
			{
				if (!adapter.isEditMode())
					setEditMode(true);
			}
		});
	}
	
	/**
	 * Sets the adapter flag and the toolbar together. notifyDataSetChanged rebinds every row so
	 * each count container follows the new mode.
	 */
	private void setEditMode(boolean editMode)
	{
		if (editMode)
		{
			adapter.setEditMode(true);
			adapter.notifyDataSetChanged();
			
			titleText.setText("Edit");
			doneText.setVisibility(View.VISIBLE);
			
			addButton.setVisibility(View.GONE);
			addIcon.setVisibility(View.GONE);
			// INVISIBLE keeps the button's layout space, unlike the GONE used for the add
			// controls.
			allNotesButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			adapter.setEditMode(false);
			adapter.notifyDataSetChanged();
			
			titleText.setText("SimpleNote");
			doneText.setVisibility(View.GONE);
			
			addButton.setVisibility(View.VISIBLE);
			addIcon.setVisibility(View.VISIBLE);
			allNotesButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Click handler for the add, all-notes and done buttons. Add and all-notes pass through
	 * clickGuard, but the done toggle does not.
	 */
	public void btnClick(View v)
	{
		if (v.getId() == R.id.add_button)
		{
			if (clickGuard.isClickAllowed())
			{
				Intent addIntent = new Intent(CategoryActivity.this, AddCategoryActivity.class);
				startActivityForResult(addIntent, 1);
				overridePendingTransition(R.anim.open_translate, 0);
			}
		}
		else if (v.getId() == R.id.all_notes_button)
		{
			if (clickGuard.isClickAllowed())
			{
				if (adapter.hasChanges())
				{
					// here need to set result only when any data changed
					// and need to select all notes category always (need to set categoryId = 0)
					Intent returnIntent = new Intent();
					returnIntent.putExtra("categoryId", 0);
					returnIntent.putExtra("isAllNotes", true);
					setResult(RESULT_OK, returnIntent);
				}
				closeWithAnimation();
			}
		}
		else if (v.getId() == R.id.done_button)
		{
			if (adapter.isEditMode())
				setEditMode(false);
			else
				setEditMode(true);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	
		// Any result other than RESULT_OK, such as a cancelled edit, leaves the list as it is.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == 1)
			{
				// Reloading through setCategories also rebuilds the two built-in rows.
				adapter.setCategories(database.getAllCategories());
				adapter.notifyDataSetChanged();
			}
			else if (requestCode == 2)
			{
				adapter.setCategories(database.getAllCategories());
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// In edit mode, back only leaves edit mode, so a second press is needed to close the
		// screen.
		if (adapter.isEditMode())
			setEditMode(false);
		else
		{
			if (adapter.hasChanges())
			{
				// here need to set result only when any data changed
				// and need to select all notes category always (need to set categoryId = 0)
				Intent returnIntent = new Intent();
				returnIntent.putExtra("categoryId", 0);
				returnIntent.putExtra("isAllNotes", true);
				setResult(RESULT_OK, returnIntent);
			}
			closeWithAnimation();
		}
	}
	
	/**
	 * Calling overridePendingTransition right after finish applies close_translate as the exit
	 * animation, with no enter animation for the screen beneath.
	 */
	private void closeWithAnimation()
	{
		finish();
		overridePendingTransition(0, R.anim.close_translate);
	}
}
