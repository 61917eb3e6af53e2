package com.esri.sde.sdk.pe.engine;

/**
 * Holds the integer error codes of the projection engine as public static final int constants. The
 * class is final, so it cannot be subclassed to add codes; any new code has to be declared here.
 */
public final class PeExceptionDefs
{
  //-----------------------------------------------------------------------------------------------
  // General PE errors;
  //
  //-----------------------------------------------------------------------------------------------

  /** 
   * No error.
   */
  public static final int PE_ERR_NO_ERROR                                      =    0;
  
  /** 
   * The operation could not allocate the required memory.
   */
  public static final int PE_ERR_NO_MEMORY                                     =    1;

  /** 
   * A code outside the valid range was passed to the Factory.
   */
  public static final int PE_ERR_FACTORY_CODE_NOT_IN_RANGE                     =  201;
  
  /** 
   * An invalid code was passed to the Factory.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE                          =  202;
  
  /** 
   * An invalid code was set for the type GeogcsCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_GEOGCS                   =  203;
  
  /** 
   * An invalid code was set for the type ProjcsCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_PROJCS                   =  204;
  
  /** 
   * An invalid code was set for the type VertcsCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_VERTCS                   =  205;
  
  /** 
   * An invalid code was set for the type DatumCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_DATUM                    =  206;
  
  /** 
   * An invalid code was set for the type VdatumCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_VDATUM                   =  207;
  
  /** 
   * An invalid code was set for the type HvdatumCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_HVDATUM                  =  208;
  
  /** 
   * An invalid code was set for the type GeogtranCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_GEOGTRAN                 =  209;
  
  /** 
   * An invalid code was set for the type UnitCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_UNIT                     =  210;
  
  /** 
   * An invalid code was set for the type AngunitCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_ANGUNIT                  =  211;
  
  /** 
   * An invalid code was set for the type LinunitCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_LINUNIT                  =  212;
  
  /** 
   * An invalid code was set for the type PrimemCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_PRIMEM                   =  213;
  
  /** 
   * An invalid code was set for the type SpheroidCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_SPHEROID                 =  214;
  
  /** 
   * An invalid code was set for the type MethodCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_METHOD                   =  215;
  
  /** 
   * An invalid code was set for the type HtmethodCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_HTMETHOD                 =  216;
  
  /** 
   * An invalid code was set for the type ProjectionCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_PROJECTION               =  217;
  
  /** 
   * An invalid code was set for the type ParameterCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_PARAMETER                =  218;
  
  /** 
   * An invalid code was set for the type CoordsysCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_COORDSYS                 =  219;
  
  /** 
   * An invalid code was set for the type Vertcs1Code.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_VERTCS1                  =  220;
  
  /** 
   * An invalid code was set for the type Vertcs2Code.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_VERTCS2                  =  221;
  
  /** 
   * An invalid code was set for the type VtmethodCode.
   */
  public static final int PE_ERR_FACTORY_INVALID_CODE_VTMETHOD                 =  222;
  
  /** 
   * The code does not match the object type requested.
   */
  public static final int PE_ERR_FACTORY_INVALID_OBJECT_TYPE                   =  223;
  
  /** 
   * The unit is of the wrong type.
   */
  public static final int PE_ERR_FACTORY_WRONG_UNIT_TYPE                       =  224;
  
  /** 
   * No range matches the code.
   */
  public static final int PE_ERR_FACTORY_NO_RANGE_MATCHES                      =  225;
  
  /** 
   * Multiple ranges match the code.
   */
  public static final int PE_ERR_FACTORY_MULTIPLE_RANGE_MATCHES                =  226;
  
  /** 
   * The macro does not exist.
   */
  public static final int PE_ERR_FACTORY_MACRO_NOT_FOUND                       =  227;
  
  /** 
   * The macro does not contain the expected object type.
   */
  public static final int PE_ERR_FACTORY_MACRO_WRONG_TYPE                      =  228;
  
  /** 
   * The code is out of range.
   */
  public static final int PE_ERR_OBJEDIT_CODE_OUT_OF_RANGE                     =  101;
  
  /** 
   * The code is already used in the database or in the custom code tables.
   */
  public static final int PE_ERR_OBJEDIT_DUPLICATE_CODE                        =  102;
  
  /** 
   * The string has an invalid token count.
   */
  public static final int PE_ERR_OBJEDIT_INVALID_TOKEN_COUNT                   =  103;
  
  /** 
   * The string has an invalid token name.
   */
  public static final int PE_ERR_OBJEDIT_INVALID_TOKEN_NAME                    =  104;
  
  /** 
   * The string has too many tokens.
   */
  public static final int PE_ERR_OBJEDIT_TOO_MANY_TOKENS                       =  105;
  
  /** 
   * An input string has unmatched double quotes.
   */
  public static final int PE_ERR_OBJEDIT_UNBALANCED_QUOTES                     =  106;
  
  /** 
   * A duplicate parameter was found.
   */
  public static final int PE_ERR_OBJEDIT_DUPLICATE_PARAMETER                   =  107;
  
  /** 
   * An unexpected extra parameter was found.
   */
  public static final int PE_ERR_OBJEDIT_EXTRA_PARAMETER                       =  108;
  
  /** 
   * The number of parameters in the string does not match the number expected for that object.
   */
  public static final int PE_ERR_OBJEDIT_INVALID_PARAMETER_COUNT               =  109;
  
  /** 
   * The string has an invalid parameter for that object.
   */
  public static final int PE_ERR_OBJEDIT_INVALID_PARAMETER_FOR_OBJECT          =  110;
  
  /** 
   * The SpheroidCode.SemimajorAxis is <= 0.
   */
  public static final int PE_ERR_OBJEDIT_INVALID_SPHEROID_AXIS                 =  111;
  
  /** 
   * The spheroid flattening is invalid.
   */
  public static final int PE_ERR_OBJEDIT_INVALID_SPHEROID_FLATTENING           =  112;
  
  /** 
   * The UnitCode.ConversionFactor is <= 0.
   */
  public static final int PE_ERR_OBJEDIT_INVALID_UNIT_FACTOR                   =  113;
  
  /** 
   * The prime meridian longitude is invalid.
   */
  public static final int PE_ERR_OBJEDIT_INVALID_PRIMEM_LONGITUDE              =  114;
  
  /** 
   * The coordinate system type is invalid.
   */
  public static final int PE_ERR_OBJEDIT_INVALID_COORDSYS_TYPE                 =  115;
  
  /** 
   * A ParameterCode.Value was not found.
   */
  public static final int PE_ERR_OBJEDIT_MISSING_PARAMETER_VALUE               =  116;
  
  /** 
   * A geographic transformation parameter is missing.
   */
  public static final int PE_ERR_OBJEDIT_MISSING_GEOGTRAN_PARAMETER            =  117;
  
  /** 
   * A vertical transformation parameter is missing.
   */
  public static final int PE_ERR_OBJEDIT_MISSING_VERTTRAN_PARAMETER            =  118;
  
  /** 
   * The string does not have a CoordsysCode.Direction specified.
   */
  public static final int PE_ERR_OBJEDIT_MISSING_VERTCS_DIRECTION              =  119;
  
  /** 
   * The string does not have a CoordsysCode.Shift specified.
   */
  public static final int PE_ERR_OBJEDIT_MISSING_VERTCS_SHIFT                  =  120;
  
  /** 
   * The string has missing units.
   */
  public static final int PE_ERR_OBJEDIT_MISSING_UNIT                          =  121;
  
  /** 
   * The string does not have a CoordsysCode.Vertcs specified.
   */
  public static final int PE_ERR_OBJEDIT_MISSING_CS_VERTCS                     =  122;
  
  /** 
   * The vertical transformation is missing coordsys information.
   */
  public static final int PE_ERR_OBJEDIT_MISSING_COORDSYS_IN_VERTTRAN          =  123;
  
  /** 
   * The unit is of the wrong type.
   */
  public static final int PE_ERR_OBJEDIT_WRONG_UNIT_TYPE                       =  124;
  
  /** 
   * The string has an empty directory name.
   */
  public static final int PE_ERR_OBJEDIT_EMPTY_DIRECTORY_NAME                  =  125;
  
  /** 
   * The string has too long a directory name.
   */
  public static final int PE_ERR_OBJEDIT_DIRECTORY_NAME_TOO_LONG               =  126;
  
  /** 
   * The name is not a directory.
   */
  public static final int PE_ERR_OBJEDIT_NAME_NOT_DIRECTORY                    =  127;
  
  /** 
   * A parameter code has already been used in the database or in the custom code tables.
   */
  public static final int PE_ERR_OBJEDIT_DUPLICATE_PARAMETER_CODE              =  128;
  
  /** 
   * The name has already been used in the database or in the custom name tables.
   */
  public static final int PE_ERR_OBJEDIT_DUPLICATE_NAME                        =  129;
  
  /** 
   * A duplicate unit was found.
   */
  public static final int PE_ERR_OBJEDIT_DUPLICATE_UNIT                        =  130;
  
  /** 
   * A code was not found in the database or in the custom name tables.
   */
  public static final int PE_ERR_OBJEDIT_CODE_NOT_FOUND                        =  131;
  
  /** 
   * A name was not found in the database or in the custom name tables.
   */
  public static final int PE_ERR_OBJEDIT_NAME_NOT_FOUND                        =  132;
  
  /** 
   * The name exceeds a maximum length.
   */
  public static final int PE_ERR_OBJEDIT_NAME_TOO_LONG                         =  133;

  //-----------------------------------------------------------------------------------------------
  //
  //-----------------------------------------------------------------------------------------------
  
  /** 
   * A valid prime meridian longitude is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_PRIMEM_LONGITUDE                  =  301;
  
  /** 
   * A valid SpheroidCode.SemimajorAxis is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_SPHEROID_AXIS                     =  302;
  
  /** 
   * A valid spheroid flattening is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_SPHEROID_FLATTENING              =  303;
  
  /** 
   * A valid UnitCode.ConversionFactor is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_UNIT_FACTOR                      =  304;
  
  /** 
   * A valid MethodCode.MethodName is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_METHOD_NAME                       =  305;
  
  /** 
   * A valid HtmethodCode.MethodName is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_HTMETHOD_NAME                     =  306;
  
  /** 
   * A valid Method (VtmethodCode.MethodName) is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_VTMETHOD_NAME                     =  307;
  
  /** 
   * A valid ParameterCode.ParameterName is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_PARAMETER_NAME                    =  308;
  
  /** 
   * A valid ProjectionCode.Projection is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_PROJECTION_NAME                   =  309;
  
  /** 
   * A valid ProjectionCode.NumValues is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_NUM_VALUES                        =  310;
  
  /** 
   * A valid CoordsysCode.Authcode is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_AUTHCODE                          =  311;
  
  /** 
   * A valid area info code is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_AREAINFO_CODE                     =  313;
  
  /** 
   * A valid coordinate system type is required for this object type.
   */
  public static final int PE_ERR_NEW_INVALID_COORDSYS_TYPE                     =  312;
  
  /** 
   * A valid authority name is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_AUTHORITY_NAME                       =  320;
  
  /** 
   * A valid angular unit is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_ANGUNIT                              =  322;
  
  /** 
   * A valid vertical datum name is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_VDATUM_NAME                          =  321;
  
  /** 
   * A valid linear unit is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_LINUNIT                              =  323;
  
  /** 
   * A valid unit is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_UNIT                                 =  324;
  
  /** 
   * A valid array is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_ARRAY                                =  325;
  
  /** 
   * Valid values are required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_VALUES                               =  326;
  
  /** 
   * A valid spheroid is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_SPHEROID                             =  327;
  
  /** 
   * A valid projection is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_PROJECTION                           =  328;
  
  /** 
   * A valid prime meridian is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_PRIMEM                               =  329;
  
  /** 
   * Valid parameters are required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_PARAMETERS                           =  330;
  
  /** 
   * A valid first geographic coordinate system is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_GEOGCS1                              =  332;
  
  /** 
   * A valid geographic coordinate system is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_GEOGCS                               =  331;
  
  /** 
   * A valid second geographic coordinate system is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_GEOGCS2                              =  333;
  
  /** 
   * A valid datum is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_DATUM                                =  334;
  
  /** 
   * A valid method is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_METHOD                               =  335;
  
  /** 
   * A required value is missing.
   */
  public static final int PE_ERR_NEW_NULL_HTMETHOD                             =  336;
  
  /** 
   * A required value is missing.
   */
  public static final int PE_ERR_NEW_NULL_HVDATUM                              =  337;
  
  /** 
   * A required value is missing.
   */
  public static final int PE_ERR_NEW_NULL_COORDSYS                             =  338;
  
  /** 
   * A required value is missing.
   */
  public static final int PE_ERR_NEW_NULL_COORDSYS_VERTCS                      =  339;
  
  /** 
   * A valid forward or inverse transformation is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_FORWARD_INVERSE                      =  340;
  
  /** 
   * A valid first vertical coordinate system is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_VERTCS1                              =  341;
  
  /** 
   * A valid second vertical coordinate system is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_VERTCS2                              =  342;
  
  /** 
   * A valid vertical transformation method is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_VTMETHOD                             =  343;
  
  /** 
   * A valid area info name is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_AREAINFO_NAME                        =  344;
  
  /** 
   * A valid area info category is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_AREAINFO_CATEGORY                    =  345;
  
  /** 
   * A valid display name is required for this object type.
   */
  public static final int PE_ERR_NEW_NULL_DISPNAME_NAME                        =  346;
  
  /** 
   * A parameter is missing.
   */
  public static final int PE_ERR_NEW_MISSING_PARAMETER                         =  347;
  
  /** 
   * There are too many assigned parameters.
   */
  public static final int PE_ERR_NEW_EXTRA_PARAMETER                           =  348;
  
  /** 
   * A invalid projection code was passed in.
   */
  public static final int PE_ERR_NEW_INVALID_PROJECTION_CODE                   =  349;
  
  /** 
   * A valid MethodCode is required for this projection type.
   */
  public static final int PE_ERR_NEW_INVALID_METHOD_CODE                       =  350;
  
  /** 
   * A valid Method code is required for this vertical transformation type.
   */
  public static final int PE_ERR_NEW_INVALID_VTMETHOD_CODE                     =  351;
  
  /** 
   * There is a problem with the accuracy value
   */
  public static final int PE_ERR_NEW_INVALID_ACCURACY                          =  352;
  
  /** 
   * CoordSysExtent data is missing
   */
  public static final int PE_ERR_NEW_MISSING_EXTENT                            =  353;
  
  /** 
   * Name associated with PeCoordinateSystem or PeCoordinateSystemList is too long
   */
  public static final int PE_ERR_NEW_NAME_TOO_LONG                            =  354;

  //-----------------------------------------------------------------------------------------------
  // Database Errors;
  //
  //-----------------------------------------------------------------------------------------------

  /** 
   * A database error occurred.
   */
  public static final int PE_ERR_DB_DATABASE_ERROR                             =  501;
  
  /** 
   * This object is read-only.
   */
  public static final int PE_ERR_DB_READ_ONLY                                  =  502;
  
  /** 
   * This object has an invalid name syntax.
   */
  public static final int PE_ERR_DB_INVALID_NAME_SYNTAX                        =  503;
  
  /** 
   * This object is NULL.
   */
  public static final int PE_ERR_DB_NULL_OBJECT                                =  504;
  
  /** 
   * The code for this object is invalid.
   */
  public static final int PE_ERR_DB_INVALID_CODE                               =  505;
  
  /** 
   * This object has an invalid DBID.
   */
  public static final int PE_ERR_DB_INVALID_DBID                               =  506;
  
  /** 
   * PeEngine Services have been disabled for the current connection.
   */
  public static final int PE_ERR_DB_DISABLED                                   =  507;
  
  /** 
   * An entry point for a stored procedure could not be found within the Peng DLL
   */
  public static final int PE_ERR_DB_CANNOT_FIND_ENTRY_POINT                    =  508;
  
  /** 
   * Peng() was called with a procedure id that is not relevant for stand-alone database
   */
  public static final int PE_ERR_DB_DO_NOT_USE                                 =  509;
  
  /** 
   * Peng() was called with no parameters
   */
  public static final int PE_ERR_DB_NULL_VECTOR                                =  511;
  
  /** 
   * Peng() was called with a filename or datasource that is too long
   */
  public static final int PE_ERR_DB_NAME_TOO_LONG                              =  512;
  
  /** 
   * Peng() was called with a language string that is too long
   */
  public static final int PE_ERR_DB_LANG_TOO_LONG                              =  513;
  
  /** 
   * Peng() could not load the library which contains the stored procedures for
   * the index table specified in the parameters.
   */
  public static final int PE_ERR_DB_CANNOT_LOAD                                =  510;

  //-----------------------------------------------------------------------------------------------
  // WKT Errors;
  //
  //-----------------------------------------------------------------------------------------------

  /** 
   * The string has two angunits.
   */
  public static final int PE_ERR_WKT_DUPLICATE_ANGUNIT                         =  401;
  
  /** 
   * The string has two arrays.
   */
  public static final int PE_ERR_WKT_DUPLICATE_ARRAY                           =  402;
  
  /** 
   * The string has two authorities.
   */
  public static final int PE_ERR_WKT_DUPLICATE_AUTHORITY                       =  403;
  
  /** 
   * The string has two coordsyses.
   */
  public static final int PE_ERR_WKT_DUPLICATE_COORDSYS                        =  404;
  
  /** 
   * The string has two datums.
   */
  public static final int PE_ERR_WKT_DUPLICATE_DATUM                           =  405;
  
  /** 
   * The string has two geogcses.
   */
  public static final int PE_ERR_WKT_DUPLICATE_GEOGCS                          =  406;
  
  /** 
   * The string has two htmethodes.
   */
  public static final int PE_ERR_WKT_DUPLICATE_HTMETHOD                        =  407;
  
  /** 
   * The string has two hvdatums.
   */
  public static final int PE_ERR_WKT_DUPLICATE_HVDATUM                         =  408;
  
  /** 
   * The string has two linunits.
   */
  public static final int PE_ERR_WKT_DUPLICATE_LINUNIT                         =  409;
  
  /** 
   * The string has two methods.
   */
  public static final int PE_ERR_WKT_DUPLICATE_METHOD                          =  410;
  
  /** 
   * The string has two parameters.
   */
  public static final int PE_ERR_WKT_DUPLICATE_PARAMETER                       =  411;
  
  /** 
   * The string has two primems.
   */
  public static final int PE_ERR_WKT_DUPLICATE_PRIMEM                          =  412;
  
  /** 
   * The string has two projcses.
   */
  public static final int PE_ERR_WKT_DUPLICATE_PROJCS                          =  413;
  
  /** 
   * The string has two projections.
   */
  public static final int PE_ERR_WKT_DUPLICATE_PROJECTION                      =  414;
  
  /** 
   * The string has two spheroides.
   */
  public static final int PE_ERR_WKT_DUPLICATE_SPHEROID                        =  415;
  
  /** 
   * The string has two units.
   */
  public static final int PE_ERR_WKT_DUPLICATE_UNIT                            =  416;
  
  /** 
   * The string has two vertcses.
   */
  public static final int PE_ERR_WKT_DUPLICATE_VERTCS                          =  418;
  
  /** 
   * The string has two vtmethodes.
   */
  public static final int PE_ERR_WKT_DUPLICATE_VTMETHOD                        =  417;
  
  /** 
   * The string has an invalid primem longitude.
   */
  public static final int PE_ERR_WKT_INVALID_PRIMEM_LONGITUDE                  =  419;
  
  /** 
   * The string has an invalid spheroid axis.
   */
  public static final int PE_ERR_WKT_INVALID_SPHEROID_AXIS                     =  420;
  
  /** 
   * The string has an invalid spheroid flattening.
   */
  public static final int PE_ERR_WKT_INVALID_SPHEROID_FLATTENING               =  421;
  
  /** 
   * The string has an invalid unit factor.
   */
  public static final int PE_ERR_WKT_INVALID_UNIT_FACTOR                       =  422;
  
  /** 
   * The string has an invalid parameter.
   */
  public static final int PE_ERR_WKT_INVALID_PARAMETER                         =  423;
  
  /** 
   * The string has an invalid parameter for that object.
   */
  public static final int PE_ERR_WKT_INVALID_PARAMETER_FOR_OBJECT              =  424;
  
  /** 
   * The string has an invalid parameter number of values.
   */
  public static final int PE_ERR_WKT_INVALID_NUM_VALUES                        =  425;
  
  /** 
   * The string represents an invalid object type.
   */
  public static final int PE_ERR_WKT_INVALID_OBJECT_TYPE                       =  426;
  
  /** 
   * There is missing angunit.
   */
  public static final int PE_ERR_WKT_MISSING_ANGUNIT                           =  427;
  
  /** 
   * There is missing array.
   */
  public static final int PE_ERR_WKT_MISSING_ARRAY                             =  428;
  
  /** 
   * There is missing coordsys.
   */
  public static final int PE_ERR_WKT_MISSING_COORDSYS                          =  429;
  
  /** 
   * The coordsys object is missing vertcs.
   */
  public static final int PE_ERR_WKT_MISSING_COORDSYS_VERTCS                   =  430;
  
  /** 
   * There is missing datum.
   */
  public static final int PE_ERR_WKT_MISSING_DATUM                             =  431;
  
  /** 
   * There is missing direction.
   */
  public static final int PE_ERR_WKT_MISSING_DIRECTION                         =  432;
  
  /** 
   * There is missing geogcs.
   */
  public static final int PE_ERR_WKT_MISSING_GEOGCS                            =  433;
  
  /** 
   * There is missing first geogcs.
   */
  public static final int PE_ERR_WKT_MISSING_GEOGCS1                           =  434;
  
  /** 
   * There is missing second geogcs.
   */
  public static final int PE_ERR_WKT_MISSING_GEOGCS2                           =  435;
  
  /** 
   * There is missing htmethod.
   */
  public static final int PE_ERR_WKT_MISSING_HTMETHOD                          =  436;
  
  /** 
   * There is missing hvdatum.
   */
  public static final int PE_ERR_WKT_MISSING_HVDATUM                           =  437;
  
  /** 
   * There is missing linunit.
   */
  public static final int PE_ERR_WKT_MISSING_LINUNIT                           =  438;
  
  /** 
   * There is missing method.
   */
  public static final int PE_ERR_WKT_MISSING_METHOD                            =  439;
  
  /** 
   * There is missing primem.
   */
  public static final int PE_ERR_WKT_MISSING_PRIMEM                            =  440;
  
  /** 
   * There is missing projection.
   */
  public static final int PE_ERR_WKT_MISSING_PROJECTION                        =  441;
  
  /** 
   * There is missing spheroid.
   */
  public static final int PE_ERR_WKT_MISSING_SPHEROID                          =  442;
  
  /** 
   * There is missing first vertcs.
   */
  public static final int PE_ERR_WKT_MISSING_VERTCS1                           =  443;
  
  /** 
   * There is missing second vertcs.
   */
  public static final int PE_ERR_WKT_MISSING_VERTCS2                           =  444;
  
  /** 
   * There is missing vtmethod.
   */
  public static final int PE_ERR_WKT_MISSING_VTMETHOD                          =  445;
  
  /** 
   * There is missing unit.
   */
  public static final int PE_ERR_WKT_MISSING_UNIT                              =  446;
  
  /** 
   * There is missing vertical_shift.
   */
  public static final int PE_ERR_WKT_MISSING_VERTICAL_SHIFT                    =  447;
  
  /** 
   * There is missing parameter number of values.
   */
  public static final int PE_ERR_WKT_MISSING_NUM_VALUES                        =  448;
  
  /** 
   * There is missing primem longitude.
   */
  public static final int PE_ERR_WKT_MISSING_PRIMEM_LONGITUDE                  =  449;
  
  /** 
   * There is missing parameter value.
   */
  public static final int PE_ERR_WKT_MISSING_PARAM_VALUE                       =  450;
  
  /** 
   * There is missing spheroid axis.
   */
  public static final int PE_ERR_WKT_MISSING_SPHEROID_AXIS                     =  451;
  
  /** 
   * There is missing spheroid flattening.
   */
  public static final int PE_ERR_WKT_MISSING_SPHEROID_FLATTENING               =  452;
  
  /** 
   * There is missing parameter.
   */
  public static final int PE_ERR_WKT_MISSING_PARAMETER                         =  453;
  
  /** 
   * There is an extra parameter.
   */
  public static final int PE_ERR_WKT_EXTRA_PARAMETER                           =  454;
  
  /** 
   * There is missing unit factor.
   */
  public static final int PE_ERR_WKT_MISSING_UNIT_FACTOR                       =  455;
  
  /** 
   * The string pointer is null.
   */
  public static final int PE_ERR_WKT_NULL_STRING                               =  456;
  
  /** 
   * The string is empty.
   */
  public static final int PE_ERR_WKT_SYNTAX_EMPTY_STRING                       =  457;
  
  /** 
   * The WKT syntax is incorrect (expecting a Token).
   */
  public static final int PE_ERR_WKT_SYNTAX_EXPECTING_TOKEN                    =  458;
  
  /** 
   * There are too few tokens in the string.
   */
  public static final int PE_ERR_WKT_SYNTAX_INSUFFICIENT_TOKENS                =  459;
  
  /** 
   * The object is at an invalid level in the WKT syntax.
   */
  public static final int PE_ERR_WKT_SYNTAX_INVALID_OBJECT_LEVEL               =  460;
  
  /** 
   * The object name is invalid in the WKT syntax.
   */
  public static final int PE_ERR_WKT_SYNTAX_INVALID_OBJECT_NAME                =  461;
  
  /** 
   * The string contains an invalid token index.
   */
  public static final int PE_ERR_WKT_SYNTAX_INVALID_TOKEN_INDEX                =  462;
  
  /** 
   * The WKT syntax is incorrect (unspecified error).
   */
  public static final int PE_ERR_WKT_SYNTAX_INVALID_SYNTAX                     =  463;
  
  /** 
   * The WKT syntax is incorrect (missing Token).
   */
  public static final int PE_ERR_WKT_SYNTAX_MISSING_TOKEN                      =  464;
  
  /** 
   * A name was not found in the database or in the custom name tables.
   */
  public static final int PE_ERR_WKT_SYNTAX_NAME_NOT_FOUND                     =  465;
  
  /** 
   * A coordinate system type was not found in the database or in the custom code tables.
   */
  public static final int PE_ERR_WKT_SYNTAX_TYPE_NOT_FOUND                     =  466;
  
  /** 
   * The string is too long.
   */
  public static final int PE_ERR_WKT_SYNTAX_TOO_LONG                           =  467;
  
  /** 
   * The string has too many tokens.
   */
  public static final int PE_ERR_WKT_SYNTAX_TOO_MANY_TOKENS                    =  468;
  
  /** 
   * An input string has unmatched double quotes.
   */
  public static final int PE_ERR_WKT_SYNTAX_UNBALANCED_QUOTES                  =  469;
  
  /** 
   * The string has two dispnames.
   */
  public static final int PE_ERR_WKT_DUPLICATE_DISPNAME                        =  470;
  
  /** 
   * There is missing extent.
   */
  public static final int PE_ERR_WKT_MISSING_EXTENT                            =  471;
  
  /** 
   * The string has two metadatas.
   */
  public static final int PE_ERR_WKT_DUPLICATE_METADATA                        =  472;
  
  /** 
   * There is missing Authority code.
   */
  public static final int PE_ERR_WKT_MISSING_AUTHORITY_CODE                    =  473;
  
  /** 
   * There is missing Authority name.
   */
  public static final int PE_ERR_WKT_MISSING_AUTHORITY_NAME                    =  474;

  //-----------------------------------------------------------------------------------------------
  // XML Errors;
  //
  //-----------------------------------------------------------------------------------------------

  /** 
   * The string pointer is null.
   */
  public static final int PE_ERR_XML_NULL_STRING                               =  601;
  
  /** 
   * The string is invalid - parsing failed.
   */
  public static final int PE_ERR_XML_INVALID_STRING                            =  602;
  
  /** 
   * The coordsys type is invalid.
   */
  public static final int PE_ERR_XML_INVALID_TYPE                              =  603;
  
  /** 
   * Invalid XML parameter.
   */
  public static final int PE_ERR_XML_INVALID_PARAMETER                         =  604;
}
