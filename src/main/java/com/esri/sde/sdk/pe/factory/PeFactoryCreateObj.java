/*
 * Converts a factory record into an engine object by switching on the record's header type and
 * calling one builder for that kind. Builders for compound objects call PeFactoryCreate.create for
 * each component code they hold. So building a projected system builds its geographic system,
 * which builds its datum, which builds its spheroid. Methods, HT and VT methods, parameters and
 * projections are not built from record fields; they are fetched from their lists by the record's
 * code. Each builder that calls a constructor catches PeProjectionException, so a failed
 * construction comes back as null rather than as an exception.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeCoordsys;
import com.esri.sde.sdk.pe.engine.PeDatum;
import com.esri.sde.sdk.pe.engine.PeGCSExtent;
import com.esri.sde.sdk.pe.engine.PeGeogcs;
import com.esri.sde.sdk.pe.engine.PeGeogtran;
import com.esri.sde.sdk.pe.engine.PeHTMethList;
import com.esri.sde.sdk.pe.engine.PeHTMethod;
import com.esri.sde.sdk.pe.engine.PeHVCoordsys;
import com.esri.sde.sdk.pe.engine.PeHVDatum;
import com.esri.sde.sdk.pe.engine.PeMetadata;
import com.esri.sde.sdk.pe.engine.PeMethList;
import com.esri.sde.sdk.pe.engine.PeMethod;
import com.esri.sde.sdk.pe.engine.PeObject;
import com.esri.sde.sdk.pe.engine.PeParameter;
import com.esri.sde.sdk.pe.engine.PeParmList;
import com.esri.sde.sdk.pe.engine.PePrimem;
import com.esri.sde.sdk.pe.engine.PeProjList;
import com.esri.sde.sdk.pe.engine.PeProjcs;
import com.esri.sde.sdk.pe.engine.PeProjection;
import com.esri.sde.sdk.pe.engine.PeProjectionException;
import com.esri.sde.sdk.pe.engine.PeSpheroid;
import com.esri.sde.sdk.pe.engine.PeUnit;
import com.esri.sde.sdk.pe.engine.PeVDatum;
import com.esri.sde.sdk.pe.engine.PeVTMethList;
import com.esri.sde.sdk.pe.engine.PeVTMethod;
import com.esri.sde.sdk.pe.engine.PeVertcs;
import com.esri.sde.sdk.pe.engine.PeVerttran;

final class PeFactoryCreateObj {

// Builds an engine object from a factory record, dispatching on its type code.
static final PeObject create(PeFactoryObj obj)
{
PeObject	result;

	result = null;

	// The switch reads the type stored in the record's own header, not the type the caller asked
	// for. A type with no case here leaves result null, and the code and status stamping below is
	// skipped.
	switch (obj.mHdr.getType()) {
	case 512:
		result = createAngunit (obj);
		break;

	case 1:
		result = createGeogcs (obj);
		break;

	case 128:
		result = createGeogtran (obj);
		break;

	case 256:
		result = createLinunit (obj);
		break;

	case 2:
		result = createProjcs (obj);
		break;

	case 16777216:
		result = createMetadata (obj);
		break;

	case 8:
		result = createVertcs (obj);
		break;

	case 16:
		result = createHVCoordsys (obj);
		break;

	case 32:
		result = createDatum (obj);
		break;

	case 64:
		result = createVDatum (obj);
		break;

	case 524288:
		result = createVerttran (obj);
		break;

	case 1024:
		result = createPrimem (obj);
		break;

	case 2048:
		result = createSpheroid (obj);
		break;

	case 4096:
		result = createMethod (obj);
		break;

	case 8192:
		result = createHTMethod (obj);
		break;

	case 1048576:
		result = createVTMethod (obj);
		break;

	case 32768:
		result = createParameter (obj);
		break;

	case 16384:
		result = createProjection (obj);
		break;

	}

	// Identity comes from the record header rather than from the builders. Code, authority name,
	// authority version and status are set here once, whatever kind of object was produced.
	if (result != null) {
		result.setCode (obj.mHdr.getCode (), obj.mHdr.getAuthName (), obj.mHdr.getAuthVersion ());
		result.setStatus (obj.mHdr.getStatus ());
	}

	return (result);	
}


/******************************************************************************/
/*                            Implementation Of Private Functions             */

private static final PeUnit createAngunit(PeFactoryObj obj)
{
PeUnit	result;
PeFactoryObjAngunit	tmp;

	// The cast requires a record typed 512 to be a PeFactoryObjAngunit. A mismatched record throws
	// ClassCastException, which is not caught here.
	tmp = (PeFactoryObjAngunit) obj;
	result = null;

	try {
		result = new PeUnit (tmp.mHdr.getName (), tmp.mDisplay, tmp.mPlural, tmp.mAbbr, tmp.mFactor);
		// Angular and linear units share the PeUnit class. The tag set here (512, against 256 in
		// createLinunit) is what tells them apart.
		result.setType (512);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeDatum createDatum(PeFactoryObj obj)
{
PeDatum	result;
PeFactoryObjDatum	tmp;
PeSpheroid	PEspheroid;

	result = null;
	tmp = (PeFactoryObjDatum) obj;
   // The spheroid is built by a nested lookup on the record's spheroid code, outside the try. If
   // nothing is found, null is handed to the PeDatum constructor as is.
   PEspheroid=(PeSpheroid)PeFactoryCreate.create(2048,tmp.mMacroSpheroid);
	try {
		result = new PeDatum (tmp.mHdr.getName (), PEspheroid);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeGeogcs createGeogcs(PeFactoryObj obj)
{
PeGeogcs	result;
PeFactoryObjGeogcs	tmp;
PeDatum	datum;
PePrimem	primem;
PeUnit	angunit;

	result = null;
	tmp = (PeFactoryObjGeogcs) obj;

	// Each component is built through its own lookup before the constructor runs. A component that
	// is not found arrives as null.
	datum = (PeDatum) PeFactoryCreate.create(32, tmp.mMacroDatum);
	primem = (PePrimem) PeFactoryCreate.create(1024, tmp.mMacroPrimem);
	angunit = (PeUnit) PeFactoryCreate.create(512, tmp.mMacroAngunit);

	try {
		result = new PeGeogcs (tmp.mHdr.getName (), datum, primem, angunit);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeGeogtran createGeogtran(PeFactoryObj obj)
{
PeGeogtran	result;
PeFactoryObjGeogtran	tmp;
PeGeogcs	src;
PeGeogcs	trg;
PeMethod	meth;
PeParameter	parms[];
int	i;

	result = null;
	tmp = (PeFactoryObjGeogtran) obj;

	// Both ends of the transformation are geographic systems (type 1), looked up by the two stored
	// codes.
	src = (PeGeogcs) PeFactoryCreate.create(1, tmp.mMacroGeogcs1);
	trg = (PeGeogcs) PeFactoryCreate.create(1, tmp.mMacroGeogcs2);
	meth = (PeMethod) PeFactoryCreate.create(4096, tmp.mMacroMethod);

	parms = new PeParameter [16];
	// Each of the 16 stored slots becomes a parameter built from its code and value, at the same
	// index. Empty slots stay null, so the array passed on lines up slot for slot with mParams.
	for (i = 0; i < 16; i++) {
		if (tmp.mParams [i] != null) {
			parms [i] = PeParmList.getParameter (tmp.mParams [i].mCode, tmp.mParams [i].mValue);
		}
		else {
			parms [i] = null;
		}
	}

	// the last parameter slot carries the dataset name
	if (tmp.mDataset != null) {
		// Example: slot 15 is empty and a dataset name is set. A parameter is then looked up by
		// that name. If the lookup yields one, or slot 15 already held one, that parameter is
		// renamed to the dataset.
		if (parms [15] == null)
			parms [15] = PeParmList.getParameter (tmp.mDataset);
		if (parms [15] != null)
			parms [15].setName (tmp.mDataset);
	}

	try {
		result = new PeGeogtran (tmp.mHdr.getName (), src, trg, meth, parms);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeHTMethod createHTMethod(PeFactoryObj obj)
{
	// No record fields are read. The method comes from PeHTMethList by the record's code, and
	// create then stamps code and status on whatever is returned.
	return (PeHTMethList.getHTMethod (obj.mHdr.getCode ()));
}



private static final PeHVCoordsys createHVCoordsys(PeFactoryObj obj)
{
PeHVCoordsys	result;
PeFactoryObjHVCoordsys	tmp;

PeCoordsys	horizontal;
PeVertcs	vertical;

	result = null;
	tmp = (PeFactoryObjHVCoordsys) obj;

	// The horizontal part is requested under type 3 and cast to the general PeCoordsys, not to a
	// geographic or projected class.
	horizontal = (PeCoordsys) PeFactoryCreate.create(3, tmp.mMacroCoordsys);
	vertical = (PeVertcs) PeFactoryCreate.create(8, tmp.mMacroVertcs);

	try {
	 	result = new PeHVCoordsys(tmp.mHdr.getName(), horizontal, vertical);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeUnit createLinunit(PeFactoryObj obj)
{
PeUnit	result;
PeFactoryObjLinunit	tmp;

	tmp = (PeFactoryObjLinunit) obj;
	result = null;

	try {
		result = new PeUnit (tmp.mHdr.getName (), tmp.mDisplay, tmp.mPlural, tmp.mAbbr, tmp.mFactor);
		// Tagged 256 to mark it linear; createAngunit uses 512 for the angular case.
		result.setType (256);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeMetadata createMetadata(PeFactoryObj obj)
{
PeMetadata	result;
PeFactoryObjMetadata	tmp;
PeGCSExtent	ext;

	result = null;
	tmp = (PeFactoryObjMetadata) obj;

	// The extent is filled from the record's south and north latitudes, left and right longitudes,
	// prime meridian and factor. The metadata object is then built around it.
	ext = new PeGCSExtent (); 
	
	ext.setSLat (tmp.mSlat); 
	ext.setNLat (tmp.mNlat); 
	ext.setLLon (tmp.mLlon); 
	ext.setRLon (tmp.mRlon); 
	ext.setPrimem (tmp.mPrimem);
	ext.setFactor (tmp.mFactor); 

	try {
		result = new PeMetadata (tmp.mHdr.getName (), ext, tmp.mAccuracy, tmp.mAreacode);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeMethod createMethod(PeFactoryObj obj)
{
	// As in createHTMethod, the object comes from a list keyed by the record's code rather than
	// from record fields.
	return (PeMethList.getMethod (obj.mHdr.getCode ()));
}



private static final PeParameter createParameter(PeFactoryObj obj)
{
	// The parameter is looked up by the record's code alone; no value is attached here.
	return (PeParmList.getParameter (obj.mHdr.getCode ()));
}



private static final PePrimem createPrimem(PeFactoryObj obj)
{
PePrimem	result;
PeFactoryObjPrimem	tmp;

	result = null;
	tmp = (PeFactoryObjPrimem) obj;
	try {
 		// Only the name and the prime meridian longitude are taken from the record.
 		result = new PePrimem(tmp.mHdr.getName (), tmp.mLongitude);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}


private static final PeProjcs createProjcs(PeFactoryObj obj)
{
PeProjcs	result;
PeFactoryObjProjcs	tmp;

PeGeogcs	geogcs;
PeProjection	projection;
PeUnit	linunit;
PeParameter	parms[];
int	i;

	result = null;
	tmp = (PeFactoryObjProjcs) obj;

	// Geographic system, projection and linear unit are each built by a nested lookup. Unlike
	// createGeogtran, no dataset name is placed in slot 15.
	geogcs = (PeGeogcs) PeFactoryCreate.create(1, tmp.mMacroGeogcs);
	projection = (PeProjection) PeFactoryCreate.create(16384, tmp.mMacroProjection);
	linunit = (PeUnit) PeFactoryCreate.create(256, tmp.mMacroLinunit);

	parms = new PeParameter [16];
	// This is the same 16-slot conversion as in createGeogtran. The constructor takes the
	// parameters before the linear unit.
	for (i = 0; i < 16; i++) {
		if (tmp.mParams [i] != null) {
			parms [i] = PeParmList.getParameter (tmp.mParams [i].mCode, tmp.mParams [i].mValue);
		}
		else {
			parms [i] = null;
		}
	}

	try {
	 	result = new PeProjcs (tmp.mHdr.getName(), geogcs, projection, parms, linunit);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeProjection createProjection(PeFactoryObj obj)
{
	// The projection is taken from PeProjList by the record's code.
	return (PeProjList.getProjection (obj.mHdr.getCode ()));
}



private static final PeSpheroid createSpheroid(PeFactoryObj obj)
{
PeSpheroid	result;
PeFactoryObjSpheroid	tmp;

	result = null;
	tmp = (PeFactoryObjSpheroid) obj;
	try {
 		// The spheroid is defined by the record's axis and flattening values.
 		result = new PeSpheroid(tmp.mHdr.getName (), tmp.mAxis, tmp.mFlattening);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeVDatum createVDatum(PeFactoryObj obj)
{
PeVDatum	result;
PeFactoryObjVDatum	tmp;

	result = null;
	tmp = (PeFactoryObjVDatum) obj;
	try {
		// A vertical datum carries only its name; no spheroid or other component is looked up.
		result = new PeVDatum (tmp.mHdr.getName ());
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeVTMethod createVTMethod(PeFactoryObj obj)
{
	// The VT method is taken from PeVTMethList by the record's code.
	return (PeVTMethList.getVTMethod (obj.mHdr.getCode ()));
}



private static final PeVertcs createVertcs(PeFactoryObj obj)
{
PeVertcs	result;
PeFactoryObjVertcs	tmp;
	int i;

PeHVDatum	PEhvdatum;
PeUnit	PElinunit;
PeParameter	parms[];

	result = null;
	tmp = (PeFactoryObjVertcs) obj;
	// The datum and the linear unit are built by nested lookups with the codes stored in the
	// record.
	PEhvdatum=(PeHVDatum)PeFactoryCreate.create(96,tmp.mMacroHVDatum);
	PElinunit=(PeUnit)PeFactoryCreate.create(256,tmp.mMacroLinunit);
   // Need to allocate parameters
	parms = new PeParameter [16];
	// Parameter slots are converted as in createGeogtran, with null slots kept in place.
	for (i = 0; i < 16; i++) {
		if (tmp.mParams [i] != null) {
			parms [i] = PeParmList.getParameter(tmp.mParams [i].mCode, tmp.mParams [i].mValue);
		}
		else {
			parms [i] = null;
		}
	}
	try {
 		result = new PeVertcs(tmp.mHdr.getName(), PEhvdatum, parms, PElinunit);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}



private static final PeVerttran createVerttran(PeFactoryObj obj)
{
PeVerttran	result;
PeFactoryObjVerttran	tmp;

PeVertcs	src;
PeVertcs	trg;
PeVTMethod	vtm;
PeCoordsys	cs;
PeParameter	parms[];
int	i;

	result = null;
	tmp = (PeFactoryObjVerttran) obj;

	// Source and target are both vertical systems (type 8). The method is looked up under type
	// 1048576.
	src = (PeVertcs) PeFactoryCreate.create(8, tmp.mMacroVertcs1);
	trg = (PeVertcs) PeFactoryCreate.create(8, tmp.mMacroVertcs2);
	vtm = (PeVTMethod) PeFactoryCreate.create(1048576, tmp.mMacroVTMethod);

	parms = new PeParameter [16];
	for (i = 0; i < 16; i++) {
		if (tmp.mParams [i] != null) {
			parms [i] = PeParmList.getParameter (tmp.mParams [i].mCode, tmp.mParams [i].mValue);
		}
		else {
			parms [i] = null;
		}
	}

	// the last parameter slot carries the dataset name
	if (tmp.mDataset != null) {
		if (parms [15] == null)
			parms [15] = PeParmList.getParameter (tmp.mDataset);
		if (parms [15] != null)
			parms [15].setName (tmp.mDataset);
	}

	cs = null;
	// A coordinate system code of 0 means none. No lookup is made, and null is passed as the
	// constructor's first argument.
	if (tmp.mMacroCoordsys != 0) {
		cs = (PeCoordsys) PeFactoryCreate.create(3, tmp.mMacroCoordsys);
	}

	try {
		result = new PeVerttran (tmp.mHdr.getName(), cs, src, trg, vtm, parms);
	}
	catch (PeProjectionException e) {
	}

	return (result);
}

}
