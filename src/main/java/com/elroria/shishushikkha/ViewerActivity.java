/*
 * Shows one saved image full screen by decoding the file path from the starting intent's "image"
 * extra into the ImageViewFull view.
 */
package com.elroria.shishushikkha;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class ViewerActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewer);
		
		// The saved image's file path, handed on by ShowActivity
		String image = getIntent().getStringExtra("image");
		ImageView iv = findViewById(R.id.ImageViewFull);
		// decodeFile returns null when the file is missing or can't be decoded, which leaves the
		// view empty.
		iv.setImageBitmap(BitmapFactory.decodeFile(image));
	}
}
