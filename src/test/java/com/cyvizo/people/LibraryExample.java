package com.cyvizo.people;

import com.esri.core.geometry.util.ProjUtil;
import com.esri.core.tasks.ags.geocode.Locator;
import com.esri.core.tasks.ags.geocode.LocatorGeocodeResult;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import restserver.RestServer;

/**
 * An example of calling the library (README): find an address with Locator on the REST stand-in, then
 * project the candidate's point from WGS 84 (4326) to Web Mercator (3857). Not a test: run it with
 * mvn -B -q test -Dtest=LibraryExample -Dsurefire.failIfNoSpecifiedTests=false
 */
public class LibraryExample {

  /**
   * Marked as a test only so Surefire can run it; it asserts nothing.
   */
  @Test
  public void run() throws Exception {
    RestServer server = RestServer.start();
    try {
      Map<String, String> address = new HashMap<String, String>();
      address.put("Address", "380 New York St");
      address.put("City", "Redlands");
      for (LocatorGeocodeResult c : new Locator(server.url() + "/Addresses/GeocodeServer").geocode(address, null)) {
        // From WGS 84 degrees (4326) to Web Mercator metres (3857); xy holds x then y.
        double[] xy = ProjUtil.transform(c.getLocation().getX(), c.getLocation().getY(), 4326, 3857);
        System.out.println(c.getAddress() + " (score " + c.getScore() + "): WGS 84 " + c.getLocation().getX() + ", "
            + c.getLocation().getY() + " -> Web Mercator " + xy[0] + ", " + xy[1]);
      }
    } finally {
      // Stopped in finally so a failed geocode does not leave the server running.
      server.stop();
    }
  }
}
