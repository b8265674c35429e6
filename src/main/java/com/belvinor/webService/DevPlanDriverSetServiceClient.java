/*
 * Wraps each operation of one SOAP settings service in a static method that takes a mobile number,
 * a car id or a JSON string and returns the service's reply as text. Every method follows the same
 * path: it builds a SoapObject in the shared namespace with positional arg0, arg1 and arg2
 * properties, wraps it in a SOAP 1.1 envelope, posts it with a new AndroidHttpTransport to the one
 * endpoint, and reads back a single primitive value. Calls share nothing but the constant fields,
 * so they can be made in any order. Any failure along the way is printed and becomes an empty
 * string.
 */
package com.belvinor.webService;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * Holds only static methods and constants, so callers never create an instance.
 */
public class DevPlanDriverSetServiceClient {
    /**
     * Endpoint that every transport posts to; all operations in this class go to this one address,
     * so changing the service location means changing only this value.
     */
    private static final String userWSDL = "http://service.taxi.example:/services/TaxiService/taxiSettingService";
    /**
     * Namespace of every request element and also the prefix of every SOAP action, which is this
     * value with the operation name appended directly after it.
     */
    private static final String targetNameSpace = "http://ws.webservice.taxi.example/";

    /**
     * Operation names, each sent both as the request element name and as the action suffix; they
     * go onto the wire unchanged, so each must match the service's operation exactly, including
     * case.
     */
    private static final String searchDriverSetting = "searchDriverSetting";
    private static final String searchDriverCarPrice = "searchDriverCarPrice";
    private static final String searchUserCars = "searchUserCars";
    private static final String getDriverServiceStatus = "getDriverServiceStatus";
    private static final String getBothPrice = "getBothPrice";
    private static final String getCarServiceStatus = "getCarServiceStatus";
    private static final String setCarServiceStatus = "setCarServiceStatus";
    private static final String setDriverServiceStatus = "setDriverServiceStatus";
    private static final String confirmBlacklist = "confirmBlacklist";
    private static final String getDriverReturnStatus = "getDriverReturnStatus";
    private static final String cancelDriverReturnStatus = "cancelDriverReturnStatus";
    private static final String setDriverReturnStatus = "setDriverReturnStatus";
    private static final String updateDriverWorkStatus = "updateDriverWorkStatus";
    private static final String updateDriverSetting = "updateDriverSetting";
    private static final String updateCarSetting = "updateCarSetting";
    private static final String updateDriverSystemStatus = "updateDriverSystemStatus";
    /**
     * Used by getChangeShift, so for that call the Java method name and the operation name sent
     * differ.
     */
    private static final String getWorkShift = "getWorkShift";
    private static final String setChangeShift = "setChangeShift";
    private static final String getContactPhones = "getContactPhones";
    private static final String setContactPhones = "setContactPhones";
    private static final String setChangeShiftStatus = "setChangeShiftStatus";
    private static final String setWorkShiftUnique = "setWorkShiftUnique";
    private static final String setWorkShift12Hours = "setWorkShift12Hours";
    private static final String setWorkShift24Hours = "setWorkShift24Hours";

    /**
     * 司机设置查询接口
     */
    public static String searchDriverSetting(String mobile) {
        // Starts empty so that any failure below returns an empty string, not null; a caller
        // therefore sees the same value for a failed call as for an empty reply.
        String str = "";
        String methodName=searchDriverSetting;
        // Request element named after the operation in the shared namespace; each property added
        // to it becomes one child element of the body.
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // The mobile number goes in as arg0; these positional names must line up, in order, with
        // the operation's parameters on the service side.
        request.addProperty("arg0", mobile);
        // VER11 selects a SOAP 1.1 envelope, so the service must accept that version.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Assigning bodyOut and calling setOutputSoapObject both leave request as the outgoing
        // body, so repeating the two lines below does not change what is sent.
        envelope.bodyOut = request;
        // dotNet switches ksoap2 to its .NET-compatible encoding, which changes how the arg
        // elements are written into the body.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // A new transport is made for every call, so no connection object is reused between
        // requests or shared between threads.
        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            // Blocks until the reply arrives, with the namespace plus searchDriverSetting as the
            // action. On Android it has to run off the main thread; otherwise the platform's
            // network-on-main-thread exception is caught below and the method returns the empty
            // string.
            httpTransport.call(targetNameSpace + methodName, envelope);
            // getResponse raises a SoapFault when the service reports one. The cast expects a
            // single primitive reply, so a structured reply throws ClassCastException, and a null
            // reply fails at toString. Each of these ends in the catch.
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            // Every exception, whether from the network, a fault or the cast, is only printed
            // here; str keeps its empty initial value and nothing is rethrown.
            e.printStackTrace();
        }
        // The reply text is returned unparsed; turning it into data is left to the caller.
        return str;
    }

    /**
     * 司机车辆价格查询接口
     */
    public static String searchDriverCarPrice(String mobile) {
        String str = "";
        String methodName=searchDriverCarPrice;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // Same single-argument shape as searchDriverSetting; only the operation name differs, so
        // the reply format is whatever searchDriverCarPrice returns.
        request.addProperty("arg0", mobile);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty when the network call, a service fault or the cast fails.
        return str;
    }

    /**
     * 司机车辆查询接口
     */
    public static String searchUserCars(String mobile) {
        String str = "";
        String methodName=searchUserCars;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // Cars are looked up by the same mobile-number key that the driver queries above use.
        request.addProperty("arg0", mobile);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The raw reply text, or empty on any failure.
        return str;
    }

    /**
     * 查询司机现在服务状态接口
     */
    public static String getDriverServiceStatus(String mobile) {
        String str = "";
        String methodName=getDriverServiceStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // Reads the current service status for the mobile number; setDriverServiceStatus writes
        // the same state with a JSON payload.
        request.addProperty("arg0", mobile);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 设置车辆服务状态接口
     */
    public static String setCarServiceStatus(String carid,int systemStatus,int work_status) {
        // Named jsondata but holds whatever text the service returns; it stays empty on failure.
        String jsondata = "";
        String methodName=setCarServiceStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // The car id and two status codes go in as arg0, arg1 and arg2 in that order. For carid
        // C7, systemStatus 1 and work_status 0, the request carries arg0=C7, arg1=1, arg2=0.
        request.addProperty("arg0", carid);
        // The int arguments are boxed to Integer by addProperty, so they are sent as integer
        // values. updateDriverWorkStatus and updateDriverSystemStatus take their statuses as
        // Strings instead.
        request.addProperty("arg1", systemStatus);
        request.addProperty("arg2", work_status);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            jsondata = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service's reply text, or empty if anything above threw.
        return jsondata;
    }

    /**
     * 获取双方的价格
     *
     */
    public static String getBothPrice(String userPhone, String receiverMobile) {
        String jsondata = "";
        String methodName=getBothPrice;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // userPhone goes in as arg0 and receiverMobile as arg1; swapping them at a call site swaps
        // which number the service treats as each party, and nothing here checks the order.
        request.addProperty("arg0", userPhone);
        request.addProperty("arg1", receiverMobile);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            jsondata = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One reply string covers both prices; splitting it into the two sides is up to the
        // caller.
        return jsondata;
    }

    /**
     * 查询车辆服务状态接口
     */
    public static String getCarServiceStatus(String carId) {
        String jsondata = "";
        String methodName=getCarServiceStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // Keyed by car id rather than mobile number; it reads the state that setCarServiceStatus
        // writes for the same car.
        request.addProperty("arg0", carId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            jsondata = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsondata;
    }

    /**
     * 设置司机服务状态
     *
     */
    public static String setDriverServiceStatus(String mobile, String jsonData) {
        String str = "";
        String methodName=setDriverServiceStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // jsonData is sent as a plain string property; this class neither builds nor validates the
        // JSON, so its shape is agreed between the caller and the service.
        request.addProperty("arg1", jsonData);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty on failure.
        return str;
    }

    /**
     * 确认黑名单接口
     *
     */
    public static String confirmBlacklist(String mobile, String name) {
        String str = "";
        String methodName=confirmBlacklist;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // The mobile number and name go in as arg0 and arg1 in that order; neither is checked for
        // null or blank before sending.
        request.addProperty("arg0", mobile);
        request.addProperty("arg1", name);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty if the call failed, which a caller cannot tell apart from an empty confirmation
        // reply.
        return str;
    }

    /**
     * 设置司机返程状态接口
     *
     */
    public static String setDriverReturnStatus(String mobile, String targetPoint) {
        String str = "";
        String methodName=setDriverReturnStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // targetPoint is passed as an opaque string in arg1; its format is neither checked nor
        // converted here.
        request.addProperty("arg1", targetPoint);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service's reply to the return-status request, or empty on failure.
        return str;

    }

    /**
     * 取消司机返程状态接口
     *
     */
    public static String cancelDriverReturnStatus(String mobile) {
        String str = "";
        String methodName=cancelDriverReturnStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // Only the mobile number is sent. Together with setDriverReturnStatus and
        // getDriverReturnStatus, this forms a set, cancel and read trio on the same key.
        request.addProperty("arg0", mobile);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The raw reply, or empty if the request did not complete.
        return str;
    }

    /**
     * 查询司机返程状态接口
     *
     */
    public static String getDriverReturnStatus(String mobile) {
        String str = "";
        String methodName=getDriverReturnStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // Reads back the return state that setDriverReturnStatus and cancelDriverReturnStatus
        // change for this mobile number.
        request.addProperty("arg0", mobile);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty on any exception.
        return str;
    }

    /**
     * 修改司机工作状态
     *
     */
    public static String updateDriverWorkStatus(String mobile, String work_status) {
        String str = "";
        String methodName=updateDriverWorkStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // work_status is a String here, so it is written as text even when it holds a number,
        // unlike the int statuses sent by setCarServiceStatus.
        request.addProperty("arg1", work_status);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty on failure.
        return str;
    }

    /**
     * 修改司机设置
     *
     */
    public static String updateDriverSetting(String mobile, String jsonData) {
        // Named jsonNo but holds the raw reply text; it stays empty if the call fails.
        String jsonNo = "";

        String methodName=updateDriverSetting;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // The whole driver setting travels as one JSON string in arg1; which fields it must
        // contain is decided by the service, not this method.
        request.addProperty("arg1", jsonData);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            jsonNo = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Whatever the service answered, passed through unparsed.
        return jsonNo;
    }

    /**
     * 修改车辆基础信息
     *
     */
    public static String updateCarSetting(String carid, String jsonData) {
        String jsonNo = "";
        String methodName=updateCarSetting;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // Keyed by car id like setCarServiceStatus, with the new basic car data as a JSON string
        // in arg1.
        request.addProperty("arg0", carid);
        request.addProperty("arg1", jsonData);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            jsonNo = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The raw reply, or empty on failure.
        return jsonNo;
    }

    /**
     * 修改司机系统状态
     *
     */
    public static String updateDriverSystemStatus(String mobile, String system_status) {
        String str = "";
        String methodName=updateDriverSystemStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // system_status is sent as text in arg1; its allowed values are not checked here.
        request.addProperty("arg1", system_status);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty if any step threw.
        return str;
    }

    /**
     * 查询车辆交接班设置数据
     *
     */
    public static String getChangeShift(String mobile) {
        String str = "";
        // Sends the getWorkShift operation, not one named getChangeShift, so the request element
        // and the action both use getWorkShift.
        String methodName=getWorkShift;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // The mobile number is the only argument, the same key the shift setters below use in
        // arg0.
        request.addProperty("arg0", mobile);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shift data as returned text, or empty on failure.
        return str;
    }

    /**
     * 车辆交接班设置接口
     *
     */
    public static String setChangeShift(String mobile, String jsonData) {
        String str = "";
        String methodName=setChangeShift;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // The shift setting is sent as a JSON string in arg1, after the mobile number in arg0.
        request.addProperty("arg1", jsonData);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty on failure.
        return str;
    }

    /**
     * 查询联系电话接口
     *
     */
    public static String getContactPhones(String mobile) {
        String str = "";
        String methodName=getContactPhones;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        // Reads the phone list that setContactPhones writes under the same mobile number.
        request.addProperty("arg0", mobile);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned as received; splitting it into separate numbers is left to the caller.
        return str;
    }

    /**
     * 设置联系电话接口
     *
     */
    public static String setContactPhones(String mobile, String jsonData) {
        String str = "";
        String methodName=setContactPhones;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // The phone numbers travel as one JSON string in arg1; nothing here checks how many there
        // are or what format they take.
        request.addProperty("arg1", jsonData);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty on failure.
        return str;
    }

    /**
     * 设置车辆交接班状态接口
     *
     */
    public static String setChangeShiftStatus(String mobile, String change_status) {
        String str = "";
        String methodName=setChangeShiftStatus;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // change_status is sent as text in arg1 and switches the shift state that setChangeShift
        // configures.
        request.addProperty("arg1", change_status);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty if any step threw.
        return str;
    }

    /**
     * 设置单一交班方式
     *
     */
    public static String setWorkShiftUnique(String mobile, String jsonData) {
        String str = "";
        String methodName=setWorkShiftUnique;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // Same mobile plus JSON shape as the two timed shift setters below; only the operation
        // name chooses which kind of shift the service applies.
        request.addProperty("arg1", jsonData);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty on failure.
        return str;

    }

    /**
     * 12小时交班
     *
     */
    public static String setWorkShift12Hours(String mobile, String jsonData) {
        String str = "";
        String methodName=setWorkShift12Hours;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // Identical to setWorkShiftUnique except that it sends the setWorkShift12Hours operation;
        // the JSON in arg1 must match what that operation expects.
        request.addProperty("arg1", jsonData);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty on failure.
        return str;
    }

    /**
     * 24小时交班
     *
     */
    public static String setWorkShift24Hours(String mobile, String jsonData) {
        String str = "";
        String methodName=setWorkShift24Hours;
        SoapObject request = new SoapObject(targetNameSpace, methodName);
        request.addProperty("arg0", mobile);
        // The same arg0 and arg1 layout as the 12-hour variant; only the operation name sent
        // differs.
        request.addProperty("arg1", jsonData);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // As in every method above, bodyOut and setOutputSoapObject leave request as the outgoing
        // body.
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        AndroidHttpTransport httpTransport = new AndroidHttpTransport(userWSDL);
        try {
            httpTransport.call(targetNameSpace + methodName, envelope);
            SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply text, or empty if the call, a fault or the cast failed.
        return str;
    }
}
