/*
 * Sends messages to a remote SOAP 1.1 agreement service and returns the reply text from each call.
 * All three methods use the same steps: they put the arguments into a request object as positional
 * properties, wrap it in a version 1.1 envelope and post it to one fixed endpoint. The SOAP action
 * is the namespace joined to the operation name. The reply is cast to a primitive and converted to
 * a string. Any exception is printed and the caller gets an empty string, so callers have to check
 * for emptiness rather than catch errors.
 */
package com.belvinor.webService;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class SignAgreementServiceClient {
	/**
	 * 命名空间
	 */
	private static final String targetNameSpace = "http://ws.webservice.dcb.cabvendor.example/";
	
	/**
	 * WebService的WSDL文件路径 
	 */
	private static final String userWSDL = "http://service.cabvendor.example:/services/DCBService/SignAgreement";
	
	/**
	 * The remote operation called by sendAgreement is named by this constant's value, which
	 * differs from the constant's own name.
	 */
	private static final String sendAgreement = "sendServicer";
	
	private static final String join = "join";
	
	private static final String reply = "reply";
	
	/**
	 * @param userMobile	用户手机号
	 * @param receiverMobile 接收者手机号
	 * @param type	消息类型
	 * @param terminal	终端号
	 * @param servicer	能否提供服务
	 * @return
	 */
	public static String sendAgreement(String userMobile,String receiverMobile,String type,String terminal,String servicer){
		/**
		 * 服务器返回信息
		 */
		String data = ""; 
		//指定WebService的命名空间和调用的方法名  
		SoapObject soapObject = new SoapObject(targetNameSpace,sendAgreement);  
		  
		//设置需调用WebService接口需要传入的参数  
		soapObject.addProperty("arg0", userMobile); 
		
		// Values fill the slots arg0 to arg4 in the order of the parameter list: userMobile,
		// receiverMobile, type, terminal, servicer.
		soapObject.addProperty("arg1", receiverMobile);  
		soapObject.addProperty("arg2", type); 
		soapObject.addProperty("arg3", terminal); 
		soapObject.addProperty("arg4", servicer);
		
		//生成调用WebService方法的SOAP请求信息,并指定SOAP的版本  
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);  
		  
		envelope.bodyOut = soapObject;  
		//设置是否调用的是.Net开发的WebService  
		envelope.dotNet = true;  
		  
		envelope.setOutputSoapObject(soapObject);  
		  
		envelope.dotNet = true;  
		  
		envelope.setOutputSoapObject(soapObject);  
		//生成调用WebService方法的HTTP请求  
		AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);  
		  
		// Everything that can fail is inside this block, including the cast of the response, so a
		// fault or a non-primitive reply ends in the catch.
		try {
			//调用WebService
			httpTransport.call(targetNameSpace + sendAgreement, envelope); 
			//获取返回的数据  
			SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
			//获取返回的结果  
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty when the call failed in any way, and also when the server returned an empty
		// primitive.
		return data;
	}
	
	/**
	 * Sends the user mobile, an address and a taxi number, and returns the reply text.
	 */
	public static String join(String userMobile,String address,int taxiNO){
		/**
		 * 服务器返回信息
		 */
		String data = ""; 
		//指定WebService的命名空间和调用的方法名  
		SoapObject soapObject = new SoapObject(targetNameSpace,join);  
		  
		//设置需调用WebService接口需要传入的参数  
		soapObject.addProperty("arg0", userMobile); 
		soapObject.addProperty("arg1", address);  
		// taxiNO is added as an int, not a String, so the envelope serializes it as an integer
		// value, unlike the two text arguments before it.
		soapObject.addProperty("arg2", taxiNO);   
		  
		//生成调用WebService方法的SOAP请求信息,并指定SOAP的版本  
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);  
		  
		envelope.bodyOut = soapObject;  
		//设置是否调用的是.Net开发的WebService  
		envelope.dotNet = true;  
		  
		envelope.setOutputSoapObject(soapObject);  
		  
		envelope.dotNet = true;  
		  
		envelope.setOutputSoapObject(soapObject);  
		//生成调用WebService方法的HTTP请求  
		AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);  
		  
		try {
			//调用WebService
			httpTransport.call(targetNameSpace + join, envelope); 
			//获取返回的数据  
			SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
			//获取返回的结果  
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * Posts an id, a content text and a terminal in slots arg0 to arg2 to the reply operation and
	 * returns the reply text, or an empty string on any failure.
	 */
	public static String reply(String id,String content,String terminal){
		/**
		 * 服务器返回信息
		 */
		String data = ""; 
		//指定WebService的命名空间和调用的方法名  
		SoapObject soapObject = new SoapObject(targetNameSpace,reply);  
		  
		//设置需调用WebService接口需要传入的参数  
		soapObject.addProperty("arg0", id); 
		soapObject.addProperty("arg1", content);  
		soapObject.addProperty("arg2", terminal);   
		  
		//生成调用WebService方法的SOAP请求信息,并指定SOAP的版本  
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);  
		  
		envelope.bodyOut = soapObject;  
		//设置是否调用的是.Net开发的WebService  
		envelope.dotNet = true;  
		  
		envelope.setOutputSoapObject(soapObject);  
		  
		envelope.dotNet = true;  
		  
		envelope.setOutputSoapObject(soapObject);  
		//生成调用WebService方法的HTTP请求  
		AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);  
		  
		try {
			//调用WebService
			httpTransport.call(targetNameSpace + reply, envelope); 
			//获取返回的数据  
			SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
			//获取返回的结果  
			data = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The catch only prints, so a caller sees the same empty string for a timeout, a fault or
		// a malformed reply.
		return data;
	}
}
