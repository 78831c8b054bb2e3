/*
 * The stand-in server's endpoints for start and shell: intro page, store page, banners, menus, web pages.
 */
package standin;

final class ShellApi {

	private ShellApi() {
	}

	static void register(StandInServer server) {
	}
}
