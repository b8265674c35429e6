/*
 * Reads and adds driver comments through a SOAP service that has its own namespace and endpoint.
 * Both methods fill positional arguments from arg0 onward and send them in a SOAP 1.1 envelope
 * whose action is the namespace plus the operation name. Each returns the primitive reply as a
 * string, or prints any exception and returns an empty string.
 */
package com.belvinor.webService;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * 评论WebService接口
 * @ClassName: CommentServiceClient 
 */
public class CommentServiceClient {
	/**
	 * Differs from the fee client's namespace, so requests here are qualified, and their actions
	 * prefixed, under this service's namespace.
	 */
	private static final String targetNameSpace = "http://ws.webservice.taxi.example/";
	private static final String userWSDL = "http://service.example:/services/TaxiService/taxiSettingService";
	
	/**
	 * 获取司机的评论
	 * methodName : searchDriverComment <br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : pageNum 页码<br> 
	 * param3 : pageSize 每页条数<br> 
	 */
	private static final String searchDriverComment = "searchDriverComment";
	/**
	 * pageNum and pageSize are forwarded as strings without checks, so the server alone decides
	 * how paging values are read.
	 */
	public static String searchDriverComment(String mobile , String pageNum , String pageSize){
		String rsStr = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, searchDriverComment);

		//为方法提供参数值和参数名称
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
		// A network failure, a SOAP fault, or a null or non-primitive reply all end in the catch,
		// leaving rsStr as the empty string.
		try {
			//调用webservice
			ht.call(targetNameSpace+searchDriverComment, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			rsStr = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
	
	/**
	 * 添加一条评论
	 * methodName : addDriverComment<br>  
	 * return ： String <br> 
	 * param1 : mobileFrom 手机号码<br> 
	 * param2 : mobileTo 手机号码<br> 
	 * param3 : point 评分<br> 
	 * param4 : content 评论内容<br> 
	 * param5 : terminal 终端<br> 
	 */
	private static final String addDriverComment = "addDriverComment";
	/**
	 * mobileFrom fills arg0 and mobileTo fills arg1, so swapping them at a call site silently
	 * reverses the two numbers the server receives. point is sent as text, not as a number.
	 */
	public static String addDriverComment(String mobileFrom , String mobileTo , String point , String content , String terminal){
		String rsStr = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, addDriverComment);

		//为方法提供参数值和参数名称
		rpc.addProperty("arg0", mobileFrom);
		rpc.addProperty("arg1", mobileTo);
		rpc.addProperty("arg2", point);
		rpc.addProperty("arg3", content);
		rpc.addProperty("arg4", terminal);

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
			ht.call(targetNameSpace+addDriverComment, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			rsStr = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
}
