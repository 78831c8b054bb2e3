/*
 * The stand-in server's endpoints for members: sign-up, search, find password, member info, my members, org chart, address search, signature.
 */
package standin;

final class MemberApi {

	private MemberApi() {
	}

	static void register(StandInServer server) {
	}
}
