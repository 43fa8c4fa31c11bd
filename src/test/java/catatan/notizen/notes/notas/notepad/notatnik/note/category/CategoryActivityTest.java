/*
 * Drives the category list screen under Robolectric against the real notes.db. Helpers store
 * categories and notes, launch the screen, read rows after layout, and follow the screens it
 * starts back into it. Each test checks one path: row order and colours, a tap and a quick repeat,
 * add, edit mode, rename, colour, delete, and the result handed back on close.
 */
package catatan.notizen.notes.notas.notepad.notatnik.note.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catatan.notizen.notes.notas.notepad.notatnik.note.R;
import catatan.notizen.notes.notas.notepad.notatnik.note.common.changeNoteColor.ChangeColorActivity;

import color.ColorUtil;

import database.CategoryDatabase;

import model.Category;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest
{
	/**
	 * Built on the application context, so it opens the same notes.db file the launched screen
	 * reads.
	 */
	private final CategoryDatabase database = new CategoryDatabase(RuntimeEnvironment.getApplication());
	private CategoryActivity activity;
	
	private int store(String name)
	{
		Category category = new Category();
		category.setName(name);
		category.setColor("green");
		database.addCategory(category);
		// Returns the count as the new id. In a fresh database AUTOINCREMENT numbers rows from 1,
		// and tests store before deleting, so the nth store gets id n.
		return database.getAllCategories().size();
	}
	
	private void note(int categoryId)
	{
		// A raw insert, since CategoryDatabase has no method that adds a note.
		database.getWritableDatabase().execSQL("INSERT INTO notes (categoryId) VALUES (?)", new Object[]{categoryId});
		database.close();
	}
	
	private void launch()
	{
		// setupActivity runs the screen through create, start and resume.
		activity = Robolectric.setupActivity(CategoryActivity.class);
	}
	
	private View view(int id)
	{
		return activity.findViewById(id);
	}
	
	private View row(int position, int id)
	{
		// Runs pending main-thread work so the list has laid out its rows; with this few rows,
		// child index equals list position.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ViewGroup)view(R.id.category_list)).getChildAt(position).findViewById(id);
	}
	
	private static String text(View view)
	{
		return ((TextView)view).getText().toString();
	}
	
	private int background(int position)
	{
		// Rows are assumed to be painted with a plain ColorDrawable, whose colour is read as an
		// int.
		return ((ColorDrawable)row(position, R.id.item_main_container).getBackground()).getColor();
	}
	
	/** Runs the screen that the list started; returnTo hands its result back. */
	private <T extends Activity> T open(Class<T> type)
	{
		// Takes the intent the list last started and checks that it targets the expected screen
		// before running it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}
	
	/** Opens the screen behind a stored category's edit-mode control, checking the id handed on. */
	private <T extends Activity> T openFromControl(int id, int control, Class<T> type)
	{
		// Position 2 is the first stored category, after the two built-in rows; the long press
		// turns on edit mode before the control is tapped.
		row(2, R.id.category_container).performLongClick();
		row(2, control).performClick();
		T screen = open(type);
		assertEquals(id, screen.getIntent().getIntExtra("categoryId", -1));
		return screen;
	}
	
	private void returnTo(Activity screen)
	{
		assertTrue(screen.isFinishing());
		// Hands the finished screen's result code and data to the list as if that screen had
		// returned.
		shadowOf(activity).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}
	
	@Test
	public void listsBuiltInsThenStoredCategories()
	{
		store("Work");
		// A note with category 0, which the second built-in row counts as "(1)".
		note(0);
		launch();
		assertEquals("SimpleNote", text(view(R.id.title_text)));
		assertEquals("All notes", text(row(0, R.id.category_name)));
		// The first built-in row is dark with white text; stored rows take their own colour with
		// black text.
		assertEquals(Color.parseColor("#36333e"), background(0));
		assertEquals(Color.WHITE, ((TextView)row(0, R.id.category_name)).getCurrentTextColor());
		assertEquals("Without category (1)", text(row(1, R.id.category_name)));
		assertEquals("Work", text(row(2, R.id.category_name)));
		assertEquals(Color.parseColor(ColorUtil.getColorCode("green")), background(2));
		assertEquals(Color.BLACK, ((TextView)row(2, R.id.category_name)).getCurrentTextColor());
	}
	
	@Test
	public void tapReturnsTheCategoryAndIgnoresAQuickSecondTap()
	{
		int id = store("Work");
		launch();
		row(2, R.id.category_container).performClick();
		// This tap comes too soon after the first, so it is ignored and the result still names
		// Work.
		row(0, R.id.category_container).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra("categoryId", -1));
		// The default is true, so false shows that the screen set the extra.
		assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isAllNotes", true));
	}
	
	@Test
	public void addStoresTheNameAndBackStoresNothing()
	{
		launch();
		view(R.id.add_button).performClick();
		AddCategoryActivity add = open(AddCategoryActivity.class);
		add.onBackPressed();
		returnTo(add);
		assertEquals(0, database.getAllCategories().size());
		
		// Moves the clock a second on so the next add tap isn't refused as a quick repeat.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view(R.id.add_button).performClick();
		add = open(AddCategoryActivity.class);
		((TextView)add.findViewById(R.id.name_input)).setText("Ideas");
		add.findViewById(R.id.save_button).performClick();
		returnTo(add);
		// The new category lands at position 2, after the built-ins, once the list reloads.
		assertEquals("Ideas", text(row(2, R.id.category_name)));
	}
	
	@Test
	public void longPressEntersEditModeAndBackLeavesItFirst()
	{
		store("Work");
		launch();
		row(2, R.id.category_container).performLongClick();
		assertEquals("Edit", text(view(R.id.title_text)));
		assertEquals(View.VISIBLE, view(R.id.done_text).getVisibility());
		assertEquals(View.GONE, view(R.id.add_button).getVisibility());
		assertEquals(View.GONE, view(R.id.add_icon).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.all_notes_button).getVisibility());
		// In edit mode the count shows on stored rows only, not on the built-in row.
		assertEquals(View.GONE, row(1, R.id.count_container).getVisibility());
		assertEquals(View.VISIBLE, row(2, R.id.count_container).getVisibility());
		// In edit mode a tap on a row doesn't return it.
		row(2, R.id.category_container).performClick();
		assertFalse(activity.isFinishing());
		
		view(R.id.done_button).performClick();
		assertEquals(View.GONE, row(2, R.id.count_container).getVisibility());
		row(2, R.id.category_container).performLongClick();
		// The first back only leaves edit mode; the second closes the screen.
		activity.onBackPressed();
		assertEquals("SimpleNote", text(view(R.id.title_text)));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void renameShowsTheCurrentNameAndStoresTheNewOne()
	{
		int id = store("Work");
		launch();
		EditCategoryActivity edit = openFromControl(id, R.id.rename_button, EditCategoryActivity.class);
		TextView nameInput = edit.findViewById(R.id.name_input);
		assertEquals("Work", text(nameInput));
		nameInput.setText("Job");
		edit.findViewById(R.id.save_button).performClick();
		returnTo(edit);
		assertEquals("Job", text(row(2, R.id.category_name)));
	}
	
	@Test
	public void pickedColourIsStoredAndShown()
	{
		int id = store("Work");
		launch();
		ChangeColorActivity change = openFromControl(id, R.id.change_color_button, ChangeColorActivity.class);
		// The colour screen's LinearLayout is the first child of the content frame.
		ViewGroup choices = (ViewGroup)((ViewGroup)change.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(ColorUtil.NAMES.length, choices.getChildCount());
		// Index 4 in NAMES is "pink", so the fifth button picks it.
		assertEquals("pink", text(choices.getChildAt(4)));
		choices.getChildAt(4).performClick();
		returnTo(change);
		assertEquals(Color.parseColor(ColorUtil.getColorCode("pink")), background(2));
	}
	
	@Test
	public void deleteRemovesOnlyACategoryWithoutNotes()
	{
		// "Full" gets id 1 and one note; "Empty" gets id 2 and none.
		note(store("Full"));
		store("Empty");
		launch();
		row(2, R.id.category_container).performLongClick();
		// Deleting "Empty" at position 3 works, then the delete on "Full" is refused with a toast.
		row(3, R.id.delete_button).performClick();
		row(2, R.id.delete_button).performClick();
		assertEquals("First delete all notes in this category.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, database.getAllCategories().size());
		// Two built-in rows plus "Full".
		assertEquals(3, ((RecyclerView)view(R.id.category_list)).getAdapter().getItemCount());
		assertEquals("Full", text(row(2, R.id.category_name)));
	}
	
	@Test
	public void closingReturnsAllNotesOnlyAfterADelete()
	{
		launch();
		// Back with nothing changed gives RESULT_CANCELED and no data.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
		
		store("Work");
		// The second launch replaces the first screen in the field.
		launch();
		row(2, R.id.category_container).performLongClick();
		row(2, R.id.delete_button).performClick();
		view(R.id.done_button).performClick();
		// After a delete, the all-notes button returns id 0 with isAllNotes true.
		view(R.id.all_notes_button).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("categoryId", -1));
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isAllNotes", false));
	}
}
