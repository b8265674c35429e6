/*
 * Part of the backend stand-in (see Backend): /services/TaxiService/PositionService, the operations
 * of webService/PositionServiceClient (JSON built by biz/myDCB/PositionBO). A reported position goes
 * into the user's "position" {longitude, latitude, address, radius}, the one the searches use; a cell
 * tower is looked up in the state's "baseStations" (mcc, mnc, lac, cid -> longitude, latitude,
 * address, radius). Answers {"code":"2"} (transformBaseStation also "desc" and "result"), or
 * {"code":"4"} with a "desc" for an unknown mobile or cell.
 */
package backend;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class PositionService implements Backend.Service {

	private final Backend backend;

	public PositionService(Backend backend) {
		this.backend = backend;
	}

	public String call(String op, String[] a) throws Exception {
		JSONObject in = new JSONObject(a[0]);
		switch (op) {
		case "collectPosition": {
			// {mobile, longitude, latitude, address, radius}, all text
			String radius = in.optString("radius").trim();
			return record(in.getString("mobile"), Double.parseDouble(in.getString("longitude")),
					Double.parseDouble(in.getString("latitude")), in.optString("address"),
					radius.isEmpty() || radius.equals("null") ? 0 : Double.parseDouble(radius));
		}
		case "collectPosition_jz": {
			// {mobile, radio_type, cell_towers: [{cell_id, location_area_code, mobile_country_code, ...}]}
			JSONObject s = station(in);
			if (s == null) {
				return reply("4", "未知基站");
			}
			return record(in.getString("mobile"), s.getDouble("longitude"), s.getDouble("latitude"), s.getString("address"),
					s.getDouble("radius"));
		}
		case "transformBaseStation": {
			// {radio_type, cell_towers: [...]}
			JSONObject s = station(in);
			if (s == null) {
				return reply("4", "未知基站");
			}
			return new JSONObject().put("code", "2").put("desc", "成功").put("result", new JSONObject()
					.put("longitude", s.getString("longitude")).put("latitude", s.getString("latitude"))
					.put("address", s.getString("address"))).toString();
		}
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
	}

	private String record(String mobile, double longitude, double latitude, String address, double radius) throws Exception {
		JSONObject u = backend.user(mobile);
		if (u == null) {
			return reply("4", "用户不存在");
		}
		u.put("position", new JSONObject().put("longitude", longitude).put("latitude", latitude).put("address", address)
				.put("radius", radius).put("time", Backend.now()));
		return reply("2", "成功");
	}

	/** The seeded station of the first cell tower, or null. */
	private JSONObject station(JSONObject in) throws Exception {
		JSONObject t = in.getJSONArray("cell_towers").getJSONObject(0);
		JSONArray stations = backend.list("baseStations");
		for (int i = 0; i < stations.length(); i++) {
			JSONObject s = stations.getJSONObject(i);
			if (s.getString("cid").equals(t.getString("cell_id")) && s.getString("lac").equals(t.getString("location_area_code"))
					&& s.getString("mcc").equals(t.getString("mobile_country_code"))
					&& s.getString("mnc").equals(t.getString("mobile_network_code"))) {
				return s;
			}
		}
		return null;
	}

	private static String reply(String code, String desc) throws Exception {
		return new JSONObject().put("code", code).put("desc", desc).toString();
	}
}
