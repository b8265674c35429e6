/*
 * Fetches, sends and counts messages and memos through one SOAP message service. Each method
 * builds a SoapObject for its operation and fills positional arguments from arg0 onward. It wraps
 * the object in a SOAP 1.1 envelope, posts it to the shared endpoint with the namespace plus the
 * operation name as the action, and converts the primitive reply. getNewMemoNo parses the reply
 * into an int, and the other methods return the text. Each method prints any exception and returns
 * its starting value, an empty string or 0, and because the calls keep no state they need no
 * order.
 */
package com.belvinor.webService;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * 消息中心WebService
 * @ClassName: MessageCentreServiceClient 
 */
public class MessageCentreServiceClient {
	/**
	 * Same namespace as the fee client, but requests go to the different endpoint path below.
	 */
	private static final String targetNameSpace = "http://ws.webservice.dcb.example/";
	private static final String userWSDL = "http://service.example:/services/DCBService/MemoMessage";

	/**
	 * 获取消息
	 * methodName : getMsgMemo<br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 */
	private static final String msgMemo = "getMsgMemo";
	/**
	 * Sends only the phone number, in arg0; a null reply makes toString throw inside the try, so
	 * the result is the empty string.
	 */
	public static String getMsgMemo(String mobile ){
		String data = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, msgMemo);
		rpc.addProperty("arg0", mobile);
		//使用soap1.1协议创建Envelop对象,用来满足web-service版本需求
		SoapSerializationEnvelope envlep = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envlep.bodyOut = rpc;
		
		//设置是否调用的是.Net的webservice
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		//创建AndroidHttpTransport对象,并指定url
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			//调用webservice
			ht.call(targetNameSpace+msgMemo, envlep);

			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			data = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 获取消息中心列表消息
	 * methodName : getMemoList <br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : pageNum 页码<br> 
	 * param3 : pageSize 消息条数<br> 
	 */
	private static final String memoList = "viewChatModeList";
	/**
	 * pageNum and pageSize are added as boxed Integers rather than strings, so the envelope's
	 * serializer decides how they appear on the wire. The remote operation is viewChatModeList.
	 */
	public static String getMemoList(String mobile ,int pageNum ,int pageSize){
		String data = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, memoList);
		rpc.addProperty("arg0", mobile);
		rpc.addProperty("arg1", pageNum);
		rpc.addProperty("arg2", pageSize);
		//使用soap1.1协议创建Envelop对象,用来满足web-service版本需求
		SoapSerializationEnvelope envlep = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envlep.bodyOut = rpc;
		
		//设置是否调用的是.Net的webservice
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		//创建AndroidHttpTransport对象,并指定url
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			//调用webservice
			ht.call(targetNameSpace+memoList, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			data = result.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	
	
	/**
	 * 查看交班密录单个数据
	 * methodName : getShowDetaiMemoList<br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : opsPhone 手机号码<br> 
	 * param3 : id 编号<br> 
	 */
	private static final String toOneMemoList = "viewChatModeMemo";
	/**
	 * Sends mobile, opsPhone and id in that order to viewChatModeMemo and returns the reply text.
	 */
	public static String getShowDetaiMemoList(String mobile ,String opsPhone,String id ){
		String data = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, toOneMemoList);
		rpc.addProperty("arg0", mobile);
		rpc.addProperty("arg1", opsPhone);
		rpc.addProperty("arg2", id);
		//使用soap1.1协议创建Envelop对象,用来满足web-service版本需求
		SoapSerializationEnvelope envlep = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envlep.bodyOut = rpc;
		
		//设置是否调用的是.Net的webservice
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		//创建AndroidHttpTransport对象,并指定url
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			//调用webservice
			ht.call(targetNameSpace+toOneMemoList, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			data = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 发送消息
	 * methodName : sendMemo  <br>  
	 * return ： String <br> 
	 * param1 : userMobile 手机号码 <br> 
	 * param2 : receiverMobile 手机号码<br> 
	 * param3 : memoContent 内容<br> 
	 * param4 : memoType 消息类型<br> 
	 * param5 : terminal 移动终端<br> 
	 * param6 : servicerType 服务类型<br> 
	 */
	private static final String sendMemo = "sendMemoServicer";
	/**
	 * The six arguments map to arg0 through arg5 in parameter order; the reply is stored in jsonNo
	 * and returned as received, with no parsing.
	 */
	public static String sendMemo(String userMobile ,String receiverMobile,String memoContent  
			,String memoType ,String terminal,String servicerType ){
		String jsonNo = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, sendMemo);
		rpc.addProperty("arg0", userMobile);
		rpc.addProperty("arg1", receiverMobile);
		rpc.addProperty("arg2", memoContent);
		rpc.addProperty("arg3", memoType);
		rpc.addProperty("arg4", terminal);
		rpc.addProperty("arg5", servicerType);
		//使用soap1.1协议创建Envelop对象,用来满足web-service版本需求
		SoapSerializationEnvelope envlep = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envlep.bodyOut = rpc;
		
		//设置是否调用的是.Net的webservice
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		envlep.dotNet = true;
	
		envlep.setOutputSoapObject(rpc);
		//创建AndroidHttpTransport对象,并指定url
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			//调用webservice
			ht.call(targetNameSpace+sendMemo, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			jsonNo = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonNo;
	}
	
	/**
	 * 获取系统通知
	 * methodName : getSystemMsg<br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : notifyId 通知编号<br> 
	 */
	private static final String getSystemMsg = "viewSystemNotify";
	/**
	 * The remote operation is viewSystemNotify.
	 */
	public static String getSystemMsg(String mobile ,String notifyId){
		String data = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, getSystemMsg);
		rpc.addProperty("arg0", mobile);
		rpc.addProperty("arg1", notifyId);
		//使用soap1.1协议创建Envelop对象,用来满足web-service版本需求
		SoapSerializationEnvelope envlep = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envlep.bodyOut = rpc;
		
		//设置是否调用的是.Net的webservice
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		//创建AndroidHttpTransport对象,并指定url
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			//调用webservice
			ht.call(targetNameSpace+getSystemMsg, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			// A null reply is checked here and leaves data empty without going through the
			// exception path, as it would in the earlier methods.
			if(result!=null){
				data = result.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 回复交班密录信息
	 * methodName : replyMemo<br>  
	 * return ： String <br> 
	 * param1 : userPhone 手机号码 <br> 
	 * param2 : memoGroupId 消息组编号<br> 
	 * param3 : memoContent 内容<br> 
	 * param4 : terminal 移动终端<br> 
	 */
	private static final String replyMemo = "replyMemo";
	/**
	 * Addresses a group by memoGroupId instead of a receiver number, so it sends four arguments
	 * where sendMemo sends six.
	 */
	public static String replyMemo(String userPhone ,String memoGroupId,String memoContent  
			,String terminal){
		String jsonNo = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, replyMemo);
		rpc.addProperty("arg0", userPhone);
		rpc.addProperty("arg1", memoGroupId);
		rpc.addProperty("arg2", memoContent);
		rpc.addProperty("arg3", terminal);
		//使用soap1.1协议创建Envelop对象,用来满足web-service版本需求
		SoapSerializationEnvelope envlep = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envlep.bodyOut = rpc;
		
		//设置是否调用的是.Net的webservice
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		envlep.dotNet = true;
	
		envlep.setOutputSoapObject(rpc);
		//创建AndroidHttpTransport对象,并指定url
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			//调用webservice
			ht.call(targetNameSpace+replyMemo, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			jsonNo = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonNo;
	}
	
	
	/**
	 * 查询最新交班密录数量
	 * methodName : getNewMemoNo<br>  
	 * return ： int <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : memoId 密录编号<br> 
	 */
	private static final String newMemoNo = "viewNewestMemoNum";
	/**
	 * Returns a count instead of text; 0 stands both for a real zero and for any failure.
	 */
	public static int getNewMemoNo(String mobile ,String memoId ){
		int data = 0;
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, newMemoNo);
		rpc.addProperty("arg0", mobile);
		rpc.addProperty("arg1", memoId);
		//使用soap1.1协议创建Envelop对象,用来满足web-service版本需求
		SoapSerializationEnvelope envlep = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envlep.bodyOut = rpc;
		
		//设置是否调用的是.Net的webservice
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		//创建AndroidHttpTransport对象,并指定url
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			//调用webservice
			ht.call(targetNameSpace+newMemoNo, envlep);

			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			if(result!=null){
				// Integer.parseInt accepts only an optional sign and decimal digits. A reply of
				// "3" yields 3, while "3.0", " 3" or an empty reply throws NumberFormatException,
				// which the catch swallows, leaving 0.
				data = Integer.parseInt(result.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	
	/**
	 * 查询最新交班密录
	 * methodName : getViewNewMemo<br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : notifyId 编号<br> 
	 */
	private static final String viewNewMemo = "viewNewestMemo";
	/**
	 * Sends mobile and notifyId to viewNewestMemo; like getSystemMsg, it checks for a null reply
	 * before converting it.
	 */
	public static String getViewNewMemo(String mobile ,String notifyId ){
		String  data = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, viewNewMemo);
		rpc.addProperty("arg0", mobile);
		rpc.addProperty("arg1", notifyId);
		//使用soap1.1协议创建Envelop对象,用来满足web-service版本需求
		SoapSerializationEnvelope envlep = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envlep.bodyOut = rpc;
		
		//设置是否调用的是.Net的webservice
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		envlep.dotNet = true;

		envlep.setOutputSoapObject(rpc);
		//创建AndroidHttpTransport对象,并指定url
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			//调用webservice
			ht.call(targetNameSpace+viewNewMemo, envlep);
			// The cast still throws ClassCastException if the server answers with a complex
			// object, and the method then returns with data left empty.
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			if(result!=null){
				data = result.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
}
