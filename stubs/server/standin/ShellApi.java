/*
 * The stand-in server's endpoints for start and shell: intro page, store page, banners, menus, web pages.
 * Banners and menus come from shell.json; the store lists the app at its manifest's versionName, unless a
 * test publishes a newer one (storeVersion). The banner images are solid-colour PNGs made on request.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

public final class ShellApi {

	/** The version the store page shows; each load() sets it to the installed one (the manifest's). */
	public static volatile String storeVersion = "";

	static String appPackage = "";
	static JSONArray banners = new JSONArray();
	static JSONArray menus = new JSONArray();

	private ShellApi() {
	}

	static void register(StandInServer server) throws Exception {
		server.onLoad(() -> {
			JSONObject shell = (JSONObject) StandInServer.readJson("shell.json");
			banners = shell.getJSONArray("banners");
			menus = shell.getJSONArray("menus");
			String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
			appPackage = attribute(manifest, "package");
			storeVersion = attribute(manifest, "android:versionName");
			for (int i = 0; i < banners.length(); i++) {
				JSONObject banner = banners.getJSONObject(i);
				server.route("/upload/main/" + banner.getString("file"), request -> image(banner.getString("color")));
			}
		});
		server.route("/android/intro.asp", request -> Reply.html(page("모바일오피스",
				"<h1>모바일오피스</h1>\n<script>window.onload = function () { window.android.callApp(true); };</script>")));
		server.route("play.google.com/store/apps/details", ShellApi::storePage);
		server.route("/android/getMainGoodsList.asp", ShellApi::mainGoodsList);
		server.route("/android/getMenuList.asp", ShellApi::menuList);
		server.route("/android/mobile_web_main.asp", ShellApi::menuPage);
		server.route("/android/wv_dashboard.asp", ShellApi::dashboard);
		server.route("/android/agreement.asp", request -> Reply.html(page("이용약관",
				"<h1>이용약관</h1><p>제1조 (목적) 이 약관은 회사가 제공하는 모바일오피스 서비스의 이용 조건을 정합니다.</p>")));
		server.route("/android/privacy.asp", request -> Reply.html(page("개인정보처리방침",
				"<h1>개인정보처리방침</h1><p>회사는 회원 가입과 서비스 제공에 필요한 최소한의 개인정보만 수집합니다.</p>")));
	}

	private static String attribute(String xml, String name) {
		Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(xml);
		return matcher.find() ? matcher.group(1) : "";
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head>\n<body>" + body + "</body></html>\n";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static Reply storePage(Request request) {
		if (!request.param("id").equals(appPackage)) {
			return Reply.text(404, "text/html", page("Google Play", "<p>요청한 앱을 찾을 수 없습니다.</p>"));
		}
		return Reply.html(page("모바일오피스 - Google Play", "<h1>모바일오피스</h1>\n<div class=\"details\">"
				+ "<div class=\"title\">현재 버전</div><div class=\"content\" itemprop=\"softwareVersion\"> " + escape(storeVersion)
				+ " </div></div>"));
	}

	/** [{"rescode","resmsg"}, {"image_url"}...]: the app skips the first element. */
	private static Reply mainGoodsList(Request request) throws Exception {
		JSONArray list = StandInServer.resultArray("0000", "");
		for (int i = 0; i < banners.length(); i++) {
			list.put(new JSONObject().put("image_url", "http://app.example/upload/main/" + banners.getJSONObject(i).getString("file")));
		}
		return Reply.json(list);
	}

	private static Reply image(String color) throws Exception {
		BufferedImage image = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Integer.parseInt(color.substring(1), 16);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return Reply.bytes("image/png", out.toByteArray());
	}

	private static Reply menuList(Request request) throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < menus.length(); i++) {
			JSONObject menu = menus.getJSONObject(i);
			if (menu.getString("menu_cd").equals(request.param("menu_cd"))) {
				rows.put(new JSONObject().put("menu_cd", menu.getString("menu_cd"))
						.put("menu_name", menu.getString("menu_name")).put("menu_url", menu.getString("menu_url")));
			}
		}
		return Reply.json(rows);
	}

	/** The content page of one menu row, found by its menu_url. */
	private static Reply menuPage(Request request) throws Exception {
		for (int i = 0; i < menus.length(); i++) {
			JSONObject menu = menus.getJSONObject(i);
			if (menu.getString("menu_url").equals(request.param("url"))) {
				return Reply.html(page(escape(menu.getString("menu_name")),
						"<h1>" + escape(menu.getString("menu_name")) + "</h1><p>" + escape(menu.getString("text")) + "</p>"));
			}
		}
		return Reply.text(404, "text/html", page("모바일오피스", "<p>페이지를 찾을 수 없습니다.</p>"));
	}

	/** The session member's balances; a guest is asked to log in. */
	private static Reply dashboard(Request request) throws Exception {
		JSONObject member = request.member();
		if (member == null) {
			return Reply.html(page("대시보드", "<p>로그인이 필요합니다.</p>"));
		}
		StringBuilder rows = new StringBuilder();
		JSONObject balances = member.getJSONObject("balances");
		for (java.util.Iterator<String> keys = balances.keys(); keys.hasNext();) {
			String coin = keys.next();
			rows.append("<tr><th>").append(coin).append("</th><td>").append(balances.get(coin)).append("</td></tr>");
		}
		return Reply.html(page("대시보드", "<h1>" + escape(member.getString("d_name_h")) + "님의 대시보드</h1><table>" + rows + "</table>"));
	}
}
