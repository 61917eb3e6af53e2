/*
 * Converts a latitude on an ellipsoid between phi and three other latitude families, each family
 * having one constants builder plus a forward and an inverse converter that share an 18-slot
 * array. A caller first fills the array with the family's *_constants method for some ecc, then
 * passes the same ecc and array to that family's converters. Below the ecc cutoff, each converter
 * evaluates a trigonometric series: from phi it uses consts[0..6], and back to phi it uses
 * consts[7..13]. At or above the cutoff, forward converters use closed forms and inverse
 * converters iterate, both reading consts[14..]. The fill and the conversion must see the same
 * ecc, since both compare it with the cutoff to choose slots.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMath3
{
  /**
   * Option values for the *_constants methods. Zero fills every slot whatever ecc is. Bit 1
   * requests consts[0..6] and bit 2 requests consts[7..13]. With a nonzero value, series slots are
   * written only below the cutoff and closed-form slots only at or above it.
   */
  static final int PE_AUX_FILL = 0;
  static final int PE_PHI_TO_AUX = 1;
  static final int PE_AUX_TO_PHI = 2;
  /**
   * Both bits set, so both series are filled below the cutoff.
   */
  static final int PE_AUX_BOTH = 3;
  /**
   * Minimum length of the constants array, since PE_AUX_FILL writes indices 0 through 17.
   */
  static final int PE_AUXLAT_CONST_MAX = 18;
  
  // Below 0.006884661117170036 the series coefficients (consts[0..13]) are used,
  // otherwise the closed forms (consts[14..17]).
  static void beta_authalic_constants(double ecc, double[] consts, int options)
  {
    if ((options == PE_AUX_FILL) || (ecc < 0.006884661117170036)) {
      double e2 = ecc * ecc;
      double e3 = ecc * e2;
      double e4 = ecc * e3;
      double e5 = ecc * e4;
      double e6 = ecc * e5;
      double e7 = ecc * e6;

      if ((options == PE_AUX_FILL) || ((options & PE_PHI_TO_AUX) > 0))
      {
        double t1 = 0.04722222222222222 * e2 + 0.048412698412698414 * e3 + 0.042421186067019404 * e4 + 0.035980005077227296 * e5 +
                    0.03039299050403961 * e6 + 0.025106317130422894 * e7;
        double t2 = -(0.008443562610229277 * e3 + 0.01291280864197531 * e4 + 0.014628686000213779 * e5 + 0.01489322667318148 * e6 + 0.014527660868321003 * e7);
        double t3 = 0.0016553681657848324 * e4 + 0.0033618760354871464 * e5 + 0.004659863128861145 * e6 + 0.005820225528806878 * e7;
        double t4 = -(0.0003413182753460531 * e5 + 0.0008638920327908423 * e6 + 0.0015590726488279858 * e7);
        double t5 = 7.268428032179134e-05 * e6 + 0.0002517739959249549 * e7;
        double t6 = -(1.8601548066063426e-05 * e7);

        // The slots rewrite a1*sin2x + t1*sin4x + ... + t6*sin14x as sin2x times a polynomial in
        // cos2x, using sin(2(k+1)x) = sin2x*U_k(cos2x). For example, sin4x = 2*sin2x*cos2x puts
        // 2*t1 in consts[1], and sin6x = sin2x*(4cos²2x - 1) puts 4*t2 in consts[2] and -t2 in
        // consts[0].
        consts[0] = -(0.3333333333333333 * ecc + 0.17222222222222222 * e2 + 0.10535714285714286 * e3 + 0.0707853835978836 * e4 + 0.05055507121479344 * e5 + 0.03771903131774164 * e6 + 0.028103213345957733 * e7) -
                    t2 + t4 - t6;
        consts[1] = 2.0 * t1 - 4.0 * t3 + 6.0 * t5;
        consts[2] = 4.0 * t2 - 12.0 * t4 + 24.0 * t6;
        consts[3] = 8.0 * t3 - 32.0 * t5;
        consts[4] = 16.0 * t4 - 80.0 * t6;
        consts[5] = 32.0 * t5;
        consts[6] = 64.0 * t6;
      }

      if ((options == PE_AUX_FILL) || ((options & PE_AUX_TO_PHI) > 0))
      {
        double t1 = e2 * 0.06388888888888888 + 0.0664021164021164 * e3 + 0.056375110229276895 * e4 + 0.045167849126182456 * e5 +
                    0.035538758108471236 * e6 + 0.0285767683103097 * e7;
        double t2 = e3 * 0.01677689594356261 + 0.02621307319223986 * e4 + 0.029027109721554166 * e5 + 0.028071918829056176 * e6 +
                    0.025466293397593 * e7;
        double t3 = e4 * 0.005009093915343916 + 0.01044691291219069 * e5 + 0.01428374584765127 * e6 + 0.01594339011978452 * e7;
        double t4 = e5 * 0.00160390278445834 + 0.0041840877223648385 * e6 + 0.006955425443924856 * e7;
        double t5 = e6 * 0.0005366632882822808 + 0.001649183676844336 * e7;
        double t6 = e7 * 0.0001878436562308182;

        // Same packing, here for the series back to phi, so beta_to_phi_wconst needs only one sin
        // and one cos.
        consts[7] = 0.3333333333333333 * ecc + 0.17222222222222222 * e2 + 0.10257936507936508 * e3 + 0.06635196208112874 * e4 +
                    0.04550307973919085 * e5 + 0.032662094794535274 * e6 + 0.023353554499824156 * e7 - t2 + t4 - t6;
        consts[8] = t1 * 2.0 - 4.0 * t3 + 6.0 * t5;
        consts[9] = 4.0 * t2 - 12.0 * t4 + 24.0 * t6;
        consts[10] = 8.0 * t3 - 32.0 * t5;
        consts[11] = 16.0 * t4 - 80.0 * t6;
        consts[12] = 32.0 * t5;
        consts[13] = 64.0 * t6;
      }
    }

    if ((options == PE_AUX_FILL) || (ecc >= 0.006884661117170036)) {
      // consts[14] is k = sqrt(ecc), used in k*sin(phi), and consts[15] = 2k divides the logarithm
      // term. consts[16] is the value of sin/(1 - k²sin²) - log((1 - k sin)/(1 + k sin))/(2k) at
      // sin = 1, which scales that sum into a sine. These are finite only for 0 < ecc < 1.
      consts[14] = Math.sqrt(ecc);
      consts[15] = 2.0 * consts[14];
      consts[16] = 1.0 / (1.0 - ecc) - Math.log((1.0 - consts[14]) / (1.0 + consts[14])) / (2.0 * consts[14]);
      // consts[17] scales the starting guess of the Newton solve in beta_to_phi_wconst.
      consts[17] = (1.0 - ecc) / 2.0;
    }
  }

  
  static double beta_to_phi_wconst(double ecc, double beta, double[] consts)
  {
    // Zero and ±pi/2 (within PE_EQ) map to themselves, and so does every input when
    // PeMacros.PE_SPHERE(ecc) holds.
    if((PeMacros.PE_SPHERE(ecc)) || (beta == 0.0) ||
       (PeMacros.PE_EQ(PeMacros.PE_ABS(beta), 1.5707963267948966))) {
      return beta;
    }

    // This branch needs consts[7..13], which are filled by options 0 or bit 2.
    if (ecc < 0.006884661117170036) {
      double sinarg = Math.sin(2.0 * beta);
      double cosarg = Math.cos(2.0 * beta);    
      // Horner evaluation of sin2x times the degree-6 polynomial in cos2x held in consts[7..13].
      beta = beta + sinarg * (consts[7] +
              cosarg*(consts[8] +
               cosarg*(consts[9] +
                cosarg*(consts[10] +
                 cosarg*(consts[11] +
                  cosarg*(consts[12] +
                   cosarg*(consts[13])))))));
    }

    else {
      // converged counts consecutive steps that reverse the previous step. lasterr starts at pi,
      // so the first step counts only if it is about -pi.
      int converged = 0;

      boolean done = false;
      int iter = 0;
      int num_iters = 500;
      double lasterr = Math.PI;

      double kk = consts[14];
      double logk = consts[15];
      double kg = consts[16];
      double a12 = consts[17];
     
      // sr is the value phi_to_beta_wconst's bracket takes before its division by kg. The loop
      // therefore drives the residual sr - (sinphi/denom - log(...)/logk) to zero; denom equals 1
      // - esp² because kk² = ecc.
      double sr = kg * Math.sin(beta);

      double phi = Math.asin(sr * a12);

      // Newton iteration; stops early when the error keeps flipping sign
      while ((!done) && (iter < num_iters)) {
        double sinphi = Math.sin(phi);
        double esp = kk * sinphi;
        double denom = 1.0 - ecc * sinphi * sinphi;
        // Multiplying the residual by iconst gives the Newton step, so 0.5*denom²/cos(phi) acts as
        // the inverse slope.
        double iconst = (0.5 * denom * denom)/Math.cos(phi);

        double newphi = iconst * (sr - sinphi/denom + Math.log((1.0-esp)/(1.0+esp))/logk) + phi;

        double delphi = newphi - phi;
        iter++;
         
        if (PeMacros.PE_EQ(newphi, phi)) {
          done = true;
        }
        else if (PeMacros.PE_ZERO(lasterr+delphi)) {
          // A step that undoes the previous one signals oscillation between two values. On the
          // sixth such step in a row, the loop stops and returns their midpoint.
          converged++;
           
          if (converged > 5) {
            done = true;
            newphi = (newphi+phi)/2.0;
          }
        }
        else {
          converged = 0;
        }          
      
        lasterr = delphi;
        phi = newphi;
      }
      
      // asin(sin(phi)) folds the result into [-pi/2, pi/2]. If 500 steps pass without stopping,
      // the last estimate is used.
      beta = Math.asin(Math.sin(phi));
    }
    
    return beta;
  }

static void chi_conformal_constants(double ecc, double[] consts, int options)
{
    if ((options == PE_AUX_FILL) || (ecc < 0.006884661117170036)) {

        double e2 = ecc*ecc;      
        double e3 = ecc*e2;
        double e4 = ecc*e3;      
        double e5 = ecc*e4;
        double e6 = ecc*e5;    
        double e7 = ecc*e6;    
      
        if ((options == PE_AUX_FILL) || ((options & PE_PHI_TO_AUX) > 0)) {         
         
            double t1 = e2*0.10416666666666667 + e3*0.0875 + e4*0.06050347222222222 + e5*0.04151785714285714 +
                        e6*0.029589585400132276 + e7*0.022036675347222222;
            double t2 = -(e3*0.027083333333333334 + e4*0.03430059523809524 + e5*0.031491815476190475 + e6*0.026343591545414463 + e7*0.021568967358355378);
            double t3 = e4*0.007669890873015873 + e5*0.012996031746031747 + e6*0.01480513530643739 + e7*0.01454454953803912;
            double t4 = -(e5*0.002275545634920635 + e6* 0.004830845032667949 + e7*0.006558395368616723);
            double t5 = e6*0.0006957236677288761 + e7*0.0017751930024065441;
            double t6 = -(e7*0.0002173240893944019);
          
            // Same sin(2kx)-to-polynomial packing as beta_authalic_constants, filled with this
            // family's coefficients.
            consts[0] = -(ecc*0.5 + e2*0.20833333333333334 + e3*0.09375 + 
                    e4*0.04878472222222222 + e5*0.029166666666666667 + e6*0.019389054232804234 + e7*0.013882559317129629) - t2 + t4 - t6;
            consts[1] = 2.0*t1 - 4.0*t3 + 6.0*t5;
            consts[2] = 4.0*t2 - 12.0*t4 + 24.0*t6;
            consts[3] = 8.0*t3 - 32.0*t5;
            consts[4] = 16.0*t4 - 80.0*t6;
            consts[5] = 32.0 * t5;
            consts[6] =  64.0*t6;
        }
       
        if ((options == PE_AUX_FILL) || ((options & PE_AUX_TO_PHI) > 0)) {
         
            double t1 = e2*0.14583333333333334 + e3*0.12083333333333333 + e4*0.07039930555555556 + 
                        e5*0.03616071428571429 + e6*0.01839451058201058 + e7*0.010171130952380952;
            double t2 = e3*0.058333333333333334 + e4*0.07232142857142858 + e5*0.05634300595238095 + e6*0.03553257964065256 + e7*0.02023554618606702;
            double t3 = e4*0.026531498015873015 + e5*0.04379960317460317 + e6*0.042921179177689596 + e7*0.03255384637546096;
            double t4 = e5*0.012940228174603175 + e6* 0.026681043445366363 + e7*0.03155651254609588;
            double t5 = e6*0.006594547909652076 + e7*0.016307526867422702;
            double t6 = e7*0.003463473736911237;

            consts[7] = ecc*0.5 + e2*0.20833333333333334 + e3*0.08333333333333333 + 
                    e4*0.03611111111111111 + e5*0.01875 + e6*0.011956018518518519 + e7*0.008863673941798942 - t2 + t4 - t6;
            consts[8] = t1*2.0 - 4.0*t3 + 6.0*t5;
            consts[9] = 4.0*t2 - 12.0*t4 + 24.0*t6;
            consts[10] = 8.0*t3 - 32.0*t5;
            consts[11] = 16.0*t4 - 80.0*t6;
            consts[12] = 32.0*t5;
            consts[13] = 64.0*t6;
        }
    }
    
    if ((options == PE_AUX_FILL) || (ecc >= 0.006884661117170036)) {
        // The closed forms need only k = sqrt(ecc) and the exponent k/2 applied to the ratio ((1 -
        // k sin)/(1 + k sin)) or its reciprocal.
        consts[14] = Math.sqrt(ecc);
        consts[15] = consts[14] / 2.0;
    }
}

static double chi_to_phi_wconst(double ecc, double chi, double[] consts)
{
    if ((PeMacros.PE_SPHERE(ecc)) || (chi == 0.0) ||
        (PeMacros.PE_EQ(PeMacros.PE_ABS(chi), 1.5707963267948966))) {
        return chi;
    }

    // This branch needs consts[7..13] filled.
    if (ecc < 0.006884661117170036) {
      double sinarg = Math.sin(2.0 * chi);
      double cosarg = Math.cos(2.0 * chi);    
      chi = chi + sinarg * (consts[7] +
              cosarg*(consts[8] +
               cosarg*(consts[9] +
                cosarg*(consts[10] +
                 cosarg*(consts[11] +
                  cosarg*(consts[12] +
                   cosarg*(consts[13])))))));
    }
    else {
      double k = consts[14];
      double a = consts[15];
    
      // p stays at tan(pi/4 + chi/2) of the input, while chi itself is reused as the running phi
      // estimate, starting from the input.
      double p = Math.tan(0.7853981633974483 + chi / 2.0);
      boolean done = false;
      int iter = 0;
      // fixed-point iteration, capped at 30000 steps
      while (!done) {
        double esp = k * Math.sin(chi);
        // Each step solves the forward formula of phi_to_chi_wconst for phi with the exponent's
        // ratio inverted. The fixed point is therefore the phi whose forward conversion returns
        // the input.
        double rg = Math.atan(Math.pow( (1 + esp) / (1 - esp), a) * p);
        double v = 2.0 * rg - 1.5707963267948966;
        // Stops when PE_EQ agrees or once the count passes 30000, and returns the last estimate
        // either way.
        done = (PeMacros.PE_EQ(v, chi) || (++iter > 30000));
        chi = v;
      }
    } 

    return chi;    
}

static void mu_rectifying_constants(double ecc, double[] consts, int options)
{
    if ((options == PE_AUX_FILL) || (ecc < 0.006884661117170036)) {

        // Both series are polynomials in e0 = (1 - sqrt(1 - ecc))/(1 + sqrt(1 - ecc)) rather than
        // in ecc. For example, ecc = 0.0066 gives sqrt ≈ 0.996695 and e0 ≈ 0.001655.
        double c = 1.0 - ecc;
        c = Math.sqrt(c);
        double e0 = (1.0-c)/(1.0+c);      
        double e2 = e0*e0;
        double e3 = e0*e2;
        double e4 = e0*e3;
        double e5 = e0*e4;
        double e6 = e0*e5;
        double e7 = e0*e6;
      
        if ((options == PE_AUX_FILL) || ((options & PE_PHI_TO_AUX) > 0)) {

            double t1 = 0.9375*e2 - 0.46875*e4 + 0.06591796875*e6;
            double t2 = -(0.7291666666666666*e3 - 0.41015625*e5 + 0.05126953125*e7);
            double t3 = 0.615234375*e4 - 0.369140625*e6;
            double t4 = -(0.54140625*e5 - 0.33837890625*e7);
            double t5 = 0.48876953125*e6;
            double t6 = -(0.44886997767857145*e7);
         
            // Packed as in the other families: the parenthesis holds the sin2x coefficient, and
            // t1..t6 hold those of sin4x..sin14x.
            consts[0] = -(1.5*e0 - 0.5625*e3 + 0.09375*e5 - 0.02783203125*e7) - t2 + t4 - t6;
            consts[1] = 2.0*t1 - 4.0*t3 + 6.0*t5;
            consts[2] = 4.0*t2 - 12.0*t4 + 24.0*t6;
            consts[3] = 8.0*t3 - 32.0*t5;
            consts[4] = 16.0*t4 - 80.0*t6;
            consts[5] = 32.0 * t5;
            consts[6] =  64.0*t6;
        }
       
        if ((options == PE_AUX_FILL) || ((options & PE_AUX_TO_PHI) > 0)) {

            double t1 = e2*1.3125 - 1.71875*e4 + 1.650146484375*e6;
            double t2 = e3*1.5729166666666667 - 3.2578125*e5 + 4.295068359375*e7;
            double t3 = e4*2.142578125 - 6.071484375*e6;
            double t4 = e5*3.129296875 - 11.249837239583334*e7;
            double t5 = e6*4.775276692708333;
            double t6 = e7*7.958636765252976;

            consts[7] = e0*1.5 - (0.84375)*e3 +
                        (0.525390625)*e5 - (0.2688395182291667)*e7 - t2 + t4 - t6;
            consts[8] = 2.0*t1 - 4.0*t3 + 6.0*t5;
            consts[9] = 4.0*t2 - 12.0*t4 + 24.0*t6;
            consts[10] = 8.0*t3 - 32.0*t5;
            consts[11] = 16.0*t4 - 80.0*t6;
            consts[12] = 32.0*t5;
            consts[13] = 64.0*t6;
        }
    }
    
    if ((options == PE_AUX_FILL) || (ecc >= 0.006884661117170036)) {
    
      // consts[14] = ecc/2 multiplies sin(2phi)/w, consts[15] holds PeMath2.ellint2(ecc) as the
      // divisor that maps the result onto pi/2, and consts[16] = 1 - ecc divides the residual in
      // mu_to_phi_wconst.
      double k2 = ecc / 2.0;
      double ek = PeMath2.ellint2(ecc);
      double k = 1.0 - ecc;

      consts[14] = k2;
      consts[15] = ek;
      consts[16] = k;
    }
}

static double mu_to_phi_wconst(double ecc, double approx_val, double[] consts)
{
    if((PeMacros.PE_SPHERE(ecc)) || (approx_val == 0.0) ||
       (PeMacros.PE_EQ(PeMacros.PE_ABS(approx_val), 1.5707963267948966))) {
        return approx_val;
    }

    double phi;
    // This branch needs consts[7..13] filled.
    if (ecc < 0.006884661117170036) {

      double sinarg = Math.sin(2.0 * approx_val);
      double cosarg = Math.cos(2.0 * approx_val);    
      phi = approx_val + sinarg * (consts[7] +
              cosarg*(consts[8] +
               cosarg*(consts[9] +
                cosarg*(consts[10] +
                 cosarg*(consts[11] +
                  cosarg*(consts[12] +
                   cosarg*(consts[13])))))));
    }
    else {
      double k = consts[14];
      double ek = consts[15];
      double eb = consts[16];
    
      // Works on |approx_val| and restores the sign at the end; the first estimate is the
      // magnitude itself.
      phi = PeMacros.PE_ABS(approx_val);
      // phi_to_mu_wconst returns (ki - k*sin2phi/w)*(pi/2)/ek. Setting that equal to |approx_val|
      // and dividing by eb gives this target for err.
      double target = ek*phi/(1.5707963267948966*eb);
      double err = 9999;
      int iter = 0;
      // Newton iteration on the meridian arc length
      while (err > 1E-16 && iter < 50) {
        double sqrt_ecc_term = (PeMath.w(ecc, phi));
        double ki = PeMath2.iellint2amp(phi,ecc);
        err = (ki-(k*Math.sin(2.0*phi)/sqrt_ecc_term))/eb;
        // df = 1/w³ is used as the slope of err in phi. err is then reused to hold |delta|, so the
        // loop ends once a step is at most 1e-16, or after 50 steps.
        double df = 1.0/(sqrt_ecc_term * (sqrt_ecc_term * sqrt_ecc_term));
        double delta = (err - target)/df;
        err = PeMacros.PE_ABS(delta);
        iter++;
        phi -= delta;
      }
      if (approx_val < 0.0) phi = -phi;
    }

    return phi;    
}

static double phi_to_beta_wconst(double ecc, double phi, double[] consts)
{
    if((PeMacros.PE_SPHERE(ecc)) || (phi == 0.0) ||
       (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), 1.5707963267948966))) {
        return phi;
    }

    // This branch needs consts[0..6], which are filled by options 0 or bit 1.
    if (ecc < 0.006884661117170036) {
          
        double sinarg = Math.sin(2.0 * phi);
        double cosarg = Math.cos(2.0 * phi);
    
        return phi + sinarg * (consts[0] +
                cosarg*(consts[1] +
                 cosarg*(consts[2] +
                  cosarg*(consts[3] +
                   cosarg*(consts[4] +
                    cosarg*(consts[5] +
                     cosarg*(consts[6])))))));
    }
    else {
    
        double K = consts[14];
        double lgK = consts[15];
        double kg = consts[16];
   
        // This is the bracket whose residual beta_to_phi_wconst solves. Dividing by kg, the
        // bracket's value at sin(phi) = 1, makes r a sine.
        double z = K*Math.sin(phi);
        double r = Math.sin(phi)/(1.0 - z*z);
        r -= Math.log((1.0-z)/(1.0+z))/lgK;

        r /= kg;

        // Values outside [-1, 1] are clamped before asin; a NaN r also fails the test and becomes
        // -1.
        if (!(PeMacros.PE_ABS(r) <= 1.0)) r = r > 0.0 ? 1.0 : -1.0;

        return Math.asin(r);
    }
}

static double phi_to_chi_wconst(double ecc, double phi, double[] consts)
{
    if((PeMacros.PE_SPHERE(ecc)) || (phi == 0.0) ||
       (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), 1.5707963267948966))) return phi;

    if (ecc < 0.006884661117170036) {         
        double sinarg = Math.sin(2.0 * phi);
        double cosarg = Math.cos(2.0 * phi);
    
        return phi + sinarg * (consts[0] +
                cosarg*(consts[1] +
                 cosarg*(consts[2] +
                  cosarg*(consts[3] +
                   cosarg*(consts[4] +
                    cosarg*(consts[5] +
                     cosarg*(consts[6])))))));
    }
    
    else if ((phi != 0.0) && (!PeMacros.PE_EQ(PeMacros.PE_ABS(phi), 1.5707963267948966))) {
      
        double k = consts[14];      
        double a = consts[15];
    
        // Computes 2*atan(((1 - z)/(1 + z))^(k/2) * tan(pi/4 + phi/2)) - pi/2 with z = k*sin(phi).
        // At phi = 0 this gives 2*atan(1) - pi/2 = 0.
        double z = k * Math.sin(phi);
        double p = Math.tan(0.7853981633974483 + phi / 2.0);
        double il = Math.pow( (1.0 - z) / (1.0 + z), a);
        phi = 2.0 * Math.atan(il * p) - 1.5707963267948966;
      
    }
    return phi;
}

static double phi_to_mu_wconst(double ecc, double phi, double[] consts)
{
    if((PeMacros.PE_SPHERE(ecc)) || (phi == 0.0) ||
       (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), 1.5707963267948966))) {
        return phi;
    }

    // This branch needs consts[0..6] filled.
    if (ecc < 0.006884661117170036) {

        double sinarg = Math.sin(2.0 * phi);
        double cosarg = Math.cos(2.0 * phi);
    
        return phi + sinarg * (consts[0] +
                cosarg*(consts[1] +
                 cosarg*(consts[2] +
                  cosarg*(consts[3] +
                   cosarg*(consts[4] +
                    cosarg*(consts[5] +
                     cosarg*(consts[6])))))));
    }
    else {

        double k = consts[14];
        double ek = consts[15];
     
        // Evaluated on |phi| with the sign restored afterwards. This mu is the quantity whose
        // inverse mu_to_phi_wconst finds by Newton steps.
        double absphi = PeMacros.PE_ABS(phi);
        double ki = PeMath2.iellint2amp(absphi, ecc);
        double mu = ki - k*Math.sin(2.0*absphi)/(PeMath.w(ecc, absphi));
        // Dividing by consts[15] and multiplying by pi/2 scales the arc term against the divisor
        // set in mu_rectifying_constants.
        mu = mu/ek*1.5707963267948966;

        if (phi < 0.0) mu = -mu;

        return mu;
    }
}

}
