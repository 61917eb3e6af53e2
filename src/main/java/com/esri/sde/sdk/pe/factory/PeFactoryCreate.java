/*
 * Turns a type and code pair into a built engine object. The record is looked up first, and only a
 * record that is found is passed to PeFactoryCreateObj.create. A miss returns null. createMetadata
 * does the same with the metadata lookup.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeMetadata;
import com.esri.sde.sdk.pe.engine.PeObject;

final class PeFactoryCreate 
{


static final PeObject create(int type, int code)
{
PeFactoryObj	obj;
PeObject	result;

	result = null;

	obj = PeFactoryFind.find (type, code);

	if (obj != null) 
   {
		result = PeFactoryCreateObj.create (obj);
	}

	return (result);	
}




static final PeMetadata createMetadata(int type, int code)
{
PeFactoryObjMetadata	obj;
PeMetadata	result;

	result = null;

	obj = PeFactoryDatabase.findMetadata (type, code);

	if (obj != null) 
   {
		result = (PeMetadata) PeFactoryCreateObj.create (obj);
	}

	return (result);	
}


}
