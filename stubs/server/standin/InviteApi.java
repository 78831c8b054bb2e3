/*
 * The stand-in server's endpoints for invite friends: message and image.
 */
package standin;

final class InviteApi {

	private InviteApi() {
	}

	static void register(StandInServer server) {
	}
}
