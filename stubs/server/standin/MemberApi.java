/*
 * The stand-in server's endpoints for members: sign-up, search, find password, member info, my members, org chart, address search, signature.
 * Nations, centres and the public address service's addresses come from membership.json.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

public final class MemberApi {

	private static final int MEMBERS_PER_PAGE = 10;
	private static final int ADDRESSES_PER_PAGE = 5;

	private static JSONObject data;
	private static final List<byte[]> signs = new ArrayList<>();

	private MemberApi() {
	}

	/** The drawing Sign uploaded last (PNG), or null. */
	public static byte[] lastSign() {
		return signs.isEmpty() ? null : signs.get(signs.size() - 1);
	}

	static void register(StandInServer server) throws Exception {
		server.onLoad(() -> {
			data = (JSONObject) StandInServer.readJson("membership.json");
			signs.clear();
		});
		server.route("/android/getNationList.asp", request -> Reply.json(new JSONObject().put("datalist", data.getJSONArray("nations"))));
		server.route("/android/getCenterList.asp", request -> centers(request));
		server.route("/android/validation.asp", request -> validation(server, request));
		server.route("/android/chkOrgLineAB.asp", request -> Reply.json(checkLine(server, request.param("s_no"), request.param("d_ab"))));
		server.route("/android/join_process.asp", request -> join(server, request));
		server.route("/android/find_password_process.asp", request -> findPassword(server, request));
		server.route("/android/getMemberSearchList.asp", request -> search(server, request));
		server.route("/android/getMemberInfo.asp", request -> info(server, request));
		server.route("/android/MemberInfoUpdate.asp", request -> update(server, request));
		server.route("/android/getJoinMemberList.asp", request -> joinedMembers(server, request));
		server.route("/android/box_make.asp", request -> orgChart(server, request));
		server.route("address.example/getJusoResult.asp", request -> addresses(request));
		server.route("/android/file_save.asp", request -> saveSign(request));
	}

	private static Reply centers(Request request) throws Exception {
		JSONArray rows = new JSONArray();
		JSONArray centers = data.getJSONArray("centers");
		for (int i = 0; i < centers.length(); i++) {
			JSONObject center = centers.getJSONObject(i);
			if (center.getString("nation").equals(request.param("nation"))) {
				rows.put(new JSONObject().put("c_code", center.getString("c_code")).put("c_name", center.getString("c_name")));
			}
		}
		return Reply.json(new JSONObject().put("datalist", rows));
	}

	private static Reply validation(StandInServer server, Request request) throws Exception {
		String key = request.param("gubun").equals("hp") ? "d_hp" : "d_uid";
		for (JSONObject member : server.members.values()) {
			if (member.getString(key).equalsIgnoreCase(request.param("value"))) {
				return Reply.json(StandInServer.result("9101", key.equals("d_hp") ? "이미 등록된 휴대폰번호입니다." : "이미 사용중인 아이디입니다."));
			}
		}
		return Reply.json(StandInServer.result("0000", "사용 가능합니다."));
	}

	/** A sponsor has two lines, 1 and 2 (d_ab); each takes one member. */
	private static JSONObject checkLine(StandInServer server, String sponsorNo, String line) throws Exception {
		if (server.memberByNo(sponsorNo) == null) {
			return StandInServer.result("9102", "후원인 정보가 없습니다.");
		}
		for (JSONObject member : server.members.values()) {
			if (member.getString("s_no").equals(sponsorNo) && member.getString("d_ab").equals(line)) {
				return StandInServer.result("9103", "이미 사용중인 라인입니다. 다른 라인을 선택해 주세요.");
			}
		}
		return StandInServer.result("0000", "사용 가능한 라인입니다.");
	}

	private static Reply join(StandInServer server, Request request) throws Exception {
		String id = request.param("d_uid");
		if (server.member(id) != null) {
			return Reply.json(StandInServer.result("9101", "이미 사용중인 아이디입니다."));
		}
		if (server.memberByNo(request.param("p_no")) == null) {
			return Reply.json(StandInServer.result("9104", "추천인 정보가 없습니다."));
		}
		JSONObject line = checkLine(server, request.param("s_no"), request.param("d_ab"));
		if (!line.getString("rescode").equals("0000")) {
			return Reply.json(line);
		}
		if (!server.checkVerifyNo(id, "join", request.param("verifyno"))) {
			return Reply.json(StandInServer.result("9105", "인증번호가 일치하지 않습니다."));
		}
		int last = 0;
		for (JSONObject member : server.members.values()) {
			last = Math.max(last, Integer.parseInt(member.getString("d_no")));
		}
		JSONObject member = new JSONObject().put("d_no", String.valueOf(last + 1))
				.put("d_accept", new SimpleDateFormat("yyyyMMdd").format(new Date()))
				.put("jiccode", "1").put("d_jicname", "회원").put("d_bitcoin_com", "1WaspaceDeposit" + (last + 1));
		for (String key : new String[] {"p_no", "s_no", "d_ab", "d_center", "d_grp_cd", "d_uid", "d_name_h", "d_male", "d_pass",
				"d_pass2", "d_hp", "d_bitcoin", "d_coin_address", "d_coin_address_out"}) {
			member.put(key, request.param(key));
		}
		JSONObject balances = new JSONObject();
		for (Iterator<String> coins = server.members.values().iterator().next().getJSONObject("balances").keys(); coins.hasNext();) {
			balances.put(coins.next(), 0);
		}
		server.members.put(id, member.put("balances", balances));
		return Reply.json(StandInServer.result("0000", "회원가입이 완료되었습니다."));
	}

	/** The member's password (gubun 1) or E-Pin (2), when nation, id, name and phone are the member's. */
	private static Reply findPassword(StandInServer server, Request request) throws Exception {
		JSONObject member = server.member(request.param("userid"));
		if (member == null || !member.getString("d_grp_cd").equals(request.param("nation"))
				|| !member.getString("d_name_h").equals(request.param("name"))
				|| !member.getString("d_hp").replaceFirst("^[^-]*-", "").replaceAll("\\D", "").equals(request.param("hp").replaceAll("\\D", ""))) {
			return Reply.json(StandInServer.resultArray("9106", "입력하신 정보와 일치하는 회원이 없습니다."));
		}
		if (request.param("gubun").equals("2")) {
			return Reply.json(StandInServer.resultArray("0000", "회원님의 E-Pin은 " + member.getString("d_pass2") + " 입니다."));
		}
		return Reply.json(StandInServer.resultArray("0000", "회원님의 비밀번호는 " + member.getString("d_pass") + " 입니다."));
	}

	private static Reply search(StandInServer server, Request request) throws Exception {
		JSONObject me = request.member();
		boolean child = request.param("scope").equals("child");
		if (child && me == null) {
			return Reply.json(StandInServer.resultSet(StandInServer.result("9999", "로그인이 필요합니다."), new JSONArray()));
		}
		String tree = request.param("gubun").toLowerCase().startsWith("p") ? "p_no" : "s_no";
		String word = request.param("searchword");
		JSONArray rows = new JSONArray();
		for (JSONObject member : server.members.values()) {
			if ((member.getString("d_name_h").contains(word) || member.getString("d_uid").contains(word))
					&& (!child || inTree(server, me.getString("d_no"), member, tree))) {
				rows.put(new JSONObject().put("d_no", member.getString("d_no")).put("d_uid", member.getString("d_uid"))
						.put("d_name_h", member.getString("d_name_h")).put("d_center", name("centers", "c_code", member.getString("d_center"), "c_name"))
						.put("d_country", name("nations", "q_code", member.getString("d_grp_cd"), "q_name"))
						.put("d_accept", member.getString("d_accept")).put("cnt", children(server, member, "s_no").size()));
			}
		}
		return Reply.json(StandInServer.resultSet(StandInServer.result("0000", rows.length() + "건"), rows));
	}

	private static Reply info(StandInServer server, Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(StandInServer.resultSet(StandInServer.result("9999", "로그인이 필요합니다."), new JSONArray()));
		}
		JSONObject sponsor = server.memberByNo(member.getString("s_no"));
		JSONObject parent = server.memberByNo(member.getString("p_no"));
		JSONObject row = new JSONObject().put("d_nation", name("nations", "q_code", member.getString("d_grp_cd"), "q_name"))
				.put("d_cename", name("centers", "c_code", member.getString("d_center"), "c_name"))
				.put("d_accept", member.getString("d_accept").replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3"))
				.put("s_name_h", sponsor == null ? "" : sponsor.getString("d_name_h"))
				.put("p_name_h", parent == null ? "" : parent.getString("d_name_h"));
		for (String key : new String[] {"d_uid", "d_name_h", "d_hp", "d_bitcoin_com", "d_bitcoin", "d_coin_address", "d_coin_address_out"}) {
			row.put(key, member.getString(key));
		}
		return Reply.json(StandInServer.resultSet(StandInServer.result("0000", ""), new JSONArray().put(row)));
	}

	/** gubun 0 phone, 1 coin addresses, 2 password, 3 E-Pin; each with the number sent for its purpose. */
	private static Reply update(StandInServer server, Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(StandInServer.resultArray("9999", "로그인이 필요합니다."));
		}
		String gubun = request.param("gubun");
		String purpose = gubun.equals("2") ? "change_password" : gubun.equals("3") ? "change_epin" : "profile";
		if (gubun.equals("2") && !member.getString("d_pass").equals(request.param("d_pass"))) {
			return Reply.json(StandInServer.resultArray("9201", "현재 비밀번호가 일치하지 않습니다."));
		}
		if (gubun.equals("3") && !member.getString("d_pass2").equals(request.param("epin"))) {
			return Reply.json(StandInServer.resultArray("9202", "현재 E-Pin이 일치하지 않습니다."));
		}
		if (gubun.equals("2") && request.param("new_pass").isEmpty() || gubun.equals("3") && request.param("new_epin").isEmpty()) {
			return Reply.json(StandInServer.resultArray("9203", "변경할 값을 입력해 주세요."));
		}
		if (!server.checkVerifyNo(member.getString("d_uid"), purpose, request.param("verifyno"))) {
			return Reply.json(StandInServer.resultArray("9105", "인증번호가 일치하지 않습니다."));
		}
		if (gubun.equals("0")) {
			member.put("d_hp", request.param("d_hp"));
		} else if (gubun.equals("1")) {
			member.put("d_bitcoin", request.param("d_bitcoin")).put("d_coin_address_out", request.param("d_coin_address_out"));
		} else if (gubun.equals("2")) {
			member.put("d_pass", request.param("new_pass"));
		} else if (gubun.equals("3")) {
			member.put("d_pass2", request.param("new_epin"));
		}
		return Reply.json(StandInServer.resultArray("0000", "회원정보가 변경되었습니다."));
	}

	/** The members this member referred, in the order they joined, a page at a time. */
	private static Reply joinedMembers(StandInServer server, Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(StandInServer.resultSet(StandInServer.result("9999", "로그인이 필요합니다.").put("hasNextItem", "N"), new JSONArray()));
		}
		JSONArray rows = new JSONArray();
		for (JSONObject joined : children(server, member, "p_no")) {
			JSONObject sponsor = server.memberByNo(joined.getString("s_no"));
			rows.put(new JSONObject().put("d_no", joined.getString("d_no")).put("d_name_h", joined.getString("d_name_h"))
					.put("d_uid", joined.getString("d_uid")).put("d_date", joined.getString("d_accept"))
					.put("d_jicname", joined.getString("d_jicname")).put("s_name_h", sponsor == null ? "" : sponsor.getString("d_name_h"))
					.put("p_name_h", member.getString("d_name_h")));
		}
		JSONObject head = StandInServer.result("0000", "");
		int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
		return Reply.json(StandInServer.resultSet(head, StandInServer.page(rows, page, MEMBERS_PER_PAGE, head)));
	}

	/** The org chart page: the sponsor (s_stat 0) or referrer (1) tree under s_no, else my_dno, s_Level deep, joined between sdate and edate. */
	private static Reply orgChart(StandInServer server, Request request) throws Exception {
		String tree = request.param("s_stat").equals("1") ? "p_no" : "s_no";
		JSONObject root = server.memberByNo(request.param("s_no").isEmpty() ? request.param("my_dno") : request.param("s_no"));
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
				.append(tree.equals("p_no") ? "추천조직도" : "후원조직도").append("</h3>");
		if (root == null) {
			return Reply.html(html.append("<p>조직 정보가 없습니다.</p></body></html>").toString());
		}
		int levels = request.param("s_Level").isEmpty() ? 5 : Integer.parseInt(request.param("s_Level"));
		node(server, html.append("<ul>"), root, tree, levels, request.param("sdate").replace("-", ""), request.param("edate").replace("-", ""));
		return Reply.html(html.append("</ul></body></html>").toString());
	}

	private static void node(StandInServer server, StringBuilder html, JSONObject member, String tree, int levels, String from, String to) throws Exception {
		html.append("<li>").append(member.getString("d_name_h")).append(" (").append(member.getString("d_uid")).append(") ")
				.append(member.getString("d_jicname")).append(' ').append(member.getString("d_accept"));
		if (levels > 0) {
			html.append("<ul>");
			for (JSONObject child : children(server, member, tree)) {
				String date = child.getString("d_accept");
				if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
					node(server, html, child, tree, levels - 1, from, to);
				}
			}
			html.append("</ul>");
		}
		html.append("</li>");
	}

	/** The address service's XML, indented: one page of the addresses holding the keyword. */
	private static Reply addresses(Request request) throws Exception {
		String keyword = request.param("keyword").trim();
		List<JSONObject> found = new ArrayList<>();
		JSONArray all = data.getJSONArray("addresses");
		for (int i = 0; i < all.length() && !keyword.isEmpty(); i++) {
			JSONObject address = all.getJSONObject(i);
			if (address.getString("roadAddrPart1").contains(keyword) || address.getString("jibunAddr").contains(keyword)) {
				found.add(address);
			}
		}
		int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
		String code = keyword.isEmpty() ? "E0005" : found.isEmpty() ? "E0006" : "0";
		String message = keyword.isEmpty() ? "검색어가 입력되지 않았습니다." : found.isEmpty() ? "검색된 주소가 없습니다. 주소를 상세히 입력해 주시기 바랍니다." : "정상";
		// The public address service pages by the countPerPage and currentPage it is sent and
		// requires an approval key; this stub checks no key and always reports and pages by five,
		// whatever the request asks.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<results>\n\t<common>\n\t\t<totalCount>").append(found.size())
				.append("</totalCount>\n\t\t<currentPage>").append(page).append("</currentPage>\n\t\t<countPerPage>").append(ADDRESSES_PER_PAGE)
				.append("</countPerPage>\n\t\t<errorCode>").append(code).append("</errorCode>\n\t\t<errorMessage>").append(message).append("</errorMessage>\n\t</common>\n");
		// Each juso element here carries only five fields, while the public service's results hold
		// many more per address (English address, administrative and building codes and others).
		for (int i = (page - 1) * ADDRESSES_PER_PAGE; i >= 0 && i < found.size() && i < page * ADDRESSES_PER_PAGE; i++) {
			JSONObject address = found.get(i);
			xml.append("\t<juso>\n\t\t<roadAddr>").append(address.getString("roadAddrPart1")).append(' ').append(address.getString("roadAddrPart2"))
					.append("</roadAddr>\n\t\t<roadAddrPart1>").append(address.getString("roadAddrPart1"))
					.append("</roadAddrPart1>\n\t\t<roadAddrPart2>").append(address.getString("roadAddrPart2"))
					.append("</roadAddrPart2>\n\t\t<jibunAddr>").append(address.getString("jibunAddr"))
					.append("</jibunAddr>\n\t\t<zipNo>").append(address.getString("zipNo")).append("</zipNo>\n\t</juso>\n");
		}
		return Reply.text(200, "application/xml", xml.append("</results>\n").toString());
	}

	/** Sign's upload: the drawing as the multipart part "filename"; the reply is the bare result code. */
	private static Reply saveSign(Request request) {
		byte[] file = request.file("filename");
		if (file == null || file.length == 0) {
			return Reply.text(200, "text/plain", "9301");
		}
		signs.add(file);
		return Reply.text(200, "text/plain", "0000");
	}

	// ---- the member tree and names

	/** The members whose sponsor (s_no) or referrer (p_no) this member is. */
	private static List<JSONObject> children(StandInServer server, JSONObject member, String tree) throws Exception {
		List<JSONObject> children = new ArrayList<>();
		for (JSONObject child : server.members.values()) {
			if (child.getString(tree).equals(member.getString("d_no"))) {
				children.add(child);
			}
		}
		return children;
	}

	/** True when the member is the root or below it in the tree. */
	private static boolean inTree(StandInServer server, String rootNo, JSONObject member, String tree) throws Exception {
		for (int up = 0; member != null && up <= server.members.size(); up++) {
			if (member.getString("d_no").equals(rootNo)) {
				return true;
			}
			member = server.memberByNo(member.getString(tree));
		}
		return false;
	}

	private static String name(String list, String codeKey, String code, String nameKey) throws Exception {
		JSONArray rows = data.getJSONArray(list);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getString(codeKey).equals(code)) {
				return rows.getJSONObject(i).getString(nameKey);
			}
		}
		return "";
	}
}
