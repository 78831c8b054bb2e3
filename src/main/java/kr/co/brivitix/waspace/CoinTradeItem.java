package kr.co.brivitix.waspace;

/**
 * One row of the coin history (getMyCoinList.asp), as LoadPageTask reads it and CoinListAdapter shows it.
 */
final class CoinTradeItem {
	final MyCoinListFragment owner;
	String week;
	String kindName;
	double amount1;
	double amount2;
	String senderUid;
	String receiverUid;

	CoinTradeItem(final MyCoinListFragment owner, String week, String kindName, double amount1, double amount2, String senderUid, String receiverUid) {
		this.owner = owner;

		this.week = week;
		this.kindName = kindName;
		this.amount1 = amount1;
		this.amount2 = amount2;
		this.senderUid = senderUid;
		this.receiverUid = receiverUid;
	}
}
