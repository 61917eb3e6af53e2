// Stand-in helper of the REST server stand-in: point parsing and the 4326 <-> web mercator formulas.
package restserver;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;

import java.util.ArrayList;
import java.util.List;

class Geo {
    static final double R = 6378137.0;

    /** "x,y" or point JSON {"x":..,"y":..}. */
    static Point point(String text) {
        String t = text.trim();
        if (t.startsWith("{")) {
            return (Point) GeometryEngine.jsonToGeometry(t).getGeometry();
        }
        String[] xy = t.split(",");
        return new Point(Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim()));
    }

    static boolean isMercator(int wkid) {
        return wkid == 102100 || wkid == 3857 || wkid == 102113;
    }

    /** Converts between 4326 and web mercator; other pairs must be the same wkid. */
    static Point project(Point p, int from, int to) {
        if (from == to || to <= 0 || from <= 0 || (isMercator(from) && isMercator(to))) {
            return p;
        }
        if (from == 4326 && isMercator(to)) {
            return new Point(Math.toRadians(p.getX()) * R,
                Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.getY()) / 2)) * R);
        }
        if (isMercator(from) && to == 4326) {
            return new Point(Math.toDegrees(p.getX() / R),
                Math.toDegrees(2 * Math.atan(Math.exp(p.getY() / R)) - Math.PI / 2));
        }
        // Only 4326 and web mercator convert here; the real service projects between other spatial
        // references too.
        throw new RestServer.Fault(400, "Unable to complete operation.", "Invalid spatial reference: " + to);
    }

    /** Meters between two points in wkid. */
    static double meters(Point a, Point b, int wkid) {
        if (wkid == 4326) {
            return GeometryEngine.geodesicDistanceOnWGS84(a, b);
        }
        return Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
    }

    /** 0..1: the share of words the asked text and the held text have in common. */
    static double match(String asked, String have) {
        List<String> a = words(asked);
        List<String> h = words(have);
        int hit = 0;
        for (String w : a) {
            if (h.contains(w)) {
                hit++;
            }
        }
        return a.isEmpty() && h.isEmpty() ? 1 : (double) hit / Math.max(a.size(), h.size());
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<String>();
        for (String w : String.valueOf(text).toLowerCase().replaceAll("[^a-z0-9 ]", " ").trim().split(" +")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }
}
