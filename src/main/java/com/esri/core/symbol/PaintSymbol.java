package com.esri.core.symbol;

import android.graphics.Paint;

/**
 * An abstract interface to set the properties of the Paint object used for rendering a symbol.
 */
public interface PaintSymbol extends Symbol {
	
  /**
   * Sets the properties of the provided {@link android.graphics.Paint}
   * object on the basis of the current symbol.
   * 
   * @param paint
   *          the Paint object to be modified.
   * @return the modified Paint object.
   */
  public Paint toPaint(Paint paint);
  
}
