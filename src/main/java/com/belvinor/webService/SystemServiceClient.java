/*
 * Reads configuration, templates and a liveness check from a remote SOAP 1.1 system service. Each
 * of the three methods builds a request object for one operation and adds its single argument, if
 * it has one, as property arg0. It wraps the request in an envelope and posts it to one fixed
 * endpoint, with the namespace plus the operation name as the SOAP action. The reply is returned
 * as text. Any exception is printed and gives an empty string, and no state is kept between calls.
 */
package com.belvinor.webService;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class SystemServiceClient {
	/**
	 * 命名空间
	 */
	private static final String targetNameSpace = "http://ws.webservice.dcb.cabvendor.example/";
	
	/**
	 * WebService的WSDL文件路径 
	 */
	private static final String userWSDL = "http://service.cabvendor.example:/services/DCBService/SystemService";
	
	/**
	 * Operation name used by getSystemSetting, so the public method name and the remote name
	 * differ.
	 */
	private static final String getInitParameter = "getInitParameter";
	
	/**
	 * The remote operation is named by this value, not by the constant's name, so getTemplate
	 * calls the operation spelled here.
	 */
	private static final String getTemplate = "getTemplateContent";
	
	private static final String testHeartbeat = "testHeartbeat";
	
	/**
	 * 获取系统设置
	 * @param paraCode
	 * @return result
	 */
	public static String getSystemSetting(String paraCode){
		/**
		 * 服务器返回信息
		 */
		String rsStr = ""; 
		//指定WebService的命名空间和调用的方法名  
		SoapObject soapObject = new SoapObject(targetNameSpace,getInitParameter);  
		  
		//设置需调用WebService接口需要传入的参数  
		soapObject.addProperty("arg0", paraCode); 
		  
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
			httpTransport.call(targetNameSpace + getInitParameter, envelope); 
			//获取返回的数据  
			SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
			//获取返回的结果  
			rsStr = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
	/**
	 * Fetches the template for templateType, sent as arg0, and returns its text, or an empty
	 * string if the call, the cast or the conversion throws.
	 */
	public static String getTemplate(String templateType){
		String rsStr = ""; 
		//指定WebService的命名空间和调用的方法名  
		SoapObject soapObject = new SoapObject(targetNameSpace,getTemplate);  
		  
		//设置需调用WebService接口需要传入的参数  
		soapObject.addProperty("arg0", templateType); 
		  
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
		  
		// Keeps the cast inside the try, so a reply that is not a primitive is caught instead of
		// reaching the caller.
		try {
			//调用WebService
			httpTransport.call(targetNameSpace + getTemplate, envelope); 
			//获取返回的数据  
			SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
			//获取返回的结果  
			rsStr = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
	/**
	 * Sends the operation with no properties at all, so the request body carries only the
	 * operation element.
	 */
	public static String testHeartbeat(){
		String rsStr = ""; 
		//指定WebService的命名空间和调用的方法名  
		SoapObject soapObject = new SoapObject(targetNameSpace,testHeartbeat);  
		 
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
		  
		// Any timeout or unreachable endpoint lands in the catch, so a failed heartbeat is
		// reported by the empty return value rather than by an exception.
		try {
			//调用WebService
			httpTransport.call(targetNameSpace + testHeartbeat, envelope); 
			//获取返回的数据  
			SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
			//获取返回的结果  
			rsStr = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A non-empty value means the round trip worked. An empty value means the call failed or
		// the server itself answered with an empty string.
		return rsStr;
	}
}
