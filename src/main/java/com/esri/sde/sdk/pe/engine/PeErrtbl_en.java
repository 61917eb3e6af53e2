/*
 * Maps numeric error codes to fixed English message text through one static lookup, find, which
 * holds no state and needs no call order. Codes are grouped by hundreds. 0 and 1 are general. The
 * 100s mostly describe objedit entries and directory names, the 200s factory-code lookups, the
 * 300s bad arguments, the 400s WKT string parsing, the 500s mostly databases and library loading,
 * and the 600s generic string, type and parameter checks. Any code without a case, including gaps
 * inside a block and negative values, yields an empty string rather than null.
 */
package com.esri.sde.sdk.pe.engine;

/*pe-errcodes-table-begin*/
/* en = english */

final class PeErrtbl_en
{
	/**
	 * Returns the message for code through one switch in which every branch assigns msg and
	 * breaks, so exactly one string is chosen. For example find(114) selects the longitude range
	 * text, while find(134) or find(-5) matches no case and reaches default. The result is never
	 * null. The same text can come back for different codes, so a message cannot be turned back
	 * into its code.
	 */
	static String find( int code)
	{
		// Declared without an initial value. Java's definite-assignment rule accepts the return
		// below only because the switch has a default branch, so every path sets msg before it is
		// read.
		String msg;

		switch( code)
		{
			// 0 and 1 are the only codes below 101. 0 has real text, so a zero code does not
			// produce the empty unknown-code result.
			case 0: msg = "No error"; break;
			case 1: msg = "No memory"; break;

			// The 101 to 133 block covers checks on objedit entries, such as token counts,
			// quoting, ranges of numeric values and duplicates, plus directory-name and lookup
			// failures from 125 on. Codes 134 to 200 have no case and return an empty string.
			case 101: msg = "Code value in objedit entry is out of range"; break;

			case 102: msg = "Duplicate code in objedit entry"; break;

			case 103: msg = "Invalid token/keyword count for object in objedit entry"; break;

			case 104: msg = "Invalid object name in objedit entry"; break;

			// The limit of 64 lives only in this message text; nothing in this method counts
			// tokens.
			case 105: msg = "Token/keyword count in objedit entry exceeds 64"; break;

			case 106: msg = "Unbalanced quotes in objedit entry"; break;

			case 107: msg = "Duplicate parameter code in objedit entry"; break;

			case 108: msg = "Extra parameter for method in objedit entry"; break;

			case 109: msg = "Invalid parameter count in objedit entry"; break;

			case 110: msg = "Invalid parameter code for object in objedit entry"; break;

			case 111: msg = "Semi-major axis in objedit entry is <= 0"; break;

			case 112: msg = "Flattening inverse in objedit entry is not 0 and is < 1"; break;

			case 113: msg = "Unit factor in objedit entry is <= 0"; break;

			case 114: msg = "Longitude in objedit entry is < -180 or > 180"; break;

			case 115: msg = "Invalid coordsys type for vtmethod"; break;

			case 116: msg = "Missing value for parameter in objedit entry"; break;

			case 117: msg = "Missing parameter for method in objedit entry"; break;

			case 118: msg = "Missing parameter for vtmethod in objedit entry"; break;

			case 119: msg = "Missing direction parameter in objedit entry"; break;

			case 120: msg = "Missing vertical shift parameter in objedit entry"; break;

			case 121: msg = "Missing unit token/keyword in objedit entry"; break;

			case 122: msg = "Missing coordsys and vertcs in objedit entry"; break;

			case 123: msg = "Missing coordsys in verttran entry"; break;

			case 124: msg = "Wrong unit type in objedit entry"; break;

			case 125: msg = "Empty directory name"; break;

			case 126: msg = "Directory name too long"; break;

			case 127: msg = "Name not a directory"; break;

			// Same text as code 107, so only the numeric code tells these two apart.
			case 128: msg = "Duplicate parameter code in objedit entry"; break;

			case 129: msg = "Duplicate name in objedit entry"; break;

			case 130: msg = "Duplicate unit in objedit entry"; break;

			case 131: msg = "Code not found"; break;

			case 132: msg = "Name not found"; break;

			case 133: msg = "Name too long"; break;


			// The 201 to 228 block reports factory codes outside the range for their object kind,
			// invalid codes per object kind, and failed range, unit and macro lookups. Codes 229
			// to 300 return an empty string.
			case 201: msg = "Factory code is not in range for object"; break;

			case 202: msg = "Invalid factory code"; break;

			case 203: msg = "Invalid geographic CS factory code"; break;

			case 204: msg = "Invalid projected CS factory code"; break;

			case 205: msg = "Invalid vertical CS factory code"; break;

			case 206: msg = "Invalid datum factory code"; break;

			case 207: msg = "Invalid vertical datum factory code"; break;

			case 208: msg = "Invalid datum or vertical datum factory code"; break;

			case 209: msg = "Invalid geographic transformation factory code"; break;

			case 210: msg = "Invalid unit factory code"; break;

			case 211: msg = "Invalid angular unit factory code"; break;

			case 212: msg = "Invalid linear unit factory code"; break;

			case 213: msg = "Invalid prime meridian factory code"; break;

			case 214: msg = "Invalid spheroid factory code"; break;

			case 215: msg = "Invalid method factory code"; break;

			case 216: msg = "Invalid htmethod factory code"; break;

			case 217: msg = "Invalid projection factory code"; break;

			case 218: msg = "Invalid parameter factory code"; break;

			case 219: msg = "Invalid coordinate system factory code"; break;

			case 220: msg = "Invalid vertcs1 factory code"; break;

			case 221: msg = "Invalid vertcs2 factory code"; break;

			case 222: msg = "Invalid vtmethod factory code"; break;

			case 223: msg = "Invalid object type for code"; break;

			case 224: msg = "Wrong unit type"; break;

			case 225: msg = "No range matches"; break;

			case 226: msg = "Multiple range matches"; break;

			case 227: msg = "Macro not found"; break;

			case 228: msg = "Macro wrong type"; break;


			// The 301 to 313 block reports out-of-range numeric arguments and invalid names, codes
			// or types passed in. Numbering skips 314 to 319, which fall to default.
			case 301: msg = "Longitude argument is < -180 or > 180"; break;

			case 302: msg = "Semimajor axis argument is <= 0"; break;

			case 303: msg = "Flattening argument is < 0 or > 1"; break;

			case 304: msg = "Unit factor argument is <= 0"; break;

			case 305: msg = "Invalid method name argument"; break;

			case 306: msg = "Invalid htmethod name argument"; break;

			case 307: msg = "Invalid vtmethod name argument"; break;

			case 308: msg = "Invalid parameter name argument"; break;

			case 309: msg = "Invalid projection name argument"; break;

			case 310: msg = "Invalid num_values argument for array"; break;

			case 311: msg = "Invalid authority code argument"; break;

			case 312: msg = "Invalid coordsys type"; break;

			case 313: msg = "Invalid areainfo code"; break;

			// From 320 on the texts describe null or invalid object and name arguments, then
			// missing or extra parameters and other argument checks up to 354.
			case 320: msg = "Null or invalid authority name argument"; break;

			case 321: msg = "Null or invalid vertical datum name argument"; break;

			case 322: msg = "Null or invalid angular unit object argument"; break;

			case 323: msg = "Null or invalid linear unit object argument"; break;

			case 324: msg = "Null or invalid unit object argument"; break;

			case 325: msg = "Null or invalid array object argument"; break;

			case 326: msg = "Null or invalid values array argument"; break;

			case 327: msg = "Null or invalid spheroid object argument"; break;

			case 328: msg = "Null or invalid projection object argument"; break;

			case 329: msg = "Null or invalid prime meridian object argument"; break;

			case 330: msg = "Null parameters array argument"; break;

			case 331: msg = "Null or invalid geographic CS object argument"; break;

			case 332: msg = "Null or invalid geogcs1 object argument"; break;

			case 333: msg = "Null or invalid geogcs2 object argument"; break;

			case 334: msg = "Null or invalid datum object argument"; break;

			case 335: msg = "Null or invalid method object argument"; break;

			case 336: msg = "Null or invalid htmethod object argument"; break;

			case 337: msg = "Null or invalid hvdatum object argument"; break;

			case 338: msg = "Null or invalid coordsys object argument"; break;

			case 339: msg = "Null or invalid coordsys and vertcs object arguments"; break;

			case 340: msg = "Null forward or inverse function argument"; break;

			case 341: msg = "Null or invalid vertcs1 argument"; break;

			case 342: msg = "Null or invalid vertcs2 argument"; break;

			case 343: msg = "Null or invalid vtmethod argument"; break;

			case 344: msg = "Null or invalid areainfo name argument"; break;

			case 345: msg = "Null or invalid areainfo category"; break;

			case 346: msg = "Null or invalid dispname name argument"; break;

			case 347: msg = "Missing parameter"; break;

			case 348: msg = "Extra parameter"; break;

			case 349: msg = "Invalid projection code"; break;

			case 350: msg = "Invalid method code"; break;

			case 351: msg = "Invalid vtmethod code"; break;

			case 352: msg = "Invalid accuracy"; break;

			case 353: msg = "Missing extent"; break;

			// Same text as 133 in the objedit block; the code number, not the message, shows which
			// check raised it.
			case 354: msg = "Name too long"; break;

			// The 401 to 474 block covers WKT strings: duplicates from 401, value-range checks at
			// 419 to 422, missing elements from 427, and tokenizing and syntax problems from 456
			// to 469. Codes 470 to 474 cover display names, extents, metadata and authorities.
			case 401: msg = "Duplicate angular unit in WKT string"; break;

			case 402: msg = "Duplicate array in WKT string"; break;

			case 403: msg = "Duplicate authority in WKT string"; break;

			case 404: msg = "Duplicate coordsys in WKT string"; break;

			case 405: msg = "Duplicate datum in WKT string"; break;

			case 406: msg = "Duplicate geographic CS in WKT string"; break;

			case 407: msg = "Duplicate htmethod in WKT string"; break;

			case 408: msg = "Duplicate hvdatum in WKT string"; break;

			case 409: msg = "Duplicate linear unit in WKT string"; break;

			case 410: msg = "Duplicate method in WKT string"; break;

			case 411: msg = "Duplicate parameter in WKT string"; break;

			case 412: msg = "Duplicate prime meridian in WKT string"; break;

			case 413: msg = "Duplicate projected CS in WKT string"; break;

			case 414: msg = "Duplicate projection in WKT string"; break;

			case 415: msg = "Duplicate spheroid in WKT string"; break;

			case 416: msg = "Duplicate unit in WKT string"; break;

			case 417: msg = "Duplicate vtmethod in WKT string"; break;

			case 418: msg = "Duplicate vertical CS in WKT string"; break;

			case 419: msg = "Longitude in WKT string is < -180 or > 180"; break;

			case 420: msg = "Semimajor axis in WKT string is <= 0"; break;

			case 421: msg = "Flattening inverse in WKT string is not 0 and is < 1"; break;

			case 422: msg = "Unit factor in WKT string is <= 0"; break;

			case 423: msg = "Invalid parameter name in WKT string"; break;

			case 424: msg = "Parameter in WKT string is not valid for object"; break;

			case 425: msg = "Num_values in WKT string is != number of values"; break;

			case 426: msg = "Invalid object type"; break;

			case 427: msg = "Missing angular unit in WKT string"; break;

			case 428: msg = "Missing array in WKT string"; break;

			case 429: msg = "Missing coordsys in WKT string"; break;

			case 430: msg = "Missing both coordsys and vertcs in WKT string"; break;

			case 431: msg = "Missing datum in WKT string"; break;

			case 432: msg = "Missing direction parameter in WKT string"; break;

			case 433: msg = "Missing geographic CS in WKT string"; break;

			case 434: msg = "Missing geogcs1 in WKT string"; break;

			case 435: msg = "Missing geogcs2 in WKT string"; break;

			case 436: msg = "Missing htmethod in WKT string"; break;

			case 437: msg = "Missing hvdatum in WKT string"; break;

			case 438: msg = "Missing linear unit in WKT string"; break;

			case 439: msg = "Missing method in WKT string"; break;

			case 440: msg = "Missing prime meridian in WKT string"; break;

			case 441: msg = "Missing projection in WKT string"; break;

			case 442: msg = "Missing spheroid in WKT string"; break;

			case 443: msg = "Missing vertcs1 in WKT string"; break;

			case 444: msg = "Missing vertcs2 in WKT string"; break;

			case 445: msg = "Missing vtmethod in WKT string"; break;

			case 446: msg = "Missing unit in WKT string"; break;

			case 447: msg = "Missing vertical shift parameter in WKT string"; break;

			case 448: msg = "Missing num_values in WKT string"; break;

			case 449: msg = "Missing longitude value in WKT string"; break;

			case 450: msg = "Missing parameter value in WKT string"; break;

			case 451: msg = "Missing semimajor axis in WKT string"; break;

			case 452: msg = "Missing flattening value in WKT string"; break;

			case 453: msg = "Missing parameter for method in WKT string"; break;

			case 454: msg = "Extra parameter for method in WKT string"; break;

			case 455: msg = "Missing unit conversion factor in WKT string"; break;

			case 456: msg = "Null WKT string"; break;

			case 457: msg = "Empty WKT string"; break;

			case 458: msg = "Expecting ',' or '[' in WKT string"; break;

			case 459: msg = "Insufficient tokens in WKT string"; break;

			case 460: msg = "Invalid object level in WKT string"; break;

			case 461: msg = "Unrecognized object keyword in WKT string"; break;

			case 462: msg = "Token start in WKT string is out of range"; break;

			case 463: msg = "WKT string must start with a letter"; break;

			case 464: msg = "Missing closing ] character(s) in WKT string"; break;

			case 465: msg = "Name not found in WKT string"; break;

			case 466: msg = "Object type keyword not found in WKT string"; break;

			case 467: msg = "WKT string length exceeds max characters"; break;

			// The limit of 256 is part of the message text only; this method does no counting.
			case 468: msg = "Token count in WKT string exceeds 256"; break;

			case 469: msg = "Unbalanced quotes in WKT string"; break;

			case 470: msg = "Duplicate display name"; break;

			// Same text as code 353 in the argument block.
			case 471: msg = "Missing extent"; break;

			case 472: msg = "Duplicate metadata"; break;

			case 473: msg = "Missing authority code"; break;

			case 474: msg = "Missing authority name"; break;

			// The 501 to 513 block concerns databases, name syntax, object pointers, codes and
			// loading libraries. Codes 475 to 500 have no case.
			case 501: msg = "Database error"; break;

			case 502: msg = "Database is read-only"; break;

			case 503: msg = "Invalid name syntax"; break;

			case 504: msg = "NULL object pointer"; break;

			case 505: msg = "Invalid code value"; break;

			case 506: msg = "Invalid database ID"; break;

			case 507: msg = "Database is disabled"; break;

			case 508: msg = "Cannot find entry point"; break;

			case 509: msg = "Code marked do-not-use"; break;

			case 510: msg = "Cannot load library"; break;

			case 511: msg = "DLL returned NULL routine vector"; break;

			case 512: msg = "Database name too long"; break;

			case 513: msg = "Database language too long"; break;


			// The 601 to 604 block holds short generic texts. Codes 514 to 600 and anything above
			// 604 get the empty string.
			case 601: msg = "Null string"; break;

			case 602: msg = "Invalid string"; break;

			case 603: msg = "Invalid type"; break;

			case 604: msg = "Invalid parameter"; break;

			// Catches every other int, including negatives and the gaps between blocks. It returns
			// an empty string, not null, so callers can append the result or call isEmpty on it
			// without a null check.
			default: msg = ""; break;
		}

		// Single exit point: every case breaks out to here. A new case needs both an assignment to
		// msg and a break. Without the break it would run on into the next assignment and return
		// that text instead.
		return( msg);
	}

}	/* class PeErrtbl_en */
