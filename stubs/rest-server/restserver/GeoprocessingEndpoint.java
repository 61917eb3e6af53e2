// Stand-in for the geoprocessing tasks of the REST server: execute, submitJob, jobs/{id}, jobs/{id}/results/{param}.
package restserver;

import com.esri.core.geometry.Point;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * {base}/{service}/GPServer/{task} over data.gpServers.{service}.{task} = {inputs: {name: dataType},
 * output, dataType}. The one operation, Distance, gives the planar distance between the points
 * From and To ("x,y" or point JSON). A submitted job runs at once; its state lives until stop.
 */
class GeoprocessingEndpoint implements RestServer.Endpoint {
    private static final Pattern PATH = Pattern.compile("/arcgis/rest/services/(.+)/GPServer/([^/]+)(/.*)?");

    private final JsonNode services;
    private final Map<String, ObjectNode> jobs = new ConcurrentHashMap<String, ObjectNode>();
    private final Map<String, JsonNode> outputs = new ConcurrentHashMap<String, JsonNode>();
    private final AtomicInteger nextJob = new AtomicInteger(1);

    GeoprocessingEndpoint(JsonNode data) {
        services = data.path("gpServers");
    }

    @Override
    public RestServer.Reply serve(RestServer.Request rq) {
        Matcher m = PATH.matcher(rq.path);
        if (!m.matches() || !services.path(m.group(1)).has(m.group(2))) {
            return null;
        }
        JsonNode task = services.get(m.group(1)).get(m.group(2));
        String op = m.group(3) == null ? "" : m.group(3);
        if (op.equals("/execute")) {
            ObjectNode reply = RestServer.MAPPER.createObjectNode();
            reply.putArray("results").add(run(m.group(2), task, rq));
            message(reply.putArray("messages"), "Executed (" + m.group(2) + ")");
            return RestServer.Reply.json(reply);
        }
        if (op.equals("/submitJob")) {
            ObjectNode job = RestServer.MAPPER.createObjectNode();
            job.put("jobId", "j" + nextJob.getAndIncrement());
            ArrayNode messages = job.putArray("messages");
            try {
                // The job finishes inside submitJob, so the first poll of jobs/{id} already sees
                // esriJobSucceeded or esriJobFailed, never the executing state a real server
                // passes through.
                ObjectNode out = run(m.group(2), task, rq);
                job.put("jobStatus", "esriJobSucceeded");
                job.putObject("results").putObject(out.get("paramName").getTextValue())
                    .put("paramUrl", "results/" + out.get("paramName").getTextValue());
                outputs.put(job.get("jobId").getTextValue(), out);
                message(messages, "Succeeded (" + m.group(2) + ")");
            } catch (RestServer.Fault f) {
                job.put("jobStatus", "esriJobFailed");
                ObjectNode msg = messages.addObject();
                msg.put("type", "esriJobMessageTypeError");
                msg.put("description", f.details[0]);
            }
            jobs.put(job.get("jobId").getTextValue(), job);
            ObjectNode reply = RestServer.MAPPER.createObjectNode();
            reply.put("jobId", job.get("jobId"));
            reply.put("jobStatus", "esriJobSubmitted");
            return RestServer.Reply.json(reply);
        }
        // No cancel operation is matched under jobs/{id}; such a path falls through to null and
        // then to the server's 404 error.
        Matcher j = Pattern.compile("/jobs/([^/]+)(/results/([^/]+))?/?").matcher(op);
        if (j.matches()) {
            ObjectNode job = jobs.get(j.group(1));
            if (job == null) {
                throw new RestServer.Fault(400, "Invalid Job ID", "Job '" + j.group(1) + "' does not exist.");
            }
            if (j.group(3) == null) {
                return RestServer.Reply.json(job);
            }
            JsonNode out = outputs.get(j.group(1));
            if (out == null || !out.get("paramName").getTextValue().equals(j.group(3))) {
                throw new RestServer.Fault(400, "Unable to complete operation.", "No result '" + j.group(3) + "'.");
            }
            return RestServer.Reply.json(out);
        }
        return null;
    }

    private static void message(ArrayNode messages, String text) {
        ObjectNode msg = messages.addObject();
        msg.put("type", "esriJobMessageTypeInformative");
        msg.put("description", text);
    }

    private static ObjectNode run(String name, JsonNode task, RestServer.Request rq) {
        if (!name.equals("Distance")) {
            throw new RestServer.Fault(500, "Unable to complete operation.", "No operation for task " + name);
        }
        // Parameters are not matched against the task's declared inputs: run reads only From and
        // To, and any other parameter is ignored rather than checked against the task.
        Point from = Geo.point(rq.required("From"));
        Point to = Geo.point(rq.required("To"));
        ObjectNode out = RestServer.MAPPER.createObjectNode();
        out.put("paramName", task.get("output").getTextValue());
        out.put("dataType", task.get("dataType").getTextValue());
        out.put("value", Math.hypot(to.getX() - from.getX(), to.getY() - from.getY()));
        return out;
    }
}
