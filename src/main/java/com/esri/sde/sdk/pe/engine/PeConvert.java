package com.esri.sde.sdk.pe.engine;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Allows conversion between string and numeric data values.
 * 
 */
public final class PeConvert
{

	/**
	 * Converts a string to a double value. 
	 * Attempts to mimic C atof() in Java.
	 * 
	 * @param str String of data to be converted to double.
	 * @return double value
	 */
	public static double atod(String str)
	{
		return atod(
				str,
				Locale.US);
	}
	
	/**
	 * Converts a string representation of a number to a double value. 
	 * Attempts to mimic C atof() in Java.
	 * 
	 * @param str String of data to be converted to double.
	 * @param loc Locale object
	 * @return double value
	 */
	static double atod(
					String str,
					Locale loc)
	{
		// Returns 0.0 for null or unparsable text, and a parse failure is swallowed, in the same
		// way C atof behaves.
		double value = 0.0;
		if (null != str)
		{
			NumberFormat numberformat = NumberFormat.getInstance(loc);
			// NumberFormat.parse reads the longest valid prefix, so "12.5abc" yields 12.5.
			if (numberformat instanceof DecimalFormat)
			{
				((DecimalFormat)numberformat).applyPattern("0.0###############");
				((DecimalFormat)numberformat).setDecimalSeparatorAlwaysShown(true);
				((DecimalFormat)numberformat).setMaximumFractionDigits(16);
			}
			try
			{
				Number n = numberformat.parse(str);
				value = n.doubleValue();
			}
			catch(ParseException extcode)
			{
				// empty catch
			}			
		}
		return value;
	}
	
	/**
	 * Converts a string to a double value. 
	 * Attempts to mimic C atof() in Java, using default locale
	 * 
	 * @param str String of data to be converted to double.
	 * @return double value
	 */
	public static double atod_ld(String str)
	{
		return atod(
				str,
				Locale.getDefault());
	}
	
	/**
	 * Converts a string to an integer value. 
	 * Attempts to mimic C atoi() in Java. 
	 * 
	 * @param str String of data to be converted to int.
	 * @return int value
	 */
	public static int atoi(String str)
	{
		// Reads an optional sign and then digits until the first non-digit, so "-12x" gives -12
		// and "" or null gives 0. Leading spaces are not skipped, and the value wraps silently on
		// overflow.
		int value = 0;
	    if ((null != str) && (str.length() != 0))
	    {
			int c;
			int sign = 0;
			int index = 0;
			switch(str.charAt(0))
			{
				case '-': sign = 1; ++index; break;
				case '+': ++index;  break;
			}
			for(;index < str.length();++index)
			{
				c = str.charAt(index);
				if (Character.isDigit((char)c))
				{
					c -= (int)'0';
					value = (value * 10) + c;
				}
				else
				{
					break;
				}
			}
			if (sign != 0) value = -value;
	    }
		return value;
	}
	
	/**
	 * Converts a double value to a string representation.
	 * Accuracy is 16 decimal points by default.
	 *   
	 * @param data double value to be converted to a string
	 * @return String representation of data
	 */
	public static String dtoa(double data)
	{
		return dtoa(data, 16, Locale.US);
	}
	
	/**
	 * Converts a double value to a string representation.
	 *   
	 * @param data double value to be converted to a string
	 * @param fieldsize int
	 * @param loc Locale
	 * @return String representation of data
	 */
	static String dtoa(
					double data,
					int fieldsize,
					Locale loc)
	{
		char dec_sep = PeConvert.getDecimalSeparator(loc);
		if (fieldsize <= 0)
		{
			fieldsize = 1;
		}
		else if (fieldsize > 16)
		{
			fieldsize = 16;
		}
		// At the full 16 digits the number is printed with one digit fewer, which keeps float
		// noise out of the last place.
		boolean remove_extra_zero = (16 == fieldsize);
		int adjust = remove_extra_zero ? 1 : 0;
		String format = String.format(loc,"%%%d.%de",fieldsize + 8 - adjust,fieldsize - adjust);
		String strdata = String.format(loc,format,data);
		
		// Scans back from the end of the %e text to the sign of the exponent; for
		// "1.000000000000000e+03" this yields exp = 3.
		int indexE = strdata.length() - 3;
		while(	((strdata.charAt(indexE) != '+') &&
				(strdata.charAt(indexE) != '-'))
			)--indexE;
		int exp = PeConvert.atoi(strdata.substring(indexE));
		
		if (remove_extra_zero)
		{
			int tmp = indexE-4;
			if (exp < 12)
			{
				// Looks at the last two mantissa digits, and a trailing "00" or "99" drops one
				// more significant digit so that rounding noise does not show.
				String substr= strdata.substring(tmp,tmp+2); 
				if(
				substr.equals("00") ||
				substr.equals("99") )
				{
					--fieldsize;
				}
			}
		}
		
		String result;
		if(exp < 0)
		{
			// check for very small ddd.dddd type formatting
			int numdec = fieldsize - 1;
			// Negative exponents print in fixed form with enough decimals to keep fieldsize
			// significant digits; for example, exp = -3 with fieldsize 15 gives 17 decimals.
			numdec += (-1) * exp;
			int total_width = numdec + 3;
			if (total_width > 63)
			{
				// too big. Use older format format.
				format = String.format(loc,"%%%d.%dg",fieldsize + 8,fieldsize);
				result = String.format(loc,format, data);
			}
			else
			{
				format = String.format(loc,"%%%d.%df",total_width,numdec);
				result = String.format(loc,format,data);
				int length = result.length();
				int index = length - 1;
				// Trailing zeros are stripped, but one zero is put back after a bare decimal
				// separator so that the text still reads as a real number.
				while( 	(index >= 0) &&
						(result.charAt(index) == '0')
					)
				{
					result = result.substring(0,index);
					--index;
				}
				if (result.charAt(index) == dec_sep)
				{
					result += '0';
				}

				// ensure result width is not too big.
				if (		(result.length() > 24)
						||
						(exp < -9)
					)
				{
					/* answer is too wide, use original value. */
					total_width = fieldsize + 8;
					format = String.format(loc,"%%%d.%df",total_width,fieldsize);
					result = String.format(loc,format,data);
				}
			}
		}
		else
		{
			// The decimals left after the integer digits; for 1234.5 with fieldsize 15 this gives
			// 11. A negative count means the value is too large for fixed form, so %g is used.
			int numdec = fieldsize - 1 - exp;
			if (numdec > -1)
			{
				int total_width = fieldsize + 2;
				format = String.format(loc,"%%%d.%df",total_width,numdec);
				result = String.format(loc,format, data);
				if (result.indexOf(dec_sep) < 0)
				{
					String zero_fraction = new String();
					zero_fraction += String.format("%c0",dec_sep);
					result += zero_fraction;
				}
				int index = result.length() - 1;
				while((index >= 0)&&(result.charAt(index) == '0'))
				{
					result = result.substring(0, index);
					--index;
				}
				if (result.charAt(index) == dec_sep)
				{
					result += '0';
				}
			}
			else
			{
				int total_width = fieldsize + 8;
				format = String.format(loc,"%%%d.%dg",total_width,fieldsize);
				result = String.format(loc,format, data);
			}
		}
		return result.trim();
	}
	
	/**
	 * Converts a double value to a string representation.
	 * Accuracy is 16 decimal points by default. Uses local machine locale.
	 *   
	 * @param data double value to be converted to a string
	 * @return String representation of data
	 */
	public static String dtoa_ld(double data)
	{
		return dtoa(data, 16, Locale.getDefault());
	}
	
	/**
	 * Casts to DecimalFormat without checking, so a locale whose NumberFormat is some other class
	 * would throw ClassCastException here.
	 */
	private static char getDecimalSeparator(Locale loc)
	{
		NumberFormat numberformat = NumberFormat.getInstance(loc);
		DecimalFormat decimalformat = (DecimalFormat) numberformat;
		DecimalFormatSymbols decimalformatsymbols = decimalformat.getDecimalFormatSymbols();
		return decimalformatsymbols.getDecimalSeparator();
	}
	
	/**
	 * Converts an integer to a string representation. 
	 *  
	 * @param data int to be converted to string
	 * @return String representation of data
	 */
	public static String itoa(int data)
	{
		return String.format("%d",data);
	}
}
