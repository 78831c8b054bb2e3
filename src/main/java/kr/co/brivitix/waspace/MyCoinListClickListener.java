/*
 * Handles the search, withdrawal and transfer buttons of MyCoinListFragment by switching on the
 * clicked view id; any other id does nothing. Search restarts the list at page 1. The two action
 * buttons each open a new screen in the activity's main container and hand it the current coin
 * type.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class MyCoinListClickListener implements View.OnClickListener
{
    final MyCoinListFragment coinFragment;
    
    MyCoinListClickListener(final MyCoinListFragment myCoinListFragment) {
        this.coinFragment = myCoinListFragment;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_search: {
                // Page 1 makes LoadPageTask clear the old items before it adds the new rows, so a
                // new search replaces the list using the current date range.
                coinFragment.page = 1;
                coinFragment.loadPage(coinFragment.page);
                return;
            }
            case R.id.btn_withdrawal: {
                final MyCoinWithdrawFragment myCoinWithdrawFragment = new MyCoinWithdrawFragment();
                final Bundle arguments = new Bundle();
                // The coin type is passed under the coin_gubun key.
                arguments.putString("coin_gubun", this.coinFragment.coinGubun);
                myCoinWithdrawFragment.setArguments(arguments);
                final FragmentTransaction beginTransaction = this.coinFragment.getActivity().getSupportFragmentManager().beginTransaction();
                beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                beginTransaction.replace(R.id.fragment_mainContainer, myCoinWithdrawFragment);
                // Adding the replace to the back stack lets Back return to this list.
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                return;
            }
            case R.id.btn_transfer: {
                final CoinTransferFragment coinTransferFragment = new CoinTransferFragment();
                final Bundle arguments = new Bundle();
                arguments.putString("coin_gubun", this.coinFragment.coinGubun);
                coinTransferFragment.setArguments(arguments);
                final FragmentTransaction beginTransaction = this.coinFragment.getActivity().getSupportFragmentManager().beginTransaction();
                beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // This is the same transaction as for withdrawal, with the transfer screen in its
                // place.
                beginTransaction.replace(R.id.fragment_mainContainer, coinTransferFragment);
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                return;
            }
            default:
                break;
        }
    }
}
