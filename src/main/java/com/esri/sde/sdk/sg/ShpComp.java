/*
 * Compiles a spatial comparison expression such as "G1 IN G2 OR AREA < POINT" into a compact byte
 * program of opcodes and operands, and inspects such programs. SgCompareCompile upper-cases the
 * text, cf_tokenize turns it into TOKEN values (looking keywords up through cf_lookup and folding
 * synonyms), and cf_generate_code codes it term by term, dispatching on tokenclass to the xp_
 * helpers and then patching AND/OR branch targets. All stages share one COMPILER_INFO: tok and
 * tokens hold the token list, ctok is the read cursor the helpers advance past each term, and ccp
 * is the write position in codebuffer. Tokenizing must finish before code generation, and the
 * finished program ends with return_truth_ and a 0 byte, which SgCodeRelease relies on when
 * telling the two relate pattern layouts apart.
 */
package com.esri.sde.sdk.sg;

class ShpComp
{
	/**
	 * Byte forms of the characters the tokenizer recognizes; each character of the expression is
	 * compared against these in the switch statements of cf_tokenize.
	 */
	static final byte SPACE = ' ';
	static final byte AMPERSAND = '@';
	static final byte DOLLAR = '$';
	static final byte POUND = '#';
	static final byte PERCENT = '%';
	static final byte QUESTIONMARK = '?';
	static final byte EQSIGN = '=';
	static final byte SQUOTE = '\'';
	static final byte DOUBLEQUOTE = '"';
	static final byte COMMA = ',';
	static final byte SLASH = '/';
	static final byte EXCLAMATION = '!';
	static final byte PERIOD = '.';
	static final byte ASTERISK = '*';
	static final byte LT = '<';
	static final byte GT = '>';
	static final byte RPAREN = ')';
	static final byte LPAREN = '(';
	static final byte ANDSIGN = '&';

	/**
	 * Token classes, the values stored in tokenclass; cf_generate_code and the xp_ helpers
	 * dispatch and validate on these classes rather than on single tokens.
	 */
	static final int COMPARATOR = 1;
	static final int SCOPECONTAINER = 9;
	static final int ENTITY = 6;
	static final int ENTITYMODIFIER = 7;
	static final int TRUTHVAL = 11;
	static final int SEPARATOR = 10;
	static final int FUNCTION = 0;

	/**
	 * Flag bits for relate pattern bytes: EMPTY_BITFIELD (0x80) replaces a byte that would
	 * otherwise be 0, and NEW_BITMASK (0x40) marks the first byte of the three-bit-per-cell
	 * layout; neither collides with packed cell values, which reach at most 0x3F.
	 */
	static final int EMPTY_BITFIELD = 1<<7;
	static final int NEW_BITMASK = 1<<6;

	/**
	 * Per-cell relate test values. The dimension layout uses three bits (TESTDIM0, TESTDIM1,
	 * TESTDIM2, TESTTRUE = 7 for all three, TESTFALSE = 0, NOTEST = 6); the _OLD values form the
	 * two-bit layout used when a pattern holds no digits.
	 */
	static final int NOTEST_OLD = 0;
	static final int TESTDIM0    = 1;
	static final int TESTDIM1    = 2;
	static final int TESTDIM2    = 4;
	static final int TESTTRUE    = (TESTDIM0|TESTDIM1|TESTDIM2);
	static final int TESTFALSE   = 0;
	static final int TESTTRUE_OLD  = 1;
	static final int TESTFALSE_OLD = 2;
    static final int NOTEST = 6;

	/**
	 * Token values. Each keyword kwd constant and its tok constant equal the keyword's index in
	 * keywords (AND is 0, XOR is 35), so cf_lookup's result can be stored as a token directly;
	 * values from 36 up are punctuation, entity parts and relate pattern cells that only
	 * cf_tokenize produces. Synonyms collapse onto one token, for example CONTAINS onto
	 * CONTAINtok.
	 */
	static final int DOUBLEQUOTEtok  = 46;
	static final int SQUOTEtok       = 45;
	static final int PERIODtok       = 44;
	static final int COMMAtok        = 43;
	static final int LTEtok          = 42;
	static final int GTEtok          = 41;
	static final int LTtok           = 40;
	static final int GTtok           = 39;
	static final int NEtok           = 38;
	static final int RPARENtok       = 37;
	static final int LPARENtok       = 36;
	static final int EQUALStok       = 10;
	static final int EQUALkwd        = 9;
	static final int EQUALtok        = 9;
	static final int RELATEFALSEtok  = 55;
	static final int RELATETRUEtok   = 54;
	static final int RELATENULLtok   = 53;
	static final int TRUEtok         = 34;
	static final int TRUEkwd         = 34;
	static final int TOUCHEStok      = 33;
	static final int TOUCHtok        = 32;
	static final int OVERLAPStok     = 28;
	static final int OVERLAPSkwd     = 28;
	static final int OVERLAPtok      = 27;
	static final int OVERLAPkwd      = 27;
	static final int ORkwd           = 26;
	static final int ORtok           = 26;
	static final int RELATEDIM2tok   = 58;
	static final int RELATEDIM1tok   = 57;
	static final int RELATEDIM0tok   = 56;
	static final int CONTAINStok     = 4;
	static final int CONTAINSkwd     = 4;
	static final int CONTAINtok      = 3;
	static final int CONTAINkwd      = 3;
	static final int INSIDEtok       = 17;
	static final int INSIDEkwd       = 17;
	static final int INtok           = 16;
	static final int INkwd           = 16;
	static final int IDENTICALtok    = 15;
	static final int IDENTICALkwd    = 15;
	static final int RELATEtok       = 30;
	static final int RELATEkwd       = 30;
	static final int G2EXTERIORtok   = 52;
	static final int G2INTERIORtok   = 51;
	static final int G2BOUNDARYtok   = 50;
	static final int G2kwd           = 14;
	static final int G2tok           = 14;
	/**
	 * A token class rather than a token: it is the tokenclass entry for RELATEtok and is only ever
	 * compared against classes, not against token values.
	 */
	static final int RELATEFUNCTION  = 13;
	static final int G1EXTERIORtok   = 49;
	static final int G1INTERIORtok   = 48;
	static final int G1BOUNDARYtok   = 47;
	static final int G1kwd           = 13;
	static final int G1tok           = 13;
	static final int INTERSECTStok   = 21;
	static final int INTERSECTSkwd   = 21;
	static final int INTERSECTkwd    = 19;
	static final int INTERSECTtok    = 19;
	static final int INTERIORtok     = 18;
	static final int INTERIORkwd     = 18;
	static final int EXTERIORkwd     = 11;
	static final int EXTERIORtok     = 11;
	static final int CROSSEStok      = 6;
	static final int CROSSESkwd      = 6;
	static final int CROSSkwd        = 5;
	static final int CROSStok        = 5;
	static final int BOUNDARYkwd     = 2;
	static final int BOUNDARYtok     = 2;
	static final int ANDtok          = 0;
	static final int ANDkwd          = 0;
	static final int TOPOFORMkwd     = 31;
	static final int TOPOFORMtok     = 31;
	static final int TOUCHkwd        = 32;
	static final int TOUCHESkwd      = 33;
	static final int INTERSECTIONkwd = 20;
	static final int INTERSECTIONtok = 20;
	static final int AREAkwd         = 1;
	static final int AREAtok         = 1;
	static final int XORkwd          = 35;
	static final int XORtok          = 35;
	static final int POINTkwd        = 29;
	static final int POINTtok        = 29;
	/**
	 * Precedences used when patching branches: ORprec 1, XORprec 2, ANDprec 3. A branch from a
	 * higher-precedence operator can target a later same-depth operator of lower precedence.
	 */
	static final int XORprec         = 2;
	static final int FALSEkwd        = 12;
	static final int FALSEtok        = 12;
	static final int ANDprec         = 3;
	static final int NILkwd          = 23;
	static final int NILtok          = 23;
	static final int HIGHESTprec     = 4;
	static final int NOTkwd          = 24;
	static final int NOTtok          = 24;
	static final int LOGICALOP       = 2;
	static final int NULLkwd         = 25;
	static final int NULLtok         = 25;
	static final int DISJOINTkwd     = 8;
	static final int DISJOINTtok     = 8;
	static final int DIMkwd          = 7;
	static final int DIMtok          = 7;
	static final int EQUALSkwd       = 10;
	static final int LINEARtok       = 22;
	static final int LINEARkwd       = 22;

	/**
	 * Longest accepted keyword length; INTERSECTION, the longest entry in keywords, has exactly 12
	 * characters, and cf_lookup rejects any longer word.
	 */
	static final int MAXNAME = 12;
	static final int NAMELENGTH = MAXNAME+1;
	static final int ORprec = 1;
	static final int RELATEVAL = 12;
	static final int NEGATIONOP = 8;
	static final int NUMERIC = 3;
	static final int NUMERICFUNC = 4;
	static final int UNARYFUNC = 5;

	/**
	 * Opcodes written into the compiled program. Their values run from 1 to 28 and none is 0,
	 * because SgCompareCompile appends a 0 byte to end the program and SgCodeRelease stops at it.
	 */
	static final byte compare_EQ_ = 6;
	static final byte compare_LE_ = 10;
	static final byte compare_GE_ = 7;
	static final byte compare_LT_ = 11;
	static final byte compare_GT_ = 8;
	static final byte branch_if_true_ = 13;
	static final byte compare_NE_ = 9;
	static final byte test_nonexclusive_ = 12;
	static final byte branch_if_false_ = 14;
	static final byte shape_identical_ = 16;
	static final byte shape_contain_ = 15;
	static final byte shape_in_ = 17;
	static final byte shape_touch_ = 18;
	static final byte shape_cross_ = 19;
	static final byte shape_overlap_ = 20;
	static final byte shape_disjoint_ = 21;
	static final byte shape_intersect_ = 22;
	static final byte shape_relate_ = 23;
	static final byte topoform_ = 24;
	static final byte dim_ = 25;
	static final byte dim2_ = 26;
	static final byte negate_truth_ = 27;
	static final byte return_truth_ = 28;
	static final byte push_point_dim_ = 1;
	static final byte push_linear_dim_ = 2;
	static final byte push_area_dim_ = 3;
	static final byte push_nil_ = 4;
	static final byte push_truth_ = 5;

	/**
	 * Searched by binary search in cf_lookup, so the table must stay sorted in String.compareTo
	 * order, and each entry's index is its token value; inserting a keyword shifts every later
	 * value.
	 */
	static final String[] keywords = {
		"AND", "AREA", "BOUNDARY", "CONTAIN", "CONTAINS", "CROSS", "CROSSES",
		"DIM", "DISJOINT",  "EQUAL", "EQUALS","EXTERIOR", "FALSE", "G1", "G2",
		"IDENTICAL", "IN", "INSIDE", "INTERIOR", "INTERSECT", "INTERSECTION",
		"INTERSECTS", "LINEAR", "NIL", "NOT", "NULL", "OR", "OVERLAP",
		"OVERLAPS", "POINT", "RELATE", "TOPOFORM", "TOUCH", "TOUCHES", "TRUE",
		"XOR"
	};

	/**
	 * Class of each token, indexed by token value from 0 to 58; for example index 13 (G1) is
	 * ENTITY and index 24 (NOT) is NEGATIONOP. Entries must line up with the token constants
	 * above.
	 */
	static final int tokenclass[] = {
			LOGICALOP, NUMERIC, ENTITYMODIFIER, FUNCTION, FUNCTION,
			FUNCTION, FUNCTION, NUMERICFUNC, FUNCTION, COMPARATOR,
			COMPARATOR, ENTITYMODIFIER, TRUTHVAL, ENTITY, ENTITY,
			FUNCTION, FUNCTION, FUNCTION, ENTITYMODIFIER, FUNCTION,
			FUNCTION, FUNCTION, NUMERIC, NUMERIC, NEGATIONOP,
			NUMERIC, LOGICALOP, FUNCTION, FUNCTION, NUMERIC,
			RELATEFUNCTION, FUNCTION, FUNCTION, FUNCTION, TRUTHVAL,
			LOGICALOP, SCOPECONTAINER, SCOPECONTAINER, COMPARATOR, COMPARATOR,
			COMPARATOR, COMPARATOR, COMPARATOR, SEPARATOR, SEPARATOR,
			SEPARATOR, SEPARATOR, ENTITY, ENTITY, ENTITY,
			ENTITY, ENTITY, ENTITY, RELATEVAL, RELATEVAL,
			RELATEVAL, RELATEVAL, RELATEVAL, RELATEVAL
	};

	/*
	** Function  : 	SgCompareCompile(String expression, byte[] code)
	** Description  : Compiles the query expression into the tokenized code buffer
	** Input  : expression, the expression to compile
	**   code, an allocated code buffer into which the compiled expression
	**   will be placed.
	*/
	static int SgCompareCompile(
			String expression,
			byte[] code)
	{
		// Starts as SG_FAILURE so that an empty expression returns failure.
		int status = SgException.SG_FAILURE;
		COMPILER_INFO cinfo = new COMPILER_INFO();
		int i;
		int exp_index = 0;

		if (expression != null)
		{
			// cp is upper-cased in place and tokenized; exp_str is an unchanged copy that is only
			// handed to SgsFree.
			char[] cp = expression.toCharArray();
			char[] exp_str = expression.toCharArray();

			/* clear the code returned field */
			for (i = code.length; --i >= 0;) {
				code[ i ] = 0;
			}

			// Folds lowercase ASCII letters to uppercase by clearing bit 0x20 ('g', 0x67, becomes
			// 'G', 0x47) so words match the uppercase keyword table; digits and symbols are left
			// as they are.
			for (i = exp_index; i < cp.length; i++) {
				if (cp[ i ] >= 'a' && cp[ i ] <= 'z') {
					cp[ i ] &= ~0x20;
				}
			}

			cinfo.exprsize = cp.length;
			if (cinfo.exprsize < 1) {
				SgComn.SgsFree(exp_str);
				return status;
			}
			cinfo.tokens = cinfo.exprsize;
			// These fixed 256-entry buffers limit an expression to 256 tokens and 256 code bytes;
			// more raises ArrayIndexOutOfBoundsException.
			cinfo.codebuffer = new byte[256];
			cinfo.tok = new TOKEN[256];

			// ctok is the read cursor into tok and ccp the write cursor into codebuffer; the cf_
			// and xp_ functions both advance them.
			cinfo.ctok = 0;
			cinfo.ccp = 0;

			/* tokenize the upper-cased copy */
			status = cf_tokenize(cp, cinfo);

			if (status != 0) {
				SgComn.SgsFree(exp_str);
				SgComn.SgsFree(cinfo);
				return status;
			}
			status = cf_generate_code(cinfo);
			if (status != 0) {
				SgComn.SgsFree(exp_str);
				SgComn.SgsFree(cinfo);
				return status;
			}
			// Terminating 0 byte, counted in ccp so that the copy below includes it.
			cinfo.codebuffer[cinfo.ccp++] = 0;

			// Copies ccp bytes, so code must be at least that long; for "G1 IN G2" that is 4
			// bytes: shape_in_, 0x84, return_truth_ and 0.
			for (i = cinfo.ccp; --i >= 0;) {
				code[ i ] = cinfo.codebuffer[ i ];
			}

			SgComn.SgsFree(exp_str);
			return 0;
		}
		else {
			status = SgException.SG_INVALID_POINTER;
		}
		return status;
	}

	/**
	 * Splits the upper-cased expression into TOKEN values in cinfo.tok and sets cinfo.tokens to
	 * their count, returning 0 or SG_FAILURE. Keywords and operator spellings with the same
	 * meaning are folded to one token here, so later stages see a single form.
	 */
	static int cf_tokenize(
			char[] expression,
			COMPILER_INFO cinfo)
	{
		char[] cp = expression;
		int c;
		String kw = null;
		// tnum is the next free slot in cinfo.tok; level and dlevel count '(' and ')' for the
		// balance check at the end.
		int kwrc = 0, level = 0, dlevel = 0, tnum = 0, cp_index1 = 0;

		cinfo.tokens = 0;
		while (true) {
			while (cp_index1 < cp.length && cp[ cp_index1 ] == SPACE) {
				cp_index1++;
			}
			// A NUL character ends the expression just as the array end does.
			if (cp_index1 >= cp.length || cp[ cp_index1 ] == 0) {
				break;
			}
			c = cp[ cp_index1 ];
			if (c >= 'A' && c <= 'Z') { /* keyword? */
				// A word continues over letters and the digits 1 and 2 only, so G1 and G2 are
				// single words and any other digit ends the word.
				int ep = cp_index1 + 1;
				while (ep < cp.length
						&& (cp[ ep ] >= 'A' && cp[ ep ] <= 'Z' || (cp[ ep ] == '1' || cp[ ep ] == '2'))) {
					ep++;
				}
				kw = new String(cp, cp_index1, (kwrc = ep - cp_index1));
				// The result is the table index, equal to the keyword's kwd value, or SG_FAILURE
				// for an unknown word.
				kwrc = cf_lookup(keywords, keywords.length, kw, kwrc);
				if (kwrc != SgException.SG_FAILURE) {
					cp_index1 += kw.length(); /* advance past keyword */
					switch (kwrc) {
						case BOUNDARYkwd:
						case EXTERIORkwd:
						case INTERIORkwd:
							// previous tokens must be <g1|g2> '.'
							if (tnum < 2) {
								return SgException.SG_FAILURE;
							}
							// Drops the period: tnum now points at its slot, which the next token
							// overwrites, and the entity before it is replaced by the combined
							// part token. For "G1.BOUNDARY" the tokens G1 and PERIOD become one
							// G1BOUNDARYtok and tnum falls from 2 to 1.
							--tnum;
							if (cinfo.tok[ tnum ].val != PERIODtok) {
								return SgException.SG_FAILURE;
							}
							switch (cinfo.tok[tnum - 1].val)
							{
								// entity is g1
								case G1kwd:
									switch (kwrc)
									{
										case BOUNDARYkwd: cinfo.tok[tnum - 1] = new TOKEN(G1BOUNDARYtok);
											break;
										case EXTERIORkwd: cinfo.tok[tnum - 1] = new TOKEN(G1EXTERIORtok);
											break;
										case INTERIORkwd: cinfo.tok[tnum - 1] = new TOKEN(G1INTERIORtok);
											break;
										default: return SgException.SG_FAILURE;
									}
									break;
								// entity is g2
								case G2kwd:
									switch (kwrc)
									{
										case BOUNDARYkwd: cinfo.tok[tnum - 1] = new TOKEN(G2BOUNDARYtok);
											break;
										case EXTERIORkwd: cinfo.tok[tnum - 1] = new TOKEN(G2EXTERIORtok);
											break;
										case INTERIORkwd: cinfo.tok[tnum - 1] = new TOKEN(G2INTERIORtok);
											break;
										default: return SgException.SG_FAILURE;
									}
									break;
								default:
									return SgException.SG_FAILURE;
							}
							// continue skips the tnum++ below, since no new token was added.
							continue;
						case CONTAINkwd:
						case CONTAINSkwd:
							cinfo.tok[tnum] = new TOKEN(CONTAINtok);
							break;
						case CROSSkwd:
						case CROSSESkwd:
							cinfo.tok[tnum] = new TOKEN(CROSStok);
							break;
						case EQUALkwd: // fall through
						case EQUALSkwd:
							// NOT followed by EQUAL becomes a single NEtok unless the token before
							// NOT is an entity; after an entity NOT stays separate so
							// cf_generate_code can code a negated IDENTICAL relation. "AREA NOT
							// EQUAL POINT" thus yields AREA, NEtok, POINT.
							if (tnum > 1 && cinfo.tok[tnum - 1].val == NOTkwd
									&& tokenclass[ cinfo.tok[tnum - 2].val ] != ENTITY) {
								cinfo.tok[tnum - 1] = new TOKEN(NEtok);
								continue;
							}
							else {
								cinfo.tok[tnum] = new TOKEN(EQUALtok);
								break;
							}
						case INkwd:
						case INSIDEkwd:
							cinfo.tok[tnum] = new TOKEN(INtok);
							break;
						case INTERSECTkwd:
						case INTERSECTIONkwd:
						case INTERSECTSkwd:
							cinfo.tok[tnum] = new TOKEN(INTERSECTtok);
							break;
						case NILkwd:
						case NULLkwd:
							cinfo.tok[tnum] = new TOKEN(NULLtok);
							break;
						case OVERLAPkwd:
						case OVERLAPSkwd:
							cinfo.tok[tnum] = new TOKEN(OVERLAPtok);
							break;
						case RELATEkwd:
							cinfo.tok[tnum] = new TOKEN(RELATEtok);
							break;
						case TOUCHkwd: // fall through
						case TOUCHESkwd:
							cinfo.tok[tnum] = new TOKEN(TOUCHtok);
							break;
						default:
							// Other keywords keep their table index as token value, e.g. AREA
							// stays 1 and XOR 35.
							cinfo.tok[tnum] = new TOKEN(kwrc);
							break;
					} // switch on type
					tnum++;
				} // if its a keyword at all
				else {
					return SgException.SG_FAILURE;
				}
			} // if looks like keyword
			else { // otherwise its a special character
				switch (c) {
					// Only counts are kept here; where each ')' falls relative to its '(' is
					// checked in cf_generate_code.
					case RPAREN:
						cinfo.tok[tnum++] = new TOKEN(RPARENtok);
						cp_index1++;
						dlevel++;
						break;
					case LPAREN:
						cinfo.tok[tnum++] = new TOKEN(LPARENtok);
						cp_index1++;
						level++;
						break;
					case COMMA:
						cinfo.tok[tnum++] = new TOKEN(COMMAtok);
						cp_index1++;
						break;
					case PERIOD:
						cinfo.tok[tnum++] = new TOKEN(PERIODtok);
						cp_index1++;
						break;
					case DOUBLEQUOTE:
					case SQUOTE:
						// A quoted pattern must be exactly nine characters, each one of 0, 1, 2,
						// T, F or *, with its closing quote ten characters after the opening one.
						if (cp_index1 + 10 < cp.length && (cp[ cp_index1 + 10 ] == DOUBLEQUOTE
								|| cp[ cp_index1 + 10 ] == SQUOTE)) {
							// Either quote character may close either kind of opening quote; each
							// of the nine pattern characters becomes its own RELATEVAL token, so a
							// pattern adds nine tokens.
							cp_index1++;
							int k = cp_index1 + 9;
							while (cp_index1 < k) {
								switch (cp[ cp_index1 ]) {
									case '0':
										cinfo.tok[tnum++] = new TOKEN(RELATEDIM0tok);
										cp_index1++;
										break;
									case '1':
										cinfo.tok[tnum++] = new TOKEN(RELATEDIM1tok);
										cp_index1++;
										break;
									case '2':
										cinfo.tok[tnum++] = new TOKEN(RELATEDIM2tok);
										cp_index1++;
										break;
									case 'T':
										cinfo.tok[tnum++] = new TOKEN(RELATETRUEtok);
										cp_index1++;
										break;
									case 'F':
										cinfo.tok[tnum++] = new TOKEN(RELATEFALSEtok);
										cp_index1++;
										break;
									case '*':
										cinfo.tok[tnum++] = new TOKEN(RELATENULLtok);
										cp_index1++;
										break;
									default:
										return SgException.SG_FAILURE;
								} // switch on one char inside quotes
							} // for each char inside quotes
							// Steps past the closing quote.
							cp_index1 = k + 1;
							break;
						}
						// Reached when no quote sits ten characters on, or the expression ends
						// first.
						return SgException.SG_FAILURE;
					default: // must be a relational
						switch (c) {
							case LT:
								// One-character look-ahead for <=; the same is done for >= below.
								if (cp[ cp_index1 + 1 ] == EQSIGN) {
									cinfo.tok[tnum] = new TOKEN(LTEtok);
									cp_index1 += 2;
								}
								else {
									cinfo.tok[tnum] = new TOKEN(LTtok);
									cp_index1++;
								}
								tnum++;
								break;
							case GT:
								if (cp[ cp_index1 + 1 ] == EQSIGN) {
									cinfo.tok[tnum] = new TOKEN(GTEtok);
									cp_index1 += 2;
								}
								else {
									cinfo.tok[tnum] = new TOKEN(GTtok);
									cp_index1++;
								}
								tnum++;
								break;
							// '=' alone or '==' means equality; '=' followed by one of ? ! / * & @
							// is shorthand for intersect, disjoint, cross, touch, overlap and in,
							// so "G1 =@ G2" tokenizes like "G1 IN G2".
							case EQSIGN:
								cp_index1++;
								switch (cp[ cp_index1 ]) {
									case '?':
										cinfo.tok[tnum++] = new TOKEN(INTERSECTtok);
										cp_index1++;
										break;
									case '!':
										cinfo.tok[tnum++] = new TOKEN(DISJOINTtok);
										cp_index1++;
										break;
									case '/':
										cinfo.tok[tnum++] = new TOKEN(CROSStok);
										cp_index1++;
										break;
									case '*':
										cinfo.tok[tnum++] = new TOKEN(TOUCHtok);
										cp_index1++;
										break;
									case '&':
										cinfo.tok[tnum++] = new TOKEN(OVERLAPtok);
										cp_index1++;
										break;
									case '@':
										cinfo.tok[tnum++] = new TOKEN(INtok);
										cp_index1++;
										break;
									case '=':
										cp_index1++;
										// and then fall through!
									default:
										cinfo.tok[tnum++] = new TOKEN(EQUALtok);
										break;
								}
								break;
							// '!' is accepted only as part of '!='.
							case EXCLAMATION:
								switch (cp[ cp_index1 + 1 ]) {
									case '=':
										cinfo.tok[tnum++] = new TOKEN(NEtok);
										cp_index1 += 2;
										break;
									default:
										return SgException.SG_FAILURE;
								}
								break;
							default:
								return SgException.SG_FAILURE;
						}
						break;
				}
			}
		}
		// Only the totals of '(' and ')' are compared here, not their order.
		if (level != dlevel) {
			return SgException.SG_FAILURE;
		}
		else {
			cinfo.tokens = tnum;
		}
		return 0;
	}

	/* Given a keyword, this function attempts to return the token val */
	static int cf_lookup(String[] table, int table_size, String string, int slen)
	{
		int c, j, l = 0, s;
		String min_str = string;

		// slen is the word length from cf_tokenize; zero or more than MAXNAME characters fails at
		// once, since no keyword can match.
		if (slen > 0) {
			if (slen <= MAXNAME) {
				// binary search of the sorted keyword table
				s = table_size - 1;
				while (l <= s) {
					j = ((s + l) / 2);
					// Uses String.compareTo, the order keywords is sorted in; the matching index
					// is returned as the token value, e.g. "IN" gives 16.
					c = min_str.compareTo(table[ j ]);
					if (c < 0) {
						s = j - 1;
					}
					else if (c > 0) {
						l = j + 1;
					}
					else {
						// have found it
						return j;
					}
				}
			}
		}
		return SgException.SG_FAILURE;
	}

	/*
	** Function:   Generate the code from the token structure.
	*/
	static int cf_generate_code(
			COMPILER_INFO cinfo)
	{
		TOKEN[] tok;
		// One logic record per AND, OR or XOR step: level is the paren depth it occurred at, prec
		// its precedence, and sof a code offset a branch may jump to (0 for AND/OR until some
		// branch targets it). The arrays give room for 100 records and depths.
		LOGIC_RECORD[] lrec = new LOGIC_RECORD[100];
		TOKEN lasttok;
		int lasttokIdx;
		int lp, rp, nn, lrecs, rc, tcval;
		int tokIdx;
		byte level;
		// xorflag[level] is set after an XOR at that depth so that test_nonexclusive_ is emitted
		// once its right-hand term, or the group holding it, is coded; codeIdx holds, per AND/OR
		// record, the offset of its reserved target byte.
		byte[] xorflag = new byte[100];
		int[] codeIdx = new int[100];
		boolean generate;

		rc = 0;
		lrecs = 0;
		for (nn = 0; nn < lrec.length; nn++) {
			lrec[ nn ] = new LOGIC_RECORD();
		}
		// Depth starts at 1, and the expression is accepted only if it ends back at depth 1.
		level = 1;
		tok = cinfo.tok;
		lasttokIdx = cinfo.tokens;
		lasttok = cinfo.tok[cinfo.tokens];
		// Each pass codes one term starting at cinfo.ctok, then the closing parens and the logical
		// operator that follow it.
		for (; ; ) {
			lp = rp = 0;
			tokIdx = cinfo.ctok;
			// an EQUAL relation is coded as IDENTICAL
			if (tok[ tokIdx + 0 ].val == EQUALtok) {
				tok[ tokIdx + 0 ].val = IDENTICALtok;
			}
			else if (tokenclass[ tok[ tokIdx ].val ] == ENTITY) {
				if (tok[ tokIdx + 1 ].val == EQUALtok) {
					tok[ tokIdx + 1 ].val = IDENTICALtok;
				}
				else if (tok[ tokIdx + 1 ].val == NOTtok
						&& tok[ tokIdx + 2 ].val == EQUALtok) {
					tok[ tokIdx + 2 ].val = IDENTICALtok;
				}
			}
			// a relate statement is handled as a whole
			if (tok[ tokIdx + 0 ].val != RELATEtok)
			// just find the paren counts
			{
				while (tokIdx < lasttokIdx) {
					// CAUTION: hard-coded LOOK-AHEADS -
					// stop at a comparator, at an entity followed by a
					// function, or at a function preceded by a not token
					if (tokenclass[ tok[ tokIdx ].val ] == COMPARATOR
							|| tokenclass[ tok[ tokIdx ].val ] == ENTITY
							&& lasttokIdx - tokIdx > 2
							&& tokenclass[ tok[ tokIdx + 1 ].val ] == FUNCTION

							|| lasttokIdx - tokIdx > 3
							&& tokenclass[ tok[ tokIdx + 2 ].val ] == FUNCTION
							&& tok[ tokIdx + 1 ].val == NOTtok) {
						break;
					}
					if (tok[ tokIdx ].val == LPARENtok) {
						lp++;
					}
					else if (tok[ tokIdx ].val == RPARENtok) {
						// A ')' with no earlier '(' in this term fails.
						if (rp >= lp) {
							return SgException.SG_FAILURE;
						}
						rp++;
					}
					tokIdx++;
				}
			}

			if (tokIdx == lasttokIdx) {
				// no comparison or relation was found
				rc = SgException.SG_FAILURE;
				break;
			}

			if (lp > rp) {
				/* have more opens than closes */
				nn = lp - rp;
				level += nn;/* therefore tighten logic scope */
				// The surplus must be exactly the term's leading '(' tokens (36 is LPARENtok): for
				// "((G1 IN G2) ..." lp is 2, level rises by 2 and ctok moves onto G1. When lp
				// equals rp the balanced parens stay inside the term, as in DIM(G1) < AREA.
				for (tokIdx = cinfo.ctok;
					 nn != 0 && tok[ tokIdx ].val == 36; /* '(' */
					 tokIdx++, nn--) {
				}

				if (nn != 0) {
					rc = SgException.SG_FAILURE;
					break;
				}

				cinfo.ctok = tokIdx;
			}
			// Dispatches on the class of the term's first token; each helper appends code at ccp,
			// advances ctok past the term and returns 0, or returns SG_FAILURE. FUNCTION and
			// TRUTHVAL terms go to xp_function, which always fails.
			switch (tokenclass[ cinfo.tok[ cinfo.ctok ].val ]) {
				case FUNCTION:
				case TRUTHVAL:
					rc = xp_function(cinfo);
					break;
				case NUMERIC:
				case NUMERICFUNC:
					rc = xp_numeric_xpr(cinfo);
					break;
				case ENTITY:
					rc = xp_entity_relation(cinfo);
					break;
				case RELATEFUNCTION:
					rc = xp_relate_function(cinfo);
					break;

				default:
					rc = SgException.SG_FAILURE;
			}
			if (rc != 0) {
				break;
			}

			tokIdx = cinfo.ctok;

			// generate the XOR truth test token
			generate = xorflag[ level ] != 0;
			if (generate) {
				lrec[ lrecs ].sof = cinfo.ccp;
				lrec[ lrecs ].code = null;
				lrec[ lrecs ].level = level;
				lrec[ lrecs ].prec = XORprec;
				lrecs++;
				xorflag[ level ] = 0;
				cinfo.codebuffer[ cinfo.ccp++ ] = test_nonexclusive_;
			}

			/* handle all of the rparens */
			while (tokIdx < lasttokIdx && tok[ tokIdx ].val == RPARENtok) {
				/* rparen: move down the xpr tree */
				if (--level < 0) {
					return SgException.SG_FAILURE;
				}
				tokIdx++;

				// Closing a group can also finish an XOR waiting one level out, as in "A XOR (B)".
				generate = xorflag[ level ] != 0;
				if (generate) {
					lrec[ lrecs ].sof = cinfo.ccp;
					lrec[ lrecs ].code = null;
					lrec[ lrecs ].level = level;
					lrec[ lrecs ].prec = XORprec;
					lrecs++;
					xorflag[ level ] = 0;
					cinfo.codebuffer[ cinfo.ccp++ ] = test_nonexclusive_;
				}

			}

			cinfo.ctok = tokIdx;
			if (tokIdx >= lasttokIdx) { /* end of the expression */
				generate = true;
			}
			else {
				tcval = tok[ tokIdx + 0 ].val;

				// XOR emits push_truth_ and defers its test; OR and AND emit a branch opcode plus
				// one placeholder byte that the patch loop after the main loop fills with the
				// target offset.
				if (tcval == XORtok) {
					/* create temp branch logic struct node */
					lrec[ lrecs ].sof = cinfo.ccp;
					lrec[ lrecs ].code = null;
					lrec[ lrecs ].level = level;
					lrec[ lrecs ].prec = XORprec;
					lrecs++;

					cinfo.codebuffer[ cinfo.ccp++ ] = push_truth_;
					xorflag[ level ] = 1;
					generate = false;
				}
				else if (tcval == ORtok) {
					cinfo.codebuffer[ cinfo.ccp++ ] = branch_if_true_;
					// codeIdx remembers where the placeholder byte sits; sof stays 0 until a later
					// branch picks this record as its target.
					codeIdx[ lrecs ] = cinfo.ccp;
					lrec[ lrecs ].code = new UCHAR(cinfo.codebuffer[ cinfo.ccp++ ]);
					lrec[ lrecs ].sof = 0;
					lrec[ lrecs ].level = level;
					lrec[ lrecs ].prec = ORprec;
					lrecs++;
					generate = false;
				}
				else if (tcval == ANDtok) {
					cinfo.codebuffer[ cinfo.ccp++ ] = branch_if_false_;
					codeIdx[ lrecs ] = cinfo.ccp;
					lrec[ lrecs ].code = new UCHAR(cinfo.codebuffer[ cinfo.ccp++ ]);
					lrec[ lrecs ].sof = 0;
					lrec[ lrecs ].level = level;
					lrec[ lrecs ].prec = ANDprec;
					lrecs++;
					generate = false;
				}
				else {
					generate = true;
				}
			}

			// Any token other than a logical operator after a term ends the expression, which is
			// valid only at depth 1 with every token used; "G1 IN G2 AREA" fails.
			if (generate) {
				if (level == 1 && cinfo.ctok >= lasttokIdx) {
					break;
				}
				else {
					// serious error
					rc = SgException.SG_FAILURE;
					break;
				}
			}
			else {
				// Steps over the operator to the start of the next term.
				cinfo.ctok++;
			}

		}

		if (rc == 0) {
			// there can be no dangling logic records now
			if (lrecs != 0) {
				// The record past the last one holds the current end offset, where return_truth_
				// is written, as the default target.
				lrec[ lrecs ].sof = cinfo.ccp;
				// For each AND or OR branch the target is the first later record at a shallower
				// depth, or at the same depth with lower precedence; XOR records only serve as
				// targets. With "A AND B OR C" the AND's branch_if_false_ targets the OR's branch
				// opcode, at its codeIdx minus 1.
				for (nn = 0; nn < lrecs; nn++) {
					if (lrec[ nn ].prec == XORprec) {
						continue;
					}
					level = lrec[ nn ].level;
					for (lp = nn + 1; lp < lrecs; lp++) {
						if ((level != lrec[ lp ].level
								|| lrec[ nn ].prec <= lrec[ lp ].prec)
								&& level <= lrec[ lp ].level) {
							level = (byte) Math.min(level, lrec[ lp ].level);
							continue;
						}
						else {
							if (lrec[ lp ].sof == 0) {
								lrec[ lp ].sof = codeIdx[ lp ] - 1;
							}
							// Targets are absolute offsets into the code buffer, cast to a byte.
							cinfo.codebuffer[ codeIdx[ nn ] ] = (byte) lrec[ lp ].sof;
							break;
						}
					}
					if (lp == lrecs) {
						// no branch target was found, so the target
						// is the end
						cinfo.codebuffer[ codeIdx[ nn ] ] = (byte) lrec[ lrecs ].sof;
					}

				}

			}
			// For "G1 IN G2 OR G1 CROSS G2": shape_in_ and 0x84 at offsets 0-1, branch_if_true_ at
			// 2 with placeholder 3, shape_cross_ and 0x84 at 4-5; the OR finds no later record, so
			// byte 3 becomes 6, the offset of this return_truth_.
			cinfo.codebuffer[ cinfo.ccp++ ] = return_truth_;
		}
		return rc;
	} /* cf_generate_code() */

	/*
	** All of the xp_ functions code one production
	** for cf_generate_code:
	**
	** xp_function
	** xp_entity_relation
	** xp_numeric_xpr
	** xp_relate_function
	*/

	static int xp_function(
			COMPILER_INFO cinfo)
	{
		// Returns SG_FAILURE whatever the tokens, so a term starting with a FUNCTION or TRUTHVAL
		// token, such as TOPOFORM or TRUE, makes compilation fail; the TOPOFORMtok test has no
		// effect on the result.
		TOKEN[] tok = cinfo.tok;
		int tokIdx;
		TOKEN tp = cinfo.tok[ cinfo.tokens ];

		tokIdx = 0;
		/* function productions are not supported */
		if (tok[ tokIdx ].val == TOPOFORMtok);

		return SgException.SG_FAILURE;
	}

	static int xp_entity_relation(
			COMPILER_INFO cinfo)
	{
		/* handles all relations between g1 and g2 */
		TOKEN[] tok = cinfo.tok;
		int rc = 0;
		int entries;
		int tokIdx;
		byte w;
		byte g[] = new byte[2];
		TOKEN tp;

		/* check for a negated relation */
		tokIdx = cinfo.ctok;
		// entries is 2 when NOT sits between the first entity and the function, so the function is
		// at ctok + entries and the second entity right after it.
		entries = (tok[ tokIdx + 1 ].val == NOTtok) ? 2 : 1;
		tp = cinfo.tok[ cinfo.tokens ];
		// Needs entity, optional NOT, function and entity: at least 3 or 4 tokens from ctok.
		if (cinfo.tokens - tokIdx >= (entries + 2)) {
			if (tokenclass[ tok[ tokIdx + entries ].val ] == FUNCTION
					&& tokenclass[ tok[ tokIdx + entries + 1 ].val ] == ENTITY) {
				switch (tok[ tokIdx + entries ].val) {
					case CONTAINtok:
						w = shape_contain_;
						break;

					case CROSStok:
						w = shape_cross_;
						break;

					case DISJOINTtok:
						w = shape_disjoint_;
						break;

					case IDENTICALtok:
						w = shape_identical_;
						break;

					case INtok:
						w = shape_in_;
						break;

					case INTERSECTtok:
						w = shape_intersect_;
						break;

					case OVERLAPtok:
						w = shape_overlap_;
						break;

					case TOUCHtok:
						w = shape_touch_;
						break;

					default:
						return SgException.SG_FAILURE;
				}
				int cc = 0;
				// cc is 0 for the first entity and entries + 1 for the second.
				for (int i = 0; i < 2; i++) {
					g[ i ] = get_entity_code(tok[ tokIdx + cc ]);
					if (g[ i ] == 0) {
						return SgException.SG_FAILURE;
					}
					cc = entries + 1;
				}
				/* both g1 and g2 must be given */
				if (((g[ 0 ] | g[ 1 ]) & 12) != 12) {
					rc = SgException.SG_FAILURE;
				}
				/* only intersect accepts a part of an entity */
				else if (w != shape_intersect_
						&& (g[ 0 ] | g[ 1 ]) != 12) {
					rc = SgException.SG_FAILURE;
				}
				else {
					// Packs the first entity into the high nibble and the second into the low one,
					// keeping written order: "G1 IN G2" gives 0x84, "G2 IN G1" 0x48, "G1.BOUNDARY
					// INTERSECT G2" 0x94.
					g[ 0 ] = (byte) (g[ 0 ] << 4 | g[ 1 ]);
					cinfo.codebuffer[ cinfo.ccp++ ] = w;
					cinfo.codebuffer[ cinfo.ccp++ ] = g[ 0 ];
					// Written after the operand, as for "G1 NOT IN G2".
					if (tok[ tokIdx + 1 ].val == NOTtok) { /* negate it */
						cinfo.codebuffer[ cinfo.ccp++ ] = negate_truth_;
					}
				}
			}
			else {
				rc = SgException.SG_FAILURE;
			}
			if (rc == 0) {
				// Leaves ctok on the token after the second entity.
				cinfo.ctok += (entries + 2); /* skip topo function */
			}
		}
		else {
			rc = SgException.SG_FAILURE;
		}
		return rc;
	}

	static int xp_numeric_xpr(
			COMPILER_INFO cinfo)
	{
		int lrval;
		byte oc;
		TOKEN[] tok = cinfo.tok;
		TOKEN tp;
		int lasttokIdx;
		int rc = SgException.SG_FAILURE;

		// Codes left operand, comparator, right operand, with the comparator opcode written after
		// both operands: "AREA < POINT" becomes push_area_dim_, push_point_dim_, compare_LT_ (3,
		// 1, 11).
		lrval = xp_numeric(cinfo);
		if (lrval == 0) {
			tp = cinfo.tok[ cinfo.tokens ];
			lasttokIdx = cinfo.tokens;

			// An operand with nothing after it leaves rc as SG_FAILURE.
			if (cinfo.ctok < lasttokIdx) {
				switch (tok[ cinfo.ctok ].val) {
					case LTtok:
						oc = compare_LT_;
						break;

					case GTtok:
						oc = compare_GT_;
						break;

					case EQUALtok:
						oc = compare_EQ_;
						break;

					case GTEtok:
						oc = compare_GE_;
						break;

					case LTEtok:
						oc = compare_LE_;
						break;

					case NEtok:
						oc = compare_NE_;
						break;

					default:
						rc = SgException.SG_FAILURE;
						return rc;
				}

				cinfo.ctok++;
				rc = xp_numeric(cinfo);
				if (rc == 0) {
					/* order was number comparator number */
					cinfo.codebuffer[ cinfo.ccp++ ] = oc;
				}
			}
		}
		return rc;
	}

	static int xp_numeric(
			COMPILER_INFO cinfo)
	{
		TOKEN[] tok = cinfo.tok;
		byte fi;
		TOKEN tp = cinfo.tok[ cinfo.tokens ];
		int lasttokIdx = cinfo.tokens;
		int rc = SgException.SG_FAILURE;

		// Codes one operand and advances ctok by one token, except DIM, whose whole parenthesized
		// argument xp_dim consumes; NIL and NULL both push nil.
		if (cinfo.ctok < lasttokIdx) {
			switch (tok[ cinfo.ctok ].val) {
				case AREAtok:
					fi = push_area_dim_;
					break;

				case DIMtok:
					return xp_dim(cinfo);

				case LINEARtok:
					fi = push_linear_dim_;
					break;

				case NILtok:
					fi = push_nil_;
					break;

				case NULLtok:
					fi = push_nil_;
					break;

				case POINTtok:
					fi = push_point_dim_;
					break;

				default:
					return rc;
			}
			cinfo.ctok++;
			cinfo.codebuffer[ cinfo.ccp++ ] = fi;
			rc = 0;
		}
		return rc;
	}

	static int xp_relate_function(
			COMPILER_INFO cinfo)
	{
		TOKEN[] tok = cinfo.tok;
		boolean any_dims;
		TOKEN tp;
		int tokIdx;
		int rc = SgException.SG_FAILURE;
		int nn, cc, patternIdx;
		byte v;
		// Holds the nine test values in the slot order the code uses, filled through iso_2mike.
		byte[] t = new byte[9];

		/* Translation table for the 9-intersection matrix in a relate()
		 ** expression */
		int[] iso_2mike =
				{ 4, 3, 5, 1, 0, 2, 7, 6, 8 };

		/*
				I1  I2  I3
				B1  B2  B3
				E1  E2  E3
		 */
		any_dims = false;
		// Pattern character nn goes to t[iso_2mike[nn]]: the first character to slot 4, the second
		// to slot 3, the fourth to slot 1, the fifth to slot 0.
		tokIdx = cinfo.ctok;
		tp = cinfo.tok[ cinfo.tokens ];
		// RELATE ( e , e , nine pattern tokens ) is exactly 16 tokens: RELATE at 0, '(' at 1,
		// entities at 2 and 4, commas at 3 and 5, the pattern at 6 to 14 and ')' at 15.
		if (cinfo.tokens - tokIdx < 16) {
			rc = SgException.SG_FAILURE;
		}
		else {
			if (tok[ tokIdx + 1 ].val != LPARENtok
					|| tokenclass[ tok[ tokIdx + 2 ].val ] != ENTITY
					|| tok[ tokIdx + 3 ].val != COMMAtok
					|| tokenclass[ tok[ tokIdx + 4 ].val ] != ENTITY
					|| tok[ tokIdx + 5 ].val != COMMAtok
					|| tok[ tokIdx + 15 ].val != RPARENtok) {
				rc = SgException.SG_FAILURE;
			}
			else {
				// all 9 pattern tokens must be relate values
				for (nn = 6; nn < 15; nn++) {
					if (tokenclass[ tok[ tokIdx + nn ].val ] != RELATEVAL) {
						return SgException.SG_FAILURE;
					}
				}
				// The entities must be plain G1 and G2 in either order; parts such as G1.BOUNDARY
				// are refused.
				if ((tok[ tokIdx + 2 ].val != G1kwd || tok[ tokIdx + 4 ].val != G2kwd)
						&& (tok[ tokIdx + 2 ].val != G2kwd || tok[ tokIdx + 4 ].val != G1kwd)) {
					rc = SgException.SG_FAILURE;
				} // else found g1,g2 g2,g1 so ...
				else {
					cinfo.codebuffer[ cinfo.ccp++ ] = shape_relate_;
					cc = 0;
					patternIdx = tokIdx + 6;
					for (nn = 0; nn < 9; nn++) {
						switch (tok[ patternIdx + nn ].val) {
							case RELATENULLtok:
								t[ iso_2mike[ nn ] ] = NOTEST;
								break;
							case RELATEDIM2tok:
								any_dims = true;
								t[ iso_2mike[ nn ] ] = TESTDIM2;
								break;
							case RELATEDIM1tok:
								any_dims = true;
								t[ iso_2mike[ nn ] ] = TESTDIM1;
								break;
							case RELATEDIM0tok:
								any_dims = true;
								t[ iso_2mike[ nn ] ] = TESTDIM0;
								break;
							case RELATETRUEtok:
								t[ iso_2mike[ nn ] ] = TESTTRUE;
								break;
							case RELATEFALSEtok:
								t[ iso_2mike[ nn ] ] = TESTFALSE;
								break;
						}
					}
					// With no digit the pattern is recoded with the two-bit _OLD values,
					// overwriting all nine slots since every cell is then *, T or F.
					if (!any_dims) {
						for (nn = 0; nn < 9; nn++) {
							switch (tok[ patternIdx + nn ].val) {
								case RELATENULLtok:
									t[ iso_2mike[ nn ] ] = NOTEST_OLD;
									break;
								case RELATETRUEtok:
									t[ iso_2mike[ nn ] ] = (NOTEST_OLD | TESTTRUE_OLD);
									break;
								case RELATEFALSEtok:
									t[ iso_2mike[ nn ] ] = TESTFALSE_OLD;
									break;
							}
						}
					}
					/* if 'g2','g1' is requested, then swap t array */
					if (tok[ tokIdx + 2 ].val == G2kwd) {
						v = t[ 1 ];
						t[ 1 ] = t[ 3 ];
						t[ 3 ] = v;
						v = t[ 2 ];
						t[ 2 ] = t[ 6 ];
						t[ 6 ] = v;
						v = t[ 5 ];
						t[ 5 ] = t[ 7 ];
						t[ 7 ] = v;
					}
					// Five bytes holding slots (0,1), (2,3), (4,5), (6,7) and 8 at three bits
					// each, the first slot in bits 3-5. Only the first byte gets NEW_BITMASK,
					// since at an emit cc == nn holds only for nn = 1. Pattern "0FFFFFFF2" gives t
					// = 0,0,0,0,1,0,0,0,4 and bytes 0xC0, 0x80, 0x08, 0x80, 0x04.
					if (any_dims) {
						v = 0;
						for (nn = 0; nn < 9; nn++) {
							cc = nn % 2; // collect in pairs
							if (cc != 0) {
								v <<= 3;
							}
							v = (byte) (t[ nn ] | v);
							if (cc == 1 || 8 == nn) {
								// A zero byte would look like the program's terminating 0 to
								// SgCodeRelease, so EMPTY_BITFIELD is written instead.
								if (v == 0) {
									v = (byte) EMPTY_BITFIELD;
								}
								if (cc == nn) {
									v |= NEW_BITMASK;
								}
								cinfo.codebuffer[ cinfo.ccp++ ] = v;
								v = 0;
							}
						}
					}
					else {
						// Three bytes of three slots each at two bits apiece; values stay below
						// 0x40, so NEW_BITMASK never appears. Pattern "TF*******" gives t =
						// 0,0,0,2,1,0,0,0,0 and bytes 0x80, 0x24, 0x80.
						v = 0;
						for (nn = 0; nn < 9; nn++) {
							cc = nn % 3;
							if (cc != 0) {
								v <<= 2;
							}
							v = (byte) (t[ nn ] | v);
							if (cc == 2) {
								if (v == 0) {
									v = (byte) EMPTY_BITFIELD;
								}
								cinfo.codebuffer[ cinfo.ccp++ ] = v;
								v = 0;
							}
						}
					}
					// Consumes all 16 tokens of the relate call.
					cinfo.ctok += 16;
					rc = 0;
				}
			}
		}

		return rc;
	}

	/*
	** Codes a dim(entity) or dim(entity, entity) expression.
	*/
	static int xp_dim(
			COMPILER_INFO cinfo)
	{
		byte fi;
		TOKEN[] tok = cinfo.tok;
		byte[] g = new byte[2];
		int tokIdx;
		TOKEN tp = cinfo.tok[ cinfo.tokens ];
		int lasttokIdx = cinfo.tokens;
		int rc = SgException.SG_FAILURE, nn;

		tokIdx = cinfo.ctok;
		// DIM ( e ) needs at least 4 tokens from ctok; the two-entity form is checked again before
		// the second entity is read.
		if (lasttokIdx - tokIdx < 4) {
			return rc;
		}
		if (tok[ tokIdx + 1 ].val == LPARENtok) {
			tokIdx += 2;
			nn = 0;
			while (true) {
				g[ nn ] = get_entity_code(tok[ tokIdx ]);
				if (g[ nn ] == 0) {
					return rc;
				}
				// Stops after the first entity unless a comma follows, and always after the
				// second.
				if (tok[ tokIdx + 1 ].val != COMMAtok || nn != 0) {
					break;
				}
				if (lasttokIdx - tokIdx < 4) {
					return rc;
				}
				tokIdx += 2;
				nn++;
			}
			if (tok[ tokIdx + 1 ].val == RPARENtok) {
				if (nn == 0) {
					fi = dim_;
				}
				else {
					/* bad: (g1,g1) or (g2,g2) */
					if ((g[ 0 ] & 12) == (g[ 1 ] & 12)) {
						return rc;
					}
					// Same packing as relations: "DIM(G1.INTERIOR, G2)" gives dim2_ and 0xA4,
					// while a single entity is written as its bare code, so DIM(G2) gives dim_ and
					// 4.
					g[ 0 ] = (byte) (g[ 0 ] << 4 | g[ 1 ]);
					fi = dim2_;
				}
				cinfo.codebuffer[ cinfo.ccp++ ] = fi;
				cinfo.codebuffer[ cinfo.ccp++ ] = g[ 0 ];
				// Moves past the last entity and the ')'.
				tokIdx += 2;
				cinfo.ctok = tokIdx;
				rc = 0;
			}
		}
		return rc;
	}

	/*
	** Maps an entity token to its code: 8 marks g1, 4 marks g2,
	** the low bits select boundary (1), interior (2) or exterior (3).
	** Returns 0 for any other token.
	*/
	static byte get_entity_code(TOKEN value)
	{
		int code = 0;

		switch (value.val) {
			case G1kwd:
				code = 8;
				break;

			case G2kwd:
				code = 4;
				break;

			case G1BOUNDARYtok:
				code = 9;
				break;

			case G1INTERIORtok:
				code = 10;
				break;

			case G1EXTERIORtok:
				code = 11;
				break;

			case G2BOUNDARYtok:
				code = 5;
				break;

			case G2INTERIORtok:
				code = 6;
				break;

			case G2EXTERIORtok:
				code = 7;
				break;

			default:
				code = 0;
		}
		// Each nonzero code is at most 11, so two fit in one byte as nibbles, and none has both
		// bit 8 and bit 4.
		return (byte) code;
	}

	/*
	** Examines code compiled by SgCompareCompile(). Returns 2 when it holds
	** a relate() whose first pattern byte has NEW_BITMASK set, 1 otherwise.
	*/
	static int SgCodeRelease(byte[] code)
	{
		int rc = 1;
		byte[] ptr = code;

		// Walks byte by byte up to the 0 that SgCompareCompile appends, checking the byte after
		// any byte equal to shape_relate_; only the dimension layout sets NEW_BITMASK.
		for (int ptrIdx = 0; ptr[ ptrIdx ] != 0; ptrIdx++) {
			if (ptr[ ptrIdx ] == shape_relate_ && (ptr[ ptrIdx + 1 ] & NEW_BITMASK) != 0) {
				rc = 2;
				break;
			}
		}
		return rc;
	}
}
