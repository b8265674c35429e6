/*
 * Part of the backend stand-in (see Backend): /services/TaxiService/userService, the operations of
 * webService/UserServiceClient: accounts, verification codes sent to the SMS outbox, passwords (kept
 * as the upper-case MD5 hex the app sends), user info, contacts and call records.
 */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

import com.belvinor.util.MD5;

/**
 * Dispatches each operation name to a handler that reads positional string arguments and returns a
 * status string, with "1" for success, or a JSON text. Every handler reads and changes the user
 * objects and the "users", "contacts" and "callRecords" lists held by Backend, in place.
 * sendVerifyCode must come before checkVerifyCode, activateUser or getNewPassword, because
 * checkCode answers "4" while no code is stored; activateUser and getNewPassword remove the code
 * once it succeeds. New contacts and call records take an id one above the highest present, and
 * listCalledContact walks call records from newest to oldest.
 */
public class UserService implements Backend.Service {

	/** Minutes a verification code stays valid. */
	static final int CODE_MINUTES = 5;

	private final Backend backend;
	private final SecureRandom random = new SecureRandom();

	public UserService(Backend backend) {
		this.backend = backend;
	}

	public String call(String op, String[] a) throws Exception {
		switch (op) {
		case "register":
			return register(a[0]);
		case "sendVerifyCode":
			return sendVerifyCode(a[0]);
		case "checkVerifyCode":
			return checkCode(a[0], a[1]);
		case "activateUser": {
			String code = checkCode(a[0], a[1]);
			if (code.equals("1")) {
				JSONObject u = backend.user(a[0]);
				u.put("active", true);
				u.remove("verifyCode");
			}
			return code;
		}
		case "login":
			return new JSONObject().put("code", login(a[0], a[1])).toString();
		case "getNewPassword": {
			String code = checkCode(a[0], a[1]);
			if (code.equals("1")) {
				JSONObject u = backend.user(a[0]);
				String chars = "abcdefghijkmnpqrstuvwxyz23456789";
				StringBuilder pwd = new StringBuilder();
				for (int i = 0; i < 8; i++) {
					pwd.append(chars.charAt(random.nextInt(chars.length())));
				}
				u.put("password", new MD5().getMD5ofStr(pwd.toString()));
				u.remove("verifyCode");
				backend.sms(a[0], "您的新密码是" + pwd + "，请登录后及时修改。");
			}
			return code;
		}
		case "modifyPassword": {
			JSONObject u = backend.user(a[0]);
			if (u == null) {
				return "2";
			}
			if (!u.optString("password").equalsIgnoreCase(a[1])) {
				return "3";
			}
			u.put("password", a[2]);
			return "1";
		}
		case "modifyUserInfo":
			return modifyUserInfo(a[0], a[1], a[2], a[3]);
		case "getUserInfoByMobile": {
			JSONObject u = backend.user(a[0]);
			if (u == null) {
				return "";
			}
			return new JSONObject().put("mobile", u.optString("mobile")).put("name", u.optString("name"))
					.put("orgUID", u.optString("orgUID")).put("version", u.optString("version"))
					.put("createtime", u.optString("createtime"))
					.put("disabled", String.valueOf(u.optBoolean("locked"))).toString();
		}
		case "getUserBizType": {
			JSONObject u = backend.user(a[0]);
			return u == null ? "" : u.optString("bizType");
		}
		case "addCallRecord":
			return addCallRecord(a);
		case "addContact": {
			JSONObject contact = byMobileOrOrg(backend, a[1]);
			if (backend.user(a[0]) == null || contact == null) {
				return "2";
			}
			JSONArray contacts = backend.list("contacts");
			contacts.put(new JSONObject().put("id", nextId(contacts)).put("owner", a[0])
					.put("contact", contact.optString("mobile")).put("car_id", a[2]));
			return "1";
		}
		case "listContact":
			return contacts(a[0], null);
		case "listContactByNameOrMobile":
			return contacts(a[0], a[1]);
		case "deleteContact": {
			JSONArray contacts = backend.list("contacts");
			for (int i = 0; i < contacts.length(); i++) {
				if (contacts.getJSONObject(i).optString("id").equals(a[0])) {
					contacts.removeAt(i);
					return "1";
				}
			}
			return "2";
		}
		case "listCalledContact": {
			JSONArray rows = new JSONArray();
			for (JSONObject[] called : calledDrivers(backend, a[0])) {
				JSONObject d = called[0];
				rows.put(new JSONObject().put("id", called[1].getInt("id")).put("ORGUID", d.optString("orgUID"))
						.put("name", d.optString("name")).put("mobile", d.optString("mobile"))
						.put("biz_type", d.optString("bizType")).put("car_id", carId(d)).put("city", d.optString("city")));
			}
			return rows.toString();
		}
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
	}

	private String register(String json) throws Exception {
		JSONObject in;
		try {
			in = new JSONObject(json);
		} catch (Exception e) {
			return "3";
		}
		String mobile = in.optString("mobile").trim();
		String name = in.optString("name").trim();
		String password = in.optString("password").trim();
		if (mobile.isEmpty() || name.isEmpty() || password.isEmpty()) {
			return "3";
		}
		if (backend.user(mobile) != null) {
			return "2";
		}
		backend.list("users").put(new JSONObject().put("mobile", mobile).put("name", name).put("password", password)
				.put("bizType", "0").put("active", false).put("locked", false).put("orgUID", mobile)
				.put("version", "1").put("createtime", Backend.now()));
		return "1";
	}

	private String sendVerifyCode(String mobile) throws Exception {
		JSONObject u = backend.user(mobile);
		if (u == null) {
			return "2";
		}
		String code = String.format("%06d", random.nextInt(1000000));
		u.put("verifyCode", code);
		u.put("verifyExpires", System.currentTimeMillis() + CODE_MINUTES * 60 * 1000L);
		backend.sms(mobile, "您的验证码是" + code + "，" + CODE_MINUTES + "分钟内有效。");
		return "1";
	}

	/** "1" right, "2" bad arguments, "3" unknown mobile, "4" wrong code, "5" expired. */
	private String checkCode(String mobile, String code) {
		if (mobile == null || mobile.trim().isEmpty() || code == null || code.trim().isEmpty()) {
			return "2";
		}
		JSONObject u = backend.user(mobile);
		if (u == null) {
			return "3";
		}
		if (!u.has("verifyCode") || !u.optString("verifyCode").equals(code.trim())) {
			return "4";
		}
		if (System.currentTimeMillis() > u.optLong("verifyExpires")) {
			return "5";
		}
		return "1";
	}

	private String login(String mobile, String password) {
		JSONObject u = backend.user(mobile);
		if (u == null) {
			return "3";
		}
		if (!u.optString("password").equalsIgnoreCase(password)) {
			return "2";
		}
		if (u.optBoolean("locked")) {
			return "4";
		}
		if (!u.optBoolean("active")) {
			return "5";
		}
		return "1";
	}

	/** Empty newMobile or name leave them unchanged. */
	private String modifyUserInfo(String oldMobile, String newMobile, String password, String name) throws Exception {
		JSONObject u = backend.user(oldMobile);
		if (u == null) {
			return "2";
		}
		if (!u.optString("password").equalsIgnoreCase(password)) {
			return "3";
		}
		if (newMobile != null && !newMobile.isEmpty() && !newMobile.equals(oldMobile)) {
			if (backend.user(newMobile) != null) {
				return "4";
			}
			u.put("mobile", newMobile);
		}
		if (name != null && !name.isEmpty()) {
			u.put("name", name);
		}
		return "1";
	}

	/** target_orguid, carid, source_mobile, longitude, latitude, address, biz_type, isLogin, source_channel. */
	private String addCallRecord(String[] a) throws Exception {
		if (byMobileOrOrg(backend, a[0]) == null) {
			return "2";
		}
		JSONArray records = backend.list("callRecords");
		records.put(new JSONObject().put("id", nextId(records)).put("target_orguid", a[0]).put("car_id", a[1])
				.put("source_mobile", a[2]).put("longitude", a[3]).put("latitude", a[4]).put("address", a[5])
				.put("biz_type", a[6]).put("is_login", a[7]).put("source_channel", a[8]).put("time", Backend.now()));
		return "1";
	}

	/** The owner's contacts, those whose name or mobile contain the text if one is given. */
	private String contacts(String owner, String text) throws Exception {
		JSONArray rows = new JSONArray();
		JSONArray contacts = backend.list("contacts");
		for (int i = 0; i < contacts.length(); i++) {
			JSONObject c = contacts.getJSONObject(i);
			JSONObject u = backend.user(c.optString("contact"));
			if (!c.optString("owner").equals(owner) || u == null) {
				continue;
			}
			if (text != null && !u.optString("name").contains(text) && !u.optString("mobile").contains(text)) {
				continue;
			}
			String car = c.optString("car_id");
			rows.put(new JSONObject().put("id", c.optString("id")).put("name", u.optString("name"))
					.put("mobile", u.optString("mobile")).put("biz_type", u.optString("bizType"))
					.put("car_id", car.isEmpty() ? carId(u) : car).put("city", u.optString("city")));
		}
		return rows.toString();
	}

	/** The user whose mobile or orgUID this is, or null. */
	static JSONObject byMobileOrOrg(Backend backend, String key) {
		JSONObject u = backend.user(key);
		if (u != null) {
			return u;
		}
		JSONArray users = backend.list("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.optJSONObject(i).optString("orgUID").equals(key)) {
				return users.optJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * The users this mobile's call records name, each once, the most recently called first: pairs
	 * {user, newest call record}.
	 */
	static List<JSONObject[]> calledDrivers(Backend backend, String mobile) {
		List<JSONObject[]> called = new ArrayList<JSONObject[]>();
		Set<JSONObject> seen = Collections.newSetFromMap(new IdentityHashMap<JSONObject, Boolean>());
		JSONArray records = backend.list("callRecords");
		for (int i = records.length() - 1; i >= 0; i--) {
			JSONObject r = records.optJSONObject(i);
			if (!r.optString("source_mobile").equals(mobile)) {
				continue;
			}
			JSONObject d = byMobileOrOrg(backend, r.optString("target_orguid"));
			if (d != null && seen.add(d)) {
				called.add(new JSONObject[] { d, r });
			}
		}
		return called;
	}

	static String carId(JSONObject u) {
		JSONObject car = u.optJSONObject("car");
		return car == null ? "" : car.optString("id");
	}

	static int nextId(JSONArray rows) {
		int id = 0;
		for (int i = 0; i < rows.length(); i++) {
			id = Math.max(id, rows.optJSONObject(i).optInt("id"));
		}
		return id + 1;
	}
}
