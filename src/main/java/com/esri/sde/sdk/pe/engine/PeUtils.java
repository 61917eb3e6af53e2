/*
 * Maps object keywords such as "geogcs" or "datum" to integer type codes and back. Each code is a
 * distinct power of two and the two methods mirror each other, so "linunit" gives 256 and 256
 * gives "linunit".
 */
package com.esri.sde.sdk.pe.engine;

public final class PeUtils {

    public static String PeVersion() {
        return "ESRI Projection Engine Version 10.1.0";
    }

    /** Convert Type name to Binary type */
    public static int nameToType(String name) {
        // Null, empty and unknown names all give 0. typeToName maps 0 to null, so 0 means no type.
        int type = 0;

        if (name == null || name.length() == 0) {
            type = 0;
        } else if (PeString.equals(name, "geogcs")) {
            type = 1;
        } else if (PeString.equals(name, "projcs")) {
            type = 2;
        } else if (PeString.equals(name, "vertcs")) {
            type = 8;
        } else if (PeString.equals(name, "geoxyzcs")) {
            type = 4;
        } else if (PeString.equals(name, "hvcoordsys")) {
            type = 16;
        } else if (PeString.equals(name, "datum")) {
            type = 32;
        } else if (PeString.equals(name, "vdatum")) {
            type = 64;
        } else if (PeString.equals(name, "geogtran")) {
            type = 128;
        } else if (PeString.equals(name, "verttran")) {
            // 524288, 1048576 and 16777216 lie far above the other codes, but each is still a
            // single bit that differs from every other code.
            type = 524288;
        } else if (PeString.equals(name, "angunit")) {
            type = 512;
        } else if (PeString.equals(name, "linunit")) {
            type = 256;
        } else if (PeString.equals(name, "primem")) {
            type = 1024;
        } else if (PeString.equals(name, "spheroid")) {
            type = 2048;
        } else if (PeString.equals(name, "method")) {
            type = 4096;
        } else if (PeString.equals(name, "htmethod")) {
            type = 8192;
        } else if (PeString.equals(name, "vtmethod")) {
            type = 1048576;
        } else if (PeString.equals(name, "projection")) {
            type = 16384;
        } else if (PeString.equals(name, "parameter")) {
            type = 32768;
        } else if (PeString.equals(name, "metadata")) {
            type = 16777216;
        } else
            type = 0;

        return type;
    }

    /** Convert Type binary to name */
    public static String typeToName(int type) {

        // The switch matches whole values only, so a combination such as 3 (1 | 2), like 0 or any
        // unlisted value, returns null.
        String name = null;

        switch (type) {
        case 1:
            name = "geogcs";
            break;
        case 2:
            name = "projcs";
            break;
        case 8:
            name = "vertcs";
            break;
        case 4:
            name = "geoxyzcs";
            break;
        case 16:
            name = "hvcoordsys";
            break;
        case 32:
            name = "datum";
            break;
        case 64:
            name = "vdatum";
            break;
        case 128:
            name = "geogtran";
            break;
        case 512:
            name = "angunit";
            break;
        case 256:
            name = "linunit";
            break;
        case 1024:
            name = "primem";
            break;
        case 2048:
            name = "spheroid";
            break;
        case 4096:
            name = "method";
            break;
        case 8192:
            name = "htmethod";
            break;
        case 16384:
            name = "projection";
            break;
        case 32768:
            name = "parameter";
            break;
        case 524288:
            name = "verttran";
            break;
        case 1048576:
            name = "vtmethod";
            break;
        case 16777216:
            name = "metadata";
            break;
        default:
            name = null;
            break;
        }

        
        return name;
    }
}
