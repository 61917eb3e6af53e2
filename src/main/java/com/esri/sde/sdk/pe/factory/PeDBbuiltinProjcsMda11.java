/*
 * Holds a static array of three PeDBbuiltinMDAentry records, each sharing second value 1418.
 */
package com.esri.sde.sdk.pe.factory;

final class PeDBbuiltinProjcsMda11{
static PeDBbuiltinMDAentry list[] = {
 new PeDBbuiltinMDAentry(103969,   1418),
 new PeDBbuiltinMDAentry(103970,   1418),
 new PeDBbuiltinMDAentry(103971,   1418)
};
}
