package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeAuthority;
import com.esri.sde.sdk.pe.engine.PeCoordsys;
import com.esri.sde.sdk.pe.engine.PeDatum;
import com.esri.sde.sdk.pe.engine.PeGeogcs;
import com.esri.sde.sdk.pe.engine.PeGeogtran;
import com.esri.sde.sdk.pe.engine.PeHTMethod;
import com.esri.sde.sdk.pe.engine.PeHVCoordsys;
import com.esri.sde.sdk.pe.engine.PeHVDatum;
import com.esri.sde.sdk.pe.engine.PeMetadata;
import com.esri.sde.sdk.pe.engine.PeMethod;
import com.esri.sde.sdk.pe.engine.PeObject;
import com.esri.sde.sdk.pe.engine.PeParameter;
import com.esri.sde.sdk.pe.engine.PePrimem;
import com.esri.sde.sdk.pe.engine.PeProjcs;
import com.esri.sde.sdk.pe.engine.PeProjection;
import com.esri.sde.sdk.pe.engine.PeSpheroid;
import com.esri.sde.sdk.pe.engine.PeUnit;
import com.esri.sde.sdk.pe.engine.PeVDatum;
import com.esri.sde.sdk.pe.engine.PeVTMethod;
import com.esri.sde.sdk.pe.engine.PeVertcs;
import com.esri.sde.sdk.pe.engine.PeVerttran;

/**
 *
* The supported object factory 
 * Provides a mechanism to creates supported coordinate system related objects such as:<p>
 *
 * <ul>
 * <li>Projected and Geographic Coordinate Systems</li>
 * <li>Projected and Geographic Transformations</li>
 * <li>Datums</li>
 * <li>Spheroids</li>
 * <li>Linear and Angular Units of Measure</li>
 * <li>Projections and Map Projection Methods</li>
 * <li>Prime Meridians</li>
 * <li>Coordinate System Parameters</li>
 * </ul>
 * <p>
 * It is capable of retrieving Object Metadata, as well as supporting query and retrieval.
 *
 *
 */
public final class PeFactory {

	/**
	 * Returns the corresponding PeUnit object of type PeUnit.  
	 * <p>
	 * The returned object is an angular unit.
	 * 
	 * @param angunit  Coding key of the Angular Unit of Measure
	 *
	 * @return The desired PeUnit object.
	 *
	 */

  static public PeUnit angunit(final int angunit) 
  {
    // 512 is the angular-unit type bit; it must match the type of the angular unit range table in
    // PeFactoryCodeRanges.
    return (PeUnit)PeFactoryCreate.create(512, angunit);
  }

    
	/**
	 * Returns the corresponding PeCoordsys object of type PeCoordsys.  
	 *
	 * @param coordsys Coding key of the coordinate system
	 *
	 * @return The indicated PeCoordsys object.
	 * 
	 */
  static public PeCoordsys coordsys(final int coordsys) 
  {
    PeCoordsys result = null;
    
    // 3 = geographic | projected
    switch (PeFactoryCodeRanges.getMask(3, coordsys)) {
    case 1: result = geogcs(coordsys); break;
    case 2: result = projcs(coordsys); break; 
    }
    return result;
  }

  /**
   * Returns the corresponding PeDatum object of type PeDatum.  
   *
   * @param datum Coding key of the datum
   *
   * @return The indicated PeDatum object.
   * 
   */
    
  static public PeDatum datum(final int datum) 
  {
    // 32 is the horizontal datum type bit, also used as one half of the combined datum mask 96.
    return (PeDatum)PeFactoryCreate.create(32, datum);
  }
    
  /**
   * Creates an instance of the supported object indicated by the type and code parameters.
   * The returned object is an instance of PeObject, and may only be assigned to PeObject.
   * Type may be 0 (unknown), in which case the code parameter will determine
   * the object type.
   *
   * @param type Coding type of the desired supported class object.
   * @param code Coding key of the desired supported class object.
   *
   * @return The indicated PeObject object.
   * 
   */

  static public PeObject factoryByType(final int type, final int code) 
  {
  	// Type values are bit flags, and compound types are unions of them: 3 = 1|2 coordinate
  	// systems, 96 = 32|64 datums, 768 = 256|512 units.
  	int itype;

  	if (type != 0) {
       itype = type;
  	}
  	else {
       // resolve the type from the code ranges of all types
       itype=PeFactoryCodeRanges.getMask(18874367, code);
       // A code in no range table has no type and so no object.
       if (itype==0) return null;

       // Counts the set bits in the mask; the loop stops early once the bit equals the whole mask,
       // which happens only when exactly one bit is set.
       int n = 0; 
       for (int i=0;i<32;++i) {
       	  int bit = 0x00000001 << i;
       	  if ((itype & bit) != 0x0000) {
       	  	n++;
       	  	if (bit == itype) break;
       	  }
       }
         
       // Anything that has more than one type bit set here 
       // is ambiguous.
       if (n > 1) return null;
  	}


    PeObject obj;
    // Compound types 3, 96 and 768 reach here only when passed in explicitly, since the resolved
    // path above always yields one bit.
    switch (itype) {
      case 512:
        obj = PeFactory.angunit(code);
        break;
      case 3:
        obj = PeFactory.coordsys(code);
        break;
      case 32:
        obj = PeFactory.datum(code);
        break;
      case 1:
        obj = PeFactory.geogcs(code);
        break;
      case 128:
        obj = PeFactory.geogtran(code);
        break;
      case 8192:
        obj = PeFactory.htmethod(code);
        break;
      case 16:
        obj = PeFactory.hvcoordsys(code);
        break;
      case 96:
        obj = PeFactory.hvdatum(code);
        break;
      case 256:
        obj = PeFactory.linunit(code);
        break;
      case 4096:
        obj = PeFactory.method(code);
        break;
      case 32768:
        obj = PeFactory.parameter(code);
        break;
      case 1024:
        obj = PeFactory.primem(code);
        break;
      case 2:
        obj = PeFactory.projcs(code);
        break;
      case 16384:
        obj = PeFactory.projection(code);
        break;
      case 2048:
        obj = PeFactory.spheroid(code);
        break;
      case 768:
        obj = PeFactory.unit(code);
        break;
      case 64:
        obj = PeFactory.vdatum(code);
        break;
      case 8:
        obj = PeFactory.vertcs(code);
        break;
      case 524288:
        obj = PeFactory.verttran(code);
        break;
      case 1048576:
        obj = PeFactory.vtmethod(code);
        break;
      default:  
        obj = null;
        break;
    }
    return obj;
  }

    
	/**
	 * Returns the corresponding PeObject object of the indicated type and name.
	 * <p>
	 * The returned object is an instance of PeObject, and may only be assigned to PeObject.
	 * 
	 * @param type The coding type of the desired PE supported object class.
	 * @param name The name to look up.
	 *
	 * @return The desired PeObject object, or null if none is found.
	 *
	 */

  static public PeObject fromName(final int type, final String name) 
  {
  	// A null name returns null without a lookup.
  	if (name == null) return null;
  	
    PeObject obj = null;
    final PeFactoryObj match = PeFactoryFind.find(type, name);
    if (match != null)
      obj = PeFactoryCreateObj.create(match);
    return obj;
  }
    
	/**
	 * Returns the corresponding PeGeogcs object of type PeGeogcs.  
	 * 
	 * @param geogcs Coding key of the Geographic Coordinate System
	 *
	 * @return The desired PeGeogcs object.
	 *
	 */
    
  static public PeGeogcs geogcs(final int geogcs) 
  {
    return (PeGeogcs)PeFactoryCreate.create(1, geogcs);
  }

	/**
	 * Returns the corresponding PeGeogtran object of type PeGeogtran.  
	 * 
	 * @param geogtran Coding key of the Geographic Coordinate System Transformation
	 *
	 * @return The desired PeGeogtran object.
	 *
	 */
    
  static public PeGeogtran geogtran(final int geogtran) 
  {
    return (PeGeogtran)PeFactoryCreate.create(128, geogtran);
  }


	/**
	 * Returns the PeAuthority object associated with the PeObject passed in as an argument. 
	 *
	 * @param obj The object to query.
	 *
	 * @return The associated PeAuthority object, or null if the object has no code.
	 */
  static public PeAuthority getAuthority(final PeObject obj)
  {
  	PeAuthority auth = null;
     // getCode runs first and may assign a code and authority to obj as a side effect, so getAuth
     // is read after that update.
     if (obj != null && PeFactory.getCode(obj) > 0)
     	auth = obj.getAuth();
     return auth;
  }

	/**
  * Retrieves the code associated with the PeObject passed in as the argument.  It will first 
  * check to see whether the code is already assigned to the object.  If not, the object 
  * with the code of the object's authority is created and the objects are compared.  If they 
  * match, then the code and authority are assigned to the argument object and the value is 
  * returned.  Finally, the object found by the name of this object is created and compared.
  * If it matches, the object's code and authority are set and the value is returned, 
  * otherwise the code is set to 0 with an empty authority.
	 * 
	 * @param obj The PeObject to retrieve the code from.
	 * 
	 * @return The Authority Code associated with this object or 0 if none is found.
	 */
  static public int getCode(final PeObject obj)
  {
    int code = 0;
    
    if (obj != null) {
    	// A negative code means no code has been resolved yet; zero or positive values are
    	// returned without a lookup.
    	code = obj.getCode();
    	
    	if (code < 0) {
	      final int ot = obj.getType();
	      
	      final PeAuthority auth = obj.getAuth();
	      if (auth != null) {
	      	// The first attempt rebuilds the object from its own authority code and keeps that
	      	// code only if the rebuilt object is equal to obj.
	      	PeObject test = PeFactory.factoryByType(ot, auth.getCode());
          if (test != null && obj.isEqual(test)) {
          	
          	code = test.getCode();
          	obj.setCode(code, auth.getName(), auth.getVersion());
          	return code;
          }
        }
	        
	      // The second attempt looks the object up by its name and keeps the code only if the
	      // object built from that match is equal to obj.
	      switch (ot) {
		        case 768:
	            {
			    	      // a unit may be angular or linear
			    	      final String name = obj.getName();
			    	      // A unit of generic type 768 has no table of its own, so the name is
			    	      // tried as an angular unit first and then as a linear unit.
			    	      PeFactoryObj match = PeFactoryFind.find(512, name);
			    	      if (match == null) match = PeFactoryFind.find(256, name);
	              if (match != null) {
	                  code = match.mHdr.getCode();
	                  PeObject test = PeFactory.factoryByType(match.mHdr.getType(), code);
	                  if (test != null && obj.isEqual(test)) {
	                  	
	                  	obj.setCode(code, match.mHdr.getAuthName(), match.mHdr.getAuthVersion());
	                  	return code;
	                  }
        				}
	            }
			    		break;
			    		
		        default:
		    	      {
			    	      final String name = obj.getName();
			    	      final PeFactoryObj match = PeFactoryFind.find(ot, name);
	              if (match != null) {
	                  code = match.mHdr.getCode();
	                  PeObject test = PeFactory.factoryByType(match.mHdr.getType(), code);
	                  if (test != null && obj.isEqual(test)) {
	                  	
	                  	obj.setCode(code, match.mHdr.getAuthName(), match.mHdr.getAuthVersion());
	                  	return code;
	                  }
        				}
		    	}
		    	break;

	      }
	      
	      // When neither attempt matches, the code is set to 0 with empty authority strings, so
	      // later calls skip the search.
	      obj.setCode(0, "", "");
	      code = 0;
    	}
    }
    
    return code;
  }

	/**
  * Retrieves the type associated with the PeObject passed in as the argument.  For a unit,
  * the type is resolved to angular or linear unit by the object's code, if it has one.
	 * 
	 * @param obj The PeObject to retrieve the type from.
	 * 
	 * @return The type of this object or -1 if the object is null.
	 */
  static public int getType(final PeObject obj)
  {
    int typ = -1;
    
    if (obj != null) {
      typ = obj.getType();
      
      switch (typ) {
        case 768:
            {
		        // Unit codes fall in either the angular or the linear range, so a resolved code
		        // narrows type 768 to 512 or 256.
		        final int code = PeFactory.getCode(obj);
		        // Without a positive code, the generic unit type 768 is returned as it is.
		        if (code > 0) typ = PeFactoryCodeRanges.getMask(768, code); 
	          }
            break;
            
        default:
            break;
      }
    }
    return typ;
  }

	/**
	 * Returns the PeHTMethod object corresponding to the coding key provided.  
	 * 
	 * @param htmethod Coding key of the Height Transformation Method.
	 *
	 * @return The indicated PeHTMethod object.
	 */
  static public PeHTMethod htmethod(final int htmethod) 
  {
    return (PeHTMethod)PeFactoryCreate.create(8192, htmethod);
  }
    
  /**
   * Returns the PeHVCoordsys object corresponding to the coding key provided.
   *
   * @param hvcsys Coding key of the PeHVCoordsys required.
   *
   * @return The desired PeHVCoordsys object.
   */
    
  static public PeHVCoordsys hvcoordsys(final int hvcsys) 
  {
    return (PeHVCoordsys)PeFactoryCreate.create(16, hvcsys);
  }

	/**
	 * Returns the corresponding PeHVDatum object of type PeHVDatum.  
	 * <p>
	 * The returned object is either a horizontal datum or a vertical datum, depending on
	 * the code range of the coding key.
	 * 
	 * @param hvdatum Coding key of the horizontal or vertical datum
	 *
	 * @return The desired PeHVDatum object.
	 *
	 */
    
  static public PeHVDatum hvdatum(final int hvdatum)
  {
    PeHVDatum result = null;
    
    // The datum (1025-1026, 6000-6999 and so on) and vertical datum (5100-5299 and so on) ranges
    // do not overlap, so only one case can apply.
    switch (PeFactoryCodeRanges.getMask(96, hvdatum)) {
    case 32:  result = PeFactory.datum(hvdatum); break;
    case 64: result = PeFactory.vdatum(hvdatum); break;
    }
    return result;
  }
    
	/**
	 * Returns the corresponding PeUnit object of type PeUnit.  
	 * <p>
	 * The returned object is a linear unit.
	 * 
	 * @param linear  Coding key of the Linear Unit of Measure
	 *
	 * @return The desired PeUnit object.
	 *
	 */

  static public PeUnit linunit(final int linear) 
  {
    return (PeUnit)PeFactoryCreate.create(256, linear);
  }


	/**
   * Creates an instance of the Supported Object Metadata object.
	 * 
	 * @param code A PE type specifying the object for which metadata is desired.
	 * @param autcode The authority code of the object.
	 *
	 * @return An PeMetadata object containing the metadata requested.
	 *
	 */
   static public PeMetadata metadata(final int code, final int autcode)
   {	
   	return PeFactoryCreate.createMetadata(code, autcode);
   }


	/**
	 * Returns the corresponding PeMethod object of type PeMethod.  
	 * 
	 * @param method The coding key of the method referenced.  
	 *
	 * @return The desired PeMethod object.
	 *
	 */

  static public PeMethod method(final int method)
  {
    return (PeMethod)PeFactoryCreate.create(4096, method);
  }

	/**
	 * Returns the corresponding PeParameter object of type PeParameter.  
	 * 
	 * @param param  Coding key of the Parameter
	 *
	 * @return The desired PeParameter object.
	 *
	 */

  static public PeParameter parameter(final int param)
  {
    return (PeParameter)PeFactoryCreate.create(32768, param);
  }

	/**
	 * Returns the corresponding Prime Meridian object of type Prime Meridian.  
	 * 
	 * @param primem Coding key of the Prime Meridian.
	 *
	 * @return The desired PePrimem object.
	 *
	 */
  static public PePrimem primem(final int primem) 
  {
    return (PePrimem)PeFactoryCreate.create(1024, primem);
  }


	/**
	 * Returns the corresponding PeProjcs object of type PeProjcs.  
	 * 
	 * @param projcs Coding key of the coordinate system desired.
	 *
	 * @return The desired PeProjcs object.
	 *
	 */
    
  static public PeProjcs projcs(final int projcs)
  {
    return (PeProjcs)PeFactoryCreate.create(2, projcs);
  }
    
	/**
	 * Returns the corresponding PeProjection object of type PeProjection.  
	 * 
	 * @param proj  Coding key of the Projection
	 *
	 * @return The desired PeProjection object.
	 *
	 */

  static public PeProjection projection(final int proj)
  {
    return (PeProjection)PeFactoryCreate.create(16384, proj);
  }

	/**
	 * Returns the corresponding PeSpheroid object of type Spheroid
	 * 
	 * @param spheroid Coding key of the Spheroid
	 *
	 * @return The desired PeSpheroid object.
	 *
	 */
    
  static public PeSpheroid spheroid(final int spheroid)
  {
    return (PeSpheroid)PeFactoryCreate.create(2048, spheroid);
  }

	/**
	 * Returns the corresponding PeUnit object of type PeUnit.  
	 * <p>
	 * The returned object is an angular or linear unit, depending on the code range
	 * of the coding key; null is returned if the code is in neither or both.
	 * 
	 * @param lcode  Coding key of the Unit of Measure
	 *
	 * @return The desired PeUnit object.
	 *
	 */
    
  static public PeUnit unit(final int lcode)
  {
    PeUnit result = null;
    
    // Returns null when the code is in neither unit table; the angular and linear ranges do not
    // overlap.
    switch (PeFactoryCodeRanges.getMask(768, lcode)) {
    case 512: result = PeFactory.angunit(lcode); break; 
    case 256: result = PeFactory.linunit(lcode); break; 
    }
    return result;
  }

	/**
	 * Returns the corresponding PeVDatum object of type PeVDatum.  
	 * 
	 * @param vdatum  Coding key of the Vertical Datum
	 *
	 * @return The desired PeVDatum object.
	 *
	 */

  static public PeVDatum vdatum(final int vdatum)
  {
    return (PeVDatum)PeFactoryCreate.create(64, vdatum);
  }

	/**
	 * Returns the corresponding PeVertcs object of type PeVertcs.  
	 * 
	 * @param vertcs Coding key of the coordinate system desired.
	 *
	 * @return The desired PeVertcs object.
	 *
	 */
    
  static public PeVertcs vertcs(final int vertcs)
  {
    return (PeVertcs)PeFactoryCreate.create(8, vertcs);
  }
    
	/**
	 * Returns the corresponding PeVerttran object of type PeVerttran.  
	 * 
	 * @param vtrans Coding key of the vertical transformation desired.
	 *
	 * @return The desired PeVerttran object.
	 *
	 */
    
  static public PeVerttran verttran(final int vtrans)
  {
    return (PeVerttran)PeFactoryCreate.create(524288, vtrans);
  }

	/**
   * Returns the PeVTMethod object corresponding to the coding key provided.
   * 
	 * @param vtmethod Coding key of the Vertical Transformation Method.
	 *
	 * @return The indicated PeVTMethod object.
	 */
  static public PeVTMethod vtmethod(final int vtmethod) 
  {
    return (PeVTMethod)PeFactoryCreate.create(1048576, vtmethod);
  }
}
