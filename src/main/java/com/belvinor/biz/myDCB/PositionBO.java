/*
 * Sends a device position to the position service, either as coordinates or as a single GSM cell
 * tower. It can also turn a cell tower into coordinates and an address. Each method builds its
 * JSON request by string concatenation from the PositionVO getters and hands it to
 * PositionServiceClient.
 */
package com.belvinor.biz.myDCB;

import com.belvinor.bean.PositionVO;
import com.belvinor.webService.PositionServiceClient;

import org.codehaus.jettison.json.JSONObject;

public class PositionBO {
	public PositionBO() {
	}

	/**
	 * Every value is placed between quotes exactly as given. Numbers are therefore sent as JSON
	 * strings, and a null field becomes the quoted text null.
	 */
	public String collectPosition(PositionVO pObj) {
		StringBuffer sb = new StringBuffer();
		sb.append("{\"mobile\":\"" + pObj.getMobile() + "\"");
		sb.append(",\"longitude\":\"" + pObj.getLongitude() + "\"");
		sb.append(",\"latitude\":\"" + pObj.getLatitude() + "\"");
		sb.append(",\"address\":\"" + pObj.getAddress() + "\"");
		sb.append(",\"radius\":\"" + pObj.getRadius() + "\"}");

		return PositionServiceClient.collectPosition(sb.toString());
	}

	public String collectPositionJz(PositionVO pObj) {
		StringBuffer sb = new StringBuffer();
		sb.append("{\"mobile\":\"" + pObj.getMobile() + "\",");
		sb.append("\"radio_type\":\"gsm\",");
		// The cell_towers array holds exactly one tower built from the VO's cell fields, and
		// radio_type is fixed to gsm.
		sb.append("\"cell_towers\":[");
		sb.append("{\"cell_id\":\"" + pObj.getCellId() + "\",");
		sb.append("\"location_area_code\":\"" + pObj.getLac() + "\",");
		sb.append("\"mobile_country_code\":\"" + pObj.getMcc() + "\",");
		sb.append("\"mobile_network_code\":\"" + pObj.getMnc() + "\",");
		sb.append("\"signal_strength\":\"" + pObj.getSignals() + "\"}");
		sb.append("]}");

		return PositionServiceClient.collectPositionJz(sb.toString());
	}

	/**
	 * Sends the same tower payload as collectPositionJz, but without the mobile. Only longitude,
	 * latitude and address from the reply's result object go into a new VO. All reads run before
	 * the setters, so any missing key returns an empty VO.
	 */
	public PositionVO transformBaseStation(PositionVO pObj) {
		StringBuffer sb = new StringBuffer();

		sb.append("{\"radio_type\":\"gsm\",");
		sb.append("\"cell_towers\":[");
		sb.append("{\"cell_id\":\"" + pObj.getCellId() + "\",");
		sb.append("\"location_area_code\":\"" + pObj.getLac() + "\",");
		sb.append("\"mobile_country_code\":\"" + pObj.getMcc() + "\",");
		sb.append("\"mobile_network_code\":\"" + pObj.getMnc() + "\",");
		sb.append("\"signal_strength\":\"" + pObj.getSignals() + "\"}");
		sb.append("]}");

		String positionStr = PositionServiceClient.transformBaseStation(sb.toString());

		PositionVO pvo = new PositionVO();
		JSONObject jo;
		try {
			jo = new JSONObject(positionStr);
			String code = jo.getString("code");
			String desc = jo.getString("desc");

			JSONObject joResult = jo.getJSONObject("result");
			String longitude = joResult.getString("longitude");
			String latitude = joResult.getString("latitude");
			String address = joResult.getString("address");
			pvo.setLongitude(longitude);
			pvo.setLatitude(latitude);
			pvo.setAddress(address);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pvo;
	}
}
