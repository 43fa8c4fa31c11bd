/*
 * A TextView subclass that adds no behaviour; its two-argument constructor is the one layout
 * inflation calls.
 */
package catatan.notizen.notes.notas.notepad.notatnik.note.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that the layouts use for their texts.
 */
public class MyTextView extends TextView
{
	public MyTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
