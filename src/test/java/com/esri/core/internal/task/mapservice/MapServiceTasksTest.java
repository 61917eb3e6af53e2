/*
 * Exercises image export, tile fetch and error reporting against the local REST server's Friends
 * map service. The image bytes the tasks return are decoded with ImageIO so their pixel size can
 * be checked. A request for a missing layer is run with a listener to see how the error arrives.
 */
package com.esri.core.internal.task.mapservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.layerinfo.ServiceInfo;
import com.esri.core.io.EsriServiceException;
import com.esri.core.tasks.TaskListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restserver.RestServer;

public class MapServiceTasksTest {
	private static RestServer server;

	@BeforeClass
	public static void start() {
		server = RestServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * ImageIO.read returns null when no installed reader understands the bytes, so a failed decode
	 * shows up as a NullPointerException in the caller.
	 */
	private static BufferedImage image(byte[] bytes) throws Exception {
		return ImageIO.read(new ByteArrayInputStream(bytes));
	}

	@Test
	public void exportsImageOfAskedSize() throws Exception {
		ExportImageParameters p = new ExportImageParameters(server.url() + "/Friends/MapServer",
				new Envelope(-117.2, 34.05, -117.15, 34.07), SpatialReference.create(4326), 320, 240);
		BufferedImage image = image(new ExportImageTask(p).call());
		assertEquals(320, image.getWidth());
		assertEquals(240, image.getHeight());
	}

	@Test
	public void getsTile() throws Exception {
		BufferedImage tile = image(new TileImageTask(new TileParameters(server.url() + "/Friends/MapServer", 1, 0, 1)).call());
		assertEquals(256, tile.getWidth());
	}

	@Test
	public void invalidRequestSurfacesAsServiceException() {
		// A one-element array lets the anonymous listener hand the error back, because the local
		// variables it captures must be effectively final.
		final Throwable[] error = new Throwable[1];
		ServiceInfo info = new ServiceInfoTask(new ServiceInfoParameters(server.url() + "/Friends/FeatureServer/7"),
				new TaskListener<ServiceInfo>() {
					public void onCompletion(short status, ServiceInfo result) {
						assertEquals(TaskListener.ON_ERROR, status);
					}

					public void onError(Throwable e) {
						error[0] = e;
					}
				}).call();
		// On failure, call returns null instead of throwing. The error reaches onError, and
		// onCompletion, if it is called, must carry ON_ERROR.
		assertNull(info);
		assertTrue(error[0] instanceof EsriServiceException);
		assertTrue(error[0].getMessage().contains("Layer 7 not found"));
	}
}
