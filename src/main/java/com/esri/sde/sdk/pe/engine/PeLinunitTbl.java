package com.esri.sde.sdk.pe.engine;

final class PeLinunitTbl
{
  /**
   * Each entry is (unit code, meters per unit). Entries are grouped by the unit name in the
   * comments, not sorted by code, so a lookup by code has to scan the whole list. The values match
   * PeLinunitFactor and should be changed in both places together.
   */
  static PeUnitTblEntry list[] =  {
    new PeUnitTblEntry(109006, 1.0e-2),			/* centimeter */
    new PeUnitTblEntry(9097,  20.1168),			/* chain */
    new PeUnitTblEntry(9052,  20.1167824),			/* chain Benoit */
    new PeUnitTblEntry(9062,  20.116782494375872),			/* chain Benoit */
    new PeUnitTblEntry(9038,  20.11661949),		/* chain Clarke */
    
    new PeUnitTblEntry(9042,  20.116765121552632),		/* chain Sears */
    // this is the 1922 "truncated m" version
    new PeUnitTblEntry(9301,  20.116756),		/* chain Sears 1922 Trunc */
    new PeUnitTblEntry(9033,  20.11684023368047),		/* chain US */
    new PeUnitTblEntry(109005, 1.0e-1),			/* decimeter */
    new PeUnitTblEntry(9014,  1.8288),				/* fathom */

    new PeUnitTblEntry(9002,  3.048e-1),			/* foot */
    new PeUnitTblEntry(9070,  0.30480083333333335),
						/* foot 1865 */
    new PeUnitTblEntry(9051,  0.3047997333333333),	/* foot Benoit */
    new PeUnitTblEntry(9061,  0.30479973476327077),	/* foot Benoit */
    new PeUnitTblEntry(9095,  0.3048007491),		/* foot 1936 */
    
    new PeUnitTblEntry(9005,  0.304797265),		/* foot Clarke */
    new PeUnitTblEntry(9094,  0.3047997101815088),	/* Foot_Gold_Coast */
    new PeUnitTblEntry(9080,  0.30479951024814694),	/* foot Indian */
    new PeUnitTblEntry(9081,  0.30479841),	/* foot Indian 1937 */
    new PeUnitTblEntry(9082,  0.3047996),	/* foot Indian 1962 */
    
    new PeUnitTblEntry(9083,  0.3047995),	/* foot Indian 1975 */
    new PeUnitTblEntry(9041,  0.3047994715386762),	/* foot Sears */
    // this is the 1922 "truncated m" version
    new PeUnitTblEntry(9300,  0.30479933333333337),	/* foot Sears 1922 Trunc */
    new PeUnitTblEntry(9003,  0.30480060960121924),	/* foot US */
    new PeUnitTblEntry(109008,  2.54e-2),			/* inch */

    new PeUnitTblEntry(109009,  0.025400050800101603),		/* inch US */
    new PeUnitTblEntry(9036,  1.0e3),			/* kilometer */
    new PeUnitTblEntry(109031,  150.0e3),			/* kilometer150 */
    new PeUnitTblEntry(109030,  50.0e3),			/* kilometer50 */
    new PeUnitTblEntry(9098,  0.201168),		/* link */

    new PeUnitTblEntry(9053,  0.201167824),		/* link Benoit */
    new PeUnitTblEntry(9063,  0.2011678249437587),		/* link Benoit */
    new PeUnitTblEntry(9039,  0.2011661949),		/* link Clarke */
    new PeUnitTblEntry(9043,  0.2011676512155263),	/* link Sears */
    // this is the 1922 "truncated m" version
    new PeUnitTblEntry(9302,  0.20116756),		/* link Sears 1922 Trunc */
    new PeUnitTblEntry(9034,  0.2011684023368047),		/* link US */
    new PeUnitTblEntry(9001,  1.0e0),	            /* meter */
    new PeUnitTblEntry(9031,  1.0000135965),	            /* meter German
                                               (Legal) */
    new PeUnitTblEntry(9093,  1609.344),	            /* mile statute */
    new PeUnitTblEntry(9035,  1609.3472186944375),	    /* mile statute US */
    new PeUnitTblEntry(109007,  1.0e-3),	            /* millimeter */
    new PeUnitTblEntry(9030,  1852.0),	            /* nauticalMile */

    new PeUnitTblEntry(109013,  1.853184e3),			/* nauticalMile UK */
    new PeUnitTblEntry(109012,  1853.248),			/* nautical mile US */
    new PeUnitTblEntry(109010,  5.0292),			/* rod */
    new PeUnitTblEntry(109011,  5.0292100584201180),		/* rod US */
    new PeUnitTblEntry(109014,  1.7018),			/* smoot */
    
    new PeUnitTblEntry(9096,  0.9144),		/* yard */
    new PeUnitTblEntry(9050,  0.9143992),		/* yard Benoit A */
    new PeUnitTblEntry(9060,  0.9143992042898124),		/* yard Benoit B */
    new PeUnitTblEntry(9037,  0.914391795),		/* yard Clarke */
    new PeUnitTblEntry(9084,  0.9143985307444408),	/* yard Indian */
    new PeUnitTblEntry(9085,  0.91439523), /*yard indian 1937 */
    new PeUnitTblEntry(9086,  0.9143988), /*yard indian 1962 */
    new PeUnitTblEntry(9087,  0.9143985), /*yard indian 1975 */
    new PeUnitTblEntry(9040,  0.9143984146160287),	/* yard Sears */
    // this is the 1922 "truncated m" version
    new PeUnitTblEntry(9099,  0.9143980),	/* yard Sears 1922 Trunc */
    new PeUnitTblEntry(109002,  .914401828803657606472943766),
						/* yardUS (French) */
    new PeUnitTblEntry(109001,  0.9144),			/* yard (French) */
    new PeUnitTblEntry(109003,  20.1168),			/* chainInt */
    new PeUnitTblEntry(109004,  .20116799999999999999), /* linkInt */
    new PeUnitTblEntry(0,         0.0)
  };
  
}
