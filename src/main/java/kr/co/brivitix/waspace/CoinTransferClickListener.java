/*
 * Handles the transfer screen's two buttons. Member search opens MemberSearch for a result. The
 * request button checks the entered amount and the recipient before asking for confirmation. Each
 * failed check shows a message with a close-only listener and stops, and the confirmation's OK
 * button hands the amount to TransferConfirmListener.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class CoinTransferClickListener implements View.OnClickListener {
	final CoinTransferFragment fragment;

	CoinTransferClickListener(CoinTransferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);

		Intent intent;

    switch (view.getId()) {
      case R.id.btn_member_search:
        intent = new Intent(fragment.activity, MemberSearch.class);
        intent.putExtra("stype", "T2");
        intent.putExtra("scope", "");

        // Request code 1 is the one matched in CoinTransferFragment.onActivityResult. The call
        // goes through that fragment's override so that the tab parent can route the result back.
        fragment.startActivityForResult(intent, 1);

        break;
      case R.id.btnRequest:
        // Commas are removed so that Long.valueOf can parse the formatted text.
        String payAmt = fragment.payAmountInput.getText().toString().replace(",", "");

        if (payAmt.equals("")) {
          builder.setMessage("이체포인트를 입력해 주세요");
          builder.setNegativeButton("닫기", new EmptyPointDismissListener(CoinTransferClickListener.this));
          builder.show();
          return;
        }

        if (Long.valueOf(payAmt).longValue() < fragment.minAmount) {
          builder.setMessage("이체신청포인트는 최소 " + fragment.numberFormat.format(fragment.minAmount) + " 이상 입력하셔야 합니다");
          builder.setNegativeButton("닫기", new MinAmountDismissListener(CoinTransferClickListener.this));
          builder.show();
          return;
        }

        // This is the same rule AmountTextWatcher applies: balance minus amount minus reserved
        // must not go negative. For example, a balance of 30000, nothing reserved and an amount of
        // 40000 gives -10000 and stops here.
        if ((fragment.balance - Long.valueOf(payAmt).longValue() - fragment.reservedAmount) < 0) {
          builder.setMessage("잔액이 부족합니다.");
          builder.setNegativeButton("닫기", new InsufficientBalanceDismissListener(CoinTransferClickListener.this));
          builder.show();
          return;
        }

        // The amount must be a whole multiple of unitAmount. With 10000, an amount of 25000 leaves
        // 5000 and is refused, while 30000 passes.
        if (Long.valueOf(payAmt).longValue() % fragment.unitAmount != 0) {
          builder.setMessage(fragment.numberFormat.format(fragment.unitAmount) + "단위로만 이체신청이 가능합니다.");
          builder.setNegativeButton("닫기", new UnitMultipleDismissListener(CoinTransferClickListener.this));
          builder.show();
          return;
        }

        // A recipient must have been filled in, normally from the member search result.
        if (fragment.transferInfoInput.getText().toString().equals("")) {
          builder.setMessage("이체회원을 선택해 주세요");
          builder.setNegativeButton("닫기", new MemberRequiredDismissListener(CoinTransferClickListener.this));
          builder.show();
          return;
        }

        builder.setTitle(R.string.app_name);
        builder.setMessage("이체신청을 하시겠습니까?");
        // The comma-free amount string is captured now, so the request sends what was checked
        // above.
        builder.setPositiveButton("확인", new TransferConfirmListener(CoinTransferClickListener.this, payAmt));
        builder.setNegativeButton("취소", new CancelDismissListener2(CoinTransferClickListener.this));
        builder.show();
        break;
    }
	}
}
