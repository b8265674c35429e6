/*
 * Part of the backend stand-in (see Backend): /services/DCBService/MemoMessage, the message centre of
 * webService/MessageCentreServiceClient. Memos live in the state's "memos"; the two mobiles of a
 * conversation share one messageGroupId; messageType "SYSTEM" marks a system notice (targetOrgUID ""
 * is every user). Writes answer {"code":"2", "id", "messageGroupId"}, or {"code":"4"}.
 */
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class MemoService implements Backend.Service {

	private final Backend backend;

	public MemoService(Backend backend) {
		this.backend = backend;
	}

	public String call(String op, String[] a) throws Exception {
		JSONArray memos = backend.list("memos");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		switch (op) {
		case "sendMemoServicer": {
			// uMb, recMb, memoContent, memoType, terminal, servicerType
			if (backend.user(a[0]) == null || backend.user(a[1]) == null) {
				return code("4");
			}
			String group = null;
			for (int i = 0; i < memos.length() && group == null; i++) {
				JSONObject m = memos.getJSONObject(i);
				if (!system(m) && between(m, a[0], a[1])) {
					group = m.getString("messageGroupId");
				}
			}
			return add(a[0], a[1], group, a[2], a[3], a[4], a[5]);
		}
		case "replyMemo": {
			// userPhone, memoGroupId, memoContent, terminal: to the other mobile of the group
			for (int i = memos.length() - 1; i >= 0; i--) {
				JSONObject m = memos.getJSONObject(i);
				if (!system(m) && m.getString("messageGroupId").equals(a[1]) && between(m, a[0], null)) {
					String to = m.getString(a[0].equals(m.getString("sourceOrgUID")) ? "targetOrgUID" : "sourceOrgUID");
					return add(a[0], to, a[1], a[2], m.getString("messageType"), a[3], m.optString("servicerType"));
				}
			}
			return code("4");
		}
		case "viewChatModeList": {
			// mobile, pageNum (from 1), pageSize: the newest memo of each of the mobile's conversations
			Set<String> groups = new HashSet<String>();
			for (int i = memos.length() - 1; i >= 0; i--) {
				JSONObject m = memos.getJSONObject(i);
				if (between(m, a[0], null) && groups.add(m.getString("messageGroupId"))) {
					rows.add(m);
				}
			}
			int size = Integer.parseInt(a[2]);
			int from = Math.max(Integer.parseInt(a[1]) - 1, 0) * size;
			return new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))).toString();
		}
		case "viewChatModeMemo": {
			// mobile, opsPhone, id: the memos between the two after that id, oldest first; read now
			for (int i = 0; i < memos.length(); i++) {
				JSONObject m = memos.getJSONObject(i);
				if (!system(m) && between(m, a[0], a[1]) && m.getInt("id") > id(a[2])) {
					if (m.getString("targetOrgUID").equals(a[0])) {
						m.put("status", "1");
					}
					rows.add(m);
				}
			}
			return new JSONArray(rows).toString();
		}
		case "viewSystemNotify": {
			// mobile, notifyId: the system notices for the mobile after that id
			for (int i = 0; i < memos.length(); i++) {
				JSONObject m = memos.getJSONObject(i);
				if (system(m) && m.getInt("id") > id(a[1])
						&& (m.getString("targetOrgUID").isEmpty() || m.getString("targetOrgUID").equals(a[0]))) {
					rows.add(m);
				}
			}
			return new JSONArray(rows).toString();
		}
		case "viewNewestMemoNum":
			// mobile, memoId
			return String.valueOf(newer(memos, a[0], a[1]).size());
		case "viewNewestMemo": {
			// mobile, notifyId: those memos, each with the number of them in its conversation
			List<JSONObject> newer = newer(memos, a[0], a[1]);
			for (JSONObject m : newer) {
				int num = 0;
				for (JSONObject n : newer) {
					num += n.getString("messageGroupId").equals(m.getString("messageGroupId")) ? 1 : 0;
				}
				rows.add(new JSONObject().put("id", m.getInt("id")).put("num", num).put("S_ORGUID", m.getString("sourceOrgUID"))
						.put("O_ORGUID", m.getString("targetOrgUID")).put("status", m.getString("status"))
						.put("msg_type", m.getString("messageType")).put("msg_group_id", m.getString("messageGroupId"))
						.put("source_channel", m.getString("terminal")).put("create_datetime", m.getString("createDateTime"))
						.put("msg_content", m.getString("messageContent")));
			}
			return new JSONArray(rows).toString();
		}
		case "getMsgMemo":
			// mobile: every memo sent to it
			return new JSONArray(newer(memos, a[0], "0")).toString();
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
	}

	private String add(String from, String to, String group, String content, String type, String terminal, String servicerType)
			throws Exception {
		JSONArray memos = backend.list("memos");
		int id = UserService.nextId(memos);
		group = group == null ? String.valueOf(id) : group;
		memos.put(new JSONObject().put("id", id).put("messageGroupId", group).put("sourceOrgUID", from).put("targetOrgUID", to)
				.put("messageContent", content).put("messageType", type).put("terminal", terminal)
				.put("servicerType", servicerType).put("status", "0").put("createDateTime", Backend.now()));
		return new JSONObject().put("code", "2").put("id", id).put("messageGroupId", group).toString();
	}

	/** The memos sent to the mobile after that id. */
	private static List<JSONObject> newer(JSONArray memos, String mobile, String id) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < memos.length(); i++) {
			JSONObject m = memos.getJSONObject(i);
			if (m.getString("targetOrgUID").equals(mobile) && m.getInt("id") > id(id)) {
				rows.add(m);
			}
		}
		return rows;
	}

	/** Whether the memo is between the two mobiles (any other party if the second is null). */
	private static boolean between(JSONObject m, String one, String other) throws Exception {
		String s = m.getString("sourceOrgUID");
		String t = m.getString("targetOrgUID");
		return s.equals(one) && (other == null || t.equals(other)) || t.equals(one) && (other == null || s.equals(other));
	}

	private static boolean system(JSONObject m) throws Exception {
		return m.getString("messageType").equals("SYSTEM");
	}

	/** An id argument; empty or not a number is 0 (all). */
	private static int id(String id) {
		try {
			return Integer.parseInt(id.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String code(String code) throws Exception {
		return new JSONObject().put("code", code).toString();
	}
}
