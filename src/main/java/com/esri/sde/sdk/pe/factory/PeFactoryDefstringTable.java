/*
 * Maps an object type code to the table of code and macro pairs for that type, drawn from the
 * built-in definition lists. The static array is filled when the class initializes, calling each
 * list's getList once. find returns the entry for a type. Callers then use IntToString to turn a
 * code into its macro, or StringToInt to turn a macro back into a code. A miss yields null or 0
 * respectively.
 */
package com.esri.sde.sdk.pe.factory;

final class PeFactoryDefstringTable {

// one entry per object type code
static PeFactoryDefstringTableEntry	list[] = {
	new PeFactoryDefstringTableEntry (1, PeDBbuiltinGeogcsDef.getList ()),
	new PeFactoryDefstringTableEntry (2, PeDBbuiltinProjcsDef.getList ()),
	new PeFactoryDefstringTableEntry (8, PeDBbuiltinVertcsDef.getList ()),
	new PeFactoryDefstringTableEntry (4, PeDBbuiltinGeoxyzcsDef.getList ()),
	new PeFactoryDefstringTableEntry (16, PeDBbuiltinHVCoordsysDef.getList()),
	new PeFactoryDefstringTableEntry (32, PeDBbuiltinDatumDef.getList ()),
	new PeFactoryDefstringTableEntry (64, PeDBbuiltinVDatumDef.getList ()),
	new PeFactoryDefstringTableEntry (128, PeDBbuiltinGeogtranDef.getList ()),
	new PeFactoryDefstringTableEntry (524288, PeDBbuiltinVerttranDef.getList ()),
	new PeFactoryDefstringTableEntry (512, PeDBbuiltinAngunitDef.getList ()),
	new PeFactoryDefstringTableEntry (256, PeDBbuiltinLinunitDef.getList ()),
	new PeFactoryDefstringTableEntry (1024, PeDBbuiltinPrimemDef.getList ()),
	new PeFactoryDefstringTableEntry (2048, PeDBbuiltinSpheroidDef.getList ()),
	new PeFactoryDefstringTableEntry (4096, PeDBbuiltinMethodDef.getList ()),
	new PeFactoryDefstringTableEntry (8192, PeDBbuiltinHTMethodDef.getList ()),
	new PeFactoryDefstringTableEntry (1048576, PeDBbuiltinVTMethodDef.getList ()),
	new PeFactoryDefstringTableEntry (16384, PeDBbuiltinProjectionDef.getList ()),
	new PeFactoryDefstringTableEntry (32768, PeDBbuiltinParameterDef.getList ())};

/******************************************************************************/
/*                             Implementation Of Package Functions            */

static final PeFactoryDefstringTableEntry find (int type)
{
PeFactoryDefstringTableEntry	result;
int	i;

	result = null;
	i = 0;
	// This is a linear scan in array order, and the first entry with a matching type wins. A type
	// with no entry, for example 3, returns null.
	while (i < list.length) {
		if (type == list [i].mType) {
			result = list [i];
			break;
		}
		i++;
	}	

	return (result);
}



}
