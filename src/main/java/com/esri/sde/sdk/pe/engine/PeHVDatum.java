package com.esri.sde.sdk.pe.engine;

//---------------------------------------------------------------------
/**
 *  Parser to create either a horizontal or vertical datum object.<P>
*/

//****************************************************************************
	
public abstract class PeHVDatum extends PeObject {

//-------------------------------------------------------------------------<P>

  /**
  * Parses the given string to either a PeDatum or a PeVDatum object.
  * @param string the string description of vertical or horizontal datum
  * @exception PeProjectionException If a syntax error occurs.
  */
  public static PeHVDatum fromString(String string) throws PeProjectionException {
    if (string == null)
      throw new PeProjectionException("PeHVDatum.fromString()",
          456);
    
    PeHVDatum hvdatum = null;
    // VDATUM is checked first, which keeps a vertical datum from reaching the DATUM branch.
    if (PeString.equalsLen2(string, "vdatum"))
      hvdatum = PeVDatum.fromString(string);
    else if (PeString.equalsLen2(string, "datum"))
      hvdatum = PeDatum.fromString(string);
    else
      throw new PeProjectionException("PeHVDatum.fromString()",
          426);
    
    return (hvdatum);
  }
  
  /**
  * Determines if this <code>PeHVDatum</code> is identical to the given <code>PeHVDatum</code>.
  * @param other the <code>PeHVDatum</code> to compare against.
  * @returns true if the datums are identical, otherwise false.
  */
  public boolean isEqual(PeHVDatum other) {
    // Mixed kinds, or a null other, give false, since instanceof is false for null.
    return (((this instanceof PeDatum) && (other instanceof PeDatum)
               ? ((PeDatum)this).isEqual((PeDatum)other)
               : (((this instanceof PeVDatum) && (other instanceof PeVDatum))
                    ? ((PeVDatum)this).isEqual((PeVDatum)other) : false)));

  }
}
