/*
 * Calls four fee-calculation operations of one SOAP service and returns each reply as text. Every
 * public static method follows the same path. It builds a SoapObject for the operation under the
 * shared namespace and attaches the arguments in order as arg0, arg1 and so on. It wraps that
 * object in a SOAP 1.1 envelope and posts it to the shared endpoint, with the namespace plus the
 * operation name as the SOAPAction. It then reads the reply as a SoapPrimitive. No state is kept
 * between calls, so the methods can be called in any order, and any exception is printed and
 * becomes an empty string.
 */
package com.belvinor.webService;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * 费用计算接口WebService
 * @ClassName: ChargeCalculateClient 
 */
public class ChargeCalculateClient {
	/**
	 * Qualifies every request element and, joined with the operation name, forms the SOAPAction,
	 * so changing it changes both at once.
	 */
	private static final String targetNameSpace = "http://ws.webservice.dcb.example/";
	private static final String userWSDL = "http://service.example:/services/DCBService/feeService";

	/**
	 * 全天费用计算
	 * methodName : calculateAllDayDriverCarFee<br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : day 天数<br> 
	 * param3 : hour 小时数<br> 
	 * param4 : otherFee 其他费用<br> 
	 */
	private static final String calculateAllDayDriverCarFee = "calculateDriverCarFeeAllDay";
	/**
	 * The remote operation is the constant's value, calculateDriverCarFeeAllDay, not the Java
	 * method name; a field and a method can share a name because Java keeps them in separate
	 * namespaces. All four values go out exactly as given, with no validation or conversion here.
	 */
	public static String calculateAllDayDriverCarFee(String mobile , String day , String hour , String otherFee){
		// Returned unchanged when the call, the cast or toString fails, so a caller cannot tell a
		// failure from a genuinely empty reply.
		String rsStr = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, calculateAllDayDriverCarFee);

		//为方法提供参数值和参数名称
		rpc.addProperty("arg0", mobile);
		// The server sees only the positional names arg0 to arg3, so reordering these lines swaps
		// the meaning of the values.
		rpc.addProperty("arg1", day);
		rpc.addProperty("arg2", hour);
		rpc.addProperty("arg3", otherFee);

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

		// The catch below covers network errors, SOAP faults, a reply that is not a SoapPrimitive
		// (ClassCastException) and a null reply (NullPointerException on toString).
		try {
			//调用webservice
			ht.call(targetNameSpace+calculateAllDayDriverCarFee, envlep);

			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			rsStr = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
	
	/**
	 * 司机费用计算
	 * methodName : calculateDriverFee<br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : kilometer 公里数<br> 
	 * param3 : startTime 开始时间<br> 
	 * param4 : otherFee 其他费用<br> 
	 */
	private static final String calculateDriverFee = "calculateDriverFee";
	/**
	 * Here kilometer and otherFee arrive as doubles and are turned into text with String.valueOf.
	 * For example, 12.5 is sent as "12.5" and 3 is sent as "3.0", so whole numbers still carry a
	 * decimal point.
	 */
	public static String calculateDriverFee(String mobile , double kilometer , String startTime , double otherFee){
		String rsStr = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, calculateDriverFee);

		//为方法提供参数值和参数名称
		rpc.addProperty("arg0", mobile);
		rpc.addProperty("arg1", String.valueOf(kilometer));
		rpc.addProperty("arg2", startTime);
		rpc.addProperty("arg3", String.valueOf(otherFee));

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
			ht.call(targetNameSpace+calculateDriverFee, envlep);

			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			rsStr = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	
	/**
	 * methodName : calculateOnceTimeDriverCarFee(一次性费用计算)<br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : kilometer 公里数<br> 
	 * param3 : otherFee 其他费用<br> 
	 */
	private static final String calculateOnceTimeDriverCarFee = "calculateDriverCarFeeOnceTime";
	/**
	 * kilometer and otherFee are already Strings, so String.valueOf passes a non-null value
	 * through unchanged but turns null into the text "null".
	 */
	public static String calculateOnceTimeDriverCarFee(String mobile , String kilometer , String otherFee){
		String rsStr = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, calculateOnceTimeDriverCarFee);

		//为方法提供参数值和参数名称
		rpc.addProperty("arg0", mobile);
		rpc.addProperty("arg1", String.valueOf(kilometer));
		rpc.addProperty("arg2", String.valueOf(otherFee));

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
			ht.call(targetNameSpace+calculateOnceTimeDriverCarFee, envlep);

			//使用getResponse方法获取webservice返回结果
			SoapPrimitive  result=(SoapPrimitive)envlep.getResponse();
			rsStr = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
	
	/**
	 * 车辆费用计算
	 * methodName : calculateCarFee<br>  
	 * return ： String <br> 
	 * param1 : mobile 手机号码<br> 
	 * param2 : carId 车辆编号<br> 
	 * param3 : day 天数<br> 
	 * param4 : hour 小时数<br> 
	 * param5 : otherFee 其他费用<br> 
	 */
	private static final String calculateCarFee = "calculateCarFeeDH";
	/**
	 * Sends five arguments to calculateCarFeeDH, with carId in the arg1 slot between mobile and
	 * the day and hour values.
	 */
	public static String calculateCarFee(String mobile , String carId , String day ,String hour , String otherFee){
		String rsStr = "";
		//构造调用服务器方法的request对象
		SoapObject rpc = new SoapObject(targetNameSpace, calculateCarFee);

		//为方法提供参数值和参数名称
		rpc.addProperty("arg0", mobile);
		rpc.addProperty("arg1", carId);
		rpc.addProperty("arg2", day);
		rpc.addProperty("arg3", hour);
		rpc.addProperty("arg4", otherFee);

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
			ht.call(targetNameSpace+calculateCarFee, envlep);
			// A reply that is a complex SoapObject rather than a primitive fails this cast, and
			// the method returns the empty string.
			SoapPrimitive result=(SoapPrimitive)envlep.getResponse();
			rsStr = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	
	
}
