/*
 * Lists saved entries from a local SQLite table and opens a viewer for the tapped one. onCreate
 * opens or creates the database and table, queries every row, and shows each row's date through a
 * cursor adapter. A tap passes that row's name to ViewerActivity as the "image" extra. onDestroy
 * releases both the cursor and the database.
 */
package com.elroria.shishushikkha;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.util.Locale;

public class ShowActivity extends Activity {
	ListAdapter adapter;
	public static SQLiteDatabase myDB;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, or Android rejects the window feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show);
		
		final ListView lv = findViewById(R.id.myListView);
		
		// Create or open a database
		myDB = openOrCreateDatabase("hatekhori_db", SQLiteDatabase.CREATE_IF_NECESSARY,null);
		
		myDB.setVersion(1);
		myDB.setLocale(Locale.getDefault());
		myDB.setLockingEnabled(true);
		
		// SimpleCursorAdapter requires an _id column, which the primary key supplies through
		// SELECT *.
		myDB.execSQL("CREATE TABLE IF NOT EXISTS mywritting_table (_id INTEGER PRIMARY KEY, name TEXT, date TEXT);");
		Cursor c = myDB.rawQuery("SELECT * FROM mywritting_table", null);
		
		adapter = new SimpleCursorAdapter(
				this, // Context.
				R.layout.show_list, // Row layout template.
				c, // cursor.
				new String[] { "date"}, // Cursor columns to use.
				new int[] { R.id.TextViewDate}); // Layout fields to use.
		lv.setAdapter(adapter);
		// Opens the clicked entry's saved image in the viewer
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter returns its cursor already moved to the tapped row.
				Cursor c = (Cursor)adapter.getItem(position);
				String _name = c.getString(c.getColumnIndex("name"));
				
				Log.d("MMMMMMMMMMMMMMMMMM", "OOOOOOOOOOOOOOOOOOOOOOOOO"+_name);
				Intent intent = new Intent(ShowActivity.this, ViewerActivity.class);
				intent.putExtra("image",_name);
				startActivity(intent);
				
		}

	});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((SimpleCursorAdapter) adapter).getCursor().close();
		// The database is closed only after the cursor reading from it has been closed.
		myDB.close();
	}
}
