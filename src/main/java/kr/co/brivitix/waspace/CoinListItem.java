package kr.co.brivitix.waspace;

/**
 * One WACOIN history row, as CoinListLoader reads it (ms_week, q_kname, ms_amt1, ms_hoga, ms_tot) and
 * CoinListAdapter2 shows it (수량, 금액, 호가).
 */
final class CoinListItem {
	final MyCoinList2Fragment owner;
	String date;
	String kind;
	double quantity;
	double hoga;
	double amount;

	CoinListItem(final MyCoinList2Fragment owner, String date, String kind, double quantity, double hoga, double amount) {
		this.owner = owner;

		this.date = date;
		this.kind = kind;
		this.quantity = quantity;
		this.hoga = hoga;
		this.amount = amount;
	}
}
