/*
 * Routes factory lookups to the built-in database in PeDBbuiltin. count and get take a database
 * identifier and answer only for PE_DATABASE_BUILTIN. For any other id, PE_DATABASE_OBJEDIT
 * included, they return 0 or null. find, findMetadata and queryCodechange take no identifier and
 * always consult PeDBbuiltin.
 */
package com.esri.sde.sdk.pe.factory;

final class PeFactoryDatabase 
{

/******************************************************************************/
/*                                 Constants                                  */

// database identifiers

final static int	PE_DATABASE_BUILTIN = 1;
final static int	PE_DATABASE_OBJEDIT = 2;

/******************************************************************************/
/*                            Implementation Of Package Functions             */



static final int count(int database, int type)
{
int	result;

	result = 0;
	switch (database) {
	case PE_DATABASE_BUILTIN:
		result = PeDBbuiltin.count (type);
		break;
	}

	return (result);
}



static final PeFactoryObj find(int type, int code)
{
	return (PeDBbuiltin.find (type, code));
}



static final PeFactoryObj find(int type, String  name)
{
	return (PeDBbuiltin.find (type, name));
}

static final PeFactoryObjMetadata findMetadata(int type, int code)
{
	return (PeDBbuiltin.findMetadata (type, code));
}



static final PeFactoryObj get(int database, int type, int index)
{
PeFactoryObj	result;

	result = null;
	switch (database) {
	case PE_DATABASE_BUILTIN:
		result = PeDBbuiltin.get (type, index);
		break;
	}

	return (result);
}



static final int queryCodechange(int type, int code, PeFactoryCodechange last, 
				 PeFactoryCodechange cur)
{
	// last and cur are passed straight through, and PeDBbuiltin's int result is returned
	// unchanged.
	return (PeDBbuiltin.queryCodechange (type, code, last, cur));
}

}
