/*
 * Shows short toast messages: three fixed ones taken from string resources, and one whose text and
 * duration the caller supplies.
 */
package com.cyvizo.people.settings;

import android.content.Context;
import android.widget.Toast;

import com.cyvizo.people.R;

public class Messages 
{
	public static void networkProblem(Context ctx)
	{
		String txt = ctx.getResources().getString(R.string.problem_with_netw);
		Toast messagge = Toast.makeText(ctx, txt, Toast.LENGTH_SHORT);
		messagge.show();
	}
	
	public static void unableToLocate(Context ctx)
	{
		String txt = ctx.getResources().getString(R.string.unable_to_locate);
		Toast messagge = Toast.makeText(ctx, txt, Toast.LENGTH_SHORT);
		messagge.show();
	}
	
	/**
	 * length goes straight to Toast.makeText, which takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public static void custom(Context ctx, String txt, int length)
	{
		Toast messagge = Toast.makeText(ctx, txt, length);
		messagge.show();
	}
	
	public static void needCredits(Context ctx)
	{
		String txt = ctx.getResources().getString(R.string.need_more_credits);
		Toast messagge = Toast.makeText(ctx, txt, Toast.LENGTH_SHORT);
		messagge.show();
	}
}
