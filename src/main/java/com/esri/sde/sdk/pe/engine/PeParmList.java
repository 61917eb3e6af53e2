package com.esri.sde.sdk.pe.engine;

/**
   PeParmList is a static class which contains a list of the parameters
   in the SDK and various functions useful for dealing with this 
   parameter list. 
 */
public final class PeParmList
{

/**
   Returns the parameter code associated with the parameter at the specified
   index in the list.
   @param idx	The index of the parameter code to return
   @return The integer code for the parameter at index <b>idx</b>, or -1
 */

public static int getCode(int idx)
  {
  // A code is not an index; use getIndex or getEntry to look up by code. Out-of-range indexes
  // return -1 instead of throwing.
  return (idx < 0 || idx >= PeParmList.getSize()) ? -1 :
           PeParmListTable.mList[idx].mCode;
  }

/**
   Returns the default value associated with the parameter
   with the specified code.
   @param itemp	The parameter code
   @return  The default value of this parameter.
 */

public static double getDefaultValue(int itemp)
  {
  PeParmListEntry entry = getEntry(itemp);
  // An unknown code yields 0.0, which cannot be told apart from a real default of zero.
  return (entry != null) ? entry.mValue : 0.0 ;
  }

/**
   Returns the parameter list entry for the specified parameter code.
   @param itemp	The enum code
   @return  The parameter list entry at this code
 */

public static PeParmListEntry getEntry(int itemp)
  {
  // Linear scan in table order, so if two entries shared a code the first one would win.
  for (int ii=0; ii<PeParmList.getSize(); ii++)
    if (itemp == PeParmListTable.mList[ii].mCode)
      return PeParmListTable.mList[ii];
  return null;
  }

/**
   Returns the parameter list entry for the specified parameter name.
   @param str	String containing the parameter name.
   @return  The parameter list entry
 */

public static PeParmListEntry getEntry(String str)
  {
  if (str == null) return null;
  // Synonyms are resolved first, so an alias finds the entry under its canonical name.
  str = PeSynonym.lookup(str, PeParameterSyns.getList());
  // Any name whose first characters match "Dataset_" under equalsLen2 maps to the single Dataset_
  // entry, so the name may carry a suffix.
  for (int ii=0; ii<PeParmList.getSize(); ii++)
    if (PeString.equals(str, PeParmListTable.mList[ii].mName) ||
        (PeString.equalsLen2(str, "Dataset_") &&
         PeString.equalsLen2(PeParmListTable.mList[ii].mName, "Dataset_")))
      return PeParmListTable.mList[ii];
  return null;
  }

/**
   Returns the parameter index for the specified parameter code.
   @param itemp	The parameter code
   @return  The parameter index, or -1
 */

public static int getIndex(int itemp)
  {
  PeParmListEntry entry = getEntry(itemp);
  // This returns the entry's mIndex slot, not its position in the table; several entries share a
  // slot, e.g. Central_Meridian and Longitude_Of_Origin both give 2.
  return (entry != null) ? entry.mIndex : -1 ;
  }

/**
   Returns the name of the parameter at the specified index in the list.
   @param idx	Index of the parameter name to return
   @return The name of the parameter at index <b>idx</b>, or null
 */

public static String getName(int idx)
  {
  return (idx < 0 || idx >= PeParmList.getSize()) ?
           null : PeParmListTable.mList[idx].mName;
  }

/**
   Returns a PeParameter corresponding to the specified parameter code.
   @param itemp	The enum code
   @return  The parameter with the specified code.
 */

public static PeParameter getParameter(int itemp)
  {
  PeParmListEntry entry = getEntry(itemp);
  // If PeParameter rejects the name or value, the exception is swallowed and null is returned, the
  // same as for an unknown code.
  if (entry != null) try { return new PeParameter(entry.mName, entry.mValue); }
            catch (PeProjectionException e) { }
  return null;
  }

/**
   Returns a PeParameter corresponding to the specified parameter code
   and the specified value.
   @param itemp	The enum code for the parameter
   @param value The double value to associate with the parameter.
   @return  The parameter.
 */

public static PeParameter getParameter(int itemp, double value)
  {
  PeParmListEntry entry = getEntry(itemp);
  if (entry != null) try { return new PeParameter(entry.mName, value); }
            catch (PeProjectionException e) { }
  return null;
  }

/**
   Returns a PeParameter corresponding to the parameter with the specified name.
   @param str	String containing the parameter name.
   @return  The parameter with the specified name.
 */

public static PeParameter getParameter(String str)
  {
  PeParmListEntry entry = getEntry(str);
  if (entry != null) try { return new PeParameter(entry.mName, entry.mValue); }
            catch (PeProjectionException e) { }
  return null;
  }

/**
   Returns the number of parameters in the parameter list.
 */

public static int getSize()
  {
  return PeParmListTable.mList.length;
  }

/**
   Returns the parameter type at the specified code.
   @param itemp	The enum code
   @return  The parameter type at this code
 */

public static int getType(int itemp)
  {
  PeParmListEntry entry = getEntry(itemp);
  // Returns -1 for an unknown code, otherwise the entry's type flags, such as 2 or 128.
  return (entry != null) ? entry.mType : -1 ;
  }

/**
   Sets the code value for the parameter object that matches
   the specified name.
   @param param	Parameter object
 */

public static void setCode(PeParameter param)
  {
  // A parameter whose name is unknown is left untouched, with no error.
  PeParmListEntry entry = getEntry(param.getName());
if (entry != null) param.setCode(entry.mCode, 
                                 entry.mAuthName, 
                                 entry.mAuthVersion);
}

}
