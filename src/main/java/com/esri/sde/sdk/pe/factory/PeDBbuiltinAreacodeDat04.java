package com.esri.sde.sdk.pe.factory;

/**
 * Class containing built-in areacodes.
 */
class PeDBbuiltinAreacodeDat04
{
    /**
     * The array of areacodes.
     */
    static PeDBbuiltinAreacode[]  list = 
    {

      new PeDBbuiltinAreacode (
            null,
            2365,
            4.000000,
            10.000000,
            119.000000,
            127.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2366,
            35.980000,
            43.800000,
            -9.300000,
            3.270000
            ),

      new PeDBbuiltinAreacode (
            null,
            2369,
            -5.000000,
            -4.500000,
            55.000000,
            56.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2370,
            41.850000,
            46.880000,
            13.380000,
            23.010000
            ),

      new PeDBbuiltinAreacode (
            null,
            2371,
            3.000000,
            6.500000,
            5.000000,
            8.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2372,
            37.750000,
            47.090000,
            6.650000,
            18.530000
            ),

      new PeDBbuiltinAreacode (
            null,
            2373,
            50.000000,
            80.000000,
            170.000000,
            -129.990000
            ),

      new PeDBbuiltinAreacode (
            null,
            2374,
            23.940000,
            49.390000,
            -126.770000,
            -62.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2375,
            49.000000,
            60.000000,
            -110.000000,
            -101.370000
            ),

      new PeDBbuiltinAreacode (
            null,
            2376,
            49.000000,
            60.000000,
            -120.000000,
            -110.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2377,
            37.880000,
            39.840000,
            -79.490000,
            -74.950000
            ),

      new PeDBbuiltinAreacode (
            null,
            2378,
            40.950000,
            45.310000,
            -73.730000,
            -69.860000
            ),

      new PeDBbuiltinAreacode (
            null,
            2379,
            25.830000,
            34.590000,
            -100.000000,
            -93.510000
            ),

      new PeDBbuiltinAreacode (
            null,
            2380,
            28.000000,
            36.500000,
            -106.630000,
            -100.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2381,
            42.000000,
            49.000000,
            -124.750000,
            -116.470000
            ),

      new PeDBbuiltinAreacode (
            null,
            2382,
            42.000000,
            49.000000,
            -113.000000,
            -104.020000
            ),

      new PeDBbuiltinAreacode (
            null,
            2383,
            42.000000,
            49.000000,
            -117.240000,
            -113.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2384,
            48.300000,
            60.000000,
            -139.050000,
            -110.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2385,
            8.950000,
            9.350000,
            -79.900000,
            -79.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2386,
            76.000000,
            80.000000,
            -70.000000,
            -60.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2387,
            51.200000,
            55.050000,
            -180.000000,
            -163.050000
            ),

      new PeDBbuiltinAreacode (
            null,
            2388,
            51.350000,
            52.130000,
            172.400000,
            180.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2389,
            24.530000,
            48.720000,
            -94.410000,
            -67.070000
            ),

      new PeDBbuiltinAreacode (
            null,
            2390,
            25.830000,
            49.390000,
            -124.850000,
            -89.100000
            ),

      new PeDBbuiltinAreacode (
            null,
            2391,
            20.000000,
            20.900000,
            58.500000,
            59.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2392,
            25.330000,
            25.500000,
            53.000000,
            53.330000
            ),

      new PeDBbuiltinAreacode (
            null,
            2393,
            31.500000,
            32.000000,
            5.500000,
            6.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2394,
            49.150000,
            63.830000,
            -6.000000,
            3.400000
            ),

      new PeDBbuiltinAreacode (
            null,
            2395,
            49.940000,
            55.810000,
            -6.370000,
            1.780000
            ),

      new PeDBbuiltinAreacode (
            null,
            2396,
            49.940000,
            55.810000,
            -6.370000,
            1.780000
            ),

      new PeDBbuiltinAreacode (
            null,
            2397,
            54.620000,
            58.670000,
            -7.670000,
            -0.720000
            ),

      new PeDBbuiltinAreacode (
            null,
            2398,
            51.370000,
            53.430000,
            -5.340000,
            -2.640000
            ),

      new PeDBbuiltinAreacode (
            null,
            2399,
            -17.800000,
            12.500000,
            -82.000000,
            -57.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2400,
            -21.800000,
            -21.500000,
            -64.000000,
            -63.670000
            ),

      new PeDBbuiltinAreacode (
            null,
            2401,
            -21.800000,
            -21.500000,
            -64.000000,
            -63.670000
            ),

      new PeDBbuiltinAreacode (
            null,
            2402,
            -21.460000,
            -17.510000,
            -70.410000,
            -68.440000
            ),

      new PeDBbuiltinAreacode (
            null,
            2403,
            -49.250000,
            -39.290000,
            -75.720000,
            -71.110000
            ),

      new PeDBbuiltinAreacode (
            null,
            2404,
            19.580000,
            21.170000,
            56.500000,
            59.020000
            ),

      new PeDBbuiltinAreacode (
            null,
            2405,
            36.570000,
            47.200000,
            46.700000,
            54.760000
            ),

      new PeDBbuiltinAreacode (
            null,
            2406,
            24.600000,
            27.030000,
            50.610000,
            53.070000
            ),

      new PeDBbuiltinAreacode (
            null,
            2407,
            59.750000,
            72.000000,
            -55.000000,
            -40.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2408,
            26.000000,
            27.500000,
            127.500000,
            128.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2409,
            24.250000,
            45.490000,
            123.680000,
            145.810000
            ),

      new PeDBbuiltinAreacode (
            null,
            2410,
            49.000000,
            83.110000,
            -136.450000,
            -61.080000
            ),

      new PeDBbuiltinAreacode (
            null,
            2411,
            6.750000,
            35.510000,
            68.140000,
            97.380000
            ),

      new PeDBbuiltinAreacode (
            null,
            2412,
            54.350000,
            71.350000,
            -173.110000,
            -129.990000
            ),

      new PeDBbuiltinAreacode (
            null,
            2413,
            20.370000,
            30.480000,
            -80.950000,
            -70.670000
            ),

      new PeDBbuiltinAreacode (
            null,
            2414,
            23.940000,
            24.130000,
            -74.570000,
            -74.420000
            ),

      new PeDBbuiltinAreacode (
            null,
            2415,
            41.680000,
            60.000000,
            -102.000000,
            -74.320000
            ),

      new PeDBbuiltinAreacode (
            null,
            2416,
            43.460000,
            62.560000,
            -79.760000,
            -52.620000
            ),

      new PeDBbuiltinAreacode (
            null,
            2417,
            60.000000,
            69.650000,
            -141.000000,
            -123.820000
            ),

      new PeDBbuiltinAreacode (
            null,
            2418,
            16.500000,
            23.770000,
            -85.160000,
            -61.620000
            ),

      new PeDBbuiltinAreacode (
            null,
            2419,
            8.030000,
            18.490000,
            -92.250000,
            -82.560000
            ),

      new PeDBbuiltinAreacode (
            null,
            2420,
            36.000000,
            71.050000,
            -9.400000,
            31.600000
            ),

      new PeDBbuiltinAreacode (
            null,
            2421,
            42.500000,
            57.500000,
            -4.600000,
            22.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2423,
            35.150000,
            82.000000,
            19.200000,
            -168.980000
            ),

      new PeDBbuiltinAreacode (
            null,
            2527,
            27.820000,
            30.660000,
            -105.000000,
            -93.830000
            ),

      new PeDBbuiltinAreacode (
            null,
            2528,
            25.830000,
            28.200000,
            -100.200000,
            -97.120000
            ),

      new PeDBbuiltinAreacode (
            null,
            2529,
            28.880000,
            31.020000,
            -93.930000,
            -88.810000
            ),

      new PeDBbuiltinAreacode (
            null,
            2530,
            54.010000,
            55.310000,
            -8.200000,
            -5.420000
            ),

      new PeDBbuiltinAreacode (
            null,
            2531,
            54.730000,
            57.750000,
            8.090000,
            11.200000
            ),

      new PeDBbuiltinAreacode (
            null,
            2532,
            54.560000,
            56.130000,
            10.880000,
            12.620000
            ),

      new PeDBbuiltinAreacode (
            null,
            2533,
            54.990000,
            55.310000,
            14.680000,
            15.150000
            ),

      new PeDBbuiltinAreacode (
            null,
            2541,
            52.330000,
            55.040000,
            6.640000,
            11.650000
            ),

      new PeDBbuiltinAreacode (
            null,
            2542,
            50.330000,
            52.330000,
            5.870000,
            12.420000
            ),

      new PeDBbuiltinAreacode (
            null,
            2543,
            47.270000,
            50.330000,
            6.090000,
            13.830000
            ),

      new PeDBbuiltinAreacode (
            null,
            2544,
            50.190000,
            51.650000,
            9.870000,
            12.650000
            ),

      new PeDBbuiltinAreacode (
            null,
            2545,
            50.150000,
            51.690000,
            11.870000,
            15.050000
            ),

      new PeDBbuiltinAreacode (
            null,
            2546,
            43.620000,
            45.200000,
            28.560000,
            31.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2555,
            1.500000,
            5.000000,
            8.400000,
            12.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2570,
            68.000000,
            75.000000,
            -30.000000,
            -21.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2571,
            65.000000,
            68.000000,
            -40.000000,
            -28.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2572,
            60.500000,
            83.600000,
            -48.000000,
            -11.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2573,
            59.750000,
            83.000000,
            -73.500000,
            -48.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2574,
            -5.500000,
            -4.000000,
            11.000000,
            12.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2575,
            -45.000000,
            -10.000000,
            108.000000,
            155.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2576,
            -39.000000,
            -10.000000,
            108.000000,
            155.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2577,
            -6.000000,
            -2.750000,
            106.000000,
            110.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2588,
            -7.000000,
            -4.000000,
            112.000000,
            118.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2589,
            -3.300000,
            -2.150000,
            131.670000,
            134.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2590,
            9.000000,
            9.800000,
            13.000000,
            14.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2591,
            12.000000,
            12.200000,
            15.000000,
            15.300000
            ),

      new PeDBbuiltinAreacode (
            null,
            2592,
            40.120000,
            40.330000,
            49.400000,
            51.700000
            ),

      new PeDBbuiltinAreacode (
            null,
            2593,
            38.260000,
            43.580000,
            40.000000,
            51.680000
            ),

      new PeDBbuiltinAreacode (
            null,
            2594,
            38.410000,
            40.420000,
            48.700000,
            50.400000
            ),

      new PeDBbuiltinAreacode (
            null,
            2595,
            27.500000,
            30.820000,
            25.000000,
            30.740000
            ),

      new PeDBbuiltinAreacode (
            null,
            2596,
            -54.600000,
            -52.640000,
            -68.640000,
            -66.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2597,
            -55.000000,
            -52.640000,
            -66.000000,
            -61.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2598,
            25.000000,
            32.000000,
            1.500000,
            3.250000
            ),

      new PeDBbuiltinAreacode (
            null,
            2599,
            27.500000,
            28.250000,
            9.000000,
            9.700000
            ),

      new PeDBbuiltinAreacode (
            null,
            2600,
            31.300000,
            31.500000,
            6.800000,
            7.200000
            ),

      new PeDBbuiltinAreacode (
            null,
            2601,
            62.000000,
            80.750000,
            -0.500000,
            32.020000
            ),

      new PeDBbuiltinAreacode (
            null,
            2602,
            31.200000,
            32.550000,
            34.200000,
            35.570000
            ),

      new PeDBbuiltinAreacode (
            null,
            2603,
            29.490000,
            33.270000,
            34.220000,
            35.680000
            ),

      new PeDBbuiltinAreacode (
            null,
            2653,
            48.240000,
            55.290000,
            19.500000,
            22.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2654,
            47.710000,
            55.060000,
            22.500000,
            25.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2655,
            45.260000,
            70.000000,
            25.500000,
            28.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2656,
            45.210000,
            70.000000,
            28.500000,
            31.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2657,
            44.380000,
            71.000000,
            31.500000,
            34.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2658,
            44.670000,
            71.000000,
            34.500000,
            37.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2659,
            43.130000,
            70.000000,
            37.500000,
            40.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2660,
            41.020000,
            69.000000,
            40.500000,
            43.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2661,
            38.840000,
            70.000000,
            43.500000,
            46.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2662,
            38.310000,
            70.000000,
            46.500000,
            49.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2663,
            38.260000,
            74.000000,
            49.500000,
            52.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2664,
            37.100000,
            82.000000,
            52.500000,
            55.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2665,
            37.200000,
            82.000000,
            55.500000,
            58.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2666,
            35.400000,
            82.000000,
            58.500000,
            61.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2667,
            34.900000,
            82.000000,
            61.500000,
            64.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2668,
            36.500000,
            82.000000,
            64.500000,
            67.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2669,
            36.700000,
            78.000000,
            67.500000,
            70.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2670,
            36.500000,
            74.000000,
            70.500000,
            73.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2671,
            36.400000,
            74.000000,
            73.500000,
            76.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2672,
            40.100000,
            74.000000,
            76.500000,
            79.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2673,
            41.500000,
            74.000000,
            79.500000,
            82.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2674,
            44.800000,
            75.000000,
            82.500000,
            85.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2675,
            46.900000,
            76.000000,
            85.500000,
            88.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2676,
            49.450000,
            76.000000,
            88.500000,
            91.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2677,
            50.050000,
            81.000000,
            91.500000,
            94.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2678,
            49.750000,
            82.000000,
            94.500000,
            97.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2679,
            49.800000,
            82.000000,
            97.500000,
            100.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2680,
            50.200000,
            80.000000,
            100.500000,
            103.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2681,
            50.100000,
            80.000000,
            103.500000,
            106.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2682,
            49.250000,
            79.000000,
            106.500000,
            109.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2683,
            49.100000,
            78.000000,
            109.500000,
            112.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2684,
            49.500000,
            77.000000,
            112.500000,
            115.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2685,
            49.450000,
            75.000000,
            115.500000,
            118.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2686,
            49.850000,
            75.000000,
            118.500000,
            121.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2687,
            53.200000,
            74.000000,
            121.500000,
            124.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2688,
            50.000000,
            74.000000,
            124.500000,
            127.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2689,
            48.830000,
            74.000000,
            127.500000,
            130.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2690,
            42.250000,
            74.000000,
            130.500000,
            133.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2691,
            42.600000,
            78.000000,
            133.500000,
            136.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2692,
            44.600000,
            78.000000,
            136.500000,
            139.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2693,
            45.800000,
            76.000000,
            139.500000,
            142.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2694,
            45.900000,
            76.000000,
            142.500000,
            145.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2695,
            44.300000,
            76.000000,
            145.500000,
            148.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2696,
            44.900000,
            76.000000,
            148.500000,
            151.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2697,
            45.750000,
            72.000000,
            151.500000,
            154.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2698,
            48.900000,
            72.000000,
            154.500000,
            157.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2699,
            51.330000,
            72.000000,
            157.500000,
            160.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2700,
            54.330000,
            72.000000,
            160.500000,
            163.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2701,
            58.500000,
            70.000000,
            163.500000,
            166.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2702,
            59.800000,
            70.000000,
            166.500000,
            169.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2703,
            59.800000,
            71.000000,
            169.500000,
            172.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2704,
            60.000000,
            71.000000,
            172.500000,
            175.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2705,
            60.000000,
            71.500000,
            175.500000,
            178.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2706,
            60.000000,
            71.500000,
            178.500000,
            -178.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2707,
            60.000000,
            71.500000,
            -178.500000,
            -175.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2708,
            60.000000,
            71.500000,
            -175.500000,
            -172.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2709,
            60.000000,
            71.000000,
            -172.500000,
            -169.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2710,
            60.000000,
            67.000000,
            -169.500000,
            -166.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2711,
            35.810000,
            40.640000,
            73.620000,
            76.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2712,
            31.000000,
            41.830000,
            76.500000,
            79.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2713,
            29.960000,
            45.880000,
            79.500000,
            82.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2714,
            28.260000,
            47.220000,
            82.500000,
            85.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2715,
            27.810000,
            49.170000,
            85.500000,
            88.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2716,
            27.320000,
            48.410000,
            88.500000,
            91.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2717,
            27.730000,
            45.130000,
            91.500000,
            94.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2718,
            28.220000,
            44.490000,
            94.500000,
            97.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2719,
            21.440000,
            42.750000,
            97.500000,
            100.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2720,
            21.140000,
            42.690000,
            100.500000,
            103.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2721,
            22.500000,
            42.200000,
            103.500000,
            106.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2722,
            18.260000,
            42.470000,
            106.500000,
            109.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2723,
            18.170000,
            45.100000,
            109.500000,
            112.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2724,
            21.570000,
            45.440000,
            112.500000,
            115.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2725,
            22.660000,
            49.880000,
            115.500000,
            118.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2726,
            21.930000,
            53.330000,
            118.500000,
            121.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2727,
            23.500000,
            53.550000,
            121.500000,
            124.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2728,
            40.200000,
            53.200000,
            124.500000,
            127.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2729,
            41.370000,
            50.250000,
            127.500000,
            130.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2730,
            42.420000,
            48.880000,
            130.500000,
            133.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2731,
            45.860000,
            48.390000,
            133.500000,
            134.770000
            ),

      new PeDBbuiltinAreacode (
            null,
            2747,
            54.320000,
            55.300000,
            19.500000,
            22.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2748,
            54.340000,
            55.070000,
            22.500000,
            22.900000
            ),

      new PeDBbuiltinAreacode (
            null,
            2749,
            56.060000,
            70.000000,
            27.340000,
            28.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2750,
            52.880000,
            70.000000,
            28.500000,
            31.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2751,
            51.240000,
            70.000000,
            31.500000,
            34.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2752,
            44.600000,
            70.000000,
            34.500000,
            37.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2753,
            43.360000,
            68.000000,
            37.500000,
            40.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2754,
            42.800000,
            68.000000,
            40.500000,
            43.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2755,
            41.850000,
            68.000000,
            43.500000,
            46.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2756,
            41.170000,
            73.000000,
            46.500000,
            49.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2757,
            50.900000,
            74.000000,
            49.500000,
            52.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2758,
            50.500000,
            75.000000,
            52.500000,
            55.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2759,
            50.550000,
            76.000000,
            55.500000,
            58.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2760,
            50.500000,
            76.000000,
            58.500000,
            61.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2761,
            50.800000,
            77.000000,
            61.500000,
            64.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2762,
            54.300000,
            77.000000,
            64.500000,
            67.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2763,
            58.800000,
            75.000000,
            67.500000,
            70.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2764,
            53.400000,
            74.000000,
            70.500000,
            73.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2765,
            53.450000,
            73.000000,
            73.500000,
            76.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2766,
            51.500000,
            74.000000,
            76.500000,
            79.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2767,
            50.700000,
            75.000000,
            79.500000,
            82.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2768,
            49.500000,
            76.000000,
            82.500000,
            85.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2769,
            49.100000,
            76.000000,
            85.500000,
            88.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2770,
            -2.350000,
            4.400000,
            113.700000,
            119.620000
            ),

      new PeDBbuiltinAreacode (
            null,
            2771,
            12.600000,
            16.500000,
            8.000000,
            15.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2772,
            41.380000,
            43.560000,
            40.030000,
            43.030000
            ),

      new PeDBbuiltinAreacode (
            null,
            2773,
            38.860000,
            43.100000,
            43.030000,
            46.030000
            ),

      new PeDBbuiltinAreacode (
            null,
            2774,
            38.400000,
            42.400000,
            46.030000,
            49.030000
            ),

      new PeDBbuiltinAreacode (
            null,
            2775,
            38.400000,
            42.750000,
            49.030000,
            52.030000
            ),

      new PeDBbuiltinAreacode (
            null,
            2776,
            40.590000,
            55.440000,
            49.270000,
            52.270000
            ),

      new PeDBbuiltinAreacode (
            null,
            2777,
            40.590000,
            51.200000,
            52.270000,
            55.270000
            ),

      new PeDBbuiltinAreacode (
            null,
            2778,
            40.590000,
            51.200000,
            55.270000,
            58.270000
            ),

      new PeDBbuiltinAreacode (
            null,
            2779,
            30.100000,
            30.200000,
            -15.900000,
            -15.800000
            ),

      new PeDBbuiltinAreacode (
            null,
            2780,
            1.500000,
            12.000000,
            109.500000,
            119.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2781,
            29.000000,
            29.330000,
            50.150000,
            50.400000
            ),

      new PeDBbuiltinAreacode (
            null,
            2782,
            26.200000,
            26.800000,
            52.400000,
            53.300000
            ),

      new PeDBbuiltinAreacode (
            null,
            2783,
            26.550000,
            26.750000,
            52.050000,
            52.300000
            ),

      new PeDBbuiltinAreacode (
            null,
            2785,
            24.000000,
            28.000000,
            13.000000,
            19.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2786,
            29.600000,
            29.900000,
            17.200000,
            17.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2787,
            27.670000,
            31.500000,
            -13.100000,
            -3.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2788,
            24.300000,
            27.680000,
            -20.360000,
            -8.670000
            ),

      new PeDBbuiltinAreacode (
            null,
            2789,
            20.780000,
            24.300000,
            -20.360000,
            -8.670000
            ),

      new PeDBbuiltinAreacode (
            null,
            2790,
            10.000000,
            14.000000,
            -16.810000,
            22.970000
            ),

      new PeDBbuiltinAreacode (
            null,
            2791,
            9.400000,
            15.710000,
            -5.520000,
            4.630000
            ),

      new PeDBbuiltinAreacode (
            null,
            2792,
            49.940000,
            58.670000,
            -6.240000,
            1.780000
            ),

      new PeDBbuiltinAreacode (
            null,
            2793,
            58.720000,
            59.400000,
            -3.440000,
            -2.360000
            ),

      new PeDBbuiltinAreacode (
            null,
            2794,
            59.510000,
            59.550000,
            -1.660000,
            -1.590000
            ),

      new PeDBbuiltinAreacode (
            null,
            2795,
            59.840000,
            60.850000,
            -2.120000,
            -0.720000
            ),

      new PeDBbuiltinAreacode (
            null,
            2796,
            60.100000,
            60.160000,
            -2.120000,
            -2.030000
            ),

      new PeDBbuiltinAreacode (
            null,
            2797,
            59.060000,
            59.080000,
            -6.040000,
            -6.030000
            ),

      new PeDBbuiltinAreacode (
            null,
            2798,
            59.080000,
            59.130000,
            -5.980000,
            -5.950000
            ),

      new PeDBbuiltinAreacode (
            null,
            2799,
            56.770000,
            58.520000,
            -7.670000,
            -6.130000
            ),

      new PeDBbuiltinAreacode (
            null,
            2800,
            -8.650000,
            -8.560000,
            57.790000,
            57.840000
            ),

      new PeDBbuiltinAreacode (
            null,
            2801,
            58.280000,
            58.300000,
            -7.600000,
            -7.570000
            ),

      new PeDBbuiltinAreacode (
            null,
            2802,
            49.860000,
            49.980000,
            -6.370000,
            -6.240000
            ),

      new PeDBbuiltinAreacode (
            null,
            2803,
            54.040000,
            54.420000,
            -4.830000,
            -4.310000
            ),

      new PeDBbuiltinAreacode (
            null,
            2804,
            40.860000,
            51.050000,
            9.530000,
            23.030000
            ),

      new PeDBbuiltinAreacode (
            null,
            2805,
            -55.900000,
            -48.640000,
            -75.640000,
            -66.520000
            ),

      new PeDBbuiltinAreacode (
            null,
            2806,
            29.000000,
            31.670000,
            47.750000,
            50.830000
            ),

      new PeDBbuiltinAreacode (
            null,
            2807,
            -11.900000,
            -11.400000,
            43.200000,
            43.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2810,
            -9.000000,
            -8.750000,
            -140.250000,
            -139.950000
            ),

      new PeDBbuiltinAreacode (
            null,
            2811,
            -17.910000,
            -17.450000,
            -149.960000,
            -149.070000
            ),

      new PeDBbuiltinAreacode (
            null,
            2812,
            -16.950000,
            -16.620000,
            -151.800000,
            -150.900000
            ),

      new PeDBbuiltinAreacode (
            null,
            2813,
            -20.750000,
            -20.350000,
            166.350000,
            166.700000
            ),

      new PeDBbuiltinAreacode (
            null,
            2814,
            -21.200000,
            -20.700000,
            167.000000,
            167.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2815,
            -14.000000,
            -13.000000,
            -177.000000,
            -176.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2816,
            -49.750000,
            -48.500000,
            68.500000,
            70.600000
            ),

      new PeDBbuiltinAreacode (
            null,
            2817,
            -66.900000,
            -66.500000,
            139.500000,
            140.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2818,
            -68.000000,
            -66.000000,
            135.000000,
            142.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2819,
            -21.700000,
            -21.300000,
            167.750000,
            168.150000
            ),

      new PeDBbuiltinAreacode (
            null,
            2820,
            -22.750000,
            -22.500000,
            167.300000,
            167.550000
            ),

      new PeDBbuiltinAreacode (
            null,
            2821,
            -19.850000,
            -19.540000,
            163.550000,
            163.700000
            ),

      new PeDBbuiltinAreacode (
            null,
            2822,
            -22.500000,
            -20.000000,
            163.900000,
            167.100000
            ),

      new PeDBbuiltinAreacode (
            null,
            2823,
            -22.350000,
            -22.100000,
            166.300000,
            166.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2824,
            14.400000,
            16.510000,
            -61.800000,
            -60.820000
            ),

      new PeDBbuiltinAreacode (
            null,
            2825,
            3.410000,
            22.230000,
            30.000000,
            36.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2827,
            4.200000,
            22.000000,
            24.000000,
            30.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2828,
            17.650000,
            18.200000,
            -63.180000,
            -62.700000
            ),

      new PeDBbuiltinAreacode (
            null,
            2829,
            14.350000,
            16.510000,
            -61.800000,
            -60.750000
            ),

      new PeDBbuiltinAreacode (
            null,
            2831,
            40.000000,
            62.000000,
            -65.000000,
            -44.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2832,
            48.300000,
            60.000000,
            -139.050000,
            -114.030000
            ),

      new PeDBbuiltinAreacode (
            null,
            2833,
            55.850000,
            60.250000,
            10.570000,
            13.080000
            ),

      new PeDBbuiltinAreacode (
            null,
            2834,
            55.200000,
            62.260000,
            12.100000,
            14.650000
            ),

      new PeDBbuiltinAreacode (
            null,
            2835,
            55.950000,
            61.620000,
            13.500000,
            16.100000
            ),

      new PeDBbuiltinAreacode (
            null,
            2836,
            56.180000,
            62.350000,
            15.650000,
            17.710000
            ),

      new PeDBbuiltinAreacode (
            null,
            2837,
            58.700000,
            60.650000,
            17.080000,
            19.210000
            ),

      new PeDBbuiltinAreacode (
            null,
            2838,
            61.570000,
            64.470000,
            12.000000,
            15.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2839,
            60.500000,
            65.100000,
            13.640000,
            17.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2840,
            62.100000,
            67.200000,
            14.350000,
            18.450000
            ),

      new PeDBbuiltinAreacode (
            null,
            2841,
            56.850000,
            65.580000,
            17.250000,
            20.250000
            ),

      new PeDBbuiltinAreacode (
            null,
            2842,
            63.400000,
            69.100000,
            15.380000,
            22.480000
            ),

      new PeDBbuiltinAreacode (
            null,
            2843,
            65.000000,
            65.380000,
            20.000000,
            21.650000
            ),

      new PeDBbuiltinAreacode (
            null,
            2844,
            65.500000,
            68.450000,
            20.850000,
            24.180000
            ),

      new PeDBbuiltinAreacode (
            null,
            2845,
            56.850000,
            63.800000,
            10.570000,
            12.440000
            ),

      new PeDBbuiltinAreacode (
            null,
            2846,
            55.300000,
            66.150000,
            12.440000,
            14.090000
            ),

      new PeDBbuiltinAreacode (
            null,
            2847,
            56.000000,
            68.000000,
            14.090000,
            16.940000
            ),

      new PeDBbuiltinAreacode (
            null,
            2848,
            56.900000,
            68.580000,
            16.940000,
            19.190000
            ),

      new PeDBbuiltinAreacode (
            null,
            2849,
            63.300000,
            69.100000,
            19.190000,
            21.440000
            ),

      new PeDBbuiltinAreacode (
            null,
            2850,
            64.330000,
            68.720000,
            21.440000,
            24.180000
            ),

      new PeDBbuiltinAreacode (
            null,
            2851,
            64.750000,
            65.800000,
            -24.700000,
            -24.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2852,
            63.250000,
            66.500000,
            -24.000000,
            -18.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2853,
            63.500000,
            66.550000,
            -18.000000,
            -13.400000
            ),

      new PeDBbuiltinAreacode (
            null,
            2855,
            25.100000,
            65.800000,
            -30.000000,
            -24.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2856,
            27.600000,
            66.500000,
            -24.000000,
            -18.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2857,
            27.600000,
            66.550000,
            -18.000000,
            -12.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2858,
            36.000000,
            62.330000,
            -12.000000,
            -6.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2859,
            34.750000,
            62.330000,
            -6.000000,
            0.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2860,
            38.500000,
            62.330000,
            0.000000,
            6.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2861,
            36.700000,
            70.000000,
            6.000000,
            12.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2862,
            35.500000,
            75.000000,
            12.000000,
            18.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2863,
            34.800000,
            75.000000,
            18.000000,
            24.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2864,
            34.800000,
            75.000000,
            24.000000,
            30.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2865,
            34.500000,
            75.000000,
            30.000000,
            36.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2866,
            35.750000,
            75.000000,
            36.000000,
            42.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2867,
            36.950000,
            75.000000,
            42.000000,
            48.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2868,
            36.000000,
            75.000000,
            48.000000,
            54.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2869,
            70.800000,
            71.200000,
            -9.150000,
            -7.900000
            ),

      new PeDBbuiltinAreacode (
            null,
            2870,
            32.620000,
            33.150000,
            -17.270000,
            -16.250000
            ),

      new PeDBbuiltinAreacode (
            null,
            2871,
            37.650000,
            37.950000,
            -25.900000,
            -25.100000
            ),

      new PeDBbuiltinAreacode (
            null,
            2872,
            38.600000,
            38.850000,
            -27.400000,
            -27.050000
            ),

      new PeDBbuiltinAreacode (
            null,
            2873,
            38.500000,
            38.650000,
            -28.800000,
            -28.580000
            ),

      new PeDBbuiltinAreacode (
            null,
            2874,
            38.370000,
            38.570000,
            -28.550000,
            -28.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2875,
            38.500000,
            38.750000,
            -28.350000,
            -27.750000
            ),

      new PeDBbuiltinAreacode (
            null,
            2876,
            29.050000,
            30.100000,
            46.500000,
            48.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2879,
            53.600000,
            55.900000,
            3.300000,
            8.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2880,
            -80.000000,
            -60.000000,
            45.000000,
            160.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2881,
            27.750000,
            71.150000,
            -31.530000,
            45.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2882,
            43.000000,
            47.250000,
            12.000000,
            19.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2883,
            41.750000,
            43.750000,
            13.250000,
            19.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2884,
            39.750000,
            42.000000,
            16.000000,
            20.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2885,
            39.500000,
            41.000000,
            18.000000,
            20.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2886,
            37.000000,
            40.500000,
            16.000000,
            21.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2887,
            36.000000,
            37.500000,
            13.000000,
            16.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2888,
            36.500000,
            38.500000,
            10.000000,
            13.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2889,
            -45.000000,
            -43.000000,
            -178.000000,
            -175.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2890,
            18.000000,
            18.200000,
            -63.180000,
            -62.700000
            ),

      new PeDBbuiltinAreacode (
            null,
            2891,
            17.650000,
            17.950000,
            -62.950000,
            -62.700000
            ),

      new PeDBbuiltinAreacode (
            null,
            2892,
            15.900000,
            16.510000,
            -61.800000,
            -61.210000
            ),

      new PeDBbuiltinAreacode (
            null,
            2893,
            16.340000,
            16.350000,
            -61.190000,
            -61.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2894,
            15.790000,
            16.000000,
            -61.300000,
            -61.200000
            ),

      new PeDBbuiltinAreacode (
            null,
            2895,
            15.790000,
            15.800000,
            -61.640000,
            -61.600000
            ),

      new PeDBbuiltinAreacode (
            null,
            2896,
            31.330000,
            42.500000,
            28.150000,
            41.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2898,
            52.330000,
            52.680000,
            13.080000,
            13.770000
            ),

      new PeDBbuiltinAreacode (
            null,
            2948,
            24.530000,
            48.300000,
            -89.000000,
            -67.070000
            ),

      new PeDBbuiltinAreacode (
            null,
            2949,
            25.830000,
            49.390000,
            -107.000000,
            -89.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2950,
            31.320000,
            49.390000,
            -124.850000,
            -107.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2951,
            23.900000,
            24.950000,
            122.490000,
            126.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2952,
            23.900000,
            35.050000,
            126.000000,
            132.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2953,
            23.500000,
            37.700000,
            132.000000,
            138.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2954,
            23.500000,
            45.730000,
            138.000000,
            144.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2955,
            42.700000,
            44.450000,
            144.000000,
            150.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2956,
            29.100000,
            30.100000,
            46.570000,
            49.240000
            ),

      new PeDBbuiltinAreacode (
            null,
            2957,
            28.560000,
            29.330000,
            46.570000,
            48.450000
            ),

      new PeDBbuiltinAreacode (
            null,
            2958,
            42.940000,
            46.580000,
            -71.080000,
            -69.580000
            ),

      new PeDBbuiltinAreacode (
            null,
            2959,
            43.650000,
            47.460000,
            -70.020000,
            -68.340000
            ),

      new PeDBbuiltinAreacode (
            null,
            2960,
            43.970000,
            47.370000,
            -68.380000,
            -66.890000
            ),

      new PeDBbuiltinAreacode (
            null,
            2961,
            53.750000,
            55.750000,
            -11.600000,
            -9.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2962,
            -27.830000,
            -23.500000,
            -48.450000,
            -41.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2963,
            -24.420000,
            -21.000000,
            -41.500000,
            -38.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2964,
            -21.290000,
            -18.180000,
            -39.370000,
            -38.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2965,
            -34.000000,
            -32.000000,
            -51.300000,
            -48.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            2966,
            -34.000000,
            -18.000000,
            -53.000000,
            -36.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2967,
            19.360000,
            21.250000,
            -17.500000,
            -16.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2968,
            17.300000,
            19.360000,
            -18.000000,
            -16.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2969,
            14.730000,
            27.310000,
            -6.000000,
            0.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2970,
            14.730000,
            27.310000,
            -12.000000,
            -6.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2971,
            14.730000,
            27.310000,
            -18.000000,
            -12.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2972,
            17.800000,
            18.300000,
            -18.100000,
            -15.750000
            ),

      new PeDBbuiltinAreacode (
            null,
            2981,
            2.250000,
            6.400000,
            2.700000,
            8.550000
            ),

      new PeDBbuiltinAreacode (
            null,
            2982,
            24.800000,
            25.100000,
            66.800000,
            67.200000
            ),

      new PeDBbuiltinAreacode (
            null,
            2983,
            26.000000,
            27.000000,
            68.000000,
            71.100000
            ),

      new PeDBbuiltinAreacode (
            null,
            2984,
            24.000000,
            25.360000,
            67.800000,
            68.790000
            ),

      new PeDBbuiltinAreacode (
            null,
            2985,
            22.000000,
            25.500000,
            65.000000,
            69.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2986,
            -38.400000,
            -26.000000,
            129.000000,
            141.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            2987,
            29.200000,
            29.600000,
            21.000000,
            21.300000
            ),

      new PeDBbuiltinAreacode (
            null,
            2988,
            48.930000,
            49.340000,
            -2.300000,
            -1.980000
            ),

      new PeDBbuiltinAreacode (
            null,
            2989,
            49.400000,
            49.750000,
            -2.750000,
            -2.130000
            ),

      new PeDBbuiltinAreacode (
            null,
            2990,
            -29.000000,
            -25.000000,
            152.300000,
            153.700000
            ),

      new PeDBbuiltinAreacode (
            null,
            3081,
            -80.000000,
            -70.000000,
            150.000000,
            175.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3082,
            10.000000,
            13.000000,
            -73.000000,
            -71.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3083,
            9.400000,
            11.600000,
            -76.000000,
            -73.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3084,
            8.000000,
            9.400000,
            -77.600000,
            -74.400000
            ),

      new PeDBbuiltinAreacode (
            null,
            3085,
            5.000000,
            9.400000,
            -74.400000,
            -72.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3086,
            5.000000,
            8.000000,
            -78.000000,
            -74.400000
            ),

      new PeDBbuiltinAreacode (
            null,
            3087,
            3.000000,
            5.000000,
            -78.000000,
            -74.400000
            ),

      new PeDBbuiltinAreacode (
            null,
            3088,
            1.000000,
            3.000000,
            -79.000000,
            -74.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3089,
            3.000000,
            7.300000,
            -74.400000,
            -66.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3090,
            0.000000,
            10.100000,
            -78.580000,
            -75.580000
            ),

      new PeDBbuiltinAreacode (
            null,
            3091,
            1.200000,
            12.600000,
            -85.790000,
            -78.580000
            ),

      new PeDBbuiltinAreacode (
            null,
            3092,
            60.000000,
            60.420000,
            19.090000,
            19.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3093,
            59.900000,
            60.500000,
            19.500000,
            20.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3094,
            59.800000,
            69.310000,
            20.500000,
            21.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3095,
            59.800000,
            69.300000,
            21.500000,
            22.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3096,
            59.750000,
            68.750000,
            22.500000,
            23.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3097,
            59.800000,
            68.850000,
            23.500000,
            24.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3098,
            60.000000,
            68.900000,
            24.500000,
            25.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3099,
            60.150000,
            69.950000,
            25.500000,
            26.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3100,
            60.250000,
            70.050000,
            26.500000,
            27.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3101,
            60.400000,
            70.130000,
            27.500000,
            28.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3102,
            60.950000,
            69.830000,
            28.500000,
            29.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3103,
            61.500000,
            67.950000,
            29.500000,
            30.500000
            ),

      new PeDBbuiltinAreacode (
            null,
            3104,
            62.070000,
            64.300000,
            30.500000,
            31.590000
            ),

      new PeDBbuiltinAreacode (
            null,
            3105,
            2.110000,
            5.950000,
            -54.650000,
            -51.050000
            ),

      new PeDBbuiltinAreacode (
            null,
            3106,
            19.640000,
            22.750000,
            54.000000,
            55.700000
            ),

      new PeDBbuiltinAreacode (
            null,
            3107,
            25.100000,
            29.500000,
            34.270000,
            36.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3108,
            9.430000,
            9.640000,
            138.050000,
            138.200000
            ),

      new PeDBbuiltinAreacode (
            null,
            3109,
            -14.380000,
            -14.160000,
            -170.850000,
            -169.410000
            ),

      new PeDBbuiltinAreacode (
            null,
            3110,
            -14.570000,
            -14.160000,
            -170.850000,
            -169.120000
            ),

      new PeDBbuiltinAreacode (
            null,
            3111,
            36.000000,
            71.050000,
            -8.950000,
            31.600000
            ),

      new PeDBbuiltinAreacode (
            null,
            3112,
            0.000000,
            1.440000,
            -84.000000,
            -78.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3113,
            5.050000,
            5.310000,
            6.540000,
            6.830000
            ),

      new PeDBbuiltinAreacode (
            null,
            3114,
            14.250000,
            82.000000,
            -96.000000,
            -90.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3115,
            17.700000,
            82.500000,
            -90.000000,
            -84.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3116,
            24.000000,
            83.000000,
            -84.000000,
            -78.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3117,
            33.830000,
            83.200000,
            -78.000000,
            -72.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3118,
            11.950000,
            12.250000,
            -61.800000,
            -61.550000
            ),

      new PeDBbuiltinAreacode (
            null,
            3120,
            -24.000000,
            -9.000000,
            -155.000000,
            -150.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3121,
            -29.000000,
            -13.000000,
            -150.000000,
            -144.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3122,
            -29.000000,
            -7.000000,
            -144.000000,
            -138.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3123,
            -25.000000,
            -18.000000,
            -138.000000,
            -132.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3124,
            -17.910000,
            -17.450000,
            -149.690000,
            -149.070000
            ),

      new PeDBbuiltinAreacode (
            null,
            3125,
            -17.610000,
            -17.450000,
            -149.960000,
            -149.690000
            ),

      new PeDBbuiltinAreacode (
            null,
            3126,
            -16.520000,
            -16.330000,
            -152.330000,
            -152.160000
            ),

      new PeDBbuiltinAreacode (
            null,
            3127,
            -9.000000,
            -8.850000,
            -139.600000,
            -139.450000
            ),

      new PeDBbuiltinAreacode (
            null,
            3128,
            -9.500000,
            -9.330000,
            -140.170000,
            -140.000000
            ),

      new PeDBbuiltinAreacode (
            null,
            3129,
            -9.500000,
            -8.750000,
            -140.250000,
            -139.450000
            ),

      new PeDBbuiltinAreacode (
            null,
            3130,
            -10.050000,
            -9.670000,
            -139.180000,
            -138.800000
            )

    };
}
