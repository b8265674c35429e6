/*
 * Reads and changes driver and car settings through DevPlanDriverSetServiceClient, and handles
 * plan joining through JoinPlanCarClient. Most methods pass their arguments through unchanged and
 * return the service's raw string reply. Five methods instead parse the reply into a bean, a list
 * of maps or a map. Those parsing methods catch their errors, print the trace and return whatever
 * was filled before the failure, so a bad reply gives partly empty data rather than an exception.
 * getBothPrice also loads message templates from SystemSetting and fills their ${...} placeholders
 * with prices.
 */
package com.belvinor.biz.myDCB;

import com.belvinor.bean.ContactBaen;
import com.belvinor.bean.MydcbCarSetStates;
import com.belvinor.bean.MydcbPriceDriverCarList;
import com.belvinor.biz.SystemSetting;
import com.belvinor.webService.DevPlanDriverSetServiceClient;
import com.belvinor.webService.JoinPlanCarClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class MydcbDriverSet {

	/**
	 * Copies the price reply for this mobile into a bean, one key at a time. A missing key or a
	 * non-integer id throws and stops the copying, so the fields already set are kept and the rest
	 * stay at their defaults.
	 */
	public static MydcbPriceDriverCarList searchDriverCarPrice(String mobile) {

		MydcbPriceDriverCarList driverPrice = new MydcbPriceDriverCarList();
		JSONObject jo;

		String result = DevPlanDriverSetServiceClient.searchDriverCarPrice(mobile);

		try {
			jo = new JSONObject(result);
			driverPrice.setHours_price(jo.getString("hours_price"));
			driverPrice.setNight_price(jo.getString("night_price"));
			driverPrice.setPer_day_price(jo.getString("per_day_price"));
			driverPrice.setPer_km_price(jo.getString("per_km_price"));
			driverPrice.setReturn_price(jo.getString("return_price"));
			driverPrice.setStart_price(jo.getString("start_price"));
			driverPrice.setSuper_hours_price(jo.getString("super_hours_price"));
			driverPrice.setSuper_km_price(jo.getString("super_km_price"));
			driverPrice.setId(jo.getInt("id"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return driverPrice;
	}

	/**
	 * Builds one map per car in the reply array, with the keys car_number, business_type,
	 * car_drand, id and createdate.
	 */
	public static List<Map<String, Object>> searchUserCars(String mobile) {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		JSONArray jArray;
		JSONObject obj;
		Map<String, Object> map;
		String result = DevPlanDriverSetServiceClient.searchUserCars(mobile);

		try {
			jArray = new JSONArray(result);

			for (int i = 0; i < jArray.length(); i++) {

				map = new HashMap<String, Object>();
				obj = jArray.getJSONObject(i);

				// The label comes from the user's business type, not from the car record, and is
				// fetched again for each car, so every row gets the same label. Codes 1, 2 and 3
				// select the three labels below, and any other code leaves the label empty.
				String bizType = UserInfo.getUserBizType(mobile);
				String TextType = "";
				if (bizType.equals("1")) {
					TextType = "搭车";
				} else if (bizType.equals("2")) {
					TextType = "代驾人";
				} else if (bizType.equals("3")) {
					TextType = "租车";
				}
				map.put("car_number", obj.getString("car_number"));
				map.put("business_type", TextType);
				map.put("car_drand", obj.getString("car_drand"));
				map.put("id", obj.getInt("id"));
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				// A createdate that fails to parse throws and ends the loop. The returned list
				// then holds only the cars before it, and the failing car's map is not added.
				String createDate = obj.getString("createdate");
				// parsed only to validate the date format
				simpleDateFormat.parse(createDate);
				map.put("createdate", createDate);
				list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	public static String SetDriverServiceStates(String mobile,String jsonData){
		
		return DevPlanDriverSetServiceClient.setDriverServiceStatus(mobile, jsonData);
		
	}
	
	/**
	 * Unlike most methods here, this is an instance method. The bean is filled only when the
	 * reply's code is "2"; any other code returns it blank.
	 */
	public MydcbCarSetStates getDriverServiceStatus(String mobile) {
		MydcbCarSetStates statusbean = new MydcbCarSetStates();
		String result = DevPlanDriverSetServiceClient.getDriverServiceStatus(mobile);

		JSONObject jo;
		try {
			jo = new JSONObject(result);
			if (jo.getString("code").equals("2")) {
				statusbean.setOrgUID(jo.getString("orgUID"));
				statusbean.setWork_status(jo.getInt("work_status"));
				statusbean.setSystem_status(jo.getInt("system_status"));

				// values is set to 100 only on this success path, alongside the parsed fields.
				statusbean.setValues(100);
				statusbean.setId(jo.getInt("id"));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return statusbean;
	}

	public static String getCarServiceStatus(String carId) {

		return DevPlanDriverSetServiceClient.getCarServiceStatus(carId);

	}

	public static String updateDriverSetting(String mobile, String jsonDate) {
		return DevPlanDriverSetServiceClient.updateDriverSetting(mobile, jsonDate);

	}

	public static String updateCarSetting(String carid, String jsonDate) {

		return DevPlanDriverSetServiceClient.updateCarSetting(carid, jsonDate);
	}

	/**
	 * The status codes are passed here as ints, whereas the driver status setters below take
	 * theirs as strings.
	 */
	public static String setCarServiceStatus(String carid, int systemStatus, int work_status) {

		return DevPlanDriverSetServiceClient.setCarServiceStatus(carid, systemStatus, work_status);

	}

	public static String updateDriverSystemStatus(String mobile, String system_status) {

		return DevPlanDriverSetServiceClient.updateDriverSystemStatus(mobile, system_status);

	}

	public static String setDriverReturnStatus(String mobile, String targetPoint) {

		return DevPlanDriverSetServiceClient.setDriverReturnStatus(mobile, targetPoint);

	}

	public static String cancelDriverReturnStatus(String mobile) {

		return DevPlanDriverSetServiceClient.cancelDriverReturnStatus(mobile);

	}

	public static String getDriverReturnStatus(String mobile) {

		return DevPlanDriverSetServiceClient.getDriverReturnStatus(mobile);

	}

	public static String updateDriverWorkStatus(String mobile, String work_status) {

		return DevPlanDriverSetServiceClient.updateDriverWorkStatus(mobile, work_status);

	}

	/**
	 * Builds the price message between the user and the receiver. An empty reply gives only type
	 * "0". Otherwise type holds message_type and content holds the filled template.
	 */
	public static Map<String, Object> getBothPrice(String userPhone, String receiverMobile) {
		Map<String, Object> map = new HashMap<String, Object>();
		JSONArray jArray = null;
		String result = DevPlanDriverSetServiceClient.getBothPrice(userPhone, receiverMobile);

		// Only the exact text "[]" is checked before parsing. An array that parses but is empty
		// skips the block below and leaves the map with no keys at all.
		if (result.equals("[]")) {
			map.put("type", "0");

		} else {

			try {
				JSONArray resultArray = new JSONArray(result);
				if (resultArray.length() >= 1) {
					// Only the first reply entry, its first biztype and that biztype's first price
					// object are used; any further entries are ignored.
					jArray = resultArray.getJSONObject(0).getJSONArray("biztypes");

					JSONObject jsonObject = jArray.getJSONObject(0);
					String message_type = jsonObject.getString("message_type");
					JSONArray prices = jsonObject.getJSONArray("price");
					JSONObject price = prices.getJSONObject(0);
					// The pattern is non-greedy, so each match covers exactly one ${...}
					// placeholder. Each replaceFirst fills the leftmost placeholder still left, so
					// the order of the calls decides which price lands in which slot. For example,
					// "start ${a}, day ${b}" with start price 10 and day price 200 becomes "start
					// 10, day 200".
					String regex = "\\$\\{.*?\\}";
					String getContentStr = "";
					if (message_type.equals("message_dache")) { // 搭车
						// hours_price 小时价格
						String hoursPirce = price.getString("hours_price");
						// night_price 夜间预约价格
						String nightPirce = price.getString("night_price");
						// per_day_price 包天价格
						String perDayPirce = price.getString("per_day_price");
						// per_km_price 每公里价格
						String perKmPirce = price.getString("per_km_price");
						// return_price 返程价格
						String returnPirce = price.getString("return_price");
						// start_price 起步价格
						String startPirce = price.getString("start_price");
						// super_hours_price 小时超额价格
						String superHourPirce = price.getString("super_hours_price");
						// super_km_price 超公里价格
						String superKmPirce = price.getString("super_km_price");

						getContentStr = SystemSetting.getTemplate("message_dache");

						// An empty template skips the filling, and content is then stored as the
						// empty string.
						if (getContentStr.length() > 0) {
							// Slots are filled in the order start, per-day, over-kilometre,
							// over-hours, return, night. A template with fewer placeholders keeps
							// the text unchanged once they run out; a template with more leaves
							// the extra ones as they are.
							getContentStr = getContentStr.replaceFirst(regex, startPirce)
									.replaceFirst(regex, perDayPirce).replaceFirst(regex, superKmPirce)
									.replaceFirst(regex, superHourPirce).replaceFirst(regex, returnPirce)
									.replaceFirst(regex, nightPirce);
						}

					}
					if (message_type.equals("message_daijia")) { // 代驾
						// start_time 开始时间
						String startTime = price.getString("start_time");
						// end_time 结束时间
						String endTime = price.getString("end_time");
						// start_price 起步价
						String startPrice = price.getString("start_price");
						getContentStr = SystemSetting.getTemplate("message_daijia");
						if (getContentStr.length() > 0) {
							// The driver-service template takes start time, then end time, then
							// start price.
							getContentStr = getContentStr.replaceFirst(regex, startTime).replaceFirst(regex, endTime)
									.replaceFirst(regex, startPrice);
						}

					}
					if (message_type.equals("message_zuche")) { // 租车
																// per_day_price包天价格
						String perDayPirce = price.getString("per_day_price");
						// per_hours_price包小时价格
						String hourPirce = price.getString("per_hours_price");
						// per_km_price每公里价格
						String perKmPirce = price.getString("per_km_price");
						// start_price起步价
						String startPrice = price.getString("start_price");
						String poundage = price.getString("poundage");
						String premium = price.getString("premium");
						// monday_price星期一价格
						String mondayPrice = price.getString("monday_price");
						// tuesday_price星期二价格
						String tuesdayPirce = price.getString("tuesday_price");
						// wednesday_price星期三价格
						String wednesdayPrice = price.getString("wednesday_price");
						// thursday_price星期四价格
						String thursdayPrice = price.getString("thursday_price");
						// friday_price星期五价格
						String fridayPrice = price.getString("friday_price");
						// saturday_price星期六价格
						String saturdayPrice = price.getString("saturday_price");
						// sunday_price星期7价格
						String sundayPrice = price.getString("sunday_price");

						// 生成相应的信息。
						getContentStr = SystemSetting.getTemplate("message_zuche");

						if (getContentStr.length() > 0) {
							// The rental template is filled in the order premium, poundage,
							// per-day, per-kilometre, per-hour.
							getContentStr = getContentStr.replaceFirst(regex, premium).replaceFirst(regex, poundage)
									.replaceFirst(regex, perDayPirce).replaceFirst(regex, perKmPirce)
									.replaceFirst(regex, hourPirce);
						}
						// startPrice 未用到
					}
					// A message_type that matches none of the three branches is still stored as
					// type, with empty content.
					map.put("type", message_type);
					map.put("content", getContentStr);
				}
			} catch (JSONException e) {
				// A missing key or a short array throws before type and content are put, so the
				// caller gets an empty map.
				e.printStackTrace();
			}

		}

		return map;

	}

	/**
	 * Instance method. A null or empty reply returns a blank bean without any parsing.
	 */
	public ContactBaen getChangeShift(String mobile) {

		ContactBaen shiftBean = new ContactBaen();
		JSONObject jObject;
		String result = DevPlanDriverSetServiceClient.getChangeShift(mobile);
		if (result != null && !result.equals("")) {
			try {
				jObject = new JSONObject(result).getJSONObject("result");
				if (jObject != null || !jObject.equals("")) {

					// work_change_way selects which fields are copied. With 0, the first start and
					// end time and the first phone are copied. With 1, the second phone is added
					// to those. With 2, both phones and change_end_time1 are copied but no times.
					// Any other value keeps only the area and the way.
					int workChangeWay = jObject.getInt("work_change_way");

					// values and the area are set before the branch fields, so a later missing key
					// still leaves them set.
					shiftBean.setValues(100);
					shiftBean.setChange_area1(jObject.getString("change_area1"));
					shiftBean.setWork_change_way(workChangeWay);
					if (workChangeWay == 0) {
						shiftBean.setStart_time1(jObject.getString("start_time1"));
						shiftBean.setEnd_time1(jObject.getString("end_time1"));
						shiftBean.setContact_phone1(jObject.getString("contact_phone1"));
					} else if (workChangeWay == 1) {
						shiftBean.setContact_phone1(jObject.getString("contact_phone1"));
						shiftBean.setContact_phone2(jObject.getString("contact_phone2"));

						shiftBean.setEnd_time1(jObject.getString("end_time1"));
						shiftBean.setStart_time1(jObject.getString("start_time1"));
					} else if (workChangeWay == 2) {
						shiftBean.setContact_phone1(jObject.getString("contact_phone1"));
						shiftBean.setContact_phone2(jObject.getString("contact_phone2"));
						shiftBean.setChange_end_time1(jObject.getString("change_end_time1"));

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return shiftBean;

	}

	public static String setChangeShift(String mobile, String jsondate) {

		return DevPlanDriverSetServiceClient.setChangeShift(mobile, jsondate);

	}

	public static String setContactPhones(String mobile, String jsondate) {
		return DevPlanDriverSetServiceClient.setContactPhones(mobile, jsondate);

	}

	public static String setChangeShiftStatus(String mobile, String change_status) {

		return DevPlanDriverSetServiceClient.setChangeShiftStatus(mobile, change_status);

	}

	/**
	 * Plan joining goes through JoinPlanCarClient instead of the driver-set client.
	 */
	public static String searchAuditStatus(String mobile) {

		return JoinPlanCarClient.searchAuditStatus(mobile);

	}

	public static String applyJoinTaxiPlan(String mobile, String jsonstr) {

		return JoinPlanCarClient.applyJoinTaxiPlan(mobile, jsonstr);

	}
	
	/**
	 * Each of the three work-shift setters forwards the mobile and the JSON unchanged to its own
	 * service operation.
	 */
	public static String setWorkShiftUnique(String mobile,String jsonData){
		
		return DevPlanDriverSetServiceClient.setWorkShiftUnique(mobile, jsonData);
		
	}
	
	public static String setWorkShift24Hours(String mobile,String jsonData){
		
		return DevPlanDriverSetServiceClient.setWorkShift24Hours(mobile, jsonData);
		
	}
	
	public static String setWorkShift12Hours(String mobile,String jsonData){
		
		return DevPlanDriverSetServiceClient.setWorkShift12Hours(mobile, jsonData);
		
	}

}
