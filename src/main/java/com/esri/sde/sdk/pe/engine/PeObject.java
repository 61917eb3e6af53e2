/*
 * Defines the shared contract for projection-engine objects and turns definition text into the
 * matching concrete subclass. Each subclass reports an authority, code, name, status and type. It
 * compares itself with isEqual, copies itself with clone and prints itself with toString, whose
 * int argument carries format flags. fromString picks the subclass by running keyword tests on the
 * text, while fromStringByType picks it from a numeric type code. Both hand the whole text to that
 * subclass's own fromString and return whatever it builds.
 */
package com.esri.sde.sdk.pe.engine;

public abstract class PeObject {
    /**
     * Releases what the object holds; PeParameter's version drops its header and deletes its
     * authority, after which header-based getters such as getName can no longer work.
     */
    public abstract void Delete();

    public abstract PeObject clone();

    /**
     * May build the authority on demand; PeParameter's version creates it from the header code and
     * caches it.
     */
    public abstract PeAuthority getAuth();

    public abstract int getCode();

    public abstract String getName();

    public abstract int getStatus();

    public abstract int getType();

    public abstract boolean isEqual(PeObject peObject);

    /**
     * In PeParameter the previous authority is deleted before the new one is stored, so a caller
     * must not keep using the old one.
     */
    public abstract void setAuth(PeAuthority peAuthority);

    /**
     * Sets the numeric code together with two strings; PeParameter passes all three straight to
     * its header.
     */
    public abstract void setCode(int i, String str, String str2);

    public abstract void setStatus(int i);

    public abstract String toString();

    /**
     * The int is a set of format flags; in PeParameter, flag values 1 and 2 both add the authority
     * to the text.
     */
    public abstract String toString(int i);

    /**
     * Returns null, not an exception, for null or empty text or for text no keyword test accepts;
     * the chosen subclass's own parsing may still throw PeProjectionException.
     */
    public static PeObject fromString(String def) throws PeProjectionException {
        PeObject obj = null;
        if (def != null && def.length() != 0) {
            // Tests run top to bottom and the first accepted keyword wins, so if equalsLen2
            // accepted more than one keyword for some text, reordering branches would change which
            // class parses it.
            if (PeString.equalsLen2(def, "geogcs")) {
                obj = PeGeogcs.fromString(def);
            } else if (PeString.equalsLen2(def, "projcs")) {
                obj = PeProjcs.fromString(def);
            } else if (PeString.equalsLen2(def, "vertcs")) {
                obj = PeVertcs.fromString(def);
            } else if (PeString.equalsLen2(def, "geoxyzcs")) {
                obj = PeGeoxyzcs.fromString(def);
            } else if (PeString.equalsLen2(def, "hvcoordsys")) {
                obj = PeHVCoordsys.fromString(def);
            } else if (PeString.equalsLen2(def, "datum")) {
                obj = PeDatum.fromString(def);
            } else if (PeString.equalsLen2(def, "vdatum")) {
                obj = PeVDatum.fromString(def);
            } else if (PeString.equalsLen2(def, "geogtran")) {
                obj = PeGeogtran.fromString(def);
            } else if (PeString.equalsLen2(def, "verttran")) {
                obj = PeVerttran.fromString(def);
            } else if (PeString.equalsLen2(def, "unit")) {
                obj = PeUnit.fromString(def);
            } else if (PeString.equalsLen2(def, "primem")) {
                obj = PePrimem.fromString(def);
            } else if (PeString.equalsLen2(def, "spheroid")) {
                obj = PeSpheroid.fromString(def);
            } else if (PeString.equalsLen2(def, "method")) {
                obj = PeMethod.fromString(def);
            } else if (PeString.equalsLen2(def, "htmethod")) {
                obj = PeHTMethod.fromString(def);
            } else if (PeString.equalsLen2(def, "vtmethod")) {
                obj = PeVTMethod.fromString(def);
            } else if (PeString.equalsLen2(def, "projection")) {
                obj = PeProjection.fromString(def);
            } else if (PeString.equalsLen2(def, "parameter")) {
                obj = PeParameter.fromString(def);
            } else if (PeString.equalsLen2(def, "array")) {
                obj = PeArray.fromString(def);
            } else if (PeString.equalsLen2(def, "adjhcs")) {
                obj = PeAdjhcs.fromString(def);
            } else if (PeString.equalsLen2(def, "authority")) {
                obj = PeAuthority.fromString(def);
            } else if (PeString.equalsLen2(def, "metadata")) {
                obj = PeMetadata.fromString(def);
            }
        }
        return obj;
    }

    /**
     * Type codes are single bits apart from 768, which is 256 | 512; PeParameter creates its
     * header with 32768, the code that routes back to PeParameter here.
     */
    public static PeObject fromStringByType(int type, String def) throws PeProjectionException {
        PeObject obj = null;
        if (def != null && def.length() != 0) {
            switch (type) {
                case 1:
                    obj = PeGeogcs.fromString(def);
                    break;
                case 2:
                    obj = PeProjcs.fromString(def);
                    break;
                case 4:
                    obj = PeGeoxyzcs.fromString(def);
                    break;
                case 8:
                    obj = PeVertcs.fromString(def);
                    break;
                case 16:
                    obj = PeHVCoordsys.fromString(def);
                    break;
                case 32:
                    obj = PeDatum.fromString(def);
                    break;
                case 64:
                    obj = PeVDatum.fromString(def);
                    break;
                case 128:
                    obj = PeGeogtran.fromString(def);
                    break;
                case 256:
                    obj = PeUnit.fromString(def);
                    break;
                // The codes 256, 512 and their union 768 all parse as a unit.
                case 512:
                    obj = PeUnit.fromString(def);
                    break;
                case 768:
                    obj = PeUnit.fromString(def);
                    break;
                case 1024:
                    obj = PePrimem.fromString(def);
                    break;
                case 2048:
                    obj = PeSpheroid.fromString(def);
                    break;
                case 4096:
                    obj = PeMethod.fromString(def);
                    break;
                case 8192:
                    obj = PeHTMethod.fromString(def);
                    break;
                case 16384:
                    obj = PeProjection.fromString(def);
                    break;
                case 32768:
                    obj = PeParameter.fromString(def);
                    break;
                case 65536:
                    obj = PeAuthority.fromString(def);
                    break;
                case 131072:
                    obj = PeAdjhcs.fromString(def);
                    break;
                case 262144:
                    obj = PeArray.fromString(def);
                    break;
                case 524288:
                    obj = PeVerttran.fromString(def);
                    break;
                case 1048576:
                    obj = PeVTMethod.fromString(def);
                    break;
                // No case exists for 2097152 through 8388608, so those codes, like any unlisted or
                // zero code, leave obj null.
                case 16777216:
                    obj = PeMetadata.fromString(def);
                    break;
            }
        }
        return obj;
    }
}
