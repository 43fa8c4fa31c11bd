/*
 * Builds its view in code rather than from a layout. Each button carries its colour name as a tag,
 * and the one shared listener reads that tag back, writes it into the loaded category and closes
 * with RESULT_OK.
 */
package catatan.notizen.notes.notas.notepad.notatnik.note.common.changeNoteColor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import base.BaseActivity;

import color.ColorUtil;

import database.CategoryDatabase;

import model.Category;

/**
 * Offers one button per colour that ColorUtil knows and stores the picked one as the colour of
 * the category whose id comes in the "categoryId" extra.
 */
public class ChangeColorActivity extends BaseActivity implements View.OnClickListener
{
	private CategoryDatabase database;
	private Category category;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		database = new CategoryDatabase(this);
		category = database.getCategory(getIntent().getIntExtra("categoryId", 0));
		LinearLayout colorList = new LinearLayout(this);
		colorList.setOrientation(LinearLayout.VERTICAL);
		for (String name : ColorUtil.NAMES)
		{
			Button colorButton = new Button(this);
			colorButton.setText(name);
			colorButton.setTag(name);
			// For example, "pink" becomes "#f8bbd0" and then the int that Color.parseColor returns
			// for it.
			colorButton.setBackgroundColor(Color.parseColor(ColorUtil.getColorCode(name)));
			colorButton.setOnClickListener(this);
			colorList.addView(colorButton);
		}
		setContentView(colorList);
	}
	
	@Override
	public void onClick(View v)
	{
		// The category stores the name, such as "pink", not its hex code.
		category.setColor((String)v.getTag());
		database.updateCategory(category);
		// Closing with RESULT_OK lets the list reload and show the new colour.
		finishSaved();
	}
}
