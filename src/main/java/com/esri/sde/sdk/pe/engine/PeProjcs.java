package com.esri.sde.sdk.pe.engine;

/**
 * Implementation of the projected coordinate system class.  A projected coordinate
 * system includes:
 * <dl>
 * <dt> Header information, containing the name, type (PE_TYPE_PROJCS), and flag
 *      indicating whether the object has been archived or not
 * <dd>
 * <dt> Pointer to the PE_Authority structure, setting the origin of the
 *      projected coordinate system
 * <dd>
 * <dt> Pointer to the PE_Metadata structure, containing descriptive information
 *      about this object
 * <dd>
 * <dt> Pointer to the PE_Geogcs structure, describing the geographic coordinate
 *      system associated with this projected coordinate system
 * <dd>
 * <dt> Pointer to the PE_Projection structure, defining the projection functions
 * <dd>
 * <dt> Pointer to the PE_Unit structure, describing the unit of linear measure.
 * <dd>
 * <dt> A set of PE_Parameter objects.  The PE_Projection structure defines which
 *      parameters are required to define the projected coordinate system.
 *      Parameters which have not been set have null pointers.  This functionality
 *      is defined internally to the functions and methods in this class.
 * <dd>
 * <dt> Pointer to a set of constants generated from the projected coordinate system
 * <dd>
 * </d1>
 *
 <pre>
 Proposed String Syntax:
 projcs["name",
 {geogcs,}
 projection,
 {unit,}
 {parameter1,} . . . {parameter16},
 {metadata,}
 {authority}]

 e.g.
 projcs["Utah State Plane Central",
 geogcs["NAD27 ", ...],
 projection["Lambert Conformal Conic", method="1SP"],
 unit["International Feet", 0.304800609601219],
 latitude_of_origin=0,
 central_meridian=-111.5,
 false_easting=1640416,
 false_northing=0,
 scale_factor=0.9994757]
 </pre>
 *
 */

public final class PeProjcs extends PeCoordsys {
	/* ------------------------------------------------------------------------
	 * Constructors:
	 * ------------------------------------------------------------------------ */
	PeProjcs()
	{
		init(); //  Call private initialization function
	}

	/**
	 * Creates and initializes an instance of a projected coordinate system.
	 *
	 * @param     name            projected coordinate system name
	 * @param     geogcs          geographic coordinate system object
	 * @param     projection      projection object
	 * @param     parameters      array of projection parameter objects
	 * @param     unit            linear unit object
	 *
	 * @exception PeProjectionException  int err.code - System error code
	 *                                Object proj     - Projected coordinate system object
	 */
	public
	PeProjcs(String name, PeGeogcs geogcs,
			PeProjection projection, PeParameter [] parameters,
			PeUnit unit)
	throws PeProjectionException
	{
		//  Set name from user parameter
		if (name != null) {
			// Names of 64 characters or more are rejected before anything is assigned. A null name
			// is allowed through to the synonym lookup.
			if (name.length() >= 64) {
				throw new PeProjectionException ("PeProjcs()", 354, name);
			}
		}

		if (geogcs == null) {
			throw new PeProjectionException ("PeProjcs()", 331);
		}

		if (projection == null) {
			throw new PeProjectionException ("PeProjcs()", 328);
		}

		if (unit == null) {
			throw new PeProjectionException ("PeProjcs()", 324);
		}

		// An empty array passes this check. The other methods always index slots 0 to 15, so the
		// caller must supply at least 16 entries.
		if (parameters == null) {
			throw new PeProjectionException ("PeProjcs()", 330);
		}

		//  Initialize all data objects
		init(); //  Call private initialization function

		// The name is mapped through the projcs synonym list, so the stored name can differ from
		// the one passed in.
		mHdr.setName(PeSynonym.lookup(name, PeProjcsSyns.getList()));
		// Status 1 marks an object built from explicit components. parse sets 2 instead.
		mHdr.setStatus(1);
		mAuthority  = null;         //  No authority information yet
		// The objects are attached, not copied. Delete later deletes them, so a caller that shares
		// them with another object must pass clones.
		mGeogcs     = geogcs;       //  Attach geographic coordinate system
		mProjection = projection;   //  Attach projection
		mParameters = parameters;   //  Attach parameter list
		mUnit       = unit;         //  Attach linear unit object (UNIT)
		mPCSconstants = null;       //  No constants loaded yet
	}   //  PE_Projcs constructor

	/** Converts a string into a projected coordinate system object.
	 *
	 * @param string    Text string containing a string definition for a
	 *               projected coordinate system in PE_DEF_PROJCS format
	 *
	 * @return  Pointer to projected coordinate system.  The null pointer
	 *          (PE_NULL) is returned if a complete PE_Coordsys object could
	 *          not be parsed from the input text.
	 * @exception PeProjectionException PE error code
	 */
	public static
	PeProjcs fromString (String string)
	throws PeProjectionException
	{
		if (string == null) {
			throw new PeProjectionException ("PeProjcs.fromString()", 456);
		}
		PeProjcs projcs;
		PeTokenList tokens = new PeTokenList();

		//  Parse string definition into tokens
		if (tokens.parse (string, "projcs") != 0) {
			projcs = null;
		} else {
			projcs = new PeProjcs();
			//  Process token list to initialize projected coordinate system object
			projcs.parse (tokens, 0);
			// Tokens are released only after a successful parse. If parse throws, the exception
			// passes up to the caller.
			tokens.Delete();
		}

		return projcs;
	}   //  fromString

	/* ------------------------------------------------------------------------
	 * Private initialization method: This function is called by the constructors.
	 * ------------------------------------------------------------------------ */
	private
	void init()
	{
		// The header is created with type 2. getType reports this value for every projcs.
		mHdr        = new PeHeader(2);
		mAuthority  = null;
		mMetadata   = null;
		mGeogcs     = null;
		mProjection = null;
		mParameters = null;
		mUnit       = null;
		mPCSconstants = null;
		mConstStatus = 0;
	}

	/* ------------------------------------------------------------------------
	 * Destructor: This function is called to delete the object.
	 * ------------------------------------------------------------------------ */
	public
	void Delete()
	{
		mHdr.Delete();
		mHdr = null;

		if (mAuthority != null)   mAuthority.Delete();
		mAuthority = null;

		if (mMetadata != null)    mMetadata.Delete();
		mMetadata  = null;

		if (mGeogcs != null)      mGeogcs.Delete();
		mGeogcs = null;

		if (mProjection != null)  mProjection.Delete();
		mProjection = null;

		if (mParameters != null)
		{
			// Delete assumes the array has 16 slots. Null slots are skipped, and each filled one
			// is deleted and cleared.
			for (int i=0; i<16; i++)
			{
				if (mParameters[i] == null) continue;
				mParameters[i].Delete();
				mParameters[i] = null;
			}
			mParameters = null;
		}

		if (mUnit != null)        mUnit.Delete();
		mUnit = null;

		if (mPCSconstants != null)  mPCSconstants.Delete();
		mPCSconstants = null;
	}

	/* ------------------------------------------------------------------------
	 * Duplicates projcs object
	 * ------------------------------------------------------------------------ */
	public 
	PeObject clone()
	{
		PeProjcs projcs;    //  Declare local pointer to projcs structure

		projcs = new PeProjcs();

		//  Clone all of the data objects and save to new PE_Projcs structure
		projcs.mHdr      = (PeHeader)   mHdr.clone();
		projcs.mAuthority= ((mAuthority == null) ? null : (PeAuthority)mAuthority.clone());
		projcs.mMetadata = ((mMetadata  == null) ? null : (PeMetadata) mMetadata.clone());
		// clone dereferences the geogcs, projection, unit and parameter array without null checks.
		// It assumes an object completed by the constructor or by parse.
		projcs.mGeogcs     = (PeGeogcs)mGeogcs.clone();
		projcs.mProjection = (PeProjection)mProjection.clone();
		projcs.mUnit = (PeUnit)mUnit.clone();

		// Clone paramter entries in array
		projcs.mParameters = new PeParameter[16];
		// The copy always has exactly 16 slots, regardless of the source array length.
		for (int i=0 ; i < 16; i++)
			if (mParameters[i] == null)
				projcs.mParameters[i] = null;
			else
				projcs.mParameters[i] = (PeParameter)mParameters[i].clone();

		return projcs;  //  Return new object pointer to caller
	}   //  PE_projcs_clone

	/**
	 * Clone a projcs object, changing the linear units of the projection
	 * parameters and the units of the geographic coordinate system.
	 * Parameter values are converted from the units of the linear_unit
	 * object to units defined by the givec linear_unit object, and, if the
	 * geogunit object is not null, parameter values are converted from the
	 * units of the geogcs angular unit object to units defined by the given
	 * angular unit object.
	 *
	 * @param     linear_unit     linear unit object
	 * @param     geogunit        angular unit object
	 * @return    A duplicated ready to go object
	 *
	 * @exception PeProjectionException  PE error code
	 */
	public
	PeProjcs cloneAlterUnits (PeUnit linear_unit, PeUnit geogunit)
	throws PeProjectionException
	{
		//  PE_Parameter indexes requiring linear units
		final int [] linear_parameter_index =
		{ 
				0,
				1
		};
		//  PE_Parameter indexes requiring angular units
		final int [] angular_parameter_index =
		{
				2, 6, 8, 3, 9, 4, 10, 11, 7, 14
		};
		//  Declare local PE_Projcs pointer to input PE_Projcs structure;
		PeProjcs    projcs;
		PeProjection projection;
		PeParameter[] parameters;
		double      linear_factor_input;    //  Unit conversion factor
		double      linear_factor_output;   //  Unit conversion factor
		double      linear_ratio = 1.0;     //  Unit conversion factor
		double      angular_factor_input;   //  Unit conversion factor
		double      angular_factor_output;  //  Unit conversion factor
		double      angular_ratio = 1.0;    //  Unit conversion factor
		int         nCount;                 //  Miscellaneous local integer variable
		boolean	changeUnits = false;
		boolean	changeAngUnits = false;

		//  Unit adjustment is done only under certain conditions:
		//     * The linear_unit object or the geogunit object is not null, AND
		//     * Source and target units are not the same

		//  Check the linear measure input parameter for null and for
		//  the same value as the source unit.  If it is not null and they
		//  differ, then compute the linear unit conversion factor.
		if (linear_unit != null && 
				!PeMacros.PE_EQ(mUnit.getUnitFactor(),linear_unit.getUnitFactor()))
		{
			linear_factor_input  = mUnit.getUnitFactor();
			linear_factor_output = linear_unit.getUnitFactor();
			// The ratio is input factor over output factor, so multiplying a stored value by it
			// re-expresses that value in the new unit. For example, going from a foot unit of
			// 0.3048 to metres (1.0) gives a ratio of 0.3048, so a false easting of 1640416
			// becomes about 500000.
			linear_ratio         = linear_factor_input/linear_factor_output;
			changeUnits = true;
		}

		//  Check the angular measure input parameter for null and for
		//  the same value as the geographic coordinate system (source) unit.
		//  If it is not null and they differ, then compute the angular
		//  unit conversion factor.
		if (geogunit != null && 
				!PeMacros.PE_EQ(mGeogcs.getUnit().getUnitFactor(),geogunit.getUnitFactor()))
		{
			angular_factor_input  = mGeogcs.getUnit().getUnitFactor();
			angular_factor_output = geogunit.getUnitFactor();
			// Same rule for angles. Going from degrees (about 0.0174533 rad) to radians (1.0)
			// gives a ratio of about 0.0174533, so a central meridian of -111.5 becomes about
			// -1.946.
			angular_ratio         = angular_factor_input/angular_factor_output;
			changeAngUnits = true;
		}

		//  If the input parameters are the same as the source object then we
		//  we do not have to do anything and we can simply clone the
		//  object.
		if (!(changeAngUnits) && !(changeUnits))
		{
			projcs = (PeProjcs)clone();
			return(projcs);
		}

		//	Setup for the coordsys that will be returned
		String pcs_name = getName();
		projection = (PeProjection)mProjection.clone();

		//	Set up new Parameter array for the new object that will be returned
		parameters = new PeParameter[mParameters.length];
		int ii;
		for (ii = 0; ii < parameters.length; ii++)
			parameters[ii] = (mParameters[ii] == null) ? null : (PeParameter)mParameters[ii].clone();

		//	Check for a angle-related parameter update
		PeGeogcs geogcs = null;
		if (changeAngUnits) {
			//	Update angle-related parameters
			int parm_index;
			// Only slots listed in angular_parameter_index are rescaled. An empty slot stays null
			// in the copy. Any new angular parameter index must be added here as well as in the
			// horizon and constant loaders.
			for (nCount = 0; nCount < angular_parameter_index.length; nCount++) {
				parm_index = angular_parameter_index[nCount];
				if (mParameters[parm_index] != null) {
					double old_value = mParameters[parm_index].getValue();
					parameters[parm_index].setValue(old_value*angular_ratio);
				}
			}

			//	Now Create a modified geogcs object for the new PCS coordsys
			//	Clone the coordsys geographic cs
			geogcs = mGeogcs;
			String geogcsName = geogcs.getName();
			PeDatum datum = (PeDatum)geogcs.getDatum().clone();
			PePrimem primem = (PePrimem)geogcs.getPrimem().clone();
			PeUnit angUnit = (PeUnit)geogunit.clone();
			//	Create the new one
			geogcs = new PeGeogcs(geogcsName, datum, primem, angUnit);
		}
		else
		{
			geogcs = (PeGeogcs)mGeogcs.clone();
		}

		//	Deal with the PCS units
		PeUnit pcs_unit = null;
		if (changeUnits)
		{
			//	Update linear parameters
			int index;
			// Indexes 0 and 1 are the false easting and northing. Only these two are rescaled to
			// the new linear unit, and the height slot 15 is not touched here.
			for (nCount = 0; nCount < linear_parameter_index.length; nCount++) {
				index = linear_parameter_index[nCount];
				if (mParameters[index] != null) {
					double old_value = mParameters[index].getValue();
					parameters[index].setValue(old_value*linear_ratio);
				}
			}

			//	Set the new PCS units to this changed object's linear units
			pcs_unit = (PeUnit)linear_unit.clone();
		}
		else
			pcs_unit = (PeUnit)mUnit.clone();
		
		// The constructor runs the name through the synonym lookup again and sets status 1. It
		// attaches every object passed in without copying, so each argument above had to be a
		// fresh clone.
		projcs = new PeProjcs(pcs_name, geogcs, 
				projection, parameters, pcs_unit);
		
		return projcs;
	}

	/**
	 * Returns the authority object for a projected coordinate system
	 * object, used to set the origin.
	 *
	 * @return    Authority object or null pointer if no authorty data.
	 */
	public
	PeAuthority getAuth()
	{
		if (mAuthority != null) return mAuthority;

		// A positive header code means a lookup can build the authority. The result is cached in
		// mAuthority. A failed lookup is swallowed and null is returned, and the lookup is tried
		// again on the next call.
		if (mHdr.getCode() > 0) {
			try
			{
				//  Retrieve the authority object using the standard
				//  conversion function.  If the object does not exist,
				//  return a null pointer.
				mAuthority = new PeAuthority(mHdr);
			}
			catch (PeProjectionException e)
			{
				mAuthority = null;
			}

			return mAuthority;
		}

		return null;
	}   //  PE_coosys_getAuth

	/**
	 * Return the code object for the projected coordinate system
	 *
	 * @return    The coordinate system code
	 */
	public
	int getCode()
	{
		return mHdr.getCode();
	}   //  getCode

	/**
	 *  Returns the constant status
	 *
	 * @return  status of the projection constants
	 */
	public
	int getConstStatus()
	{
		return mConstStatus;
	}   //  PE_projcs_getConstStatus;

	/**
	 * Returns the geographic coordinate system associated with the
	 * projected coordinate system.
	 *
	 * @return    Geographic coordinate system object
	 */
	public
	PeGeogcs getGeogcs()
	{
		return mGeogcs;
	}   //  getGeogcs

	/**
	 * Returns the metadata object for a projected coordinate object.
	 *
	 * @return    Metadata object
	 */
	public
	PeMetadata getMetadata()
	{
		return mMetadata;
	}       //  getMetadata

	/**
	 * Returns the name of the projected coordinate system.
	 *
	 * @return    String containing coordinate system name
	 */
	public
	String getName()
	{
		return mHdr.getName();
	}   //  getName

	/**
	 * Private function for internal use only. Returns pointer to projected
	 * coordinate system constants, or a null pointer if the contants are
	 * not loaded.
	 *
	 * @return    Projection constants object
	 */
	PeConstants getPCSConstants()
	{
		return mPCSconstants;
	}   //  getPCSConstants

	/**
	 * Returns the array of projection parameters associated with the
	 * projected coordinate system.
	 *
	 * @return    Array of 16 parameters
	 */
	public
	PeParameter[] getParameters()
	{
		return mParameters;
	}   //  getParameters

	/**
	 * Returns the projection associated with a projected coordinate
	 * system object.
	 *
	 * @return    Projection object use for this projected coordinate system
	 */
	public 
	PeProjection getProjection()
	{
		return mProjection;
	}   //  getProjection

	/** 
	 * Returns the status of a given element.
	 *
	 * @return    status  of coordinate system
	 */
	public
	int getStatus()
	{
		return mHdr.getStatus();
	}   //  getStatus

	/**
	 * Returns the type of coordinate system.
	 *
	 * @return    Coordinate system type
	 */
	public 
	int getType()
	{
		return mHdr.getType();
	}   //  PE_coordsys_getType

	/**
	 * Returns the linear unit associated with a projected coordinate
	 * system object.
	 *
	 * @return    Unit object
	 */
	public 
	PeUnit getUnit()
	{
		return mUnit;
	}   //  getUnit

	/**
	 * Take the geographic and projection constants and generate horizons
	 * of the latitude and longitude lines associated with a projected 
	 * coordinate system.
	 *
	 * @return    An array of horizon objects (one for each latitude, longitude line)
	 *            The horizon parameter contains all of the coordinate horizon
	 *            coordinate values.  A null pointer is returned if no 
	 *            horizons are defined for this projection.
	 */
	public PeHorizon[] horizonGcsGenerate()
	{
		// unpack projected coordinate system parameter list
		PeGeogcs    geogcs;
		PeProjection projection;
		PeUnit      pcs_linear_unit, pcs_geogcs_unit;
		PeSpheroid  spheroidp;
		PeParameter [] parameters;

		geogcs          = getGeogcs();
		spheroidp       = geogcs.getDatum().getSpheroid();
		pcs_geogcs_unit = geogcs.getUnit();
		pcs_linear_unit = getUnit();
		projection      = getProjection();
		parameters      = getParameters();

		//  Get the unit conversion factors from the static data.
		//  These are to convert from the units of the parameters (PCS) to the units
		// of the geographic coordinates (GCS).
		double pcs_linear_factor = pcs_linear_unit.getUnitFactor();
		double pcs_geogcs_factor = pcs_geogcs_unit.getUnitFactor();

		//  Declare spheroid parameter array
		double[] spheroid_data = new double[2];
		spheroid_data[0] = spheroidp.getAxis();
		spheroid_data[1] = spheroidp.getFlattening();
		// The horizon function receives e² = f(2 − f), not the flattening. For example, f =
		// 1/298.257223563 gives e² ≈ 0.00669438.
		spheroid_data[1] *= (2.0 - spheroid_data[1]);

		PeHorizonFunction horizonGcsFuncp = projection.getHorizonGcs();
		PeHorizon[] horizon;
		if (horizonGcsFuncp == null)
			horizon = null;
		else
		{
			//	Load parameter list (need ones specifically for gcs)
			double [] parameter = new double[16];
			// Unset slots stay 0.0 in the working array. Defaults for slots 4 and 5 are applied
			// further down, after unit conversion.
			for (int ii = 0; ii < 16; ii++)
				if (parameters[ii] != null)
					parameter[ii] = parameters[ii].getValue();

			//  Convert projection parameters to meters or radians  as needed
			parameter[2]*= pcs_geogcs_factor;
			parameter[8]*= pcs_geogcs_factor;
			parameter[9]*= pcs_geogcs_factor;
			parameter[10]*= pcs_geogcs_factor;
			parameter[6]*= pcs_geogcs_factor;
			parameter[3]*= pcs_geogcs_factor;
			parameter[4]*= pcs_geogcs_factor;
			parameter[11]*= pcs_geogcs_factor;
			parameter[7]*= pcs_geogcs_factor;
			parameter[14]*= pcs_geogcs_factor;

			parameter[0]*= pcs_linear_factor;
			parameter[1]*= pcs_linear_factor;
			
			//	Check if there's a height parm in the pcs
			if (parameters[15] != null)
			{
				String parmName = parameters[15].getName();
				// Slot 15 is treated as linear only when its parameter is named Height, in any
				// letter case. Any other parameter in that slot passes through unscaled.
				if (parmName.compareToIgnoreCase("Height") == 0)
					parameter[15]*= pcs_linear_factor;
			}

			//  Adjust omitted parameters
			if (parameters[5] == null)
				parameter[5] = 1.0;
			// A missing slot 4 copies slot 3, which has already been converted, so no second
			// scaling is needed.
			if (parameters[4] == null)
				parameter[4] = parameter[3];

			//  Convert geographic PeCoordinate system to Cartesian coordinates
			horizon = horizonGcsFuncp.func(spheroid_data, parameter);

			//  Adjust horizon coordinates to gcs units.
			if (horizon != null) {
				// The outer loop takes its bound from nump of the first horizon. Coordinates come
				// back in radians and are divided back into the geogcs unit.
				for (int ii = 0; ii < horizon[0].nump; ii++) {
					for (int ji = 0; ji < horizon[ii].size; ji++) {
						horizon[ii].coord[ji][0] /= pcs_geogcs_factor;
						horizon[ii].coord[ji][1] /= pcs_geogcs_factor;
					}
				}
			}
		}

		return horizon;
	}

	/**
	 * Take the geographic and projection constants and generate horizons
	 * of the latitude and longitude lines associated with a projection
	 * applied to a global region. 
	 *
	 * @return    An array of horizon objects (one for each latitude, longitude line)
	 *            The horizon parameter contains all of the coordinate horizon
	 *            coordinate values.  A null pointer is returned if no 
	 *            horizons are defined for this projection.
	 */
	public 
	PeHorizon[] horizonGcsRasterGenerate()
	{
		// unpack projected coordinate system parameter list
		PeGeogcs    geogcs;
		PeProjection projection;
		PeUnit      pcs_linear_unit, pcs_geogcs_unit;
		PeSpheroid  spheroidp;
		PeParameter [] parameters;

		geogcs          = getGeogcs();
		spheroidp       = geogcs.getDatum().getSpheroid();
		pcs_geogcs_unit = geogcs.getUnit();
		pcs_linear_unit = getUnit();
		projection      = getProjection();
		parameters      = getParameters();

		//  Get the unit conversion factors from the static data.
		//  These are to convert from the units of the parameters (PCS) to the units
		// of the geographic coordinates (GCS).
		double pcs_linear_factor = pcs_linear_unit.getUnitFactor();
		double pcs_geogcs_factor = pcs_geogcs_unit.getUnitFactor();

		//  Declare spheroid parameter array
		double[] spheroid_data = new double[2];
		spheroid_data[0] = spheroidp.getAxis();
		spheroid_data[1] = spheroidp.getFlattening();
		// Same flattening to e² conversion as in the other horizon generators, so all four pass
		// identical spheroid data.
		spheroid_data[1] *= (2.0 - spheroid_data[1]);

		PeHorizonFunction horizonGcsRasterFuncp = projection.getHorizonGcsRaster();
		PeHorizon[] horizon;
		if (horizonGcsRasterFuncp == null)
			horizon = null;
		else
		{
			//	Load parameter list (need ones specifically for gcs)
			double [] parameter = new double[16];
			for (int ii = 0; ii < 16; ii++)
				if (parameters[ii] != null)
					parameter[ii] = parameters[ii].getValue();

			//  Convert projection parameters to meters or radians  as needed
			parameter[2]*= pcs_geogcs_factor;
			parameter[8]*= pcs_geogcs_factor;
			parameter[9]*= pcs_geogcs_factor;
			parameter[10]*= pcs_geogcs_factor;
			parameter[6]*= pcs_geogcs_factor;
			parameter[3]*= pcs_geogcs_factor;
			parameter[4]*= pcs_geogcs_factor;
			parameter[11]*= pcs_geogcs_factor;
			parameter[7]*= pcs_geogcs_factor;
			parameter[14]*= pcs_geogcs_factor;

			parameter[0]*= pcs_linear_factor;
			parameter[1]*= pcs_linear_factor;
			
			//	Check if there's a height parm in the pcs
			if (parameters[15] != null)
			{
				String parmName = parameters[15].getName();
				if (parmName.compareToIgnoreCase("Height") == 0)
					parameter[15]*= pcs_linear_factor;
			}

			//  Adjust omitted parameters
			if (parameters[5] == null)
				parameter[5] = 1.0;
			if (parameters[4] == null)
				parameter[4] = parameter[3];

			//  Convert geographic PeCoordinate system to Cartesian coordinates
			horizon = horizonGcsRasterFuncp.func(spheroid_data, parameter);

			//  Adjust horizon coordinates to gcs units.
			if (horizon != null) {
				for (int ii = 0; ii < horizon[0].nump; ii++) {
					for (int ji = 0; ji < horizon[ii].size; ji++) {
						horizon[ii].coord[ji][0] /= pcs_geogcs_factor;
						horizon[ii].coord[ji][1] /= pcs_geogcs_factor;
					}
				}
			}
		}

		return horizon;
	}

	/**
	 * Take the geographic and projection constants and generate horizons
	 * of the latitude and longitude lines associated with a projected 
	 * coordinate system.
	 *
	 * @return    An array of horizon objects (one for each latitude, longitude line)
	 *            The horizon parameter contains all of the coordinate horizon
	 *            coordinate values.  A null pointer is returned if no 
	 *            horizons are defined for this projection.
	 */
	public PeHorizon[] horizonPcsGenerate()
	{
		// unpack projected coordinate system parameter list
		PeGeogcs    geogcs;
		PeProjection projection;
		PeUnit      pcs_linear_unit, pcs_geogcs_unit;
		PeSpheroid  spheroidp;
		PeParameter [] parameters;

		geogcs          = getGeogcs();
		spheroidp       = geogcs.getDatum().getSpheroid();
		pcs_geogcs_unit = geogcs.getUnit();
		pcs_linear_unit = getUnit();
		projection      = getProjection();
		parameters      = getParameters();

		//  Get the unit conversion factors from the static data.
		//  These are to convert from the units of the parameters (PCS) to the units
		// of the geographic coordinates (GCS).
		double pcs_linear_factor = pcs_linear_unit.getUnitFactor();
		double pcs_geogcs_factor = pcs_geogcs_unit.getUnitFactor();

		//  Declare spheroid parameter array
		double[] spheroid_data = new double[2];
		spheroid_data[0] = spheroidp.getAxis();
		spheroid_data[1] = spheroidp.getFlattening();
		// Flattening becomes e² = f(2 − f) before the horizon function is called.
		spheroid_data[1] *= (2.0 - spheroid_data[1]);

		PeHorizonFunction horizonPcsFuncp = projection.getHorizonPcs();
		PeHorizon[] horizon;
		if (horizonPcsFuncp == null)
			horizon = null;
		else
		{
			//	Load parameter list
			double [] parameter = new double[16];
			for (int ii = 0; ii < 16; ii++)
				if (parameters[ii] != null)
					parameter[ii] = parameters[ii].getValue();

			//  Convert projection parameters to meters or radians  as needed
			parameter[2]*= pcs_geogcs_factor;
			parameter[8]*= pcs_geogcs_factor;
			parameter[9]*= pcs_geogcs_factor;
			parameter[10]*= pcs_geogcs_factor;
			parameter[6]*= pcs_geogcs_factor;
			parameter[3]*= pcs_geogcs_factor;
			parameter[4]*= pcs_geogcs_factor;
			parameter[11]*= pcs_geogcs_factor;
			parameter[7]*= pcs_geogcs_factor;
			parameter[14]*= pcs_geogcs_factor;

			parameter[0]*= pcs_linear_factor;
			parameter[1]*= pcs_linear_factor;
			
			//	Check if there's a height parm in the pcs
			if (parameters[15] != null)
			{
				String parmName = parameters[15].getName();
				if (parmName.compareToIgnoreCase("Height") == 0)
					parameter[15]*= pcs_linear_factor;
			}

			//  Adjust omitted parameters
			if (parameters[5] == null)
				parameter[5] = 1.0;
			if (parameters[4] == null)
				parameter[4] = parameter[3];

			//  Convert geographic PeCoordinate system to Cartesian coordinates
			horizon = horizonPcsFuncp.func(spheroid_data, parameter);

			//  Add false easting/northing, then convert to pcs units.
			if (horizon != null) {
				for (int ii = 0; ii < horizon[0].nump; ii++) {
					for (int ji = 0; ji < horizon[ii].size; ji++) {
						horizon[ii].coord[ji][0] += parameter[0];
						horizon[ii].coord[ji][1] += parameter[1];
						
						horizon[ii].coord[ji][0] /= pcs_linear_factor;
						horizon[ii].coord[ji][1] /= pcs_linear_factor;
					}
				}
			}
		}

		return horizon;
	}   //  horizonPcsGenerate

	/**
	 * Take the geographic and projection constants and generate raster
	 * horizons in the projected coordinate system.
	 *
	 * @return    An array of horizon objects, or, a null pointer if no horizon
	 *            function is defined for this projected coordinate system.
	 */
	public 
	PeHorizon [] horizonPcsRasterGenerate()
	{
		// unpack projected coordinate system parameter list
		PeGeogcs    geogcs;
		PeProjection projection;
		PeUnit      pcs_linear_unit, pcs_geogcs_unit;
		PeSpheroid  spheroidp;
		PeParameter [] parameters;

		geogcs          = getGeogcs();
		spheroidp       = geogcs.getDatum().getSpheroid();
		pcs_geogcs_unit = geogcs.getUnit();
		pcs_linear_unit = getUnit();
		projection      = getProjection();
		parameters      = getParameters();

		//  Get the unit conversion factors from the static data.
		//  These are to convert from the units of the parameters (PCS) to the units
		// of the geographic coordinates (GCS).
		double pcs_linear_factor = pcs_linear_unit.getUnitFactor();
		double pcs_geogcs_factor = pcs_geogcs_unit.getUnitFactor();

		//  Declare spheroid parameter array
		double[] spheroid_data = new double[2];
		spheroid_data[0] = spheroidp.getAxis();
		spheroid_data[1] = spheroidp.getFlattening();
		// Flattening becomes e² = f(2 − f) before the horizon function is called.
		spheroid_data[1] *= (2.0 - spheroid_data[1]);

		PeHorizonFunction horizonPcsRasterFuncp = projection.getHorizonPcsRaster();
		PeHorizon[] horizon;
		if (horizonPcsRasterFuncp == null)
			horizon = null;
		else
		{
			//	Load parameter list
			double [] parameter = new double[16];
			for (int ii = 0; ii < 16; ii++)
				if (parameters[ii] != null)
					parameter[ii] = parameters[ii].getValue();

			//  Convert projection parameters to meters or radians  as needed
			parameter[2]*= pcs_geogcs_factor;
			parameter[8]*= pcs_geogcs_factor;
			parameter[9]*= pcs_geogcs_factor;
			parameter[10]*= pcs_geogcs_factor;
			parameter[6]*= pcs_geogcs_factor;
			parameter[3]*= pcs_geogcs_factor;
			parameter[4]*= pcs_geogcs_factor;
			parameter[11]*= pcs_geogcs_factor;
			parameter[7]*= pcs_geogcs_factor;
			parameter[14]*= pcs_geogcs_factor;

			parameter[0]*= pcs_linear_factor;
			parameter[1]*= pcs_linear_factor;
			
			//	Check if there's a height parm in the pcs
			if (parameters[15] != null)
			{
				String parmName = parameters[15].getName();
				if (parmName.compareToIgnoreCase("Height") == 0)
					parameter[15]*= pcs_linear_factor;
			}

			//  Adjust omitted parameters
			if (parameters[5] == null)
				parameter[5] = 1.0;
			if (parameters[4] == null)
				parameter[4] = parameter[3];

			//  Convert geographic PeCoordinate system to Cartesian coordinates
			horizon = horizonPcsRasterFuncp.func(spheroid_data, parameter);

			//  Adjust horizon coordinates to pcs units.
			if (horizon != null) {
				for (int ii = 0; ii < horizon[0].nump; ii++) {
					for (int ji = 0; ji < horizon[ii].size; ji++) {
						// Unlike horizonPcsGenerate, no false easting or northing is added here.
						// Only the linear unit conversion is applied.
						horizon[ii].coord[ji][0] /= pcs_linear_factor;
						horizon[ii].coord[ji][1] /= pcs_linear_factor;
					}
				}
			}
		}

		return horizon;
	}
	
	public 
	boolean isEqual(PeCoordsys cs)
	{
		if (cs == null)
			return false;

		if (!(cs instanceof PeProjcs))
			return false;

		return isEqual((PeProjcs)cs);
	}   //  PE_projcs_isEqual

	/**
	 * Returns true if object is a projcs and matches the calling
	 * object.  Names must match also.
	 *
	 * @param     object
	 *
	 */
	public 
	boolean isEqual(PeObject object)
	{
		if (object == null)
			return false;

		if (!(object instanceof PeProjcs))
			return false;

		return isEqual((PeProjcs)object);
	}   //  PE_projcs_isEqual

	/**
	 * Returns true if input object is a projcs and matches the calling
	 * object.  Names must match also.
	 *
	 * @param     comparePcs
	 */
	public 	
	boolean isEqual(PeProjcs comparePcs)
	{
		// Equality compares the 16 parameter slots, then the name, geogcs, projection and unit, in
		// that order. Authority and metadata are ignored. A slot that is null on only one side is
		// a mismatch.
		boolean match = true;

		if (comparePcs == null)
			return false;

		if (mParameters == null && comparePcs.mParameters != null)
			match = false;
		if (mParameters != null && comparePcs.mParameters == null)
			match = false;

		if (match && mParameters != null) {
			for (int i=0; i<16; i++)
			{
				if ((mParameters[i] != null) && (comparePcs.mParameters[i] == null))
					match = false;
				else if ((mParameters[i] == null) && (comparePcs.mParameters[i] != null))
					match = false;
				else if ((mParameters[i] != null) && !(mParameters[i].isEqual(comparePcs.mParameters[i])))
					match = false;

				if (!match)
					break;
			}
		}

		if (match) {

			String myName = getName();
			String theirName = comparePcs.getName();

			// PeString.equals is used for the name comparison, so two null names are handled by
			// that helper rather than by a null check here.
			if (!PeString.equals(myName, theirName))
				match = false;
		}

		if (match) {
			if (!(mGeogcs.isEqual(comparePcs.mGeogcs)))
				match = false;
		}

		if (match) {
			if (!(mProjection.isEqual(comparePcs.mProjection)))
				match = false;
		}

		if (match) {
			if (!(mUnit.isEqual(comparePcs.mUnit)))
				match = false;
		}

		return match;
	}   //  PE_projcs_isEqualPcs

	/**
	 * Same as isEqual, but the names are not compared.
	 */
	public 	
	boolean isEqualNoName(PeProjcs comparePcs)
	{
		// Same checks as isEqual(PeProjcs), minus the name. Two systems that differ only in name
		// compare equal.
		boolean match = true;

		if (comparePcs == null)
			return false;

		if (mParameters == null && comparePcs.mParameters != null)
			match = false;
		if (mParameters != null && comparePcs.mParameters == null)
			match = false;

		if (match && mParameters != null) {                	
			for (int i=0; i<16; i++)
			{
				if ((mParameters[i] != null) && (comparePcs.mParameters[i] == null))
					match = false;
				else if ((mParameters[i] == null) && (comparePcs.mParameters[i] != null))
					match = false;
				else if ((mParameters[i] != null) && !(mParameters[i].isEqual(comparePcs.mParameters[i])))
					match = false;

				if (!match)
					break;
			}
		}

		if (match) {
			if (!(mGeogcs.isEqual(comparePcs.mGeogcs)))
				match = false;
		}

		if (match) {
			if (!(mProjection.isEqual(comparePcs.mProjection)))
				match = false;
		}

		if (match) {
			if (!(mUnit.isEqual(comparePcs.mUnit)))
				match = false;
		}

		return match;
	}   //  PE_projcs_isEqualNoName

	/** 
	 * Loads all the constants associated with a projected coordinate
	 * system into the projected coordinate system object.  Any of the 
	 * constants which were previously loaded are unloaded before the
	 * new set are loaded.  If the projection needs no constants, none
	 * are loaded and true is returned.
	 *
	 * @return    True if no errors, else false
	 */
	public 
	boolean loadConstants()
	{
		boolean return_code;

		// Any earlier constants are released first. A failed load therefore leaves no stale
		// constants behind.
		unloadConstants();   //  Remove previous constants if necessary

		//  Get the conversion function from the projection object.
		//  If the function is null, then the constants are not required.
		PePCSConstFunction constFunc = mProjection.getPCSConstFunc();

		if (constFunc != null) {

			PeSpheroid spheroid = mGeogcs.getDatum().getSpheroid();
			PeUnit     gcsunit  = mGeogcs.getUnit();
			PeUnit     pcsunit  = mUnit;
			
			// Despite its name, linear_factor is the geogcs angular factor. It scales the angular
			// slots, while pcs_factor scales slots 0, 1 and a Height slot 15.
			double     linear_factor = gcsunit.getUnitFactor();
			double     pcs_factor    = pcsunit.getUnitFactor();

			double[] spheroidp = new double[3];
			spheroidp[0] = spheroid.getAxis();
			spheroidp[1] = spheroid.getFlattening();
			// e² = f(2 − f) turns the flattening into eccentricity squared. For f =
			// 1/298.257223563 that gives e² ≈ 0.00669438. The constant function receives the axis
			// and e², never f itself. spheroidp[2] is left at zero.
			spheroidp[1] *= (2.0 - spheroidp[1]);

			//  Put parameters into working format.
			double [] parameter = new double[mParameters.length];
			for (int ii = 0; ii < parameter.length; ii++)
				if (mParameters[ii] != null)
					parameter[ii] = mParameters[ii].getValue();

			//  Convert angular parameters with the geographic unit factor
			//  and linear parameters with the projected unit factor
			parameter[6]*= linear_factor;
			parameter[2]*= linear_factor;
			parameter[3]*= linear_factor;
			parameter[8]*= linear_factor;
			parameter[4]*= linear_factor;
			parameter[9]*= linear_factor;
			parameter[10]*= linear_factor;
			parameter[11]*= linear_factor;
			parameter[7]*= linear_factor;
			parameter[14]*= linear_factor;
			parameter[0] *= pcs_factor;
			parameter[1] *= pcs_factor;
			
			//	Check if there's a height parm in the pcs
			if (mParameters[15] != null)
			{
				String parmName = mParameters[15].getName();
				if (parmName.compareToIgnoreCase("Height") == 0)
					parameter[15]*= pcs_factor;
			}

			//  Convert any omitted parameters
			if (mParameters[5] == null)
				parameter[5] = 1.0;
			if (mParameters[4] == null)
				parameter[4] = parameter[3];
			if (mParameters[12] == null)
				parameter[12] = 1.0;
			if (mParameters[13] == null)
				parameter[13] = 1.0;  
			
			//  Compute the projection constants with queried function
			mPCSconstants = constFunc.func(spheroidp, parameter);
			// mConstStatus is 1 when constants were loaded, -1 when the function returned none, 2
			// when the projection needs no constants, and 0 after unload.
			if (mPCSconstants != null) {
				mConstStatus = 1;
				return_code  = true;
			}
			else   //  Error, could not load pcs constants
			{
				mPCSconstants = null;
				mConstStatus = -1;
				return_code  = false;
			}
		}
		else   //  No constant function for this projection
		{
			mPCSconstants = null;
			mConstStatus = 2;
			return_code  = true;
		}

		return return_code;
	}   //  loadConstants;

	/**
	 * Construct a projected coordinate system object using the text
	 * string provided as input.  The text string must be in the syntax
	 * defined for a projected coordinate system.
	 *
	 * @param     tokens  Tokenized syntax string object
	 * @param     token   Index to next token in list
	 * @return    Token index to next element in parse
	 */
	/*
	 * Proposed String Syntax:
	 * projcs["name",
	 *    {geogcs:name|code},
	 *    {unit:name|code},
	 *    {metadata},
	 *    {authority:name|code},
	 *    {projection:name|code {,PARMLIST}}]
	 */
	int parse (PeTokenList tokens, int token)
	throws PeProjectionException
	{
		int      nTok, tTok;
		String      szName, parmName;
		//  Local pointer to empty PE_Parameter
		PeAuthority authority = null;
		PeMetadata  metadata = null;
		PeGeogcs    geogcs = null;
		PeProjection projection = null;
		PeParameter parameter;
		PeParmListEntry  parmEntryp;	
		PeUnit      linunit = null;
		int         pfIndex;

		//  Get starting token of next text element to be parsed
		if (token >= tokens.getSize())
			throw new PeProjectionException("PeProjcs.parse()", 462,
					PeConvert.itoa(token));

		// set up for empty projcs parameter array
		PeParameter[] parameters = new PeParameter[16];
		for (int ii = 0; ii < 16; ii++)
			parameters[ii] = null;
		
		//  Level of command is essential to keep parsing within the bounds of the
		//  initial command.
		tTok = tokens.getLevel(token);                  //  Command level
		nTok = token + 1;                               //  Move forward
		// nTok ends up one past the last token nested deeper than the projcs keyword. This bounds
		// the whole loop and is the value returned to the caller.
		while ((nTok < tokens.getSize()) && (tokens.getLevel(nTok) > tTok)) { nTok++; }
		// At least the keyword and a name are required.
		if ((nTok - token) < 2)
			throw new PeProjectionException("PeProjcs.parse()", 459);

		//  Begin parsing list
		if (!PeString.equals(tokens.getString (token), "projcs"))
			throw new PeProjectionException("PeProjcs.parse()", 466, "projcs");
		token++;  //  Pass over "projcs"

		//  Next token is the projcs name
		if (tokens.getLevel(token) > (tTok+1))
			throw new PeProjectionException("PeProjcs.parse()", 465);
		szName = tokens.getString (token); token++;

		//  Start loop to read remaining parameters.  Look for unique
		//  object names, such as authority, metadata, geogcs, projection
		//  and linear unit.  Also pick up parameters.
		while (token < nTok)
		{
			// A token at or above the keyword level would belong to an enclosing element, so it is
			// an error rather than the end of this one.
			if (tokens.getLevel(token) < (tTok+1))  
				throw new PeProjectionException("PeProjcs.parse()", 460);

			//  Check for "authority".  If found, then use to initialize the
			//  new authority object.
			if (PeString.equals(tokens.getString(token), "authority"))
			{
				// Each of authority, metadata, geogcs, projection and unit may appear at most
				// once. A repeat throws its own error code.
				if (authority != null)
					throw new PeProjectionException("PeProjcs.parse()", 403);
				authority = new PeAuthority();  //  Create empty PE_Authority object
				token = authority.parse (tokens, token);
			}
			else if (PeString.equals(tokens.getString(token), "metadata"))
			{
				if (metadata != null)
					throw new PeProjectionException("PeProjcs.parse()", 472);
				metadata = new PeMetadata();
				token = metadata.parse (tokens, token);
			}
			//  Check for "geogcs".  If found, then use to initialize the
			//  geogcs object.
			else if (PeString.equals(tokens.getString(token), "geogcs"))
			{
				if (geogcs == null) {
					geogcs = new PeGeogcs();
					token = geogcs.parse(tokens, token);
				}
				else
					throw new PeProjectionException("PeProjcs.parse()", 406);
			}
			//  Check for "projection".  If found, then use to initialize the projection object.
			else if (PeString.equals(tokens.getString(token), "projection"))
			{
				if (projection == null) {
					projection = new PeProjection();
					token = projection.parse(tokens, token);
				}
				else
					throw new PeProjectionException("PeProjcs.parse()", 414);
			}
			else if (PeString.equals(tokens.getString(token), "unit") ||
					PeString.equals(tokens.getString(token), "linunit"))
			{
				if (linunit == null) {
					linunit = new PeUnit();
					token = linunit.parse(tokens, token);
				}
				else
					throw new PeProjectionException("PeProjcs.parse()", 416);
			}
			//  Check for "parameter".  If found, then use to initialize new parameter list.
			else if (PeString.equals(tokens.getString(token), "parameter"))
			{
				parameter = new PeParameter();
				token = parameter.parse (tokens, token);
				parmName = parameter.getName();
				if ((parmEntryp = PeParmList.getEntry(parmName)) == null) {
					throw new PeProjectionException("PeProjcs.parse()", 423);
				}
				else if ((parmEntryp.mType & 2) == 0) {
					throw new PeProjectionException("PeProjcs.parse()", 424);
				}
				else {
					pfIndex = parmEntryp.mIndex;
					// Two parameters that map to the same slot are rejected, even under different
					// names.
					if (parameters[pfIndex] != null)
						throw new PeProjectionException("PeProjcs.parse()", 411,
								parmName);
					else
						parameters[pfIndex] = parameter;
				}
			}
			else  //  Skip an unknown element and everything nested below it
			{
				int elemLevel = tokens.getLevel(token);
				token++;   //  Go to next word
				while ((token < nTok) && (tokens.getLevel(token) > elemLevel))
					token++;
			}
		}   //  while

		//  Check for required parameters and elements.  The following
		//  parameters must be initialized: geogcs, projection, and a
		//  linear unit
		if (geogcs == null)
			throw new PeProjectionException("PeProjcs.parse()", 433);
		if (projection == null)
			throw new PeProjectionException("PeProjcs.parse()", 441);
		if (linunit == null)
			throw new PeProjectionException("PeProjcs.parse()", 446);

		//  Save data to "this" object
		mHdr.setName(PeSynonym.lookup(szName, PeProjcsSyns.getList()));
		mHdr.setStatus(2);
		mAuthority  = authority;       //  Attach authority infomation, if any
		mMetadata   = metadata;
		mGeogcs     = geogcs;           //  Attach geographic coordinate system
		mProjection = projection;       //  Attach projection
		mUnit       = linunit;          //  Attach linear unit object
		mParameters = parameters;

		return  nTok;  //  Return overall index of next token
	}   //  PE_projcs_parse

	/** 
	 * Sets the authority object for a projected coordinate object.
	 * Authority is used for origin.
	 *
	 *
	 * @param     objp  authority
	 */
	public
	void setAuth (PeAuthority objp)
	{
		// The previous authority is deleted, not returned. The object passed in is attached
		// without a copy.
		if (mAuthority != null)  mAuthority.Delete();
		mAuthority = objp;
	}   //  setAuth

	/** Sets the code for the projected coordinate system.
	 *
	 *
	 * @param     code
	 * @param     authority
	 * @param     identifier
	 */
	public
	void setCode (int code,
			String authority,
			String identifier)
	{
		mHdr.setCode (code, authority, identifier);
	}   //  setcode

	/**
	 * Sets the metadata object for a projected coordinate object.
	 *
	 * @param     object  metadata
	 */
	public void setMetadata(PeMetadata object)
	{
		// This test is false only for null, so setMetadata(null) leaves the current metadata in
		// place.
		if (object instanceof PeMetadata) {
			if (mMetadata != null) mMetadata.Delete();
			mMetadata = object;
		}
	}   //  setMetadata

	/** 
	 * Sets the status of the projected coordinate system
	 */
	public
	void setStatus( int status )
	{
		mHdr.setStatus(status);
	}   //  setStatus

	/* ------------------------------------------------------------------------
	 * Create a string from a PE_Projcs object
	 * ------------------------------------------------------------------------ */
	/**
	 * Converts a projected coordinate system object into a text string
	 * representation of the projected coordinate system.  String will
	 * be in PE_DEF_PROJCS format.
	 *
	 * @return    String containing definition
	 */
	public
	String toString()
	{
		return toString (0);
	}   //  PE_projcs_toString

	/**
	 * Converts a projected coordinate system object into a text string
	 * representation of the projected coordinate system.  String will
	 * be in PE_DEF_PROJCS format.
	 *
	 * @param     level
	 * @return    String containing definition
	 */
	public
	String toString(int level)
	{
		PeAuthority authority = null;   //  Developer data authority object

		//  If an authority object with an embedded string definition
		//  parallels the definition of the requested object, then get
		//  the authority object and have that object generate the
		//  response.
		if ((level & 2) != 0)
			authority = getAuth();
		else if ((level & 1) != 0) {
			authority = getAuth();
			// With bit 1 only, the authority is appended at this level alone. Both bits are
			// cleared so nested objects omit theirs.
			level   &= ~(1|2);
		}

		//  Start with the object keyword, assembled from the object code
		//  and descriptive name of the object.  Then append the name.
		String pcsDef = ("projcs").toUpperCase() 
		+ "[\"" + getName() + "\"," +
		mGeogcs.toString(level) + "," +
		mProjection.toString(level);

		//  Add the parameters defined for this projection
		if (mParameters != null) {
			// Parameters are written in slot order, not input order. Empty slots are omitted.
			for (int ii = 0; ii < 16; ii++) {
				if (mParameters[ii] != null)
					pcsDef += "," + mParameters[ii].toString(level);
			}
		}
		//  Add optional linear unit, metadata, and authority objects if needed
		pcsDef += "," + mUnit.toString(level);
		if (mMetadata != null)
			pcsDef += "," + mMetadata.toString(level);
		if (authority != null)
			pcsDef += "," + authority.toString(level);

		pcsDef += "]";

		return pcsDef;
	}   //  projcs_toString

	/* ------------------------------------------------------------------------
	 * Free the constants associated with the PE_Projcs object
	 * ------------------------------------------------------------------------ */
	/**
	 * Unloads all loaded constants attached to this global pe_coordsys structure.
	 * Use to free memory associated with constants when converting many points
	 * for the same projection.  Sets the constants pointer to a null value.
	 *
	 */
	public
	void unloadConstants()
	{
		//  Unload any constants loaded for this projection.
		if (mPCSconstants != null) {
			// The status resets to 0 only when constants existed. After a "none needed" load the
			// status stays at 2.
			mPCSconstants.Delete();
			mPCSconstants = null;
			mConstStatus = 0;
		}
	}   //  PE_projcs_unloadConstants;

	/* ------------------------------------------------------------------------
	 * Class data members:
	 * ------------------------------------------------------------------------ */
	private  PeHeader mHdr;                     //  Object header information
	private  PeAuthority mAuthority;            //  Authority structure.  Originated from or
	//  converted from into this format
	private  PeMetadata   mMetadata;            //  Metadata for projection object
	private  PeGeogcs     mGeogcs;              //  Geographic coordinate system object
	private  PeProjection mProjection;          //  Projection information
	private  PeParameter[] mParameters;         //  Array of projection PeParameter objects
	//  by index
	private  PeUnit       mUnit;                //  Linear unit of measurement
	//  Pointer to structure containing all constants calculated from the
	//  projected coordinate system.  These constants should be defined
	//  by the projection.
	private  PeConstants  mPCSconstants;
	/**
	 * Holds 0 (not loaded), 1 (loaded), 2 (projection needs none) or -1 (load failed).
	 */
	private  int          mConstStatus;
}
