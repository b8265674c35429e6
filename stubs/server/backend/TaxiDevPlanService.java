/*
 * Part of the backend stand-in (see Backend): /services/TaxiService/taxiDevPlanService, the operations
 * of webService/JoinPlanCarClient: applications to join the driver plan and their audit status.
 */
package backend;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class TaxiDevPlanService implements Backend.Service {

	private final Backend backend;

	public TaxiDevPlanService(Backend backend) {
		this.backend = backend;
	}

	public String call(String op, String[] a) throws Exception {
		JSONArray applications = backend.list("applications");
		switch (op) {
		case "applyJoinTaxiPlan": {
			JSONObject application;
			try {
				// JoinDriverPlanActivity sends single-quoted JSON, which jettison reads too
				application = new JSONObject(a[1]);
			} catch (Exception e) {
				return new JSONObject().put("code", "4").toString();
			}
			if (backend.user(a[0]) == null) {
				return new JSONObject().put("code", "4").toString();
			}
			application.put("id", UserService.nextId(applications)).put("mobile", a[0]).put("audit_status", "0")
					.put("create_datetime", Backend.now());
			applications.put(application);
			return new JSONObject().put("code", "2").toString();
		}
		case "searchAuditStatus": {
			JSONArray rows = new JSONArray();
			for (int i = 0; i < applications.length(); i++) {
				JSONObject app = applications.getJSONObject(i);
				if (app.optString("mobile").equals(a[0])) {
					rows.put(new JSONObject().put("id", app.optInt("id")).put("audit_status", app.optString("audit_status"))
							.put("car_number", app.optString("car_number")).put("create_datetime", app.optString("create_datetime")));
				}
			}
			return rows.toString();
		}
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
	}
}
