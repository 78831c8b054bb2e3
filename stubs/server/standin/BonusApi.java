/*
 * The stand-in server's endpoints for bonus reports: summary, detail, cumulative PV, payout rate.
 * Each member's weekly bonus rows (pay date, the bonus kinds, PV of both lines) come from bonus.json;
 * every reply is worked out from the session member's rows that fall in the dates asked.
 */
package standin;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class BonusApi {

	private JSONObject rows;

	private BonusApi() {
	}

	static void register(StandInServer server) throws Exception {
		BonusApi api = new BonusApi();
		server.onLoad(() -> api.rows = (JSONObject) StandInServer.readJson("bonus.json"));
		server.route("/android/getSudangInfo.asp", api::summary);
		server.route("/android/getSudangDetailList.asp", api::detail);
		server.route("/android/getSudangNujukList.asp", api::nujuk);
		server.route("/android/getSudangRateList.asp", api::rate);
	}

	/** The session member's weekly rows, oldest first; null when no one is logged in. */
	private JSONArray rowsOf(Request request) {
		JSONObject member = request.member();
		if (member == null) {
			return null;
		}
		JSONArray list = rows.optJSONArray(member.optString("d_uid"));
		return list == null ? new JSONArray() : list;
	}

	/** True when the date lies in sdate..edate (either may be empty: no bound), as yyyyMMdd or yyyy-MM-dd. */
	private static boolean inRange(String date, Request request) {
		String day = date.replace("-", "");
		String from = request.param("sdate").replace("-", "");
		String to = request.param("edate").replace("-", "");
		return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
	}

	private static String won(long amount) {
		return String.format(Locale.US, "%,d", amount);
	}

	private static long bs(JSONObject row, int kind) throws Exception {
		return row.getJSONArray("bs").getLong(kind - 1);
	}

	private static long hap(JSONObject row) throws Exception {
		long sum = 0;
		for (int kind = 1; kind <= 7; kind++) {
			sum += bs(row, kind);
		}
		return sum;
	}

	private static Reply ok(JSONArray datalist) throws Exception {
		return Reply.json(StandInServer.resultSet(StandInServer.result("0000", ""), datalist));
	}

	private static Reply loginRequired() throws Exception {
		return Reply.json(StandInServer.resultSet(StandInServer.result("9999", "로그인이 필요합니다."), new JSONArray()));
	}

	/** The totals of each kind paid in the range, and their sum. */
	private Reply summary(Request request) throws Exception {
		JSONArray list = rowsOf(request);
		if (list == null) {
			return loginRequired();
		}
		long[] sums = new long[8];
		for (int i = 0; i < list.length(); i++) {
			JSONObject row = list.getJSONObject(i);
			if (inRange(row.getString("pay"), request)) {
				for (int kind = 1; kind <= 7; kind++) {
					sums[kind] += bs(row, kind);
				}
				sums[0] += hap(row);
			}
		}
		JSONObject total = new JSONObject();
		for (int kind : new int[] {1, 2, 3, 4, 5, 7}) {
			total.put("ms_bs" + kind, won(sums[kind]));
		}
		return ok(new JSONArray().put(total.put("ms_hap", won(sums[0]))));
	}

	/** One row per pay date in the range. */
	private Reply detail(Request request) throws Exception {
		JSONArray list = rowsOf(request);
		if (list == null) {
			return loginRequired();
		}
		JSONArray out = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			JSONObject row = list.getJSONObject(i);
			if (inRange(row.getString("pay"), request)) {
				JSONObject item = new JSONObject().put("ms_paydate", row.getString("pay"));
				for (int kind = 1; kind <= 7; kind++) {
					item.put("ms_bs" + kind, won(bs(row, kind)));
				}
				out.put(item.put("ms_hap", won(hap(row))));
			}
		}
		return ok(out);
	}

	/** Weekly PV of lines A and B: the week's PV, its running total since the first week, and the new members' part. */
	private Reply nujuk(Request request) throws Exception {
		JSONArray list = rowsOf(request);
		if (list == null) {
			return loginRequired();
		}
		JSONArray out = new JSONArray();
		long totalA = 0;
		long totalB = 0;
		for (int i = 0; i < list.length(); i++) {
			JSONObject row = list.getJSONObject(i);
			totalA += row.getLong("pva");
			totalB += row.getLong("pvb");
			if (inRange(row.getString("week"), request)) {
				out.put(new JSONObject().put("p_week", row.getString("week"))
						.put("p_pva", won(row.getLong("pva"))).put("p_pva_nujuk", won(totalA)).put("p_pva_new", won(row.getLong("pva_new")))
						.put("p_pvb", won(row.getLong("pvb"))).put("p_pvb_nujuk", won(totalB)).put("p_pvb_new", won(row.getLong("pvb_new"))));
			}
		}
		return ok(out);
	}

	/** Weekly payout: kinds 1-5, the sum, the week's PV (both lines), the bonus paid to date and the sum as a share of the PV. */
	private Reply rate(Request request) throws Exception {
		JSONArray list = rowsOf(request);
		if (list == null) {
			return loginRequired();
		}
		JSONArray out = new JSONArray();
		long paid = 0;
		for (int i = 0; i < list.length(); i++) {
			JSONObject row = list.getJSONObject(i);
			long hap = hap(row);
			long pv = row.getLong("pva") + row.getLong("pvb");
			paid += hap;
			if (inRange(row.getString("week"), request)) {
				JSONObject item = new JSONObject().put("p_week", row.getString("week"));
				for (int kind = 1; kind <= 5; kind++) {
					item.put("p_bs" + kind, won(bs(row, kind)));
				}
				out.put(item.put("p_hap", won(hap)).put("p_pv", won(pv)).put("p_nujuk", won(paid))
						.put("p_rate", pv == 0 ? "0%" : String.format(Locale.US, "%.2f%%", hap * 100.0 / pv)));
			}
		}
		return ok(out);
	}
}
