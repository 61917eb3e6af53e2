package com.esri.sde.sdk.sg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converts shapes to and from binary encodings.
 *
 */
public class SgBinaryShape implements Cloneable
{

  // creates a byte array based on a shapes ESRI binary encoding
  //
  public static ByteArrayOutputStream shapeToBinary(SgShape shape) throws SgException
  {

    ByteArrayOutputStream out = new ByteArrayOutputStream();
   
    LONG	binary_size 	=	new LONG();
    // The buffer is sized by the shape's own report of its binary size, and the encoder is told
    // that limit.
    int		alloc_size	=	shape.getBinarySize();
    byte[]        binary_shape = new byte[alloc_size];
    // A nonzero return code means the encoding failed and becomes an SgException carrying that
    // code.
    int rc = ShpBinary.SgShapeToBinary(shape, alloc_size, binary_size, binary_shape);
    if( rc != 0 )
    {
      throw new SgException(rc);
    }
    
    try
    {
      // The whole allocated array is written out, not binary_size bytes.
      out.write(binary_shape);
    }
    catch(IOException e)
    {
      throw new SgException(e.getMessage());
    }
    
    return out;
  }

  // WKB input is not supported; always returns null
  //
  public static SgShape shapeFromWKB( InputStream wkbByteStream, int srid )
  {
    return null;
  }

  // takes input stream in ESRI binary format and creates a shape from it
  //
  public static SgShape  shapeFromBinary( ByteArrayInputStream sdeByteStream, SgCoordRef coordref) throws SgException 
  {

    // create a shape object
    //
    SgShape shape = 	SgShape.create(coordref);

    // available() on a ByteArrayInputStream is the exact number of bytes left, so one read takes
    // the rest of the stream.
    int	size	=	sdeByteStream.available();
    byte[] data = new byte[size];
    try 
    {
      sdeByteStream.read(data);
    }
    catch(IOException e)
    {
      throw new SgException(e.getMessage());
    }

    // A new SgESRIBinaryShapeType is passed in on each call, and a nonzero code is thrown as an
    // exception.
    int rc = ShpBinary.SgShapeFromBinary(data, new SgESRIBinaryShapeType(), shape);
    if( rc != 0 )
    {
      throw new SgException(rc);
    }

    return shape;
  }
}
