/*
 * Creates, validates, reads, changes, compares and snaps coordinate references (SgCoordRef), each
 * of which holds a false origin and a units scale for XY, Z and M, plus tolerances, flags, an srId
 * and optional horizontal and vertical systems. Apart from SgCoordRefCreate, the SgCoordRef
 * routines first check the active marker through SgsCoordRefIsActive, and most return an int
 * status of 0 or an SgException code, passing results back through holders such as LONG, LFLOAT,
 * StringBuffer or SgShapeEnvelope. Whenever the units, origin, tolerance and coordinate-system
 * setters change a value, they reset srId to 0, so SgCoordRefIsEqualEx compares fields instead of
 * relying on the id. Bit 1 of objectFlags selects the 64-bit range formulas and bit 2 marks
 * precision 0. Bits 1, 2 and 4 of localFlags record M, XY or Z units derived from a range, which
 * SgCoordRefSetPrecision rescales; a reference must pass through SgCoordRefCreate before any other
 * call.
 */
package com.esri.sde.sdk.sg;

import com.esri.sde.sdk.pe.engine.PeCoordsys;
import com.esri.sde.sdk.pe.engine.PeHVCoordsys;
import com.esri.sde.sdk.pe.engine.PeProjectionException;
import com.esri.sde.sdk.pe.engine.PeVertcs;
import com.esri.sde.sdk.pe.factory.PeFactory;

/**
 * Holds only static routines and the marker constant, so all state lives in the SgCoordRef passed
 * to each call.
 */
class ShpCref {


//=============================================================================
  static final String s_ActiveCoordRefString = "CrS";



// Function SgCoordRefCreate

  static int  SgCoordRefCreate(
    SgCoordRef pCoordRef )
  {
    // A null reference returns SG_INVALID_POINTER. Otherwise the marker is written before the
    // reset because the Get and Set routines refuse any reference without it. Afterwards units are
    // 1.0, half steps 0.5, cluster tolerances 0, srId 0 and objectFlags 2, so
    // SgCoordRefGetPrecision reports 0.
    int  sErr;

    // Argument check.
    if ( pCoordRef == null )
      sErr = SgException.SG_INVALID_POINTER;
    else
    {
      sErr = 0;
      // Mark the reference active and reset it to defaults.
      pCoordRef.active = s_ActiveCoordRefString;
      SgsCoordRefReset( pCoordRef );
    }
    return sErr;
  }

// Function SgCoordRefFree 

  static void  SgCoordRefFree(
    SgCoordRef  coordRef )
  {
     // Does nothing for a null or inactive reference. Otherwise the horizontal system is deleted
     // and the projection string freed before the marker is blanked, so a second call, or any
     // later Get or Set call on the same object, fails the active test instead of reaching
     // released members.
     if( SgsCoordRefIsActive( coordRef ) ){
       if( coordRef.cs != null)
           coordRef.cs.Delete();
       if( coordRef.projection_str != null)
           SgComn.SgsFree(coordRef.projection_str);
       coordRef.active = "";
       SgComn.SgsFree( coordRef );
     }
  }

// Function SgCoordRefDuplicate

  static int  SgCoordRefDuplicate( 
    SgCoordRef  srcCoordRef,
    SgCoordRef  tgtCoordRef )
  {
    // Returns SG_INVALID_COORDREF_OBJECT unless both references are active, and 0 otherwise. When
    // both srIds are nonzero and equal the target is left untouched; otherwise the target is
    // overwritten through SgsCoordRefMemcpy only if SgCoordRefIsEqual finds a difference, so
    // matching references are not recopied.
    int  sErr;

    // Check that source and target are active.
    if ( SgsCoordRefIsActive( srcCoordRef ) && SgsCoordRefIsActive( tgtCoordRef )  )
    {
      sErr = 0;

      // Should be safe to assume equivalence if the srids are nonzero and identical.
      if ( ( srcCoordRef.srId != 0 ) && ( tgtCoordRef.srId != 0 ) && ( srcCoordRef.srId == tgtCoordRef.srId) )
        ;

      // Should be safe to assume equivalence if the test coordinate systems are the same.

      // If no above test passes, need to copy (inefficient).

      else if ( !SgCoordRefIsEqual( tgtCoordRef, srcCoordRef ) )
        SgsCoordRefMemcpy( tgtCoordRef, srcCoordRef );
    }
    else
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    return sErr;
  }

// Function SgCoordRefGetCoordSys

  static int  SgCoordRefGetCoordSys( 
    SgCoordRef    coordRef,
    PeCoordsys    cs )
  {
    // Checks the reference and then the output argument, returning SG_INVALID_COORDREF_OBJECT or
    // SG_INVALID_POINTER in that order; every other path returns 0.
    int  sErr = 0;

    // Fail if can't validate.
    if ( !SgsCoordRefIsActive( coordRef ) )
       sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( cs == null )
       sErr = SgException.SG_INVALID_POINTER;
    else
    {

      if (coordRef.cs != null ) {
      	com.esri.sde.sdk.pe.engine.PeCoordsys copyCS = (com.esri.sde.sdk.pe.engine.PeCoordsys)coordRef.cs.clone(); 
         
      }
    }

    return sErr;
  }

// Function SgCoordRefGetVertCS

  static int  SgCoordRefGetVertCS( 
    SgCoordRef    coordRef,
    PeVertcs vcs )
  {
    // Same validation order as SgCoordRefGetCoordSys, applied to the vertical system argument.
    int  sErr = 0;

    // Fail if can't validate.
    if ( !SgsCoordRefIsActive( coordRef ) )
       sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( vcs == null )
       sErr = SgException.SG_INVALID_POINTER;
    else
    {
      if (coordRef.vcs != null ) {
      	com.esri.sde.sdk.pe.engine.PeVertcs copyVCS = (com.esri.sde.sdk.pe.engine.PeVertcs)coordRef.vcs.clone(); 
         
      }
    }

    return sErr;
  }

// Function SgCoordRefGetDescription

  static int  SgCoordRefGetDescription( 
    SgCoordRef     coordRef,
    StringBuffer   pDescription )
  {
    // Text is inserted at the start of pDescription, so any existing buffer content ends up after
    // it. With no vertical system the result is the horizontal system's string, and UNKNOWN when
    // there is no horizontal system, even if a vertical one exists.
    int           sErr = 0;

    // Argument checks.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( pDescription == null )
      sErr = SgException.SG_INVALID_POINTER;
    else
    {
       if (coordRef.cs == null || coordRef.vcs == null) {
       
          if (coordRef.cs != null)
             pDescription.insert(0, coordRef.cs.toString());
          else
             pDescription.insert(0, "UNKNOWN");

       } else {

	// Both systems are cloned before they are combined, and the combined PeHVCoordsys is deleted
	// once its text has been taken.
	PeVertcs temp_vcs = null;
	PeCoordsys temp_cs = (com.esri.sde.sdk.pe.engine.PeCoordsys)coordRef.cs.clone();
        if (coordRef.vcs != null )
           temp_vcs = (com.esri.sde.sdk.pe.engine.PeVertcs)coordRef.vcs.clone(); 
        PeHVCoordsys hvcs = null;
        // A construction failure is swallowed here; hvcs then stays null and the branch below
        // reports SG_INVALID_COORDREF_OBJECT, leaving the buffer unchanged.
        try {
           hvcs = new PeHVCoordsys(temp_cs, temp_vcs);
        } catch (PeProjectionException pe) {}

        if (hvcs == null)
           sErr = SgException.SG_INVALID_COORDREF_OBJECT;
        else {
     	   pDescription.insert(0,hvcs.toString());
           hvcs.Delete();
        }
      }

    }

    return sErr;
  }

// Function SgCoordRefGetId

  static int  SgCoordRefGetId( 
    SgCoordRef       coordRef,
    LONG           projCoordSysId )
  {
    // The id is the code that PeFactory reports for the horizontal system, and 0 is written when
    // no system is set.
    int  sErr = 0;

    // Fail if can't validate.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( projCoordSysId == null )
      sErr = SgException.SG_INVALID_POINTER;
    else 
    {

       if (coordRef.cs != null) 

            projCoordSysId.val = com.esri.sde.sdk.pe.factory.PeFactory.getCode(coordRef.cs);
       else
            projCoordSysId.val = 0;
    }

    return sErr;
  }

// Function SgCoordRefGetVertCSId

  static int  SgCoordRefGetVertCSId( 
    SgCoordRef       coordRef,
    LONG           vertCsId )
  {
    // Vertical counterpart of SgCoordRefGetId: the code of the vertical system, or 0 when there is
    // none.
    int  sErr = 0;

    // Fail if can't validate.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( vertCsId == null )
      sErr = SgException.SG_INVALID_POINTER;
    else 
    {

       if (coordRef.vcs != null) 

            vertCsId.val = com.esri.sde.sdk.pe.factory.PeFactory.getCode(coordRef.vcs);
       else
            vertCsId.val = 0;
    }

    return sErr;
  }

// Function SgCoordRefGetM

  static int  SgCoordRefGetM( 
    SgCoordRef    coordRef,
    LFLOAT       pFalseM,
    LFLOAT       pMUnits )
  {
    // Returns the stored false M origin and M units scale as they are, with status 0.
    int  sErr;

    // Argument check.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;

    else
    {
      sErr = 0;
      pFalseM.val = coordRef.falseM;
      pMUnits.val = coordRef.mUnits;
    }
    return sErr;
  }

// Function SgCoordRefGetMClusterTol

  static int  SgCoordRefGetMClusterTol( 
    SgCoordRef    coordRef,
    LFLOAT      mClusterTol )
  {
    // Bit 8 of localFlags marks a reference without cluster tolerances. The same test guards the
    // XY and Z tolerance getters and runs after the pointer check, so a null holder is reported
    // first.
    int  sErr;

    // Fail if can't validate.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( mClusterTol == null)
      sErr = SgException.SG_INVALID_POINTER;
    else if ( ( coordRef.localFlags & 8 ) != 0 )
      sErr = SgException.SG_SPATIALREF_NO_CLUSTER_TOL;
    else
    {
      sErr = 0;
      mClusterTol.val = coordRef.mClusterTol;
    }
    return sErr;
  }

// Function SgCoordRefGetMRange

  static int  SgCoordRefGetMRange( 
    SgCoordRef     coordRef,
    LFLOAT       pMinValue,
    LFLOAT       pMaxValue )
  {
    // The M range starts at falseM and covers the integer range that mUnits can address, using the
    // 64-bit formula when bit 1 of objectFlags is set and the 32-bit one otherwise. Example,
    // 32-bit: falseM 0 and mUnits 1000 give a maximum of 2.147483645E09 / 1000 = 2147483.645.
    int  sErr;

    // Argument checks.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( ( pMinValue == null ) || ( pMaxValue == null ) )
      sErr = SgException.SG_INVALID_POINTER;
    else
    {
      sErr = 0;
      pMinValue.val = coordRef.falseM;
      if ( ( coordRef.objectFlags & 1 ) != 0 )
        pMaxValue.val = S_CalcMaxValue64( pMinValue.val, coordRef.mUnits );
      else
        pMaxValue.val = S_CalcMaxValue32( pMinValue.val, coordRef.mUnits );
    }
    return sErr;
  }

// Function SgCoordRefGetPrecision

  static int  SgCoordRefGetPrecision( 
    SgCoordRef    coordRef,
    LONG   precision )
  {
    // Bit 2 is tested first, so a reference with both bits set reports 0. Otherwise bit 1 means 64
    // and neither bit means 32. A freshly reset reference has objectFlags 2 and reports 0.
    int  sErr;

    // Argument checks.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( precision == null )
    {
      sErr = SgException.SG_INVALID_POINTER;
    }
    else
    {
      sErr = 0;
      if ( ( coordRef.objectFlags & 2 ) != 0 )
        precision.val = 0;
      else if ( ( coordRef.objectFlags & 1 ) != 0 )
        precision.val = 64;
      else
        precision.val = 32;
    }
    return sErr;
  }

// Function SgCoordRefGetSrId

  static int  SgCoordRefGetSrId( 
    SgCoordRef     coordRef,
    LONG srId )
  {
    // Returns the stored id, which is 0 if any invalidating setter has run since the last
    // SgCoordRefSetSrId.
    int  sErr;

    // Argument checks.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( srId == null )
      sErr = SgException.SG_INVALID_POINTER;
    else
    {
      sErr = 0;
      srId.val = coordRef.srId;
    }
    return sErr;
  }

// Function SgCoordRefGetXY

  static int  SgCoordRefGetXY( 
    SgCoordRef    coordRef,
    LFLOAT  pFalseX,
    LFLOAT  pFalseY,
    LFLOAT  pXYUnits )
  {
    // Copies the XY false origin and the single units scale that X and Y share.
    int  sErr;

    // Argument checks.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( ( pFalseX == null) || ( pFalseY == null ) || ( pXYUnits == null) )
      sErr = SgException.SG_INVALID_POINTER;
    else
    {
      sErr = 0;
      pFalseX.val = (double)coordRef.falseX;
      pFalseY.val = (double)coordRef.falseY;
      pXYUnits.val = (double)coordRef.xyUnits;
    }
    return sErr;
  }

// Function SgCoordRefGetXYClusterTol

  static int  SgCoordRefGetXYClusterTol( 
    SgCoordRef    coordRef,
    LFLOAT      xyClusterTol )
  {
    // Follows the same rule as the M tolerance getter: bit 8 of localFlags yields
    // SG_SPATIALREF_NO_CLUSTER_TOL instead of a value.
    int  sErr;

    // Fail if can't validate.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( xyClusterTol == null )
      sErr = SgException.SG_INVALID_POINTER;
    else if ( ( coordRef.localFlags & 8 ) != 0 )
      sErr = SgException.SG_SPATIALREF_NO_CLUSTER_TOL;
    else
    {
      sErr = 0;
      xyClusterTol.val = coordRef.xyClusterTol;
    }
    return sErr;
  }

// Function SgCoordRefGetXYEnvelope

  static int  SgCoordRefGetXYEnvelope( 
    SgCoordRef     coordRef,
    SgShapeEnvelope                pExtent )
  {
    // The lower corner is the false origin, and each maximum is that axis origin plus the
    // addressable range divided by the shared xyUnits. Example, 32-bit: falseX -100, falseY 50 and
    // xyUnits 10 give maxx 214748364.5 - 100 = 214748264.5 and maxy 214748414.5.
    int  sErr;

    // Argument checks.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( pExtent == null )
      sErr = SgException.SG_INVALID_POINTER;
    else
    {
      sErr = 0;
      pExtent.minx = (double)coordRef.falseX;
      pExtent.miny = (double)coordRef.falseY;
      if ( ( coordRef.objectFlags & 1 ) != 0 )
      {
        pExtent.maxx = S_CalcMaxValue64( pExtent.minx, coordRef.xyUnits );
        pExtent.maxy = S_CalcMaxValue64( pExtent.miny, coordRef.xyUnits );
      }
      else
      {
        pExtent.maxx = S_CalcMaxValue32( pExtent.minx, coordRef.xyUnits );
        pExtent.maxy = S_CalcMaxValue32( pExtent.miny, coordRef.xyUnits );
      }
    }
    return sErr;
  }

// Function SgCoordRefGetZ

  static int  SgCoordRefGetZ( 
    SgCoordRef    coordRef,
    LFLOAT       pFalseZ,
    LFLOAT       pZUnits )
  {
    // Returns the stored false Z origin and Z units once both holders pass the null check.
    int             sErr;

    // Argument checks.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( ( pFalseZ == null ) || ( pZUnits == null ) )
      sErr = SgException.SG_INVALID_POINTER;
    else
    {
      sErr = 0;
      pFalseZ.val = (double)coordRef.falseZ;
      pZUnits.val = (double)coordRef.zUnits;
    }
    return sErr;
  }

// Function SgCoordRefGetZClusterTol

  static int  SgCoordRefGetZClusterTol( 
    SgCoordRef    coordRef,
    LFLOAT      zClusterTol )
  {
    // Z tolerance follows the same bit 8 rule as the XY and M tolerance getters.
    int             sErr;

    // Fail if can't validate.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( zClusterTol == null )
      sErr = SgException.SG_INVALID_POINTER;
    else if ( ( coordRef.localFlags & 8 ) != 0 )
      sErr = SgException.SG_SPATIALREF_NO_CLUSTER_TOL;
    else
    {
      sErr = 0;
      zClusterTol.val = coordRef.zClusterTol;
    }
    return sErr;
  }

// Function SgCoordRefGetZRange

  static int  SgCoordRefGetZRange( 
    SgCoordRef   coordRef,
    LFLOAT      pMinValue,
    LFLOAT      pMaxValue )
  {
    // Mirrors SgCoordRefGetMRange using falseZ and zUnits, with bit 1 of objectFlags again
    // choosing between the 32-bit and 64-bit formulas.
    int  sErr;

    // Argument checks.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( ( pMinValue == null ) || ( pMaxValue == null ) )
      sErr = SgException.SG_INVALID_POINTER;
    else
    {
      sErr = 0;
      pMinValue.val = (double)coordRef.falseZ;
      if ( ( coordRef.objectFlags & 1 ) != 0 )
        pMaxValue.val = S_CalcMaxValue64( pMinValue.val, coordRef.zUnits );
      else
        pMaxValue.val = S_CalcMaxValue32( pMinValue.val, coordRef.zUnits );
    }
    return sErr;
  }


// Function SgCoordRefSetCoordSys

  static int SgCoordRefSetCoordSys(
    SgCoordRef coordRef,
    PeCoordsys cs)
  {
    // An existing system is deleted before the reference drops it, and a non-null argument is
    // stored as a clone, so the caller's cs is not kept. Passing null just clears the system; srId
    // is reset whenever a system is removed or added.
    int sErr = 0;

    if (!SgsCoordRefIsActive(coordRef))
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else
    {
      if (coordRef.cs != null)
      {
        coordRef.cs.Delete();
        coordRef.cs = null;
        coordRef.srId = 0;
      }

      if (cs != null){
        coordRef.cs = (PeCoordsys)cs.clone();
        coordRef.srId = 0;
      }
    }

    return sErr;
  }

// Function SgCoordRefSetVertCS

  static int SgCoordRefSetVertCS(
    SgCoordRef coordRef,
    PeVertcs vcs)
  {
    // Replaces the vertical system with a clone of vcs, or clears it when vcs is null. srId is
    // reset whenever a system is removed or added.
    int sErr = 0;

    if (!SgsCoordRefIsActive(coordRef))
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else
    {
      if (coordRef.vcs != null)
      {
        coordRef.vcs = null;
        coordRef.srId = 0;
      }

      if (vcs != null){
        coordRef.vcs = (PeVertcs)vcs.clone();
        coordRef.srId = 0;
      }
    }

    return sErr;
  }

// Function SgCoordRefSetByDescription

  static int  SgCoordRefSetByDescription( 
    SgCoordRef    coordRef,
    String         pDescription )
  {
    // A null description returns SG_INVALID_POINTER and an empty one SG_INVALID_PARAM_VALUE, both
    // before anything is touched. Past these checks both current systems are deleted first, so
    // every outcome, including a failed parse, leaves the old systems gone.
    int           sErr = 0;

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( pDescription == null )
      sErr = SgException.SG_INVALID_POINTER;
    else if ( pDescription.length() < 1  )
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else
    {
      // Free the current info.
      if ( coordRef.cs != null ) {
        coordRef.cs.Delete();
        coordRef.cs = null;
        coordRef.srId= 0;
      }
      if ( coordRef.vcs != null ) {
        coordRef.vcs.Delete();
        coordRef.vcs = null;
        coordRef.srId= 0;
      }

      // UNKNOWN and UNSPECIFIED are taken to mean no system: both systems stay empty and the
      // status is 0.
      if ( ( pDescription.compareTo("UNKNOWN") == 0)  || 
                       (  pDescription.compareTo("UNSPECIFIED") == 0 ))
      {
        sErr = 0;
      }
      else
      {
        try {  

           // The same text is parsed both as a horizontal and as a vertical system, and the call
           // fails with SG_INVALID_COORDSYS_DESC only when neither parse yields an object, so a
           // purely horizontal or purely vertical description is accepted. A PeProjectionException
           // supplies its own error code as the status, and if the horizontal parse throws, the
           // vertical parse is never tried.
           coordRef.cs = PeCoordsys.fromString(pDescription);
           coordRef.vcs = PeVertcs.fromString(pDescription);
           if (coordRef.vcs == null && coordRef.cs == null)
              sErr = SgException.SG_INVALID_COORDSYS_DESC;

        } catch (PeProjectionException  pe) {
             sErr = (int)pe.getErrorCode();
        }
      }
    }

    return sErr;
  }

 // Function SgCoordRefSetById

   static int  SgCoordRefSetById( 
    SgCoordRef    coordRef,
    int    projCoordSysId )
   {
    // The old horizontal system is deleted before the lookup. An unknown id therefore leaves the
    // reference with no system and returns SG_INVALID_COORDSYS_ID, and srId is reset on both
    // outcomes.
    int           sErr = 0;

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else 
    {
      // Free the current info.
      if ( coordRef.cs != null ) {
        coordRef.cs.Delete();
        coordRef.cs = null;
        coordRef.srId = 0;
      }


      coordRef.cs = com.esri.sde.sdk.pe.factory.PeFactory.coordsys(projCoordSysId);
      if (coordRef.cs == null){
        sErr = SgException.SG_INVALID_COORDSYS_ID;
      }
      coordRef.srId = 0;
    }

    return sErr;
  }

// Function SgCoordRefSetVertCSById

  static int SgCoordRefSetVertCSById(
    SgCoordRef coordRef,
    int vertCsId)
  {
    // The vertical system is replaced by the factory lookup for vertCsId. An unknown id leaves it
    // null and returns SG_INVALID_COORDSYS_ID, and srId is reset either way.
    int sErr = 0;

    if (!SgsCoordRefIsActive(coordRef))
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else
    {
      if (coordRef.vcs != null)
      {
        coordRef.vcs = null;
        coordRef.srId = 0;
      }

      coordRef.vcs =  PeFactory.vertcs(vertCsId);
      if (coordRef.vcs == null){
        sErr = SgException.SG_INVALID_COORDSYS_ID;
      }
        coordRef.srId = 0;
      }

    return sErr;
  }


// Function SgCoordRefSetM

  static int  SgCoordRefSetM( 
    SgCoordRef    coordRef,
    double falseM,
    double mUnits )
   {
    // mUnits below 1.0 is rejected before anything is stored. CRound is derived from the new units
    // and HalfSU from CRound, so these two SuConv calls must stay in this order; one LFLOAT holder
    // is reused for both results.
    int           sErr;

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( mUnits < 1.0 )
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else
    {
      sErr = 0;
      coordRef.falseM = falseM;
      coordRef.mUnits = mUnits;

      LFLOAT fval = new LFLOAT();
      SuConv.SgsCalcCRound( coordRef.mUnits,  fval );
      coordRef.mCRound = fval.val;

      SuConv.SgsCalcHalfSU( coordRef.mCRound, fval );
      coordRef.mHalfSU = fval.val;

      coordRef.srId = 0;
    }
    return sErr;
  }


// Function SgCoordRefSetMByRange

  static int  SgCoordRefSetMByRange( 
    SgCoordRef   coordRef,
    double      minMValue,
    double      maxMValue )
  {
    // Requires maxMValue to be strictly above minMValue. The units make the given span fill the
    // addressable integer range, and the false origin sits one storage step below the minimum.
    // Example, 32-bit: 0 to 1000 gives mUnits 2147483.645 and falseM -1 / 2147483.645, about
    // -4.66e-7.
    int sErr;

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( maxMValue <= minMValue )
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else
    {
      // Units are computed from the range maxMValue - minMValue. Just for
      // completeness, we compute an artificial maxMValue here based on the
      // range; it is not used anywhere right now.

      double    range = maxMValue - minMValue;
      double    dummyMaxValue = minMValue + range - minMValue;

      if ( ( coordRef.objectFlags & 1 ) != 0 )
        coordRef.mUnits = S_CalcUnitsFromRange64( maxMValue - minMValue );
      else
        coordRef.mUnits = S_CalcUnitsFromRange32( maxMValue - minMValue );

      coordRef.falseM = S_CalcFalseOriginFromRange( minMValue, coordRef.mUnits );

      LFLOAT fval = new LFLOAT();
      SuConv.SgsCalcCRound( coordRef.mUnits, fval );
      coordRef.mCRound = fval.val;
      SuConv.SgsCalcHalfSU( coordRef.mCRound, fval );
      coordRef.mHalfSU = fval.val;

      coordRef.srId = 0;
      // Bit 1 of localFlags marks the M units as range-derived, so SgCoordRefSetPrecision rescales
      // them when switching between 32 and 64 bits; SgCoordRefSetM leaves this bit as it was.
      coordRef.localFlags |= 1;
      sErr = 0;
    }
    return sErr;
  }


// Function SgCoordRefSetMClusterTol

  static int  SgCoordRefSetMClusterTol( 
    SgCoordRef   coordRef,
    double mClusterTol )
  {
    // Any tolerance of 0 or more is stored as given and srId is cleared; only negative values are
    // rejected.
    int sErr;

    // Fail if can't validate.
    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( mClusterTol < 0.0 )
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else
    {
      sErr = 0;
      coordRef.mClusterTol = mClusterTol;
      coordRef.srId = 0;
    }

    return sErr;
  }


// Function SgCoordRefSetPrecision

  static int  SgCoordRefSetPrecision( 
    SgCoordRef     coordRef,
    int    precision )
  {
    // A negative precision is rejected. A request that already matches the flags, as
    // SgCoordRefGetPrecision would report them, returns 0 with nothing changed. Values other than
    // 0, 32 and 64 reach the default case and also return 0 without change.
    int           sErr;

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( precision < 0 )
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else if( ( precision == 0  && ( coordRef.objectFlags & 2 ) != 0)  ||
             (  32 == precision  && ( coordRef.objectFlags & 2 ) == 0 &&
               (coordRef.objectFlags & 1 ) == 0) ||
              (  64 == precision && (coordRef.objectFlags & 2 ) == 0 &&
               (coordRef.objectFlags & 1 ) != 0 ))
    {
      sErr = 0;
    }
    else
    {
      sErr = 0;

      switch ( precision )
      {
        case 0 :
        case 32 :
          // Leaving 64-bit storage rescales only the dimensions whose localFlags bit marks
          // range-derived units (1 for M, 2 for XY, 4 for Z), so the same span stays addressable,
          // and then clears bit 1. Going from 32 to 0, or from 0 to 32, changes only bit 2, since
          // both use the 32-bit formulas.
          if ( ( coordRef.objectFlags & 1 ) != 0)
          {
            if ( ( coordRef.localFlags & 1 ) != 0 )
              coordRef.mUnits = S_ChangeUnitsFrom64To32 ( coordRef.mUnits );
            if ( ( coordRef.localFlags & 2 ) != 0 )
              coordRef.xyUnits = S_ChangeUnitsFrom64To32 ( coordRef.xyUnits );
            if ( ( coordRef.localFlags & 4 ) != 0 )
              coordRef.zUnits = S_ChangeUnitsFrom64To32 ( coordRef.zUnits );
            coordRef.objectFlags &= ( ~1 );
          }

          switch ( precision )
          {
            case 0:
              coordRef.objectFlags |= 2;
              break;
            case 32:
              coordRef.objectFlags &= ( ~2 );
              break;
            default:
              break;
          }
          break;

        case 64:
          // Moving to 64 bits scales each range-derived units value by the 64-to-32 range ratio,
          // then sets bit 1 and clears bit 2. This applies from precision 0 as well as from 32,
          // because both keep units on the 32-bit basis.
          if ( ( coordRef.localFlags & 1 ) != 0 )
            coordRef.mUnits = S_ChangeUnitsFrom32To64 ( coordRef.mUnits );
          if ( ( coordRef.localFlags & 2 ) != 0 )
            coordRef.xyUnits = S_ChangeUnitsFrom32To64 ( coordRef.xyUnits );
          if ( ( coordRef.localFlags & 4 ) != 0 )
            coordRef.zUnits = S_ChangeUnitsFrom32To64 ( coordRef.zUnits );
          coordRef.objectFlags |= 1;
          coordRef.objectFlags &= ( ~2 );
          break;

        default :
          break;
      }
    }
    return sErr;
  }


// Function SgCoordRefSetSrId

  static int  SgCoordRefSetSrId( 
    SgCoordRef     coordRef,
    int srId )
  {
    // The id is stored as given, and only negative values are rejected. Any later units, origin,
    // tolerance or system setter resets it to 0.
    int  sErr;

    if (!SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if (srId < 0 )
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else
    {
      sErr = 0;
      coordRef.srId = srId;
    }
    return sErr;
  }


// Function SgCoordRefSetXY

  static int SgCoordRefSetXY(
    SgCoordRef coordRef,
    double falseX,
    double falseY,
    double xyUnits) {
    // xyUnits below 1.0 is rejected. Otherwise X and Y share one units scale, and CRound and then
    // HalfSU are rebuilt from it in that order, as in SgCoordRefSetM.
    int sErr;

    if (!SgsCoordRefIsActive(coordRef))
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if (xyUnits < 1.0)
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else {
      sErr = 0;
      coordRef.falseX = falseX;
      coordRef.falseY = falseY;
      coordRef.xyUnits = xyUnits;

      LFLOAT fval = new LFLOAT();
      SuConv.SgsCalcCRound(coordRef.xyUnits, fval);
      coordRef.xyCRound = fval.val;

      SuConv.SgsCalcHalfSU(coordRef.xyCRound, fval);
      coordRef.xyHalfSU = fval.val;

      coordRef.srId = 0;
    }

    return sErr;
  }


// Function SgCoordRefSetXYByEnvelope

  static int  SgCoordRefSetXYByEnvelope( 
    SgCoordRef     coordRef,
    SgShapeEnvelope             pExtent )
  {
    // An envelope with zero or negative width or height is rejected with SG_INVALID_ENVELOPE. The
    // larger of width and height sets the shared xyUnits, so the longer side fills the addressable
    // range, and each axis gets its own false origin one storage step below its minimum.
    int sErr;

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( pExtent == null )
      sErr = SgException.SG_INVALID_POINTER;
    else if ( ( pExtent.minx >= pExtent.maxx ) || ( pExtent.miny >= pExtent.maxy ) )
      sErr = SgException.SG_INVALID_ENVELOPE;
    else
    {
       double  range =  SgComn.max( pExtent.maxx - pExtent.minx, pExtent.maxy - pExtent.miny );
       // maxValue works out equal to range, and that is what the units formulas receive. Example,
       // 32-bit: an envelope from (0,0) to (1000,500) gives range 1000, xyUnits 2147483.645 and
       // false origins just below 0.
       double   maxValue = pExtent.minx + range - pExtent.minx;

      if ( ( coordRef.objectFlags & 1 ) != 0 )
        coordRef.xyUnits = S_CalcUnitsFromRange64( maxValue );
      else
        coordRef.xyUnits = S_CalcUnitsFromRange32( maxValue );

      coordRef.falseX = S_CalcFalseOriginFromRange( pExtent.minx, coordRef.xyUnits );
      coordRef.falseY = S_CalcFalseOriginFromRange( pExtent.miny, coordRef.xyUnits );

      LFLOAT fval = new LFLOAT();
      SuConv.SgsCalcCRound( coordRef.xyUnits, fval );
      coordRef.xyCRound = fval.val;

      SuConv.SgsCalcHalfSU( coordRef.xyCRound, fval );
      coordRef.xyHalfSU = fval.val;
      coordRef.srId = 0;
      // Bit 2 of localFlags marks the XY units as range-derived for SgCoordRefSetPrecision.
      coordRef.localFlags |= 2;
      sErr = 0;
    }
    return sErr;
  }


// Function SgCoordRefSetXYClusterTol

  static int  SgCoordRefSetXYClusterTol( 
    SgCoordRef   coordRef,
    double xyClusterTol )
  {
    // Negative tolerances are rejected; any other value is stored as given and clears srId.
    int sErr;

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( xyClusterTol < 0.0 )
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else
    {
      sErr = 0;
      coordRef.xyClusterTol = xyClusterTol;
      coordRef.srId = 0;
    }
    return sErr;
  }


// Function SgCoordRefSetZ

  static int  SgCoordRefSetZ( 
    SgCoordRef     coordRef,
    double       falseZ,
    double       zUnits )
  {
    // Applies the rules of SgCoordRefSetXY to Z: zUnits below 1.0 is rejected, then CRound and
    // HalfSU are rebuilt in that order.
    int sErr;

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( zUnits <  1.0  )
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else
    {
      sErr = 0;
      coordRef.falseZ = falseZ;
      coordRef.zUnits = zUnits;

      LFLOAT fval = new LFLOAT();
      SuConv.SgsCalcCRound( coordRef.zUnits, fval );
      coordRef.zCRound = fval.val;

      SuConv.SgsCalcHalfSU( coordRef.zCRound, fval );
      coordRef.zHalfSU = fval.val;

      coordRef.srId = 0;
    }
    return sErr;
  }


// Function SgCoordRefSetZByRange

  static int SgCoordRefSetZByRange(
    SgCoordRef coordRef,
    double minZValue,
    double maxZValue) {
    // Z counterpart of SgCoordRefSetMByRange: the span maxZValue - minZValue sets zUnits for the
    // current storage width, and falseZ sits one step below minZValue.
    int sErr;

    if (!SgsCoordRefIsActive(coordRef))
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if (maxZValue <= minZValue)
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else {
      double range = maxZValue - minZValue;
      double dummyMaxValue = minZValue + range - minZValue;

      if ((coordRef.objectFlags & 1) != 0)
        coordRef.zUnits = S_CalcUnitsFromRange64(maxZValue - minZValue);
      else
        coordRef.zUnits = S_CalcUnitsFromRange32(maxZValue - minZValue);

      coordRef.falseZ = S_CalcFalseOriginFromRange(minZValue, coordRef.zUnits);

      LFLOAT fval = new LFLOAT();
      SuConv.SgsCalcCRound(coordRef.zUnits, fval);
      coordRef.zCRound = fval.val;

      SuConv.SgsCalcHalfSU(coordRef.zCRound, fval);
      coordRef.zHalfSU = fval.val;

      coordRef.srId = 0;
      // Bit 4 of localFlags marks the Z units as range-derived for SgCoordRefSetPrecision.
      coordRef.localFlags |= 4;
      sErr = 0;
    }

    return sErr;
  }


// Function SgCoordRefSetZClusterTol

  static int  SgCoordRefSetZClusterTol( 
    SgCoordRef   coordRef,
    double zClusterTol )
  {
    // Negative tolerances are rejected; any other value is stored as given and clears srId.
    int sErr;

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( zClusterTol < 0.0 )
      sErr = SgException.SG_INVALID_PARAM_VALUE;
    else
    {
      sErr = 0;
      coordRef.zClusterTol = zClusterTol;
      coordRef.srId = 0;
    }
    return sErr;
  }


// Function SgCoordRefIsEqual

  static boolean  SgCoordRefIsEqual( 
    SgCoordRef coordRefA,
    SgCoordRef coordRefB )
  {

    // Passes test code 0, so the answer is the same as from SgCoordRefIsEqualEx;
    // SgCoordRefDuplicate uses it to skip needless copies.
    return SgCoordRefIsEqualEx( coordRefA, coordRefB, 0 );
  }


// Function SgCoordRefIsEqualEx

  static boolean  SgCoordRefIsEqualEx( 
    SgCoordRef coordRefA,
    SgCoordRef coordRefB,
    int testCaseCode )
  {
    boolean    isEqual;
    // The threshold is half of one over SgComn.SURANGE64 and applies to the XY, Z and M units
    // alike.
    double     unitsThreshold = ( 1.0 / ( 2.0 * SgComn.SURANGE64 ) );

    // Inactive references, and references with two different nonzero srIds, are unequal without
    // further checks. When at least one srId is 0, every field below is compared.
    if ( !SgsCoordRefIsActive( coordRefA ) || !SgsCoordRefIsActive( coordRefB )
              ||  !( ( coordRefA.srId == coordRefB.srId) || (coordRefA.srId == 0) ||
              (coordRefB.srId == 0 ) ) )
      isEqual = false;

    // If srids are present and equal return true, unless 0.
    else if ( ( coordRefA.srId == coordRefB.srId ) && ( coordRefA.srId != 0 ) )
      isEqual = true;
    else
    {
      // Test xyunits and false origins.
       if ( coordRefA.xyUnits != coordRefB.xyUnits )
      {
        // A units difference counts only when, multiplied by the smaller of the two units, it
        // exceeds the threshold.
        if ( SgComn.abs( coordRefA.xyUnits - coordRefB.xyUnits ) * SgComn.min( coordRefA.xyUnits, coordRefB.xyUnits ) > unitsThreshold )
          return false;
      }
      if ( coordRefA.falseX != coordRefB.falseX )
      {
        // False origins match when they differ by at most half a storage step. With xyUnits 1000,
        // falseX values of 0 and 0.0004 give 0.4 and match, while 0 and 0.001 give 1.0 and do not.
        if ( SgComn.abs( coordRefA.falseX - coordRefB.falseX ) * SgComn.min( coordRefA.xyUnits, coordRefB.xyUnits ) > 0.5 )
          return false;
      }
      if ( coordRefA.falseY != coordRefB.falseY )
      {
        if ( SgComn.abs( coordRefA.falseY - coordRefB.falseY ) * SgComn.min( coordRefA.xyUnits, coordRefB.xyUnits ) > 0.5 )
          return false;
      }

      if ( coordRefA.zUnits != coordRefB.zUnits )
      {
        if ( SgComn.abs( coordRefA.zUnits - coordRefB.zUnits ) * SgComn.min( coordRefA.zUnits, coordRefB.zUnits ) > unitsThreshold )
          return false;
      }
      if ( coordRefA.falseZ != coordRefB.falseZ )
      {
        if ( SgComn.abs( coordRefA.falseZ - coordRefB.falseZ ) * SgComn.min( coordRefA.zUnits, coordRefB.zUnits ) > 0.5 )
               return false;
      }

      if ( coordRefA.mUnits != coordRefB.mUnits )
      {
        if ( SgComn.abs( coordRefA.mUnits - coordRefB.mUnits ) * SgComn.min( coordRefA.mUnits, coordRefB.mUnits ) > unitsThreshold )
          return false;
      }
      if ( coordRefA.falseM != coordRefB.falseM )
      {
        if ( SgComn.abs( coordRefA.falseM - coordRefB.falseM ) * SgComn.min( coordRefA.mUnits, coordRefB.mUnits ) > 0.5 )
          return false;
      }

      // Test cluster tolerances.
      if ( coordRefA.xyClusterTol != coordRefB.xyClusterTol )
        return false;

      // Cluster tolerances, unlike units and origins, must match exactly.
      if ( coordRefA.zClusterTol != coordRefB.zClusterTol )
        return false;

      if ( coordRefA.mClusterTol != coordRefB.mClusterTol )
        return false;

      // Flags that differ only in the precision bits still match if either
      // reference uses double precision.
      if ( coordRefA.objectFlags != coordRefB.objectFlags )
      {
        // Masking with ~3 removes bits 1 and 2 before the rest of the flags are compared.
        if ( ( ( coordRefA.objectFlags & ~3 ) == ( coordRefB.objectFlags & ~3 ) ) &&
             ( ( coordRefA.objectFlags & 2 ) != 0 || ( coordRefB.objectFlags & 2 ) != 0 ) )
          ;
        else
          return false;
      }


      // Test coordinate systems as PeCoordsys objects, if present
      // in both, or, as Strings, if present in both.
      if ( coordRefA.cs == null && coordRefB.cs == null )
      {
        // With no system object on either side, the projection strings decide: equal text matches,
        // and so does both being absent. One side having a system object while the other has none
        // is always unequal.
        if ( coordRefA.projection_str != null && coordRefB.projection_str != null )
          isEqual = ( coordRefA.projection_str.compareTo( coordRefB.projection_str ) == 0 );
        else if ( coordRefA.projection_str == null && coordRefB.projection_str == null )
          isEqual = true;
        else
          isEqual = false;
      }
      else if ( coordRefA.cs != null && coordRefB.cs != null ) {
        // Only the horizontal systems are compared; vertical systems play no part in equality
        // here.
        isEqual = (coordRefA.cs.isEqual(coordRefB.cs));
      }
      else
        isEqual = false;

    }

    return isEqual;

  }


// Function SgCoordRefSnapPointArray

  static int  SgCoordRefSnapPointArray( 
    SgCoordRef    coordRef,
    SgSimpleShapePointArray   pointArray,
    LFLOATArray zArray,
    LFLOATArray mArray,                 
    int  numPoints )
  {
    // Snaps each point to the storage grid by converting it to integer system coordinates and
    // straight back, overwriting the input values in place. Points are handled one at a time with
    // single-element scratch arrays. The first conversion error is returned at once, leaving
    // earlier points already snapped, and numPoints 0 returns 0 with nothing touched.
    int                     sErr;
    SgSimpleIntPointArray tmp = new SgSimpleIntPointArray();
    LFLOATArray zPtr = new LFLOATArray();
    LFLOATArray mPtr = new LFLOATArray();
    SgCoordinateArray zTmp = new SgCoordinateArray();
    SgCoordinateArray mTmp = new SgCoordinateArray();

    if ( !SgsCoordRefIsActive( coordRef ) )
      sErr = SgException.SG_INVALID_COORDREF_OBJECT;
    else if ( pointArray == null )
      sErr = SgException.SG_INVALID_POINTER;
    else
    {
      int basePtr = pointArray.ptr;
      for ( int p = 0; p < numPoints; p++ )
      {
        // The Z and M holders advance with the point index only when an array is present;
        // otherwise they wrap the same position every time.
        if (zArray.array != null) 
              zPtr.wrap( zArray.array, zArray.ptr + p);
        else  
              zPtr.wrap( zArray.array, zArray.ptr);

        if (mArray.array != null) 
              mPtr.wrap(mArray.array, mArray.ptr + p);
        else  
              mPtr.wrap(mArray.array, mArray.ptr);

        // Fresh one-element buffers are made for every point, so no integer value carries over
        // from the previous point.
        tmp.wrap(new SgSimpleIntPoint[1], 0);
        zTmp.wrap( new long[1], 0);
        mTmp.wrap( new long[1], 0);

        // pointArray.ptr is moved to the current point for the conversion and stays on the last
        // point handled when the loop ends.
        pointArray.ptr = basePtr + p;

        // Go to system.
        sErr = SuConv.SgsSimplePointsToSystem( coordRef, 1, pointArray, zPtr, mPtr, tmp, zTmp, mTmp );
        if ( sErr != 0 )
          return sErr;

        // Go back to the plane.
        sErr = SuConv.SgsSimplePointsToPlane( coordRef, 1, false, tmp, zTmp, mTmp, pointArray, zPtr, mPtr );
        if ( sErr != 0 )
          return sErr;
      }
      sErr = 0;
    }
    return sErr;
  }

// Function SgCoordrefHighBasicCompatible 

  static int SgCoordrefHighBasicCompatible(
		  		SgCoordRef basic_cref,
		  		SgCoordRef high_cref,
                boolean test_zs, boolean test_ms )
	{

	// Checks that the units, false origins and coordinate systems of the
	// high precision reference are compatible with the basic one.
	if ( !SgsCoordRefIsActive( basic_cref ) || !SgsCoordRefIsActive( high_cref ) )
		return SgException.SG_INVALID_COORDREF_OBJECT;

	// Differing units must be integer multiples of each other.
	    if ( high_cref.xyUnits != basic_cref.xyUnits   &&
						 (long)( ( high_cref.xyUnits / basic_cref.xyUnits
								* 2147483647.0 ) + 0.5  ) % 2147483647L != 0 )
				return SgException.SG_INCOMPATIBLE_COORDREFS;

		    // Z and M units are checked the same way as XY only when the caller asks. The ratio
		    // high/basic is scaled by 2147483647, rounded and reduced modulo that number, so any
		    // whole ratio passes: 1000 over 10 gives 100 and passes, while 1000 over 3 gives
		    // 333.33 and fails.
		    if ( test_zs )
				if ( high_cref.zUnits != basic_cref.zUnits )
					if ( (long)( ( high_cref.zUnits / basic_cref.zUnits
							* 2147483647.0 ) + 0.5  ) % 2147483647L != 0 )
						return SgException.SG_INCOMPATIBLE_COORDREFS;

			 if ( test_ms )
				if ( high_cref.mUnits != basic_cref.mUnits )
					if ( (long)( ( high_cref.mUnits / basic_cref.mUnits
							                * 2147483647.0 ) + 0.5  ) % 2147483647L != 0 )
						return SgException.SG_INCOMPATIBLE_COORDREFS;



		// The high reference's false origins must not lie above the basic ones on X or Y, nor on Z
		// and M when those are tested; equal origins pass.
		if ( 
				high_cref.falseX > basic_cref.falseX ||
				high_cref.falseY > basic_cref.falseY )
			return SgException.SG_INCOMPATIBLE_COORDREFS;
 		
		else { 
			
			if ( test_zs ) {
				if ( high_cref.falseZ > basic_cref.falseZ )
					return SgException.SG_INCOMPATIBLE_COORDREFS;
			}

			if (test_ms ) {
                  if ( high_cref.falseM > basic_cref.falseM )
					  return SgException.SG_INCOMPATIBLE_COORDREFS;
  			}
		}

	// Identical references, including both null, pass the first test; a null high cs with a
	// non-null basic cs is reported as incompatible.
	if ( ! ( high_cref.cs == basic_cref.cs ||
            ( high_cref.cs != null && high_cref.cs.equals(basic_cref.cs) ) ) )
  					return SgException.SG_INCOMPATIBLE_COORDREFS;

	// Zero means every selected unit, origin and coordinate-system test passed.
	return 0;

	}

// Function SgsCoordRefIsActive
//    Returns TRUE if the SgCoordRef is active.

  static boolean  SgsCoordRefIsActive( 
    SgCoordRef coordRef )
  {
    // Active means non-null and carrying the marker set by SgCoordRefCreate. SgCoordRefFree blanks
    // the marker, so freed references fail this test.
    boolean    isActive;

    isActive = ( coordRef != null )
      && ( coordRef.active.equals( s_ActiveCoordRefString ) );

    return isActive;
  }


// Function SgsCoordRefMemcpy

  static void SgsCoordRefMemcpy(
    SgCoordRef tgtCoordRef,
    SgCoordRef srcCoordRef)
  {
    // Nothing happens when either side is null or both are the same object. Whatever cloneCoordRef
    // puts in cs is then replaced: the target's previous system is put back only so it can be
    // deleted, and the target gets its own clone of the source system, or none. projection_str is
    // cleared.
    if ((tgtCoordRef != null) && (srcCoordRef != null) &&
      (tgtCoordRef != srcCoordRef)) {
      // tgtCoordRef and srcCoordRef are both non-null and refer to 
      // different SgCoordRef objects.

      // Store pointer to tgtCoordRef's coordinate system
      PeCoordsys tmpCs = tgtCoordRef.cs;

      // Copy entire coordinate reference to tgtCoordRef from srcCoordRef
      SgCoordRef.cloneCoordRef(srcCoordRef, tgtCoordRef);
       
      tgtCoordRef.cs = tmpCs;
      tgtCoordRef.projection_str = null;

      if (tgtCoordRef.cs != null) {
        tgtCoordRef.cs.Delete();
        tgtCoordRef.cs = null;
      }

       if (srcCoordRef.cs != null)
          tgtCoordRef.cs = (PeCoordsys)srcCoordRef.cs.clone();
    }
  
  } // end SgsCoordRefMemcpy 


// Function SgsCoordRefReset

  static  void  SgsCoordRefReset( 
    SgCoordRef coordRef )
  {
    // Restores a scale of 1.0, a half step of 0.5 and a zero cluster tolerance for each of XY, Z
    // and M. It also clears srId and the range-derived bits, sets objectFlags to 2 (the
    // precision-0 state) and deletes any horizontal system.
    coordRef.xyUnits = 1.0;
    coordRef.xyCRound = 1.0;
    coordRef.xyHalfSU = 0.5;
    coordRef.xyClusterTol = 0.0;
    coordRef.zUnits = 1.0;
    coordRef.zCRound = 1.0;
    coordRef.zHalfSU = 0.5;
    coordRef.zClusterTol = 0.0;
    coordRef.mUnits = 1.0;
    coordRef.mCRound = 1.0;
    coordRef.mHalfSU = 0.5;
    coordRef.mClusterTol = 0.0;
    coordRef.srId = 0;
    coordRef.objectFlags = 2;
    coordRef.localFlags = 0;

    if ( coordRef.cs != null )
    {
      coordRef.cs.Delete();
      coordRef.cs = null;
    }
  }


// Function S_CalcUnitsFromRange32

  static double S_CalcUnitsFromRange32( 
    double delta )
  {
    // Gives the units at which delta spans the 32-bit range; the range setters pass only a
    // positive delta. Example: delta 2147.483645 gives units 1e6.
    double units = 2.147483645E09 / delta;
    return units;
  }

// Function S_CalcUnitsFromRange64

  static  double S_CalcUnitsFromRange64( 
    double delta )
  {
    // 64-bit counterpart that divides SgComn.SURANGE64 by the span.
    double units = SgComn.SURANGE64 / delta;
    return units;
  }

// Function S_ChangeUnitsFrom64To32

  static double S_ChangeUnitsFrom64To32( 
    double units )
  {
    // Multiplies by the ratio of the 32-bit range to SURANGE64, so units derived for a span on one
    // basis address the same span on the other.
    double newUnits = 2.147483645E09 / SgComn.SURANGE64 * units;
    return newUnits;
  }

// Function S_ChangeUnitsFrom32To64

  static double S_ChangeUnitsFrom32To64( 
    double units )
  {
    // Inverse of S_ChangeUnitsFrom64To32; applying both returns the original units, up to
    // rounding.
    double newUnits = SgComn.SURANGE64 / 2.147483645E09 * units;
    return newUnits;
  }

// Function S_CalcFalseOriginFromRange

  static double S_CalcFalseOriginFromRange( 
    double minValue,
    double units )
  {
    // Places the origin one storage step, 1 / units, below the minimum. Example: minimum 10 with
    // units 1000 gives 9.999.
    double falseValue = minValue - 1 / units;
    return falseValue;
  }

// Function S_CalcMaxValue32

  static double S_CalcMaxValue32( 
    double minValue,
    double units )
  {
    // Maximum reachable value on the 32-bit basis, which is the range divided by units and offset
    // by the minimum. Example: minimum 0 and units 1 give 2.147483645E09.
    double maxValue = 2.147483645E09 / units + (double)minValue;
    return maxValue;
  }

// Function S_CalcMaxValue64

  static  double S_CalcMaxValue64( 
    double minValue,
    double units )
  {
    // 64-bit maximum, which uses SULIMIT64 - 2 as the range instead of SURANGE64.
    double maxValue = ( (double)( SgComn.SULIMIT64 - 2 ) / units ) + minValue;
    return maxValue;
  }



// Function ESSENTIALY_EQUAL
//    Defines a test for essentially equal values.

  static  boolean ESSENTIALY_EQUAL(
    double  x,
    double  y)
  {
    // Relative comparison: x and y count as equal when their difference is at most the threshold
    // times one plus their mean magnitude. Example: 1e6 and 1e6 + 1e-9 differ by 1e-9, which is
    // within the bound of about 2.22e-9, so they count as equal.
    double  treshold         = 2.220446049250313e-15;
    double  unit_in_question = 1.0;
    boolean    isEqual          = false;
    double  factor           = 0.5 * ( SgComn.abs( x ) + SgComn.abs( y ) );
    double  abs_diff         = SgComn.abs( x - y );

    if ( abs_diff <= treshold * ( unit_in_question + factor ) )
      isEqual = true;

    return isEqual;
  }

}
