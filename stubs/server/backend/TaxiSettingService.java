/*
 * Part of the backend stand-in (see Backend): /services/TaxiService/taxiSettingService, the operations
 * of webService/DevPlanDriverSetServiceClient and webService/CommentServiceClient: a driver's service
 * and work status, return destination, shift arrangement, contact phones, cars, prices and settings,
 * and the comments passengers give drivers. Updates answer {"code":"2"}, or {"code":"4"} when the
 * mobile (or car) is no driver's.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class TaxiSettingService implements Backend.Service {

	/** Driver keys that settings may not overwrite. */
	private static final List<String> FIXED = Arrays.asList("mobile", "password", "orgUID", "id", "bizType",
			"active", "locked", "car", "position", "prices", "shift", "verifyCode", "verifyExpires");
	private static final String[] SERVICE_KEYS = { "work_status", "system_status", "work_start_time", "work_end_time",
			"busy_time1_start", "busy_time1_end", "busy_time2_start", "busy_time2_end" };
	private static final String[] PHONE_KEYS = { "contact_phone_default", "contact_phone1", "contact_phone2", "contact_phone3" };
	/** Price kinds of the seed's "prices" and the message template each fills. */
	private static final String[][] PRICE_TYPES = { { "driverCar", "message_dache" }, { "driver", "message_daijia" },
			{ "car", "message_zuche" } };

	private final Backend backend;

	public TaxiSettingService(Backend backend) {
		this.backend = backend;
	}

	public String call(String op, String[] a) throws Exception {
		switch (op) {
		case "addDriverComment":
			return addDriverComment(a[0], a[1], a[2], a[3], a[4]);
		case "searchDriverComment":
			return searchDriverComment(a[0], a[1], a[2]);
		case "getBothPrice":
			return getBothPrice(a[1]);
		case "searchUserCars": {
			JSONArray cars = new JSONArray();
			JSONObject u = backend.user(a[0]);
			if (u != null && u.optJSONObject("car") != null) {
				JSONObject car = new JSONObject(u.getJSONObject("car").toString());
				String created = car.optString("createdate");
				if (!created.isEmpty()) {
					// MydcbDriverSet.searchUserCars checks the date with this pattern
					car.put("createdate", new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
							.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created)));
				}
				cars.put(car);
			}
			return cars.toString();
		}
		case "setCarServiceStatus":
		case "getCarServiceStatus":
			return carStatus(op, a);
		case "confirmBlacklist": {
			if (backend.user(a[0]) == null) {
				return code("4");
			}
			backend.list("blacklist").put(new JSONObject().put("mobile", a[0]).put("name", a[1]).put("time", Backend.now()));
			return code("2");
		}
		case "updateCarSetting": {
			JSONObject driver = driverByCar(a[0]);
			if (driver == null) {
				return code("4");
			}
			JSONObject json = parse(a[1]);
			if (json == null) {
				return code("3");
			}
			json.remove("id");
			merge(driver.getJSONObject("car"), json, null);
			return code("2");
		}
		default:
			break;
		}
		// the rest are a driver's, by mobile
		JSONObject d = backend.user(a[0]);
		if (d == null || !d.optString("bizType").equals("5")) {
			return code("4");
		}
		JSONObject shift = d.optJSONObject("shift");
		if (shift == null) {
			shift = new JSONObject();
		}
		switch (op) {
		case "getDriverServiceStatus":
			return status(d).put("id", d.optInt("id")).toString();
		case "searchDriverSetting": {
			JSONObject r = status(d).put("id", d.optInt("id"));
			for (int i = 2; i < SERVICE_KEYS.length; i++) {
				r.put(SERVICE_KEYS[i], d.optString(SERVICE_KEYS[i]));
			}
			return r.toString();
		}
		case "updateDriverSystemStatus":
			d.put("system_status", a[1]);
			return code("2");
		case "updateDriverWorkStatus":
			d.put("work_status", a[1]);
			return code("2");
		case "setDriverServiceStatus":
		case "updateDriverSetting": {
			JSONObject json = parse(a[1]);
			if (json == null) {
				return code("3");
			}
			merge(d, json, op.equals("setDriverServiceStatus") ? SERVICE_KEYS : null);
			return code("2");
		}
		case "setDriverReturnStatus":
			if (a[1].trim().isEmpty()) {
				return code("3");
			}
			d.put("end_point", a[1]);
			return code("2");
		case "cancelDriverReturnStatus":
			d.remove("end_point");
			return code("2");
		case "getDriverReturnStatus":
			return new JSONObject().put("code", "2").put("end_point", d.optString("end_point")).toString();
		case "getWorkShift":
			return d.has("shift") ? new JSONObject().put("code", "2").put("result", shift).toString() : code("2");
		case "getContactPhones": {
			JSONObject r = new JSONObject().put("code", "2");
			for (String k : PHONE_KEYS) {
				r.put(k, shift.optString(k));
			}
			return r.toString();
		}
		case "setWorkShiftUnique":
		case "setWorkShift12Hours":
		case "setWorkShift24Hours":
		case "setChangeShift":
		case "setContactPhones": {
			JSONObject json = parse(a[1]);
			if (json == null) {
				return code("3");
			}
			merge(shift, json, op.equals("setContactPhones") ? PHONE_KEYS : null);
			if (op.startsWith("setWorkShift")) {
				shift.put("work_change_way", op.endsWith("Unique") ? 0 : op.endsWith("12Hours") ? 1 : 2);
				shift.put("work_start_date", Backend.now().substring(0, 10));
			}
			d.put("shift", shift);
			return code("2");
		}
		case "setChangeShiftStatus":
			shift.put("change_status", a[1]);
			d.put("shift", shift);
			return code("2");
		case "searchDriverCarPrice": {
			JSONObject prices = d.optJSONObject("prices");
			JSONObject p = prices == null ? null : prices.optJSONObject("driverCar");
			return p == null ? "{}" : p.toString();
		}
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
	}

	/** setCarServiceStatus(car id, system status, work status) and getCarServiceStatus(car id). */
	private String carStatus(String op, String[] a) throws Exception {
		JSONObject d = driverByCar(a[0]);
		if (d == null) {
			return code("4");
		}
		if (op.equals("getCarServiceStatus")) {
			return status(d).put("id", d.getJSONObject("car").optInt("id")).toString();
		}
		d.put("system_status", a[1]).put("work_status", a[2]);
		return code("2");
	}

	/** [{mobile, name, biztypes: [{message_type, price: [{...}]}]}] for the receiver, or "[]" if he has no prices. */
	private String getBothPrice(String receiver) throws Exception {
		JSONObject d = backend.user(receiver);
		JSONObject prices = d == null ? null : d.optJSONObject("prices");
		JSONArray types = new JSONArray();
		for (String[] t : PRICE_TYPES) {
			if (prices != null && prices.optJSONObject(t[0]) != null) {
				types.put(new JSONObject().put("message_type", t[1]).put("price", new JSONArray().put(prices.getJSONObject(t[0]))));
			}
		}
		if (types.length() == 0) {
			return "[]";
		}
		return new JSONArray().put(new JSONObject().put("mobile", receiver).put("name", d.optString("name"))
				.put("biztypes", types)).toString();
	}

	/** {"code":"2"}; {"code":"5"} if the same user rated the same driver this calendar month. */
	private String addDriverComment(String from, String to, String point, String content, String terminal) throws Exception {
		JSONObject rater = backend.user(from);
		JSONObject driver = backend.user(to);
		if (rater == null || driver == null || !driver.optString("bizType").equals("5")) {
			return code("4");
		}
		String now = Backend.now();
		JSONArray comments = backend.list("comments");
		for (int i = 0; i < comments.length(); i++) {
			JSONObject c = comments.getJSONObject(i);
			if (c.optString("from").equals(from) && c.optString("to").equals(to)
					&& c.optString("create_datetime").startsWith(now.substring(0, 7))) {
				return code("5");
			}
		}
		comments.put(new JSONObject().put("from", from).put("to", to).put("comm_name", rater.optString("name"))
				.put("comm_point", point).put("comm_content", content).put("create_datetime", now).put("terminal", terminal));
		return code("2");
	}

	/** {"total": "n", "list": [{comm_name, create_datetime, comm_point, comm_content}]}, newest first, pages from 1. */
	private String searchDriverComment(String mobile, String pageNum, String pageSize) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray comments = backend.list("comments");
		for (int i = 0; i < comments.length(); i++) {
			JSONObject c = comments.getJSONObject(i);
			if (c.optString("to").equals(mobile)) {
				rows.add(new JSONObject().put("comm_name", c.optString("comm_name"))
						.put("create_datetime", c.optString("create_datetime")).put("comm_point", c.optString("comm_point"))
						.put("comm_content", c.optString("comm_content")));
			}
		}
		rows.sort((x, y) -> y.optString("create_datetime").compareTo(x.optString("create_datetime")));
		return new JSONObject().put("total", String.valueOf(rows.size()))
				.put("list", new JSONArray(SearchService.page(rows, pageNum, pageSize))).toString();
	}

	private JSONObject driverByCar(String carId) {
		JSONArray users = backend.list("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject car = users.optJSONObject(i).optJSONObject("car");
			if (car != null && car.optString("id").equals(carId)) {
				return users.optJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject status(JSONObject d) throws Exception {
		return new JSONObject().put("code", "2").put("orgUID", d.optString("orgUID"))
				.put("work_status", d.optInt("work_status")).put("system_status", d.optInt("system_status"));
	}

	/** Copies json's keys into target: only those named if keys is given, else all but the FIXED ones. */
	private static void merge(JSONObject target, JSONObject json, String[] keys) throws Exception {
		for (Iterator<?> it = json.keys(); it.hasNext();) {
			String k = (String) it.next();
			if (keys == null ? !FIXED.contains(k) : Arrays.asList(keys).contains(k)) {
				target.put(k, json.get(k));
			}
		}
	}

	/** The argument as JSON (single quotes allowed), or null. */
	private static JSONObject parse(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			return null;
		}
	}

	private static String code(String code) throws Exception {
		return new JSONObject().put("code", code).toString();
	}
}
