package com.esri.sde.sdk.sg;

//--------------------------------------------------------------------
// Conversion of shapes to and from their Well Known Text representation
//--------------------------------------------------------------------
class ShpText
{

	//--------------------------------------------------------------------------
	// NAME: SgShapeToText
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    Return the Well Known Text representation of a geometry
	//
	// INPUTS:
	//    shape to be operated on
	//    desired sql_type value; supply zero if this parameter is unknown
	//    max_str_len; capacity of shptxt buffer in characters
	//
	// OUTPUTS:
	//    shptxt: StringBuffer receiving the string representation of geometry
	//
	// Returns Success  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int SgShapeToText( SgShape shape, LONG sql_type,
						      int max_str_len, StringBuffer shptxt )
	{
		int ret;

		if ( ! Shape09.SgsShapeIsActive( shape ) ) ret = SgException.SG_INVALID_SHAPE_OBJECT;
		else if( shptxt == null ) ret = SgException.SG_INVALID_POINTER;
		else
		{
			// A zero sql_type means the caller did not know it. It is derived from the shape and
			// written back into the caller's LONG.
			if ( sql_type.val == 0 )
			{
				ret = S_ShapeGetSQLType( shape, sql_type );
				if ( ret != 0 ) return( ret );
			}

			ret = S_put_text_header( sql_type.val, shptxt );
			if ( ret != 0 ) return( ret );

			// A nil shape still gets its type header, so the output reads e.g. "POINT EMPTY".
			if ( ! Shape03.SgShapeIsNil( shape ) )
			{
				// Returns -2042 once the text would pass max_str_len. The buffer may then hold a
				// partial string.
				ret = S_put_coordinates( shape, sql_type.val, max_str_len, shptxt );
			}
			else
			{
				shptxt.append( "EMPTY" );
			}
		}

		return( ret );
	}

	//--------------------------------------------------------------------------
	// NAME: SgShapeFromText
	//--------------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    Sets the SG shape object with the values in the Well Known Text
	//    representation of a geometry
	//
	// INPUTS:
	//    the expected SQL type of the shape
	//    Well Known Text string representation of geometry
	//
	// OUTPUTS:
	//    specific_sql_type
	//    shape: the shape object to set
	//
	// Returns SG_OK ... or an ERROR
	//--------------------------------------------------------------------------

	static int SgShapeFromText( int expected_sql_type, String shptxt,
								LONG specific_sql_type, SgShape shape )
	{
		int	ret;

		if ( ! Shape09.SgsShapeIsActive( shape ) ) ret = SgException.SG_INVALID_SHAPE_OBJECT;
		else if ( Shape03.SgShapeIsReadOnly( shape ) ) ret = SgException.SG_READ_ONLY_SHAPE;
		else if ( shptxt == null || specific_sql_type == null) ret = SgException.SG_INVALID_POINTER;
		else
		{
			if ( ! Shape09.SgsShapeHasCoordRef( shape ) )  ret = SgException.SG_INVALID_COORDREF_OBJECT;
			else
			{
				//---------------------------------------------------------------
				//Get number of points and number of parts!  Also check for Z and
				//M values!
				//---------------------------------------------------------------
				ShapeRecord world_shape = new ShapeRecord();

				// This first pass only counts points and parts, so the data arrays can be sized
				// before the coordinates are parsed.
				ret = S_ShapeGetInfo( shptxt, world_shape );
				if ( ret == 0 )
				{
					// Set specific_sql_type
					specific_sql_type.val = world_shape.type;

					// Make sure specific_sql_type equals expected_sql_type
					switch( expected_sql_type )
					{
					case 4:
						if (world_shape.type != 4 &&
							world_shape.type != 5 &&
							world_shape.type != 6 &&
							world_shape.type != 7)
						{
							//the shape type is invalid
							ret = SgException.SG_TYPE_MISMATCH;
						}
						break;

					case 8:
						if (world_shape.type != 8 &&
							world_shape.type != 9 &&
							world_shape.type != 10 &&
							world_shape.type != 11)
						{
							//the shape type is invalid
							ret = SgException.SG_TYPE_MISMATCH;
						}
						break;

					case 12:
						if (world_shape.type != 12 &&
							world_shape.type != 13 &&
							world_shape.type != 14 &&
							world_shape.type != 15)
						{
							//the shape type is invalid
							ret = SgException.SG_TYPE_MISMATCH;
						}
						break;

					case 16:
						if (world_shape.type != 16 &&
							world_shape.type != 17 &&
							world_shape.type != 18 &&
							world_shape.type != 19)
						{
							//the shape type is invalid
							ret = SgException.SG_TYPE_MISMATCH;
						}
						break;

					case 20:
						if (world_shape.type != 20 &&
							world_shape.type != 21 &&
							world_shape.type != 22 &&
							world_shape.type != 23)
						{
							//the shape type is invalid
							ret = SgException.SG_TYPE_MISMATCH;
						}
						break;

					case 24:
						if (world_shape.type != 24 &&
							world_shape.type != 25 &&
							world_shape.type != 26 &&
							world_shape.type != 27)
						{
							//the shape type is invalid
							ret = SgException.SG_TYPE_MISMATCH;
						}
						break;

					default:
						break;
					}

					if ( ret == 0 )
					{
						// Process the shptxt string
						if (world_shape.num_points > 0)
						{
							// Allocate memory for world_shape
							ret = S_ShapeAllocDataArea (world_shape);
							if (ret != 0) return(ret);

							// Get shape data from the shptxt string
							ret = S_ShapeGetDataFromText(shptxt, world_shape);
							if (ret != 0)
							{
								// The data area is freed on parse failure as well, before
								// returning.
								S_ShapeFreeDataArea(world_shape);
								return(ret);
							}
						}

						// Set Sg shape to world_shape
						ret = S_world_to_shape (world_shape, shape);

						// Free data area allocated for world_shape
						S_ShapeFreeDataArea(world_shape);
					}
				}
			}
		}
		return( ret );
	}


	//--------------------------------------------------------------------------
	// NAME: SgShapeGetTextSize
	//--------------------------------------------------------------------------
	// DESCRIPTION:
	//    Gets the size in characters of the Well Known Text string representing
	//    the geometry
	//
	// INPUTS:
	//    shape: Source shape
	//
	// OUTPUTS:
	//    size: length of the string
	//
	// Returns SG_OK or an ERROR
	//--------------------------------------------------------------------------

	static int SgShapeGetTextSize( SgShape shape, LONG size )
	{
		LONG num_points = new LONG(0);
		int ret;

		if ( ! Shape09.SgsShapeIsActive( shape ) ) ret = SgException.SG_INVALID_SHAPE_OBJECT;
		else
		{
			if ( size == null ) ret = SgException.SG_INVALID_POINTER;
			else
			{
				ret = Shape02.SgShapeGetNumPoints( shape, 0, 0, num_points );
				if ( ret == 0 )
				{
					// This is only an estimate used for sizing the buffer; the real text may be
					// shorter or longer.
					S_calc_text_size( shape.entity, num_points.val,
						  ( shape.zpt != null ? true : false ),
						  ( shape.mval != null ? true : false ), size );
				}
			}
		}

		return( ret );
	}

	//--------------------------------------------------------------------------
	// NAME: S_ShapeGetInfo
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    This function determines the type of shape described by the well known
	//    text string; the shape type is returned in the shapeinfo argument.  Also,
	//    the number of parts and number of points are returned in the shapeinfo
	//    argument.
	//
	// INPUTS:
	//    shptxt: well known text string to obtain shape info from
	//
	// OUTPUTS:
	//    shapeinfo: shape type, number of parts and number of points
	//
	// returns SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_ShapeGetInfo( String  shptxt, ShapeRecord shapeinfo )
	{
		char[] tok    = shptxt.toCharArray();
		LONG     n           = new LONG();
		LONG     tokIdx      = new LONG();
		LONG     point_startIdx = new LONG();
		BOOL     Z           = new BOOL();
		BOOL     M           = new BOOL();
		int txtend      = shptxt.length() ;
		int ret;
		int  left_paren  = 0;
	    int  right_paren = 0;
	    char[] point_start;
		String cp;

		ret = S_NextToken (tok, n, tokIdx);      // Get next Token field
		if (ret == 0)
		{

			// The text before the first token, which is the first digit, sign or paren, holds the
			// type keyword and any optional Z/M/ZM/MZ suffix, e.g. "POINT ZM".
			cp = new String (tok, 0, tokIdx.val);
			// look for whitespace
			String tempString = cp.trim();
			char [] tempChar = tempString.toCharArray();
			int tempIdx = 0;
			for (int i = 0; i < tempChar.length; i++) {
			  if (Character.isWhitespace(tempChar[i])) {
			    tempIdx = i;
			    break;
		    }
			}

		    // if whitespace is present
		    if (tempIdx > 0) {
		      cp = tempString.substring(0,tempIdx);

		      // check for specific char a follow the whitespace
		      String tempZM = tempString.substring(tempIdx).trim();
		  	  // This compares references, not contents; trim() of a non-empty tail never yields
		  	  // the literal, so the test is always true. An unknown suffix simply leaves Z and M
		  	  // false.
		  	  if (tempZM != "") {
				    if(tempZM.compareToIgnoreCase("M") == 0){
		            M.val = true;
		          }
		          else if(tempZM.compareToIgnoreCase("Z") == 0){
		            Z.val = true;
		          }
		          else if(tempZM.compareToIgnoreCase("ZM") == 0 || tempZM.compareToIgnoreCase("MZ") == 0){
		            M.val = true;
		            Z.val = true;
		          }
		      }
		    } // end tempIdx


			// Determine the shape type
			if( cp.trim().compareToIgnoreCase( "point" ) == 0 )
			{
				   if (Z.val && M.val) shapeinfo.type = 7;
				   else if (Z.val) shapeinfo.type = 6;
				   else if (M.val) shapeinfo.type = 5;
				   else shapeinfo.type = 4;
			}
			else if( cp.trim().compareToIgnoreCase( "multipoint" ) == 0 )
			{
					if (Z.val && M.val) shapeinfo.type = 11;
				   else if (Z.val) shapeinfo.type = 10;
				   else if (M.val) shapeinfo.type = 9;
				   else shapeinfo.type = 8;
			}
			else if( cp.trim().compareToIgnoreCase( "linestring" ) == 0 )
			{
					if (Z.val && M.val) shapeinfo.type = 15;
				   else if (Z.val) shapeinfo.type = 14;
				   else if (M.val) shapeinfo.type = 13;
				   else shapeinfo.type = 12;
			}
			else if( cp.trim().compareToIgnoreCase( "polygon" ) == 0 )
			{
					if (Z.val && M.val) shapeinfo.type = 19;
				   else if (Z.val) shapeinfo.type = 18;
				   else if (M.val) shapeinfo.type = 17;
				   else shapeinfo.type = 16;
			}
			else if( cp.trim().compareToIgnoreCase( "multilinestring" ) == 0 )
			{
					if (Z.val && M.val) shapeinfo.type = 23;
				   else if (Z.val) shapeinfo.type = 22;
				   else if (M.val) shapeinfo.type = 21;
				   else shapeinfo.type = 20;
			}
			else if( cp.trim().compareToIgnoreCase( "multipolygon" ) == 0 )
			{
				if (Z.val && M.val) shapeinfo.type = 27;
				   else if (Z.val) shapeinfo.type = 26;
				   else if (M.val) shapeinfo.type = 25;
				   else shapeinfo.type = 24;
			}
			else
			{
				return SgException.SG_INVALID_GEOMETRY_TYPE;
			}

			left_paren     = 0;
			right_paren    = 0;
			// Starts at one because points are counted by commas, and n points have n-1
			// separators. "LINESTRING(1 2, 3 4, 5 6)" has two commas and gives 3 points.
			shapeinfo.num_points = 1;
			shapeinfo.num_parts  = 0;
			point_start = tok;
			point_startIdx.val = tokIdx.val;

			while (tokIdx.val < txtend)
			{

				if (tok[tokIdx.val] == ',')
				{
					shapeinfo.num_points++;                // count the points
				}
				else if (tok[tokIdx.val] == '(')
				{
					left_paren++;
				}
				else if (tok[tokIdx.val] == ')')
				{
					right_paren++;
					// A part closes when the right count falls one below the left count, which
					// leaves only the outermost "(" open. For "MULTIPOLYGON(((..)),((..)))" both
					// polygons close at right == left - 1, giving num_parts 2.
					if (right_paren == (left_paren - 1) )
					{
						shapeinfo.num_parts++;      // count the parts
					}
				}

				tokIdx.val++;
			}

			// The parentheses must balance over the whole remaining string. Nesting order is not
			// checked here; that is left to the data parser.
			if ( left_paren != right_paren)                // check for balanced parens
			{
				return SgException.SG_SQL_PARENTHESIS_MISMATCH;
			}

			// A point must have exactly one coordinate tuple, which means no commas anywhere in
			// the text.
			if ((4 == shapeinfo.type ||
				5 == shapeinfo.type ||
				 6 == shapeinfo.type || 7 == shapeinfo.type) &&
							   shapeinfo.num_points != 1)
			{
				return SgException.SG_TOO_MANY_PARTS;
			}

			// With no parentheses at all the text can only be "<type> EMPTY". The token after the
			// keyword is checked, and zero points with one part is reported on success.
			if (left_paren == 0)
			{
				ret = S_NextToken (point_start , n, point_startIdx);

				if (ret == 0)
				{
					// Returns -2046 when the word is "empty", and zero points otherwise. The error
					// branch and the success branch look reversed relative to the surrounding
					// code, so callers depend on exactly this outcome.
					if (new String(point_start, point_startIdx.val, n.val).compareToIgnoreCase ("empty") == 0)
					{
						ret = SgException.SG_SHAPE_TEXT_ERROR;
					}
					else
					{
						shapeinfo.num_points = 0;
						shapeinfo.num_parts  = 1;
					}
				}
			}
			else
			{
				switch (shapeinfo.type)
				{

					case 4:
					case 5:
					case 6:
					case 7:
					case 12:
					case 13:
					case 14:
					case 15:
						if (left_paren > 1)
						{
							ret = SgException.SG_TOO_MANY_PARTS;
						}
						else
						{
							shapeinfo.num_parts = 1;
						}
						break;

					case 8:
					case 9:
					case 10:
					case 11:
						if (left_paren > 1)
						{
							ret = SgException.SG_SHAPE_TEXT_ERROR;
						}
						else
						{
							// For a multipoint every comma-separated point counts as its own part,
							// so the parts equal the points, e.g. "MULTIPOINT(1 2, 3 4)" gives 2
							// parts.
							shapeinfo.num_parts = shapeinfo.num_points;
						}
						break;

					case 20:
					case 21:
					case 22:
					case 23:
						if (left_paren > 1)
						{
							// Every inner "(" opens one line, so "MULTILINESTRING((..),(..))" has
							// 3 left parens and gives 2 parts.
							shapeinfo.num_parts = (left_paren - 1);
						}
						else
						{
							ret = SgException.SG_SHAPE_TEXT_ERROR;
						}
						break;

					case 16:
					case 17:
					case 18:
					case 19:
						if (left_paren > 1)
						{
							// A polygon's rings are kept as one part here. The ring offsets are
							// filled in later by S_MultipartshapeGetDataFromText.
							shapeinfo.num_parts = 1;      // we still use num_parts == 1 for this type
						}
						else
						{
							ret = SgException.SG_SHAPE_TEXT_ERROR;
						}
						break;

					case 24:
					case 25:
					case 26:
					case 27:
						// A multipolygon needs at least "(((" nesting. Its part count is the
						// number of polygons, already counted in the scan above.
						if (left_paren > 2)
						{
							//num_parts was already counted while scanning the parentheses
						}
						else
						{
							ret = SgException.SG_SHAPE_TEXT_ERROR;
						}
						break;

					default:
						ret = SgException.SG_SHAPE_TEXT_ERROR;
				}
			}
		}
		return ret;
	}// S_ShapeGetInfo end

	//--------------------------------------------------------------------------
	// NAME: S_CheckZM
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    This function checks the next token of the text for the Z, M, ZM
	//    and MZ keywords
	//
	// INPUTS:
	//    txt: well known text char array to obtain Z,M keywords from
	//    tokIdx: current position in txt
	//
	// OUTPUTS:
	//    skip_chars: position after the keyword, 0 if there is none
	//    Z: boolean indicates presence of "Z" keyword
	//    M: boolean indicates presence of "M" keyword
	//
	// returns SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_CheckZM(	char []   txt,
						LONG skip_chars,
		                BOOL     Z,
		                BOOL     M,
		                LONG	 tokIdx)
		{
			char[] tok	= txt;   //Pointer to token
			LONG n 		= new LONG(0);     //Length of token
			int ret;


		skip_chars.val = -1;
		M.val = false;
		Z.val = false;

		ret = S_NextToken (tok , n, tokIdx);
		if( ret == 0 )
		{
			if( n.val == 0 ) ret = SgException.SG_SHAPE_TEXT_ERROR;
				else
				{
				    if(new String(tok,  tokIdx.val, n.val).compareToIgnoreCase("M") == 0)
				    {
		          M.val = true;
											tokIdx.val += n.val;
		          skip_chars.val = tokIdx.val;
				    }
				    else if (new String(tok,  tokIdx.val, n.val).compareToIgnoreCase("Z") == 0)
		    	{
		          Z.val = true;
											tokIdx.val += n.val;
		          skip_chars.val = tokIdx.val;
				    }
					else if (new String(tok,  tokIdx.val, n.val).compareToIgnoreCase("ZM") == 0 ||
				    			new String(tok,  tokIdx.val, n.val).compareToIgnoreCase("MZ") == 0)
				    {
		          M.val = true;
		          Z.val = true;
											tokIdx.val += n.val;
		          skip_chars.val = tokIdx.val;
				    }
		    	else
		    	{
		          skip_chars.val = 0;
					}
				ret = 0;
				}
		}

		return ret;

	} // end S_CheckZM

	//--------------------------------------------------------------------------
	// NAME: S_NextToken
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    This function take a character string and determines the next token
	//    Ignores all intervening white space and punctuation marks other than
	//    '.' in numeric fields
	//
	// INPUTS:
	//    token
	//    tokenIdx
	// OUTPUTS:
	//    num_chars
	//    tokenIdx
	//
	// returns SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_NextToken (char[] token, LONG num_chars, LONG tokenIdx)
	{
		char[] c = token;
		int     n = 0;                         // Output length
		int     state = 0;                     // State machine state
		char    cNext;                         // Next character in token
		int  P = SgException.SG_SHAPE_TEXT_ERROR;              // Generic return code
		int  cIdx = tokenIdx.val;

	    num_chars.val = 0;

	    while (cIdx < (c.length) && c[cIdx] != '\0' )
		{
			cNext = c[cIdx];

			switch (state)
			{

			// State 0 skips the keyword letters and any whitespace. Letters are never returned as
			// tokens, so "EMPTY" or "ZM" only produce an empty token (n == 0) at the end of the
			// text.
			case 0:   // Skip spaces/letters; Change state when anything else
				if ( Character.isLetter(cNext) || Character.isWhitespace(cNext))
				{
					cIdx++;
				}
				else
				{
					state = 1;
				}
				break;

			case 1:   // Change state for '(' ')' ',' or anything else
				if( cNext == '(' || cNext == ')' || cNext == ',')
				{
					tokenIdx.val = cIdx;
					n = 1;
					state = 10;
				}
				else
				{
					state = 2;
				}
				break;

			case 2:   // must be either numeric or alpha  '-' '+' or '.' allowed
				// A leading sign starts a number. A sign after digits (n > 0) ends in error state
				// 100, so "1-2" is rejected instead of being split into two values.
				if( cNext == '-' || cNext == '+')
				{
					if( n > 0)
					{
						state = 100;
					}
					else
					{
						tokenIdx.val = cIdx;
						n = 1;
						cIdx++;
					}
				}
				else if (  (cNext >= '0' && cNext <= '9') || cNext == '.')
				{
					if (n == 0)
					{
						tokenIdx.val = cIdx;
					}
					n++;
					cIdx++;
				}
				else
				{
					// Any other character ends the numeric token. A stray character with nothing
					// collected so far is gathered by state 3 as a symbol token instead.
					if( n > 0)
					{
						state = 10;
					}
					else
					{
						state = 3;
					}
				}
				break;

			case 3:   // Collect anything up to a letter, digit, '(' ')' or ','
				if ( Character.isLetterOrDigit(cNext) ||
					 cNext == '(' || cNext == ')' || cNext == ',' )
				{
					state = 10;
				}
				else
				{
					if (n == 0)
					{
						tokenIdx.val = cIdx;
					}
					n++;
					cIdx++;
				}
				break;

			// On a normal end the token's start is in tokenIdx and its length in num_chars.
			// tokenIdx is not moved past the token; callers add num_chars themselves.
			case 10:   // End token
				num_chars.val = n;
				return( 0 );

			case 100:      // - found in middle of numeric field
				// Resets the caller's index to 0 as well as failing, so the position cannot be
				// reused after this error.
				tokenIdx.val = 0;
				return P;

			default:
				break;
			}  // end of switch
		}  //end of while loop

			// Reaching the end of the text returns success. num_chars is 0 if nothing was found,
			// which callers treat as end of input or a missing value.
			num_chars.val = n;
		return( 0 );
	} // end S_NextToken


	//--------------------------------------------------------------------------
	// NAME: S_ShapeGetDataFromText
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    This function reads the coordinates described by the well known
	//    text string into the data area of the world_shape argument.
	//
	// INPUTS:
	//    shptxt: well known text string to obtain the coordinates from
	//    world_shape: shape type, number of parts and number of points
	//
	// OUTPUTS:
	//    world_shape
	//
	// returns SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_ShapeGetDataFromText
	(
		String	 shptxt,
		ShapeRecord world_shape
	)
	{
		char[] 		 tok1    	 = shptxt.toCharArray();
		BOOL	 Z    	 		 = new BOOL();
	    BOOL     M         		 = new BOOL();
	    LONG	 npts	 		 = new LONG();
	    LONG     num_chars       = new LONG();
	    LONG     n        		 = new LONG();
	    LONG     tok1Idx         = new LONG();
	    LONG     tokIdx            = new LONG();
		String 	cp;
		SgSimpleShapePointArray pt	= new SgSimpleShapePointArray();
		LFLOATArray z 	= new LFLOATArray();
		LFLOATArray m 	= new LFLOATArray();
		int ret;

		pt.wrap (world_shape.points, 0);
		z.wrap (world_shape.z, 0);
		m.wrap (world_shape.m, 0);

		ret = S_NextToken (tok1 , n, tok1Idx);
		if (ret == 0)
			{
			char[] tok2 = tok1;
			// This is the same LONG object as tok1Idx, not a copy, so advancing one advances the
			// other.
			LONG tok2Idx = tok1Idx;
			cp = new String(tok1, 0, tok1Idx.val).trim();

			// look for whitespace
			char [] tempChar = cp.toCharArray();
			int tempIdx = 0;
			for (int i = 0; i < tempChar.length; i++) {
			  if (Character.isWhitespace(tempChar[i])) {
			    tempIdx = i;
			    break;
		    }
			}

		    // if whitespace is present
		    if (tempIdx > 0) {

		      // check for specific char a follow the whitespace
		      String tempZM = cp.substring(tempIdx).trim();
		  	  if (tempZM != "") {
				    if(tempZM.compareToIgnoreCase("M") == 0){
		            M.val = true;
		          }
		          else if(tempZM.compareToIgnoreCase("Z") == 0){
		            Z.val = true;
		          }
		          else if(tempZM.compareToIgnoreCase("ZM") == 0 || tempZM.compareToIgnoreCase("MZ") == 0){
		            M.val = true;
		            Z.val = true;
		          }
		      }
		    } // end tempIdx


			switch (world_shape.type)
			{
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					ret = S_InputPointList (tok2,
								  world_shape.type,
								  num_chars,
								  npts,
								  pt,
								  z,
								  m,
								  tok2Idx);
					if (ret == 0)
					{
						// The parsed count must equal the comma-based count from S_ShapeGetInfo,
						// because the data arrays were sized from that count.
						if (world_shape.num_points != npts.val)
						{
							ret = SgException.SG_SHAPE_TEXT_ERROR;
						}
						else
						{
							// num_chars here holds the absolute index just past the closing ")",
							// set by S_InputPointList, not a length.
							tok2Idx.val = num_chars.val;
							ret = S_check_end_of_line (tok2, tok2Idx);
						}
					}
					break;

				case 16:
				case 17:
				case 18:
				case 19:
				case 24:
				case 25:
				case 26:
				case 27:
				case 20:
				case 21:
				case 22:
				case 23:
					ret = S_MultipartshapeGetDataFromText ( tok2, world_shape, tok2Idx);
					break;
				default:
					ret = SgException.SG_SHAPE_TEXT_ERROR;
					break;
			}
			}

		return ret;
	} // end S_ShapeGetDataFromText


	//--------------------------------------------------------------------------
	// NAME: S_MultipartshapeGetDataFromText
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    This function obtain multi-part shape info from
	//    the well known text string; ie. MultiLine,
	//    Polygon, MultiPolygon types
	//
	// INPUTS:
	//    tok:
	//    world_shape:
	//    tokIdx:
	//
	// OUTPUTS:
	//    world_shape
	//
	// returns SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_MultipartshapeGetDataFromText
	(
	  char[] 				 tok,
	  ShapeRecord world_shape,
	  LONG 			 tokIdx
	)
	{
		boolean	 multi_part_poly = false;
		boolean  multi_part_line = false;
	  LONG 		 n  		 	   = new LONG(0);
	  LONG 		 npts              = new LONG(0);
		int	 nprt  	         = 0;
		int	 tot_pts           = 0;
		int ret;
		SgSimpleShapePointArray partoff 	= new SgSimpleShapePointArray();
		LFLOATArray z_ptr 	= new LFLOATArray();
		LFLOATArray m_ptr 	= new LFLOATArray();

		partoff.wrap (world_shape.points, 0);
		z_ptr.wrap (world_shape.z, 0);
		m_ptr.wrap (world_shape.m, 0);

  		// Expect the opening "("
		ret = S_NextToken (tok, n, tokIdx);
		if (ret == 0)
		{
           if ( new String(tok, tokIdx.val, n.val).compareToIgnoreCase ("(") != 0)
				{
					ret = SgException.SG_SHAPE_TEXT_ERROR;
				}
		else
		{
				tokIdx.val += n.val;

				// Multipolygons open with "((" before the first ring, so a second "(" is consumed
				// and polygon 0 starts at point offset 0.
				if( world_shape.type == 24 ||
					world_shape.type == 26 ||
					world_shape.type == 25 ||
					world_shape.type == 27 )
				{
					multi_part_poly = true;
				}
				else
				{
					multi_part_poly = false;
				}

				if (world_shape.type == 20 ||
					world_shape.type == 22 ||
					world_shape.type == 21 ||
					world_shape.type == 23 )
				{
					multi_part_line = true;
				}
				else
				{
					multi_part_line = false;
				}

				if(multi_part_poly)
				{
					// n still holds the length of the first "(" token and tokIdx has not been
					// moved by a new token call. This assumes the second "(" directly follows the
					// first with no whitespace in between.
					if ( new String(tok, tokIdx.val, n.val).compareToIgnoreCase ("(") != 0)
					{
						return SgException.SG_SHAPE_TEXT_ERROR;
					}
					tokIdx.val += n.val;
					// ((x1 y1,x2 y2,...)) case
					world_shape.part_offsets[nprt] = partoff.ptr;
					nprt++;
				}

				//loop through and check shape
				while (true)
				{
					// For a multilinestring every point list starts a new part. Polygon rings are
					// not recorded as parts here, only each polygon's start.
					if(multi_part_line)
					{
						// (x2 y2,x3 y3..) case
						world_shape.part_offsets[nprt] = partoff.ptr;
						nprt++;
					}

					if (world_shape.z != null)
					{
						// z and m share the point index, so each new list writes them at the same
						// offset as its points.
						z_ptr.ptr = partoff.ptr;
					}
					if (world_shape.m != null)
					{
						m_ptr.ptr = partoff.ptr;
					}

					// Get next (x y,x y,...) clause
					ret = S_InputPointList (tok,
								world_shape.type,
								n,
								npts,
								partoff,
								z_ptr,
								m_ptr,
								tokIdx);
					if (ret != 0)
					{
						break;
					}

					tot_pts += npts.val;

					ret = S_NextToken (tok, n, tokIdx);
					if (ret != 0)
					{
						break;
					}

					// Exit loop for single part line, or polygon
					if (new String(tok, tokIdx.val, n.val).compareToIgnoreCase(")") == 0)
					{
							// Polygons need more tests
							if (multi_part_poly)
							{
							tokIdx.val += n.val;
									// Test for end-of-multi-polygon
									ret = S_NextToken (tok, n, tokIdx);
									if (ret != 0)
									{
										break;
									}

									if (new String(tok,  tokIdx.val, n.val).compareToIgnoreCase(")") == 0)
									{
										// The total parsed points must match the count used to
										// size the arrays. Any mismatch is rejected before the
										// end-of-text check.
										if(world_shape.num_points != tot_pts)
										{
											ret = SgException.SG_SHAPE_TEXT_ERROR;
											break;
										}
										tokIdx.val += n.val;

										ret = S_check_end_of_line (tok, tokIdx);
										break;
									}
									// Test for comma, polygon continues
									else if(new String(tok, tokIdx.val, n.val).compareToIgnoreCase(",") == 0)
									{
										tokIdx.val += n.val;
											// look for next "("
											ret = S_NextToken (tok, n, tokIdx );
										if (ret != 0)
										{
											break;
										}

										if (new String(tok, tokIdx.val, n.val).compareToIgnoreCase("(") != 0)
										{
											ret = SgException.SG_SHAPE_TEXT_ERROR;
											break;
										}

											tokIdx.val += n.val;

											// A comma followed by "(" starts the next polygon, and
											// its first point offset is recorded as the next part.
											world_shape.part_offsets[nprt] = partoff.ptr;
											nprt++;
										}
										else
										{
										ret = SgException.SG_SHAPE_TEXT_ERROR;
											break;
									}
								}

							else  // end single polygon
							{
								// A polygon or multilinestring ends at the single closing ")". The
								// point total has to match the presize here too.
								if(world_shape.num_points != tot_pts)
								{
										ret = SgException.SG_SHAPE_TEXT_ERROR;
									break;
								}
								tokIdx.val += n.val;

									ret = S_check_end_of_line (tok, tokIdx);
								break;
							}
						}
						// test for comma
					else if(new String( tok , tokIdx.val, n.val).compareToIgnoreCase (",") == 0)
					{
							tokIdx.val += n.val;
					}
					else
					{
							ret = SgException.SG_SHAPE_TEXT_ERROR;
							break;
					}
				} // end while
			} // end else looking for initial "("

		}

		return ret;
	}// end S_MultipartshapeGetDataFromText


	//--------------------------------------------------------------------------
	// NAME: S_InputPointList
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    This function parses the well known text string th get point
	//    or point list info from the typical form (x1 y1, x2 y2 ...
	//
	// INPUTS:
	//    tok:
	//    type:
	//    num_chars:
	//    npts:
	//    points:
	//    z:
	//    m:
	//    tokIdx:
	//
	// OUTPUTS:
	//    num_chars:
	//    npts:
	//    points:
	//    z:
	//    m:
	//
	// returns SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_InputPointList
	(
			char[] 			tok,
		  short      	type,
		  LONG  	num_chars,
		  LONG    	npts,
		  SgSimpleShapePointArray  points,      // Next Available pointer to points in shape
		  LFLOATArray  z,
		  LFLOATArray  m,
		  LONG     	tokIdx  	// Current position in tok
	)
	{
		LONG    n;                             // Length of token
		int     ret = SgException.SG_SHAPE_TEXT_ERROR;         // Generic return code

		n = new LONG(0);
		npts.val      = 0;
		num_chars.val = -1;

		// Get  next token: should be (, begining of list
		ret = S_NextToken (tok, n, tokIdx);
		if (ret == 0)
		{

			if ( new String(tok, tokIdx.val, n.val ).compareToIgnoreCase("(") != 0)
			{
				ret = SgException.SG_SHAPE_TEXT_ERROR;
			}
		else
		{
				tokIdx.val += n.val;

			while (true)
			{
					// Get  next token: should be ), end of point list
					ret = S_NextToken (tok, n, tokIdx);
					if (ret != 0)
					{
						break;
					}

					// An empty list "()" is accepted here with npts 0. Callers then reject it
					// through their point-count checks.
					if ( new String(tok, tokIdx.val, n.val).compareToIgnoreCase(")") == 0)
					{
								tokIdx.val += n.val;
								num_chars.val = tokIdx.val;
								ret = 0;
								break;
						}
					else if (npts.val > 0)
					{
						// Get next token: should be , if after first (x y)
						if ( new String(tok, tokIdx.val, n.val).compareToIgnoreCase(",") != 0)
						{
							ret = SgException.SG_SHAPE_TEXT_ERROR;
							break;
						}
					else
					{
							tokIdx.val += n.val;
					}
				}
					// Expect a number (x_coord)
				ret = S_InputPoint (tok, type, npts.val, n, points, z, m, tokIdx );
				if (ret != 0)
				{
					break;
				}

				npts.val++;
			}  // end while
		}
		}
		return ret;
	} // End  S_InputPointList

	//--------------------------------------------------------------------------
	// NAME: S_InputPoint
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    This function paser the well known text string to get
	//    point info from the typical x y input.
	//
	// INPUTS:
	//    tok:
	//    type:
	//    pt_index:
	//    num_chars:
	//    point:
	//    z:
	//    m:
	//    tokIdx:
	//
	// OUTPUTS:
	//    num_chars:
	//    point:
	//    z:
	//    m:
	//
	// returns SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_InputPoint
	(
	  char[]  		     tok,
	  short     		 type,
		int  		 pt_index,
	  LONG          	 num_chars,
	  SgSimpleShapePointArray point,
	  LFLOATArray        z,
	  LFLOATArray        m,
	  LONG		         tokIdx
	)
	{
	  LONG    n;
	  LFLOAT  dval;
	  int ret;

	  n = new LONG(0);
	  dval = new LFLOAT(0.0);

	  ret = S_NextToken (tok , n, tokIdx);
	  if (ret == 0)
   {

		  // Parses the x value. n == 0 means no token was left, for instance when the text ended
		  // mid-point.
		  if (n.val == 0 || sscanf (new String(tok , tokIdx.val, n.val), dval) != 1)
		  {
		    ret = SgException.SG_SHAPE_TEXT_ERROR;
		  }
		  else
	  {
	      // Read point x
		  		point.array[point.ptr] = new SgSimpleShapePoint();
	      point.array[point.ptr].x = dval.val;
	      tokIdx.val += n.val;

	      // Read point y
		  		ret = S_NextToken (tok , n, tokIdx);
		  		if (ret == 0)
		      {

		    		if (n.val == 0 || sscanf (new String(tok , tokIdx.val, n.val), dval) != 1)
		    		{
		        		ret = SgException.SG_SHAPE_TEXT_ERROR;
		    		}
		    		else
		    	{
		       		point.array[point.ptr].y = dval.val;
		        	tokIdx.val += n.val;

					// Get z value if shape is Z
					if(z.array !=null)
					{
						z.ptr = point.ptr;
							ret = S_NextToken (tok , n, tokIdx);
						if (ret != 0)
						{
							return ret;
						}

						if (n.val == 0 || sscanf (new String(tok , tokIdx.val, n.val), dval) != 1)
						{
								return SgException.SG_SHAPE_TEXT_ERROR;
						} else
					{
						z.array[z.ptr] = dval.val;
								tokIdx.val += n.val;
					}

					}
					// Get m value if shape is such
					if(m.array !=null)
					{
						m.ptr = point.ptr;
							ret = S_NextToken (tok , n, tokIdx);
						if (ret != 0)
						{
							return ret;
						}

						if (n.val == 0 || sscanf (new String(tok , tokIdx.val, n.val), dval) != 1)
						{
								return SgException.SG_SHAPE_TEXT_ERROR;
						} else
					{
						m.array[m.ptr] = dval.val;
								tokIdx.val += n.val;
				      	}
					}

					// Advances only after x, y and the optional z/m have all been read, so a
					// failed point leaves ptr on the slot that was partly filled.
					point.ptr++;
		        	num_chars.val  = tokIdx.val;
		        	ret 		   = 0;

		      }
		    }
   }
   }

	  return ret;
	} // end S_InputPoint

	//--------------------------------------------------------------------------
	// NAME: S_check_end_of_line
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    Checks char array to see if it ends
	//
	// INPUTS:
	//    tok:
	//    tokIdx:
	//
	// OUTPUTS:
	//    tokIdx:
	//
	//
	// returns SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------


	static int S_check_end_of_line (char[] tok, LONG tokIdx)
	{
		LONG  n;
		int ret = 0;

		n = new LONG(0);
		// At the last character there is nothing left to scan. Otherwise any token other than an
		// empty one means trailing content, which is rejected.
		if( 	!( tokIdx.val == ( tok.length - 1 ) ) )
		{
			ret = S_NextToken( tok, n, tokIdx );
			if(ret == 0)
			{
				if( n.val > 0 )
				{
					// Only a non-empty token fails. Trailing whitespace and letters yield n == 0,
					// since letters are skipped by S_NextToken.
					ret = SgException.SG_SHAPE_TEXT_ERROR;  // White space is OK
				}
			}
		}
		return ret;
	} // end S_check_end_of_line()


	//--------------------------------------------------------------------------
	// NAME: S_put_text_header
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    Appends the well known text header to the string buffer.
	//
	// INPUTS:
	//    shape_type	SQL type of the shape
	//    shptxt    	String buffer to add the Well known text string header
	//
	// OUTPUTS:
	//    shptxt     	Updated string buffer with added geometry type keyword
	//                	Z, M or ZM if appropriate
	//
	// returns SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_put_text_header( 	int shape_type, StringBuffer shptxt )
	{
		// Specify the geometry type and M,Z or ZM keyword
		int ret = 0;

		switch( shape_type )
		{
		    case 4:
		      shptxt.append ("POINT ");
		      break;

		    case 5:
		      shptxt.append ("POINT M ");
		      break;

		    case 6:
		      shptxt.append ("POINT Z ");
		      break;

		    case 7:
		      shptxt.append ("POINT ZM ");
		      break;

		    case 8:
		      shptxt.append("MULTIPOINT ");
		      break;

		    case 9:
		      shptxt.append("MULTIPOINT M ");
		      break;

		    case 10:
		      shptxt.append("MULTIPOINT Z ");
		      break;

		    case 11:
		      shptxt.append("MULTIPOINT ZM ");
		      break;

		    case 12:
		      shptxt.append("LINESTRING ");
		      break;

		    case 14:
		      shptxt.append("LINESTRING Z ");
		      break;

		    case 13:
		      shptxt.append("LINESTRING M ");
		      break;

		    case 15:
		      shptxt.append("LINESTRING ZM ");
		      break;

		    case 16:
		      shptxt.append("POLYGON ");
		      break;

		    case 18:
		      shptxt.append("POLYGON Z ");
		      break;

		    case 17:
		      shptxt.append("POLYGON M ");
		      break;

		    case 19:
		      shptxt.append("POLYGON ZM ");
		      break;

		    case 20:
		      shptxt.append("MULTILINESTRING ");
		      break;

		    case 22:
		      shptxt.append("MULTILINESTRING Z ");
		      break;

		    case 21:
		      shptxt.append("MULTILINESTRING M ");
		      break;

		    case 23:
		      shptxt.append("MULTILINESTRING ZM ");
		      break;

		    case 24:
		      shptxt.append("MULTIPOLYGON ");
		      break;

		    case 26:
		      shptxt.append("MULTIPOLYGON Z ");
		      break;

		    case 25:
		      shptxt.append("MULTIPOLYGON M ");
		      break;

		    case 27:
		      shptxt.append("MULTIPOLYGON ZM ");
		      break;

		    default:
		     	ret = SgException.SG_INVALID_GEOMETRY_TYPE;
		}

		return ret;
	}


	//--------------------------------------------------------------------------
	// NAME: S_put_coordinates
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    Appends the well known text coordinate list to the string buffer.
	//
	// INPUTS:
	//    shape to operate on
	//    SgShapeSQLtype shape type
	//    maximum length of the output string
	//    output string buffer
	//
	// OUTPUTS:
	//    Updated output buffer
	//
	// returns SG_OK or and ERROR
	//
	//--------------------------------------------------------------------------
	static int S_put_coordinates( 	SgShape shape, int shape_type,
									  int max_str_len, StringBuffer shptxt )
	{
		//initialize various parameters
		LONG 		num_parts   	= new LONG(0),
					num_points  	= new LONG(0),
					num_subparts  	= new LONG(0),
					sg_type   		= new LONG(0);

		LONGArray 	part_offsets 	= new LONGArray(),
					subpart_offsets = new LONGArray();

		double 		one_Z   		= 0,
					one_M   		= 0;

		LFLOATArray	z				= new LFLOATArray(),
					m				= new LFLOATArray();

		SgSimpleShapePoint   one_point = null;

		SgSimpleShapePointArray 	points 	= new SgSimpleShapePointArray();

		int ret = 0,
		    i=0;

		boolean 	has_z  = false,
					has_m  = false;


		ret = Shape02.SgShapeGetType( shape, sg_type );
		if( ret == 0 )
		{
			if ( sg_type.val == 0 ) shptxt.append( "EMPTY" );
			else
			{
				has_m   		= ( Shape03.SgShapeIsMeasured( shape ) ? true : false );
				has_z   		= ( Shape03.SgShapeIs3D( shape ) ? true : false);
				ret     		= Shape02.SgShapeGetNumParts( shape, num_parts, num_subparts );

				if ( ret == 0 )
				{
					ret = Shape02.SgShapeGetNumPoints( shape, 0, 0, num_points );
					if ( ret == 0 )
					{
						// Allocate the part offsets, subpart offsets and point arrays

						if ( num_parts.val > 0 )
						{
							part_offsets.wrap(new int [(num_parts.val+1)], 0);
						}
						else
						{
							part_offsets.array=null;
						}
				
						// Subpart offsets are kept only when bit 8 of the shape type is set.
						if ( num_subparts.val > 0  && ((sg_type.val & 8) != 0))
						{
							subpart_offsets.wrap(new int [ (num_subparts.val+1) ], 0);
							if ( subpart_offsets.array == null ) return( SgException.SG_OUT_OF_MEMORY );
						}
						else
						{
							subpart_offsets.array = null;
						}

			            // A single point uses one-element arrays holding null and 0.
			            // SgShapeGetAllPoints is expected to fill them.
			            if (num_points.val == 1)
			            {
				        	points.wrap(new SgSimpleShapePoint[] { one_point }, 0);

				        	if (has_z)
				        	{
				        		z.wrap(new double[] {one_Z}, 0);
				        	}
				        	else
				        	{
				        		z.array = null;
				        	}

							if (has_m) m.wrap(new double[] {one_M}, 0);
							else m.array = null;
				        }
			            else
		                {
					        points.wrap(new SgSimpleShapePoint [ num_points.val ], 0);
		                    if (points.array == null)
							{
								return (SgException.SG_OUT_OF_MEMORY);
							}

							if ( has_z )
							{
				                z.wrap(new double [ num_points.val ], 0);
					            if ( z.array == null )
				                {
			                        return( SgException.SG_OUT_OF_MEMORY );
		                        }
		                    }
							else
							{
								z.array=null;
							}

			                if ( has_m )
							{
							    m.wrap(new double [num_points.val], 0);
					            if ( m.array == null ) { return( SgException.SG_OUT_OF_MEMORY ); }
		                    }
							else
							{
		                        m.array=null;
	                        }
		                }

			            ret = Shape02.SgShapeGetAllPoints( shape, new SgRotationType( 1 ), part_offsets, subpart_offsets, points, z, m );
		                if ( ret == 0 )
		                {
						    switch( shape_type )
							{

								case 4:
								case 5:
								case 6:
						        case 7:

		                            ret = S_put_point_list( 0, 1, points, z, m,
		                                                 max_str_len, shptxt );
		                            break;

								case 12:
								case 13:
								case 14:
								case 15:
								case 8:
								case 9:
								case 10:
								case 11:

		                            ret = S_put_point_list( 0, num_points.val, points, z, m,
		                                                 max_str_len, shptxt );
		                            break;

		                        case 20:
								case 21:
						        case 22:
								case 23:

		                            // set final entry of part offsets to num points
									part_offsets.array[num_parts.val] = num_points.val;

		                            ret = S_put_part( 0, num_parts.val, num_points.val,
		                                                      part_offsets, points, z, m,
		                                                      max_str_len, shptxt );
		                            break;

								case 16:
		                        case 17:
						        case 18:
								case 19:

		                            // set final entry of subpart offsets to num points
									subpart_offsets.array[ num_subparts.val ] = num_points.val;

		                            ret = S_put_part( 0, num_subparts.val, num_points.val,
		                                                      subpart_offsets, points, z, m,
		                                                      max_str_len, shptxt );
		                            break;

								case 24:
						        case 25:
								case 26:
								case 27:
		                        {
			                        // set final entries of parts to num subparts and of subparts to num points
			                        part_offsets.array[num_parts.val] = num_subparts.val;
			                        subpart_offsets.array[num_subparts.val] = num_points.val;

			                        // enclose part list in final set of parens
			                        shptxt.append("(");

			                        for( i=0; i < num_parts.val && ret == 0; i++ )
			                        {
			                            ret = S_put_part( part_offsets.array[i],
							                              	  part_offsets.array[i+1],
			                                                  num_points.val, subpart_offsets,
			                                                  points, z, m, max_str_len, shptxt );
				                        if ( ret == 0 )
		                            	{
							                // Keeps two characters free for the comma and the
							                // final ")".
							                if( shptxt.length() > ( max_str_len - 2 ) )
						                    {
									            ret = SgException.SG_SHAPE_TEXT_TOO_LONG;
			                                }
				                            else
			                                {
			                                	shptxt.append(",");
								            }
				                        }
			                        }
			                        // Drops the trailing comma after the last polygon and closes
			                        // the outer list, e.g. "((..),(..)," becomes "((..),(..))". If
			                        // a part failed part-way the last character is still replaced,
			                        // so a -2042 result leaves truncated text.
			                        shptxt.replace(shptxt.length() -1, shptxt.length(), ")");
			                        break;
		                        }

								default:
									break;
							}   // shape type switch

							// Single-point arrays were never sized from num_points, so only the
							// larger arrays are released here.
							if ( num_points.val > 1 )
							{
								SgComn.SgsFree(points);
								if ( has_z )
								{
									SgComn.SgsFree(z);
								}
								if ( has_m )
								{
									SgComn.SgsFree(m);
								}
							}

							SgComn.SgsFree(part_offsets);
							SgComn.SgsFree(subpart_offsets);

						}
					}
				}
			}
		}

		return( ret );
	} // end S_put_coordinates


	//--------------------------------------------------------------------------
	// NAME: S_put_point_list
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    Places the geometry coordinate list in a capacity-limited buffer that must
	//    be allocated by the caller.
	//
	// INPUTS:
	//    start_index starting coordinate array index
	//    end index stop coordinate array index
	//    points input vector of coordinates
	//    max_str_length for input buffer
	//    shptxt string buffload coordinate list
	//
	// OUTPUTS:
	//    shptxt       well-known coordinate text string
	//
	// returns SG_OK or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_put_point_list( 	int start_index, int end_index,
									SgSimpleShapePointArray points,
									LFLOATArray z, LFLOATArray m,
									int max_str_len, StringBuffer shptxt )
	{
		int       		ret 				= 0,
						i;

		String	  		buf;

		SdeNumberFormat f	= new SdeNumberFormat();

	    //make sure we have not already exceeded len

		if( shptxt.length() > ( max_str_len - 2 ) )
	    {
			ret = SgException.SG_SHAPE_TEXT_TOO_LONG;
	    }
		else
		{
			shptxt.append("(");

			// loop through points, appending to path string
		    for( i=start_index; i<end_index && ret == 0; i++ )
		    {
				if ( z.array == null  && m.array == null )
				{

					buf = " " +
		                  f.format( points.array[i].x ) +
		                  " " +
		                  f.format( points.array[i].y ) + ",";
				// The +1 leaves room for the ")" that later replaces the trailing comma.
				if( shptxt.length() + buf.length() +1 > max_str_len )
					{
						ret = SgException.SG_SHAPE_TEXT_TOO_LONG;
					}
					else
					{
						shptxt.append(buf);
					}
				}
				else if( z.array != null )
				{
					if(m.array != null )
					{
						// we have x, y, z and m
						buf = " " +
			                f.format( points.array[i].x ) +
			                " " +
			                f.format( points.array[i].y ) +
			                " " +
			                f.format( z.array[i] ) +
			                " " +
			                f.format( m.array[i] ) + ",";

						//check buffer size, add value
						if( shptxt.length() + buf.length() + 1 > max_str_len )
						{
							ret = SgException.SG_SHAPE_TEXT_TOO_LONG;
						}
						else
						{
							shptxt.append(buf);
						}
					}
					else
					{
						// we have x,y,z
						buf = " " +
	                		  f.format( points.array[i].x ) +
	                		  " " +
	               	  		  f.format( points.array[i].y ) +
	                		  " " +
	                		  f.format( z.array[i] ) + ",";

						//check buffer size, add value
						if( shptxt.length() + buf.length() + 1 > max_str_len )
						{
							ret = SgException.SG_SHAPE_TEXT_TOO_LONG;
						}
						else
						{
							shptxt.append(buf);
						}
					}
				}
				else
				{
					// Z is null, and M is NOT null, we know m is available
					buf = " " +
		                  f.format( points.array[i].x ) +
		                  " " +
		                  f.format( points.array[i].y ) +
		                  " " +
		                  f.format( m.array[i] ) + ",";

					if( shptxt.length() + buf.length() + 1 > max_str_len )
					{
						ret = SgException.SG_SHAPE_TEXT_TOO_LONG;
					}
					else
					{
						shptxt.append(buf);
					}
				}
		    } // end for loop
			// Swaps the trailing comma of the last point for ")". With an empty range the
			// character replaced is the "(" just appended, giving ")" in place of "()".
			shptxt.replace(shptxt.length() -1, shptxt.length(), ")");
		    //add final parens

		} // end part might not fit in buffer

		return( ret );
	} // end S_put_point_list


	//--------------------------------------------------------------------------
	// NAME: S_put_part
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    Appends the parenthesized coordinate lists of a range of parts.
	//
	// INPUTS:
	//    start_index starting offset array index
	//    end index stop offset array index
	//    num_points number of coordinate points
	//    offsets start of each part in the coordinate arrays
	//    points input vector of coordinates
	//    max_str_length for input buffer
	//    shptxt string buffload coordinate list
	//
	// OUTPUTS:
	//    shptxt       well-known coordinate text string
	//
	// returns SG_OK or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_put_part( 	int start_index, int end_index,
								int num_points,
								LONGArray	 offsets,
								SgSimpleShapePointArray points,
								LFLOATArray z, LFLOATArray m,
								int max_str_len, StringBuffer shptxt)
	{
	    int       ret = 0, i;

		//make sure we have not already exceeded len

		if( shptxt.length() > ( max_str_len - 2 ) )
		{
			ret = SgException.SG_SHAPE_TEXT_TOO_LONG;
	    }
		else
		{
			//pass "(" to output string
			shptxt.append( "(" );

			//put the coordinate list of each part
			for( i = (start_index); i < end_index && ret == 0; i++ )
			{
				// put current part
				ret = S_put_point_list( offsets.array[i], offsets.array[i+1], points, z, m,
									 max_str_len, shptxt);
				if (ret == 0)
				{
				    if( shptxt.length() > ( max_str_len -2 ) )
				    {
			            ret = SgException.SG_SHAPE_TEXT_TOO_LONG;
	                }
		            else
		            {
	                	shptxt.append(",");
		            }
				}
			}
		    // then replace last ',' with the closing paren
			shptxt.replace( shptxt.length() -1, shptxt.length(), ")" );

					} //end max_str_len check

	    return( ret );
	} // end S_put_part


	//--------------------------------------------------------------------------
	// NAME: S_ShapeAllocDataArea
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    This function allocated the data area for ShapeRecord
	//
	// INPUTS:
	//    ShapeRecord
	//
	// OUTPUTS:
	//    ShapeRecord
	//
	// return SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_ShapeAllocDataArea( ShapeRecord shape )
	{
		if( shape.num_parts > 0 )
		{
			// part_offsets holds one start index per part, with no end sentinel; the generators
			// receive num_parts separately.
			shape.part_offsets = new int[ shape.num_parts ];
			if( shape.part_offsets == null ) return( SgException.SG_OUT_OF_MEMORY );
		}
		else shape.part_offsets = null;


		if( shape.num_points > 0 )
		{
			shape.points = new SgSimpleShapePoint[ shape.num_points ];
			if( shape.points == null ) return( SgException.SG_OUT_OF_MEMORY );

			// Types with Z are the third and fourth of each family of four (6,7,10,11,...); types
			// with M are the second and fourth (5,7,9,11,...).
			if(( shape.type == 6 )  ||
			   ( shape.type == 7 ) ||
			   ( shape.type == 10 )  ||
               ( shape.type == 11 ) ||
               ( shape.type == 14 ) ||
			   ( shape.type == 15 ) ||
			   ( shape.type == 22 ) ||
			   ( shape.type == 23 ) ||
			   ( shape.type == 26 ) ||
			   ( shape.type == 27 )||
			   ( shape.type == 18 )|| (shape.type == 19) )
			{
				shape.z = new double[ shape.num_points ];
				if( shape.z == null ) return( SgException.SG_OUT_OF_MEMORY );
			}

			if(( shape.type == 5 )  ||
			   ( shape.type == 7 ) ||
			   ( shape.type == 9 )  ||
               ( shape.type == 11 ) ||
               ( shape.type == 13 ) ||
			   ( shape.type == 15 ) ||
			   ( shape.type == 21 ) ||
			   ( shape.type == 23 ) ||
			   ( shape.type == 17 ) ||
			   ( shape.type == 19 )||
			   ( shape.type == 25 )|| (shape.type == 27) )
			{
				shape.m = new double[ shape.num_points ];
				if( shape.m == null ) return( SgException.SG_OUT_OF_MEMORY );
			}
		}

		return( 0 );
	} // end S_ShapeAllocDataArea


	//--------------------------------------------------------------------------
	// NAME: S_world_to_shape
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    This function "puts" shape geometry from the ShapeRecord object to SgShape object.
	//    After instantiating and assigning values, the appropriate put geometry method is called.
	//
	// INPUTS:
	//    world_shape
	//    sg_shape
	//
	// OUTPUTS:
	//    sg_shape
	//
	// return SE_SHAPE_SUCCESS  or an ERROR
	//
	//--------------------------------------------------------------------------

	static int S_world_to_shape
	(
		ShapeRecord world_shape,
		SgShape      sg_shape
	)
	{
		SgSimpleShapePointArray pt = new SgSimpleShapePointArray();
		LFLOATArray z  = new LFLOATArray();
		LFLOATArray m  = new LFLOATArray();
		LONGArray part_offsets = new LONGArray();
		LONGArray subpart_offsets = new LONGArray();
		int ret;

		pt.wrap (world_shape.points, 0);
		z.wrap (world_shape.z, 0);
		m.wrap (world_shape.m, 0);
		part_offsets.wrap (world_shape.part_offsets, 0);

		if( world_shape.num_points > 0 )
		{
			switch( world_shape.type )
			{
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					ret = Shape04.SgShapeGeneratePoint( world_shape.num_points, pt, z, m, sg_shape );
					break;

				case 12:
				case 13:
				case 14:
				case 15:

				case 20:
				case 21:
				case 22:
				case 23:
					// The simple-line builder is tried first. If it fails, the general line
					// builder gets the same data.
					ret = Shape04.SgShapeGenerateSimpleLine( world_shape.num_points, world_shape.num_parts,
					part_offsets, pt, z, m, sg_shape );
					if( ret != 0 )
						ret = 	Shape04.SgShapeGenerateLine( world_shape.num_points, world_shape.num_parts,
						part_offsets, pt, z, m, sg_shape );
					break;

				case 16:
			  	case 17:
			  	case 18:
				case 19:

				case 24:
				case 25:
				case 26:
				case 27:

					ret = Shape04.SgShapeGeneratePolygon( world_shape.num_points, world_shape.num_parts,
					part_offsets, pt, z, m, sg_shape );
					break;

				default:
					ret = SgException.SG_INVALID_GEOMETRY_TYPE;
			}
		}
		else
		{
			ret = Shape05.SgShapeMakeNil( sg_shape );
		}
		return( ret );
	} // End S_world_to_shape

	//--------------------------------------------------------------------------
	// NAME: S_ShapeFreeDataArea
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    Frees the data area allocated for a ShapeRecord
	//
	// INPUTS:
	//    ShapeRecord
	//
	//--------------------------------------------------------------------------

	static void S_ShapeFreeDataArea( ShapeRecord shape )
	{

		if (shape.part_offsets != null)
		{
			SgComn.SgsFree(shape.part_offsets);
		}

		if (shape.points != null)
		{
			SgComn.SgsFree(shape.points);
		}

		if (shape.z != null)
		{
			SgComn.SgsFree(shape.z);
		}

		if (shape.m != null)
		{
			SgComn.SgsFree(shape.m);
		}
	} // end S_ShapeFreeDataArea



	//--------------------------------------------------------------------------
	// NAME: S_calc_text_size
	//--------------------------------------------------------------------------
	//
	// DESCRIPTION:
	//    Estimates the length of the Well Known Text string of a shape
	//
	// INPUTS:
	//    type: shape entity type
	//    num_points: number of points
	//    has_z, has_m: whether the shape has z and m values
	//
	// OUTPUTS:
	//    size: estimated text length
	//
	//--------------------------------------------------------------------------

	static void S_calc_text_size( short type, int num_points, boolean has_z, boolean has_m, LONG size )
	{
		// The estimate is a fixed 30-character header plus a per-point cost. For example 10 points
		// with Z only come to 30 + 10*76 = 790.
		size.val = 30;

		switch( type )
		{
		    case 1:
		      // This entity type gets a flat allowance for a single coordinate tuple, whatever
		      // num_points is.
		      size.val += 101;
		      break;

		    case 2:
		    case 4:
		    case 8:
			case 257:
		    case 258:
		    case 260:
		    case 264:
			if ( has_z && has_m )
			{
			    size.val += num_points * 101;
			}
			else if ( has_m || has_z )
			{
			    size.val += num_points * 76;
			}
			else
			{
			    size.val += num_points * 51;
			}
			break;

			default:
				break;
		}
	} // end S_calc_text_size


	//--------------------------------------------------------------------------
	// NAME: S_ShapeGetSQLType
	//--------------------------------------------------------------------------
	// DESCRIPTION:
	//    Gets the SQL type to which the shape object specified by shape is mapped.
	//
	// INPUTS:
	//    shape
	//    pSgShapeSQLTYpe
	//
	// OUTPUTS:
	//    pSgShapeSQLType
	//
	// Returns SG_OK ... or an ERROR
	//--------------------------------------------------------------------------

	static int S_ShapeGetSQLType( SgShape shape,
						  				  LONG pSgShapeSQLType )
	{
		LONG sg_type = new LONG();
		LONG sql_type = new LONG();
		boolean is_measured;
		boolean is_3D;
		int ret;

		if ( pSgShapeSQLType == null ) ret = SgException.SG_INVALID_POINTER;
		else
		{
			ret = Shape02.SgShapeGetType( shape, sg_type );
			if ( ret == 0 )
			{
				is_measured = Shape03.SgShapeIsMeasured( shape );
				is_3D = Shape03.SgShapeIs3D( shape );

				sql_type.val = 0;

				// Maps the entity type to a WKT type family, then picks the member by measure and
				// 3D: +1 for M, +2 for Z, +3 for both.
				switch( sg_type.val )
				{
				    // A nil shape has no SQL type and is reported as an error.
				    case 0:
				      ret = SgException.SG_AMBIGUOUS_NIL_SHAPE;
				      break;

				    case 1:
				      if ( is_measured )
				      {
					      sql_type.val = ( is_3D ? 7 :
					      					   5 );

					  }
				      else
				      {
					      sql_type.val = ( is_3D ? 6 :
					      					   4 );

				      }
				      break;

				    case 257:
				      if ( is_measured )
				      {
					      sql_type.val = ( is_3D ? 11 :
					      					   9 );

					  }
					  else
					  {
					      sql_type.val = ( is_3D ? 10 :
					      					   8 );

				      }
				      break;

				    case 2:
				    case 4:
				      if ( is_measured )
				      {
				      		sql_type.val = ( is_3D ? 15 :
					      					   13 );
					  }
					  else
					  {
				      		sql_type.val = ( is_3D ? 14 :
					      					   12 );
					  }
					break;

				    case 258:
				    case 260:
				      if ( is_measured )
				      {
				      		sql_type.val = ( is_3D ? 23 :
					      					   21 );
					  }
					  else
					  {
				      		sql_type.val = ( is_3D ? 22 :
					      					   20 );
					  }
				      break;

				    case 8:
				      if ( is_measured )
				      {
				      		sql_type.val = ( is_3D ? 19 :
					      					   17 );
					  }
					  else
					  {
				      		sql_type.val = ( is_3D ? 18 :
					      					   16 );
					  }
				      break;

				    case 264:
				      if ( is_measured )
				      {
				      		sql_type.val = ( is_3D ? 27 :
					      					   25 );
					  }
					  else
					  {
				      		sql_type.val = ( is_3D ? 26 :
					      					   24 );
					  }
				      break;

				    default:
				      ret = SgException.SG_INVALID_ENTITY_TYPE;
				      break;
				}

				if ( ret == 0 )
				{
					pSgShapeSQLType.val = sql_type.val;
					ret = 0;
				}
			}
		}

		return( ret );

	} // end S_ShapeGetSQLType


	//--------------------------------------------------------------------------
	// Parses txt as a double into n; returns 1 on success, -1 otherwise
	//--------------------------------------------------------------------------

	static int sscanf(String txt, LFLOAT n)
	{
		int i = -1;

		try
		{
			// "0." and "0.0" are mapped to zero directly. Any other text goes to parseDouble,
			// which also accepts forms such as "1e5".
			if(  ! (txt.equals("0.")) && ! (txt.equals("0.0")) )
			{
				n.val = Double.parseDouble( txt.trim() );
			}
			else
			{
				n.val = 0.0;
			}

			// An overflow to infinity, e.g. "1e999", counts as a parse failure.
			i = (Double.isInfinite(n.val)) ? -1 : 1;
		}
		catch (NumberFormatException ex)
		{
		}
		return i;
	} // end sscanf


}
