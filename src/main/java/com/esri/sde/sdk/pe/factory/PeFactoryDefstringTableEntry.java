package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeString;

/**
 * Holds all macro lists for one type and translates between codes and macro names.
 */
final class PeFactoryDefstringTableEntry {

/******************************************************************************/
/*                                 Definitions                                */

int	mType;
PeFactoryDefstringEntry	mEntries [][];

PeFactoryDefstringTableEntry(int type, PeFactoryDefstringEntry entries [][])
{
	mType = type;
	mEntries = entries;
}

// Returns the macro of the first entry with the given code, or null.
String IntToString(int code)
{
String  result;
int	i, j;
  PeFactoryDefstringEntry[] entries;

	// A null table gives null for every code.
	if (mEntries == null) {
		result = null;
	}

	else {
		result = null;
      for(i=0;i<mEntries.length;i++) {
			entries = mEntries[i];
			for (j = 0; j < entries.length; j++) {
	   		if (entries[j].code == code) {
			   	return entries[j].macro;
				}
			}
		}
	}

	return (result);
}

// Returns the code of the first entry with the given macro, or 0.
int StringToInt(String macro)
{
// Returns 0 when nothing matches, so 0 cannot be a valid code here.
int	result;
int	i, j;
  PeFactoryDefstringEntry[] entries;

	if (mEntries == null) {
		result = 0;
	}

	else {
		result = 0;
		for (i = 0; i < mEntries.length; i++) {
			entries = mEntries [i];
			for (j = 0; j < entries.length; j++) {
				// Uses PeString.equals rather than ==, so strings with equal content match even
				// when they are different objects.
				if (PeString.equals(entries[j].macro, macro) == true) {
					return entries [j].code;
				}
			}
		}
	}

	return (result);
}

}
