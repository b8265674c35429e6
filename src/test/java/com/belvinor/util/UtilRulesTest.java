/*
 * Tests the util rules, needing neither Android nor a backend. A phone number fails with ten
 * digits, a leading 2 or a letter; time ranges are judged against the current clock; getMD5ofStr
 * gives upper-case hex; and distanceByLngLat takes latitude before longitude, so 1° of latitude
 * comes to about 111319.5 m.
 */
package com.belvinor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The rules the screens check input with, the password hash the backend compares, and the distances the searches show. */
public class UtilRulesTest {

	private static final long HOUR = 60 * 60 * 1000L;

	@Test
	public void phoneNumbers() {
		assertTrue(Validate.validatePhoneNumber("13800000001"));
		assertFalse(Validate.validatePhoneNumber("1380000000"));
		assertFalse(Validate.validatePhoneNumber("23800000001"));
		assertFalse(Validate.validatePhoneNumber("1380000000a"));
	}

	@Test
	public void timeRangesAndIntervals() {
		SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
		long now = System.currentTimeMillis();
		assertTrue(Validate.ValidateTimeRange("00:00", "23:59"));
		assertFalse(Validate.ValidateTimeRange(hm.format(new Date(now + HOUR)), hm.format(new Date(now + 2 * HOUR))));
		assertFalse(Validate.ValidateTimeRange("08:00", ""));
		// 72 hours and one second back counts as 3 in unit "d".
		assertEquals(3, Validate.calInterval(new Date(now - 72 * HOUR - 1000), new Date(now), "d"));
	}

	@Test
	public void passwordHashAndDistance() {
		assertEquals("E10ADC3949BA59ABBE56E057F20F883E", new MD5().getMD5ofStr("123456"));
		assertEquals(111319.5, LocationUtil.distanceByLngLat(39.0, 116.4, 40.0, 116.4), 1.0);
	}
}
