/*
 * Reads XDR data, which is big-endian and padded to 4-byte units, from a file through a
 * DataInputStream. readData reads straight from the file, while setBufferSize followed by
 * readBlock loads one fixed-size record into memory and reads from that. Length-prefixed byte and
 * string reads check the length against the bytes still available and then skip the padding. The
 * flip variants assemble bytes in reverse order for little-endian data. markpos, resetpos,
 * skip(int) and skipTheRest act on the record buffer, so they need readBlock first.
 */
package com.esri.sde.sdk.pe.engine;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads XDR encoded data from a file using standard JAVA streams.
 */
final class PeXdrDataInputStream {

    /**
     * Every XDR item occupies a multiple of this many bytes.
     */
    static final int BYTES_PER_XDR_UNIT = 4;


    PeXdrDataInputStream(FileInputStream infile) {
        mInFile = infile;
    }

    int available() throws IOException {
        return(mInBuf.available());
    }

    void close() throws IOException {
        if (mInFile != null) mInFile.close();
        if (mInData != null) mInData.close();
        if (mInBuf  != null) mInBuf.close();
        if (mRecordBuf != null) mRecordBuf = null;
    }

    void mark(int i) throws IOException {
        mInData.mark(i);
    }

    void markpos(int i) throws IOException {
        mInBuf.mark(i);
    }

  /**
   * setBufferSize must run first or mRecordBuf is null; both streams are rebuilt over the record,
   * so later reads see only that record's bytes.
   */
  void readBlock() throws IOException {
      mInFile.read(mRecordBuf);
      mInBuf = new ByteArrayInputStream(mRecordBuf);
      mInData = new DataInputStream(mInBuf);
  }

    byte[] readBytes() throws IOException {
        // After the length is read, the bytes still available in the stream cap it, so a corrupt
        // count cannot force a huge allocation.
        int  uiReadSize =  checkLength(mInData.readInt(), 1);

        // Length 5 gives 5 % 4 = 1, so 3 pad bytes are skipped after the data; length 8 skips
        // none.
        int   uiPadSize = uiReadSize % BYTES_PER_XDR_UNIT;

        byte[] bytes = new byte[uiReadSize];

        mInData.read(bytes,0,uiReadSize);

        if (uiPadSize > 0) {
            mInData.skipBytes(BYTES_PER_XDR_UNIT - uiPadSize);
        }
	return(bytes);
    }


    String readCString() throws IOException {
        int  uiReadSize =  checkLength(mInData.readInt(), 1);

        int   uiPadSize = uiReadSize % BYTES_PER_XDR_UNIT;

        byte[] bytes = new byte[uiReadSize];

        int iNumBytesRead = mInData.read(bytes,0,uiReadSize);
        if (uiPadSize > 0)
	    mInData.skipBytes(BYTES_PER_XDR_UNIT-uiPadSize);

	String aString;
        // A read count of 0 or -1, from a zero length or end of stream, yields an empty string.
        if (iNumBytesRead <= 0) aString = new String("");
        else aString = new String(bytes);

        return(aString);
    }

  String readCString(int size) throws IOException {

      byte b = (byte) 0;
      int   uiReadSize = 0;
      // A nonzero size reads a fixed-width field with no length prefix; zero reads the length from
      // the stream.
      if ( size != 0 )
	  uiReadSize = size;
      else 
	  uiReadSize = mInData.readInt();
      uiReadSize = checkLength(uiReadSize, 1);
      
      int   uiPadSize = uiReadSize % BYTES_PER_XDR_UNIT;

      byte[] bytes = new byte[uiReadSize];
      
      int iNumBytesRead = mInData.read(bytes,0,uiReadSize);
      if (uiPadSize > 0) 
	  mInData.skipBytes(BYTES_PER_XDR_UNIT-uiPadSize);
      
      String aString = null;
      if (iNumBytesRead <= 0) aString = new String("");
      else aString = new String(bytes,0,uiReadSize);
      // For a positive size the string always spans the whole buffer, whatever the read count was.
      if (size > 0 ) aString = new String(bytes,0,uiReadSize);

      return(aString);
  }


    void readData() throws IOException {
        // Reading straight from the file replaces any stream built by readBlock.
        mInData = new DataInputStream(mInFile);
    }


    double readDouble() throws IOException {
        return(mInData.readDouble());
    }

  /**
     readDouble reads a double and byte flipped if required.
  */
  double readDouble(boolean flip) throws IOException {
      double retval;
      if (flip) {
	  byte bytes[] = new byte[8];
	  for (int i = 0; i < 8; i++) {
	      bytes[i] = mInData.readByte();
	  }
	  // Masking with 255 keeps sign extension from filling the upper bits.
	  long l1 = (long)bytes[0] & 255L;
	  long l2 = (long)bytes[1] & 255L;
	  long l3 = (long)bytes[2] & 255L;
	  long l4 = (long)bytes[3] & 255L;
	  long l5 = (long)bytes[4] & 255L;
	  long l6 = (long)bytes[5] & 255L;
	  long l7 = (long)bytes[6] & 255L;
	  long l8 = (long)bytes[7] & 255L;
	  // Folding from the last byte to the first makes bytes[7] the most significant, so bytes 01
	  // to 08 give 0x0807060504030201, the reverse of readDouble().
	  l8 = l8 << 8 | l7;
	  l7 = l8 << 8 | l6;
	  l6 = l7 << 8 | l5;
	  l5 = l6 << 8 | l4;
	  l4 = l5 << 8 | l3;
	  l3 = l4 << 8 | l2;
	  l2 = l3 << 8 | l1;
	  retval = Double.longBitsToDouble(l2);
	} else {
	    retval = mInData.readDouble();
	}
      return (retval);
  }

  /**
     readFloat reads a float.
  */
  float readFloat() throws IOException {
      return(mInData.readFloat());
  }

  /**
     readFloat reads a float and byte flipped if required.
  */
  float readFloat(boolean flip) throws IOException {
      float retval;
      if (flip) {
	  byte bytes[] = new byte[4];
	  for (int i = 0; i<4; i++) {
	      bytes[i] = mInData.readByte();
	  }
	  int i1 = (int)bytes[0] & 255;
	  int i2 = (int)bytes[1] & 255;
	  int i3 = (int)bytes[2] & 255;
	  int i4 = (int)bytes[3] & 255;
	  // As in readDouble(boolean), bytes 01 02 03 04 become the bits 0x04030201.
	  i4 = i4 << 8 | i3;
	  i3 = i4 << 8 | i2;
	  i2 = i3 << 8 | i1;
	  retval = Float.intBitsToFloat(i2);
	} else {
	    retval = mInData.readFloat();
      }
      return (retval);
  }

  /**
     readFloatArray reads a float array of float and fills them
     with appropriate byte flipping.  
  */
  float[] readFloatArray(int size, boolean flip) throws IOException  {
      // The size may be at most available() / 4, since each float takes 4 bytes.
      float r[] = new float[checkLength(size, 4)];
      for (int i = 0; i <= size-1; i++) { 
          r[i] = readFloat(flip); 
      }
      return(r); 
  }

    int readInt() throws IOException {
        return(mInData.readInt());
    }

  /**
     readInt reads a int and byte flipped if required.
  */
  int readInt(boolean flip) throws IOException {
      int i;
      if (flip) {
	  byte bytes[] = new byte[4];
	  for (int j = 0; j < 4; j++) {
	      bytes[j] = mInData.readByte();
	  }
	  int j1 = (int)bytes[0] & 255;
	  int j2 = (int)bytes[1] & 255;
	  int j3 = (int)bytes[2] & 255;
	  int j4 = (int)bytes[3] & 255;
	  j4 = j4 << 8 | j3;
	  j3 = j4 << 8 | j2;
	  j2 = j3 << 8 | j1;
	  i = j2;
      } else
	  i = mInData.readInt();
      return(i);
  }

  /**
     readShort reads a short.
  */
  short readShort() throws IOException {
      // XDR stores a short in a full 4-byte unit, so an int is read and its low 16 bits are kept.
      return((short)mInData.readInt());
  }

  /**
     readShort reads a short and byte flipped if required.
  */
  short readShort(boolean flip) throws IOException {
      return ((short)readInt(flip));
  }

    void reset() throws IOException {
        mInData.reset();
    }

    void resetpos() throws IOException {
        mInBuf.reset();
    }

    void setBufferSize(int bufferSize) {
        mBufferSize = bufferSize;
        mRecordBuf  = new byte[mBufferSize];
    }

    void skip(int i) throws IOException {
        mInBuf.skip(i);
    }

    void skip(long i) throws IOException {
        mInData.skip(i);
    }

    void skipTheRest() throws IOException {
        // Skipping mBufferSize bytes reaches the end of the current record, since the record holds
        // no more than that.
        mInBuf.skip(mBufferSize);
    }

    /**
     * With 10 bytes available and unitSize 4, lengths 0 to 2 pass and 3 throws.
     */
    private int checkLength(int length, int unitSize) throws IOException {
        if (length < 0 || length > mInData.available() / unitSize) {
            throw new IOException("Invalid data length: " + length);
        }
        return(length);
    }



    private FileInputStream mInFile;
    /**
     * Every read goes through this stream, whether it wraps the file or the current record.
     */
    private DataInputStream mInData;
    private ByteArrayInputStream mInBuf;    
    private int mBufferSize;
    private byte[] mRecordBuf;
}
