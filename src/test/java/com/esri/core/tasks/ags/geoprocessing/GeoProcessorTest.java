/*
 * Drives the Distance geoprocessing task on the local REST server both synchronously with execute
 * and as a submitted job. It then checks that a server error for an unknown job id surfaces as an
 * EsriServiceException. inputs() gives both runs the same two points.
 */
package com.esri.core.tasks.ags.geoprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.esri.core.io.EsriServiceException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restserver.RestServer;

public class GeoProcessorTest {
	private static RestServer server;
	private static GeoProcessor gp;

	@BeforeClass
	public static void start() {
		server = RestServer.start();
		gp = new GeoProcessor(server.url() + "/Tools/GPServer/Distance");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * From is given as an "x,y" string and To as a map of x and y, so both input forms are sent.
	 * From (1,1) to (4,5) the distance is sqrt(9 + 16) = 5.
	 */
	private static List<GPParameter> inputs() {
		Map<String, Object> to = new HashMap<String, Object>();
		to.put("x", 4);
		to.put("y", 5);
		return Arrays.asList(new GPParameter("From", "1,1"), new GPParameter("To", to));
	}

	@Test
	public void executes() throws Exception {
		GPResultResource result = gp.execute(inputs());
		GPParameter out = result.getOutputParameters().get(0);
		assertEquals("Distance", out.getParamName());
		assertEquals(5.0, ((Number) out.getValue()).doubleValue(), 1e-9);
		assertEquals(1, result.getMessages().size());
	}

	@Test
	public void runsSubmittedJob() throws Exception {
		String id = gp.submitJob(inputs()).getJobID();
		// The status is read straight after submitting, and the test expects the job to have
		// finished already.
		GPJobResource job = gp.checkJobStatus(id);
		assertEquals("esriJobSucceeded", job.getJobStatus());
		assertEquals(5.0, ((Number) gp.getResultData(id, "Distance").getValue()).doubleValue(), 1e-9);
	}

	@Test
	public void serverErrorSurfaces() throws Exception {
		try {
			gp.checkJobStatus("nosuchjob");
			fail();
		} catch (EsriServiceException e) {
			// The message joins the error code, the error text and its detail into one string.
			assertEquals("400: Invalid Job ID Job 'nosuchjob' does not exist.", e.getMessage());
		}
	}
}
