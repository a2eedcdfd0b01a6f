/*
 * Robolectric tests for the saved-writings list. They seed the hatekhori_db database directly,
 * launch the activity that the launcher intent names, and check the list rows against the seeded
 * dates. ViewerActivityTest reuses both helpers, and save must run before launch so the list can
 * read the rows.
 */
package com.elroria.shishushikkha;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {
	/** Writes saved writings as the rest of the app would: rows of name and date in hatekhori_db. */
	static void save(String[][] rows) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("hatekhori_db", 0, null);
		// The schema has to match the columns the app reads. IF NOT EXISTS lets save run whether
		// or not the table already exists.
		db.execSQL("CREATE TABLE IF NOT EXISTS mywritting_table (_id INTEGER PRIMARY KEY, name TEXT, date TEXT);");
		for (String[] row : rows) {
			ContentValues v = new ContentValues();
			v.put("name", row[0]);
			v.put("date", row[1]);
			db.insert("mywritting_table", null, v);
		}
		// Closing here releases the database so the launched activity opens its own connection.
		db.close();
	}

	/** Starts the app as the launcher does: the intent that the manifest declares for it. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launcher component, not a hardcoded name. asSubclass
		// throws if that component is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so the list adapter is filled before this
		// returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void listsTheDateOfEverySavedWriting() throws Exception {
		save(new String[][] { { "/a.png", "2012-01-05" }, { "/b.png", "2012-02-11" } });
		ListView lv = launch().findViewById(R.id.myListView);
		ListAdapter adapter = lv.getAdapter();
		// Two inserted rows must give exactly two list rows.
		assertEquals(2, adapter.getCount());
		for (int i = 0; i < 2; i++) {
			// A null convertView makes the adapter build a fresh row. Row 0 must show the first
			// inserted date, so rows are expected in insertion order.
			TextView date = adapter.getView(i, null, lv).findViewById(R.id.TextViewDate);
			assertEquals(i == 0 ? "2012-01-05" : "2012-02-11", date.getText().toString());
		}
	}

	@Test
	public void freshInstallShowsAnEmptyListAndCreatesTheTable() throws Exception {
		// Nothing is saved first, so the table doesn't exist until the launched activity creates
		// it.
		ListView lv = launch().findViewById(R.id.myListView);
		assertEquals(0, lv.getAdapter().getCount());
		// The static myDB handle is queried after launch; sqlite_master holds one row for the
		// table once it is created.
		Cursor c = ShowActivity.myDB.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { "mywritting_table" });
		assertEquals(1, c.getCount());
		c.close();
	}
}
