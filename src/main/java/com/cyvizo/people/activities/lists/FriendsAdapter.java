/*
 * Shows one row per friend, reading the static list `ListFriends.friends` for every count, item
 * and id lookup, so the adapter keeps no list of its own. `getView` inflates a row once, attaches
 * its click listeners and caches the child views in a `ListFriends.ViewHolder` tag. Recycled rows
 * only get their icons, text and hidden position refreshed. Each listener reads the row's index
 * back from the `posLine` text when clicked, so a recycled row acts on the friend it currently
 * shows. Clicks hand off to static `ListFriends` methods to locate, map, stop tracking or pick a
 * new icon.
 */
package com.cyvizo.people.activities.lists;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvizo.people.PeopleApp;
import com.cyvizo.people.R;
import com.cyvizo.people.models.Friend;
import com.cyvizo.people.models.Gui;
import com.cyvizo.people.models.Intents;
import com.cyvizo.people.models.MyLocation;
import com.cyvizo.people.settings.MyDateTime;

public class FriendsAdapter extends BaseAdapter implements Filterable
{
	/**
	 * Scratch bitmap that every decode in `getView` overwrites, so it only ever holds the last
	 * icon decoded.
	 */
	private Bitmap mIcon1;
	private LayoutInflater mInflater;
	private Context context;

	public FriendsAdapter(Context context)
    {
		mInflater = LayoutInflater.from(context);
		this.context=context;
    }

	/**
	 * Builds the views and listeners only when `convertView` is null; on every call it rebinds the
	 * icon, tracking image, label and hidden index for `position`.
	 */
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ListFriends.ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.adaptor_content, null);
			holder = new ListFriends.ViewHolder();
			holder.textLine = (TextView) convertView.findViewById(R.id.textLine);
			holder.buttonLine = (ImageView) convertView.findViewById(R.id.imgLoc);
			holder.activateTracking = (ImageView) convertView.findViewById(R.id.imgAct);
			holder.posLine = (TextView) convertView.findViewById(R.id.posLine);
			try
			{
				holder.iconLine = (ImageView)convertView.findViewById(R.id.iconLine);
			}
			catch (Exception ex)
			{
				ex.fillInStackTrace();
			}
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The index is parsed from `posLine` at click time, e.g. a row bound to
					// position 3 holds "3". With no stored location, the user is asked to locate,
					// with the "no last location" prefix. Otherwise `ListFriends.location` is set
					// first, because `viewMap` reads that shared field rather than the friend.
					int poss = Integer.parseInt(holder.posLine.getText().toString());
					MyLocation tempLoc = ListFriends.friends.get(poss).getLastLocation();
					if (tempLoc == null)
					{
						ListFriends.onLocateNow(poss, true);
					}
					else
					{
						ListFriends.location = ListFriends.friends.get(poss).getLastLocation();
						ListFriends.viewMap(poss, true);
					}
				}
			});
			holder.activateTracking.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					int poss = Integer.parseInt(holder.posLine.getText().toString());
					// Only acts when tracking is active; an expired token logs out before any
					// confirmation dialog is shown.
					if (ListFriends.friends.get(poss).isTrackingActive())
					{
						if (MyDateTime.tokenExpired(PeopleApp.getTokenTime()))
						{
							Intents.logOut(ListFriends.act, 0, ListFriends.ctx);
						}
						else
						{
							ListFriends.stopTracking(poss, holder);
						}
					}
				}
			});
			holder.iconLine.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opens `ImagesGrid` with request code 0. The index is passed as "position" so
					// that `ListFriends.onActivityResult` knows which friend the chosen icon
					// belongs to.
					int poss = Integer.parseInt(holder.posLine.getText().toString());
					Log.v("position", poss + "");
					if (MyDateTime.tokenExpired(PeopleApp.getTokenTime()))
					{
						Intents.logOut(ListFriends.act, 0, ListFriends.ctx);
					}
					else
					{
						Intent i = new Intent();
						i.setClass(ListFriends.ctx, ImagesGrid.class);
						i.putExtra("position", poss);
						i.putExtra("id", ListFriends.friends.get(poss).getIdFriend());
						i.putExtra("nickname", ListFriends.nickname);
						ListFriends.act.startActivityForResult(i, 0);
					}
				}
			});
			// Always offers to locate, even when a last location exists; `noLast` is false, so the
			// question has no prefix.
			holder.buttonLine.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Locate now
					ListFriends.onLocateNow(Integer.parseInt(holder.posLine.getText().toString()), false);
				}
			});
			// Storing the holder lets recycled rows skip `findViewById` and listener setup in the
			// else branch.
			convertView.setTag(holder);
		}
		else
		{
			holder = (ListFriends.ViewHolder) convertView.getTag();
		}
		// Resolves the friend's icon name to a resource id; if decoding or setting it throws, the
		// "people_male" icon is used instead.
		int iconId=Gui.getImageID(ListFriends.friends.get(position).getIconName(),ListFriends.ctx);
		try
		{
			mIcon1 = BitmapFactory.decodeResource(context.getResources(), iconId);
			holder.iconLine.setImageBitmap(mIcon1);
		}
		catch(Exception e)
		{
			iconId=Gui.getImageID("people_male",ListFriends.ctx);
			mIcon1 = BitmapFactory.decodeResource(context.getResources(), iconId);
			holder.iconLine.setImageBitmap(mIcon1);
		}
		// The tracking image comes from the friend's own image name, with no fallback.
		iconId=Gui.getImageID(ListFriends.friends.get(position).getImageTracking(),ListFriends.ctx);
		mIcon1 = BitmapFactory.decodeResource(context.getResources(), iconId);
		holder.activateTracking.setImageBitmap(mIcon1);
		holder.posLine.setText(position + "");
		holder.textLine.setText(ListFriends.friends.get(position).toString());
		// The friend also records the row index it is currently shown at.
		ListFriends.friends.get(position).setPosition(position);
		holder.posLine.setText(position + "");
		return convertView;
    }
	@Override
	public Filter getFilter()
	{
		return null;
	}

	/**
	 * Uses the friend's id as the row id, so row ids follow server ids rather than list positions.
	 */
	@Override
	public long getItemId(int position)
	{
		Friend friend = ListFriends.friends.get(position);
		return friend.getIdFriend();
	}

	@Override
	public int getCount()
	{
		return ListFriends.friends.size();
	}

	@Override
	public Friend getItem(int position)
	{
		return ListFriends.friends.get(position);
	}
}
