/*
 * Calls biz-layer and web-service client methods directly, with no activity, against a backend
 * started for each test, and checks what they return. Most calls return a JSON string whose code
 * is "2" on success and "4" for an unknown agreement id, while UserInfo's contact calls return
 * "1"; list calls return maps keyed by the backend's field names. Within a test, each call writes
 * something that a later call reads back, so the calls must stay in their order.
 */
package com.belvinor.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.belvinor.StandIns;
import com.belvinor.bean.CarSearchResult;
import com.belvinor.bean.PositionVO;
import com.belvinor.biz.myDCB.MessageCentre;
import com.belvinor.biz.myDCB.MydcbDriverSet;
import com.belvinor.biz.myDCB.PositionBO;
import com.belvinor.biz.myDCB.SignAgreement;
import com.belvinor.biz.myDCB.UserInfo;
import com.belvinor.webService.ChargeCalculateClient;
import com.belvinor.webService.DevPlanDriverSetServiceClient;
import com.belvinor.webService.SystemServiceClient;

import backend.Backend;

/** Job 21: the biz layer's calls that no screen makes yet, against the backend stand-in (seed: stubs/backend-seed.json). */
public class BizCallsTest {

	/**
	 * Seeded users. Cars 101, 102 and 103 belong to WANG, ZHANG and LIU, as the tests below use
	 * them.
	 */
	private static final String LI = "13900000001", ZHOU = "13900000003";
	private static final String WANG = "13800000001", ZHANG = "13800000002", LIU = "13800000003", ZHAO = "13800000004";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = StandIns.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static String code(String reply) throws Exception {
		// Returns the reply's code field. Jettison throws a JSONException if the reply is not a
		// JSON object or has no code.
		return new JSONObject(reply).getString("code");
	}

	@Test
	public void messages() throws Exception {
		JSONObject sent = new JSONObject(MessageCentre.sendMemo(ZHOU, ZHANG, "明天8点接我", "message_dache", "android", "5"));
		assertEquals("2", sent.getString("code"));
		// The message group id from the send is what replyMemo needs to answer in the same
		// conversation.
		String group = sent.getString("messageGroupId");
		assertEquals("2", code(MessageCentre.replyMemo(ZHANG, group, "好的", "android")));
		// a notice to ZHOU alone: in the system messages, not in the message list
		assertEquals("2", code(MessageCentre.sendMemo(WANG, ZHOU, "账户已审核", "SYSTEM", "system", "")));

		// The conversation between ZHOU and ZHANG, in the order sent: ZHOU's message, then ZHANG's
		// reply with srcPhone ZHANG.
		List<Map<String, Object>> detail = MessageCentre.getShowDetaiMemoList(ZHOU, ZHANG, "0");
		assertEquals(2, detail.size());
		assertEquals("明天8点接我", detail.get(0).get("content"));
		assertEquals("好的", detail.get(1).get("content"));
		assertEquals(ZHANG, detail.get(1).get("srcPhone"));

		List<Map<String, Object>> list = MessageCentre.getMemoList(ZHOU, 1, 10);
		// Both messages with ZHANG make a single row, keyed by the other party's phone.
		assertEquals(1, list.size());
		assertEquals(ZHANG, list.get(0).get("phone"));

		List<Map<String, Object>> system = MessageCentre.getSystemMsg(ZHOU, "0");
		assertEquals(2, system.size());
		// The notice sent above is the second of ZHOU's two system messages.
		assertEquals("账户已审核", system.get(1).get("content"));

		assertEquals(2, MessageCentre.getNewMemoNo(ZHOU, "0"));
		List<Map<String, Object>> newest = MessageCentre.getViewNewMemo(ZHOU, "0");
		assertEquals(2, newest.size());
		// In the new-message view the sender is under O_ORGUID and the text under msg_content;
		// ZHANG's reply comes first.
		assertEquals(ZHANG, newest.get(0).get("O_ORGUID"));
		assertEquals("好的", newest.get(0).get("msg_content"));
		assertEquals(2, new JSONArray(MessageCentre.getMsgMemo(ZHOU)).length());
	}

	@Test
	public void agreements() throws Exception {
		JSONObject sent = new JSONObject(SignAgreement.sendAgreement(LI, WANG, "message_dache", "android", "1"));
		assertEquals("2", sent.getString("code"));
		String id = sent.getString("id");
		assertEquals("2", code(SignAgreement.join(ZHOU, id, 2)));
		// 999 is an agreement id the backend does not hold, so joining it gives code 4.
		assertEquals("4", code(SignAgreement.join(ZHOU, "999", 2)));
		assertEquals("2", code(SignAgreement.reply(id, "同意", "android")));
	}

	@Test
	public void driverAndCarSettings() throws Exception {
		assertEquals("2.5", MydcbDriverSet.searchDriverCarPrice(WANG).getPer_km_price());

		// Settings are passed as a JSON string holding only the fields to change; the car keeps
		// its other fields, as its plate still reads 京B12345 below.
		assertEquals("2", code(MydcbDriverSet.updateCarSetting("101", "{\"car_drand\":\"奥迪\"}")));
		List<Map<String, Object>> cars = MydcbDriverSet.searchUserCars(WANG);
		assertEquals(1, cars.size());
		assertEquals("京B12345", cars.get(0).get("car_number"));
		assertEquals("奥迪", cars.get(0).get("car_drand"));

		assertEquals("2", code(MydcbDriverSet.setCarServiceStatus("101", 0, 0)));
		// setCarServiceStatus("101", 0, 0) leaves system_status at 0. Below, the work status is
		// written as the string "1" and read back as the int 1.
		assertEquals(0, new JSONObject(MydcbDriverSet.getCarServiceStatus("101")).getInt("system_status"));
		assertEquals("2", code(MydcbDriverSet.updateDriverWorkStatus(WANG, "1")));
		assertEquals(1, new MydcbDriverSet().getDriverServiceStatus(WANG).getWork_status());

		assertEquals("2", code(MydcbDriverSet.SetDriverServiceStates(WANG, "{\"busy_time1_start\":\"17:00\"}")));
		assertEquals("2", code(MydcbDriverSet.updateDriverSetting(WANG, "{\"work_start_time\":\"07:30\"}")));
		// SetDriverServiceStates and updateDriverSetting write to the same driver setting, which
		// keeps both fields.
		JSONObject setting = new JSONObject(DevPlanDriverSetServiceClient.searchDriverSetting(WANG));
		assertEquals("17:00", setting.getString("busy_time1_start"));
		assertEquals("07:30", setting.getString("work_start_time"));

		Map<String, Object> both = MydcbDriverSet.getBothPrice(LI, WANG);
		assertEquals("message_dache", both.get("type"));
		// The content comes back fully filled in with WANG's prices, with no placeholders left.
		assertEquals("搭车价格：起步价10元，包天400元，超公里3元/公里，超时30元/小时，返程1.5元/公里，夜间50元", both.get("content"));

		assertEquals("2", code(MydcbDriverSet.setChangeShift(WANG, "{\"change_area1\":\"王府井\"}")));
		assertEquals("2", code(MydcbDriverSet.setChangeShiftStatus(WANG, "1")));
		assertEquals("王府井", new MydcbDriverSet().getChangeShift(WANG).getChange_area1());
		// The shift status is set by its own call and read back under result as a string.
		assertEquals("1", new JSONObject(DevPlanDriverSetServiceClient.getChangeShift(WANG)).getJSONObject("result")
				.getString("change_status"));

		assertEquals("2", code(MydcbDriverSet.setContactPhones(WANG, "{\"contact_phone2\":\"13800000021\"}")));
		assertEquals("13800000021", new JSONObject(DevPlanDriverSetServiceClient.getContactPhones(WANG)).getString("contact_phone2"));
	}

	@Test
	public void contacts() throws Exception {
		assertEquals("1", UserInfo.addContact(LI, ZHANG, "102"));
		// LIU is added with an empty car id, yet the listing below gives his contact carId 103.
		assertEquals("1", UserInfo.addContact(LI, LIU, ""));
		List<Map<String, Object>> all = UserInfo.getCommanLinkmanList(LI);
		assertEquals(2, all.size());
		assertEquals("张师傅", all.get(0).get("drvName"));
		assertEquals("103", all.get(1).get("carId"));

		// searchLinkman matches on the driver's name ("刘") and on part of the mobile ("0002" in
		// 13800000002).
		List<Map<String, Object>> byName = UserInfo.searchLinkman(LI, "刘");
		assertEquals(1, byName.size());
		assertEquals(LIU, byName.get(0).get("drvPhone"));
		assertEquals("张师傅", UserInfo.searchLinkman(LI, "0002").get(0).get("drvName"));

		// Contacts are deleted by the idstr the listing returns.
		assertEquals("1", UserInfo.deleteContact((String) all.get(0).get("idstr")));
		List<Map<String, Object>> left = UserInfo.getCommanLinkmanList(LI);
		assertEquals(1, left.size());
		assertEquals(LIU, left.get(0).get("drvPhone"));

		// WANG is the called driver and LI the caller, so the record shows in LI's called list
		// with ogrUID WANG.
		assertEquals("1", UserInfo.addCallRecord(WANG, "101", LI, "116.40", "39.91", "东长安街", "5", "1", "android"));
		List<Map<String, Object>> called = UserInfo.getCalledLinkmanList(LI);
		assertEquals(1, called.size());
		assertEquals(WANG, called.get(0).get("ogrUID"));
		assertEquals("王师傅", called.get(0).get("drvName"));
	}

	@Test
	public void positions() throws Exception {
		PositionVO p = new PositionVO();
		p.setMobile(ZHAO);
		p.setLongitude("121.4737");
		p.setLatitude("31.2304");
		p.setAddress("上海市黄浦区");
		p.setRadius("20");
		// A search at exactly ZHAO's collected point finds ZHAO first, with the address he sent.
		assertEquals("2", code(new PositionBO().collectPosition(p)));
		CarSearchResult near = new CarDriverSearch().searchCarObj("121.4737", "31.2304", "1", "1", "", "1").getResultList().get(0);
		assertEquals(ZHAO, near.getMobile());
		assertEquals("上海市黄浦区", near.getAddress());

		p.setCellId("31057");
		p.setLac("4128");
		p.setMcc("460");
		p.setMnc("01");
		p.setSignals("-70");
		// collectPositionJz moves ZHAO to the point his cell fields resolve to, so a search at
		// 116.3810, 39.9290 finds him at distance 0.
		assertEquals("2", code(new PositionBO().collectPositionJz(p)));
		near = new CarDriverSearch().searchCarObj("116.3810", "39.9290", "1", "1", "", "1").getResultList().get(0);
		assertEquals(ZHAO, near.getMobile());
		assertEquals(0, near.getDistance(), 0);

		// transformBaseStation resolves the same cell to longitude 116.381 and an address; cell id
		// 99999, unknown to the backend, gives a null address.
		PositionVO cell = new PositionBO().transformBaseStation(p);
		assertEquals("北京市西城区西四北大街", cell.getAddress());
		assertEquals(116.381, Double.parseDouble(cell.getLongitude()), 1e-9);
		p.setCellId("99999");
		assertNull(new PositionBO().transformBaseStation(p).getAddress());
	}

	@Test
	public void system() {
		assertEquals("http://127.0.0.1/images/", new SystemSetting().getImageServerUrl());
		assertEquals("代驾价格：${start_time}至${end_time}，起步价${start_price}元", SystemSetting.getTemplate("message_daijia"));
		// testHeartbeat returns "1" while the backend is running.
		assertEquals("1", SystemServiceClient.testHeartbeat());
	}

	@Test
	public void fees() {
		// 王师傅: day 400, hour 60, start 10, km 2.5, night 50; 代驾 50 from 08:00 to 22:00. 张师傅's car: day 300, hour 50, premium 50, poundage 20
		assertEquals("990", ChargeCalculateClient.calculateAllDayDriverCarFee(WANG, "2", "3", "10"));
		assertEquals("130", ChargeCalculateClient.calculateDriverFee(WANG, 10, "23:00", 5));
		assertEquals("60", ChargeCalculateClient.calculateOnceTimeDriverCarFee(WANG, "20", "0"));
		assertEquals("470", ChargeCalculateClient.calculateCarFee(ZHANG, "102", "1", "2", "0"));
	}
}
