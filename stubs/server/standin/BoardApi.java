/*
 * The stand-in server's endpoints for board: list, view, write and modify, delete.
 * Posts per board (NOTICE, EVENT, FREE, QNA) with author, date, hits, images and the members who read them,
 * seeded from board.json. Members write only in FREE and QNA, and change or delete only their own posts.
 * Uploaded images are kept in memory and served by board_image.asp (the editor shows them small: no separate thumbnail).
 */
package standin;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

public final class BoardApi {

	static final int PAGE_SIZE = 10;
	static final String IMAGE_URL = "http://app.example/android/board_image.asp?file=";

	/** Posts, oldest first, each as in board.json: board_idx, board_id, member_id, title, content, date, hit, readers, images. */
	private static final List<JSONObject> posts = new ArrayList<>();
	private static final Map<String, byte[]> images = new HashMap<>();
	private static final Map<String, String> realNames = new HashMap<>();
	private static int nextIdx;

	private BoardApi() {
	}

	static void register(StandInServer server) throws Exception {
		server.onLoad(() -> {
			posts.clear();
			nextIdx = 1;
			images.clear();
			realNames.clear();
			JSONArray seed = (JSONArray) StandInServer.readJson("board.json");
			for (int i = 0; i < seed.length(); i++) {
				posts.add(seed.getJSONObject(i).put("images", new JSONArray()));
				nextIdx = Math.max(nextIdx, seed.getJSONObject(i).getInt("board_idx") + 1);
			}
		});
		server.route("/android/getBoardList.asp", BoardApi::list);
		server.route("/android/getBoardView.asp", BoardApi::view);
		server.route("/android/board_view_body.asp", BoardApi::body);
		server.route("/android/board_write.asp", BoardApi::editor);
		server.route("/android/board_modify.asp", BoardApi::editor);
		server.route("/android/board_save_process.asp", BoardApi::save);
		server.route("/android/board_file_upload_process.asp", BoardApi::upload);
		server.route("/android/board_image.asp", BoardApi::image);
		server.route("/android/board_delete_process.asp", BoardApi::delete);
	}

	/** The post with this number, or null: for tests. */
	public static synchronized JSONObject post(int boardIdx) {
		for (JSONObject post : posts) {
			if (post.optInt("board_idx") == boardIdx) {
				return post;
			}
		}
		return null;
	}

	private static JSONObject post(String boardIdx) {
		try {
			return post(Integer.parseInt(boardIdx.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** [result, {hasNextItem}, rows...]: one page of the board, newest first, view_yn telling whether this member read it. */
	private static synchronized Reply list(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.json(StandInServer.resultArray("9999", "로그인이 필요합니다."));
		}
		JSONArray rows = new JSONArray();
		for (int i = posts.size() - 1; i >= 0; i--) {
			JSONObject post = posts.get(i);
			if (post.getString("board_id").equals(request.param("board_id"))) {
				JSONArray pics = post.getJSONArray("images");
				rows.put(new JSONObject()
						.put("board_idx", String.valueOf(post.getInt("board_idx")))
						.put("board_gubun", "0")
						.put("title", post.getString("title"))
						.put("reg_date", post.getString("date").substring(0, 10))
						.put("list_img", pics.length() == 0 ? "" : pics.getJSONObject(0).getString("thumb_save_url"))
						.put("hit", String.valueOf(post.getInt("hit")))
						.put("comment_cnt", "0")
						.put("view_yn", readBy(post, member) ? "Y" : "N"));
			}
		}
		int page;
		try {
			page = Integer.parseInt(request.param("page"));
		} catch (NumberFormatException e) {
			page = 1;
		}
		JSONObject head = new JSONObject();
		JSONArray out = StandInServer.resultArray("0000", "");
		JSONArray cut = StandInServer.page(rows, page, PAGE_SIZE, head);
		out.put(head);
		for (int i = 0; i < cut.length(); i++) {
			out.put(cut.get(i));
		}
		return Reply.json(out);
	}

	private static boolean readBy(JSONObject post, JSONObject member) throws Exception {
		JSONArray readers = post.getJSONArray("readers");
		for (int i = 0; i < readers.length(); i++) {
			if (readers.getString(i).equals(member.getString("d_uid"))) {
				return true;
			}
		}
		return false;
	}

	/** [result, {title, ins_date, hit, member_id}]: one more hit, and the post is read by this member. */
	private static synchronized Reply view(Request request) throws Exception {
		JSONObject member = request.member();
		JSONObject post = post(request.param("board_idx"));
		if (member == null || post == null) {
			return Reply.json(StandInServer.resultArray("9001", member == null ? "로그인이 필요합니다." : "게시물이 없습니다.", new JSONObject()));
		}
		post.put("hit", post.getInt("hit") + 1);
		if (!readBy(post, member)) {
			post.getJSONArray("readers").put(member.getString("d_uid"));
		}
		return Reply.json(StandInServer.resultArray("0000", "", new JSONObject()
				.put("title", post.getString("title"))
				.put("ins_date", post.getString("date"))
				.put("hit", String.valueOf(post.getInt("hit")))
				.put("member_id", post.getString("member_id"))));
	}

	/** The body of a post as one plain page: its text and its images. */
	private static synchronized Reply body(Request request) throws Exception {
		JSONObject post = post(request.param("board_idx"));
		if (post == null) {
			return Reply.html(page("게시물", "<p>게시물이 없습니다.</p>"));
		}
		StringBuilder html = new StringBuilder("<div>").append(escape(post.getString("content")).replace("\n", "<br>")).append("</div>");
		JSONArray pics = post.getJSONArray("images");
		for (int i = 0; i < pics.length(); i++) {
			html.append("<p><img style=\"max-width:100%\" src=\"").append(escape(pics.getJSONObject(i).getString("file_save_url"))).append("\"></p>");
		}
		return Reply.html(page(post.getString("title"), html.toString()));
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ escape(title) + "</title></head><body>" + body + "</body></html>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	private static String writeCheck(JSONObject member, String boardId, JSONObject post, boolean modify) throws Exception {
		if (member == null) {
			return "로그인이 필요합니다.";
		}
		if (!modify && !boardId.equals("FREE") && !boardId.equals("QNA")) {
			return "글을 쓸 수 없는 게시판입니다.";
		}
		if (modify && post == null) {
			return "게시물이 없습니다.";
		}
		if (modify && !post.getString("member_id").equals(member.getString("d_uid"))) {
			return "본인이 작성한 글만 수정할 수 있습니다.";
		}
		return null;
	}

	/**
	 * The editor page for board_write.asp (board_id) and board_modify.asp (board_id, board_idx). Its script calls the
	 * app's bridge: callAndroidAddMedia to pick an image, which the app uploads and hands back to previewPic;
	 * callProgress, then a POST to board_save_process.asp, then callAndroid with the reply's code.
	 */
	private static synchronized Reply editor(Request request) throws Exception {
		boolean modify = request.path.endsWith("board_modify.asp");
		JSONObject post = modify ? post(request.param("board_idx")) : null;
		String refused = writeCheck(request.member(), request.param("board_id"), post, modify);
		if (refused != null) {
			return Reply.html(page("글쓰기", "<p>" + escape(refused) + "</p>"));
		}
		StringBuilder pics = new StringBuilder();
		JSONArray saved = modify ? post.getJSONArray("images") : new JSONArray();
		for (int i = 0; i < saved.length(); i++) {
			JSONObject pic = saved.getJSONObject(i);
			pics.append("<img src=\"").append(escape(pic.getString("thumb_save_url"))).append("\" data-url=\"")
					.append(escape(pic.getString("file_save_url"))).append("\" title=\"").append(escape(pic.getString("real_filename"))).append("\">");
		}
		String form = "<input type=\"hidden\" id=\"mode\" value=\"" + (modify ? "modify" : "insert") + "\">"
				+ "<input type=\"hidden\" id=\"board_id\" value=\"" + escape(request.param("board_id")) + "\">"
				+ "<input type=\"hidden\" id=\"board_idx\" value=\"" + (modify ? post.getInt("board_idx") : "") + "\">"
				+ "<p><input id=\"title\" placeholder=\"제목\" value=\"" + (modify ? escape(post.getString("title")) : "") + "\"></p>"
				+ "<p><textarea id=\"content\" rows=\"10\">" + (modify ? escape(post.getString("content")) : "") + "</textarea></p>"
				+ "<div id=\"pics\">" + pics + "</div>"
				+ "<p><button type=\"button\" onclick=\"addPic()\">사진 추가</button> <button type=\"button\" onclick=\"save()\">저장</button></p>";
		String script = "<script>\n"
				+ "function v(id) { return document.getElementById(id).value; }\n"
				+ "function addPic() { window.android.callAndroidAddMedia('" + IMAGE_URL + "', 'board_' + new Date().getTime() + '.jpg'); }\n"
				+ "function previewPic(fileSaveUrl, thumbSaveUrl, realFilename) {\n"
				+ "  var img = document.createElement('img'); img.src = thumbSaveUrl; img.title = realFilename;\n"
				+ "  img.setAttribute('data-url', fileSaveUrl); img.setAttribute('data-name', realFilename);\n"
				+ "  document.getElementById('pics').appendChild(img);\n}\n"
				+ "function save() {\n"
				+ "  if (v('title') == '') { alert('제목을 입력해 주세요.'); return; }\n"
				+ "  window.android.callProgress('save');\n"
				+ "  var urls = [], imgs = document.querySelectorAll('#pics img');\n"
				+ "  for (var i = 0; i < imgs.length; i++) urls.push(imgs[i].getAttribute('data-url'));\n"
				+ "  var xhr = new XMLHttpRequest();\n"
				+ "  xhr.open('POST', '/android/board_save_process.asp');\n"
				+ "  xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
				+ "  xhr.onload = function () {\n"
				+ "    var res = JSON.parse(xhr.responseText)[0];\n"
				+ "    if (res.rescode != '0000') alert(res.resmsg);\n"
				+ "    window.android.callAndroid(res.rescode);\n  };\n"
				+ "  xhr.send(['mode', 'board_id', 'board_idx', 'title', 'content'].map(function (k) { return k + '=' + encodeURIComponent(v(k)); }).join('&')\n"
				+ "    + '&images=' + encodeURIComponent(urls.join('\\n')));\n}\n"
				+ "</script>";
		return Reply.html(page(modify ? "글수정" : "글쓰기", form + script));
	}

	/** The editor's save: mode insert (board_id) or modify (board_idx), title, content, images (image URLs, one a line). */
	private static synchronized Reply save(Request request) throws Exception {
		JSONObject member = request.member();
		boolean modify = request.param("mode").equals("modify");
		JSONObject post = modify ? post(request.param("board_idx")) : null;
		String refused = writeCheck(member, request.param("board_id"), post, modify);
		if (refused == null && request.param("title").trim().isEmpty()) {
			refused = "제목을 입력해 주세요.";
		}
		if (refused != null) {
			return Reply.json(StandInServer.resultArray("9001", refused));
		}
		if (!modify) {
			post = new JSONObject().put("board_idx", nextIdx++).put("board_id", request.param("board_id"))
					.put("member_id", member.getString("d_uid")).put("hit", 0)
					.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
					.put("readers", new JSONArray().put(member.getString("d_uid")));
			posts.add(post);
		}
		JSONArray pics = new JSONArray();
		for (String url : request.param("images").split("\n")) {
			String name = url.startsWith(IMAGE_URL) ? url.substring(IMAGE_URL.length()) : "";
			if (images.containsKey(name)) {
				pics.put(new JSONObject().put("file_save_url", url).put("thumb_save_url", url)
						.put("real_filename", realNames.get(name)));
			}
		}
		post.put("title", request.param("title").trim()).put("content", request.param("content")).put("images", pics);
		return Reply.json(StandInServer.resultArray("0000", "저장되었습니다.", new JSONObject().put("board_idx", String.valueOf(post.getInt("board_idx")))));
	}

	/** Multipart: file part filename, text part board_id; no session cookie comes with it. Keeps the image. */
	private static synchronized Reply upload(Request request) throws Exception {
		byte[] bytes = request.file("filename");
		String type = bytes == null ? null : java.net.URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
		boolean picture = type != null && type.startsWith("image/");
		String boardId = request.param("board_id");
		if (!picture || !Arrays.asList("FREE", "QNA").contains(boardId)) {
			return Reply.json(StandInServer.resultArray("9001", picture ? "글을 쓸 수 없는 게시판입니다." : "이미지 파일만 올릴 수 있습니다."));
		}
		String realName = request.fileName("filename");
		String name = boardId.toLowerCase() + "_" + (realNames.size() + 1) + "." + type.substring(6);
		images.put(name, bytes);
		realNames.put(name, realName);
		return Reply.json(StandInServer.resultArray("0000", "", new JSONObject().put("file_save_url", IMAGE_URL + name)
				.put("thumb_save_url", IMAGE_URL + name).put("real_filename", realName)));
	}

	private static synchronized Reply image(Request request) throws Exception {
		byte[] bytes = images.get(request.param("file"));
		if (bytes == null) {
			return Reply.notFound();
		}
		String type = java.net.URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
		return Reply.bytes(type == null ? "application/octet-stream" : type, bytes);
	}

	/** Envelope S: only the author deletes a post. */
	private static synchronized Reply delete(Request request) throws Exception {
		JSONObject member = request.member();
		JSONObject post = post(request.param("board_idx"));
		if (member == null) {
			return Reply.json(StandInServer.resultArray("9999", "로그인이 필요합니다."));
		}
		if (post == null) {
			return Reply.json(StandInServer.resultArray("9001", "게시물이 없습니다."));
		}
		if (!post.getString("member_id").equals(member.getString("d_uid"))) {
			return Reply.json(StandInServer.resultArray("9002", "본인이 작성한 글만 삭제할 수 있습니다."));
		}
		posts.remove(post);
		return Reply.json(StandInServer.resultArray("0000", "삭제되었습니다."));
	}
}
