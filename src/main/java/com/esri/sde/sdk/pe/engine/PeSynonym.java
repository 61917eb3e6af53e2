package com.esri.sde.sdk.pe.engine;

/**
 * Looks up definition names in the lists of definition name synonyms.
 */
public final class PeSynonym {

  /*------------------------------------------------------------------------*
   * public Methods                                                         *
   *------------------------------------------------------------------------*/

  /**
   * Returns the true definition name for the given name and type of definition.
   * The name is searched for in a list of PE definition name synonyms
   * for the given definition type.
   * If the name exists in the list, then the associated PE definition name
   * is returned.  If not found, the given name is returned.
   * If the type has no synonym list, null is returned.
   * @param name Name to lookup PE definition name for.
   * @param type Definition type to get list of names for from PeDefs.
   * @return True definition name for the given name.
   */
  public static String lookup(String name, int type) {
    // Types are single-bit flag values. Any other value, including a combination of flags, returns
    // null, which differs from the empty string returned for a null name.
    switch (type) {
      case 1:
        return lookup(name, PeGeogcsSyns.getList());
      case 2:
        return lookup(name, PeProjcsSyns.getList());
      case 4:
        return lookup(name, PeGeoxyzcsSyns.getList());
      case 8:
        return lookup(name, PeVertcsSyns.getList());
      case 16:
        return lookup(name, PeHVCoordsysSyns.getList());
      case 32:
        return lookup(name, PeDatumSyns.getList());
      case 64:
        return lookup(name, PeVDatumSyns.getList());
      case 128:
        return lookup(name, PeGeogtranSyns.getList());
      case 256:
        return lookup(name, PeLinunitSyns.getList());
      case 512:
        return lookup(name, PeAngunitSyns.getList());
      case 1024:
        return lookup(name, PePrimemSyns.getList());
      case 2048:
        return lookup(name, PeSpheroidSyns.getList());
      case 4096:
        return lookup(name, PeMethodSyns.getList());
      case 8192:
        return lookup(name, PeHTMethodSyns.getList());
      case 16384:
        return lookup(name, PeProjectionSyns.getList());
      case 32768:
        return lookup(name, PeParameterSyns.getList());
      case 524288:
        return lookup(name, PeVerttranSyns.getList());
      case 1048576:
        return lookup(name, PeVTMethodSyns.getList());
      }

    return null;
    }

  /*------------------------------------------------------------------------*
   * package Methods                                                        *
   *------------------------------------------------------------------------*/

  static String lookup(String name, String syns[][]) {
    if ((name != null) && (syns != null)) {
      for (int i = 0; i < syns.length; i++) {
        // Matching ignores case, whitespace, dashes and underscores, and the first matching row
        // wins.
        if (PeString.equals(name, syns[i][0])) {
          // Column 0 holds the synonym and column 1 the definition name it maps to.
          name = syns[i][1];
          return name;
          }
        }
      }

    // An unmatched name is returned unchanged, including when syns is null. A null name becomes
    // "".
    return ((name != null) ? name : "");
    }

}
