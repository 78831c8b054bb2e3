/*
 * The stand-in server's endpoints for coin wallet: balances, history, transfers, withdrawals, sales conversion.
 * Balances are the members' "balances" per coin_gubun (members.json); bank accounts and history rows are in coins.json.
 */
package standin;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class CoinApi {

	private final StandInServer server;
	private JSONObject accounts;
	/** History rows, newest first: d_uid, coin_gubun and the keys the lists read (ms_week, q_kname, ms_amt1, ...). */
	private final List<JSONObject> history = new ArrayList<>();

	private CoinApi(StandInServer server) {
		this.server = server;
	}

	static void register(StandInServer server) throws Exception {
		CoinApi api = new CoinApi(server);
		server.onLoad(api::load);
		server.route("/android/getMyCoinList.asp", api::list);
		server.route("/android/getMyCoinInfo.asp", api::info);
		server.route("/android/btc_withdrawal_process.asp", request -> api.withdraw(request, "CW", "0.001", "d_bitcoin", "withdrawal", "BTC출금"));
		server.route("/android/wa_withdrawal_process.asp", request -> api.withdraw(request, "WC", "0.0005", "d_coin_address_out", "wa_withdrawal", "WA출금"));
		server.route("/android/btc_transfer_process.asp", request -> api.transfer(request, "CW", server.memberByNo(request.param("d_no_rec")), true));
		server.route("/android/wacoin_transfer_process.asp", request -> api.transfer(request, "WC", server.memberByNo(request.param("d_no_rec")), true));
		server.route("/android/mycoin_transfer_process.asp", request -> api.transfer(request, request.param("coin_gubun"), server.member(request.param("transfer_id")), false));
		server.route("/android/mycoin_withdraw_process.asp", api::withdrawToBank);
		server.route("/android/btc_salesadd_process.asp", api::salesAdd);
	}

	private synchronized void load() throws Exception {
		JSONObject data = (JSONObject) StandInServer.readJson("coins.json");
		accounts = data.getJSONObject("accounts");
		history.clear();
		JSONArray rows = data.getJSONArray("history");
		for (int i = 0; i < rows.length(); i++) {
			history.add(rows.getJSONObject(i));
		}
	}

	/** A page of the member's rows of one coin between sdate and edate; each row carries the range's totals: in, out, net. */
	private synchronized Reply list(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(StandInServer.resultSet(StandInServer.result("9999", "로그인이 필요합니다.").put("hasNextItem", "N"), new JSONArray()));
		}
		JSONArray rows = new JSONArray();
		BigDecimal in = BigDecimal.ZERO;
		BigDecimal out = BigDecimal.ZERO;
		for (JSONObject row : history) {
			String week = row.getString("ms_week");
			if (row.getString("d_uid").equals(member.getString("d_uid")) && row.getString("coin_gubun").equals(request.param("coin_gubun"))
					&& week.compareTo(request.param("sdate")) >= 0 && week.compareTo(request.param("edate")) <= 0) {
				rows.put(row);
				in = in.add(new BigDecimal(row.getString("ms_amt1")));
				out = out.add(new BigDecimal(row.getString("ms_amt2")));
			}
		}
		JSONObject head = StandInServer.result("0000", "");
		JSONArray page = StandInServer.page(rows, Integer.parseInt(request.param("page")), Integer.parseInt(request.param("pagesize")), head);
		JSONArray reply = new JSONArray();
		for (int i = 0; i < page.length(); i++) {
			reply.put(new JSONObject(page.getJSONObject(i).toString())
					.put("tot_1", in.doubleValue()).put("tot_2", out.doubleValue()).put("tot_3", in.subtract(out).doubleValue()));
		}
		return Reply.json(StandInServer.resultSet(head, reply));
	}

	/** [result, {balance, bank account, registered withdrawal address}] for one coin. */
	private synchronized Reply info(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(StandInServer.resultArray("9999", "로그인이 필요합니다."));
		}
		String coin = request.param("coin_gubun");
		JSONObject account = accounts.optJSONObject(member.getString("d_uid"));
		JSONObject info = new JSONObject()
				.put("balance", shown(coin, balance(member, coin)))
				.put("b_name", account == null ? "" : account.getString("b_name"))
				.put("b_idno", account == null ? "" : account.getString("b_idno"))
				.put("b_owner", account == null ? "" : account.getString("b_owner"))
				.put("bitcoin_address", member.optString(coin.equals("WC") ? "d_coin_address_out" : "d_bitcoin"));
		return Reply.json(StandInServer.resultArray("0000", "", info));
	}

	/**
	 * The balance as its screens read it: DFB and COUPON only by the point screens (with commas, which they remove),
	 * WC only by the coin screens (getDouble, no commas), CW by both (a plain number, which both read).
	 */
	private static String shown(String coin, BigDecimal balance) {
		return coin.equals("DFB") || coin.equals("COUPON") ? new DecimalFormat("#,##0.########").format(balance) : balance.toPlainString();
	}

	/** The member's balance of a coin; a member who joined here starts with none. */
	private static BigDecimal balance(JSONObject member, String coin) throws Exception {
		JSONObject balances = member.optJSONObject("balances");
		return new BigDecimal(balances == null ? "0" : balances.optString(coin, "0"));
	}

	private static void add(JSONObject member, String coin, BigDecimal amount) throws Exception {
		BigDecimal balance = balance(member, coin).add(amount);
		if (!member.has("balances")) {
			member.put("balances", new JSONObject());
		}
		member.getJSONObject("balances").put(coin, balance.doubleValue());
	}

	private static BigDecimal amount(Request request) {
		try {
			return new BigDecimal(request.param("send_amt"));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The refusal of a request from this member, or null: amount, balance, e-PIN and verification number (if asked). */
	private String refusal(JSONObject member, String coin, BigDecimal amount, String epin, String authGubun, String authNo) throws Exception {
		if (amount == null || amount.signum() <= 0) {
			return "신청금액을 확인해 주세요.";
		}
		if (balance(member, coin).compareTo(amount) < 0) {
			return "잔액이 부족합니다.";
		}
		if (epin != null && !member.getString("d_pass2").equals(epin)) {
			return "E-Pin이 일치하지 않습니다.";
		}
		if (authGubun != null && !server.checkVerifyNo(member.getString("d_uid"), authGubun, authNo)) {
			return "인증번호가 일치하지 않습니다.";
		}
		return null;
	}

	private void write(JSONObject member, String coin, String kind, BigDecimal in, BigDecimal out, String sender, String receiver) throws Exception {
		JSONObject row = new JSONObject().put("d_uid", member.getString("d_uid")).put("coin_gubun", coin)
				.put("ms_week", LocalDate.now().toString()).put("q_kname", kind)
				.put("ms_amt1", in.doubleValue()).put("ms_amt2", out.doubleValue()).put("ms_sendduid", sender).put("ms_reciveduid", receiver);
		if (coin.equals("COUPON")) {
			// the WACOIN list reads ms_amt1 as the quantity, with its price (ms_hoga) and amount (ms_tot)
			row.put("ms_amt1", in.subtract(out).doubleValue()).put("ms_hoga", 0).put("ms_tot", in.subtract(out).doubleValue());
		}
		history.add(0, row);
	}

	private static Reply answer(String message) throws Exception {
		return Reply.json(message == null ? StandInServer.resultArray("0000", "정상적으로 처리되었습니다.") : StandInServer.resultArray("9001", message));
	}

	/** A coin withdrawal to the member's registered address, above the coin's minimum. */
	private synchronized Reply withdraw(Request request, String coin, String minimum, String addressKey, String authGubun, String kind) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return answer("로그인이 필요합니다.");
		}
		BigDecimal amount = amount(request);
		String address = request.param("bitcoin_address");
		if (address.isEmpty() || !address.equals(member.optString(addressKey))) {
			return answer("등록된 출금주소와 일치하지 않습니다.");
		}
		if (amount != null && amount.compareTo(new BigDecimal(minimum)) <= 0) {
			return answer("신청금액이 너무 적습니다.");
		}
		String refusal = refusal(member, coin, amount, request.param("epin"), authGubun, request.param("verifyno"));
		if (refusal == null) {
			add(member, coin, amount.negate());
			write(member, coin, kind, BigDecimal.ZERO, amount, "", address);
		}
		return answer(refusal);
	}

	/** Moves the amount of a coin from the member to the recipient; the coin transfers ask for e-PIN and number. */
	private synchronized Reply transfer(Request request, String coin, JSONObject recipient, boolean secured) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return answer("로그인이 필요합니다.");
		}
		if (recipient == null || recipient == member) {
			return answer("이체회원을 확인해 주세요.");
		}
		BigDecimal amount = amount(request);
		String refusal = secured ? refusal(member, coin, amount, request.param("epin"), "withdrawal", request.param("authno"))
				: refusal(member, coin, amount, null, null, null);
		if (refusal == null) {
			add(member, coin, amount.negate());
			add(recipient, coin, amount);
			write(member, coin, "회원이체", BigDecimal.ZERO, amount, "", recipient.getString("d_uid"));
			write(recipient, coin, "회원이체", amount, BigDecimal.ZERO, member.getString("d_uid"), "");
		}
		return answer(refusal);
	}

	/** A points withdrawal to the member's bank account, with the member's resident number (13 digits). */
	private synchronized Reply withdrawToBank(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return answer("로그인이 필요합니다.");
		}
		if (!request.param("jumin_no").matches("\\d{13}")) {
			return answer("주민등록번호를 확인해 주세요.");
		}
		String coin = request.param("coin_gubun");
		BigDecimal amount = amount(request);
		String refusal = refusal(member, coin, amount, null, null, null);
		if (refusal == null) {
			add(member, coin, amount.negate());
			write(member, coin, "출금", BigDecimal.ZERO, amount, "", accounts.optJSONObject(member.getString("d_uid")) == null ? ""
					: accounts.getJSONObject(member.getString("d_uid")).getString("b_name"));
		}
		return answer(refusal);
	}

	/** Converts CW into registered sales (DFB history) in the name of the chosen supporter, or the member's own. */
	private synchronized Reply salesAdd(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return answer("로그인이 필요합니다.");
		}
		JSONObject supporter = request.param("supportor_dno").isEmpty() ? member : server.memberByNo(request.param("supportor_dno"));
		if (supporter == null) {
			return answer("후원인을 확인해 주세요.");
		}
		BigDecimal amount = amount(request);
		String refusal = refusal(member, "CW", amount, request.param("epin"), "add_sales", request.param("verifyno"));
		if (refusal == null) {
			add(member, "CW", amount.negate());
			write(member, "CW", "매출전환", BigDecimal.ZERO, amount, "", supporter.getString("d_uid"));
			write(member, "DFB", "매출전환", amount, BigDecimal.ZERO, supporter.getString("d_uid"), "");
		}
		return answer(refusal);
	}
}
