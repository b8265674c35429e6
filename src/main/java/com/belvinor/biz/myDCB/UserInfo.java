/*
 * Wraps UserServiceClient for account actions (login, registration, verify codes, passwords,
 * profile) and for contacts and call records. Most methods return the service's raw string reply.
 * getUserInfoByMobile parses the reply into a User, and the three linkman lookups parse a JSON
 * array into a list of maps. Parse errors are printed, and the partly filled object or list is
 * returned. getUserBizType is also called by MydcbDriverSet to label a user's cars.
 */
package com.belvinor.biz.myDCB;

import com.belvinor.bean.User;
import com.belvinor.webService.UserServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class UserInfo {

	public UserInfo() {

	}

	public String login(String mobile, String password) {
		return UserServiceClient.login(mobile, password);
	}

	public String userRegister(String mobile, String name, String password) {

		return UserServiceClient.register(mobile, name, password);
	}

	public String sendVerifyCode(String mobile) {
		return UserServiceClient.sendVerifyCode(mobile);
	}

	public String checkVerifyCode(String mobile, String verifyCode) {
		return UserServiceClient.checkVerifyCode(mobile, verifyCode);
	}

	public String activateUser(String mobile, String verifyCode) {
		return UserServiceClient.activateUser(mobile, verifyCode);
	}

	public String getNewPassword(String mobile, String verifyCode) {
		return UserServiceClient.getNewPassword(mobile, verifyCode);
	}

	public String modifyPassword(String mobile, String oldPwd, String newPwd) {
		return UserServiceClient.modifyPassword(mobile, oldPwd, newPwd);
	}

	public String modifyUserInfo(String oldMobile, String newMobile, String password, String name) {
		return UserServiceClient.modifyUserInfo(oldMobile, newMobile, password, name);
	}

	/**
	 * orgUID is stored as the user's guid. Fields are set in order, so a missing key leaves the
	 * later ones at their defaults.
	 */
	public User getUserInfoByMobile(String mobile) {
		User uObj = new User();

		String userStr = UserServiceClient.getUserInfoByMobile(mobile);

		JSONObject jo;
		try {
			jo = new JSONObject(userStr);
			uObj.setMobile(jo.getString("mobile"));
			uObj.setName(jo.getString("name"));
			uObj.setGuid(jo.getString("orgUID"));
			uObj.setVersion(jo.getString("version"));
			uObj.setCreatetime(jo.getString("createtime"));

			// disabled becomes false only for the text false, in any letter case. Any other
			// non-empty text means true, and an empty value leaves the default.
			String disabledStr = jo.getString("disabled");
			if (disabledStr != null && !disabledStr.equals("")) {
				if (disabledStr.equalsIgnoreCase("false")) {
					uObj.setDisabled(false);
				} else {
					uObj.setDisabled(true);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return uObj;

	}

	public static String addContact(String mobile, String contactId, String carId) {
		return UserServiceClient.addContact(mobile, contactId, carId);

	}

	/**
	 * Each contact becomes a map under the keys idstr, drvName, drvPhone, bizType, carId and area,
	 * taken from the reply's id, name, mobile, biz_type, car_id and city.
	 */
	public static List<Map<String, Object>> getCommanLinkmanList(String mobile) {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		JSONArray jarray = null;
		Map<String, Object> map;
		String result = UserServiceClient.getCommanLinkmanList(mobile);

		try {
			jarray = new JSONArray(result);
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.getJSONObject(i);

				map = new HashMap<String, Object>();

				String idstr = jobj.getString("id");
				String drvName = jobj.getString("name");
				String drvPhone = jobj.getString("mobile");

				map.put("idstr", idstr);
				map.put("drvName", drvName);
				map.put("drvPhone", drvPhone);

				map.put("bizType", jobj.getString("biz_type"));
				map.put("carId", jobj.getString("car_id"));
				map.put("area", jobj.getString("city"));

				list.add(map);
			}

		} catch (JSONException e) {
			// Only JSONException is caught here; contacts parsed before the error stay in the
			// list.
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Unlike the common list, the id is read as an int and stored as a string under id rather than
	 * idstr, and ORGUID is added under the key ogrUID.
	 */
	public static List<Map<String, Object>> getCalledLinkmanList(String mobile) {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		JSONArray jArray;
		Map<String, Object> map;
		String result = UserServiceClient.getCalledLinkmanList(mobile);

		try {
			jArray = new JSONArray(result);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jobj = jArray.getJSONObject(i);

				map = new HashMap<String, Object>();
				int id = jobj.getInt("id");
				String idStr = String.valueOf(id);
				map.put("id", idStr);
				map.put("ogrUID", jobj.getString("ORGUID"));

				map.put("drvName", jobj.getString("name"));
				map.put("drvPhone", jobj.getString("mobile"));

				map.put("bizType", jobj.getString("biz_type"));
				map.put("carId", jobj.getString("car_id"));
				map.put("area", jobj.getString("city"));
				list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;

	}

	public static String deleteContact(String id) {

		return UserServiceClient.deleteContact(id);
	}

	public static List<Map<String, Object>> searchLinkman(String mobile, String searchStr) {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		JSONArray jarray = null;
		Map<String, Object> map;
		String result = UserServiceClient.searchLinkman(mobile, searchStr);

		// An empty reply returns an empty list without parsing. Otherwise the maps use the same
		// keys as getCommanLinkmanList.
		if (result.length() > 0) {
			try {
				jarray = new JSONArray(result);
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jobj = jarray.getJSONObject(i);

					map = new HashMap<String, Object>();

					String idstr = jobj.getString("id");
					String drvName = jobj.getString("name");
					String drvPhone = jobj.getString("mobile");

					map.put("idstr", idstr);
					map.put("drvName", drvName);
					map.put("drvPhone", drvPhone);

					map.put("bizType", jobj.getString("biz_type"));
					map.put("carId", jobj.getString("car_id"));
					map.put("area", jobj.getString("city"));

					list.add(map);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return list;

	}

	public static String getUserBizType(String mobile) {

		return UserServiceClient.getUserBizType(mobile);

	}

	// target_orguid 对方的 orguid carid 被呼叫车的 id source_mobile 用户手机号 登陆用户 longitude
	// 当前经度 latitude 当前纬度 address 当前定位地址
	public static String addCallRecord(String target_orguid, String carid, String source_mobile, String longitude,
			String latitude, String address, String biz_type, String isLogin, String source_channel) {

		return UserServiceClient.addCallRecord(target_orguid, carid, source_mobile, longitude, latitude, address,
				biz_type, isLogin, source_channel);

	}

}
