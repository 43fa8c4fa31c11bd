/*
 * Base for the app's screens; finishSaved reports a save and closes.
 */
package base;

import android.app.Activity;

import catatan.notizen.notes.notas.notepad.notatnik.note.R;

public class BaseActivity extends Activity
{
	/**
	 * Hands RESULT_OK back to the screen that started this one, so that it reloads, and closes.
	 */
	protected void finishSaved()
	{
		setResult(RESULT_OK);
		finish();
		// Called after finish so it replaces the exit animation; 0 gives the revealed screen none.
		overridePendingTransition(0, R.anim.close_translate);
	}
}
