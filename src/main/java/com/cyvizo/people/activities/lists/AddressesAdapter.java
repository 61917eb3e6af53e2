package com.cyvizo.people.activities.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvizo.people.R;
import com.cyvizo.people.models.Place;

/**
 * Backs the address list; every row reads from the static ListAddresses.places, so the list must be
 * set before this adapter is attached.
 */
public class AddressesAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;

	public AddressesAdapter(Context context)
	{
		mInflater = LayoutInflater.from(context);
	}

	static class ViewHolder
	{
		TextView textLine;
		TextView posLine;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// As in the other lists, a recycled row's listener reads its current index from posLine.
		if (convertView == null)
		{
			// The click listener is attached once, when the row is inflated. It reads posLine at
			// click time, so it follows the row when it is reused.
			convertView = mInflater.inflate(R.layout.adaptor_content_other, null);
			holder = new ViewHolder();
			holder.textLine = (TextView) convertView.findViewById(R.id.textLine);
			holder.posLine = (TextView) convertView.findViewById(R.id.posLine);
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ListAddresses.viewMap(Integer.parseInt(holder.posLine.getText().toString()));
				}
			});
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textLine.setText(ListAddresses.places.get(position).toString());
		// Each place records the index it was last shown at.
		ListAddresses.places.get(position).setPosition(position);
		// posLine must be rewritten on every bind, or a recycled row would open the place it
		// showed before.
		holder.posLine.setText(position + "");
		return convertView;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getCount()
	{
		// This throws if ListAddresses.places is null, so the list must be set first.
		return ListAddresses.places.size();
	}

	@Override
	public Place getItem(int position)
	{
		return ListAddresses.places.get(position);
	}
}
