/*
 * Calls two SOAP operations of one service with ksoap2 and returns each reply as text. Both
 * methods build a request named after the operation in targetNameSpace and add positional
 * arguments arg0 and arg1. They send it in a SOAP 1.1 envelope with the SOAPAction set to
 * namespace plus operation, then cast the response to a primitive. Any exception is printed and
 * yields an empty string, so "" means either a failed call or an empty answer.
 */
package com.belvinor.webService;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class JoinPlanCarClient {
	private static final String targetNameSpace = "http://ws.webservice.taxi.example/";
	private static final String userWSDL = "http://service.taxi.example:/services/TaxiService/taxiDevPlanService";
	private static final String applyJoinTaxiPlan="applyJoinTaxiPlan";
	private static final String searchAuditStatus = "searchAuditStatus";
	/**
	 * 查询加盟申请审核状态
	 * @param mobile手机号
	 * @return
	 */
	public static String searchAuditStatus(String mobile) {
		String rsStr = "";
		SoapObject soapObject = new SoapObject(targetNameSpace, searchAuditStatus); // 设置命名空间和方法名
		soapObject.addProperty("arg0", mobile); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		// The dotNet flag switches ksoap2 to its .NET-style encoding of the request.
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + searchAuditStatus, soapEnvelope); // 发起调用
			// A reply that is not a primitive makes this cast throw ClassCastException. The catch
			// below turns that into an empty result.
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	/**
	 * 添加加盟申请
	 * @param mobile 手机号
	 * @param jsondata 申请数据
	 * @return
	 */
	public static String applyJoinTaxiPlan(String mobile ,String jsondata) {
		String rsStr = "";
		SoapObject soapObject = new SoapObject(targetNameSpace, applyJoinTaxiPlan); // 设置命名空间和方法名
		soapObject.addProperty("arg0", mobile); // 添加参数
		// jsondata is sent as one string argument. This method neither builds nor inspects it.
		soapObject.addProperty("arg1", jsondata); // 添加参数
	
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace +applyJoinTaxiPlan, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
	
}
