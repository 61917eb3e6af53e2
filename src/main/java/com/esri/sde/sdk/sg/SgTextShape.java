package com.esri.sde.sdk.sg;

/**
 * Provides functions to convert to and from SDE Shape Text format.
 */
public class SgTextShape implements Cloneable{

  /**
   * Converts a shape into the shape text format.  The returned string can be
   * read back with shapeFromText.
   * 
   * @param shape   The shape to be converted
   * @param sqlType The sub-type of geometry being used
   * 
   * @return String representation of the shape
   */
  public String shapeToText(SgShape shape,int sqlType) throws SgException {
    int rc;
    StringBuffer shptxt = new StringBuffer();
    // The size comes from the shape and is passed on as a limit for the text that is produced.
    int size = shape.getTextSize();
    
    // Any nonzero return code is turned into an exception, so the text is returned only when the
    // conversion succeeded.
    if ((rc=ShpText.SgShapeToText(shape, new LONG(sqlType), size, shptxt)) != 0) {
      throw new SgException(rc);
    }
    
    return shptxt.toString();
  }

  /**
   * Creates a shape from a shape text representation.  This routine is the 
   * reverse of shapeToText.
   *
   * @param WKT     Shape text text representation
   * @param sqltype The sub-type of geometry that is used
   * @param tgtShape The shape to store the resulting shape object into
   */
  public void shapeFromText(String WKT, int sqltype, SgShape tgtShape) throws SgException {
    int rc;
    // This receives the specific type that was parsed, but it is thrown away after the call.
    LONG specific_sql_typex = new LONG();

    // tgtShape is filled in place, and on a nonzero code it may already have been changed before
    // the exception is thrown.
    if((rc = ShpText.SgShapeFromText(sqltype, WKT, specific_sql_typex, tgtShape))!= 0)
	throw new SgException(rc);
  }
}
