/*
 * Part of the backend stand-in (see Backend): /services/DCBService/feeService, the fees of
 * webService/ChargeCalculateClient, reckoned from the driver's stored "prices" (driverCar 搭车,
 * driver 代驾, car 租车). Each answers the fee in yuan as plain text, e.g. "1030" or "41.25"; an
 * unknown mobile or car, or a missing price, is a fault (the client then gives "").
 */
package backend;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jettison.json.JSONObject;

public class FeeService implements Backend.Service {

	private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})");

	private final Backend backend;

	public FeeService(Backend backend) {
		this.backend = backend;
	}

	public String call(String op, String[] a) throws Exception {
		BigDecimal fee;
		switch (op) {
		case "calculateDriverCarFeeAllDay": {
			// mobile, day, hour, otherFee: days at the day price, hours at the hour price
			JSONObject p = prices(a[0], "driverCar");
			fee = times(p, "per_day_price", a[1]).add(times(p, "hours_price", a[2])).add(num(a[3]));
			break;
		}
		case "calculateDriverFee": {
			// mobile, kilometer, startTime, otherFee: the 代驾 start price and kilometres at the
			// kilometre price; a start outside the 代驾 hours (start_time..end_time) adds the night price
			JSONObject d = prices(a[0], "driver");
			JSONObject p = prices(a[0], "driverCar");
			fee = num(d.getString("start_price")).add(times(p, "per_km_price", a[1])).add(num(a[3]));
			int start = minutes(a[2]);
			int from = minutes(d.getString("start_time"));
			int to = minutes(d.getString("end_time"));
			if (from <= to ? start < from || start > to : start < from && start > to) {
				fee = fee.add(num(p.getString("night_price")));
			}
			break;
		}
		case "calculateDriverCarFeeOnceTime": {
			// mobile, kilometer, otherFee: the start price and kilometres at the kilometre price
			JSONObject p = prices(a[0], "driverCar");
			fee = num(p.getString("start_price")).add(times(p, "per_km_price", a[1])).add(num(a[2]));
			break;
		}
		case "calculateCarFeeDH": {
			// mobile, carId, day, hour, otherFee: days and hours at the car's rent, its insurance and
			// handling charge
			if (!UserService.carId(user(a[0])).equals(a[1].trim())) {
				throw new IllegalArgumentException("no car " + a[1] + " for " + a[0]);
			}
			JSONObject p = prices(a[0], "car");
			fee = times(p, "per_day_price", a[2]).add(times(p, "per_hours_price", a[3])).add(num(p.getString("premium")))
					.add(num(p.getString("poundage"))).add(num(a[4]));
			break;
		}
		default:
			throw new IllegalArgumentException("unknown operation " + op);
		}
		return fee.stripTrailingZeros().toPlainString();
	}

	private JSONObject user(String mobile) {
		JSONObject u = backend.user(mobile);
		if (u == null) {
			throw new IllegalArgumentException("no user " + mobile);
		}
		return u;
	}

	private JSONObject prices(String mobile, String type) {
		JSONObject prices = user(mobile).optJSONObject("prices");
		JSONObject p = prices == null ? null : prices.optJSONObject(type);
		if (p == null) {
			throw new IllegalArgumentException("no " + type + " prices for " + mobile);
		}
		return p;
	}

	private static BigDecimal times(JSONObject prices, String key, String amount) throws Exception {
		return num(prices.getString(key)).multiply(num(amount));
	}

	/** An amount; empty is 0. */
	private static BigDecimal num(String text) {
		return text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
	}

	/** Minutes since midnight of the first "H:mm" in the text. */
	private static int minutes(String text) {
		Matcher m = TIME.matcher(text);
		if (!m.find()) {
			throw new IllegalArgumentException("no time in " + text);
		}
		return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
	}
}
