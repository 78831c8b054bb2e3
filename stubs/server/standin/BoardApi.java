/*
 * The stand-in server's endpoints for board: list, view, write and modify, delete.
 */
package standin;

final class BoardApi {

	private BoardApi() {
	}

	static void register(StandInServer server) {
	}
}
