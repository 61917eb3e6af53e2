package com.esri.sde.sdk.pe.engine;

/**
 * Projection codes of the PE authority.
 * <p/>
 * 430xx codes name the projections, 431xx codes their auxiliary sphere
 * variants.
 */
public final class PeProjectionDefs {

    /**
     * Code corresponding to the Plate Carree or Equirectangular projection.
     */
    public final static int PE_PRJ_PLATE_CARREE                         = 43001;
    /**
     * Code corresponding to the Equidistant Cylindrical projection.
     */
    public final static int PE_PRJ_EQUIDISTANT_CYLINDRICAL              = 43002;
    /**
     * Code corresponding to the Miller Cylindrical projection.
     */
    public final static int PE_PRJ_MILLER_CYLINDRICAL                   = 43003;
    /**
     * Code corresponding to the Mercator projection.
     */
    public final static int PE_PRJ_MERCATOR                             = 43004;
    /**
     * Code corresponding to the Gauss Kruger projection.
     */
    public final static int PE_PRJ_GAUSS_KRUGER                         = 43005;
    /**
     * Code corresponding to the Transverse Mercator projection.
     */
    public final static int PE_PRJ_TRANSVERSE_MERCATOR                  = 43006;
    /**
     * Code corresponding to the Albers projection.
     */
    public final static int PE_PRJ_ALBERS                               = 43007;
    /**
     * Code corresponding to the Sinusoidal projection.
     */
    public final static int PE_PRJ_SINUSOIDAL                           = 43008;
    /**
     * Code corresponding to the Mollweide projection.
     */
    public final static int PE_PRJ_MOLLWEIDE                            = 43009;
    /**
     * Code corresponding to the Eckert VI projection.
     */
    public final static int PE_PRJ_ECKERT_VI                            = 43010;
    /**
     * Code corresponding to the Eckert V projection.
     */
    public final static int PE_PRJ_ECKERT_V                             = 43011;
    /**
     * Code corresponding to the Eckert IV projection.
     */
    public final static int PE_PRJ_ECKERT_IV                            = 43012;
    /**
     * Code corresponding to the Eckert III projection.
     */
    public final static int PE_PRJ_ECKERT_III                           = 43013;
    /**
     * Code corresponding to the Eckert II projection.
     */
    public final static int PE_PRJ_ECKERT_II                            = 43014;
    /**
     * Code corresponding to the Eckert I projection.
     */
    public final static int PE_PRJ_ECKERT_I                             = 43015;
    /**
     * Code corresponding to the Gall Stereographic projection.
     */
    public final static int PE_PRJ_GALL_STEREOGRAPHIC                   = 43016;
    /**
     * Code corresponding to the Behrmann projection.
     */
    public final static int PE_PRJ_BEHRMANN                             = 43017;
    /**
     * Code corresponding to the Winkel I projection.
     */
    public final static int PE_PRJ_WINKEL_I                             = 43018;
    /**
     * Code corresponding to the Winkel II projection.
     */
    public final static int PE_PRJ_WINKEL_II                            = 43019;
    /**
     * Code corresponding to the Lambert Conformal Conic projection.
     */
    public final static int PE_PRJ_LAMBERT_CONFORMAL_CONIC              = 43020;
    /**
     * Code corresponding to the Polyconic projection.
     */
    public final static int PE_PRJ_POLYCONIC                            = 43021;
    /**
     * Code corresponding to the Quartic Authalic projection.
     */
    public final static int PE_PRJ_QUARTIC_AUTHALIC                     = 43022;
    /**
     * Code corresponding to the Loximuthal projection.
     */
    public final static int PE_PRJ_LOXIMUTHAL                           = 43023;
    /**
     * Code corresponding to the Bonne projection.
     */
    public final static int PE_PRJ_BONNE                                = 43024;
    /**
     * Code corresponding to the Hotine Two Point (Natural Origin) projection.
     */
    public final static int PE_PRJ_HOTINE_TWO_POINT_NATORIGIN           = 43025;
    /**
     * Code corresponding to the Stereographic projection.
     */
    public final static int PE_PRJ_STEREOGRAPHIC                        = 43026;
    /**
     * Code corresponding to the Equidistant Conic projection.
     */
    public final static int PE_PRJ_EQUIDISTANT_CONIC                    = 43027;
    /**
     * Code corresponding to the Cassini projection.
     */
    public final static int PE_PRJ_CASSINI                              = 43028;
    /**
     * Code corresponding to the Van der Grinten projection.
     */
    public final static int PE_PRJ_VAN_DER_GRINTEN_I                    = 43029;
    /**
     * Code corresponding to the Robinson projection.
     */
    public final static int PE_PRJ_ROBINSON                             = 43030;
    /**
     * Code corresponding to the Two Point Equidistant projection.
     */
    public final static int PE_PRJ_TWO_POINT_EQUIDISTANT                = 43031;
    /**
     * Code corresponding to the Azimuthal Equidistant projection.
     */
    public final static int PE_PRJ_AZIMUTHAL_EQUIDISTANT                = 43032;
    /**
     * Code corresponding to the Lambert Azimuthal Equal Area projection.
     */
    public final static int PE_PRJ_LAMBERT_AZIMUTHAL_EQAREA             = 43033;
    /**
     * Code corresponding to the Cylindrical Equal Area projection.
     */
    public final static int PE_PRJ_CYLINDRICAL_EQAREA                   = 43034;
    /**
     * Code corresponding to the Hotine Two Point (Center) projection.
     */
    public final static int PE_PRJ_HOTINE_TWO_POINT_CENTER              = 43035;
    /**
     * Code corresponding to the Hotine Azimuth (Natural Origin) projection.
     */
    public final static int PE_PRJ_HOTINE_AZIMUTH_NATORIGIN             = 43036;
    /**
     * Code corresponding to the Hotine Azimuth (Center) projection.
     */
    public final static int PE_PRJ_HOTINE_AZIMUTH_CENTER                = 43037;
    /**
     * Code corresponding to the Double Stereographic projection.
     */
    public final static int PE_PRJ_DOUBLE_STEREOGRAPHIC                 = 43038;
    /**
     * Code corresponding to the Krovak projection.
     */
    public final static int PE_PRJ_KROVAK                               = 43039;
    /**
     * Code corresponding to the New Zealand Map Grid projection.
     */
    public final static int PE_PRJ_NEW_ZEALAND_MAP_GRID                 = 43040;
    /**
     * Code corresponding to the Orthographic projection.
     */
    public final static int PE_PRJ_ORTHOGRAPHIC                         = 43041;
    /**
     * Code corresponding to the Winkel Tripel projection.
     */
    public final static int PE_PRJ_WINKEL_TRIPEL                        = 43042;
    /**
     * Code corresponding to the Aitoff projection.
     */
    public final static int PE_PRJ_AITOFF                               = 43043;
    /**
     * Code corresponding to the Hammer Aitoff projection.
     */
    public final static int PE_PRJ_HAMMER_AITOFF                        = 43044;
    /**
     * Code corresponding to the Flat Polar Quartic projection.
     */
    public final static int PE_PRJ_FLAT_POLAR_QUARTIC                   = 43045;
    /**
     * Code corresponding to the Craster Parabolic projection.
     */
    public final static int PE_PRJ_CRASTER_PARABOLIC                    = 43046;
    /**
     * Code corresponding to the Gnomonic projection.
     */
    public final static int PE_PRJ_GNOMONIC                             = 43047;
    /**
     * Code corresponding to the Times projection.
     */
    public final static int PE_PRJ_TIMES                                = 43048;
    /**
     * Code corresponding to the Vertical Near Side Perspective projection.
     */
    public final static int PE_PRJ_VERTICAL_NEAR_SIDE_PERSPECTIVE      = 43049;
    /**
     * Code corresponding to the Stereographic North Pole projection.
     */
    public final static int PE_PRJ_STEREOGRAPHIC_NORTH_POLE             = 43050;
    /**
     * Code corresponding to the Stereographic South Pole projection.
     */
    public final static int PE_PRJ_STEREOGRAPHIC_SOUTH_POLE             = 43051;
    /**
     * Code corresponding to the Fuller projection.
     */
    public final static int PE_PRJ_FULLER                               = 43052;
    /**
     * Code corresponding to the Rectified Skewed Orthomorphic (Natural
     * Origin) projection.
     */
    public final static int PE_PRJ_RSO_NATORIGIN                        = 43053;
    /**
     * Code corresponding to the Rectified Skewed Orthomorphic (Center)
     * projection.
     */
    public final static int PE_PRJ_RSO_CENTER                           = 43054;
    /**
     * Code corresponding to the Cube projection.
     */
    public final static int PE_PRJ_CUBE                                 = 43055;
    /**
     * Code corresponding to the Transverse Mercator Complex projection.
     */
    public final static int PE_PRJ_TRANSVERSE_MERCATOR_COMPLEX          = 43056;
    /**
     * Code corresponding to the Robinson AI projection.
     */
    public final static int PE_PRJ_ROBINSON_AI                          = 43057;
    /**
     * Code corresponding to the Local projection.
     */
    public final static int PE_PRJ_LOCAL                                = 43058;
    /**
     * Code corresponding to the Goode Homolosine projection.
     */
    public final static int PE_PRJ_GOODE_HOMOLOSINE                     = 43059;
    /**
     * Code corresponding to the Berghaus Star projection.
     */
    public final static int PE_PRJ_BERGHAUS_STAR                        = 43060;
    /**
     * Code corresponding to the Equidistant Cylindrical (Ellipsoidal)
     * projection.
     */
    public final static int PE_PRJ_EQUIDISTANT_CYLINDRICAL_ELLIPSOIDAL  = 43061;
    /**
     * Code corresponding to the Ney projection.
     */
    public final static int PE_PRJ_NEY                                  = 43062;
    /**
     * Code corresponding to the Laborde projection.
     */
    public final static int PE_PRJ_LABORDE                              = 43063;
    /**
     * Code corresponding to the Mercator (Aux. Sphere) projection.
     */
    public final static int PE_PRJ_MERCATOR_AUXS                        = 43104;
    /**
     * Code corresponding to the Miller Cylindrical (Aux. Sphere) projection.
     */
    public final static int PE_PRJ_MILLER_CYLINDRICAL_AUXS              = 43103;
    /**
     * Code corresponding to the Equidistant Cylindrical (Aux. Sphere)
     * projection.
     */
    public final static int PE_PRJ_EQUIDISTANT_CYLINDRICAL_AUXS         = 43102;
    /**
     * Code corresponding to the Eckert VI (Aux. Sphere) projection.
     */
    public final static int PE_PRJ_ECKERT_VI_AUXS                       = 43110;
    /**
     * Code corresponding to the Mollweide (Aux. Sphere) projection.
     */
    public final static int PE_PRJ_MOLLWEIDE_AUXS                       = 43109;
    /**
     * Code corresponding to the Eckert IV (Aux. Sphere) projection.
     */
    public final static int PE_PRJ_ECKERT_IV_AUXS                       = 43112;
    /**
     * Code corresponding to the Azimuthal Equidistant (Aux. Sphere)
     * projection.
     */
    public final static int PE_PRJ_AZIMUTHAL_EQUIDISTANT_AUXS           = 43132;
    /**
     * Code corresponding to the Lambert Azimuthal Equal Area (Aux. Sphere)
     * projection.
     */
    public final static int PE_PRJ_LAMBERT_AZIMUTHAL_EQAREA_AUXS        = 43133;
    /**
     * Code corresponding to the Stereographic (Aux. Sphere) projection.
     */
    public final static int PE_PRJ_STEREOGRAPHIC_AUXS                   = 43126;
    /**
     * Code corresponding to the van der Grinten I (Aux. Sphere) projection.
     */
    public final static int PE_PRJ_VAN_DER_GRINTEN_I_AUXS               = 43129;
    /**
     * Code corresponding to the Orthographic (Aux. Sphere) projection.
     */
    public final static int PE_PRJ_ORTHOGRAPHIC_AUXS                    = 43141;
    /**
     * Code corresponding to the Gnomonic (Aux. Sphere) projection.
     */
    public final static int PE_PRJ_GNOMONIC_AUXS                        = 43147;
}
