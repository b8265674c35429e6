/*
 * Sends position data to a SOAP position service and returns its replies as text. The three
 * methods differ only in the operation name. Each puts its single string argument in arg0 and
 * sends a SOAP 1.1 envelope to the shared endpoint, with the namespace plus the operation name as
 * the action. Each returns the primitive reply, or prints any exception and returns an empty
 * string. The position string is passed through unchanged, so its format is whatever caller and
 * server agree on.
 */
package com.belvinor.webService;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * 位置服务WebService
 * @ClassName: PositionServiceClient 
 */
public class PositionServiceClient {
	/**
	 * Shared with the comment client, so both services build their actions from the same prefix.
	 */
	private static final String targetNameSpace = "http://ws.webservice.taxi.example/";
	private static final String userWSDL = "http://service.example:/services/TaxiService/PositionService";
	
	/**
	 * 采集司机位置
	 * methodName : collectPosition<br>  
	 * return ： String <br> 
	 * param1 : positionStr 位置信息<br> 
	 */
	private static final String collectPosition = "collectPosition";
	/**
	 * Calls collectPosition; a null reply throws on toString inside the try and yields the empty
	 * string.
	 */
	public static String collectPosition(String positionStr){
		String rsStr = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, collectPosition);

		//为方法提供参数值和参数名称
		rpc.addProperty("arg0", positionStr);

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
			ht.call(targetNameSpace+collectPosition, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			rsStr = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
	
	/**
	 * 采集司机位置
	 * methodName : collectPositionJz<br>  
	 * return ： String <br> 
	 * param1 : positionStr 位置信息<br> 
	 */
	private static final String collectPositionJz = "collectPosition_jz";
	/**
	 * Takes the same argument and endpoint as collectPosition but calls the separate operation
	 * collectPosition_jz, so the caller chooses between them only by which method it uses.
	 */
	public static String collectPositionJz(String positionStr){
		String rsStr = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, collectPositionJz);

		//为方法提供参数值和参数名称
		rpc.addProperty("arg0", positionStr);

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
			ht.call(targetNameSpace+collectPositionJz, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			rsStr = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
	/**
	 * 基站转化位置信息
	 * methodName : transformBaseStation<br>  
	 * return ： String <br> 
	 * param1 : positionStr 基站信息<br> 
	 */
	private static final String transformBaseStation = "transformBaseStation";
	/**
	 * Sends base-station data in arg0 to transformBaseStation and returns the server's converted
	 * result as text.
	 */
	public static String transformBaseStation(String positionStr){
		String rsStr = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, transformBaseStation);

		//为方法提供参数值和参数名称
		rpc.addProperty("arg0", positionStr);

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
		// Blocks the calling thread for the whole HTTP exchange; any failure is caught below and
		// shows up only as a printed stack trace.
		try {
			//调用webservice
			ht.call(targetNameSpace+transformBaseStation, envlep);
			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			rsStr = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
}
