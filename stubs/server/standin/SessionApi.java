/*
 * The stand-in server's endpoints for the session: log in, log out, keep-alive, and the verification
 * numbers that the real service e-mails (tests read them through StandInServer.verifyNo).
 */
package standin;

import org.json.JSONObject;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class SessionApi {

	private SessionApi() {
	}

	static void register(StandInServer server) {
		server.route("/android/login_process.asp", request -> login(server, request));
		server.route("/android/logout.asp", request -> logout(server, request));
		server.route("/android/session_keep.asp", request -> keepAlive(server, request));
		server.route("/android/requestVerifyNo.asp", request -> requestVerifyNo(server, request));
	}

	private static Reply login(StandInServer server, Request request) throws Exception {
		JSONObject member = server.member(request.param("user_id"));
		if (member == null || !member.getString("d_pass").equals(request.param("user_pw"))) {
			return Reply.json(StandInServer.resultArray("9001", "아이디 또는 비밀번호가 일치하지 않습니다."));
		}
		String session = server.openSession(member.getString("d_uid"));
		JSONObject info = new JSONObject()
				.put("mem_no", member.getString("d_no"))
				.put("name", member.getString("d_name_h"))
				.put("jiccode", member.getString("jiccode"))
				.put("nation", member.getString("d_grp_cd"));
		return Reply.json(StandInServer.resultArray("0000", "로그인되었습니다.", info))
				.header("Set-Cookie", StandInServer.SESSION_COOKIE + "=" + session + "; Path=/");
	}

	private static Reply logout(StandInServer server, Request request) throws Exception {
		if (request.sessionId != null) {
			server.sessions.remove(request.sessionId);
		}
		return Reply.json(StandInServer.resultArray("0000", "로그아웃되었습니다."));
	}

	private static Reply keepAlive(StandInServer server, Request request) throws Exception {
		StandInServer.Session session = server.session(request.sessionId);
		if (session == null) {
			return Reply.json(StandInServer.resultArray("9999", "세션이 만료되었습니다."));
		}
		session.keepAlives++;
		return Reply.json(StandInServer.resultArray("0000", session.memberId));
	}

	/** auth_gubun join sends the e-mail as auth_value; every other purpose is for the session's member. */
	private static Reply requestVerifyNo(StandInServer server, Request request) throws Exception {
		String email;
		if (request.param("auth_gubun").equals("join")) {
			email = request.param("auth_value");
		} else {
			JSONObject member = request.member();
			if (member == null) {
				return Reply.json(StandInServer.resultArray("9999", "로그인이 필요합니다."));
			}
			email = member.getString("d_uid");
		}
		if (email.isEmpty() || request.param("auth_gubun").isEmpty()) {
			return Reply.json(StandInServer.resultArray("9002", "인증번호를 보낼 수 없습니다."));
		}
		server.issueVerifyNo(email, request.param("auth_gubun"));
		return Reply.json(StandInServer.resultArray("0000", "인증번호가 " + email + " 으로 발송되었습니다."));
	}
}
