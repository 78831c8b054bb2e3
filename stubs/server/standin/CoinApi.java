/*
 * The stand-in server's endpoints for coin wallet: balances, history, transfers, withdrawals, sales conversion.
 */
package standin;

final class CoinApi {

	private CoinApi() {
	}

	static void register(StandInServer server) {
	}
}
