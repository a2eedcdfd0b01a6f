/*
 * Checks the path from the list to the viewer. Two real PNG files are written and recorded with
 * ShowActivityTest's helpers, the second row is clicked, and the intent that click starts is fed
 * to ViewerActivity. The two images have different sizes, so the decoded bitmap's dimensions show
 * which file was displayed.
 */
package com.elroria.shishushikkha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {
	/**
	 * Writes a blank bitmap of the given size as a PNG in the app's files directory and returns
	 * the path that gets stored in the name column.
	 */
	static String writeImage(String name, int width, int height) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void tappingARowShowsThatRowsImage() throws Exception {
		String first = writeImage("first.png", 30, 20);
		String second = writeImage("second.png", 12, 40);
		ShowActivityTest.save(new String[][] { { first, "2012-01-05" }, { second, "2012-02-11" } });
		Activity show = ShowActivityTest.launch();
		ListView lv = show.findViewById(R.id.myListView);
		// Position 1 is the second row, whose name is the second file's path.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, lv.getAdapter().getItemId(1));

		// Robolectric records the started intent instead of launching it.
		Intent started = shadowOf(show).getNextStartedActivity();
		assertEquals(ViewerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(second, started.getStringExtra("image"));
		Activity viewer = Robolectric.buildActivity(ViewerActivity.class, started).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.ImageViewFull)).getDrawable()).getBitmap();
		// 12 by 40 belongs to the second file; the first file's 30 by 20 would fail both checks.
		assertEquals(12, shown.getWidth());
		assertEquals(40, shown.getHeight());
	}
}
