/*
 * Part of the backend stand-in (see Backend): /services/TaxiService/SearchService, the operations of
 * webService/SearchServiceClient: drivers in service (system_status "1") with a recorded position
 * nearest a point (searchTaxi, 查询空车), and the drivers a mobile's call records name
 * (searchCalledContact_taxi). Distances are in metres; pages start at 1.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

import com.belvinor.util.LocationUtil;

public class SearchService implements Backend.Service {

	private final Backend backend;

	public SearchService(Backend backend) {
		this.backend = backend;
	}

	public String call(String op, String[] a) throws Exception {
		switch (op) {
		case "searchTaxi": {
			// longitude, latitude, pageNum, rowCount, json (unused by every caller: ""), searchType ("2" 顺风车)
			double lon = Double.parseDouble(a[0]);
			double lat = Double.parseDouble(a[1]);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			JSONArray users = backend.list("users");
			for (int i = 0; i < users.length(); i++) {
				JSONObject d = users.getJSONObject(i);
				if (!d.optString("bizType").equals("5") || !d.optString("system_status").equals("1") || d.optJSONObject("position") == null
						|| (a[5].equals("2") && d.optString("end_point").isEmpty())) {
					continue;
				}
				rows.add(row(d, lon, lat));
			}
			rows.sort((x, y) -> Double.compare(x.optDouble("distance"), y.optDouble("distance")));
			return new JSONObject().put("total", String.valueOf(rows.size())).put("rows", new JSONArray(page(rows, a[2], a[3])))
					.toString();
		}
		case "searchCalledContact_taxi": {
			// mobile, longitude, latitude, pageNum, rowCount
			double lon = Double.parseDouble(a[1]);
			double lat = Double.parseDouble(a[2]);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject[] called : UserService.calledDrivers(backend, a[0])) {
				JSONObject r = row(called[0], lon, lat);
				r.put("distance", r.has("distance") ? String.valueOf((long) r.getDouble("distance")) : "");
				r.put("car_id", UserService.carId(called[0]));
				rows.add(r);
			}
			return new JSONObject().put("total", String.valueOf(rows.size())).put("rows", new JSONArray(page(rows, a[3], a[4])))
					.toString();
		}
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
	}

	/** A driver as a search row, with the keys CarDriverSearch reads; distance only if he has a position. */
	private static JSONObject row(JSONObject d, double lon, double lat) throws Exception {
		JSONObject car = d.optJSONObject("car") == null ? new JSONObject() : d.getJSONObject("car");
		JSONObject shift = d.optJSONObject("shift") == null ? new JSONObject() : d.getJSONObject("shift");
		JSONObject prices = d.optJSONObject("prices") == null ? new JSONObject() : d.getJSONObject("prices");
		JSONObject price = prices.optJSONObject("driverCar") == null ? new JSONObject() : prices.getJSONObject("driverCar");
		JSONObject r = new JSONObject().put("id", d.optInt("id")).put("ORGUID", d.optString("orgUID"))
				.put("mobile", d.optString("mobile")).put("username", d.optString("name")).put("city", d.optString("city"))
				.put("work_status", d.optString("work_status")).put("driver_age", d.optString("driver_age"))
				.put("photo_url_1", d.optString("photo_url_1")).put("photo_url_2", d.optString("photo_url_2"))
				.put("end_point", d.optString("end_point"));
		for (String k : new String[] { "car_number", "car_drand", "car_model", "seat_number", "car_level" }) {
			r.put(k, car.optString(k));
		}
		r.put("driver_star", car.optString("car_star"));
		r.put("start_price", price.optString("start_price")).put("car_price", price.optString("per_km_price"));
		for (String k : new String[] { "change_status", "work_change_way", "work_start_date", "contact_phone_default",
				"contact_phone1", "contact_phone2", "contact_phone3" }) {
			r.put(k, shift.optString(k));
		}
		for (int n = 1; n <= 3; n++) {
			for (String k : new String[] { "change_start_time", "change_end_time", "change_area", "start_time", "end_time" }) {
				r.put(k + n, shift.optString(k + n));
			}
		}
		JSONObject p = d.optJSONObject("position");
		if (p != null) {
			r.put("longitude", p.getDouble("longitude")).put("latitude", p.getDouble("latitude"))
					.put("address", p.optString("address"))
					.put("distance", LocationUtil.distanceByLngLat(lat, lon, p.getDouble("latitude"), p.getDouble("longitude")));
		} else {
			r.put("longitude", "").put("latitude", "").put("address", "");
		}
		return r;
	}

	/** Page pageNum (from 1) of rowCount rows. */
	static <T> List<T> page(List<T> rows, String pageNum, String rowCount) {
		int size = Integer.parseInt(rowCount.trim());
		int from = Math.max(0, (Integer.parseInt(pageNum.trim()) - 1) * size);
		return new ArrayList<T>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
	}
}
