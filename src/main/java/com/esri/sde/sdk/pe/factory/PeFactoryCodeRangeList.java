/*
 * Static code-range tables give each supported object type one array of inclusive min/max code
 * spans, each tagged with an authority name and version. PeFactoryCodeRanges wraps each array in a
 * PeFactoryCodeRangeTable under a one-bit type value and ORs together the types whose spans
 * contain a code. PeFactory uses that mask to choose a constructor or to detect an ambiguous code.
 * PeFactoryCodeRanges.setCode copies the matching entry's authority name and version onto an
 * object.
 */
package com.esri.sde.sdk.pe.factory;

/**
 * Arrays are not sorted across types, so spans of different types interleave numerically; within
 * one table, getRange returns the first entry whose inclusive bounds contain the code.
 */
final class PeFactoryCodeRangeList {

	// Provide supported codepage entries
	//
   static final String A_EPSG = "EPSG";
	/**
	 * Authority strings are shared by reference across entries and reach PeObject.setCode
	 * unchanged through PeFactoryCodeRanges.setCode.
	 */
	static final String V_EPSG = "7.4.1";
   static final String A_ESRI = "ESRI";
	static final String V_ESRI = "10.1.0";	
    	
	/**
	 * Codes in the 2xxxxx spans resolve to this authority pair rather than the EPSG or ESRI one.
	 */
	static final String A_USER = "CUSTOM";
	static final String V_USER = "";
	
	
	/**
	 * Example: getMask(3, 4500) finds only the 4000-4999 entry here, yields 1, and coordsys builds
	 * a geographic system.
	 */
	static PeFactoryCodeRangeEntry[] PE_CODERANGE_GEOGCS = {
		// Geographic coordinate systems
	      new PeFactoryCodeRangeEntry(3817,3824,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(4000,4999,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(37000,37999,A_ESRI,V_ESRI),
	      new PeFactoryCodeRangeEntry(104000,104999,A_ESRI,V_ESRI),
	      new PeFactoryCodeRangeEntry(204000,204999,A_USER,V_USER)
	    };
	
		/**
		 * The split at 3816/3825/3831 leaves 3817-3824 to geographic systems and 3830 to
		 * geographic transformations. 5100-5199 is also inside the vertical-datum span.
		 */
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_PROJCS = {
//			Projected coordinate systems 
	      new PeFactoryCodeRangeEntry(2000,3816,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(3825,3829,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(3831,3999,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(5100,5199,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(20000,32799,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(53000,54999,A_ESRI,V_ESRI),
	      new PeFactoryCodeRangeEntry(65000,65199,A_ESRI,V_ESRI),
	      new PeFactoryCodeRangeEntry(102000,103999,A_ESRI,V_ESRI),
	      new PeFactoryCodeRangeEntry(202000,203999,A_USER,V_USER)
	   	};
	
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_VERTCS = {
//	   		Vertical coordinate systems 
	      new PeFactoryCodeRangeEntry(5600,5799,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(105600, 105799, A_ESRI, V_ESRI),
	      new PeFactoryCodeRangeEntry(115600, 115799, A_ESRI, V_ESRI),
	      new PeFactoryCodeRangeEntry(205600, 205799, A_USER, V_USER)
	   	};
	
		/**
		 * Empty, so the type-4 table never matches: checkCode is false, getMask never sets bit 4
		 * and getEntry returns null for every index.
		 */
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_GEOXYZCS = {
	   	// Geographic coordinate systems with axes in xyz order (Cartesian); no ranges defined
	   	};
	
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_HVCOORDSYS = {
	   	// Height/vertical coordinate systems 
	   		new PeFactoryCodeRangeEntry(7400,7599,A_EPSG,V_EPSG),
	         new PeFactoryCodeRangeEntry(107400, 107599, A_ESRI, V_ESRI),
	         new PeFactoryCodeRangeEntry(207400, 207599, A_USER, V_USER)
	   	};
	
		/**
		 * 1025-1026 sits inside the gap between the two EPSG geographic-transformation spans
		 * 1000-1024 and 1027-1999.
		 */
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_DATUM = {
	//  	Datums
	      new PeFactoryCodeRangeEntry(1025,1026,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(6000,6999,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(106000,106999,A_ESRI,V_ESRI),
	      new PeFactoryCodeRangeEntry(206000, 206999, A_USER, V_USER)
	   	};
	
		/**
		 * Example: code 5150 also lies in a projected span, so getMask with the all-types mask
		 * yields 66. factoryByType then counts two bits and returns null, while hvdatum (mask 96)
		 * resolves 5150 to a vertical datum and coordsys (mask 3) to a projected system.
		 */
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_VDATUM = { 
			new PeFactoryCodeRangeEntry(5100,5299,A_EPSG,V_EPSG), 
         new PeFactoryCodeRangeEntry(105100, 105299, A_ESRI, V_ESRI),
         new PeFactoryCodeRangeEntry(205100, 205299, A_USER, V_USER)
	   	};
	
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_GEOGTRAN = { 
//	   		Geographic transformations
	      new PeFactoryCodeRangeEntry(1000,1024,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(1027,1999,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(3830,3830,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(8000,8899,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(10085,10099,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(15483,15486,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(15493,15497,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(15698,15780,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(15782,15999,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(108000,108899,A_ESRI,V_ESRI),
	      new PeFactoryCodeRangeEntry(208000,  208899, A_USER, V_USER)
	   	};
	
		/**
		 * 15781 falls between the geographic-transformation spans 15698-15780 and 15782-15999, so
		 * each code there maps to a single type.
		 */
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_VERTTRAN = { 
//	   		Vertical transformations
	      new PeFactoryCodeRangeEntry(5400,5438,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(10000,10084,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(15781,15781,A_EPSG,V_EPSG),
	      new PeFactoryCodeRangeEntry(110000, 110099, A_ESRI, V_ESRI),
	      new PeFactoryCodeRangeEntry(210000, 210099, A_USER, V_USER)
	   	};
	
		/**
		 * Linear and angular spans abut at 9099/9100; unit(9101) gets mask 512 and builds an
		 * angular unit, and unit(9050) gets 256.
		 */
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_LINUNIT = { 
//	   		Units of length
	      new PeFactoryCodeRangeEntry(9000, 9099, A_EPSG, V_EPSG),
	      new PeFactoryCodeRangeEntry(9300, 9309, A_EPSG, V_EPSG),
	      new PeFactoryCodeRangeEntry(109000, 109099, A_ESRI, V_ESRI),
	      new PeFactoryCodeRangeEntry(209000, 209099, A_USER, V_USER)
	   	};
		
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_ANGUNIT = { 
//	   		Angular Units
	      new PeFactoryCodeRangeEntry(9100, 9199, A_EPSG, V_EPSG),
	      new PeFactoryCodeRangeEntry(109100, 109199, A_ESRI, V_ESRI),
	      new PeFactoryCodeRangeEntry(209100, 209199, A_USER, V_USER)
	   	};
		
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_PRIMEM = { 
//	   		Prime Meridians
	      new PeFactoryCodeRangeEntry(8900, 8999, A_EPSG, V_EPSG),
	      new PeFactoryCodeRangeEntry(108900, 108999, A_ESRI, V_ESRI),
	      new PeFactoryCodeRangeEntry(208900, 208999, A_USER, V_USER)
	   	};
	
		/**
		 * The gap 7400-7599 in each authority block belongs to the height/vertical coordinate
		 * system table.
		 */
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_SPHEROID = { 
//	   		Ellipsoids
	      new PeFactoryCodeRangeEntry(7000, 7399, A_EPSG, V_EPSG),
	      new PeFactoryCodeRangeEntry(7600, 7999, A_EPSG, V_EPSG),
	      new PeFactoryCodeRangeEntry(107000, 107399, A_ESRI, V_ESRI),
	      new PeFactoryCodeRangeEntry(107600, 107999, A_ESRI, V_ESRI),
	      new PeFactoryCodeRangeEntry(207000, 207399, A_USER, V_USER),
	      new PeFactoryCodeRangeEntry(207600, 207999, A_USER, V_USER)
	   	};
	
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_METHOD = { 
//	   		Coordinate Transformation (CT) Methods
	      new PeFactoryCodeRangeEntry(9600, 9699, A_EPSG, V_EPSG),
	      new PeFactoryCodeRangeEntry(109600, 109699, A_ESRI, V_ESRI)
	   	};
	
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_HTMETHOD = { 
//	   		Height Transformation Methods
	      new PeFactoryCodeRangeEntry(119600, 119699, A_ESRI, V_ESRI)
	   	}; 
	
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_VTMETHOD = { 
//				Vertical Transformation Methods
	      new PeFactoryCodeRangeEntry(129600, 129999, A_ESRI, V_ESRI)
	   	}; 
	
		/**
		 * PE_FACTORY_CODE_MIN and PE_FACTORY_CODE_MAX in PeFactoryCodeRanges match the lowest
		 * start (1000) and highest end (210099) across all these arrays.
		 */
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_PROJECTION = { 
//				Projections used in Projected Coordinate Systems
	      new PeFactoryCodeRangeEntry(43000, 43499, A_ESRI, V_ESRI)
	   	}; 
	
		static PeFactoryCodeRangeEntry[] PE_CODERANGE_PARAMETER = { 
//		Projection parameters
	      new PeFactoryCodeRangeEntry(100000, 100099, A_ESRI, V_ESRI)
	   	}; 
}
