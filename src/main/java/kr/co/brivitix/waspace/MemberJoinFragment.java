/*
 * Builds the member join screen: onCreateView finds every input, attaches listeners made in the
 * constructor, starts the center and nation list tasks, loads a stored referrer and shows the
 * agreement page. The static helpers are called from those listeners and start server tasks, which
 * read and write this fragment's package-visible fields directly, such as serverHost, sponsorNo,
 * parentNo and the two spinner lists. While resumed the fragment is registered as Main's back
 * handler, and refresh only asks whether to cancel the join.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.ArrayList;

/* Class Name : MemberJoinFragment.java
*
* Description : Fragment that will hold the member join tab.
*
*/
public final class MemberJoinFragment extends Fragment implements Refreshable {
    EditText userIdConfirmEdit;
    /**
     * Number of the chosen referrer; set from a search result or by ReferrerInfoTask, and empty
     * until then.
     */
    String parentNo;
    EditText sponsorNameEdit;
    EditText verifyNoEdit;
    RadioButton male1Button;
    /**
     * Shared click listener for the line buttons, both search buttons and the join, cancel,
     * agreement and verify-number buttons; built in the constructor so it exists before
     * onCreateView attaches it.
     */
    View.OnClickListener clickListener;
    EditText phone1Edit;
    EditText referrerIdEdit;
    EditText bitcoinAddressEdit;
    EditText pinEdit;
    EditText referrerNameEdit;
    EditText pinConfirmEdit;
    Intent intent;
    ArrayAdapter nationAdapter;
    EditText nameEdit;
    RadioButton male2Button;
    View rootView;
    EditText passwordEdit;
    /**
     * Number of the chosen sponsor; checkOrgLine will not submit a line while it is empty, and
     * SubmitOrgLineTask sends it as s_no.
     */
    String sponsorNo;
    View.OnFocusChangeListener focusListener;
    Main mainActivity;
    EditText phone3Edit;
    RadioButton sline2Button;
    /**
     * Host part of every request URL and of the agreement page; each task reads it in
     * doInBackground, so it must be set before any task starts.
     */
    String serverHost;
    EditText passwordConfirmEdit;
    EditText phone2Edit;
    RadioButton sline1Button;
    RadioGroup maleGroup;
    RadioGroup slineGroup;
    EditText wasAddressOutEdit;
    /**
     * Filled by NationListTask in spinner order, so buildPhoneNumber can index it with the
     * spinner's selected position.
     */
    ArrayList nationList;
    ArrayAdapter centerAdapter;
    EditText wasAddressInEdit;
    EditText sponsorIdEdit;
    /**
     * Filled by CenterListTask in the same order as centerAdapter.
     */
    ArrayList centerList;
    /**
     * Attached only to the middle phone edit in onCreateView.
     */
    protected TextWatcher phoneWatcher;
    EditText userIdEdit;
    Spinner nationSpinner;
    Spinner centerSpinner;
    WebView agreementView;

    // Full phone number: nation prefix and the three phone parts joined with "-"
    static String buildPhoneNumber(MemberJoinFragment fragment) {
        // Needs NationListTask to have filled nationList and a nation to be selected; before that
        // the lookup throws, since the list is still null or the position is -1.
        GroupItem group = (GroupItem) fragment.nationList.get(fragment.nationSpinner.getSelectedItemPosition());
        // For a nation description D and parts 010, 1234 and 5678 the result is D-010-1234-5678;
        // blank parts still leave their dashes.
        return group.description + "-" + fragment.phone1Edit.getText().toString() + "-" + fragment.phone2Edit.getText().toString() + "-" + fragment.phone3Edit.getText().toString();
    }

    /**
     * Submits the chosen line only once a sponsor is set; otherwise an alert asks for one and its
     * OK button unchecks both line buttons, so no line stays chosen without a sponsor.
     */
    static void checkOrgLine(MemberJoinFragment fragment, String line) {
        if (fragment.sponsorNo.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mainActivity);
            builder.setTitle(R.string.app_name);
            builder.setMessage("후원인을 선택해 주세요");
            builder.setPositiveButton("확인", new ClearLineChoiceListener(fragment));
            builder.show();
        } else {
            // The three nulls are not read; every task here takes its inputs from its constructor
            // and from the fragment.
            new SubmitOrgLineTask(fragment, line).execute(new Void[]{null, null, null});
        }
    }

    static void validateField(MemberJoinFragment fragment, String field, String value) {
        // Empty values are not sent; only a failing server check shows an alert.
        if (!value.equals("")) {
            new ValidationTask(fragment, field, value).execute(new Void[]{null, null, null});
        }
    }

    void loadReferrerInfo() {
        GlobalUtil globalUtil = (GlobalUtil) this.mainActivity.getApplicationContext();

        // Runs only when GlobalUtil holds no member number; the referrer comes from the appConfig
        // preferences.
        if (globalUtil.getMemberNo().equals("")) {
            SharedPreferences preferences = this.getActivity().getSharedPreferences("appConfig", Context.MODE_PRIVATE);
            String referrer = preferences.getString("referrer", "");

            if (!referrer.equals("")) {
                // The search buttons and line area are hidden before the task fills referrer,
                // sponsor and line, so on this path those values cannot be changed by hand.
                this.rootView.findViewById(R.id.btn_pmember_search).setVisibility(View.GONE);
                this.rootView.findViewById(R.id.btn_smember_search).setVisibility(View.GONE);
                this.rootView.findViewById(R.id.sline_area).setVisibility(View.GONE);

                new ReferrerInfoTask(this, referrer).execute(new Void[]{null, null, null});
            }
        }
    }

    /**
     * Requires a non-empty email that matches the confirm field; in either failing case the id
     * field takes focus and an alert shows, and only a matching pair reaches VerifyNoRequestTask.
     */
    static void requestVerifyNo(MemberJoinFragment fragment) {
        String email = fragment.userIdEdit.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mainActivity);

        if (email.equals("")) {
            fragment.userIdEdit.requestFocus();
            builder.setTitle("입력값 오류");
            builder.setMessage("이메일(아이디)를 입력해 주세요");
            builder.setPositiveButton("닫기", null);
            builder.show();
        } else if (!email.equals(fragment.userIdConfirmEdit.getText().toString())) {
            fragment.userIdEdit.requestFocus();
            builder.setTitle("입력값 오류");
            builder.setMessage("이메일 확인 값이 일치하지 않습니다.");
            builder.setPositiveButton("닫기", null);
            builder.show();
        } else {
            new VerifyNoRequestTask(fragment, email).execute(new Void[]{null, null, null});
        }
    }

    static void loginAfterJoin(MemberJoinFragment fragment, String memberId, String password) {
        // The stored auto_login setting, empty when never saved, is passed on so the login after
        // joining uses it too.
        String autoLogin = fragment.mainActivity.getSharedPreferences("appConfig", Context.MODE_PRIVATE).getString("auto_login", "");
        new SignUpSubmitTask(fragment, memberId, password, autoLogin).execute(new Void[]{null, null, null});
    }

    /**
     * On confirm, CancelJoinListener clears Main's back handler before calling onBackPressed; the
     * close button leaves the join screen as it is.
     */
    void confirmCancelJoin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);

        builder.setTitle(R.string.app_name);
        builder.setMessage("회원등록을 취소하시겠습니까?");
        builder.setPositiveButton("확인", new CancelJoinListener(this));
        builder.setNegativeButton("닫기", null);
        builder.show();
    }

    /**
     * Refreshing this tab does not reload it; it only asks whether to cancel the join.
     */
    public final void refresh() {
        this.confirmCancelJoin();
    }

    /**
     * Request code 3 fills the referrer number, id and name, and 4 fills the sponsor ones, from
     * the d_no, d_uid and d_name_h extras; a result other than RESULT_OK leaves the fields
     * unchanged.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                this.parentNo = data.getStringExtra("d_no");
                this.referrerIdEdit.setText(data.getStringExtra("d_uid"));
                this.referrerNameEdit.setText(data.getStringExtra("d_name_h"));
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                this.sponsorNo = data.getStringExtra("d_no");
                this.sponsorIdEdit.setText(data.getStringExtra("d_uid"));
                this.sponsorNameEdit.setText(data.getStringExtra("d_name_h"));
            }
        }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.member_join, container, false);
        this.mainActivity = (Main) this.getActivity();
        // Set first, because the tasks started below build their URLs from it.
        this.serverHost = "app.example";

        this.centerSpinner = (Spinner) this.rootView.findViewById(R.id.center);
        this.nationSpinner = (Spinner) this.rootView.findViewById(R.id.nation);

        this.userIdEdit = (EditText) this.rootView.findViewById(R.id.userid);
        this.userIdConfirmEdit = (EditText) this.rootView.findViewById(R.id.userid_re);
        this.verifyNoEdit = (EditText) this.rootView.findViewById(R.id.edt_verify_no);
        this.nameEdit = (EditText) this.rootView.findViewById(R.id.name);

        this.passwordEdit = (EditText) this.rootView.findViewById(R.id.passwd);
        this.passwordConfirmEdit = (EditText) this.rootView.findViewById(R.id.passwd_re);
        this.pinEdit = (EditText) this.rootView.findViewById(R.id.epin);
        this.pinConfirmEdit = (EditText) this.rootView.findViewById(R.id.epin_re);

        this.phone1Edit = (EditText) this.rootView.findViewById(R.id.hp1);
        this.phone2Edit = (EditText) this.rootView.findViewById(R.id.hp2);
        this.phone3Edit = (EditText) this.rootView.findViewById(R.id.hp3);

        this.phone2Edit.addTextChangedListener(this.phoneWatcher);

        this.referrerIdEdit = (EditText) this.rootView.findViewById(R.id.pid);
        this.referrerNameEdit = (EditText) this.rootView.findViewById(R.id.pname);
        this.sponsorIdEdit = (EditText) this.rootView.findViewById(R.id.sid);
        this.sponsorNameEdit = (EditText) this.rootView.findViewById(R.id.sname);

        this.slineGroup = (RadioGroup) this.rootView.findViewById(R.id.slineGroup);
        this.sline1Button = (RadioButton) this.rootView.findViewById(R.id.sline_1);
        this.sline2Button = (RadioButton) this.rootView.findViewById(R.id.sline_2);
        this.maleGroup = (RadioGroup) this.rootView.findViewById(R.id.maleGroup);
        this.male1Button = (RadioButton) this.rootView.findViewById(R.id.male_1);
        this.male2Button = (RadioButton) this.rootView.findViewById(R.id.male_2);
        this.sline1Button.setOnClickListener(this.clickListener);
        this.sline2Button.setOnClickListener(this.clickListener);

        this.bitcoinAddressEdit = (EditText) this.rootView.findViewById(R.id.bitcoin_address);
        this.wasAddressInEdit = (EditText) this.rootView.findViewById(R.id.was_address_in);
        this.wasAddressOutEdit = (EditText) this.rootView.findViewById(R.id.was_address_out);

        this.rootView.findViewById(R.id.btn_pmember_search).setOnClickListener(this.clickListener);
        this.rootView.findViewById(R.id.btn_smember_search).setOnClickListener(this.clickListener);
        this.rootView.findViewById(R.id.btn_join).setOnClickListener(this.clickListener);
        this.rootView.findViewById(R.id.btn_cancel).setOnClickListener(this.clickListener);
        this.rootView.findViewById(R.id.btn_agreement).setOnClickListener(this.clickListener);

        this.userIdEdit.setOnFocusChangeListener(this.focusListener);
        this.phone1Edit.setOnFocusChangeListener(this.focusListener);
        this.phone2Edit.setOnFocusChangeListener(this.focusListener);
        this.phone3Edit.setOnFocusChangeListener(this.focusListener);

        ((Button) this.rootView.findViewById(R.id.btn_request_verifyno)).setOnClickListener(this.clickListener);

        // The center list is requested with GlobalUtil's current nation, not with the nation
        // spinner, which the next task fills.
        new CenterListTask(this).execute(new Void[]{null, null, null});

        new NationListTask(this).execute(new Void[]{null, null, null});

        // Called only after every edit and radio button is found, because ReferrerInfoTask writes
        // into them.
        this.loadReferrerInfo();

        this.agreementView = (WebView) this.rootView.findViewById(R.id.wv_agreement);
        this.agreementView.loadUrl("http://" + this.serverHost + "/android/agreement.asp");
        this.agreementView.setOnTouchListener(new WebViewTouchListener(this));

        return this.rootView;
    }

    /**
     * The fragment is Main's back handler only between onResume and onPause.
     */
    public final void onPause() {
        super.onPause();
        this.mainActivity.setBackHandler(null);
    }

    public final void onResume() {
        super.onResume();
        this.mainActivity.setBackHandler(this);
    }

    protected InputFilter nameFilter;
    protected InputFilter numberFilter;
    public InputFilter addressFilter;
    public InputFilter koreanFilter;

    /**
     * parentNo and sponsorNo start empty so the equals("") checks work before any selection; the
     * listeners, watcher and filters are built here, before onCreateView uses them.
     */
    public MemberJoinFragment() {
        this.parentNo = "";
        this.sponsorNo = "";

        this.focusListener = new JoinFocusListener(this);
        this.clickListener = new JoinButtonListener(this);
        this.phoneWatcher = new PhoneTextWatcher(this);

        this.nameFilter = new EnglishLettersFilter(this);
        this.numberFilter = new AlphanumericFilter(this);
        this.addressFilter = new KoreanAlphanumericFilter(this);
        this.koreanFilter = new KoreanFilter(this);
    }
}
