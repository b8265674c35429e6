/*
 * Part of the backend stand-in (see Backend): /services/DCBService/SignAgreement, the operations of
 * webService/SignAgreementServiceClient. Agreements live in the state's "agreements", each with the
 * "joins" and "replies" it gets. Answers {"code":"2"} (sendServicer also its "id"), or {"code":"4"}
 * for an unknown mobile or agreement.
 */
package backend;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class SignAgreementService implements Backend.Service {

	private final Backend backend;

	public SignAgreementService(Backend backend) {
		this.backend = backend;
	}

	public String call(String op, String[] a) throws Exception {
		JSONArray agreements = backend.list("agreements");
		switch (op) {
		case "sendServicer": {
			// userMobile, receiverMobile, type, terminal, servicer
			if (backend.user(a[0]) == null || backend.user(a[1]) == null) {
				return code("4");
			}
			int id = UserService.nextId(agreements);
			agreements.put(new JSONObject().put("id", id).put("userMobile", a[0]).put("receiverMobile", a[1]).put("type", a[2])
					.put("terminal", a[3]).put("servicer", a[4]).put("createDateTime", Backend.now())
					.put("joins", new JSONArray()).put("replies", new JSONArray()));
			return new JSONObject().put("code", "2").put("id", id).toString();
		}
		case "join": {
			// userMobile, agreement id, size
			JSONObject g = agreement(agreements, a[1]);
			if (g == null || backend.user(a[0]) == null) {
				return code("4");
			}
			g.getJSONArray("joins").put(new JSONObject().put("mobile", a[0]).put("size", Integer.parseInt(a[2]))
					.put("createDateTime", Backend.now()));
			return code("2");
		}
		case "reply": {
			// agreement id, content, terminal
			JSONObject g = agreement(agreements, a[0]);
			if (g == null) {
				return code("4");
			}
			g.getJSONArray("replies").put(new JSONObject().put("content", a[1]).put("terminal", a[2])
					.put("createDateTime", Backend.now()));
			return code("2");
		}
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
	}

	private static JSONObject agreement(JSONArray agreements, String id) {
		for (int i = 0; i < agreements.length(); i++) {
			if (agreements.optJSONObject(i).optString("id").equals(id.trim())) {
				return agreements.optJSONObject(i);
			}
		}
		return null;
	}

	private static String code(String code) throws Exception {
		return new JSONObject().put("code", code).toString();
	}
}
