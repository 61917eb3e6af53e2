/*
 * Shows a grid of the pictures named in icons_name and returns the tapped one to the caller.
 * onCreate keeps the position extra and reads the names; the adapter and the click handler index
 * the same names array, so a cell's picture and the returned name always match.
 */
package com.cyvizo.people.activities.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.cyvizo.people.R;
import com.cyvizo.people.models.Gui;
import com.cyvizo.people.settings.ChangeLocale;

import java.util.Locale;

/**
 * Grid of the icons_name pictures. A tap returns RESULT_OK with the picture's name in "img" and the
 * "position" it was started with (-2 stands for the user's own icon).
 */
public class ImagesGrid extends Activity {

	private String[] names;
	/**
	 * Passed back untouched, so the caller can tell which entry the picture is for.
	 */
	private int position;
	private Locale locale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChangeLocale.change(getBaseContext(), locale);
		setContentView(R.layout.image_grid);
		position = getIntent().getExtras().getInt("position");
		names = getResources().getStringArray(R.array.icons_name);

		GridView grid = (GridView) findViewById(R.id.imageGrid);
		grid.setAdapter(new ImageAdapter(this));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				Intent data = new Intent();
				data.putExtra("img", names[pos]);
				data.putExtra("position", position);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	private class ImageAdapter extends BaseAdapter {
		private Context context;

		ImageAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return names.length;
		}

		public Object getItem(int pos) {
			return names[pos];
		}

		public long getItemId(int pos) {
			return pos;
		}

		public View getView(int pos, View convertView, ViewGroup parent) {
			// A recycled cell is reused as an ImageView; only its picture is replaced.
			ImageView iv = (convertView == null) ? new ImageView(context) : (ImageView) convertView;
			iv.setImageResource(Gui.getImageID(names[pos], context));
			return iv;
		}
	}
}
