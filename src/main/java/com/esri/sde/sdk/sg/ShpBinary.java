package com.esri.sde.sdk.sg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Holds only static helpers and constants and no mutable state; the entry points report failure as
 * a nonzero SgException code, while the low-level put helpers return nothing and write wherever
 * the stream points.
 */
class ShpBinary {

	/**
	 * WKB type codes in the flagged form: each M code is the base code plus 0x40000000, each Z
	 * code the base plus 0x80000000 and each ZM code the base plus 0xC0000000. The readers accept
	 * these in the same switch cases as the 1001 to 3006 codes for the same geometry.
	 */
	private static final int ePgWkbGeometryCollectionM = 0x40000007;

	private static final int ePgWkbGeometryCollectionZ = 0x80000007;

	private static final int ePgWkbGeometryCollectionZM = 0xC0000007;

	private static final int ePgWkbLineString = 0x2;

	private static final int ePgWkbLineStringM = 0x40000002;

	private static final int ePgWkbLineStringZ = 0x80000002;

	private static final int ePgWkbLineStringZM = 0xC0000002;

	private static final int ePgWkbMultiLineString = 0x5;

	private static final int ePgWkbMultiLineStringM = 0x40000005;

	private static final int ePgWkbMultiLineStringZ = 0x80000005;

	private static final int ePgWkbMultiLineStringZM = 0xC0000005;

	private static final int ePgWkbMultiPoint = 0x4;

	private static final int ePgWkbMultiPointM = 0x40000004;

	private static final int ePgWkbMultiPointZ = 0x80000004;

	private static final int ePgWkbMultiPointZM = 0xC0000004;

	private static final int ePgWkbMultiPolygon = 0x6;

	private static final int ePgWkbMultiPolygonM = 0x40000006;

	private static final int ePgWkbMultiPolygonZ = 0x80000006;

	private static final int ePgWkbMultiPolygonZM = 0xC0000006;

	private static final int ePgWkbPoint = 0x1;

	private static final int ePgWkbPointM = 0x40000001;

	private static final int ePgWkbPointZ = 0x80000001;

	private static final int ePgWkbPointZM = 0xC0000001;

	private static final int ePgWkbPolygon = 0x3;

	private static final int ePgWkbPolygonM = 0x40000003;

	private static final int ePgWkbPolygonZ = 0x80000003;

	private static final int ePgWkbPolygonZM = 0xC0000003;

	/**
	 * Reads the binary record with byte order value 1, which makes the SgGet* helpers decode
	 * little-endian, and with read_invalid false, so a failed read leaves the entity as it was.
	 * Returns 0 and stores the type code in sql_type, or an SgException code.
	 */
	static int SgShapeFromBinary(byte[] binary_shape,
			SgESRIBinaryShapeType sql_type, SgShape shape) {
		SgByteOrder eSgLittleEndian = new SgByteOrder();
		eSgLittleEndian.val = 1;
		return S_ShapeFromBinary(binary_shape, sql_type, shape,
				eSgLittleEndian, false);
	}

	/**
	 * Same reader, but with a default-constructed SgByteOrder and the caller's process_invalid;
	 * when that flag is true, a shape that fails to read or verify still gets an entity matching
	 * its type code.
	 */
	static int SgShapeFromBinaryByteOrder(byte[] binary_shape,
			SgESRIBinaryShapeType sql_type, SgShape shape, boolean process_invalid) {
		SgByteOrder byte_order = new SgByteOrder();
		return S_ShapeFromBinary(binary_shape, sql_type, shape, byte_order, process_invalid);
	}

	/**
	 * Core binary reader. It rejects an inactive or read-only shape and null arguments, empties
	 * the shape, reads the 4-byte type code and dispatches to S_GetPoint, S_GetParts or
	 * S_GetMultiPoint. Type 0 leaves the shape empty and returns 0. Codes outside the switch
	 * return SG_INVALID_ENTITY_TYPE, and sql_type is written only on success.
	 */
	static int S_ShapeFromBinary(byte[] binary_shape,
			SgESRIBinaryShapeType sql_type, SgShape shape, SgByteOrder byte_order,
			boolean read_invalid) {
		int ret = 0;
		// One-element array because SgGetInteger writes its results through an int[].
		int[] ivals = new int[1];

		if (!Shape09.SgsShapeIsActive(shape))
			ret = SgException.SG_INVALID_SHAPE_OBJECT;

		else if (Shape03.SgShapeIsReadOnly(shape))
			ret = SgException.SG_READ_ONLY_SHAPE;

		else if (binary_shape == null)
			ret = SgException.SG_INVALID_POINTER;

		else if (sql_type == null)
			ret = SgException.SG_INVALID_POINTER;
		else {
			// Emptied before anything is read, so a type 0 record gives an empty shape rather than
			// the points of an earlier one.
			ShpMisc.SgsShapeMakeEmpty(shape);
			// The stream starts at offset 0, and reading the type integer moves ptr to 4; the
			// retry paths below depend on that position.
			SgByteStream cp = new SgByteStream(binary_shape);

			/* get the shape type */
			SgGetInteger(cp, byte_order, 1, ivals);
			int shape_type = ivals[0];

			switch (shape_type) {

			// Type 0 carries no geometry: ret stays 0 and the shape stays empty.
			case 0:
				break;

			case 1:
				ret = S_GetPoint(false, false, cp, shape, byte_order, read_invalid);
				break;

			// Read with a separator after every part and verified as entity 4; if verification
			// fails, the stream is rewound and read again the same way, then verified as entity 2.
			// Cases 10, 13, 23 and 536870962 repeat this with their own z and m flags.
			case 3:
				ret = S_GetParts(false, false, true, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 4;
					ret = Verify.SgsShapeVerify(shape);
					if (ret != 0) {
						// Offset 4 is just past the type code, so S_GetParts again skips the
						// 32-byte envelope from the right place; without the rewind, the second
						// read would start past the coordinates already consumed.
						cp.ptr = 4;
						ret = S_GetParts(false, false, true, cp, shape, byte_order,
								read_invalid);
						if (ret == 0) {
							shape.entity = 2;
							ret = Verify.SgsShapeVerify(shape);
						}
					}
				}
				break;

			// Parts are read without separators so that S_GetParts can parse each part as rings
			// and join nested ones; the shells are then ordered before the shape is verified as
			// entity 8. Cases 15, 19, 25 and 536870963 follow the same path with their own z and m
			// flags.
			case 5:
				ret = S_GetParts(false, false, false, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 8;
					ret = Verify.SgsOrderShells(shape);
					if (ret == 0)
						ret = Verify.SgsShapeVerify(shape);
				}
				break;

			// Multipoint codes: 8 has neither z nor m, 20 has z, 28 has m and 18 has both. These
			// are the same codes S_ShapeToBinary writes for entity 257, so its output reads back
			// here.
			case 8:
				ret = S_GetMultiPoint(false, false, cp, shape, byte_order, read_invalid);
				break;

			// Single-point codes: 9 carries z, 11 carries z and m, and 21 carries m; case 1 is x
			// and y only.
			case 9:
				ret = S_GetPoint(true, false, cp, shape, byte_order, read_invalid);
				break;

			case 10:
				ret = S_GetParts(true, false, true, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 4;
					ret = Verify.SgsShapeVerify(shape);
					if (ret != 0) {
						cp.ptr = 4;
						ret = S_GetParts(true, false, true, cp, shape, byte_order, read_invalid);
						if (ret == 0) {
							shape.entity = 2;
							ret = Verify.SgsShapeVerify(shape);
						}
					}
				}
				break;

			case 11:
				ret = S_GetPoint(true, true, cp, shape, byte_order, read_invalid);
				break;

			case 13:
				ret = S_GetParts(true, true, true, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 4;
					ret = Verify.SgsShapeVerify(shape);
					if (ret != 0) {
						cp.ptr = 4;
						ret = S_GetParts(true, true, true, cp, shape, byte_order, read_invalid);
						if (ret == 0) {
							shape.entity = 2;
							ret = Verify.SgsShapeVerify(shape);
						}
					}
				}
				break;

			case 15:
				ret = S_GetParts(true, true, false, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 8;
					ret = Verify.SgsOrderShells(shape);
					if (ret == 0)
						ret = Verify.SgsShapeVerify(shape);
				}
				break;

			case 18:
				ret = S_GetMultiPoint(true, true, cp, shape, byte_order, read_invalid);
				break;

			case 19:
				ret = S_GetParts(true, false, false, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 8;
					ret = Verify.SgsOrderShells(shape);
					if (ret == 0)
						ret = Verify.SgsShapeVerify(shape);
				}
				break;

			case 20:
				ret = S_GetMultiPoint(true, false, cp, shape, byte_order, read_invalid);
				break;

			case 21:
				ret = S_GetPoint(false, true, cp, shape, byte_order, read_invalid);
				break;

			case 23:
				ret = S_GetParts(false, true, true, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 4;
					ret = Verify.SgsShapeVerify(shape);
					if (ret != 0) {
						cp.ptr = 4;
						ret = S_GetParts(false, true, true, cp, shape, byte_order,
								read_invalid);
						if (ret == 0) {
							shape.entity = 2;
							ret = Verify.SgsShapeVerify(shape);
						}
					}
				}
				break;

			case 25:
				ret = S_GetParts(false, true, false, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 8;
					ret = Verify.SgsOrderShells(shape);
					if (ret == 0)
						ret = Verify.SgsShapeVerify(shape);
				}
				break;

			case 28:
				ret = S_GetMultiPoint(false, true, cp, shape, byte_order, read_invalid);
				break;

			// Handled exactly like case 3, with no z or m.
			case 536870962:
				ret = S_GetParts(false, false, true, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 4;
					ret = Verify.SgsShapeVerify(shape);
					if (ret != 0) {
						cp.ptr = 4;
						ret = S_GetParts(false, false, true, cp, shape, byte_order,
								read_invalid);
						if (ret == 0) {
							shape.entity = 2;
							ret = Verify.SgsShapeVerify(shape);
						}
					}
				}
				break;

			// Handled exactly like case 5, with no z or m.
			case 536870963:
				ret = S_GetParts(false, false, false, cp, shape, byte_order, read_invalid);
				if (ret == 0) {
					shape.entity = 8;
					ret = Verify.SgsOrderShells(shape);
					if (ret == 0)
						ret = Verify.SgsShapeVerify(shape);
				}
				break;

			default:
				ret = SgException.SG_INVALID_ENTITY_TYPE;
				break;
			}

			/* if we are successful, set the sql type to the binary type */
			if (ret == 0)
				sql_type.val = shape_type;
			/* if we are not successful and we need to stuff invalid shapes */
			else if (ret != 0 && read_invalid) {
				// With read_invalid set, a failed read still gets an entity that matches the
				// family of its type code: 1 for the point codes, 4 for the codes read with
				// separators, 8 for the ring codes and 257 for the multipoint codes. ret still
				// carries the error, and sql_type is not set.
				switch (shape_type) {

				case 1:
				case 9:
				case 11:
				case 21:
					shape.entity = 1;
					break;

				case 3:
				case 10:
				case 13:
				case 23:
				case 536870962:
					shape.entity = 4;
					break;

				case 5:
				case 15:
				case 19:
				case 25:
				case 536870963:
					shape.entity = 8;
					break;

				case 8:
				case 18:
				case 20:
				case 28:
					shape.entity = 257;
					break;

				// Unknown codes leave the entity unchanged.
				default:
					break;
				}
				if (shape.pt == null) {
				}
			}

		}
		return ret;

	}

	/**
	 * Writes the binary record with a default-constructed SgByteOrder. alloc_size is the usable
	 * length of binary_shape, and binary_size receives the computed record size.
	 */
	static int SgShapeToBinary(SgShape shape, int alloc_size,
			LONG binary_size, byte[] binary_shape) {
		return S_ShapeToBinary(shape, alloc_size, binary_size, binary_shape,
				new SgByteOrder());
	}

	/**
	 * Same as SgShapeToBinary: both pass a fresh SgByteOrder to S_ShapeToBinary.
	 */
	static int SgShapeToBinaryByteOrder(SgShape shape, int alloc_size,
			LONG binary_size, byte[] binary_shape) {
		return S_ShapeToBinary(shape, alloc_size, binary_size, binary_shape,
				new SgByteOrder());
	}

	/**
	 * Core binary writer. It gets the type and extent, counts subparts and points, computes the
	 * required size with S_calc_binary_size, and returns SG_BINARY_TOO_SMALL without writing
	 * anything when alloc_size is below it. Otherwise it gathers every vertex, z and m into flat
	 * arrays and writes the record for the entity type; types outside the switch return
	 * SG_INVALID_ENTITY_TYPE.
	 */
	static int S_ShapeToBinary(SgShape shape, int alloc_size,
			LONG binary_size, byte[] binary_shape, SgByteOrder byte_order) {
		int ret;
		// One-element buffers stand in for new arrays when there is exactly one subpart, point, z
		// or m.
		int[] one_offset = new int[1];
		LONGArray subpart_offsets = new LONGArray();
		LONG type = new LONG();
		LONG num_points = new LONG();
		LONG num_parts = new LONG();
		LONG num_subparts = new LONG();
		LONG min_size = new LONG();
		double[] one_z = new double[1];
		one_z[0] = 0.0;
		double[] one_m = new double[1];
		one_m[0] = 0.0;
		LFLOATArray z = new LFLOATArray();
		LFLOATArray m = new LFLOATArray();
		LFLOAT zmin = new LFLOAT();
		LFLOAT zmax = new LFLOAT();
		LFLOAT mmin = new LFLOAT();
		LFLOAT mmax = new LFLOAT();
		// Envelope corners, written as two x/y pairs: the minimum corner first, then the maximum.
		SgSimpleShapePoint[] env_pt = new SgSimpleShapePoint[2];
		SgSimpleShapePoint[] one_point = new SgSimpleShapePoint[1];
		SgSimpleShapePointArray points = new SgSimpleShapePointArray();
		SgShapeEnvelope envp = new SgShapeEnvelope();
		SgSimpleShapePointArray ptArray = new SgSimpleShapePointArray();
		boolean has_m, has_z;
		
		if (!Shape09.SgsShapeIsActive(shape))
			ret = SgException.SG_INVALID_SHAPE_OBJECT;
		else if (binary_shape == null)
			ret = SgException.SG_INVALID_POINTER;
		else {
			ret = Shape02.SgShapeGetType(shape, type);
			if (ret == 0) {

				/* Get min/max envelope and put into an array */
				ret = Shape02.SgShapeGetExtent(shape, 0, envp);
				if (ret == 0) {
					// Filled from the shape's extent so the record's bounding box is the shape's
					// own, not one recomputed from the gathered points.
					env_pt[0] = new SgSimpleShapePoint();
					env_pt[0].x = envp.minx;
					env_pt[0].y = envp.miny;
					env_pt[1] = new SgSimpleShapePoint();
					env_pt[1].x = envp.maxx;
					env_pt[1].y = envp.maxy;

					/* check whether we have m's and z's */
					if (type.val != 0) {
						// z and m count as present whenever the shape holds those arrays at all;
						// their contents are not checked.
						if (shape.mval != null)
							has_m = true;
						else
							has_m = false;
						if (shape.zpt != null)
							has_z = true;
						else
							has_z = false;

						/* get number of parts and subparts */
						ShpMisc.SgsShapeGetPartCounts(shape, num_parts, num_subparts);

						/* get number of points */
						ret = Shape02.SgShapeGetNumPoints(shape, 0, 0, num_points);
						if (ret != 0)
							return (ret);
					} else { /* empty shape */
						// Type 0 writes only the type code, so every count is zero and no z or m
						// blocks are planned.
						num_parts.val = num_subparts.val = num_points.val = 0;
						has_m = has_z = false;
					}

					/* determine whether given buffer is large enough */
					S_calc_binary_size(type.val, num_points.val,
							num_subparts.val, has_z, has_m, min_size);

					/* check if the passed array size is sufficient */
					if (alloc_size < min_size.val)
						ret = SgException.SG_BINARY_TOO_SMALL;
					else { /* array is sufficient */

						/* Allocate arrays */
						if (num_subparts.val > 0) {
							// Offsets are kept per subpart: S_put_parts writes this subpart offset
							// array as the record's part-offset table, and S_calc_binary_size was
							// given num_subparts as its part count, so size and content agree.
							if (num_subparts.val == 1)
								subpart_offsets.wrap(one_offset, 0);
							else {
								subpart_offsets.wrap(new int[num_subparts.val], 0);
								if (subpart_offsets.array == null)
									return (SgException.SG_OUT_OF_MEMORY);
							}
						} else
							subpart_offsets.array = null;

						// Point, z and m arrays are sized to the vertex count so
						// SgShapeGetAllPoints can fill them all in one pass.
						if (num_points.val > 0) {
							if (num_points.val == 1)
								points.wrap(one_point, 0);
							else {
								points.wrap(new SgSimpleShapePoint[num_points.val], 0);
								if (points.array == null)
									return (SgException.SG_OUT_OF_MEMORY);
							}
							if (has_z) {
								// The z range is fetched here because the parts and multipoint
								// layouts write zmin and zmax ahead of the z values.
								ret = Shape02.SgShapeGetZRange(shape, 0, zmin, zmax);
								if (ret != 0)
									return (ret);
								if (num_points.val == 1)
									z.wrap(one_z, 0);
								else {
									z
											.wrap(new double[num_points.val], 0);
									if (z.array == null)
										return (SgException.SG_OUT_OF_MEMORY);
								}
							} else {
								// Zeroed so the range arguments are defined; nothing is written
								// for z when z.array is null or has_z is false.
								zmax.val = zmin.val = 0.0;
								z.array = null;
							}
							if (has_m) {
								ret = Shape02.SgShapeGetMRange(shape, 0, mmin, mmax);
								if (ret != 0)
									return (ret);
								if (num_points.val == 1)
									m.wrap(one_m, 0);
								else {
									m
											.wrap(new double[num_points.val], 0);
									if (m.array == null)
										return (SgException.SG_OUT_OF_MEMORY);
								}
							} else {
								// The m range is set to NaN when there are no m values;
								// S_put_parts skips the m block because m.array is null.
								SgComn
										.SG_MAKE_QNAN(mmin);
								SgComn
										.SG_MAKE_QNAN(mmax);
								m.array = null;
							}

							/* get all vertex values */
							ret = Shape02.SgShapeGetAllPoints(shape,
									new SgRotationType(2),
									null, subpart_offsets, points, z, m);
							// SgShapeGetAllPoints fills subpart_offsets, points, z and m in step;
							// any failure returns before the output buffer is touched.
							if (ret != 0)
								return (ret);
						} else {
							points.array = null;
							z.array = null;
							m.array = null;
						}

						/* create byte stream pointer */
						SgByteStream cp = new SgByteStream(binary_shape);

						// Every record starts with a 4-byte type code. The codes chosen below are
						// the ones S_ShapeFromBinary dispatches on, so a record written here reads
						// back through the matching case with the same z and m flags.
						switch (type.val) {

						case 0:
							/* empty shape */
							int binary_type = 0;
							SgPutInteger(cp, byte_order, 1, binary_type);
							break;

						// Point record: type, x, y, then z and m when present, which is 20 bytes
						// for a plain point, 28 with one of z or m and 36 with both, matching
						// S_calc_binary_size.
						case 1:
							if (has_z && has_m)
								binary_type = 11;
							else if (has_z)
								binary_type = 9;
							else if (has_m)
								binary_type = 21;
							else
								binary_type = 1;
							SgPutInteger(cp, byte_order, 1, binary_type);
							ptArray.wrap(points.array, 0);
							S_put_xy(cp, byte_order, 1, ptArray);
							if (has_z)
								SgPutDouble(cp, byte_order, 1, z);
							if (has_m)
								SgPutDouble(cp, byte_order, 1, m);
							break;

						// Multipoint record: type, envelope, point count, all x/y pairs, then the
						// z range and z values, then the m range and m values. Three plain points
						// take 4 + 32 + 4 + 48 = 88 bytes.
						case 257:
							if (has_z && has_m)
								binary_type = 18;
							else if (has_z)
								binary_type = 20;
							else if (has_m)
								binary_type = 28;
							else
								binary_type = 8;
							SgPutInteger(cp, byte_order, 1, binary_type);
							ptArray.wrap(env_pt, 0);
							S_put_xy(cp, byte_order, 2, ptArray);
							SgPutInteger(cp, byte_order, 1, num_points.val);
							ptArray.wrap(points.array, 0);
							S_put_xy(cp, byte_order, num_points.val, ptArray);
							if (has_z) {
								SgPutDouble(cp, byte_order, 1, zmin.val);
								SgPutDouble(cp, byte_order, 1, zmax.val);
								SgPutDouble(cp, byte_order, num_points.val, z);
							}
							if (has_m) {
								SgPutDouble(cp, byte_order, 1, mmin.val);
								SgPutDouble(cp, byte_order, 1, mmax.val);
								SgPutDouble(cp, byte_order, num_points.val, m);
							}
							break;

						// Entities 8 and 264 share the ring codes 5, 19, 25 and 15; S_put_parts
						// writes one offset per subpart, so a multipolygon goes out as one flat
						// list of rings.
						case 8:
						case 264:
							if (has_z && has_m)
								binary_type = 15;
							else if (has_z)
								binary_type = 19;
							else if (has_m)
								binary_type = 25;
							else
								binary_type = 5;
							SgPutInteger(cp, byte_order, 1, binary_type);
							ptArray.wrap(env_pt, 0);
							S_put_parts(num_points.val, num_subparts.val,
									subpart_offsets, ptArray, zmin.val,
									zmax.val, mmin.val, mmax.val, points, z, m,
									cp, byte_order);
							break;

						// Entities 2, 4, 258 and 260 map to the codes that S_ShapeFromBinary reads
						// with separators and verifies as entity 4, then as entity 2.
						case 2:
						case 4:
						case 258:
						case 260:
							if (has_z && has_m)
								binary_type = 13;
							else if (has_z)
								binary_type = 10;
							else if (has_m)
								binary_type = 23;
							else
								binary_type = 3;
							SgPutInteger(cp, byte_order, 1, binary_type);
							ptArray.wrap(env_pt, 0);
							S_put_parts(num_points.val, num_subparts.val,
									subpart_offsets, ptArray, zmin.val,
									zmax.val, mmin.val, mmax.val, points, z, m,
									cp, byte_order);
							break;

						default:
							ret = SgException.SG_INVALID_ENTITY_TYPE;
							break;

						} /* switch shape type */

						/* free arrays */
						if (num_subparts.val > 1)
							subpart_offsets = null;
						if (num_points.val > 1)
							points = null;

						/* put the minimum size in binary_size */
						binary_size.val = min_size.val;
					} /* array is sufficient */
				} /* if get envelope */
			} /* if get type */
		} /* if binary_shape != null */
		// binary_size was set to min_size, the computed record length, which for the layouts above
		// equals the bytes written; it is not touched when the buffer is too small or an earlier
		// step fails.
		return (ret);
	} /* S_ShapeToBinary */

	/**
	 * Computes the binary record size from the shape's stored entity and its counts, without
	 * writing anything; z and m count when the shape holds those arrays. Example: a parts entity
	 * of 5 points in one subpart, without z or m, needs 4 + 8 * (2 * 5 + 4) + 4 * (1 + 2) = 128
	 * bytes.
	 */
	static int SgShapeGetBinarySize(SgShape shape, LONG size) {
		boolean yes = true;
		int ret;
		LONG num_parts = new LONG();
		LONG num_subparts = new LONG();
		LONG num_points = new LONG();

		/* check if shape is active and arguments are valid */
		if (!Shape09.SgsShapeIsActive(shape))
			ret = SgException.SG_INVALID_SHAPE_OBJECT;
		else if (size == null)
			ret = SgException.SG_INVALID_POINTER;
		else {

			/* get the binary size */
			ShpMisc
					.SgsShapeGetPartCounts(shape, num_parts, num_subparts);
			ret = Shape02.SgShapeGetNumPoints(shape, 0, 0, num_points);
			if (ret == 0)
				S_calc_binary_size(shape.entity, num_points.val,
						num_subparts.val, shape.zpt != null,
						(shape.mval == null) ? false : yes, size);
		}
		return (ret);
	}

	

	/**
	 * Reads WKB into shape. After the argument checks it releases the z and m arrays, empties the
	 * shape and reads the header, which sets byte_order from the first byte. A zero count after
	 * the header is an empty shape and returns 0; otherwise the type code selects a reader, and
	 * codes outside the switch return SG_INVALID_ENTITY_TYPE.
	 */
	static int SgShapeFromWkb(byte[] binary_shape,
			SgWKBShapeType wkb_type, SgShape shape) {
		int ret;
		// Passed to S_GetWkbPolys as use_separators, so polygons are first read without
		// separators, and only a multipolygon that then fails verification is reread with them.
		boolean read_invalid = false;
		SgByteOrder byte_order = new  SgByteOrder();
		SgSimpleIntPointArray iPtArray = new SgSimpleIntPointArray();

		/* make sure the arguments are valid  */
		if (!Shape09.SgsShapeIsActive(shape))
			ret = SgException.SG_INVALID_SHAPE_OBJECT;

		else if (Shape03.SgShapeIsReadOnly(shape))
			ret = SgException.SG_READ_ONLY_SHAPE;

		else if (binary_shape == null)
			ret = SgException.SG_INVALID_POINTER;

		else if (wkb_type == null)
			ret = SgException.SG_INVALID_POINTER;
		else {
			SgComn
					.SgsFree(shape.zpt);
			SgComn
					.SgsFree(shape.mval);
			ShpMisc.SgsShapeMakeEmpty(shape);

			/* create byte stream pointer */
			SgByteStream cp = new SgByteStream(binary_shape);

			/* get wkb header */
			ret = S_GetWkbHeader(cp, byte_order, wkb_type);
			// A bad first byte is reported here before the emptiness test, which rereads the
			// buffer from offset 0 on its own stream.
			if (ret == 0) {

				/* check for empty shape */
				if (S_WkbIsEmpty(binary_shape))
					ret = 0;
				else { /* shape is not empty */

					// cp now sits just past the 5-byte header, where each S_GetWkb* helper expects
					// its count or its coordinates.
					switch (wkb_type.val) {

					case ePgWkbPoint:
						ret = S_GetWkbPoint(false, false, byte_order, cp,
								shape);
						break;

					case ePgWkbMultiPoint:
						ret = S_GetWkbMultiPoint(false, false, byte_order, cp,
								shape);
						break;

					// Single polygon: multi_part is false, so S_GetWkbPolys reads the ring count
					// directly, with no polygon count or nested header.
					case ePgWkbPolygon:
						ret = S_GetWkbPolys(false, false, false, byte_order,
								read_invalid, cp, shape);
						break;

					case ePgWkbLineString:
						ret = S_GetWkbLines(false, false, false, byte_order,
								cp, shape);
						break;

					// Multipolygon: S_GetWkbPolys first reads the polygon count, then a header
					// before each polygon.
					case ePgWkbMultiPolygon:
						ret = S_GetWkbPolys(true, false, false, byte_order,
								read_invalid, cp, shape);
						break;

					case ePgWkbMultiLineString:
						ret = S_GetWkbLines(true, false, false, byte_order, cp,
								shape);
						break;

					// Each Z, M and ZM case pairs the flagged constant with the 1000-, 2000- or
					// 3000-series code for the same geometry and the same z and m flags.
					case ePgWkbPointZ:
					case 1001:
						ret = S_GetWkbPoint(true, false, byte_order, cp, shape);
						break;

					case ePgWkbMultiPointZ:
					case 1004:
						ret = S_GetWkbMultiPoint(true, false, byte_order, cp,
								shape);
						break;

					case ePgWkbPolygonZ:
					case 1003:
						ret = S_GetWkbPolys(false, true, false, byte_order,
								read_invalid, cp, shape);
						break;

					case ePgWkbLineStringZ:
					case 1002:
						ret = S_GetWkbLines(false, true, false, byte_order, cp,
								shape);
						break;

					case ePgWkbMultiPolygonZ:
					case 1006:
						ret = S_GetWkbPolys(true, true, false, byte_order,
								read_invalid, cp, shape);
						break;

					case ePgWkbMultiLineStringZ:
					case 1005:
						ret = S_GetWkbLines(true, true, false, byte_order, cp,
								shape);
						break;

					case ePgWkbPointM:
					case 2001:
						ret = S_GetWkbPoint(false, true, byte_order, cp, shape);
						break;

					case ePgWkbMultiPointM:
					case 2004:
						ret = S_GetWkbMultiPoint(false, true, byte_order, cp,
								shape);
						break;

					case ePgWkbPolygonM:
					case 2003:
						ret = S_GetWkbPolys(false, false, true, byte_order,
								read_invalid, cp, shape);
						break;

					case ePgWkbLineStringM:
					case 2002:
						ret = S_GetWkbLines(false, false, true, byte_order, cp,
								shape);
						break;

					case ePgWkbMultiPolygonM:
					case 2006:
						ret = S_GetWkbPolys(true, false, true, byte_order,
								read_invalid, cp, shape);
						break;

					case ePgWkbMultiLineStringM:
					case 2005:
						ret = S_GetWkbLines(true, false, true, byte_order, cp,
								shape);
						break;
					case ePgWkbPointZM:
					case 3001:
						ret = S_GetWkbPoint(true, true, byte_order, cp, shape);
						break;

					case ePgWkbMultiPointZM:
					case 3004:
						ret = S_GetWkbMultiPoint(true, true, byte_order, cp,
								shape);
						break;

					case ePgWkbPolygonZM:
					case 3003:
						ret = S_GetWkbPolys(false, true, true, byte_order,
								read_invalid, cp, shape);
						break;

					case ePgWkbLineStringZM:
					case 3002:
						ret = S_GetWkbLines(false, true, true, byte_order, cp,
								shape);
						break;

					case ePgWkbMultiPolygonZM:
					case 3006:
						ret = S_GetWkbPolys(true, true, true, byte_order,
								read_invalid, cp, shape);
						break;

					case ePgWkbMultiLineStringZM:
					case 3005:
						ret = S_GetWkbLines(true, true, true, byte_order, cp,
								shape);
						break;

					default:
						ret = SgException.SG_INVALID_ENTITY_TYPE;
						break;
					}

				} /* } else (shape is not empty) */
			} /* if get wkb header correct */
		} /* } else (arguments are valid) */
		return (ret);

	} /* SgShapeFromWkb() */

	/**
	 * Writes WKB with the type code chosen from the entity and the z and m presence.
	 */
	static int SgShapeToWkb(SgShape shape, int alloc_size,
			LONG binary_size, byte[] binary_shape) {
		return SgShapeToWkbEx(shape, alloc_size, -1, binary_size, binary_shape);
	}

	/**
	 * Core WKB writer, which always writes byte order value 1. An inWkbType other than -1 replaces
	 * the outer type code, while the member codes of multi types still follow has_z and has_m.
	 * Polygon entities with joined rings are first copied and split into separate rings; that
	 * copy, inShape, supplies counts and vertices, while the z and m flags come from the caller's
	 * shape.
	 */
	static int SgShapeToWkbEx(SgShape shape, int alloc_size,
			int inWkbType, LONG binary_size, byte[] binary_shape) {
		int ret;
		int[] one_part_offset = new int[1];
		int[] one_subpart_offset = new int[1];
		LONGArray part_offsets = new LONGArray();
		LONGArray subpart_offsets = new LONGArray();
		LONG type = new LONG();
		LONG num_parts = new LONG();
		LONG num_subparts = new LONG();
		LONG num_points = new LONG();
		LONG min_size = new LONG();
		SgSimpleShapePoint[] one_point = new SgSimpleShapePoint[1];
		SgSimpleShapePointArray points = new SgSimpleShapePointArray();
		SgSimpleShapePointArray ptArray = new SgSimpleShapePointArray();
		SgByteOrder byte_order = new SgByteOrder();
		boolean has_m, has_z;
		LONGArray intArray = new LONGArray();
		SgShape localShape = new SgShape();  // copy of the shape with joined rings split into separate rings
		double[] one_z = new double[1];
		double[] one_m = new double[1];
		LFLOATArray m = new LFLOATArray();
		LFLOATArray z = new LFLOATArray();
		LFLOATArray tmp_m = new LFLOATArray();
		LFLOATArray tmp_z = new LFLOATArray();
		
		if (!Shape09.SgsShapeIsActive(shape))
			ret = SgException.SG_INVALID_SHAPE_OBJECT;
		else if (binary_shape == null || binary_size == null)
			ret = SgException.SG_INVALID_POINTER;
		else {
			/* get the shape type */
			ret = Shape02.SgShapeGetType(shape, type);

			if (ret == 0) {
				SgShape inShape = shape; // either shape or localShape
				// Only entities 8 and 264 are checked for joined rings; every other entity is
				// written straight from shape.
				if ((8 == type.val || 
						264 == type.val) &&
						Inclusions.SgShapeHasJoinedRings(shape)) 
				{
					// The split runs on a duplicate, so the caller's shape is left as it was, and
					// the duplicate is freed when creation, duplication or splitting fails.
					ret = Shape01.SgShapeCreate(shape.coord_ref, localShape);
					if (ret == 0)  {
						ret = Shape01.SgShapeDuplicate(shape, localShape);
						if (ret == 0)  {
							ret = Inclusions
								.SgShapeInclusionsToRings(localShape);
							if (ret == 0)  {
								inShape = localShape;
							} else {
								Shape01.SgShapeFree(localShape);
								return (ret);
							}
						} else {
							Shape01.SgShapeFree(localShape);
							return (ret);
						}
					} else {
						return (ret);
					}					
				}
				/* check whether we have m's and z's */
				if (type.val != 0) {
					// A zero-length array counts as absent here, whereas S_ShapeToBinary only
					// tests for null.
					if (shape.mval == null || shape.mval.length <= 0)
						has_m = false;
					else
						has_m = true;
					if (shape.zpt == null || shape.zpt.length <= 0)
						has_z = false;
					else
						has_z = true;

					/* get number of parts and subparts */
					ShpMisc.SgsShapeGetPartCounts(inShape, num_parts, num_subparts);

					/* get number of points */
					ret = Shape02.SgShapeGetNumPoints(inShape, 0, 0,
							num_points);
					if (ret != 0) {
						if (inShape != shape) {
							Shape01.SgShapeFree(localShape);
						}
						return (ret);
					}
				} else if (inWkbType != -1) {
					/* empty shape written with the requested type and no points */
					byte_order.val = 1;
					// Empty shape with a named type: one order byte, the 4-byte type and a 4-byte
					// zero count, so binary_size is set to cp.ptr, which is 9.
					SgByteStream cp = new SgByteStream(binary_shape);
					cp.put((byte) byte_order.val);
					cp.next();
					SgPutInteger(cp, byte_order, 1, inWkbType);
					num_points.val = 0;
					SgPutInteger(cp, byte_order, 1, num_points.val);
					binary_size.val = cp.ptr;
					return (0);
				} else {
					// An empty shape is only written when the caller names a type.
					return (SgException.SG_NIL_SHAPE_NOT_ALLOWED);
				}

				/* determine whether given buffer is large enough */
				S_calc_wkb_size(type.val, num_points.val, num_parts.val,
						num_subparts.val, has_z, has_m, min_size);

				/* check if the passed array size is sufficient */
				if (alloc_size < min_size.val) {
					if (inShape != shape) {
						Shape01.SgShapeFree(localShape);
					}
					return (SgException.SG_BINARY_TOO_SMALL);
				}
				/* array is sufficient */

				/* Allocate arrays */
				if (num_parts.val == 1)
					part_offsets.wrap(one_part_offset, 0);
				else {
					// Part offsets are only used for entity 264, to find the subpart at which each
					// polygon starts.
					part_offsets
							.wrap(new int[num_parts.val], 0);
					if (part_offsets.array == null) {
						if (inShape != shape) {
							Shape01.SgShapeFree(localShape);
						}
						return (SgException.SG_OUT_OF_MEMORY);
					}
				}
				if (num_subparts.val == 1)
					subpart_offsets.wrap(one_subpart_offset, 0);
				else {
					subpart_offsets.wrap(new int[num_subparts.val], 0);
					if (subpart_offsets.array == null)
						return (SgException.SG_OUT_OF_MEMORY);
				}
				if (num_points.val == 1)
					points.wrap(one_point, 0);
				else {
					points.wrap(new SgSimpleShapePoint[num_points.val], 0);
					if (points.array == null)
						return (SgException.SG_OUT_OF_MEMORY);
				}
				// z and m arrays are only prepared when present, and S_put_wkb_xyzm reads them
				// only when has_z or has_m is set.
				if (has_m) {
					if (1 == num_points.val) {
						m.wrap(one_m, 0);
					}
					else {
						m.wrap(new double[num_points.val], 0);
						if (m.array == null)
							return (SgException.SG_OUT_OF_MEMORY);
					}
				}
				if (has_z) {
					if (1 == num_points.val) {
						z.wrap(one_z, 0);
					}
					else {
						z.wrap(new double[num_points.val], 0);
						if (z.array == null)
							return (SgException.SG_OUT_OF_MEMORY);
					}
				}
				/* get all vertex values */
				ret = Shape02.SgShapeGetAllPoints(inShape,
						new SgRotationType(2),
						part_offsets, subpart_offsets, points, z, m);
				if (ret != 0) {
					if (inShape != shape) {
						Shape01.SgShapeFree(localShape);
					}
					return (ret);
				}
				/* create byte stream pointer */
				byte_order.val = 1;
				// Byte order value 1 makes every value little-endian, and each nested header
				// written below repeats the same order byte.
				SgByteStream cp = new SgByteStream(binary_shape);

				switch (type.val) {

				// Point: 21 bytes in 2D (one order byte, 4 for the type, 16 for x and y), plus 8
				// bytes each for z and m.
				case 1:
					int wkb_type;
					if (-1 != inWkbType) { // override auto-determination of got z & m
						wkb_type = inWkbType;
					} 
					else if (has_z && has_m) {
							wkb_type = 3001;
					} else if (has_z) {
						wkb_type = 1001;
					} else if (has_m) {
						wkb_type = 2001;
					}
					else {
						wkb_type = 1;
					}
					S_PutWkbPoint(wkb_type, byte_order, points.get(0), cp, has_z, has_m, z, m);
					break;

				// Entities 2 and 4 are written as one line string over all gathered points.
				case 2:
				case 4:
					if (-1 != inWkbType) { // override auto-determination of got z & m
						wkb_type = inWkbType;
					}  
					else if (has_z && has_m) {
						wkb_type = 3002;
					} else if (has_z) {
						wkb_type = 1002;
					} else if (has_m) {
						wkb_type = 2002;
					}
					else {
						wkb_type = 2;
					}
					ptArray.wrap(points.array, 0);
					S_PutWkbLine(wkb_type, byte_order, num_points.val,
							ptArray, cp, has_z, has_m, z, m);
					break;

				// Entity 8 is one polygon: each subpart becomes a ring whose point count is the
				// gap to the next subpart offset, or to the point count for the last ring.
				case 8:
					if (-1 != inWkbType) { // override auto-determination of got z & m
						wkb_type = inWkbType;
					}  
					else if (has_z && has_m) {
						wkb_type = 3003;
					} else if (has_z) {
						wkb_type = 1003;
					} else if (has_m) {
						wkb_type = 2003;
					}
					else {
						wkb_type = 3;
					}
					intArray.wrap(subpart_offsets.array, 0);
					ptArray.wrap(points.array, 0);
					S_PutWkbPolygon(wkb_type, byte_order, num_subparts.val,
							intArray, num_points.val, ptArray, cp, has_z, has_m, z, m);
					break;

				// Multipoint: one outer header and point count, then every point as its own
				// complete WKB point. Three 2D points take 5 + 4 + 3 * 21 = 72 bytes, as
				// S_calc_wkb_size computes.
				case 257:
					int subtype;
					int i;
					if (-1 != inWkbType) { // override auto-determination of got z & m
						wkb_type = inWkbType;
						// With an explicit outer type, the member type still follows has_z and
						// has_m.
						subtype = has_z ? (has_m ? 3001 : 1001) : (has_m ? 2001 : 1);
					} 
					else if (has_z && has_m) {
						wkb_type = 3004;
						subtype = 3001;
					} else if (has_z) {
						wkb_type = 1004;
						subtype = 1001;
					} else if (has_m) {
						wkb_type = 2004;
						subtype = 2001;
					}
					else {
						wkb_type = 4;
						subtype = 1;
					}

					/* write byte order and type */
					cp.put((byte) byte_order.val);
					cp.next();
					SgPutInteger(cp, byte_order, 1, wkb_type);
				
				
					// puts number of points
					SgPutInteger(cp, byte_order, 1, num_points.val);
					
					// S_PutWkbPoint wraps the point alone at index 0 and S_put_wkb_xyzm indexes z
					// and m by that same index, so z[i] and m[i] are moved into slot 0 of
					// one-element arrays for each point.
					for (i = 0; i < num_points.val; i++) {

						// each point gets its own z and m as one-element arrays
						if (has_z) {
							one_z[0] = z.array[i];
							tmp_z.wrap(one_z, 0);
						}
						if (has_m) {
							one_m[0] = m.array[i];
							tmp_m.wrap(one_m, 0);
						}
						S_PutWkbPoint(subtype, byte_order,
								points.get(i), cp, has_z, has_m, tmp_z, tmp_m);
					}
					break;

				// Multi line string: one header and subpart count, then each subpart as a complete
				// line string. Example: subpart offsets {0, 3} with 7 points give a first line of
				// 3 points and a second of 4.
				case 258:
				case 260:
					if (-1 != inWkbType) { // override auto-determination of got z & m
						wkb_type = inWkbType;
						subtype = has_z ? (has_m ? 3002 : 1002) : (has_m ? 2002 : 2);
					} 
					else if (has_z && has_m) {
						wkb_type = 3005;
						subtype = 3002;
					} else if (has_z) {
						wkb_type = 1005;
						subtype = 1002;
					} else if (has_m) {
						wkb_type = 2005;
						subtype = 2002;
					}
					else {
						wkb_type = 5;
						subtype = 2;
					}

					/* write byte order and type */
					cp.put((byte) byte_order.val);
					cp.next();
					SgPutInteger(cp, byte_order, 1, wkb_type);

					/* write number of subparts */
					SgPutInteger(cp, byte_order, 1, num_subparts.val);

					/* put each subpart */
					for (i = 0; i < num_subparts.val; i++) {
						int part_points;

						/* Determine number of points in subpart */
						if (i < num_subparts.val - 1)
							part_points = subpart_offsets.array[i + 1]
									- subpart_offsets.array[i];
						else
							part_points = num_points.val
									- subpart_offsets.array[i];

						/* write subpart to binary array */
						ptArray.wrap(points.array, subpart_offsets.array[i]);
						// The whole z and m arrays are passed unshifted; S_put_wkb_xyzm adds
						// ptArray.ptr to its index, so they stay aligned with this subpart's
						// points.
						S_PutWkbLine(subtype, byte_order, part_points,
								ptArray, cp, has_z, has_m, z, m);
					}
					break;

				// Multipolygon: one header and part count, then each part as a complete polygon
				// over its own subparts.
				case 264:
					if (-1 != inWkbType) { // override auto-determination of got z & m
						wkb_type = inWkbType;
						subtype = has_z ? (has_m ? 3003 : 1003) : (has_m ? 2003 : 3);
					} 
					else if (has_z && has_m) {
						wkb_type = 3006;
						subtype = 3003;
					} else if (has_z) {
						wkb_type = 1006;
						subtype = 1003;
					} else if (has_m) {
						wkb_type = 2006;
						subtype = 2003;
					}
					else {
						wkb_type = 6;
						subtype = 3;
					}

					/* write byte order and type */
					cp.put((byte) byte_order.val);
					cp.next();
					SgPutInteger(cp, byte_order, 1, wkb_type);

					/* write number of parts */
					SgPutInteger(cp, byte_order, 1, num_parts.val);

					/* put each part */
					for (i = 0; i < num_parts.val; i++) {
						int part_points;
						int temp_subparts;

						/* Determine number of points in part */
						if (i < num_parts.val - 1) {
							// part_points is not a count: it is the index in the whole point array
							// where the next part begins, or the total count for the last part,
							// because S_PutWkbPolygon subtracts ring offsets that are also
							// whole-array indices. Example: part offsets {0, 2}, subpart offsets
							// {0, 5, 10} and 15 points give part 0 two rings of 5 ending at 10,
							// and part 1 one ring of 5 ending at 15.
							part_points = subpart_offsets.array[part_offsets.array[i + 1]];
							temp_subparts = part_offsets.array[i + 1]
									- part_offsets.array[i];
						} else {
							part_points = num_points.val;
							temp_subparts = num_subparts.val - part_offsets.array[i];
						}

						/* Put the part into the binary array */
						intArray.wrap(subpart_offsets.array, part_offsets.array[i]);
						ptArray.wrap(points.array, subpart_offsets.array[part_offsets.array[i]]);
						S_PutWkbPolygon(subtype, byte_order, temp_subparts,
								intArray, part_points,
								ptArray, cp, has_z, has_m, z, m);
					}
					break;

				default:
					ret = SgException.SG_INVALID_ENTITY_TYPE;
					break;

				} // switch shape type

				/* free arrays */
				if (num_parts.val > 1)
					SgComn.SgsFree(part_offsets);
				if (num_subparts.val > 1)
					SgComn.SgsFree(subpart_offsets);
				if (num_points.val > 1)
					SgComn.SgsFree(points);
				// The split copy exists only for this call and is released once the output is
				// written.
				if (inShape != shape) {
					Shape01.SgShapeFree(localShape);
				}
				/* put the minimum size in binary_size */
				binary_size.val = min_size.val;

			} /* if get type */
		} /* if arguments are valid */
		return (ret);
	} /* SgShapeToWkbEx */

	/**
	 * Reports the WKB size for shape, using the same joined-ring split as SgShapeToWkbEx so the
	 * ring count matches what would be written. The size comes from the entity of the measured
	 * shape rather than SgShapeGetType, and an empty shape gives 4.
	 */
	static int SgShapeGetWkbSize(SgShape shape, LONG size) {
		int ret;
		LONG num_parts = new LONG();
		LONG num_subparts = new LONG();
		LONG num_points = new LONG();
		LONG type = new LONG();
		SgShape localShape = new SgShape();  // copy of the shape with joined rings split into separate rings

		/* check if shape is active and arguments are valid */
		if (!Shape09.SgsShapeIsActive(shape))
			ret = SgException.SG_INVALID_SHAPE_OBJECT;
		else if (size == null)
			ret = SgException.SG_INVALID_POINTER;
		else {

			ret = Shape02.SgShapeGetType(shape, type);

			if (ret == 0) {
				SgShape inShape = shape; // either shape or localShape
				if ((8 == type.val || 
						264 == type.val) &&
						Inclusions.SgShapeHasJoinedRings(shape)) 
				{
					ret = Shape01.SgShapeCreate(shape.coord_ref, localShape);
					if (ret == 0)  {
						ret = Shape01.SgShapeDuplicate(shape, localShape);
						if (ret == 0)  {
							ret = Inclusions
								.SgShapeInclusionsToRings(localShape);
							if (ret == 0)  {
								inShape = localShape;
							} else {
								Shape01.SgShapeFree(localShape);
								return (ret);
							}
						} else {
							Shape01.SgShapeFree(localShape);
							return (ret);
						}
					} else {
						return (ret);
					}					
				}
				/* get the binary size */
				ShpMisc
						.SgsShapeGetPartCounts(inShape, num_parts, num_subparts);
				ret = Shape02.SgShapeGetNumPoints(inShape, 0, 0, num_points);
				// The z and m flags are taken from the caller's shape, as in SgShapeToWkbEx, while
				// the counts come from the split copy when one was made.
				if (ret == 0)
					S_calc_wkb_size(inShape.entity, num_points.val,
							num_parts.val, num_subparts.val,
							(shape.zpt == null || shape.zpt.length <= 0) ? false : true,
							(shape.mval == null || shape.mval.length <= 0) ? false : true, size);

				if (inShape != shape) {
					Shape01.SgShapeFree(localShape);
				}
			}
		} 
		return (ret);
	} /* SgShapeGetWkbSize */

	/**
	 * Reads the parts body that follows the type code: envelope, part count, point count, part
	 * offsets, the x/y block, then optional z range and values and m range and values. With
	 * add_separators, each part is followed by a separator point; without it, each part is copied
	 * into temp_shape, parsed into rings by Verrot.SgsParsePolys, and any points that parsing adds
	 * are copied back. Bad headers return SG_INVALID_NUM_PARTS, SG_TOO_FEW_POINTS or
	 * SG_INVALID_PART_OFFSET.
	 */
	static int S_GetParts(boolean has_z, boolean has_m,
			boolean add_separators, SgByteStream cp, SgShape shape,
			SgByteOrder byte_order, boolean stuff_invalid) {
		int ret = 0;
		int i, j;
		int added_pts = 0;
		int num_parts;
		int num_points = 0;
		SgCoordinateArray zpt = new SgCoordinateArray();
		SgCoordinateArray mpt = new SgCoordinateArray();
		int[] offsets = null;
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgByteStream cp_m = new SgByteStream();
		SgByteStream cp_z = new SgByteStream();
		SgShape temp_shape = null;
		SgSimpleIntPointArray ptArray = new SgSimpleIntPointArray();
		SgCoordinateArray intArray = new SgCoordinateArray();
		int[] ival = new int[1];
		SgShape hold_shape = null;
		/*
		 * set temp_shape in case we don't add separators in between parts
		 */
		if (!add_separators) {
			// temp_shape holds one part at a time, tagged entity 8 for Nvelop and SgsParsePolys;
			// it only exists when separators are not added.
			temp_shape = new SgShape();
			i = Shape01.SgShapeCreate(
					null, temp_shape);
			if (i != 0)
				return (i);
			temp_shape.entity = 8;
		}

		/* if stuffing invalid shapes, then save the original shape */
		if (stuff_invalid) {
			// hold_shape is what gets restored into shape when a read fails with stuff_invalid. It
			// starts as a newly created shape and, in the no-separator path, is replaced by
			// temp_shape after each part's envelope is computed.
			hold_shape = new SgShape();
			i = Shape01.SgShapeCreate(
					null, hold_shape);
			if (i != 0)
				return (i);
		}
		/* skip the envelope */
		cp.ptr += 32;

		/* get number of parts */
		SgGetInteger(cp, byte_order, 1, ival);
		// The stored envelope was skipped, and nothing in this reader uses it.
		num_parts = ival[0];
		if (num_parts <= 0)
			ret = SgException.SG_INVALID_NUM_PARTS;
		else {

			/* get number of points */

			SgGetInteger(cp, byte_order, 1, ival);
			num_points = ival[0];
			// Both counts must be positive, and the offsets (4 bytes each) plus the x/y pairs (16
			// bytes each) must fit in the bytes left; the product is taken in long so that large
			// counts cannot wrap. Example: 2 parts and 10 points need 8 + 160 = 168 bytes after
			// the counts.
			if (num_points <= 0)
				ret = SgException.SG_TOO_FEW_POINTS;
			else if ((long) num_parts * 4 + (long) num_points * 16 > (long) cp.buf.length - cp.ptr)
				ret = SgException.SG_TOO_FEW_POINTS;
			else {
				/* Get the offsets */
				offsets = new int[num_parts];
				SgGetInteger(cp, byte_order, num_parts, offsets);

				/*
				 * verify that the shapes described are valid with respect to
				 * the separators
				 */
				int i_prev = 0;
				// Offsets must start at 0, rise by at least 2 from part to part, and leave at
				// least 2 points in the last part. Example: offsets {0, 4, 6} with 8 points pass,
				// while {0, 1} fails because part 0 would hold a single point.
				if (offsets[0] == 0) {
					for (i = 1; i < num_parts; i++) {
						if (offsets[i] < i_prev + 2) {
							ret = SgException.SG_INVALID_PART_OFFSET;
							break;
						}

						i_prev = offsets[i];
					}

					if (ret == 0 && num_points < i_prev + 2)
						ret = SgException.SG_INVALID_PART_OFFSET;

				} // if begins with a correct sep.
				else
					ret = SgException.SG_INVALID_PART_OFFSET;
				
				if (ret == 0) {
					/* room for the points plus separators, or for rings added when joining polygon rings */
					int cPolylinePoints = num_points + num_parts;
					// Example: 10 points in 2 parts need 12 slots with separators but (10 / 3 + 1)
					// * 4 = 16 slots for ring joining, so 16 are allocated.
					int cPolygonPoints = (num_points / 3 + 1) * 4;
					// Drops z and m arrays the record does not carry, so the zeroing and reading
					// below skip them and no values survive from an earlier read.
					if (!has_z) {
						shape.zpt = null;
					}
					if (!has_m) {
						shape.mval = null;
					}
					// A shape with enough point room still goes through SgsShapeAllocate when z or
					// m is present, passing the has_z and has_m flags with the size.
					if (cPolylinePoints > shape.alloc_size ||
						cPolygonPoints > shape.alloc_size ||
						has_z || has_m) 
					{
						/* allocate the correct number points */
						ret = ShpMisc.SgsShapeAllocate(shape,
							(cPolylinePoints > cPolygonPoints) ? cPolylinePoints : cPolygonPoints,
							has_z, has_m);
					}

					if (ret != 0) 
						return (ret);
				}
			}
		}
		// on an earlier error skip reading and go to the restore of hold_shape
		if (ret == 0) {
			/* zero out z array and m array */
			if (shape.zpt != null)
				for (i = 0; i < num_points + num_parts; i++)
					shape.zpt[i] = 0L;
			// Slots for separators and unread points keep these defaults, z 0 and m SG_M_NODATA,
			// because nothing is read from the stream into them.
			if (shape.mval != null)
				for (i = 0; i < num_points + num_parts; i++)
					shape.mval[i] = SgComn.SG_M_NODATA;

			/* Assign pointers to the byte stream */
			pt.wrap(shape.pt, 0);
			// x/y pairs are read through cp, while z and m are read through their own streams
			// placed at their blocks, so each part takes its x/y, z and m slices in a single pass.
			if (has_z) {
				cp_z.wrap(cp.buf, cp.ptr);
				// The z values start after all x/y pairs (16 bytes per point) and the two-double z
				// range; with 5 points the first z lies 96 bytes past the start of the x/y block.
				cp_z.ptr = cp.ptr + ((num_points * 2) * 8 + 16);
				zpt.wrap(shape.zpt, 0);
			}
			if (has_m) {
				if (has_z) {
					cp_m.wrap(cp_z.buf, cp_z.ptr);
					// The m values follow all z values and the two-double m range; with 5 points
					// the first m lies (5 + 2) * 8 = 56 bytes past the first z.
					cp_m.ptr = cp_z.ptr + ((num_points + 2) * 8);
				}
				else  {
					cp_m.wrap(cp.buf, cp.ptr);
					// Without z, the m values start after the x/y pairs and the m range; with 5
					// points that is (10 + 2) * 8 = 96 bytes.
					cp_m.ptr = cp.ptr + (((num_points * 2) + 2) * 8);
				}
				mpt.wrap(shape.mval, 0);
			}

			// Each part's size is the gap to the next offset, or to the point count for the last
			// part.
			int part_size;
			/* for each part */
			for (i = 0; i < num_parts && ret == 0; i++) {

				/* determine the number of points */
				if (i == num_parts - 1)
					part_size = num_points - offsets[i];
				else
					part_size = offsets[i + 1] - offsets[i];

				/* get the x's and y's */
				ptArray.wrap(pt.array, pt.ptr);
				ret = S_get_xy(cp, byte_order, shape.coord_ref, part_size, ptArray);
				if (ret == 0) {
					// pt.ptr moves past the part so that the next part, the separator or the
					// joined rings land after it.
					pt.ptr += part_size;

					/*
					 * if this is a part and not a subpart, then copy info to
					 * temp arrays in order to get the polygon in the right
					 * order and join the nested parts
					 */
					if (!add_separators) {
						// temp_shape gets a copy of just this part's points, in storage as large
						// as shape's, so ring parsing has room to add points.
						temp_shape.numofpts = part_size;
						temp_shape.pt = new SgSimpleIntPoint[shape.alloc_size];
							int iptr = pt.ptr -  part_size;
							j = part_size;
							while(--j >= 0){
								temp_shape.pt[j] = pt.array[iptr + j].copy();
							}
						
						temp_shape.alloc_size = shape.alloc_size;
					} else {

						/* append separator */
						pt.array[pt.ptr] = new SgSimpleIntPoint();
						// The separator takes one point slot after each part, and the z and m
						// cursors below skip one slot too, to stay aligned with the points.
						SgComn
								.MAKE_SEPARATOR(pt.get(0));
						pt.ptr++;
					}

					/* read in the z's */
					if (has_z) {
						intArray.wrap(zpt.array, zpt.ptr);
						// z values are converted to system integers with the coordinate
						// reference's falseZ and zUnits; a NaN z fails with
						// SG_COORD_OUT_OF_BOUNDS.
						ret = S_get_double_as_int(cp_z, byte_order, shape.coord_ref.falseZ, shape.coord_ref.zUnits, part_size, intArray, false);
						zpt.ptr += part_size;
						if (add_separators)
							zpt.ptr++;
						else {
							temp_shape.zpt = new long[part_size];
							System.arraycopy(zpt.array, zpt.ptr - part_size, temp_shape.zpt, 0, part_size);
						}
					}

					/* read in the m's */
					if (ret == 0 && has_m) {
						intArray.wrap(mpt.array, mpt.ptr);
						// m values may be NaN, in which case SG_M_NODATA is stored.
						ret = S_get_double_as_int(cp_m, byte_order, shape.coord_ref.falseM, shape.coord_ref.mUnits, part_size, intArray, true);
						mpt.ptr += part_size;
						if (add_separators)
							mpt.ptr++;
						else {
							temp_shape.mval = new long[part_size];
							System.arraycopy(mpt.array, mpt.ptr - part_size,
									temp_shape.mval, 0, part_size);
						}
					}
					/* set envelope and order points */
					if (ret == 0 && !add_separators) {
						int temp_val;

						temp_val = temp_shape.numofpts;
						// The envelope is computed for the part before ring parsing.
						ret = Nvelop.SgsNvelop(temp_shape);
						// sets temp_shape.win to envelope of temp_shape.pt
						if (stuff_invalid)
							hold_shape = temp_shape;
						if (ret == 0) {
							ret = Verrot.SgsParsePolys(temp_shape);
							if (ret == 0) {
								temp_val = temp_shape.numofpts - temp_val;
								// A nonzero difference means ring parsing changed the point count,
								// so the whole parsed part is copied back over the slots the part
								// occupied and every cursor moves by the difference. Example: a
								// part of 10 points parsed into 12 adds 2 to added_pts, pt.ptr and
								// the z and m cursors.
								if (temp_val != 0) {
									/* copy back join rings results */
									added_pts += temp_val;
									int iptr = pt.ptr - part_size;
									j = temp_shape.numofpts;
									while(--j >= 0){
										pt.array[iptr + j] = temp_shape.pt[j].copy();
									}
									pt.ptr += temp_val;
									if (has_z) {
										System.arraycopy(temp_shape.zpt, 0, zpt.array,
												zpt.ptr - part_size,
												temp_shape.numofpts);
										zpt.ptr += temp_val;
									}
									if (has_m) {
										System.arraycopy(temp_shape.mval, 0, mpt.array,
												mpt.ptr - part_size,
												temp_shape.numofpts);
										mpt.ptr += temp_val;
									}
								}
							}
						}
					}
				} //if ret == 0

			} //for loop over parts

			if (ret == 0) {
				// The final count is the points read plus those added by ring parsing, plus one
				// separator per part when separators were added.
				shape.numofpts = num_points + added_pts;
				if (add_separators)
					shape.numofpts += num_parts;
			}
		} // if ret == 0 after reading header
		if (offsets != null)
			SgComn.SgsFree(offsets);
		// On failure with stuff_invalid, shape takes the point count, envelope and points held by
		// hold_shape.
		if (ret != 0 && stuff_invalid) {
			shape.numofpts = hold_shape.numofpts;
			shape.win = hold_shape.win.copy();
			System.arraycopy(hold_shape.pt, 0, shape.pt, 0,
					hold_shape.numofpts);
		}
		i = ret;
		return (i);
	}

	/**
	 * Reads a multipoint body: the envelope (skipped), the point count, the x/y block, then the z
	 * and m blocks, each after a two-double range that is skipped. The count must be positive and
	 * its x/y pairs must fit in the bytes left. A NaN m becomes SG_M_NODATA while a NaN z fails,
	 * and with stuff_invalid a failure still sets the count and entity 257.
	 */
	static int S_GetMultiPoint(boolean has_z, boolean has_m,
			SgByteStream cp, SgShape shape,
			SgByteOrder byte_order, boolean stuff_invalid) {
		int ret = 0;
		int[] ivals = new int[1];
		SgCoordinateArray intArray = new SgCoordinateArray();
		SgSimpleIntPointArray ptArray = new SgSimpleIntPointArray();

		// skip the envelope
		cp.ptr += 32;

		// get number of points
		SgGetInteger(cp, byte_order, 1, ivals);
		int num_points = ivals[0];
		if (num_points <= 0) 
			ret = SgException.SG_TOO_FEW_POINTS;
		else if ((long) num_points * 16 > (long) cp.buf.length - cp.ptr)
			ret = SgException.SG_TOO_FEW_POINTS;
		else {
			if (!has_z) {
				shape.zpt = null;
			}
			if (!has_m) {
				shape.mval = null;
			}
			if (ret == 0) {
				// allocate the correct number points
				ret = ShpMisc.SgsShapeAllocate(shape, num_points, has_z, has_m);
				if (ret == 0) {
					// get the x's and y's
					ptArray.wrap(shape.pt, 0);
					ret = S_get_xy(cp, byte_order, shape.coord_ref, num_points,
							ptArray);

					if (ret == 0) {
						// get the z's
						if (has_z) {
							// Skips zmin and zmax; only the per-point values are kept.
							cp.ptr += 16;
							intArray.wrap(shape.zpt, 0);
							ret = S_get_double_as_int(cp, byte_order, shape.coord_ref.falseZ, shape.coord_ref.zUnits, num_points,
									intArray, false);
						}
						if (ret == 0 && has_m) {
							// get the m's
							cp.ptr += 16;
							intArray.wrap(shape.mval, 0);
							ret = S_get_double_as_int(cp, byte_order, shape.coord_ref.falseM, shape.coord_ref.mUnits, num_points,
									intArray, true);
						}
					}
				}
			}
		}
		if (ret == 0) {
			shape.numofpts = num_points;
			shape.entity = 257;
		} else if (ret != 0 && stuff_invalid) {
			shape.numofpts = num_points;
			shape.entity = 257;
		}

		return (ret);
	}

	/**
	 * Reads one x/y, then one z and one m when present, directly after the type code, with no
	 * envelope or count. Unlike the multipoint and parts readers, a NaN m fails here. On success
	 * the envelope collapses onto the point; the stuff_invalid branch runs only when
	 * SgsShapeAllocate fails.
	 */
	static int S_GetPoint(boolean has_z, boolean has_m, SgByteStream cp,
			SgShape shape, SgByteOrder byte_order, boolean stuff_invalid) {
		int ret;
		SgSimpleIntPointArray ptArray = new SgSimpleIntPointArray();
		SgCoordinateArray intArray = new SgCoordinateArray();

		// free up previous points and use this one
		if (!has_z)
			SgComn
					.SgsFree(shape.zpt);
		if (!has_m)
			SgComn
					.SgsFree(shape.mval);
		ret = ShpMisc.SgsShapeAllocate(shape, 1, has_z, has_m);
		if (ret == 0) {

			// get the x and y
			ptArray.wrap(shape.pt, 0);
			ret = S_get_xy(cp, byte_order, shape.coord_ref, 1, ptArray);

			if (ret == 0) {

				// get the z
				if (has_z) {
					intArray.wrap(shape.zpt, 0);
					ret = S_get_double_as_int(cp, byte_order, shape.coord_ref.falseZ, shape.coord_ref.zUnits, 1, intArray, false);
				}

				// get the measure
				if (ret == 0 && has_m) {
					intArray.wrap(shape.mval, 0);
					ret = S_get_double_as_int(cp, byte_order, shape.coord_ref.falseM, shape.coord_ref.mUnits, 1, intArray, false);
				}
				if (ret == 0) {
					shape.numofpts = 1;
					shape.entity = 1;
					shape.win.minx = shape.win.maxx = shape.pt[0].x;
					shape.win.miny = shape.win.maxy = shape.pt[0].y;
				}
			}
		} else if (ret != 0 && stuff_invalid) {
			shape.numofpts = 1;
			shape.entity = 1;
		}

		return (ret);
	}

	/**
	 * Writes the parts body after the type code: envelope, part count, point count, one 4-byte
	 * offset per part, the x/y pairs, then the z range and values and the m range and values when
	 * those arrays exist. Each of points, z and m has its ptr reset to 0 first, so whole arrays
	 * are written whatever earlier wraps left in them.
	 */
	static void S_put_parts(int num_points,
			int num_parts, LONGArray part_offsets,
			SgSimpleShapePointArray env_pt, double zmin, double zmax,
			double mmin, double mmax, SgSimpleShapePointArray points,
			LFLOATArray z, LFLOATArray m, SgByteStream cp,
			SgByteOrder byte_order) {

		/* put envelope */
		S_put_xy(cp, byte_order, 2, env_pt);

		/* put the number of parts */
		SgPutInteger(cp, byte_order, 1, num_parts);

		/* put the number of points */
		SgPutInteger(cp, byte_order, 1, num_points);

		/* put the part offsets (part 1 starts at 0) */
		SgPutInteger(cp, byte_order, num_parts, part_offsets);

		/* put the x's and y's */
		points.ptr = 0;
		S_put_xy(cp, byte_order, num_points, points);

		/* put the z's */
		if (z.array != null) {
			SgPutDouble(cp, byte_order, 1, zmin);
			SgPutDouble(cp, byte_order, 1, zmax);
			z.ptr = 0;
			SgPutDouble(cp, byte_order, num_points, z);
		}

		/* put the m's */
		if (m.array != null) {
			SgPutDouble(cp, byte_order, 1, mmin);
			SgPutDouble(cp, byte_order, 1, mmax);
			m.ptr = 0;
			SgPutDouble(cp, byte_order, num_points, m);
		}
	}

	/**
	 * Sizes start with the 4-byte type code. Part-based entities add the envelope and ranges (4, 6
	 * or 8 doubles with none, one or both of z and m), the per-point doubles, and 4 bytes each for
	 * the part count, the point count and every offset. Multipoints drop the part count and
	 * offsets; type 0 and unknown types stay at 4.
	 */
	static void S_calc_binary_size(int type, int num_points,
			int num_parts, boolean has_z, boolean has_m, LONG size) {
		size.val = 4;

		switch (type) {

		case 1:
			if (has_z && has_m)
				size.val += 32;
			else if (has_m || has_z)
				size.val += 24;
			else
				size.val += 16;
			break;

		case 2:
		case 4:
		case 8:
		case 258:
		case 260:
		case 264:
			if (has_z && has_m)
				size.val += (8 * (4 * num_points + 8) + 4
						* (num_parts + 2));
			else if (has_m || has_z)
				size.val += (8 * (3 * num_points + 6) + 4
						* (num_parts + 2));
			else
				size.val += (8 * (2 * num_points + 4) + 4
						* (num_parts + 2));
			break;

		case 257:
			if (has_z && has_m)
				size.val += (8 * (4 * num_points + 8) + 4);
			else if (has_m || has_z)
				size.val += (8 * (3 * num_points + 6) + 4);
			else
				size.val += (8 * (2 * num_points + 4) + 4);
			break;

		default:
			break;
		} /* switch */
	} /* S_calc_binary_size */

	/**
	 * Reads one WKB polygon, or a count and that many nested polygons, appending every ring to
	 * shape. Entity 264 is set for more than one polygon and 8 otherwise. Without separators, the
	 * rings are parsed into polygons, shells ordered and the shape verified; a multipolygon that
	 * fails is then reread from its start with separators.
	 */
	static int S_GetWkbPolys(boolean multi_part, boolean has_z,
			boolean has_m, SgByteOrder byte_order, boolean use_separators,
			SgByteStream cp, SgShape shape) {
		int num_polys;
		int num_rings;
		int num_points;
		int cur_pts = 0;
		int ret = 0;
		int[] ivals = new int[1];
		SgWKBShapeType shape_type = new SgWKBShapeType();
		SgSimpleIntPointArray ptArray = new SgSimpleIntPointArray();
		// The saved start position and byte order let the whole multipolygon be reread from
		// scratch if verification fails.
		SgByteStream original_cp = new SgByteStream(cp.buf);
		original_cp.ptr = cp.ptr;
		int original_order = byte_order.val;

		if (multi_part) {

			SgGetInteger(cp, byte_order, 1, ivals);
			num_polys = ivals[0];
			ret = S_GetWkbHeader(cp, byte_order, shape_type);
			if (ret == 0)  {
				// The first polygon's header must match the z and m flags of the outer type: the
				// flagged ePgWkbPolygon code or the matching 1003, 2003 or 3003 code.
				if ((!has_z     && !has_m && 
					 shape_type.val != ePgWkbPolygon         && shape_type.val != ePgWkbPolygon)     ||
						(has_z     && !has_m && 
								shape_type.val != 1003    && shape_type.val != ePgWkbPolygonZ)    ||
						(!has_z    && has_m  &&
								shape_type.val != 2003    && shape_type.val != ePgWkbPolygonM)    ||
						(has_z     && has_m  &&
								shape_type.val != 3003   && shape_type.val != ePgWkbPolygonZM)
					) 
					{
						ret = SgException.SG_INVALID_ENTITY_TYPE;
					}
			}
		} else { // if multi_part
			num_polys = 1;
		}
		// More than one polygon makes entity 264; a single polygon, even inside a multipolygon,
		// stays 8.
		if (num_polys > 1) {
			shape.entity = 264;
		} else {
			shape.entity = 8;
		}
		if (ret == 0) {
			int totalPoints = 0;
			// get parts from polygon
			for (int i = 0; ret == 0 && i < num_polys; i++) {
				SgGetInteger(cp, byte_order, 1, ivals);
				num_rings = ivals[0];
				// Each polygon needs at least one ring, and each ring at least 4 points whose x/y
				// pairs fit in the bytes left.
				if (num_rings < 1) {
					ret = SgException.SG_INVALID_NUM_PARTS;
				}
				// get subparts for part
				for (int j = 0; ret == 0 && j < num_rings; j++) {
					SgGetInteger(cp, byte_order, 1, ivals);
					num_points = ivals[0];
					if (num_points < 4) {
						ret = SgException.SG_TOO_FEW_POINTS;
					} else if ((long) num_points * 16 > (long) cp.buf.length - cp.ptr) {
						ret = SgException.SG_TOO_FEW_POINTS;
					} else {
						// get points of subpart
						totalPoints += num_points;
						// Allocation follows the running total with the same (n / 3 + 1) * 4
						// headroom as S_GetParts; 8 points so far ask for 12 slots.
						ret = ShpMisc.SgsShapeAllocate(shape,
								(totalPoints / 3 + 1) * 4,
								has_z, has_m);
						shape.numofpts += num_points;
						if (ret == 0)  {
							ptArray.wrap(shape.pt, cur_pts);
							ret = S_get_wkb_xyzm(has_z, has_m, cp, byte_order,
									shape.coord_ref, num_points, shape, cur_pts);
							cur_pts += num_points;
						}
					}
				} // for each subpart

				if (ret == 0 && (i < num_polys - 1)) {

					// after each polygon (except the last) append separator
					if (use_separators) {
						// A separator goes between polygons only when reading with separators,
						// which is the retry path.
						SgComn.MAKE_SEPARATOR
								(shape.pt[shape.numofpts]);
						shape.numofpts += 1;
						cur_pts++;
					}

					// get next wkb header
					ret = S_GetWkbHeader(cp, byte_order, shape_type);
					if (ret == 0)  {
						/* check for correct type */
						if ((!has_z     && !has_m && 
							 shape_type.val != ePgWkbPolygon         && shape_type.val != ePgWkbPolygon)     ||
								(has_z     && !has_m && 
										shape_type.val != 1003    && shape_type.val != ePgWkbPolygonZ)    ||
								(!has_z    && has_m  &&
										shape_type.val != 2003    && shape_type.val != ePgWkbPolygonM)    ||
								(has_z     && has_m  &&
										shape_type.val != 3003   && shape_type.val != ePgWkbPolygonZM)
							) {
								ret = SgException.SG_INVALID_ENTITY_TYPE;
							}
					}
				}
			} // for each polygon of multi
			if (ret == 0) {
				// tag the shape
				ret = Nvelop.SgsNvelop(shape);
				if (ret == 0)  {
					/*
					 * order polygon parts correctly
					 */
					if (!use_separators) {
						// Without separators the combined rings are parsed into polygons, shells
						// ordered and the result verified; the shape is verified once more below
						// on both paths.
						ret = Verrot.SgsParsePolys(shape);
						if (ret == 0) {
							ret = Verify.SgsOrderShells(shape);
							if (ret == 0) {
								ret = Verify.SgsShapeVerify(shape);
							}
						}
					}
					/*
					 * verify shape
					 */
					if (ret == 0) {
						ret = Verify.SgsShapeVerify(shape);
					}
					/*
					 * if not using separators, then try to repair the shape using separators
					 */
					if (ret != 0 && (! use_separators) && multi_part) {
						// Retry: the shape is emptied, the byte order is put back to its value
						// before any nested header changed it, and the multipolygon is reread from
						// its saved start with separators; passing true means the retry cannot
						// itself retry.
						ShpMisc.SgsShapeMakeEmpty(shape);
						byte_order.val = original_order;
						ret = S_GetWkbPolys(multi_part, has_z, has_m, byte_order,
								true, original_cp, shape);
					}
				}
			}
		}
		return (ret);
	}

	/**
	 * Reads one WKB line string, or a count and that many nested line strings, each needing at
	 * least 2 points whose x/y pairs fit in the bytes left. A separator point goes between lines,
	 * and each further line must carry a header with the same z and m flags. The result is
	 * verified as entity 4 and, if that fails, as entity 2.
	 */
	static int S_GetWkbLines(boolean multi_part, boolean has_z,
			boolean has_m, SgByteOrder byte_order, SgByteStream cp,
			SgShape shape) {
		int num_lines;
		int num_points;
		int cur_pts = 0;
		int ret = 0;
		int[] ivals = new int[1];
		SgWKBShapeType shape_type = new SgWKBShapeType();
		SgSimpleIntPointArray ptArray = new SgSimpleIntPointArray();

		if (multi_part) {

			SgGetInteger(cp, byte_order, 1, ivals);
			num_lines = ivals[0];
			if (num_lines < 1)
				ret = SgException.SG_INVALID_NUM_PARTS;
			else {

				ret = S_GetWkbHeader(cp, byte_order, shape_type);
				if (ret == 0)  {
					/*
					 * check for correct type
					 */
					if ((!has_z     && !has_m && 
						 shape_type.val != ePgWkbLineString         && shape_type.val != ePgWkbLineString)     ||
							(has_z     && !has_m && 
									shape_type.val != 1002    && shape_type.val != ePgWkbLineStringZ)    ||
							(!has_z    && has_m  &&
									shape_type.val != 2002    && shape_type.val != ePgWkbLineStringM)    ||
							(has_z     && has_m  &&
									shape_type.val != 3002   && shape_type.val != ePgWkbLineStringZM)
						  ) {
						ret = SgException.SG_INVALID_ENTITY_TYPE;
					}
				}
			}
		} // multi_part
		else {
			num_lines = 1;
		}
		if (ret == 0) {

			int totalPoints = 0;
			// get lines from multi
			for (int i = 0; ret == 0 && i < num_lines; i++) {

				SgGetInteger(cp, byte_order, 1, ivals);
				num_points = ivals[0];
				if (num_points < 2) {
					ret = SgException.SG_TOO_FEW_POINTS;
				} else if ((long) num_points * 16 > (long) cp.buf.length - cp.ptr) {
					ret = SgException.SG_TOO_FEW_POINTS;
				} else {

					// get points of subpart
					totalPoints += num_points;
					// Room for all points so far plus a separator after each line: line i, counted
					// from 0, asks for totalPoints + 1 + i slots. Example: lines of 3 and 4 points
					// ask for 4 and then 9 slots.
					ret = ShpMisc.SgsShapeAllocate(shape, totalPoints + 1 + i,
							has_z, has_m);
					shape.numofpts += num_points;
					if (ret == 0)  {
						ret = S_get_wkb_xyzm(has_z, has_m, cp, byte_order,
								shape.coord_ref, num_points, shape, cur_pts);

						if (ret == 0)  {
							cur_pts += num_points;
							if (i < num_lines - 1) {

								// after each line except the last, add
								// separator to shape points
								shape.pt[cur_pts] = new SgSimpleIntPoint();
								SgComn.MAKE_SEPARATOR
										(shape.pt[cur_pts]);
								shape.numofpts++;
								cur_pts++;

								ret = S_GetWkbHeader(cp, byte_order, shape_type);
								if (ret == 0)  {
									/*
									 * check for correct type
									 */
									if ((!has_z     && !has_m && 
										 shape_type.val != ePgWkbLineString         && shape_type.val != ePgWkbLineString)     ||
											(has_z     && !has_m && 
													shape_type.val != 1002    && shape_type.val != ePgWkbLineStringZ)    ||
											(!has_z    && has_m  &&
													shape_type.val != 2002    && shape_type.val != ePgWkbLineStringM)    ||
											(has_z     && has_m  &&
													shape_type.val != 3002   && shape_type.val != ePgWkbLineStringZM)
									  ) {
										ret = SgException.SG_INVALID_ENTITY_TYPE;
									}
								}
							}
						}
					}
				}

			} // for each line

			if (ret == 0)  {
				/*
				 * verify the shape
				 */
				shape.entity = 4;
				ret = Verify.SgsShapeVerify(shape);

				/*
				 * if verify shape fails, then retry with the other line type
				 */
				if (ret != 0) {
					shape.entity = 2;
					ret = Verify.SgsShapeVerify(shape);
				}
			}
		}
		return (ret);
	}

	/**
	 * Reads one x/y and, when present, one z and one m right after the header; a NaN z or m fails
	 * with SG_COORD_OUT_OF_BOUNDS, and the envelope is not set here.
	 */
	static int S_GetWkbPoint(boolean has_z, boolean has_m,
			SgByteOrder byte_order, SgByteStream cp, SgShape shape) {
		int ret;
		SgSimpleIntPointArray ptArray = new SgSimpleIntPointArray();
		SgCoordinateArray intArray = new SgCoordinateArray();

		/* free up previous points and use this one */
		if (!has_z)
			SgComn
					.SgsFree(shape.zpt);
		if (!has_m)
			SgComn
					.SgsFree(shape.mval);
		ret = ShpMisc.SgsShapeAllocate(shape, 1, has_z, has_m);
		if (ret == 0) {

			/* get the x and y */
			ptArray.wrap(shape.pt, 0);
			ret = S_get_xy(cp, byte_order, shape.coord_ref, 1, ptArray);

			if (ret == 0) {

				/* get the z */
				if (has_z) {
					intArray.wrap(shape.zpt, 0);
					ret = S_get_double_as_int(cp, byte_order, shape.coord_ref.falseZ, shape.coord_ref.zUnits, 1, intArray, false);
				}

				/* get the measure */
				if (ret == 0 && has_m) {
					intArray.wrap(shape.mval, 0);
					ret = S_get_double_as_int(cp, byte_order, shape.coord_ref.falseM, shape.coord_ref.mUnits, 1, intArray, false);
				}
				if (ret == 0) {
					shape.numofpts = 1;
					shape.entity = 1;

				}
			}
		}

		return (ret);
	}

	/**
	 * Reads the count, then for each point a nested header whose code must match the z and m
	 * flags, followed by its coordinates. The bound check assumes the smallest 2D member, 21 bytes
	 * (one order byte, 4 for the type, 16 for x and y). A single member gives entity 1 rather than
	 * 257.
	 */
	static int S_GetWkbMultiPoint(boolean has_z, boolean has_m,
			SgByteOrder byte_order, SgByteStream cp, SgShape shape) {
		int ret = 0;
		int num_points;
		int[] ivals = new int[1];
		SgWKBShapeType shape_type = new SgWKBShapeType();

		// get number of points
		SgGetInteger(cp, byte_order, 1, ivals);
		num_points = ivals[0];
		if (num_points <= 0) 
			ret = SgException.SG_TOO_FEW_POINTS;
		else if ((long) num_points * 21 > (long) cp.buf.length - cp.ptr)
			ret = SgException.SG_TOO_FEW_POINTS;
		
		// free up previous points and use these
		if (!has_z)
			SgComn
					.SgsFree(shape.zpt);
		if (!has_m)
			SgComn
					.SgsFree(shape.mval);
		// The count checks gate allocation and reading; the z and m release above runs even when
		// the count was rejected.
		if (ret == 0) {
			ret = ShpMisc.SgsShapeAllocate(shape, num_points, has_z, has_m);
			for (int i = 0; i < num_points && ret == 0; i++) {
				ret = S_GetWkbHeader(cp, byte_order, shape_type);
				if (ret == 0)  {
					// check for correct type
					if ((!has_z     && !has_m && 
						 shape_type.val != ePgWkbPoint         && shape_type.val != ePgWkbPoint)     ||
							(has_z     && !has_m && 
									shape_type.val != 1001    && shape_type.val != ePgWkbPointZ)    ||
							(!has_z    && has_m  &&
									shape_type.val != 2001    && shape_type.val != ePgWkbPointM)    ||
							(has_z     && has_m  &&
									shape_type.val != 3001   && shape_type.val != ePgWkbPointZM)
						) {
						ret = SgException.SG_INVALID_ENTITY_TYPE;
					} else {
						// get the x and y
						ret = S_get_wkb_xyzm(has_z, has_m, cp, byte_order,
								shape.coord_ref, 1, shape, i);
					}
				}
			} // for each point
			if (ret == 0)  {
				shape.numofpts = num_points;
				if (num_points > 1)
					shape.entity = 257;
				else
					shape.entity = 1;

			}
		}

		return (ret);
	}

	/**
	 * Reads the order byte and the 4-byte type code. 0 or 0x30 selects value 0, and 1 or 0x31
	 * selects value 1; any other byte returns SG_INVALID_BYTE_ORDER without moving the stream. The
	 * caller's byte_order is overwritten, so each nested header decides how the values after it
	 * are read, and the method returns 0 whenever the order byte is accepted.
	 */
	static int S_GetWkbHeader(SgByteStream buf_ptr, SgByteOrder byte_order,
			SgWKBShapeType wkb_type) {
		int i = 0;
		int[] ival = new int[1];
		switch (buf_ptr.buf[buf_ptr.ptr]) {
			case 0:
			case 0x30:
				byte_order.val = 0;
				break;
			case 1:
			case 0x31:
				byte_order.val = 1;
				break;
			default:
				return SgException.SG_INVALID_BYTE_ORDER;
		}
		// skip the byte order byte
		buf_ptr.next();
		SgGetInteger(buf_ptr, byte_order, 1, ival);
		wkb_type.val = ival[0];
		return (i);
	}

	/**
	 * Writes a complete WKB polygon: order byte, type, ring count, then each ring's point count
	 * and coordinates. ring_offsets and num_points are indices into the whole point array, so each
	 * ring's count is the gap to the next offset, or to num_points for the last ring.
	 */
	static void S_PutWkbPolygon(int wkb_type, SgByteOrder byte_order,
			int num_rings, LONGArray ring_offsets, int num_points,
			SgSimpleShapePointArray pt, SgByteStream buf_ptr,
			boolean has_z, boolean has_m, LFLOATArray pZValues, LFLOATArray pMValues) {
		int ring_points;
		SgSimpleShapePointArray ptArray = new SgSimpleShapePointArray();

		/* write the byte order and the type to the byte buffer */
		buf_ptr.put((byte) byte_order.val);
		buf_ptr.next();
		SgPutInteger(buf_ptr, byte_order, 1, wkb_type);

		/* write number of rings */
		SgPutInteger(buf_ptr, byte_order, 1, num_rings);

		/* For each subpart */
		for (int i = 0; i < num_rings; i++) {

			/* determine number of points in the subpart */
			if (i < num_rings - 1)
				ring_points = ring_offsets.get(i + 1) - ring_offsets.get(i);
			else
				ring_points = num_points - ring_offsets.get(i);

			/* Write shape information */
			SgPutInteger(buf_ptr, byte_order, 1, ring_points);
			ptArray.wrap(pt.array, ring_offsets.get(i));
			S_put_wkb_xyzm(buf_ptr, byte_order, ring_points, ptArray,
				has_z, has_m, pZValues, pMValues);
		}
	}

	/**
	 * Writes a complete WKB line string: order byte, type, point count, then the coordinates of
	 * num_points points starting at pt's offset.
	 */
	static void S_PutWkbLine(int wkb_type, SgByteOrder byte_order,
			int num_points, SgSimpleShapePointArray pt,
			SgByteStream buf_ptr, boolean has_z, boolean has_m,
			LFLOATArray pZValues, LFLOATArray pMValues) {
		/* write the byte order and the type to the byte buffer */
		buf_ptr.put((byte) byte_order.val);
		buf_ptr.next();

		SgPutInteger(buf_ptr, byte_order, 1, wkb_type);

		/* write number of points */
		SgPutInteger(buf_ptr, byte_order, 1, num_points);

		/* Write shape information */
		S_put_wkb_xyzm(buf_ptr, byte_order, num_points, pt, has_z,
				has_m, pZValues, pMValues);
	}

	/**
	 * The point is wrapped alone at index 0, so z and m come from slot 0 of pZValues and pMValues.
	 */
	static void S_PutWkbPoint(int wkb_type, SgByteOrder byte_order,
			SgSimpleShapePoint pt, SgByteStream buf_ptr, boolean has_z,
			boolean has_m, LFLOATArray pZValues, LFLOATArray pMValues) {
		SgSimpleShapePointArray ptArray = new SgSimpleShapePointArray();
		/* write the byte order and the type to the byte buffer */
		buf_ptr.put((byte) byte_order.val);
		buf_ptr.next();

		SgPutInteger(buf_ptr, byte_order, 1, wkb_type);

		/* Write shape information */
		ptArray.wrap(new SgSimpleShapePoint[] { pt }, 0);
		S_put_wkb_xyzm(buf_ptr, byte_order, 1, ptArray,
				has_z, has_m, pZValues, pMValues);
	}

	/**
	 * Starts from the 5-byte header and counts 8 bytes per dimension per point. Example: a 2D
	 * polygon with one ring of 5 points needs 5 + (1 + 1) * 4 + 5 * 2 * 8 = 93 bytes. Entity 0
	 * gives 4, and unknown entities stay at 5.
	 */
	static void S_calc_wkb_size(int type, int num_points,
			int num_parts, int num_subparts, boolean has_z, boolean has_m,
			LONG size) {
		long nDims = 2; // x & y

		if (has_z) {
			nDims++;
		}
		if (has_m) {
			nDims++;
		}
		size.val = 5;

		switch (type) {

		case 0:
			size.val = 4;
			break;

		case 1:
			size.val += (8 * nDims);
			break;

		case 2:
		case 4:
			size.val += (4 + num_points * nDims * 8);
			break;

		case 8:
			size.val += (
					(num_subparts + 1) * 4 + num_points * nDims * 8);
			break;

		case 257:
			// each point is written as a complete wkb point
			size.val += (num_points * (5 + 8 * nDims) + 4);
			break;

		case 258:
		case 260:
			size.val += (4 + num_parts * (1 + 4 * nDims) + num_points * nDims * 8);
			break;

		case 264:
			size.val += (4 * (1 + num_parts * nDims + num_subparts)
			+ num_parts + (num_points * nDims) * 8);
			break;

		default:
			break;

		} /* switch */
	} /* S_calc_wkb_size */

	/**
	 * Reads num_ints 4-byte integers from buf_ptr.ptr, advancing 4 bytes each. When
	 * IS_LITTLE_ENDIAN disagrees with val, the bytes are reversed and then read in the
	 * IS_LITTLE_ENDIAN order, so in both branches the value is decoded in the order val names: 1
	 * little-endian, 0 big-endian. Example: bytes 01 00 00 00 with val 1 give 1.
	 */
	static int SgGetInteger(SgByteStream buf_ptr,
			SgByteOrder byte_order, int num_ints, int[] int_vals) {
		int rc = 0;
		ByteBuffer bytebuffer;
		byte[] to = new byte[4];
		byte[] from = buf_ptr.buf;
		if (buf_ptr == null || int_vals == null || num_ints <= 0) {
			rc = SgException.SG_INVALID_POINTER;
		} else if (
				(!byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1) ||
				(byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0))
		{
			bytebuffer = ByteBuffer.allocate(4);
			for (int i = 0; i < num_ints; i++) {
				int fromIdx = buf_ptr.ptr;
				to[0] = from[fromIdx + 3];
				to[1] = from[fromIdx + 2];
				to[2] = from[fromIdx + 1];
				to[3] = from[fromIdx + 0];
				buf_ptr.ptr += 4;
				bytebuffer = ByteBuffer.wrap(to);
				
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				int_vals[i] = bytebuffer.getInt();
			}
		} else {
			bytebuffer = ByteBuffer.allocate(4);
			for (int i = 0; i < num_ints; i++) {
				bytebuffer = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 4);
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				int_vals[i] = bytebuffer.getInt();
				buf_ptr.ptr += 4;
			}
		}
		return rc;
	}
	/**
	 * Same scheme as SgGetInteger for 8-byte integers; the 4-byte ByteBuffer is only used to carry
	 * the chosen byte order.
	 */
	static int SgGetLong(SgByteStream buf_ptr,
			SgByteOrder byte_order, int num_ints, long[] int_vals) {
		int rc = 0;
		ByteBuffer bytebuffer;
		byte[] to = new byte[8];
		byte[] from = buf_ptr.buf;
		if (buf_ptr == null || int_vals == null || num_ints <= 0) {
			rc = SgException.SG_INVALID_POINTER;
		} else if (
				(!byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1) ||
				(byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0))
		{
			bytebuffer = ByteBuffer.allocate(4);
			if (byte_order.IS_LITTLE_ENDIAN)
				bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
			else
				bytebuffer.order(ByteOrder.BIG_ENDIAN);
			for (int i = 0; i < num_ints; i++) {
				int fromIdx = buf_ptr.ptr;
				to[0] = from[fromIdx + 7];
				to[1] = from[fromIdx + 6];
				to[2] = from[fromIdx + 5];
				to[3] = from[fromIdx + 4];
				to[4] = from[fromIdx + 3];
				to[5] = from[fromIdx + 2];
				to[6] = from[fromIdx + 1];
				to[7] = from[fromIdx + 0];
				buf_ptr.ptr += 8;
				int_vals[i] = ByteBuffer.wrap(to).order(bytebuffer.order()).getLong();
			}
		} else {			 
			bytebuffer = ByteBuffer.allocate(4);
			if (byte_order.IS_LITTLE_ENDIAN)
				bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
			else
				bytebuffer.order(ByteOrder.BIG_ENDIAN);		
			for (int i = 0; i < num_ints; i++) {
				int_vals[i] = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 8).order(bytebuffer.order()).getLong();
				buf_ptr.ptr += 8;
			}
		}
		return rc;
	}

	/**
	 * Same scheme for 8-byte doubles, which also returns SG_INVALID_POINTER when the stream's
	 * length is 0.
	 */
	static int SgGetDouble(SgByteStream buf_ptr,
			SgByteOrder byte_order, int num_doubles, double[] values) {
		int rc = 0;
		ByteBuffer bytebuffer;
		byte[] to = new byte[8];
		byte[] from = buf_ptr.buf;
		if (buf_ptr == null || buf_ptr.length() == 0 || values == null || num_doubles <= 0) {
			rc = SgException.SG_INVALID_POINTER;
		} else if (
				(! byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1) ||
				(byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0))
		{
			bytebuffer = ByteBuffer.allocate(4);
			for (int i = 0; i < num_doubles; i++) {
				int fromIdx = buf_ptr.ptr;
				to[0] = from[fromIdx + 7];
				to[1] = from[fromIdx + 6];
				to[2] = from[fromIdx + 5];
				to[3] = from[fromIdx + 4];
				to[4] = from[fromIdx + 3];
				to[5] = from[fromIdx + 2];
				to[6] = from[fromIdx + 1];
				to[7] = from[fromIdx + 0];
				buf_ptr.ptr += 8;
				bytebuffer = ByteBuffer.wrap(to);
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				values[i] = bytebuffer.getDouble();
			}
		} else {
			bytebuffer = ByteBuffer.allocate(4);
			for (int i = 0; i < num_doubles; i++) {
				bytebuffer = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 8);
				if (byte_order.IS_LITTLE_ENDIAN)
				  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
			  else
				  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				values[i] = bytebuffer.getDouble();
				buf_ptr.ptr += 8;
			}
		}
		return rc;
	}
	/**
	 * Reads num_doubles doubles and converts each to a system integer with SuConv.SgsValueToSystem
	 * using offset and scale. A NaN fails with SG_COORD_OUT_OF_BOUNDS unless allowNaNs is set, in
	 * which case SG_M_NODATA is stored. Reading stops at the first failure, leaving the stream
	 * just past the failing value.
	 */
	static int S_get_double_as_int(SgByteStream buf_ptr, SgByteOrder byte_order,  double offset, double scale, int num_doubles, 
			SgCoordinateArray values, boolean allowNaNs) {
		int ret = 0;
		double double_val;
		SgCoordinate ival;
		ByteBuffer bytebuffer;
		byte[] to = new byte[8];
		byte[] from = buf_ptr.buf;
		int fromidx = buf_ptr.ptr;
		ival = new SgCoordinate();
		if ((!byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1) ||
				(byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0)) {
			 bytebuffer = ByteBuffer.allocate(8);
			 for (int i = 0; i < num_doubles && ret == 0; i++) {
				 fromidx = buf_ptr.ptr;
				 to[0] = from[fromidx + 7];
				 to[1] = from[fromidx + 6];
				 to[2] = from[fromidx + 5];
				 to[3] = from[fromidx + 4];
				 to[4] = from[fromidx + 3];
				 to[5] = from[fromidx + 2];
				 to[6] = from[fromidx + 1];
				 to[7] = from[fromidx + 0];
				 buf_ptr.ptr += 8;
				 bytebuffer = ByteBuffer.wrap(to);
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 double_val = bytebuffer.getDouble(); 
				 if (SgComn.SG_IS_NAN(double_val)) {
					 if (!allowNaNs) {
						 ret = SgException.SG_COORD_OUT_OF_BOUNDS;
					 }
					 else {
						 values.set(SgComn.SG_M_NODATA, i);
					 }
				 }
				 else {
					 ival.val = 0L;
					 ret = SuConv.SgsValueToSystem(offset, scale,
												  double_val, ival);
					 values.set(ival.val, i);
				 }
			 }
		 }
		 else {
			 bytebuffer = ByteBuffer.allocate(8);
			 for (int i = 0; i < num_doubles && ret == 0; i++) {
				 bytebuffer = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 8);
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 double_val = bytebuffer.getDouble();
				 
				 buf_ptr.ptr += 8; 
				 if (SgComn.SG_IS_NAN(double_val)) {
					 if (!allowNaNs) {
						 ret = SgException.SG_COORD_OUT_OF_BOUNDS;
					 }
					 else {
						 values.set(SgComn.SG_M_NODATA, i);
					 }
				 }
				 else {
					 ival.val = 0L;
					 ret = SuConv.SgsValueToSystem(offset , scale,
												  double_val, ival);
					 values.set(ival.val, i);
				 }
			 }
		 }
		
		return ret;
	}
	/**
	 * Reads num_points x/y pairs and converts each pair on its own with SgsSimplePointsToSystem
	 * into points at its current ptr, then advances ptr, so callers can wrap the target at an
	 * offset and carry on from where the call ended.
	 */
	static int S_get_xy(SgByteStream buf_ptr, SgByteOrder byte_order, SgCoordRef coordref,
			int num_points, SgSimpleIntPointArray points) {
		int ret = 0;
		ByteBuffer bytebuffer;
		byte[] to = new byte[8];
		byte[] from = buf_ptr.buf;
		SgSimpleShapePoint pt = new SgSimpleShapePoint();
		SgSimpleShapePointArray dpt = new SgSimpleShapePointArray();
		
		if ((!byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1) ||
		(byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0)) {
			 bytebuffer = ByteBuffer.allocate(8);
			 
			 for (int i = 0; i < num_points && ret == 0; i++) {
				 int fromIdx = buf_ptr.ptr;
				 // get the x
				 to[0] = from[fromIdx + 7];
				 to[1] = from[fromIdx + 6];
				 to[2] = from[fromIdx + 5];
				 to[3] = from[fromIdx + 4];
				 to[4] = from[fromIdx + 3];
				 to[5] = from[fromIdx + 2];
				 to[6] = from[fromIdx + 1];
				 to[7] = from[fromIdx + 0];
				 bytebuffer = ByteBuffer.wrap(to);
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 pt.x = bytebuffer.getDouble();
				 buf_ptr.ptr += 8;
				 
				 // get the y
				 fromIdx = buf_ptr.ptr;
				 to[0] = from[fromIdx + 7];
				 to[1] = from[fromIdx + 6];
				 to[2] = from[fromIdx + 5];
				 to[3] = from[fromIdx + 4];
				 to[4] = from[fromIdx + 3];
				 to[5] = from[fromIdx + 2];
				 to[6] = from[fromIdx + 1];
				 to[7] = from[fromIdx + 0];
				 bytebuffer = ByteBuffer.wrap(to);
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 pt.y = bytebuffer.getDouble();
				 buf_ptr.ptr += 8;
				 
				 /* convert x and y to system values */
				dpt.wrap(new SgSimpleShapePoint[] { pt }, 0);
				ret = SuConv.SgsSimplePointsToSystem(
					coordref, 1, dpt, null, null,
					points, null, null);
				points.ptr++;
			 }
		}
		else {
			bytebuffer = ByteBuffer.allocate(8);
			 for (int i = 0; i < num_points && ret == 0; i++) {
				 bytebuffer = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 8);
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 pt.x = bytebuffer.getDouble();
				 buf_ptr.ptr += 8;
				 bytebuffer = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 8);
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 pt.y = bytebuffer.getDouble();
				 buf_ptr.ptr += 8;

					/* convert x and y to system values */
				dpt.wrap(new SgSimpleShapePoint[] { pt }, 0);
				ret = SuConv.SgsSimplePointsToSystem(
					coordref, 1, dpt, null, null,
					points, null, null);
				points.ptr++;
			 }
		}
		 return ret;
	}
	/**
	 * Reads x, y, z and m interleaved per point, as WKB stores them, and writes straight into
	 * shape.pt, shape.zpt and shape.mval at shape_index + i. Unlike S_get_double_as_int with
	 * allowNaNs, a NaN z or m always fails here.
	 */
	static int S_get_wkb_xyzm(boolean has_z, boolean has_m, SgByteStream buf_ptr,
			SgByteOrder byte_order, SgCoordRef coordref, int num_points, SgShape shape,
			int shape_index) {
		int ret = 0;
		double z_val;
		double m_val;
		ByteBuffer bytebuffer;
		byte[] to = new byte[8];
		byte[] from = buf_ptr.buf;
		SgSimpleShapePoint pt = new SgSimpleShapePoint();
		SgSimpleShapePointArray dpt = new SgSimpleShapePointArray();
		SgSimpleIntPointArray points = new SgSimpleIntPointArray();
		// Scratch target for the conversion; each converted point is taken from its slot 0.
		points.wrap(new SgSimpleIntPoint[num_points], 0);
		if ((!byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1) ||
				(byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0)) {
			 bytebuffer = ByteBuffer.allocate(8);
			 for (int i = 0; i < num_points && ret == 0; i++) {
				 int fromIdx = buf_ptr.ptr;
				 
				 // get the x
				 to[0] = from[fromIdx + 7];
				 to[1] = from[fromIdx + 6];
				 to[2] = from[fromIdx + 5];
				 to[3] = from[fromIdx + 4];
				 to[4] = from[fromIdx + 3];
				 to[5] = from[fromIdx + 2];
				 to[6] = from[fromIdx + 1];
				 to[7] = from[fromIdx + 0];
				 bytebuffer = ByteBuffer.wrap(to);
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 pt.x = bytebuffer.getDouble();
				 
				 buf_ptr.ptr += 8;
				 // get the y
				 fromIdx = buf_ptr.ptr;
				 to[0] = from[fromIdx + 7];
				 to[1] = from[fromIdx + 6];
				 to[2] = from[fromIdx + 5];
				 to[3] = from[fromIdx + 4];
				 to[4] = from[fromIdx + 3];
				 to[5] = from[fromIdx + 2];
				 to[6] = from[fromIdx + 1];
				 to[7] = from[fromIdx + 0];
				 bytebuffer = ByteBuffer.wrap(to);
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 pt.y = bytebuffer.getDouble();
				 buf_ptr.ptr += 8;
				 
				 /* convert x and y to system values */
				dpt.wrap(new SgSimpleShapePoint[] { pt }, 0);
				ret = SuConv.SgsSimplePointsToSystem(
					coordref, 1, dpt, null, null,
					points, null, null);
				shape.pt[shape_index + i] = points.array[0];
				// get the z
				if (ret == 0 && has_z) {
					fromIdx = buf_ptr.ptr;
					to[0] = from[fromIdx + 7];
					to[1] = from[fromIdx + 6];
					to[2] = from[fromIdx + 5];
					to[3] = from[fromIdx + 4];
					to[4] = from[fromIdx + 3];
					to[5] = from[fromIdx + 2];
					to[6] = from[fromIdx + 1];
					to[7] = from[fromIdx + 0];
					bytebuffer = ByteBuffer.wrap(to);
					if (byte_order.IS_LITTLE_ENDIAN)
						  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
					  else
						  bytebuffer.order(ByteOrder.BIG_ENDIAN);
					 z_val = bytebuffer.getDouble();
					 buf_ptr.ptr += 8;
					 if (SgComn.SG_IS_NAN(z_val)) {
						 ret = SgException.SG_COORD_OUT_OF_BOUNDS;
					 }
					 else {
						SgCoordinate pZValue =  new SgCoordinate();
						ret = SuConv.SgsValueToSystem(
								coordref.falseZ, coordref.zUnits, z_val,							
								pZValue);
						shape.zpt[shape_index + i] = pZValue.val;
					 }
				}
				// get the measure
				if (ret == 0 && has_m) {
					fromIdx = buf_ptr.ptr;
					to[0] = from[fromIdx + 7];
					to[1] = from[fromIdx + 6];
					to[2] = from[fromIdx + 5];
					to[3] = from[fromIdx + 4];
					to[4] = from[fromIdx + 3];
					to[5] = from[fromIdx + 2];
					to[6] = from[fromIdx + 1];
					to[7] = from[fromIdx + 0];
					bytebuffer = ByteBuffer.wrap(to);
					if (byte_order.IS_LITTLE_ENDIAN)
						  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
					  else
						  bytebuffer.order(ByteOrder.BIG_ENDIAN);
					 m_val = bytebuffer.getDouble();
					 buf_ptr.ptr += 8;
					 if (SgComn.SG_IS_NAN(m_val)) {
						 ret = SgException.SG_COORD_OUT_OF_BOUNDS;
					 }
					 else {
						 SgCoordinate pMValue =  new SgCoordinate();
						 ret = SuConv.SgsValueToSystem(
									coordref.falseM, coordref.mUnits, m_val, 
									pMValue);
						 shape.mval[shape_index + i] = pMValue.val;
					 }
				} // IF has_m
			}
		}
		else {
			bytebuffer = ByteBuffer.allocate(8);
			for (int i = 0; i < num_points && ret == 0; i++) {
				 bytebuffer = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 8);
				 
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 pt.x = bytebuffer.getDouble();
				 buf_ptr.ptr += 8;
				 bytebuffer = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 8);
				 if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				 pt.y = bytebuffer.getDouble();
				 buf_ptr.ptr += 8;

				 /* convert x and y to system values */
				dpt.wrap(new SgSimpleShapePoint[] { pt }, 0);
				ret = SuConv.SgsSimplePointsToSystem(
					coordref, 1, dpt, null, null,
					points, null, null);
				shape.pt[shape_index + i] = points.array[0];
				// get the z
				if (ret == 0 && has_z) {
					bytebuffer = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 8);
					if (byte_order.IS_LITTLE_ENDIAN)
						  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
					  else
						  bytebuffer.order(ByteOrder.BIG_ENDIAN);
					 z_val = bytebuffer.getDouble();
					 buf_ptr.ptr += 8;

					 if (SgComn.SG_IS_NAN(z_val))
						 ret = SgException.SG_COORD_OUT_OF_BOUNDS;
					 else {
						SgCoordinate pZValue =  new SgCoordinate();
						ret = SuConv.SgsValueToSystem(
								coordref.falseZ, coordref.zUnits, z_val,							
								pZValue);
						shape.zpt[shape_index + i] = pZValue.val;
					 }
				}
				// get the measure
				if (ret == 0 && has_m){
					bytebuffer = ByteBuffer.wrap(buf_ptr.buf, buf_ptr.ptr, 8);
					if (byte_order.IS_LITTLE_ENDIAN)
						  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
					  else
						  bytebuffer.order(ByteOrder.BIG_ENDIAN);
					 m_val = bytebuffer.getDouble();
					 buf_ptr.ptr += 8;
					 if (SgComn.SG_IS_NAN(m_val)) {
						 ret = SgException.SG_COORD_OUT_OF_BOUNDS;
					 }
					 else {
						 SgCoordinate pMValue =  new SgCoordinate();
						 ret = SuConv.SgsValueToSystem(
								coordref.falseM, coordref.mUnits, m_val,							
								pMValue);
						 shape.mval[shape_index + i] = pMValue.val;
					 }
				} // IF has_m
			}
		}
		return ret;
	}

	/**
	 * Wraps the single value as a one-element array; callers pass 1 for num_ints.
	 */
	static void SgPutInteger(SgByteStream buf_ptr,
			SgByteOrder byte_order, int num_ints, int ival) {
		LONGArray int_vals = new LONGArray();
		int_vals.wrap(new int[] {ival},0);		
		SgPutInteger(buf_ptr, byte_order, num_ints, int_vals);
	}
	/**
	 * Writes num_ints values from int_vals.get(i) in the order val names, using the same reversal
	 * rule as SgGetInteger, and advances the stream 4 bytes per value.
	 */
	static void SgPutInteger(SgByteStream buf_ptr,
			SgByteOrder byte_order, int num_ints, LONGArray int_vals) {
		ByteBuffer bytebuffer;
		byte[] from;
		byte[] to = buf_ptr.buf;
		if ((!byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1)
				|| (byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0)) {
			// One 4-byte buffer is reused; clearing it before each putInt puts the value back at
			// position 0, so array() holds only that value.
			bytebuffer = ByteBuffer.allocate(4);
			for (int i = 0; i < num_ints; i++) {
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				else
					bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putInt(int_vals.get(i));
				from = bytebuffer.array();
				int toIdx = buf_ptr.ptr;
				to[toIdx + 0] = from[3];
				to[toIdx + 1] = from[2];
				to[toIdx + 2] = from[1];
				to[toIdx + 3] = from[0];
				buf_ptr.ptr += 4;
			}
		} else {
			bytebuffer = ByteBuffer.allocate(4);
			for (int i = 0; i < num_ints; i++) {
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				else
					bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putInt(int_vals.get(i));
				from = bytebuffer.array();
				System.arraycopy(from, 0, buf_ptr.buf, buf_ptr.ptr, 4);
				buf_ptr.ptr += 4;
			}
		}
	}

	static void SgPutDouble(SgByteStream buf_ptr, SgByteOrder byte_order,
			int num_doubles, double dval) {
		LFLOATArray double_vals = new LFLOATArray();
		double_vals.wrap(new double[] {dval}, 0);		
		SgPutDouble(buf_ptr, byte_order, num_doubles, double_vals);
	}
	
	/**
	 * Writes num_doubles 8-byte values from double_vals.get(i), advancing 8 bytes each.
	 */
	static void SgPutDouble(SgByteStream buf_ptr, SgByteOrder byte_order,
			int num_doubles, LFLOATArray double_vals) {
		int i;
		ByteBuffer bytebuffer;
		byte[] from;
		byte[] to = buf_ptr.buf;
		
		// byte-swapped copy when the requested order differs from the machine order
		if ((!byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1)
				|| (byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0)) {
			bytebuffer = ByteBuffer.allocate(8);
			for (i = 0; i < num_doubles; i++) {
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				else
					bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(double_vals.get(i));
				from = bytebuffer.array();
				int toIdx = buf_ptr.ptr;
				to[toIdx + 0] = from[7];
				to[toIdx + 1] = from[6];
				to[toIdx + 2] = from[5];
				to[toIdx + 3] = from[4];
				to[toIdx + 4] = from[3];
				to[toIdx + 5] = from[2];
				to[toIdx + 6] = from[1];
				to[toIdx + 7] = from[0];
				buf_ptr.ptr += 8;
			}
		} else {
			bytebuffer = ByteBuffer.allocate(8);
			for (i = 0; i < num_doubles; i++) {
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				else
					bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(double_vals.get(i));
				from = bytebuffer.array();
				System.arraycopy(from, 0, buf_ptr.buf, buf_ptr.ptr, 8);
				buf_ptr.ptr += 8;
			}
		}
	}

	/**
	 * Writes x then y for num_points points starting at points.ptr, 16 bytes per point.
	 */
	static void S_put_xy(SgByteStream buf_ptr, SgByteOrder byte_order,
			int num_points, SgSimpleShapePointArray points) {
		ByteBuffer bytebuffer;
		byte[] from;
		byte[] to = buf_ptr.buf;

		if ( (!byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1)
			|| ( byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0)) {
			bytebuffer = ByteBuffer.allocate(8);
			for (int i = 0; i < num_points; i++) {

				/* write x value to buf_ptr */
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(points.array[points.ptr + i].x);
				from = bytebuffer.array();
				int toIdx = buf_ptr.ptr;
				to[toIdx + 0] = from[7];
				to[toIdx + 1] = from[6];
				to[toIdx + 2] = from[5];
				to[toIdx + 3] = from[4];
				to[toIdx + 4] = from[3];
				to[toIdx + 5] = from[2];
				to[toIdx + 6] = from[1];
				to[toIdx + 7] = from[0];
				buf_ptr.ptr += 8;

				/* write y value to buf_ptr */
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(points.array[points.ptr + i].y);
				from = bytebuffer.array();
				toIdx = buf_ptr.ptr;
				to[toIdx + 0] = from[7];
				to[toIdx + 1] = from[6];
				to[toIdx + 2] = from[5];
				to[toIdx + 3] = from[4];
				to[toIdx + 4] = from[3];
				to[toIdx + 5] = from[2];
				to[toIdx + 6] = from[1];
				to[toIdx + 7] = from[0];
				buf_ptr.ptr += 8;
			}
		}
		else {
			bytebuffer = ByteBuffer.allocate(8);	
			for (int i = 0; i < num_points; i++) {

				/* write x value to buf_ptr */
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(points.array[points.ptr + i].x);
				from = bytebuffer.array();
				System.arraycopy(from, 0, buf_ptr.buf, buf_ptr.ptr, 8);
				buf_ptr.ptr += 8;

				/* write y value to buf_ptr */
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(points.array[points.ptr + i].y);
				from = bytebuffer.array();
				System.arraycopy(from, 0, buf_ptr.buf, buf_ptr.ptr, 8);
				buf_ptr.ptr += 8;
			}
		}
	}

	/**
	 * Writes x and y, then z and m when present, for each point, interleaved as WKB expects. z and
	 * m are indexed by points.ptr + i, so pZValues and pMValues must run parallel to the whole
	 * array that points wraps, not to the slice.
	 */
	static void S_put_wkb_xyzm(SgByteStream buf_ptr, SgByteOrder byte_order,
			int num_points, SgSimpleShapePointArray points,
			boolean has_z, boolean has_m, LFLOATArray pZValues, LFLOATArray pMValues) {

		ByteBuffer bytebuffer;
		byte[] from;
		byte[] to = buf_ptr.buf;
		int toIdx;
		if ((!byte_order.IS_LITTLE_ENDIAN && byte_order.val == 1)
				|| (byte_order.IS_LITTLE_ENDIAN && byte_order.val == 0)) {
			bytebuffer = ByteBuffer.allocate(8);
			for (int i = 0; i < num_points; i++) {
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(points.array[points.ptr + i].x);
				from = bytebuffer.array();
				toIdx = buf_ptr.ptr;
				to[toIdx + 0] = from[7];
				to[toIdx + 1] = from[6];
				to[toIdx + 2] = from[5];
				to[toIdx + 3] = from[4];
				to[toIdx + 4] = from[3];
				to[toIdx + 5] = from[2];
				to[toIdx + 6] = from[1];
				to[toIdx + 7] = from[0];
				buf_ptr.ptr += 8;
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(points.array[points.ptr + i].y);
				from = bytebuffer.array();
				toIdx = buf_ptr.ptr;
				to[toIdx + 0] = from[7];
				to[toIdx + 1] = from[6];
				to[toIdx + 2] = from[5];
				to[toIdx + 3] = from[4];
				to[toIdx + 4] = from[3];
				to[toIdx + 5] = from[2];
				to[toIdx + 6] = from[1];
				to[toIdx + 7] = from[0];
				buf_ptr.ptr += 8;
				if (has_z && pZValues != null) {
					((java.nio.Buffer) bytebuffer).clear();
					if (byte_order.IS_LITTLE_ENDIAN)
						  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
					  else
						  bytebuffer.order(ByteOrder.BIG_ENDIAN);
					bytebuffer.putDouble(pZValues.array[points.ptr + i]);
					from = bytebuffer.array();
					toIdx = buf_ptr.ptr;
					to[toIdx + 0] = from[7];
					to[toIdx + 1] = from[6];
					to[toIdx + 2] = from[5];
					to[toIdx + 3] = from[4];
					to[toIdx + 4] = from[3];
					to[toIdx + 5] = from[2];
					to[toIdx + 6] = from[1];
					to[toIdx + 7] = from[0];
					buf_ptr.ptr += 8;
				}
				if (has_m && pMValues != null) {
					((java.nio.Buffer) bytebuffer).clear();
					if (byte_order.IS_LITTLE_ENDIAN)
						  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
					  else
						  bytebuffer.order(ByteOrder.BIG_ENDIAN);
					bytebuffer.putDouble(pMValues.array[points.ptr + i]);
					from = bytebuffer.array();
					toIdx = buf_ptr.ptr;
					to[toIdx + 0] = from[7];
					to[toIdx + 1] = from[6];
					to[toIdx + 2] = from[5];
					to[toIdx + 3] = from[4];
					to[toIdx + 4] = from[3];
					to[toIdx + 5] = from[2];
					to[toIdx + 6] = from[1];
					to[toIdx + 7] = from[0];
					buf_ptr.ptr += 8;
				}
			}
		}
		else {
			bytebuffer = ByteBuffer.allocate(8);
			for (int i = 0; i < num_points; i++) {
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(points.array[points.ptr + i].x);
				from = bytebuffer.array();
				System.arraycopy(from, 0, buf_ptr.buf, buf_ptr.ptr, 8);
				buf_ptr.ptr += 8;
				((java.nio.Buffer) bytebuffer).clear();
				if (byte_order.IS_LITTLE_ENDIAN)
					  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
				  else
					  bytebuffer.order(ByteOrder.BIG_ENDIAN);
				bytebuffer.putDouble(points.array[points.ptr + i].y);
				from = bytebuffer.array();
				System.arraycopy(from, 0, buf_ptr.buf, buf_ptr.ptr, 8);
				buf_ptr.ptr += 8;
				if (has_z && pZValues != null) {
					((java.nio.Buffer) bytebuffer).clear();
					if (byte_order.IS_LITTLE_ENDIAN)
						  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
					  else
						  bytebuffer.order(ByteOrder.BIG_ENDIAN);
					bytebuffer.putDouble(pZValues.array[points.ptr + i]);
					from = bytebuffer.array();
					System.arraycopy(from, 0, buf_ptr.buf, buf_ptr.ptr, 8);
					buf_ptr.ptr += 8;
				}
				if (has_m && pMValues != null) {
					((java.nio.Buffer) bytebuffer).clear();
					if (byte_order.IS_LITTLE_ENDIAN)
						  bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
					  else
						  bytebuffer.order(ByteOrder.BIG_ENDIAN);
					bytebuffer.putDouble(pMValues.array[points.ptr + i]);
					from = bytebuffer.array();
					System.arraycopy(from, 0, buf_ptr.buf, buf_ptr.ptr, 8);
					buf_ptr.ptr += 8;
				}
			}
		}
	}

	/**
	 * Reads the header on its own stream from offset 0. Point codes are never empty; for every
	 * other code, a count of 0 right after the header means empty. A null buffer or a header with
	 * a bad order byte returns true.
	 */
	static boolean S_WkbIsEmpty(byte[] buf_ptr) {
		boolean isEmpty = true;
		int[] parts = new int[1];
		SgByteOrder byte_order = new SgByteOrder();
		SgWKBShapeType wkb_type = new SgWKBShapeType();
		if (buf_ptr != null) {
			SgByteStream cp = new SgByteStream(buf_ptr);
			if (S_GetWkbHeader(cp, byte_order, wkb_type) == 0) {
				// check for point types
				switch (wkb_type.val) {

				case ePgWkbPoint:
				case ePgWkbPointZ:
				case ePgWkbPointM:
				case ePgWkbPointZM:
				case 1001:
				case 2001:
				case 3001:
					isEmpty = false;
					break;

				default:
					// all other shapes store a count right after the header
					SgGetInteger(cp, byte_order, 1, parts);

					/* if the count is not zero, then shape is not empty */
					if (parts[0] != 0)
						isEmpty = false;

					break;

				} // switch
			} // if s_getwkbheader
		} // if buf_ptr != null
		return (isEmpty);
	}

}
