/*
 * Applies the language stored under "language_list" to the context's resources, and reapplies a
 * held locale after a configuration change. Both paths set the JVM default locale and push the
 * configuration back through updateConfiguration.
 */
package com.cyvizo.people.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class ChangeLocale 
{
	public static void change (Context ctx, Locale locale)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Configuration config = ctx.getResources().getConfiguration();
				
		String lang = settings.getString("language_list", "uk");
		
		// Acts only when a language is stored and differs from the current one, so repeated calls
		// with an unchanged setting do nothing.
		if (!"".equals(lang) && !config.locale.getLanguage().equals(lang))	
		{
			locale = new Locale(lang);
			Locale.setDefault(locale);		
			config.locale = locale;			
			ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());
		}
	}
	
	public static void onConfChange(Locale locale, Configuration newConfig, Context ctx){ 
	    // A null locale leaves the new configuration exactly as the system delivered it.
	    if (locale != null) 
	    {          
	    	newConfig.locale = locale; 
	    	Locale.setDefault(locale); 
	    	ctx.getResources().updateConfiguration(newConfig, ctx.getResources().getDisplayMetrics()); 
	    }
	}
	
	public static String getLocale(Context ctx)
	{
		Configuration config = ctx.getResources().getConfiguration();		
	    return config.locale.getLanguage();
	}
}
