/*
 * Wraps the message-centre service. The send, reply, memo and count calls pass their arguments
 * through and return the service's reply unchanged. The list methods parse a JSON array reply into
 * one HashMap per message under renamed keys, and a JSON failure prints the error and returns the
 * entries mapped so far. Two of the lists find the other party of a conversation by comparing the
 * caller's mobile with the sender field.
 */
package com.belvinor.biz.myDCB;

import com.belvinor.webService.MessageCentreServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class MessageCentre {

	/**
	 * 获取对方手机号发的消息列表
	 * @param mobile
	 * @return
	 */
	public static String getMsgMemo(String mobile )
	{
		return MessageCentreServiceClient.getMsgMemo(mobile);
	}
	/**
	 * 发送消息
	 * @param uMb  源用户手机号
	 * @param recMb 目标用户手机号
	 * @param memoContent  消息内容
	 * @param memoType  消息类型
	 * @param terminal  终端号
	 * @return
	 */
	public static String sendMemo(String uMb,String recMb,String memoContent,String memoType,String terminal,String servicerType)
	{
		return MessageCentreServiceClient.sendMemo(uMb, recMb, memoContent, memoType, terminal,servicerType);
	}
	/**
	 * 获取消息列表
	 * @param mobile
	 * @return
	 */
	public static List<Map<String, Object>> getMemoList(String mobile,int pageNum,int pageSize )
	{
		// Builds a conversation summary with phone (the other party), srcPhone and time for each
		// message.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String result=MessageCentreServiceClient.getMemoList(mobile, pageNum, pageSize);
    	int length = result.length();
		try {
			// An empty reply skips parsing and returns an empty list.
			if(length>0)
			{
				JSONArray jArray = new JSONArray(result);
				for (int i=0; i<jArray.length(); i++) {
					JSONObject jobj = jArray.getJSONObject(i);
					// Messages whose type is exactly SYSTEM are left out of this list.
					if(!jobj.getString("messageType").toString().equals("SYSTEM")) {//系统消息不显示在消息列表
						Map<String, Object> map = new HashMap<String, Object>();
						String phone="";
						String srcPhone = jobj.getString("sourceOrgUID");
						String trgPhone = jobj.getString("targetOrgUID");
						String time = jobj.getString("createDateTime");
						// If the caller sent the message, the other party is the target, otherwise
						// the source. With mobile A, a message from A to B gives phone B, and one
						// from C to A gives phone C.
						if(mobile.equals(srcPhone)) {
							phone = trgPhone ;
						}else {
							phone = srcPhone;
						}
						map.put("phone",phone); 
						map.put("srcPhone",srcPhone); 
						map.put("time", time);
						list.add(map);
					}
				}
			}
    			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 获取对方手机号发的消息列表
	 * @param mobile
	 * @return
	 */
	public static List<Map<String, Object>> getShowDetaiMemoList(String mobile,String opsPhone,String id) 
	{
		// Maps every message of the reply in reply order, with no type filtering, unlike
		// getMemoList.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String result=MessageCentreServiceClient.getShowDetaiMemoList(mobile,opsPhone, id);
		int length = result.length();
		try {
			if(length>0)
			{
				JSONArray jArray = new JSONArray(result);
				for (int i=0; i<jArray.length(); i++) {
					if(!(jArray.getJSONObject(i) == null)) {
						JSONObject jobj = jArray.getJSONObject(i);
        				Map<String, Object> map = new HashMap<String, Object>();
        				// msgId stays an int in the map, while the other fields are stored as
        				// strings.
        				int msgId=jobj.getInt("id");
        				String msgGroupId=jobj.getString("messageGroupId");
        				map.put("msgId", msgId);
        				map.put("time", jobj.getString("createDateTime").toString());
        				map.put("content", jobj.getString("messageContent").toString());
        				map.put("type", jobj.getString("messageType").toString());
        				map.put("srcPhone", jobj.getString("sourceOrgUID").toString());
        				map.put("trgPhone", jobj.getString("targetOrgUID").toString());
        				map.put("msgGroupId", msgGroupId);
        				list.add(map);
        				
    				}
				}
    		
    			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	/**
	 * 获取系统消息
	 * @param mobile
	 * @param notifyId
	 * @return
	 */
	public static List<Map<String, Object>> getSystemMsg(String mobile,String notifyId) 
	{
		// Uses the same mapping as the detail list but with the keys msgGrpId, srcOrgUID and
		// trgOrgUID plus the terminal field, so callers of the two lists must use different keys.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String result=MessageCentreServiceClient.getSystemMsg(mobile, notifyId);
		int length = result.length();
		try {
			if(length>0)
			{
				JSONArray jArray = new JSONArray(result);
				for (int i=0; i<jArray.length(); i++) {
					if(!(jArray.getJSONObject(i) == null)) {
						JSONObject jobj = jArray.getJSONObject(i);
        				Map<String, Object> map = new HashMap<String, Object>();
        				map.put("msgId", jobj.getInt("id"));
        				map.put("time", jobj.getString("createDateTime").toString());
        				map.put("content", jobj.getString("messageContent").toString());
        				map.put("type", jobj.getString("messageType").toString());
        				map.put("msgGrpId", jobj.getString("messageGroupId").toString());
        				map.put("srcOrgUID", jobj.getString("sourceOrgUID").toString());
        				map.put("trgOrgUID", jobj.getString("targetOrgUID").toString());
        				map.put("terminal", jobj.getString("terminal").toString());
        				list.add(map);
        				
    				}
				}
    		
    			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	/**
	 * 回复消息
	 * @param userPhone
	 * @param memoGroupId
	 * @param memoContent
	 * @param terminal
	 * @return
	 */
	public static String  replyMemo(String userPhone,String memoGroupId,String memoContent,String terminal) 
	{
		return MessageCentreServiceClient.replyMemo(userPhone, memoGroupId, memoContent, terminal);
	}
	/**
	 * 获取好友的新消息条数
	 * @param mobile  手机号
	 * @param memoId  消息id
	 * @return
	 */
	public static int getNewMemoNo(String mobile ,String memoId)
	{
		// The count is returned exactly as the service client gives it, with no parsing here.
		return MessageCentreServiceClient.getNewMemoNo(mobile, memoId);
	}
	/**
	 * 查看新消息并返回新消息列表
	 * @param mobile
	 * @param notifyId
	 * @return
	 */
	public static List<Map<String, Object>> getViewNewMemo(String mobile,String notifyId) 
	{
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String rst=MessageCentreServiceClient.getViewNewMemo(mobile, notifyId);
		try {
			// Unlike the other lists there is no empty-string check, so an empty reply fails to
			// parse here and, since every exception is caught, yields an empty list.
			JSONArray jsonArray = new JSONArray(rst);
			if(jsonArray.length()>=1)
			{
				for(int i=0; i<jsonArray.length(); i++)
    			{
    				JSONObject jobj=jsonArray.getJSONObject(i);
    				Map<String, Object> map=new HashMap<String, Object>();
    				// id and num are turned into strings, so every value in this map is a string,
    				// unlike the detail list where msgId is an int.
    				int msgId=jobj.getInt("id");
    				String id=String.valueOf(msgId);
    				map.put("id",id);
    				int msgNum=jobj.getInt("num");
    				String num=String.valueOf(msgNum);
    				String srcPhone=jobj.getString("S_ORGUID");
    				String trgPhone=jobj.getString("O_ORGUID");
    				String phone="";
    				if(mobile.equals(srcPhone)) {
    					phone = trgPhone ;
    				}else {
    					phone = srcPhone;
    				}
    				map.put("num", num);
    				// O_ORGUID holds the other party, chosen as in getMemoList rather than taken
    				// from the raw O_ORGUID field, while S_ORGUID keeps the sender.
    				map.put("O_ORGUID",phone);
    				map.put("S_ORGUID",srcPhone);
    				map.put("status", jobj.getString("status").toString());
    				map.put("msg_type", jobj.getString("msg_type").toString());
    				map.put("msg_group_id", jobj.getString("msg_group_id").toString());
    				map.put("source_channel", jobj.getString("source_channel").toString());
    				map.put("create_datetime", jobj.getString("create_datetime").toString());
    				map.put("msg_content", jobj.getString("msg_content"));
    				// Every entry carries the same constant "new" marker.
    				map.put("new", "new");
        			list.add(map);
    			}
    			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
}
