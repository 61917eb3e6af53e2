/*
 * Looks up the built-in objects of each supported object type and hands each one back with its
 * authority and status filled in. count, find and get pass the request to that type's table class.
 * The returned object's header then gets the authority name and version for its code from
 * PeFactoryCodeRanges, and a status taken from the type's deprecation table. A lookup by code
 * first checks the type's change table, which can swap in another code and mark the result
 * deprecated. A lookup by name first goes through PeSynonym and skips the change table.
 * findMetadata builds an area-of-use record, and queryCodechange reports the pair of codes in a
 * change entry.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeSynonym;

import java.util.Arrays;

/**
 * 
 * Provides direct access to all objects in tables stored inside engine.
 *  
 */
final class PeDBbuiltin 
{
    // Factory object types
    private static final int PE_FACTORY_TYPE_GEOGCS     = 1;
    /**
     * The type constants are distinct powers of two, so each case label in the switches below
     * selects exactly one table family.
     */
    private static final int PE_FACTORY_TYPE_PROJCS     = 2;
    private static final int PE_FACTORY_TYPE_GEOXYZCS   = 4;
    private static final int PE_FACTORY_TYPE_VERTCS     = 8;
    private static final int PE_FACTORY_TYPE_HVCOORDSYS = 16;
    private static final int PE_FACTORY_TYPE_DATUM      = 32;
    private static final int PE_FACTORY_TYPE_VDATUM     = 64;
    private static final int PE_FACTORY_TYPE_GEOGTRAN   = 128;
    private static final int PE_FACTORY_TYPE_LINUNIT    = 256;
    private static final int PE_FACTORY_TYPE_ANGUNIT    = 512;
    private static final int PE_FACTORY_TYPE_PRIMEM     = 1024;
    private static final int PE_FACTORY_TYPE_SPHEROID   = 2048;
    private static final int PE_FACTORY_TYPE_VERTTRAN   = 524288;
    private static final int PE_FACTORY_TYPE_AREACODE   = 16777216;

    // Factory object status values
    private static final int PE_FACTORY_OBJ_STATUS_GENUINE    = 4;
    /**
     * These are the two statuses this class sets itself. A non-zero value from a deprecation table
     * replaces them and is written to the header unchanged.
     */
    private static final int PE_FACTORY_OBJ_STATUS_DEPRECATED = 16;

    /**
     * Returns the row count of the type's built-in data table. get uses it as its upper bound.
     */
    static int    count(int objType) 
    {
        switch (objType) 
        {
            case PE_FACTORY_TYPE_ANGUNIT:	return PeDBbuiltinAngunit.count();
            case PE_FACTORY_TYPE_DATUM:		return PeDBbuiltinDatum.count();
            case PE_FACTORY_TYPE_GEOGCS:	return PeDBbuiltinGeogcs.count();
            case PE_FACTORY_TYPE_GEOGTRAN:	return PeDBbuiltinGeogtran.count();
            case PE_FACTORY_TYPE_GEOXYZCS:	return PeDBbuiltinGeoxyzcs.count();
            case PE_FACTORY_TYPE_HVCOORDSYS:return PeDBbuiltinHVCoordsys.count();
            case PE_FACTORY_TYPE_LINUNIT:	return PeDBbuiltinLinunit.count();
      	case PE_FACTORY_TYPE_PRIMEM:	    return PeDBbuiltinPrimem.count();
      	case PE_FACTORY_TYPE_PROJCS:	    return PeDBbuiltinProjcs.count();
      	case PE_FACTORY_TYPE_SPHEROID:	    return PeDBbuiltinSpheroid.count();
      	case PE_FACTORY_TYPE_VDATUM:	    return PeDBbuiltinVDatum.count();
      	case PE_FACTORY_TYPE_VERTCS:	    return PeDBbuiltinVertcs.count();
      	case PE_FACTORY_TYPE_VERTTRAN:	    return PeDBbuiltinVerttran.count();
    }
    // Any type without a case here, including PE_FACTORY_TYPE_AREACODE, counts as 0, so get
    // rejects every index for it.
    return 0;
    }

    /**
     * Resolves a code in three steps: the change table may redirect the code, the deprecation
     * table may set the status, and then the type's table is searched with the final code. Returns
     * null for an unsupported type or a code that is not in the table.
     */
    static PeFactoryObj find(int objType, int code) 
    {
        PeFactoryObj ret = null;
        int pcode = 0;
        // Stays GENUINE (4) unless the change table or the deprecation table says otherwise.
        int status = PE_FACTORY_OBJ_STATUS_GENUINE;
        switch(objType) 
        {
            case PE_FACTORY_TYPE_ANGUNIT: 
                // lookup returns 0 when the list is null, is empty or has no matching row, so 0
                // means "no redirect".
                pcode = lookup(code, PeDBbuiltinAngunitChg.getList());
                break;
           case PE_FACTORY_TYPE_DATUM: 
                pcode = lookup(code, PeDBbuiltinDatumChg.getList());
                break;
           case PE_FACTORY_TYPE_GEOGCS: 
                pcode = lookup(code, PeDBbuiltinGeogcsChg.getList());
                break;
           case PE_FACTORY_TYPE_GEOGTRAN: 
                pcode = lookup(code, PeDBbuiltinGeogtranChg.getList());
                break;	
            case PE_FACTORY_TYPE_GEOXYZCS:
                pcode = lookup(code, PeDBbuiltinGeoxyzcsChg.getList());
                break;	
           case PE_FACTORY_TYPE_HVCOORDSYS:
                 pcode = lookup(code, PeDBbuiltinHVCoordsysChg.getList());
                 break;	
            case PE_FACTORY_TYPE_LINUNIT: 
                pcode = lookup(code, PeDBbuiltinLinunitChg.getList());
                break;	
            case PE_FACTORY_TYPE_PRIMEM: 
                pcode = lookup(code, PeDBbuiltinPrimemChg.getList());
                break;
            case PE_FACTORY_TYPE_PROJCS: 
                pcode = lookup(code, PeDBbuiltinProjcsChg.getList());
                break;
            case PE_FACTORY_TYPE_SPHEROID: 
                pcode = lookup(code, PeDBbuiltinSpheroidChg.getList());
                break;	
            case PE_FACTORY_TYPE_VDATUM: 
                pcode = lookup(code, PeDBbuiltinVDatumChg.getList());
                break;	
            case PE_FACTORY_TYPE_VERTCS: 
                pcode = lookup(code, PeDBbuiltinVertcsChg.getList());
                break;
          case PE_FACTORY_TYPE_VERTTRAN: 
                  pcode = lookup(code, PeDBbuiltinVerttranChg.getList());
                  break;
            // Unsupported types leave here before any table is touched. The later switches
            // therefore always reach a case.
            default: 
                return ret;
        }
        // Example: if the change lookup for 1000 gave 2000, the search continues with code 2000,
        // and the status becomes 16 unless the deprecation table overrides it.
        if (pcode != 0) 
        {
            status = PE_FACTORY_OBJ_STATUS_DEPRECATED;
            code = pcode;
        }

        // The deprecation lookup uses the code after any redirect, so its status belongs to the
        // object actually returned.
        int scode = 0;
        switch(objType) 
        {
            case PE_FACTORY_TYPE_ANGUNIT: 
                scode = lookup(code, PeDBbuiltinAngunitDep.getList());
                break;
            case PE_FACTORY_TYPE_DATUM: 
                scode = lookup(code, PeDBbuiltinDatumDep.getList());
                break;
            case PE_FACTORY_TYPE_GEOGCS: 
                scode = lookup(code, PeDBbuiltinGeogcsDep.getList());
                break;
            case PE_FACTORY_TYPE_GEOGTRAN: 
                scode = lookup(code, PeDBbuiltinGeogtranDep.getList());
                break;
            case PE_FACTORY_TYPE_GEOXYZCS:
                scode = lookup(code, PeDBbuiltinGeoxyzcsDep.getList());
                break;	
            case PE_FACTORY_TYPE_HVCOORDSYS:
                scode = lookup(code, PeDBbuiltinHVCoordsysDep.getList());
                break;
            case PE_FACTORY_TYPE_LINUNIT: 
                scode = lookup(code, PeDBbuiltinLinunitDep.getList());
                break;	
            case PE_FACTORY_TYPE_PRIMEM: 
                scode = lookup(code, PeDBbuiltinPrimemDep.getList());
                break;
            case PE_FACTORY_TYPE_PROJCS: 
                scode = lookup(code, PeDBbuiltinProjcsDep.getList());
                break;
            case PE_FACTORY_TYPE_SPHEROID: 
                scode = lookup(code, PeDBbuiltinSpheroidDep.getList());
                break;	
            case PE_FACTORY_TYPE_VDATUM: 
                scode = lookup(code, PeDBbuiltinVDatumDep.getList());
                break;	
            case PE_FACTORY_TYPE_VERTCS: 
                scode = lookup(code, PeDBbuiltinVertcsDep.getList());
                break;
           case PE_FACTORY_TYPE_VERTTRAN: 
                   scode = lookup(code, PeDBbuiltinVerttranDep.getList());
                   break;
       }
        
       // A deprecation entry wins even over the DEPRECATED status set by a redirect. Its value is
       // stored as the status without further checks.
       if (scode != 0) 
           status = scode;
       
       switch(objType) 
       {
    	   case PE_FACTORY_TYPE_ANGUNIT:		ret = PeDBbuiltinAngunit.find(code); break; 
    	   case PE_FACTORY_TYPE_DATUM:			ret = PeDBbuiltinDatum.find(code); break;
    	   case PE_FACTORY_TYPE_GEOGCS:		ret = PeDBbuiltinGeogcs.find(code); break;
    	   case PE_FACTORY_TYPE_GEOGTRAN:		ret = PeDBbuiltinGeogtran.find(code); break;
    	   case PE_FACTORY_TYPE_GEOXYZCS:		ret = PeDBbuiltinGeoxyzcs.find(code); break;
    	   case PE_FACTORY_TYPE_HVCOORDSYS:    ret = PeDBbuiltinHVCoordsys.find(code); break;	    				
    	   case PE_FACTORY_TYPE_LINUNIT:		ret = PeDBbuiltinLinunit.find(code); break;
    	   case PE_FACTORY_TYPE_PRIMEM:		ret = PeDBbuiltinPrimem.find(code); break;
    	   case PE_FACTORY_TYPE_PROJCS:		ret = PeDBbuiltinProjcs.find(code); break;
    	   case PE_FACTORY_TYPE_SPHEROID:		ret = PeDBbuiltinSpheroid.find(code); break;
    	   case PE_FACTORY_TYPE_VDATUM:		ret = PeDBbuiltinVDatum.find(code); break;
    	   case PE_FACTORY_TYPE_VERTCS:		ret = PeDBbuiltinVertcs.find(code); break;
    	   case PE_FACTORY_TYPE_VERTTRAN:	    ret = PeDBbuiltinVerttran.find(code); break;
       }

       // The table classes build headers with no authority, so the code is set again here together
       // with the authority name and version of the range that contains it.
       if (ret != null) 
       {
           PeFactoryCodeRangeEntry entry = PeFactoryCodeRanges.getTable(objType).getRange(code);
           ret.mHdr.setCode(code, entry.getAuthName(), entry.getAuthVersion());
           ret.mHdr.setStatus(status);
       }

       return ret;
    }

    /**
     * Finds an object by name and stamps the same code, authority and status as the code lookup,
     * but without consulting the change table. Returns null for an unsupported type or an unknown
     * name.
     */
    static PeFactoryObj find(int objType, String name) 
    {
        PeFactoryObj ret = null;
        // The name is mapped through PeSynonym for this type before the search, so the type table
        // sees only the name that PeSynonym returns.
        name = PeSynonym.lookup(name,objType);

        switch(objType) 
        {
            case PE_FACTORY_TYPE_ANGUNIT:		ret = PeDBbuiltinAngunit.find(name); break; 
            case PE_FACTORY_TYPE_DATUM:			ret = PeDBbuiltinDatum.find(name); break;
            case PE_FACTORY_TYPE_GEOGCS:		ret = PeDBbuiltinGeogcs.find(name); break;
            case PE_FACTORY_TYPE_GEOGTRAN:		ret = PeDBbuiltinGeogtran.find(name); break;
            case PE_FACTORY_TYPE_GEOXYZCS:		ret = PeDBbuiltinGeoxyzcs.find(name); break;
            case PE_FACTORY_TYPE_HVCOORDSYS:	ret = PeDBbuiltinHVCoordsys.find(name); break;	    				
            case PE_FACTORY_TYPE_LINUNIT:		ret = PeDBbuiltinLinunit.find(name); break;
            case PE_FACTORY_TYPE_PRIMEM:		ret = PeDBbuiltinPrimem.find(name); break;
            case PE_FACTORY_TYPE_PROJCS:		ret = PeDBbuiltinProjcs.find(name); break;
            case PE_FACTORY_TYPE_SPHEROID:		ret = PeDBbuiltinSpheroid.find(name); break;
            case PE_FACTORY_TYPE_VDATUM:		ret = PeDBbuiltinVDatum.find(name); break;
            case PE_FACTORY_TYPE_VERTCS:		ret = PeDBbuiltinVertcs.find(name); break;
            case PE_FACTORY_TYPE_VERTTRAN:	    ret = PeDBbuiltinVerttran.find(name); break;
        }

        // This also covers an unsupported type, because no case runs and ret stays null.
        if (ret == null) 
            return null;

        // The code comes from the matched row, so any deprecation status that follows is keyed on
        // that row's own code.
        int code = ret.mHdr.getCode(); 

        int scode = 0;
        switch(objType) 
        {
            case PE_FACTORY_TYPE_ANGUNIT: 
                scode = lookup(code, PeDBbuiltinAngunitDep.getList());
                break;
            case PE_FACTORY_TYPE_DATUM: 
                scode = lookup(code, PeDBbuiltinDatumDep.getList());
                break;
            case PE_FACTORY_TYPE_GEOGCS: 
                scode = lookup(code, PeDBbuiltinGeogcsDep.getList());
                break;
            case PE_FACTORY_TYPE_GEOGTRAN: 
                scode = lookup(code, PeDBbuiltinGeogtranDep.getList());
                break;
            case PE_FACTORY_TYPE_GEOXYZCS:
                scode = lookup(code, PeDBbuiltinGeoxyzcsDep.getList());
                break;	
            case PE_FACTORY_TYPE_HVCOORDSYS:
                scode = lookup(code, PeDBbuiltinHVCoordsysDep.getList());
                break;
            case PE_FACTORY_TYPE_LINUNIT: 
                scode = lookup(code, PeDBbuiltinLinunitDep.getList());
                break;	
            case PE_FACTORY_TYPE_PRIMEM: 
                scode = lookup(code, PeDBbuiltinPrimemDep.getList());
                break;
            case PE_FACTORY_TYPE_PROJCS: 
                scode = lookup(code, PeDBbuiltinProjcsDep.getList());
                break;
            case PE_FACTORY_TYPE_SPHEROID: 
                scode = lookup(code, PeDBbuiltinSpheroidDep.getList());
                break;	
            case PE_FACTORY_TYPE_VDATUM: 
                scode = lookup(code, PeDBbuiltinVDatumDep.getList());
                break;	
            case PE_FACTORY_TYPE_VERTCS: 
                scode = lookup(code, PeDBbuiltinVertcsDep.getList());
                break;
            case PE_FACTORY_TYPE_VERTTRAN: 
                scode = lookup(code, PeDBbuiltinVerttranDep.getList());
                break;
        }

        // With no deprecation entry the object is reported as GENUINE (4). A name lookup never
        // produces the DEPRECATED (16) status, because it skips the change table.
        if (scode == 0) 
            scode = PE_FACTORY_OBJ_STATUS_GENUINE;

        PeFactoryCodeRangeEntry entry = PeFactoryCodeRanges.getTable(objType).getRange(code);
        ret.mHdr.setCode(code, entry.getAuthName(), entry.getAuthVersion());
        ret.mHdr.setStatus(scode);
         
        return ret;

    }

    /**
     * Returns the object at a position in the type's table, stamped like the other lookups. Valid
     * positions run from 0 to count(objType) - 1; anything else, or an unsupported type, returns
     * null.
     */
    static PeFactoryObj get(int objType, int index) 
    {
        PeFactoryObj ret = null;
        // For an unsupported type count is 0, so every index fails this check.
        if (index < 0 || index >= count(objType))
        	ret = null;
        else {
	        switch(objType) 
	        {
	            case PE_FACTORY_TYPE_ANGUNIT:		ret = PeDBbuiltinAngunit.get(index); break; 
	            case PE_FACTORY_TYPE_DATUM:			ret = PeDBbuiltinDatum.get(index); break;
	            case PE_FACTORY_TYPE_GEOGCS:		ret = PeDBbuiltinGeogcs.get(index); break;
	            case PE_FACTORY_TYPE_GEOGTRAN:		ret = PeDBbuiltinGeogtran.get(index); break;
	            case PE_FACTORY_TYPE_GEOXYZCS:		ret = PeDBbuiltinGeoxyzcs.get(index); break;
	            case PE_FACTORY_TYPE_HVCOORDSYS:	ret = PeDBbuiltinHVCoordsys.get(index); break;	    				
	            case PE_FACTORY_TYPE_LINUNIT:		ret = PeDBbuiltinLinunit.get(index); break;
	            case PE_FACTORY_TYPE_PRIMEM:		ret = PeDBbuiltinPrimem.get(index); break;
	            case PE_FACTORY_TYPE_PROJCS:		ret = PeDBbuiltinProjcs.get(index); break;
	            case PE_FACTORY_TYPE_SPHEROID:		ret = PeDBbuiltinSpheroid.get(index); break;
	            case PE_FACTORY_TYPE_VDATUM:		ret = PeDBbuiltinVDatum.get(index); break;
	            case PE_FACTORY_TYPE_VERTCS:		ret = PeDBbuiltinVertcs.get(index); break;
	            case PE_FACTORY_TYPE_VERTTRAN:		ret = PeDBbuiltinVerttran.get(index); break;
	        }
        }
        if (ret == null) 
            return null;

        // Status and authority are derived exactly as in the name lookup, from the row's own code.
        int code = ret.mHdr.getCode(); 

        int scode = 0;
        switch(objType) 
        {
            case PE_FACTORY_TYPE_ANGUNIT: 
                scode = lookup(code, PeDBbuiltinAngunitDep.getList());
                break;
            case PE_FACTORY_TYPE_DATUM: 
                scode = lookup(code, PeDBbuiltinDatumDep.getList());
                break;
            case PE_FACTORY_TYPE_GEOGCS: 
                scode = lookup(code, PeDBbuiltinGeogcsDep.getList());
                break;
            case PE_FACTORY_TYPE_GEOGTRAN: 
                scode = lookup(code, PeDBbuiltinGeogtranDep.getList());
                break;
            case PE_FACTORY_TYPE_GEOXYZCS:
                scode = lookup(code, PeDBbuiltinGeoxyzcsDep.getList());
                break;	
            case PE_FACTORY_TYPE_HVCOORDSYS:
                scode = lookup(code, PeDBbuiltinHVCoordsysDep.getList());
                break;
            case PE_FACTORY_TYPE_LINUNIT: 
                scode = lookup(code, PeDBbuiltinLinunitDep.getList());
                break;	
            case PE_FACTORY_TYPE_PRIMEM: 
                scode = lookup(code, PeDBbuiltinPrimemDep.getList());
                break;
            case PE_FACTORY_TYPE_PROJCS: 
                scode = lookup(code, PeDBbuiltinProjcsDep.getList());
                break;
            case PE_FACTORY_TYPE_SPHEROID: 
                scode = lookup(code, PeDBbuiltinSpheroidDep.getList());
                break;	
            case PE_FACTORY_TYPE_VDATUM: 
                scode = lookup(code, PeDBbuiltinVDatumDep.getList());
                break;	
            case PE_FACTORY_TYPE_VERTCS: 
                scode = lookup(code, PeDBbuiltinVertcsDep.getList());
                break;
            case PE_FACTORY_TYPE_VERTTRAN: 
                scode = lookup(code, PeDBbuiltinVerttranDep.getList());
                break;
        }

        if (scode == 0) 
            scode = PE_FACTORY_OBJ_STATUS_GENUINE;

        PeFactoryCodeRangeEntry entry = PeFactoryCodeRanges.getTable(objType).getRange(code);
        ret.mHdr.setCode(code, entry.getAuthName(), entry.getAuthVersion());
        ret.mHdr.setStatus(scode);
         
        return ret;

    }
    
    /**
     * Builds area-of-use metadata. For coordinate-system and transformation types, the incoming
     * value is a key into that type's MDA list. The matching entry supplies the real area code and
     * an accuracy. For PE_FACTORY_TYPE_AREACODE the value is already an area code and the accuracy
     * stays 0.
     */
    static PeFactoryObjMetadata findMetadata(int objType, int areacode) 
    {
        double accy = 0;
        switch(objType) 
        {
           case PE_FACTORY_TYPE_GEOGCS: 
              // A missing MDA row means there is no metadata, so the method returns null instead
              // of falling back to the raw value.
              PeDBbuiltinMDAentry entry = PeDBbuiltinMDAentry.find(areacode, PeDBbuiltinGeogcsMda.getList());
              if (entry == null)
                 return null;
              // From here the parameter holds the entry's area code, not the caller's key, and
              // that is what the area-code search below uses.
              areacode = entry.mAreacode;
              accy = entry.mAccuracy;
              break;
           case PE_FACTORY_TYPE_GEOGTRAN: 
              PeDBbuiltinMDAentry entry2 = PeDBbuiltinMDAentry.find(areacode, PeDBbuiltinGeogtranMda.getList());
              if (entry2 == null)
                 return null;
              areacode = entry2.mAreacode;
              accy = entry2.mAccuracy;
              break;
           case PE_FACTORY_TYPE_VERTTRAN: 
              PeDBbuiltinMDAentry entry3 = PeDBbuiltinMDAentry.find(areacode, PeDBbuiltinVerttranMda.getList());
              if (entry3 == null)
                 return null;
              areacode = entry3.mAreacode;
              accy = entry3.mAccuracy;
              break;
           case PE_FACTORY_TYPE_PROJCS: 
              PeDBbuiltinMDAentry entry4 = PeDBbuiltinMDAentry.find(areacode, PeDBbuiltinProjcsMda.getList());
              if (entry4 == null)
                 return null;
              areacode = entry4.mAreacode;
              accy = entry4.mAccuracy;
              break;
           case PE_FACTORY_TYPE_VERTCS: 
              PeDBbuiltinMDAentry entry5 = PeDBbuiltinMDAentry.find(areacode, PeDBbuiltinVertcsMda.getList());
              if (entry5 == null)
                 return null;
              areacode = entry5.mAreacode;
              accy = entry5.mAccuracy;
              break;
           case PE_FACTORY_TYPE_HVCOORDSYS: 
              PeDBbuiltinMDAentry entry6 = PeDBbuiltinMDAentry.find(areacode, PeDBbuiltinHVCoordsysMda.getList());
              if (entry6 == null)
                 return null;
              areacode = entry6.mAreacode;
              accy = entry6.mAccuracy;
              break;
           case PE_FACTORY_TYPE_GEOXYZCS: 
              PeDBbuiltinMDAentry entry7 = PeDBbuiltinMDAentry.find(areacode, PeDBbuiltinGeoxyzcsMda.getList());
              if (entry7 == null)
                 return null;
              areacode = entry7.mAreacode;
              accy = entry7.mAccuracy;
              break;
           // The caller's value passes straight through as the area code.
           case PE_FACTORY_TYPE_AREACODE:
              break;
           // Any other type, such as the units, datums and spheroids, has no metadata and returns
           // null.
           default:
              return null;
        }
        
        // Fails with null when the area code is in none of the built-in area tables.
        PeDBbuiltinAreacode areacodeobj = PeDBbuiltinAreacode.find(areacode);
        if (areacodeobj == null)
        	return null;
        
        PeFactoryObjMetadata ret = new PeFactoryObjMetadata();
        if (ret == null)
        	return null;
        
        ret.mHdr.setName(areacodeobj.mName);
        ret.mAreacode = areacodeobj.mAreacode;
        ret.mSlat = areacodeobj.mSlat;
        ret.mNlat = areacodeobj.mNlat;
        ret.mLlon = areacodeobj.mLlon;
        ret.mRlon = areacodeobj.mRlon;
        // The extent is copied as stored. mFactor is set to π/180 ≈ 0.0174533, the same value as
        // the Degree row in PeDBbuiltinAngunitDat.
        ret.mPrimem = 0.0;
        ret.mFactor = Math.PI/180;
        ret.mAccuracy = accy;
        
        return ret;
    }


    /**
     * Binary-searches a two-column int table and returns the second column of the matching row. It
     * returns 0 for a null or empty table or when no row matches, so a stored 0 cannot be told
     * apart from "absent".
     */
    private static int lookup(int from, int[][] table) 
    {
        if (table == null || table.length == 0) 
            return 0;

        // The search key is a two-element row with the code in the first slot. PeDBbuiltinCompare
        // decides which columns take part in the comparison.
        int code[] = {from, 0};
        // Arrays.binarySearch needs the rows sorted in PeDBbuiltinCompare's order. Otherwise
        // matches can be missed without any error.
        int relay = Arrays.binarySearch(table, code, new PeDBbuiltinCompare());        
        return (relay >= 0) ? table[relay][1] : 0;
    }

    
    /**
     * Fills cur and old with the two codes of the first change row that holds the given code in
     * either column, each with its authority name and version. Returns 0 on success, or -1 if the
     * type has no change list or no row matches. On failure cur and old are left untouched.
     */
    static int queryCodechange(int objType, int code, final PeFactoryCodechange cur, final PeFactoryCodechange old) 
    {
        int[][] f = null;
        switch(objType) 
        {
            case PE_FACTORY_TYPE_ANGUNIT:  	f = PeDBbuiltinAngunitChg.getList(); break;
            case PE_FACTORY_TYPE_DATUM: 		f = PeDBbuiltinDatumChg.getList(); break;
            case PE_FACTORY_TYPE_GEOGCS: 		f = PeDBbuiltinGeogcsChg.getList(); break;
            case PE_FACTORY_TYPE_GEOGTRAN: 	f = PeDBbuiltinGeogtranChg.getList(); break;
            case PE_FACTORY_TYPE_GEOXYZCS:		f = PeDBbuiltinGeoxyzcsChg.getList(); break;
            case PE_FACTORY_TYPE_HVCOORDSYS:	f = PeDBbuiltinHVCoordsysChg.getList(); break;
            case PE_FACTORY_TYPE_LINUNIT: 		f = PeDBbuiltinLinunitChg.getList(); break;
            case PE_FACTORY_TYPE_PRIMEM: 		f = PeDBbuiltinPrimemChg.getList(); break;
            case PE_FACTORY_TYPE_PROJCS: 		f = PeDBbuiltinProjcsChg.getList(); break;
            case PE_FACTORY_TYPE_SPHEROID: 	f = PeDBbuiltinSpheroidChg.getList(); break;
            case PE_FACTORY_TYPE_VDATUM: 		f = PeDBbuiltinVDatumChg.getList(); break;
            case PE_FACTORY_TYPE_VERTCS: 		f = PeDBbuiltinVertcsChg.getList(); break;
            case PE_FACTORY_TYPE_VERTTRAN: 	f = PeDBbuiltinVerttranChg.getList(); break;
        }
        
        // This covers both an unsupported type and a type whose change list is null.
        if (f == null) 
            return -1;
        
        int ok = 0;
        for (int i = 0; i < f.length; i++) 
        {
        	
            // This is a linear scan, not a binary search, because the code may sit in either
            // column. Only the first matching row is reported.
            if (f[i][0] == code || f[i][1] == code) 
            {
                // Column 0 fills cur and column 1 fills old, whichever column matched.
                PeFactoryCodeRangeEntry curEntry = PeFactoryCodeRanges.getRange(objType, f[i][0]);
                PeFactoryCodeRangeEntry oldEntry = PeFactoryCodeRanges.getRange(objType, f[i][1]);

                cur.type = objType;
                cur.code = f[i][0];
                cur.authName = curEntry.getAuthName();
                cur.authVer = curEntry.getAuthVersion();

                old.type = objType;
                old.code = f[i][1];
                old.authName = oldEntry.getAuthName();
                old.authVer = oldEntry.getAuthVersion();

                ok = 1;
                break;
            }
        }

        return (ok == 1) ? 0 : -1;
    }
}
