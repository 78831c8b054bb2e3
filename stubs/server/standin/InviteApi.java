/*
 * The stand-in server's endpoints for invite friends: each member's invite message and image.
 * Seeded from invite.json (messages) and upfiles/ (images); an uploaded image replaces the member's
 * one and is served, like the seeded ones, under /upfiles/<name>.
 */
package standin;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class InviteApi {

	private final StandInServer server;
	/** Each member's (d_uid) {"message", "file1"}. */
	private JSONObject invites;
	/** The stored images by file name. */
	private final Map<String, byte[]> files = new HashMap<>();

	private InviteApi(StandInServer server) {
		this.server = server;
	}

	static void register(StandInServer server) throws Exception {
		InviteApi api = new InviteApi(server);
		server.onLoad(api::load);
		server.route("/android/getInviteMessage.asp", api::message);
		server.route("/android/invite_message_process.asp", api::saveMessage);
		server.route("/android/invite_file_upload_process.asp", api::upload);
		server.route("/android/invite_file_delete_process.asp", api::delete);
		server.route("/upfiles/", request -> api.serve(request.path.substring("/upfiles/".length())));
	}

	private void load() throws Exception {
		invites = (JSONObject) StandInServer.readJson("invite.json");
		files.clear();
		for (File file : new File(StandInServer.DIR, "upfiles").listFiles()) {
			store(file.getName(), Files.readAllBytes(file.toPath()));
		}
	}

	private void store(String name, byte[] bytes) {
		files.put(name, bytes);
	}

	private Reply serve(String name) {
		byte[] bytes = files.get(name);
		if (bytes == null) {
			return Reply.notFound();
		}
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
		return Reply.bytes(type, bytes);
	}

	/** The member's invite entry, made empty on first use. */
	private JSONObject invite(JSONObject member) throws Exception {
		JSONObject invite = invites.optJSONObject(member.getString("d_uid"));
		if (invite == null) {
			invite = new JSONObject().put("message", "").put("file1", "");
			invites.put(member.getString("d_uid"), invite);
		}
		return invite;
	}

	private Reply message(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(StandInServer.resultSet(StandInServer.result("9999", "로그인이 필요합니다."), new JSONArray()));
		}
		JSONObject invite = invite(member);
		return Reply.json(StandInServer.resultSet(StandInServer.result("0000", ""), new JSONArray().put(
				new JSONObject().put("message", invite.getString("message")).put("file1", invite.getString("file1")))));
	}

	private Reply saveMessage(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(StandInServer.resultArray("9999", "로그인이 필요합니다."));
		}
		invite(member).put("message", request.param("invite_message"));
		return Reply.json(StandInServer.resultArray("0000", "저장되었습니다."));
	}

	/** Multipart part file1: becomes the member's image <d_no>_1.<ext>; the reply's filename is its full URL. */
	private Reply upload(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(new JSONArray().put(StandInServer.result("9999", "로그인이 필요합니다.").put("filename", "")));
		}
		byte[] bytes = request.file("file1");
		String original = request.fileName("file1");
		if (bytes == null || bytes.length == 0 || original == null || original.lastIndexOf('.') < 0) {
			return Reply.json(new JSONArray().put(StandInServer.result("9002", "첨부할 이미지 파일이 없습니다.").put("filename", "")));
		}
		JSONObject invite = invite(member);
		files.remove(invite.getString("file1"));
		String name = member.getString("d_no") + "_1" + original.substring(original.lastIndexOf('.')).toLowerCase();
		store(name, bytes);
		invite.put("file1", name);
		return Reply.json(new JSONArray().put(StandInServer.result("0000", "저장되었습니다.")
				.put("filename", "http://" + request.host + "/upfiles/" + name)));
	}

	/** file_idx 1 is the member's one image. */
	private Reply delete(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(StandInServer.resultArray("9999", "로그인이 필요합니다."));
		}
		JSONObject invite = invite(member);
		if (!request.param("file_idx").equals("1") || invite.getString("file1").isEmpty()) {
			return Reply.json(StandInServer.resultArray("9003", "삭제할 파일이 없습니다."));
		}
		files.remove(invite.getString("file1"));
		invite.put("file1", "");
		return Reply.json(StandInServer.resultArray("0000", "삭제되었습니다."));
	}
}
