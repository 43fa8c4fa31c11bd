/*
 * Binds categories to list rows, with two built-in entries (all notes and without) ahead of the
 * stored ones, and turns row clicks into string actions sent to a CategoryListener. Deletion
 * happens here directly: the delete button checks NoteCounter, removes an empty category from
 * CategoryDatabase and from the list, and sets the flag that hasChanges reports. The editMode
 * flag, set by the activity, decides whether a tap on a row selects it and whether stored rows
 * show countContainer. setListener must be called before any row is clicked or long-pressed.
 */
package catatan.notizen.notes.notas.notepad.notatnik.note.category;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import catatan.notizen.notes.notas.notepad.notatnik.note.R;
import catatan.notizen.notes.notas.notepad.notatnik.note.ui.MyTextView;

import color.ColorUtil;

import database.CategoryDatabase;

import database.NoteCounter;

import model.Category;

import helper.ItemTouchHelperAdapter;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>
										implements ItemTouchHelperAdapter
{
	private Context context;
	private ArrayList<Category> categories;
	private CategoryListener listener;
	private CategoryDatabase database;
	private NoteCounter noteCounter;
	private boolean editMode = false;
	/**
	 * Set only by onItemDismiss and never cleared, so once a category is deleted it stays true for
	 * the adapter's lifetime.
	 */
	private boolean dataChanged = false;
	
	CategoryAdapter(Context context)
	{
		this.context = context;
		categories = new ArrayList<>();
		database = new CategoryDatabase(context);
		noteCounter = new NoteCounter(context);
	}
	
	boolean hasChanges()
	{
		return dataChanged;
	}
	
	boolean isEditMode()
	{
		return editMode;
	}
	
	@Override
	public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
		return new CategoryViewHolder(v);
	}
	
	void setEditMode(boolean editMode)
	{
		this.editMode = editMode;
	}
	
	/**
	 * Each holder registers itself as the click listener for four views and picks the action by
	 * view id.
	 */
	class CategoryViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener
	{
		private MyTextView nameText;
		private LinearLayout countContainer;
		private LinearLayout itemContainer;
		
		CategoryViewHolder(View itemView)
		{
			super(itemView);
			nameText = itemView.findViewById(R.id.category_name);
			countContainer = itemView.findViewById(R.id.count_container);
			itemContainer = itemView.findViewById(R.id.item_main_container);

			itemView.findViewById(R.id.rename_button).setOnClickListener(this);
			itemView.findViewById(R.id.delete_button).setOnClickListener(this);
			itemView.findViewById(R.id.change_color_button).setOnClickListener(this);
			itemView.findViewById(R.id.category_container).setOnClickListener(this);
			itemView.findViewById(R.id.category_container).setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					// Returning true consumes the long press, so the plain click on
					// category_container does not also fire.
					if (!editMode)
						listener.onRequestEditMode();
					return true;
				}
			});
		}
		
		private void bind(int position)
		{
			Category category = categories.get(position);
			
			// Position 1 is the 'without' row, and its label adds the count from getNoteCount(0),
			// for example the name followed by " (3)".
			if (position == 1)
			{
				int count = database.getNoteCount(0);
				nameText.setText(category.getName() + " (" + count + ")");
				
			}
			else
				nameText.setText(category.getName());
			// Only rows with a nonzero id, meaning stored categories, show countContainer, and
			// only in edit mode.
			if (editMode)
			{
				// the built-in categories have id 0
				if (category.getId() == 0)
					countContainer.setVisibility(View.GONE);
				else
					countContainer.setVisibility(View.VISIBLE);
			}
			else
			{
				countContainer.setVisibility(View.GONE);
			}
			if (category.getColor() != null)
			{
				// position 0 is the all notes category
				if (position == 0)
				{
					itemContainer.setBackgroundColor(Color.parseColor("#36333e"));
					nameText.setTextColor(Color.parseColor("#ffffff"));
				}
				else
				{
					itemContainer.setBackgroundColor(Color.parseColor(ColorUtil.getColorCode(category.getColor())));
					nameText.setTextColor(Color.parseColor("#000000"));
				}
			}
		}
		
		@Override
		public void onClick(View v)
		{
			// Any exception is printed and followed by notifyDataSetChanged() instead of being rethrown.
			try
			{
				if (v.getId() == R.id.category_container)
				{
					// In edit mode a tap on the row body does nothing, and only the row's buttons
					// respond.
					if (!editMode)
					{
						// getAdapterPosition can return -1 while the layout is changing.
						// categories.get then throws, and the catch below absorbs it.
						Category category = categories.get(getAdapterPosition());
						listener.onCategoryAction("select", category);
					}
				}
				else if (v.getId() == R.id.rename_button)
				{
					Category category = categories.get(getAdapterPosition());
					listener.onCategoryAction("editName", category);
				}
				else if (v.getId() == R.id.delete_button)
				{
					int notesCount = noteCounter.countNotes(categories.get(getAdapterPosition()).getId());
					// A category is deleted only when it has zero notes; otherwise a toast asks
					// the user to delete those notes first.
					if (notesCount == 0)
						onItemDismiss(getAdapterPosition());
					else
						Toast.makeText(context, "First delete all notes in this category.", Toast.LENGTH_LONG).show();
				}
				else if (v.getId() == R.id.change_color_button)
				{
					Category category = categories.get(getAdapterPosition());
					listener.onCategoryAction("changeColor", category);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				CategoryAdapter.this.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onBindViewHolder(final CategoryViewHolder holder, final int position)
	{
		holder.bind(position);
	}
	
	/**
	 * The passed list is appended after the two built-ins. For example, three stored categories
	 * give a size of 5, with the stored ones at positions 2 to 4. The entries are copied into the
	 * adapter's own list, so later changes to the passed list are not seen.
	 */
	void setCategories(ArrayList<Category> categories)
	{
		this.categories.clear();
		
		Category allNotesCategory = new Category();
		allNotesCategory.setAllNotes(true);
		allNotesCategory.setId(0);
		allNotesCategory.setName(context.getString(R.string.all_notes));
		allNotesCategory.setColor("sky");
		
		Category without = new Category();
		without.setAllNotes(false);
		without.setId(0);
		without.setName(context.getString(R.string.without));
		without.setColor("gray");
		
		this.categories.add(allNotesCategory);
		this.categories.add(without);
		this.categories.addAll(categories);
	}
	
	void setListener(CategoryListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void onItemDismiss(int position)
	{
		// Marked here so the activity returns a result pointing at all notes when it closes.
		dataChanged = true;
		int id = categories.get(position).getId();
		database.deleteCategory(id);
		categories.remove(position);
		// notifyItemRemoved updates only the removed row instead of rebinding the whole list.
		notifyItemRemoved(position);
	}
	
	@Override
	public boolean onItemMove(int fromPosition, int toPosition)
	{
		// Reordering is not supported: the list is left unchanged and false is returned.
		return false;
	}
	
	@Override
	public int getItemCount()
	{
		return categories.size();
	}
	
	interface CategoryListener
	{
		void onCategoryAction(String action, Category category);
		void onRequestEditMode();
	}
}
