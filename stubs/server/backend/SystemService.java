/*
 * Part of the backend stand-in (see Backend): /services/DCBService/SystemService, the operations of
 * webService/SystemServiceClient: init parameters and message templates from the seed, and the
 * heartbeat.
 */
package backend;

import org.codehaus.jettison.json.JSONObject;

public class SystemService implements Backend.Service {

	private final Backend backend;

	public SystemService(Backend backend) {
		this.backend = backend;
	}

	public String call(String op, String[] a) throws Exception {
		switch (op) {
		case "getInitParameter": {
			// {code: value}, e.g. {"image_server_url": ...}; {} for an unknown code
			JSONObject params = backend.data.optJSONObject("initParameters");
			JSONObject r = new JSONObject();
			if (params != null && params.has(a[0])) {
				r.put(a[0], params.getString(a[0]));
			}
			return r.toString();
		}
		case "getTemplateContent": {
			JSONObject templates = backend.data.optJSONObject("templates");
			JSONObject r = new JSONObject();
			if (templates != null && templates.has(a[0])) {
				r.put("result", templates.getString(a[0]));
			}
			return r.toString();
		}
		case "testHeartbeat":
			return "1";
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
	}
}
