/*
 * The stand-in server's endpoints for bonus reports: summary, detail, cumulative PV, payout rate.
 */
package standin;

final class BonusApi {

	private BonusApi() {
	}

	static void register(StandInServer server) {
	}
}
