/*
 * Formats doubles as US-locale text with the decimal point always shown, at most eight fraction
 * digits and no grouping separators, so 1234.5 becomes "1234.5" and 3.0 becomes "3.".
 */
package com.esri.sde.sdk.sg;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

class SdeNumberFormat {

    NumberFormat nf = null;

    SdeNumberFormat() {

        if (nf == null)
            // construct the locale-specific number format object
            nf = NumberFormat.getInstance(Locale.US);

        if (nf instanceof  DecimalFormat) {
            ((DecimalFormat) nf).setDecimalSeparatorAlwaysShown(true);
            ((DecimalFormat) nf).setMaximumFractionDigits(8);
            ((DecimalFormat) nf).setGroupingUsed(false);
        }
    }

    String format(double dval) { 
        return nf.format(dval);
    } 
}
