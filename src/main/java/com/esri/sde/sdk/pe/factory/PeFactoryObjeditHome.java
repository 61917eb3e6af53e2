package com.esri.sde.sdk.pe.factory;

import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class for the PeFactory objects that maybe editable. It encapsulates
 * and holds the value of the object edit path.
 * This class reads its data via the environment variable "PEOBJEDITHOME" or the
 * "PEOBJEDITHOME" entry of the resource bundle "PeHome".
 * The value can be overridden with the static method setObjeditHome.
 * 
 * 
 */
public final class PeFactoryObjeditHome {
	
	
    /**
     * The first call to getObjeditHome reads the settings once and sets this flag, so later
     * changes to the environment are not seen.
     */
    static boolean mInit = false;
    static String mObjeditHome = null;
    static String mFileSeparator = null;

    /**
     * Factory global -- returns the object edit home path, reading it on the first call.
     *
     * @return returns a String object that carries the value of the PeObjeditHome
     * path or null if not defined.
     */
    public static String getObjeditHome() {

        // The flag is set before reading, so a failed or empty lookup is not retried on later
        // calls.
        if (mInit == false) {
            mInit = true;

            mFileSeparator = System.getProperty("file.separator");
            // The environment variable takes precedence over the PeHome resource bundle.
            mObjeditHome = System.getenv("PEOBJEDITHOME");
            if (mObjeditHome == null) {
            	try {
            		ResourceBundle config = ResourceBundle.getBundle("PeHome");
            		mObjeditHome = (String)config.getObject("PEOBJEDITHOME");
            	} catch (MissingResourceException mre) {
            		// A missing bundle or key leaves the home undefined rather than failing.
            		mObjeditHome = null;
            	}
            }                
            // An empty value counts as undefined, so callers only need to test for null.
            if (mObjeditHome != null && mObjeditHome.equals(""))
                mObjeditHome = null;
        }

        return (mObjeditHome);

    }


    /**
     * Factory global -- translates the named factory objects into a path to 
     * the objects respective file in the object edit home, with or without a ".txt" extension. 
     *
     * @return returns a String object with the assumed path to the Factory object 'name'. Or null if the object 
     * does not exist in defined objedit directory
     */
    static String getPath( final String name) {

        String result = null;

        // Null or empty names give null without touching the file system.
        if (!(name == null || name.equals(""))) {
            String path = getObjeditHome();
            if (path != null) {
                // The separator is set only by getObjeditHome, which runs on the line above, so it
                // is filled before use here.
                String fullname = path + mFileSeparator + name;
                File f = new File(fullname);

                // The exact name is tried first; name.txt is tried only when no file has the bare
                // name.
                if (f.exists() == true) {
                    result = fullname;
                } else {
                    fullname = fullname + ".txt";
                    f = new File(fullname);
                    if (f.exists() == true)
                        result = fullname;
                }
            }
        }

        return (result);

    }

    
    
    /**
     * Factory global -- overrides the default location for the objedit data
     *
     * @param path String object with the path to the Factory object. 
     */
	public static void setObjeditHome(String path) {
		// Runs the first read before storing, so a later call to getObjeditHome keeps this value.
		getObjeditHome();
		mObjeditHome = path;
	}
	
	
}
