/*
 * Reads single settings from the system service, where each reply is a JSON object with one named
 * field. On any failure the error is printed and an empty string is returned.
 */
package com.belvinor.biz;

import com.belvinor.webService.SystemServiceClient;

import org.codehaus.jettison.json.JSONObject;

public class SystemSetting {

	// 从服务端获取图片服务器路径
	public String getImageServerUrl() {
		String paraValue = SystemServiceClient.getSystemSetting("image_server_url");
		String imageServerUrl = "";
		try {
			JSONObject jo = new JSONObject(paraValue);
			imageServerUrl = jo.getString("image_server_url");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageServerUrl;
	}
	
	public static String getTemplate(String templateType){
		String templateStr=SystemServiceClient.getTemplate(templateType);
		String tmpStr="";
		try {
			JSONObject jo = new JSONObject(templateStr);
			tmpStr=jo.getString("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmpStr;
	}
}
