/*
 * Pairs each numeric angular unit code with its radians factor from PeAngunitFactor, in an array
 * of PeUnitTblEntry that ends with a (0, 0.0) entry.
 */
package com.esri.sde.sdk.pe.engine;

final class PeAngunitTbl
{
    // Angular unit codes with their factors to radians.
    static PeUnitTblEntry list[] =
    {
        new PeUnitTblEntry(9102, PeAngunitFactor.PE_U_DEGREE_FACTOR),
        new PeUnitTblEntry(9106, PeAngunitFactor.PE_U_GON_FACTOR),
        new PeUnitTblEntry(9105, PeAngunitFactor.PE_U_GRAD_FACTOR),
        new PeUnitTblEntry(9109, PeAngunitFactor.PE_U_MICRORADIAN_FACTOR),
        new PeUnitTblEntry(9114, PeAngunitFactor.PE_U_MIL_6400_FACTOR),
        new PeUnitTblEntry(9103, PeAngunitFactor.PE_U_MINUTE_FACTOR),
        new PeUnitTblEntry(9112, PeAngunitFactor.PE_U_MINUTE_CENTESIMAL_FACTOR),
        new PeUnitTblEntry(9101, PeAngunitFactor.PE_U_RADIAN_FACTOR),
        new PeUnitTblEntry(9104, PeAngunitFactor.PE_U_SECOND_FACTOR),
        new PeUnitTblEntry(9113, PeAngunitFactor.PE_U_SECOND_CENTESIMAL_FACTOR),
        new PeUnitTblEntry(0, 0.0)
    };
}
