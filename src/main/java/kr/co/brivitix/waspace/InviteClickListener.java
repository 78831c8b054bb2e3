/*
 * Routes each button click on the invite screen by its view id. The three share buttons build the
 * same text: the typed invite message, then a recommender line with the member id and name read
 * from the GlobalUtil application context. The SMS and Band paths also add a Play Store link that
 * carries the member number as referrer. The text goes to KakaoLink, an MMS-capable app or the
 * Band package, and the user is sent to the market page when the target app has no launch intent.
 * The attachment buttons open the image picker or ImagePreview, or ask for confirmation before
 * deleting or saving through the confirm listeners.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.util.KakaoParameterException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

final class InviteClickListener implements View.OnClickListener {

    /**
     * Fragment whose views, imageUrl and image size this listener reads, and whose inviteMessage
     * it overwrites from the text box before each share.
     */
    final InviteFragment fragment;

    InviteClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.btn_friend_find02:
                PackageManager pman = fragment.getActivity().getPackageManager();
                // A null launch intent is taken to mean the app is not installed, which sends the
                // user to its market page instead of building a link.
                Intent launcher = pman.getLaunchIntentForPackage("com.kakao.talk");

                if (launcher != null) {
                    try {
                        // The text box is copied into inviteMessage on every share, so an edit
                        // that was never saved is sent as typed.
                        fragment.inviteMessage = fragment.messageInput.getText().toString();
                        final KakaoLink kakaoLink = KakaoLink.getKakaoLink(fragment.getActivity());
                        final KakaoTalkLinkMessageBuilder linkMsgBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
                        String kakaoMsg = "";
                        kakaoMsg += fragment.inviteMessage;
                        kakaoMsg += "\n\n추천인 : " + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberId()
                                + ", "
                                + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberName();
                        linkMsgBuilder.addText(kakaoMsg);
                        // An image is added only when imageUrl is non-empty; the width and height
                        // are the values LoadImagePreviewTask recorded from the decoded bitmap, or
                        // 0 if none was decoded yet.
                        if (!fragment.imageUrl.equals("")) {
                            linkMsgBuilder.addImage(fragment.imageUrl, fragment.imageWidth, fragment.imageHeight);
                        }
                        // The app button's market parameter carries the member number as referrer,
                        // so member number 123 gives referrer=123.
                        linkMsgBuilder.addAppButton("앱설치", new AppActionBuilder()
                                .addActionInfo(AppActionInfoBuilder.createAndroidActionInfoBuilder()
                                        .setMarketParam("referrer=" + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberNo())
                                        .build())
                                .build());
                        kakaoLink.sendMessage(linkMsgBuilder.build(), fragment.getActivity());
                    } catch (KakaoParameterException e) {
                        e.printStackTrace();
                    }
                } else {
                    final Intent kakaoTalkIntent = new Intent(Intent.ACTION_VIEW);
                    kakaoTalkIntent.setData(Uri.parse("market://details?id=com.kakao.talk"));
                    fragment.startActivity(kakaoTalkIntent);
                }
                break;

            case R.id.btn_friend_find03:
                // With an attachment the message goes out as ACTION_SEND with an image stream;
                // without one it falls through to a plain ACTION_VIEW SMS further down.
                if (!fragment.imageUrl.equals("")) {
                    fragment.inviteMessage = fragment.messageInput.getText().toString();
                    intent = new Intent(Intent.ACTION_SEND);
                    String smsMsg = "";
                    smsMsg += fragment.inviteMessage;
                    smsMsg += "\n\n추천인 : " + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberId()
                            + ", "
                            + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberName();
                    smsMsg += "\n[앱설치주소] http://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName() + "&referrer=" + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberNo();
                    intent.putExtra("sms_body", smsMsg);
                    PackageManager packageManager = fragment.getActivity().getPackageManager();
                    Intent bubbleIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mmsto:"));
                    // Walks the activities that handle an mmsto: URI and keeps the package of the
                    // first one whose name contains mms, or of the last one if none does; an empty
                    // list leaves msgAppPackage empty.
                    List<ResolveInfo> resInfo = packageManager.queryIntentActivities(bubbleIntent, 0);
                    String msgAppPackage = "";
                    List<ActivityInfo> resolveInfos = new ArrayList();
                    for (int i = 0; i < resInfo.size(); i++) {
                        msgAppPackage = resInfo.get(i).activityInfo.applicationInfo.packageName;
                        resolveInfos.add(resInfo.get(i).activityInfo);
                        if (msgAppPackage.contains("mms")) {
                            break;
                        }
                    }
                    // Reads the local copy that UploadAttachmentTask writes,
                    // <files>/invite/<memberNo>_1.<ext>, with the extension taken from imageUrl; a
                    // url ending in photo.jpg gives a path ending in _1.jpg.
                    String ppath = fragment.getActivity().getFilesDir().getAbsolutePath() + "/invite/";
					StringBuilder stringBuilderTemp = new StringBuilder(ppath).append(((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberNo()).append("_1.");
                    stringBuilderTemp = stringBuilderTemp.append(InviteFragment.getFileExtension(fragment.imageUrl));
                    File flimg = new File(stringBuilderTemp.toString());
                    String pathimg = "";
                    try {
                        // insertImage copies the file into the media store and returns its content
                        // URI as a string; on FileNotFoundException pathimg stays empty.
                        pathimg = MediaStore.Images.Media.insertImage(fragment.getActivity().getContentResolver(), flimg.getAbsolutePath(), flimg.getName(), flimg.getName());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(pathimg));
                    intent.setType("image/png");
                    intent.setPackage(msgAppPackage);
                    fragment.startActivity(intent);
                    return;
                }
                fragment.inviteMessage = fragment.messageInput.getText().toString();
                // Fallback without an image: the body goes in the sms_body extra and the message
                // type is what selects the messaging app.
                intent = new Intent(Intent.ACTION_VIEW);
                String smsMsg = "";
                smsMsg += fragment.inviteMessage;
                smsMsg += "\n\n추천인 : " + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberId()
                        + ", "
                        + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberName();
                smsMsg += "\n[앱설치주소] http://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName() + "&referrer=" + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberNo();
                intent.putExtra("sms_body", smsMsg);
                intent.setType("vnd.android-dir/mms-sms");
                fragment.startActivity(intent);
                break;

            case R.id.btn_friend_find01:
                PackageManager pman1 = fragment.getActivity().getPackageManager();
                // Band path: when this package has a launch intent, the text goes as a text/plain
                // ACTION_SEND aimed at it; otherwise its market page opens.
                Intent launcher1 = pman1.getLaunchIntentForPackage("com.nhn.android.band");
                if (launcher1 != null) {
                    fragment.inviteMessage = fragment.messageInput.getText().toString();
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String bandMsg = "";
                    bandMsg += fragment.inviteMessage;
                    bandMsg += "\n\n추천인 : " + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberId()
                            + ", "
                            + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberName();
                    bandMsg += "\n[앱설치주소] http://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName() + "&referrer=" + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberNo();
                    intent.putExtra(Intent.EXTRA_TEXT, bandMsg);
                    intent.setPackage("com.nhn.android.band");
                    fragment.startActivity(intent);
                    return;
                }
                Intent bandIntent = new Intent(Intent.ACTION_VIEW);
                bandIntent.setData(Uri.parse("market://details?id=com.nhn.android.band"));
                fragment.startActivity(bandIntent);
                break;

            case R.id.btn_attchfile: {
                // bucketId is the hash code of the lowercased public DCIM path; the same URI is
                // sent in a media scan broadcast before the picker opens on it.
                Uri extUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("bucketId", String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString().toLowerCase().hashCode())).build();
                fragment.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, extUri));
                Intent pickIntent = new Intent(Intent.ACTION_PICK, extUri);
                pickIntent.setType("image/*");
                // The result returns to InviteFragment.onActivityResult under pickRequestCode,
                // which resolves the file and starts the upload.
                fragment.startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), fragment.pickRequestCode);
            }
            break;

            case R.id.btn_attchfile_preview: {
                Intent preview = new Intent(fragment.activity, ImagePreview.class);
                // ImagePreview receives the current imageUrl, parsed as a Uri, in the image_uri
                // extra.
                preview.putExtra("image_uri", Uri.parse(fragment.imageUrl));
                fragment.startActivity(preview);
            }
            break;

            case R.id.btn_attchfile_delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle(R.string.app_name);
                builder.setMessage("삭제하시겠습니까?");
                // Deletion runs only from the positive button; the negative button has no listener
                // and just closes the dialog.
                builder.setPositiveButton("확인", new DeleteConfirmListener(fragment));
                builder.setNegativeButton("닫기", null);
                builder.show();
            }
            break;

            case R.id.btn_save: {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle(R.string.app_name);
                builder.setMessage("저장하시겠습니까?");
                // Saving posts the current text box content through SaveConfirmListener and
                // SaveInviteMessageTask.
                builder.setPositiveButton("확인", new SaveConfirmListener(fragment));
                builder.setNegativeButton("닫기", null);
                builder.show();
            }
            break;
        }
    }
}
