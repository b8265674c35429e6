/*
 * Wraps each operation of a remote user SOAP service as one static method that sends string
 * arguments and returns the server's reply as a string. Every method takes the same path: build a
 * SoapObject named after an operation constant, add positional arguments arg0, arg1 and so on,
 * wrap it in a SOAP 1.1 serialization envelope, post it through AndroidHttpTransport to the shared
 * endpoint, and read the response as a SoapPrimitive. The class keeps no mutable state; only the
 * namespace, endpoint and operation names are shared, and each call makes its own envelope and
 * transport. Any exception ends a call with an empty string, so callers cannot tell a failure from
 * an empty reply.
 */
package com.belvinor.webService;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class UserServiceClient {
	/**
	 * Used by every request as the namespace of the body element, and joined directly with an
	 * operation name to form the SOAPAction value, so changing it affects every operation at once.
	 */
	private static final String targetNameSpace = "http://ws.webservice.taxi.example/";
	/**
	 * Single endpoint that every method posts to; each call builds a new transport on it.
	 */
	private static final String userWSDL = "http://service.taxi.example:/services/TaxiService/userService";
	/**
	 * Operation names sent to the server; each must match the remote operation exactly, because it
	 * names both the body element and the action.
	 */
	private static final String login = "login";
	private static final String register = "register";
	private static final String sendVerifyCode = "sendVerifyCode";
	private static final String listContact = "listContact";
	private static final String listCalledContact = "listCalledContact";
	private static final String deleteContact = "deleteContact";
	private static final String checkVerifyCode = "checkVerifyCode";
	/**
	 * The string here differs from the field name, so searchLinkman calls the remote operation
	 * listContactByNameOrMobile.
	 */
	private static final String searchLinkman = "listContactByNameOrMobile";
	private static final String activateUser = "activateUser";
	private static final String getNewPassword = "getNewPassword";
	private static final String modifyPassword = "modifyPassword";
	private static final String modifyUserInfo = "modifyUserInfo";
	private static final String getUserInfoByMobile="getUserInfoByMobile";
	private static final String addContact="addContact";
	private static final String getUserBizType="getUserBizType";
	private static final String addCallRecord="addCallRecord";

	/**
	 * 申请用户登录
	 * 
	 * @param mobile手机号
	 * @param password密码
	 * @return
	 */
	public static String login(String mobile, String password) {
		// Stays empty unless both the call and the cast succeed, so an empty result is the only
		// failure signal callers get.
		String rsStr = "";
		SoapObject soapObject = new SoapObject(targetNameSpace, login); // 设置命名空间和方法名
		// Parameters are matched by the positional names arg0, arg1 and so on, so their order must
		// follow the remote signature; here the mobile goes first and the password second.
		soapObject.addProperty("arg0", mobile); // 添加参数
		soapObject.addProperty("arg1", password); // 添加参数
		// SOAP 1.1 envelope; the request object is installed as the outgoing body before the
		// transport serializes it.
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		// A fresh transport is made for each call; nothing is pooled or reused between methods.
		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			// Blocking network round trip: the calling thread waits until the server replies or
			// the call fails. The action is the namespace followed by the operation name, with no
			// separator.
			ht.call(targetNameSpace + login, soapEnvelope); // 发起调用
			// The reply is expected to be a single primitive value; a structured reply makes this
			// cast throw ClassCastException, which the catch below turns into an empty result.
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			// Network errors, SOAP faults, a failed cast, or a null response (which throws on
			// toString) all end here; the trace is printed and the method returns the empty
			// string.
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 注册用户
	 * 
	 * @param mobile手机号
	 * @param name用户名
	 * @param password密码
	 * @return
	 */
	public static String register(String mobile, String name, String password) {
		String rsStr = "";

		// Unlike the other methods, register sends one JSON text instead of separate arguments.
		// Each value is escaped first, so a name a"b becomes a\"b and cannot close its string
		// early. A null value stays null after escaping, and string concatenation then writes the
		// four letters null inside the quotes.
		String paraStr = "{\"mobile\":\"" + escapeJson(mobile) + "\",\"name\":\"" + escapeJson(name)
				+ "\",\"password\":\"" + escapeJson(password) + "\"}";

		SoapObject soapObject = new SoapObject(targetNameSpace, register); // 设置命名空间和方法名
		// The JSON text is the only positional argument, so the server must read the fields by key
		// rather than by position.
		soapObject.addProperty("arg0", paraStr); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + register, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 转义JSON字符串中的反斜杠和引号
	 */
	private static String escapeJson(String value) {
		// Null is returned as is instead of throwing.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped: x\y"z becomes x\\y"z, then x\\y\"z.
		// In the reverse order the backslash added for the quote would be doubled too, giving
		// x\\y\\"z. Only these two characters are escaped; newlines and other control characters
		// pass through unchanged.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 申请发送手机验证码
	 * 
	 * @param mobile手机号
	 * @return
	 */
	public static String sendVerifyCode(String mobile) {
		String rsStr = "";

		// Only the mobile is sent here; checkVerifyCode, activateUser and getNewPassword later
		// each take a mobile as arg0 and a code as arg1.
		SoapObject soapObject = new SoapObject(targetNameSpace, sendVerifyCode); // 设置命名空间和方法名
		soapObject.addProperty("arg0", mobile); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + sendVerifyCode, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 获取常用联系人id
	 * 
	 * @param mobile
	 *            手机号
	 * @return
	 */

	public static String getCommanLinkmanList(String mobile) {
		String rsStr = "";

		// The Java method name differs from the remote operation: getCommanLinkmanList invokes
		// listContact.
		SoapObject soapObject = new SoapObject(targetNameSpace, listContact); // 设置命名空间和方法名
		soapObject.addProperty("arg0", mobile); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + listContact, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 获取被呼叫的联系人id
	 * @param mobile 本人手机号
	 * @return
	 */
	public static String getCalledLinkmanList(String mobile) {
		String rsStr = "";

		// Invokes listCalledContact with the caller's own mobile as its only argument.
		SoapObject soapObject = new SoapObject(targetNameSpace, listCalledContact); // 设置命名空间和方法名
		soapObject.addProperty("arg0", mobile); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + listCalledContact, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 删除联系人
	 * 
	 * @param id
	 * @return
	 */

	public static String deleteContact(String id) {
		String rsStr = "";

		SoapObject soapObject = new SoapObject(targetNameSpace, deleteContact); // 设置命名空间和方法名
		// The id is sent as a string exactly as given; the client does not check its format.
		soapObject.addProperty("arg0", id); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + deleteContact, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 验证手机验证码是否正确
	 * 
	 * @param mobile
	 *            手机号
	 * @param verifyCode
	 *            验证码
	 * @return
	 */

	public static String checkVerifyCode(String mobile, String verifyCode) {
		String rsStr = "";

		SoapObject soapObject = new SoapObject(targetNameSpace, checkVerifyCode); // 设置命名空间和方法名
		// Same argument shape as activateUser and getNewPassword, mobile then code; only the
		// operation name differs.
		soapObject.addProperty("arg0", mobile); // 添加参数
		soapObject.addProperty("arg1", verifyCode); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + checkVerifyCode, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 模糊查找常用联系人
	 * 
	 * @param mobile
	 *            本人手机号
	 * @param searchStr
	 *            查找的字符串
	 * @return
	 */
	public static String searchLinkman(String mobile, String searchStr) {

		String rsStr = "";
		// The mobile names whose contacts are searched and the search text goes second; the
		// matching itself is done on the server.
		SoapObject soapObject = new SoapObject(targetNameSpace, searchLinkman); // 设置命名空间和方法名
		soapObject.addProperty("arg0", mobile); // 添加参数
		soapObject.addProperty("arg1", searchStr); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + searchLinkman, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 账号激活
	 * 
	 * @param mobile
	 *            手机号
	 * @param verifyCode
	 *            验证码
	 * @return
	 */

	public static String activateUser(String mobile, String verifyCode) {
		String rsStr = "";

		// Activation sends the mobile and the code; the reply comes back as raw text for the
		// caller to interpret.
		SoapObject soapObject = new SoapObject(targetNameSpace, activateUser); // 设置命名空间和方法名
		soapObject.addProperty("arg0", mobile); // 添加参数
		soapObject.addProperty("arg1", verifyCode); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + activateUser, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 获取新密码
	 * 
	 * @param mobile
	 *            手机号
	 * @return
	 */

	public static String getNewPassword(String mobile, String verifyCode) {
		String rsStr = "";

		SoapObject soapObject = new SoapObject(targetNameSpace, getNewPassword); // 设置命名空间和方法名
		// The verification code is sent as arg1, after the mobile.
		soapObject.addProperty("arg0", mobile); // 添加参数
		soapObject.addProperty("arg1", verifyCode); // 添加参数
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + getNewPassword, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 修改密码
	 * 
	 * @param mobile
	 *            手机号
	 * @param oldPwd
	 *            旧密码
	 * @param newPwd
	 *            新密码
	 * @return
	 */
	public static String modifyPassword(String mobile, String oldPwd,
			String newPwd) {
		String rsStr = "";

		// The order is mobile, old password, new password; both passwords are plain strings, so
		// swapping them still compiles but sends each to the other's slot.
		SoapObject soapObject = new SoapObject(targetNameSpace, modifyPassword);
		soapObject.addProperty("arg0", mobile); // 添加参数
		soapObject.addProperty("arg1", oldPwd); // 添加参数
		soapObject.addProperty("arg2", newPwd); // 添加参数

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + modifyPassword, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 
	 * @param oldMobile
	 *            旧手机号
	 * @param newMobile
	 *            新手机号
	 * @param password
	 *            密码
	 * @param name
	 *            姓名
	 * @return
	 */

	public static String modifyUserInfo(String oldMobile, String newMobile,
			String password, String name) {
		String rsStr = "";

		SoapObject soapObject = new SoapObject(targetNameSpace, modifyUserInfo);
		// Four positional arguments in order: the current mobile, the new mobile, the password and
		// the name.
		soapObject.addProperty("arg0", oldMobile); // 添加参数
		soapObject.addProperty("arg1", newMobile); // 添加参数
		soapObject.addProperty("arg2", password); // 添加参数
		soapObject.addProperty("arg3", name); // 添加参数

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + modifyUserInfo, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 
	 * @param mobile
	 *            根据手机号获取用户信息
	 * @return
	 */
	public static String getUserInfoByMobile(String mobile) {
		String rsStr = "";

		// The user data comes back as one string rather than as structured SOAP fields, because
		// the reply is read as a primitive.
		SoapObject soapObject = new SoapObject(targetNameSpace,
				getUserInfoByMobile);
		soapObject.addProperty("arg0", mobile); // 添加参数

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + getUserInfoByMobile, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

	/**
	 * 添加常用联系人
	 * 
	 * @param mobile
	 *            手机号
	 * @param contactId
	 *            联系人名
	 * @param carId
	 *            联系人车牌
	 * @return
	 */
	public static String addContact(String mobile, String contactId,
			String carId) {
		String rsStr = "";

		SoapObject soapObject = new SoapObject(targetNameSpace, addContact);
		// contactId and carId are sent as arg1 and arg2, after the owner's mobile.
		soapObject.addProperty("arg0", mobile); // 添加参数
		soapObject.addProperty("arg1", contactId); // 添加参数
		soapObject.addProperty("arg2", carId); // 添加参数

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + addContact, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	/**
	 * 返回用户被设置的业务信息
	 * @param mobile 手机号
	 * @return
	 */
	public static String getUserBizType(String mobile){
		String rsStr = "";

		// The mobile is the only argument; the business type comes back as the raw reply string.
		SoapObject soapObject = new SoapObject(targetNameSpace, getUserBizType);
		soapObject.addProperty("arg0", mobile); // 添加参数

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + getUserBizType, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}
	/**
	 * 向服务器存放用户的记录数据
	 * @param target_orguid 叫车公司产生的唯一规范化编码
	 * @param carid 内部车辆编码
	 * @param source_mobile 客户端手机号
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param address 地址描述
	 * @param biz_type	业务类型
	 * @param isLogin 是否已经注册
	 * @param source_channel 来源渠道
	 * @return
	 */
	public static String addCallRecord(String target_orguid,String carid,String source_mobile,String longitude,
			String latitude,String address,String biz_type,String isLogin,String source_channel){
		String rsStr = "";

		SoapObject soapObject = new SoapObject(targetNameSpace, addCallRecord);
		// Nine arguments, arg0 through arg8, in the parameter order above; coordinates and the
		// login flag travel as strings, so any numeric or boolean formatting is left to the
		// caller.
		soapObject.addProperty("arg0", target_orguid); // 添加参数
		soapObject.addProperty("arg1", carid); // 添加参数
		soapObject.addProperty("arg2", source_mobile); // 添加参数
		soapObject.addProperty("arg3", longitude); // 添加参数
		soapObject.addProperty("arg4", latitude); // 添加参数
		soapObject.addProperty("arg5", address); // 添加参数
		soapObject.addProperty("arg6", biz_type); // 添加参数
		soapObject.addProperty("arg7", isLogin); // 添加参数
		soapObject.addProperty("arg8", source_channel); // 添加参数

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.bodyOut = soapObject;
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(soapObject);

		AndroidHttpTransport ht = new AndroidHttpTransport(userWSDL);
		try {
			ht.call(targetNameSpace + addCallRecord, soapEnvelope); // 发起调用
			SoapPrimitive sSoapPrimitive = (SoapPrimitive) soapEnvelope
					.getResponse();
			rsStr = sSoapPrimitive.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsStr;
	}

}
