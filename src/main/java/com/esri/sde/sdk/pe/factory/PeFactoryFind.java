package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeHTMethList;
import com.esri.sde.sdk.pe.engine.PeHTMethListEntry;
import com.esri.sde.sdk.pe.engine.PeMethList;
import com.esri.sde.sdk.pe.engine.PeMethListEntry;
import com.esri.sde.sdk.pe.engine.PeParmList;
import com.esri.sde.sdk.pe.engine.PeParmListEntry;
import com.esri.sde.sdk.pe.engine.PeProjList;
import com.esri.sde.sdk.pe.engine.PeProjListEntry;
import com.esri.sde.sdk.pe.engine.PeVTMethList;
import com.esri.sde.sdk.pe.engine.PeVTMethListEntry;

/**
 * Function to find factory objects based on system number or pe object name.
 * 
 */
final class PeFactoryFind {
	
	/**
	 * Returns the factory object of the given type referenced by 'sysnumber'.
	 * Method, parameter, projection, vertical and horizontal transformation method
	 * lists are searched in their lists; the other single types are searched in the
	 * factory databases. The combined types search their member types in turn.
	 * \param peObjectType Input type of factory to search for by the sysnumber.
	 * Unknown types find nothing.
	 * \param sysnumber System identifier of the factory object to search for.
	 * \return  FactoryObj reference to the requested factory object.  NULL is returned if the object is not found.
	 */
	static PeFactoryObj find(final int peObjectType, final int sysnumber) {
        // Only the single database types set dbfind; list and combined types fill factobj
        // themselves, and unknown types leave it null.
        boolean dbfind = false;
        PeFactoryObj factobj = null;

        // Type codes are single bits; 3, 96 and 768 are unions of two bits and search each member
        // type in turn.
        switch (peObjectType) {
            case 4096: {
                PeMethListEntry methlistEntry = PeMethList.getEntry(sysnumber);
                if (methlistEntry != null) {
                    // The header is built only once a list entry exists, so a miss returns null
                    // rather than an empty object.
                    factobj = new PeFactoryObj(peObjectType);
                    factobj.mHdr.setName(methlistEntry.getName());
                    factobj.mHdr.setCode(methlistEntry.getCode(), methlistEntry.getAuthName(),
                            methlistEntry.getAuthVersion());
                    // Every list-backed hit gets status 4, whichever list it came from.
                    factobj.mHdr.setStatus(4);
                }
            }
                break;
            case 32768: {
                PeParmListEntry parmlistEntry = PeParmList.getEntry(sysnumber);
                if (parmlistEntry != null) {
                    factobj = new PeFactoryObj(peObjectType);
                    factobj.mHdr.setName(parmlistEntry.getName());
                    factobj.mHdr.setCode(parmlistEntry.getCode(), parmlistEntry.getAuthName(),
                            parmlistEntry.getAuthVersion());
                    factobj.mHdr.setStatus(4);
                }
            }
                break;
            case 16384: {
                PeProjListEntry projlistEntry = PeProjList.getEntry(sysnumber);
                if (projlistEntry != null) {
                    factobj = new PeFactoryObj(peObjectType);
                    factobj.mHdr.setName(projlistEntry.getName());
                    factobj.mHdr.setCode(projlistEntry.getCode(), projlistEntry.getAuthName(),
                            projlistEntry.getAuthVersion());
                    factobj.mHdr.setStatus(4);
                }
            }
                break;
            case 1048576: {
                PeVTMethListEntry vtlistEntry = PeVTMethList.getEntry(sysnumber);
                if (vtlistEntry != null) {
                    factobj = new PeFactoryObj(peObjectType);
                    factobj.mHdr.setName(vtlistEntry.getName());
                    factobj.mHdr.setCode(vtlistEntry.getCode(), vtlistEntry.getAuthName(),
                            vtlistEntry.getAuthVersion());
                    factobj.mHdr.setStatus(4);
                }
            }
                break;
            case 8192: {
                PeHTMethListEntry htlistEntry = PeHTMethList.getEntry(sysnumber);
                if (htlistEntry != null) {
                    factobj = new PeFactoryObj(peObjectType);
                    factobj.mHdr.setName(htlistEntry.getName());
                    factobj.mHdr.setCode(htlistEntry.getCode(), htlistEntry.getAuthName(),
                            htlistEntry.getAuthVersion());
                    factobj.mHdr.setStatus(4);
                }
            }
                break;
            case 1:
            case 2:
            case 4:
            case 8:
            case 16:
            case 32:
            case 64:
            case 128:
            case 256:
            case 512:
            case 1024:
            case 2048:
            case 524288:
                // These types are resolved only by PeFactoryDatabase after the switch, so their
                // result replaces the null factobj.
                dbfind = true;
                break;
            case 3: {
                // geographic, then projected coordinate systems
                factobj = find(1, sysnumber);
                // The first member type wins; the second is searched only when the first finds
                // nothing, so an id found in both resolves to the first.
                if (factobj == null)
                    factobj = find(2, sysnumber);
            }
                break;
            case 96: {
                // datums, then vertical datums
                factobj = find(32, sysnumber);
                if (factobj == null)
                    factobj = find(64, sysnumber);
            }
                break;
            case 768: {
                // angular units, then linear units
                factobj = find(512, sysnumber);
                if (factobj == null)
                    factobj = find(256, sysnumber);
            }
                break;
            default:
                break;
        } // switch

        // Runs after the switch so list and combined cases never reach the database.
        if (dbfind)
            factobj = PeFactoryDatabase.find(peObjectType, sysnumber);

        return factobj;
	    
	}	

	/**
	 * Returns the factory object of the given type referenced by 'name'.
	 * Method, parameter, projection, vertical and horizontal transformation method
	 * lists are searched in their lists; the other single types are searched in the
	 * factory databases. The combined types search their member types in turn.
	 * \param PE_Factory_Type Input type of factory to search for by the name.
	 * Unknown types find nothing.
	 * \param name Factory object name to be retrieved.
	 * \return  FactoryObj reference to the requested factory object.  NULL is returned if the object is not found.
	 */
		 
	static PeFactoryObj find(final int PE_Factory_Type, final String name)    {
		
	    // Mirrors the sysnumber overload case by case; a change to one should be made to both.
	    boolean dbfind = false;
        PeFactoryObj factobj = null;

        switch (PE_Factory_Type) {
            case 4096: {
                // Name lookup goes through the same lists as the sysnumber lookup, with the same
                // status and null-on-miss rules.
                PeMethListEntry methlistEntry = PeMethList.getEntry(name);
                if (methlistEntry != null) {
                    factobj = new PeFactoryObj(PE_Factory_Type);
                    factobj.mHdr.setName(methlistEntry.getName());
                    factobj.mHdr.setCode(methlistEntry.getCode(), methlistEntry.getAuthName(),
                            methlistEntry.getAuthVersion());
                    factobj.mHdr.setStatus(4);
                }
            }
                break;

            case 32768: {
                PeParmListEntry parmlistEntry = PeParmList.getEntry(name);
                if (parmlistEntry != null) {
                    factobj = new PeFactoryObj(PE_Factory_Type);
                    factobj.mHdr.setName(parmlistEntry.getName());
                    factobj.mHdr.setCode(parmlistEntry.getCode(), parmlistEntry.getAuthName(),
                            parmlistEntry.getAuthVersion());
                    factobj.mHdr.setStatus(4);
                }
            }
                break;
            case 16384: {
                PeProjListEntry projlistEntry = PeProjList.getEntry(name);
                if (projlistEntry != null) {
                    factobj = new PeFactoryObj(PE_Factory_Type);
                    factobj.mHdr.setName(projlistEntry.getName());
                    factobj.mHdr.setCode(projlistEntry.getCode(), projlistEntry.getAuthName(),
                            projlistEntry.getAuthVersion());
                    factobj.mHdr.setStatus(4);
                }
            }
                break;
            case 1048576: {
                PeVTMethListEntry vtlistEntry = PeVTMethList.getEntry(name);
                if (vtlistEntry != null) {
                    factobj = new PeFactoryObj(PE_Factory_Type);
                    factobj.mHdr.setName(vtlistEntry.getName());
                    factobj.mHdr.setCode(vtlistEntry.getCode(), vtlistEntry.getAuthName(),
                            vtlistEntry.getAuthVersion());
                    factobj.mHdr.setStatus(4);
                }
            }
                break;
            case 8192: {
                PeHTMethListEntry htlistEntry = PeHTMethList.getEntry(name);
                if (htlistEntry != null) {
                    factobj = new PeFactoryObj(PE_Factory_Type);
                    factobj.mHdr.setName(htlistEntry.getName());
                    factobj.mHdr.setCode(htlistEntry.getCode(), htlistEntry.getAuthName(),
                            htlistEntry.getAuthVersion());
                    factobj.mHdr.setStatus(4);
                }
            }
                break;
            case 1:
            case 2:
            case 4:
            case 8:
            case 16:
            case 32:
            case 64:
            case 128:
            case 256:
            case 512:
            case 1024:
            case 2048:
            case 524288:
                // Database-backed types are looked up by name after the switch.
                dbfind = true;
                break;
            case 3: {
                // geographic, then projected coordinate systems
                factobj = find(1, name);
                // Angular units are searched before linear units, and geographic before projected,
                // so a shared name resolves to the first type.
                if (factobj == null)
                    factobj = find(2, name);
            }
                break;
            case 96: {
                // datums, then vertical datums
                factobj = find(32, name);
                if (factobj == null)
                    factobj = find(64, name);
            }
                break;
            case 768: {
                // angular units, then linear units
                factobj = find(512, name);
                if (factobj == null)
                    factobj = find(256, name);
            }
                break;
            default:
                break;
        } // switch

        if (dbfind)
            factobj = PeFactoryDatabase.find(PE_Factory_Type, name);

        return (factobj);  
	}

}
