package com.esri.sde.sdk.pe.engine;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class reads the PEDATAHOME environment variable and provides methods
 * to search for projection engine persistent resources in the PEDATAHOME
 * location.
 * <p>
 * Attempts to read the PEDATAHOME environment variable first, and if
 * unsuccessful attempts to read the PEDATAHOME entry of the PeHome
 * resource bundle.
 */

public final class PeDataHome
{
	/** true if PEDATAHOME has been read. */
	static boolean mInit = false;
	/** String contents of PEDATAHOME environment variable. */
	static String mDataHome = null;
	/** Contents of file separator. */
	static String mFileSeparator = null;

	/** Return string contents of PEDATAHOME environment variable. */
	public static String getDataHome ()
	{
		if (!mInit)
		{
			// The flag is set before the lookup, so a failed lookup is not retried; a later
			// setDataHome is the only way to change the result.
			mInit = true;
			mDataHome = null;
			mFileSeparator = System.getProperty ("file.separator");
	        // The environment variable wins over the PeHome resource bundle entry.
	        mDataHome = System.getenv ("PEDATAHOME");
	        if (mDataHome == null)
	        {
	            ResourceBundle resources;
	            try
	            {
	                resources = ResourceBundle.getBundle ("PeHome");
	                mDataHome = (String) resources.getObject ("PEDATAHOME");
	            }
	            catch (MissingResourceException e)
	            {
	                mDataHome = null;
	            }
	        }
			if (mDataHome != null)
			{
				// An empty setting is treated the same as an unset one, so callers only need a
				// null check.
				if (mDataHome.length () == 0)
				{
					mDataHome = null;
				}
			}
		}
		return mDataHome;
	}
	/** Create file path using PEDATAHOME. */
	static String getPath (String parent, String child, String name, String extension)
	{
		String path;
		String dataHome;
		String directoryName, baseName;
		dataHome = getDataHome ();
		// Without a data home no path can be built, and callers get null instead of a relative
		// path.
		if (dataHome == null)
		{
			path = null;
		}
		else
		{
            String dsPrefix = "Dataset_";
            String localName = name;
            // A leading "Dataset_" prefix, matched in any case, is dropped, so "dataset_geoid"
            // becomes "geoid".
            if (localName.toLowerCase().startsWith(dsPrefix.toLowerCase()))
            {
                int iLen = dsPrefix.length();
                localName = localName.substring(iLen);
            }

			int index = localName.lastIndexOf ("/");
			// Only the last slash is turned into the platform separator, and only when it is not
			// the first character; "a/b" becomes "a" + separator + "b".
			if (index > 0)
			{
				directoryName = localName.substring (0, index);
				baseName = localName.substring (index + 1);
				localName = directoryName + mFileSeparator + baseName;
			}
			if (parent != null)
			{
				if (parent.length () > 0)
				{
					path = dataHome + mFileSeparator + parent;
				}
				else
				{
					path = dataHome;
				}
			}
			else
			{
				path = dataHome;
			}
			if (child != null)
			{
				if (child.length () > 0)
				{
					path += mFileSeparator + child;
				}
			}
			path += mFileSeparator + localName;
			if (extension != null)
			{
				if (extension.length () > 0)
				{
					// The extension is added once, with or without its dot: "grd" and ".grd" both
					// give "name.grd", and a name already ending in it is left alone.
					if (extension.startsWith ("."))
					{
						if (!path.endsWith (extension))
						{
							path += extension;
						}
					}
					else
					{
						if (!path.endsWith ("." + extension))
						{
							path += "." + extension;
						}
					}
				}
			}
		}
		return path;
	}
	/** Set PEDATAHOME to a string. */
	public static void setDataHome (String homePath)
	{
		// Runs the first read before storing, so a later call to getDataHome keeps this value.
		getDataHome ();
		mDataHome = homePath;
	}
}
