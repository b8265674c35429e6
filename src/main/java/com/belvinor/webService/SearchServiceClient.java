/*
 * Calls two operations of a remote SOAP 1.1 search service and returns each reply as plain text.
 * Each method builds a request object named after a private operation constant and adds its
 * arguments as positional properties arg0, arg1 and so on. It then wraps the request in an
 * envelope and posts it over HTTP, using the namespace joined to the operation name as the SOAP
 * action. The reply is read as one primitive value. Any failure is printed and turned into an
 * empty string rather than thrown.
 */
package com.belvinor.webService;

import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * Holds only constants, so each static call opens its own transport and calls may come in any
 * order.
 */
public class SearchServiceClient {
	/**
	 * 命名空间
	 */
	private static final String targetNameSpace = "http://ws.webservice.taxi.cabvendor.example/";
	
	/**
	 * WebService的WSDL文件路径 
	 */
	private static final String userWSDL = "http://service.cabvendor.example:/services/TaxiService/SearchService";
	
	/**
	 *  查询空车
	 */
	private static final String searchTaxi = "searchTaxi";
	
	/**
	 *  查询联系车辆
	 */
	private static final String searchCalledContact_taxi = "searchCalledContact_taxi";
	
	/**
	 * 查询空车
	 * @param longitude	经度
	 * @param latitude	纬度
	 * @param pageNum	第几页
	 * @param rowCount	数据条数
	 * @param jsonString	JSON报文
	 * @param searchType	查询类型
	 * @return
	 */
	public static String searchCar(String longitude,String latitude,String pageNum,String rowCount,String jsonString,String searchType){
		/**
		 * 服务器返回信息
		 */
		String rsStr = "";
		
		// 指定WebService的命名空间和调用的方法名
		SoapObject soapObject = new SoapObject(targetNameSpace, searchTaxi);

		// 设置需调用WebService接口需要传入的参数
		soapObject.addProperty("arg0", longitude);
		// The property names arg0 to arg5 give each value its slot in the request, so reordering
		// these lines changes which value lands in which slot.
		soapObject.addProperty("arg1", latitude);
		soapObject.addProperty("arg2", pageNum);
		soapObject.addProperty("arg3", rowCount);
		soapObject.addProperty("arg4", jsonString);
		soapObject.addProperty("arg5", searchType);
	
		// 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		
		// 生成调用WebService方法的HTTP请求
		AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);

		// A timeout, a SOAP fault, a null response or a reply that is not a primitive all end in
		// the catch below, because the cast and the toString call sit inside this block.
		try {
			// 调用WebService
			httpTransport.call(targetNameSpace + searchTaxi, envelope);
			// 获取返回的数据
			SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
			// 获取返回的结果
			rsStr = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Still empty if anything failed, so a caller cannot tell a failed call from a server that
		// replied with an empty string.
		return rsStr;
	}
	
	/**
	 * 查询联系车辆
	 * @param mobile	手机号码
	 * @param longitude	经度
	 * @param latitude	纬度
	 * @param pageNum	第几页
	 * @param rowCount	数据条数
	 * @return
	 */
	public static String searchCalledContact_taxi(String mobile,String longitude,String latitude,String pageNum,String rowCount){
		/**
		 * 服务器返回信息
		 */
		String rsStr = "";
		
		// 指定WebService的命名空间和调用的方法名
		SoapObject soapObject = new SoapObject(targetNameSpace, searchCalledContact_taxi);

		// 设置需调用WebService接口需要传入的参数
		soapObject.addProperty("arg0", mobile);
		// Here the mobile number takes arg0, which moves longitude and latitude to arg1 and arg2,
		// one slot later than in searchCar.
		soapObject.addProperty("arg1", longitude);
		soapObject.addProperty("arg2", latitude);
		soapObject.addProperty("arg3", pageNum);
		soapObject.addProperty("arg4", rowCount);
		// 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		
		// 生成调用WebService方法的HTTP请求
		AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
		try {
			// 调用WebService
			httpTransport.call(targetNameSpace + searchCalledContact_taxi, envelope);
			// 获取返回的数据
			SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
			// 获取返回的结果
			rsStr = object.toString();
		} catch(SocketTimeoutException e){
			// A timeout is only printed, exactly like the general case below, and rsStr stays
			// empty in both branches.
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
}
