/*
 * Turns replies from the search and comment service clients into objects for callers: nearby cars
 * with distances recomputed from the caller's own coordinates, a driver's comments, and a taxi
 * call-contact list. Each reader makes one service call, parses the JSON reply with Jettison and
 * copies the row fields across one by one. When a JSON parse fails, the error is printed and the
 * method returns whatever it collected up to that point. Adding a comment goes straight through to
 * the comment service, and the class keeps no state between calls.
 */
package com.belvinor.biz;

import com.belvinor.bean.CarSearchResult;
import com.belvinor.bean.CarSearchResultObject;
import com.belvinor.bean.UserComment;
import com.belvinor.util.LocationUtil;
import com.belvinor.webService.CommentServiceClient;
import com.belvinor.webService.SearchServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class CarDriverSearch {

	/**
	 * Asks the search service for one page of cars and builds a result holding the reported total
	 * and one CarSearchResult per row. The service is called even when either coordinate is an
	 * empty string, but its reply is then ignored and the result carries an empty list with no
	 * total set.
	 */
	public CarSearchResultObject searchCarObj(String longitude,
			String latitude, String pageNum, String rowCount,
			String jsonString, String searchType) {
		CarSearchResultObject csrObj = new CarSearchResultObject();
		ArrayList<CarSearchResult> cdList = new ArrayList<CarSearchResult>();
		String resultStr = SearchServiceClient.searchCar(longitude, latitude,
				pageNum, rowCount, jsonString, searchType);
		if (!longitude.equals("") && !latitude.equals("")) {
			// Both coordinates must parse as doubles, and this runs outside the try block, so a
			// malformed coordinate throws NumberFormatException to the caller.
			double loDouble = Double.parseDouble(longitude);
			double laDouble = Double.parseDouble(latitude);
			JSONObject jo;
			try {
				jo = new JSONObject(resultStr);
				// The total arrives as a JSON string and is parsed before any row is read, so it
				// is set on the result even if a later row fails.
				int totalInt = Integer.parseInt(jo.getString("total"));
				csrObj.setTotal(totalInt);
				JSONArray rowsArr = jo.getJSONArray("rows");
				int length = rowsArr.length();
				for (int i = 0; i < length; i++) {
					JSONObject rowObj = rowsArr.getJSONObject(i);
					String orgUid = rowObj.getString("ORGUID");// ORGUID(司机电话号码)
					String mobile = rowObj.getString("mobile");// 电话号码
					String work_status = rowObj.getString("work_status");// 工作状态
					CarSearchResult resultObj = new CarSearchResult();
					resultObj.setORGUID(orgUid);
					resultObj.setMobile(mobile);
					resultObj.setWork_status(work_status);
					resultObj.setSeat_number(rowObj.getString("seat_number"));// 座位
					resultObj.setCar_drand(rowObj.getString("car_drand"));// 车品牌(东风日产凯美瑞江铃)
					resultObj.setCar_model(rowObj.getString("car_model"));// 车型号(GSA768C/AKP640K等)
					resultObj.setCar_star(rowObj.getString("driver_star"));// 星级
					resultObj.setPhoto_url_1(rowObj.getString("photo_url_1"));// 图片路由
					resultObj.setChange_start_time1(rowObj
							.getString("change_start_time1"));// 交换开始时间1
					resultObj.setChange_start_time2(rowObj
							.getString("change_start_time2"));// 交换开始时间2
					resultObj.setChange_start_time3(rowObj
							.getString("change_start_time3"));// 交换开始时间3
					resultObj.setChange_area1(rowObj.getString("change_area1"));
					resultObj.setChange_area2(rowObj.getString("change_area2"));
					resultObj.setChange_area3(rowObj.getString("change_area3"));
					resultObj.setCity(rowObj.getString("city"));
					resultObj.setId(rowObj.getInt("id"));
					// This server-supplied distance is only provisional and is overwritten below
					// by the value computed from the caller's coordinates.
					resultObj.setDistance(rowObj.getDouble("distance"));
					resultObj.setLongitude(rowObj.getDouble("longitude"));// 经度
					resultObj.setLatitude(rowObj.getDouble("latitude"));// 纬度
					resultObj.setDriver_star(rowObj.getString("driver_star"));
					resultObj.setChange_end_time1(rowObj
							.getString("change_end_time1"));
					resultObj.setChange_end_time2(rowObj
							.getString("change_end_time2"));
					resultObj.setChange_end_time3(rowObj
							.getString("change_end_time3"));
					resultObj.setCar_number(rowObj.getString("car_number"));// 车牌号
					resultObj.setStart_price(rowObj.getString("start_price"));// 起步价
					resultObj.setUsername(rowObj.getString("username"));// 司机名称
					// 汇集的车辆信息
					resultObj.setCar_level(rowObj.getString("car_level"));// 车级别:1经济型,
																			// 2舒适型，3豪华型
					resultObj.setCar_price(rowObj.getString("car_price"));// 每公里价格
					resultObj.setHj_start_time1(rowObj.getString("start_time1"));// 可用开始时间1
					resultObj.setHj_start_time2(rowObj.getString("start_time2"));// 可用开始时间2
					resultObj.setHj_start_time3(rowObj.getString("start_time3"));// 可用开始时间3
					resultObj.setHj_end_time1(rowObj.getString("end_time1"));// 可用结束时间1
					resultObj.setHj_end_time2(rowObj.getString("end_time2"));// 可用结束时间2
					resultObj.setHj_end_time3(rowObj.getString("end_time3"));// 可用结束时间3
					resultObj.setHj_df_ph(rowObj
							.getString("contact_phone_default"));// 默认约车电话
					resultObj.setHj_ph1(rowObj.getString("contact_phone1"));// 默认约车电话1
																			// 黄金
					resultObj.setHj_ph2(rowObj.getString("contact_phone2"));// 默认约车电话2
																			// 铂金
					resultObj.setHj_ph3(rowObj.getString("contact_phone3"));// 默认约车电话3
																			// 钻石
					resultObj.setEnd_point(rowObj.getString("end_point"));// 终点
					resultObj.setChange_status(rowObj
							.getString("change_status"));

					resultObj.setMobile(rowObj.getString("mobile"));

					resultObj.setWork_change_way(rowObj
							.getString("work_change_way"));
					resultObj.setWork_start_date(rowObj
							.getString("work_start_date"));
					resultObj.setAddress(rowObj.getString("address"));

					// The row coordinates are read again for the distance calculation, which takes
					// latitude before longitude for both points, with the caller's point first.
					double latDouble = rowObj.getDouble("latitude");
					double lotDouble = rowObj.getDouble("longitude");
					// 计算距离。
					double distance = LocationUtil.distanceByLngLat(laDouble,
							loDouble, latDouble, lotDouble);
					// The distance is truncated toward zero, not rounded: 1234.9 becomes 1234, and
					// 0.7 becomes 0.
					int intDis = new Double(distance).intValue();
					resultObj.setDistance(intDis);
					// Every row also carries a copy of the page-wide total.
					resultObj.setTotal(totalInt);
					cdList.add(resultObj);
				}

			} catch (Exception e) {
				// Any failure, such as a key missing from one row, ends the loop. Rows added
				// before it stay in the list, and the rest are dropped.
				e.printStackTrace();
			}
		}

		// The list is attached even when it is empty, so callers always get a list.
		csrObj.setResultList(cdList);
		return csrObj;
	}

	/**
	 * 查询司机comment
	 * 
	 * @param mobile
	 * @param pageNum
	 * @param rowCount
	 * @return
	 */
	public ArrayList<UserComment> searchDriverComment(String mobile,
			String pageNum, String rowCount) {
		// Comments are read from the reply's "list" array in reply order, not from "rows" as in
		// the car search.
		ArrayList<UserComment> cdList = new ArrayList<UserComment>();
		String resultStr = CommentServiceClient.searchDriverComment(mobile,
				pageNum, rowCount);

		try {
			JSONObject jo = new JSONObject(resultStr);
			JSONArray rowsArr = jo.getJSONArray("list");
			int length = rowsArr.length();
			for (int i = 0; i < length; i++) {
				JSONObject rowObj = rowsArr.getJSONObject(i);

				UserComment resultObj = new UserComment();

				resultObj.setCommName(rowObj.getString("comm_name"));
				resultObj.setCommDateTime(rowObj.getString("create_datetime"));
				resultObj.setCommPoint(rowObj.getString("comm_point"));
				resultObj.setCommContent(rowObj.getString("comm_content"));
				// Every comment gets the fixed value 100 rather than anything taken from the
				// reply.
				resultObj.setValues(100);
				cdList.add(resultObj);
			}
		} catch (Exception e) {
			// On any failure, including a reply that is not JSON, the comments parsed so far are
			// returned.
			e.printStackTrace();
		}
		return cdList;
	}

	public static String addDriverComment(String mobileFrom, String mobileTo,
			String point, String content, String terminal) {

		// The service's raw reply string is returned without being parsed.
		return CommentServiceClient.addDriverComment(mobileFrom, mobileTo,
				point, content, terminal);
	}

	/**
	 * 返回拨打电话给出租车司机 列表
	 * 
	 * @param mobile
	 * @param longitude
	 * @param latitude
	 * @param pageNum
	 * @param rowCount
	 * @return
	 */
	public static List<Map<String, Object>> searchCalledContact_taxi(
			String mobile, String longitude, String latitude, String pageNum,
			String rowCount) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		JSONArray rowsArr;

		String resultStr = SearchServiceClient.searchCalledContact_taxi(mobile,
				longitude, latitude, pageNum, rowCount);
		// A null or empty reply leaves the list empty without any parsing.
		if (resultStr == null || resultStr.equals("")) {
			// 数据为空
		} else {
			// Empty coordinates also yield an empty list, even though the service has already been
			// called with them.
			if (!longitude.equals("") && !latitude.equals("")) {

				JSONObject jo;
				try {
					jo = new JSONObject(resultStr);
					String total = jo.getString("total");
					Integer.parseInt(total);
					rowsArr = jo.getJSONArray("rows");
					int length = rowsArr.length();
					for (int i = 0; i < length; i++) {
						Map<String, Object> map = new HashMap<String, Object>();

						JSONObject jObject = rowsArr.getJSONObject(i);

						map.put("city", jObject.getString("city"));
						map.put("username", jObject.getString("username"));
						map.put("mobile", jObject.getString("mobile"));
						map.put("ORGUID", jObject.getString("ORGUID"));
						// Here the distance is kept as the server's string, and no local
						// calculation is done.
						map.put("distance", jObject.getString("distance"));
						map.put("driver_star",
								jObject.getString("driver_star"));
						// car_id, work_start_date and work_change_way are stored with get, keeping
						// whatever JSON type the reply used, while the other fields are forced to
						// strings.
						map.put("car_id", jObject.get("car_id"));
						map.put("car_number", jObject.getString("car_number"));
						map.put("change_start_time1",
								jObject.getString("change_start_time1"));
						map.put("change_end_time1",
								jObject.getString("change_end_time1"));
						map.put("change_start_time2",
								jObject.getString("change_start_time2"));
						map.put("change_end_time2",
								jObject.getString("change_end_time2"));
						map.put("change_start_time3",
								jObject.getString("change_start_time3"));
						map.put("change_end_time3",
								jObject.getString("change_end_time3"));
						map.put("change_area1",
								jObject.getString("change_area1"));
						map.put("change_area2",
								jObject.getString("change_area2"));
						map.put("change_area3",
								jObject.getString("change_area3"));
						map.put("end_point", jObject.getString("end_point"));
						map.put("change_status",
								jObject.getString("change_status"));
						map.put("start_time1",
								jObject.getString("start_time1"));
						map.put("start_time2",
								jObject.getString("start_time2"));
						map.put("start_time3",
								jObject.getString("start_time3"));
						map.put("end_time1", jObject.getString("end_time1"));
						map.put("end_time2", jObject.getString("end_time2"));
						map.put("end_time3", jObject.getString("end_time3"));
						map.put("contact_phone_default",
								jObject.getString("contact_phone_default"));
						map.put("contact_phone1",
								jObject.getString("contact_phone1"));
						map.put("contact_phone2",
								jObject.getString("contact_phone2"));
						map.put("contact_phone3",
								jObject.getString("contact_phone3"));
						map.put("work_start_date",
								jObject.get("work_start_date"));
						map.put("work_change_way",
								jObject.get("work_change_way"));
						list.add(map);
					}
				} catch (JSONException e) {
					// Only JSONException is caught here. Maps built before the failure stay in the
					// list.
					e.printStackTrace();
				}
			}
		}

		return list;
	}

}
