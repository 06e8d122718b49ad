/*
 * Covers the consultation form, the intellectual-property report form and the deputy liaison
 * screens, each reached from a home-screen label through login. Tests add fresh users and records
 * to the Backend data, and read what the app sent as the last record of the matching Backend
 * table. Lists are paged by scrolling them to their end and clearing the load-more guard. Picture
 * slots are filled by answering the camera or gallery intent. The final loading-dialog text or
 * toast marks each reply as handled.
 */
package com.yb.gxjcy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.activity.BusinessconsultActivity;
import com.yb.gxjcy.activity.HomePageActivity;
import com.yb.gxjcy.activity.MyInfoActivity;
import com.yb.gxjcy.activity.NationalPeopleCongressActivity;
import com.yb.gxjcy.activity.NationalPeopleCongressGuideActivity;
import com.yb.gxjcy.activity.NationalpeoplesActivity;
import com.yb.gxjcy.activity.ReportingPlatformActivity;
import com.yb.gxjcy.activity.outpush.BusinessInfoActivity;
import com.yb.gxjcy.activity.outpush.BusinessListActivity;
import com.yb.gxjcy.activity.outpush.NPCDeputyInfoActivity;
import com.yb.gxjcy.activity.outpush.NPCDeputyListActivity;
import com.yb.gxjcy.customui.pickerview.lib.WheelView;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.httputil.HttpStringCodeTableUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 检务咨询, 知识产权双报平台 and 人大代联. */
public class ConsultIprNpcTest extends AppTest {

    @Test
    public void consultationPicksTypeAndIsSent() {
        // A fresh user, so after login the gate goes straight on to the consultation form.
        String phone = newUser();
        tap(home(), "检务咨询");
        login(next(NationalPeopleCongressActivity.class), phone, "操作成功！");
        BusinessconsultActivity form = next(BusinessconsultActivity.class);
        later();
        // Submitting with no category picked is refused first.
        tap(form, "提交");
        assertEquals("请选择类别", toast());

        click(form, R.id.businessconsult_type_item);
        // The category control opens a popup whose wheel must list the jw_type code table names in
        // table order.
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        WheelView wheel = picker.findViewById(R.id.options1);
        List<String> names = new ArrayList<>(), table = new ArrayList<>();
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) names.add(wheel.getAdapter().getItem(i));
        for (Object o : Backend.start().data().getJSONObject("codeTables").getJSONArray(HttpStringCodeTableUtil.jw_type))
            table.add(((JSONObject) o).getString("typename"));
        assertEquals(table, names);
        // Picking index 1 fills the type field with the second name. The record sent later is
        // asserted to hold type 2.
        wheel.setCurrentItem(1);
        picker.findViewById(R.id.btnSubmit).performClick();
        // Runs the posted update before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(table.get(1), text(form, R.id.businessconsult_type));

        int[] ids = {R.id.businessconsult_emil, R.id.businessconsult_phone, R.id.businessconsult_QQ, R.id.businessconsult_title, R.id.remark};
        String[] values = {"a@b.cn", phone, "10001", "咨询标题", "咨询内容"};
        for (int i = 0; i < ids.length; i++) type(form, ids[i], values[i]);
        later();
        tap(form, "提交");
        waitFor(() -> "操作成功！".equals(loading()));
        // The newest consultings record. Its fields are joined with | so one assertion compares
        // them all in order.
        JSONObject sent = last("consultings");
        assertEquals("2|" + String.join("|", values), sent.getString("type") + "|" + sent.getString("mailbox") + "|" + sent.getString("phone")
                + "|" + sent.getString("qq") + "|" + sent.getString("title") + "|" + sent.getString("content"));
        // Runs the delayed finish.
        later();
        assertTrue(form.isFinishing());

        // the screen left before the reply: the reply is dropped, the consultation is stored
        ActivityController<BusinessconsultActivity> left = Robolectric.buildActivity(BusinessconsultActivity.class).setup();
        click(left.get(), R.id.businessconsult_type_item);
        // Confirms the picker's default choice, so a category is set without moving the wheel.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(left.get(), R.id.businessconsult_title, "离开后送达");
        later();
        tap(left.get(), "提交");
        // The screen is destroyed before the reply. quiet waits for the request pool to drain,
        // then the stored title is checked.
        left.pause().stop().destroy();
        quiet();
        assertEquals("离开后送达", last("consultings").getString("title"));
    }

    @Test
    public void myConsultationsPageAndShowReply() {
        String phone = newUser();
        long uid = user(phone).getLongValue("id");
        // Thirteen records with ids unique to this user. Only number 12 carries a reply, and each
        // phone ends in its index: i = 3 gives 135000003.
        for (int i = 0; i < 13; i++)
            table("consultings").add(new JSONObject().fluentPut("id", 100000 + uid * 100 + i).fluentPut("user_id", uid)
                    .fluentPut("type", 3).fluentPut("title", "咨询" + i).fluentPut("phone", "13500000" + i).fluentPut("mailbox", "m@x.cn")
                    .fluentPut("qq", "").fluentPut("content", "内容" + i).fluentPut("reply", i == 12 ? "已答复" : ""));
        signIn(phone);
        home();
        // Tapping the label in the my-page list opens BusinessListActivity.
        tap(open(MyInfoActivity.class).findViewById(R.id.userlist), "检务咨询");
        BusinessListActivity list = next(BusinessListActivity.class);
        SwipeRefreshListView swipe = list.findViewById(R.id.notification_list);
        ListView lv = swipe.getListView();
        // The first page shows 12 rows, newest first, so the thirteenth record needs one
        // load-more.
        waitFor(() -> lv.getAdapter() != null && count(lv) == 12);
        quiet(); // the first page is asked for twice (initialization and onResume)
        // Each row shows the title, then the phone line. Row 0 is record 12, row 11 is record 1.
        assertEquals("咨询12 电话：1350000012", row(lv, 0));
        assertEquals("咨询1 电话：135000001", row(lv, 11));
        // Resting on the last row asks for the next page, which brings record 0.
        scrollToEnd(swipe);
        waitFor(() -> count(lv) == 13);
        assertEquals("咨询0 电话：135000000", row(lv, 12));
        // The 2 s guard is cleared so the third scroll loads again. That page is empty and the
        // list shows a no-more-data toast.
        releaseLoadMoreGuard(swipe);
        scrollToEnd(swipe);
        waitFor(() -> "没有数据了！".equals(toast()));

        // detail reads the title=value pairs. Type 3 shows as its category name, an empty qq shows
        // as 无, and the reply pair appears only when the reply is not empty.
        assertEquals("类别=控告申诉;电话=1350000012;邮箱=m@x.cn;qq=无;标题=咨询12;内容=内容12;回复信息=已答复;", detail(lv, 0));
        assertEquals("类别=控告申诉;电话=1350000011;邮箱=m@x.cn;qq=无;标题=咨询11;内容=内容11;", detail(lv, 1));
    }

    @Test
    public void iprReportNeedsAgreementChecksAndPicture() throws Exception {
        String phone = newUser();
        tap(home(), "知识产权双报平台");
        Activity login = next(NationalPeopleCongressActivity.class);
        // Login from this gate must succeed before the form can be reached.
        login(login, phone, "操作成功！");
        later();
        assertTrue(login.isFinishing());
        // From this gate, login only closes itself and starts no other screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(home(), "知识产权双报平台");
        // The next tap shows the agreement dialog, whose web view holds the regulations text.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("知识产权双报平台", ((TextView) agreement.findViewById(R.id.regulations_title)).getText().toString());
        WebView words = agreement.findViewById(R.id.regulations_words);
        assertTrue(shadowOf(words).getLastLoadDataWithBaseURL().data.contains(app.getString(R.string.regulations_text)));
        // Accepting stores a flag keyed by the user's token, hides the dialog and opens the form.
        // With the flag set, the next tap opens the form directly.
        agreement.findViewById(R.id.regulations_button).performClick();
        assertTrue(ShardPreferencesTool.getshare(app, "用车申请" + app.userInfo.getOpenIdent(), false));
        assertFalse(agreement.isShowing());
        next(ReportingPlatformActivity.class);
        tap(home(), "知识产权双报平台");
        ReportingPlatformActivity form = next(ReportingPlatformActivity.class);

        // Each pass clicks send, expects the toast for the first field still empty, then fills
        // that field. The fifth pass expects the missing-attachment toast.
        String[] toasts = {"请填写姓名！", "请填写电话号码！", "请填写身份证！", "请填写举报类容！", "附件不能为空！"};
        int[] ids = {R.id.reporting_platform_name, R.id.reporting_platform_phone, R.id.reporting_platform_idcard, R.id.reporting_platform_content};
        String[] values = {"赵举报", phone, "510100199001011234", "侵权线索"};
        for (int i = 0; i < toasts.length; i++) {
            // Clears the click guard so each send click counts.
            later();
            click(form, R.id.send_button);
            assertEquals(toasts[i], toast());
            if (i < ids.length) type(form, ids[i], values[i]);
        }

        // The first picture slot. Child 0 is the image view and child 1 is the delete control.
        FrameLayout slot = (FrameLayout) ((ViewGroup) form.findViewById(R.id.reporting_platform_ll_img)).getChildAt(0);
        File picked = new File(app.getCacheDir(), "evidence.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Choice 1 is the gallery, answered with the Uri of a file written just above.
        pick(form, slot, 1, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> slot.getTag() != null);
        assertEquals("上传成功", loading());
        // The tag joins the uploaded path under upload/09/ and the picked file's name with #.
        assertTrue(slot.getTag().toString(), slot.getTag().toString().matches("upload/09/[\\w/]+\\.png#evidence\\.png"));
        assertTrue(picture(slot) && slot.getChildAt(1).getVisibility() == View.VISIBLE);
        // The delete control clears the image, hides itself and removes the tag.
        slot.getChildAt(1).performClick();
        assertFalse(picture(slot) || slot.getChildAt(1).getVisibility() == View.VISIBLE);
        assertNull(slot.getTag());
        // an upload the stand-in refuses shows its message and leaves the slot empty
        String token = app.userInfo.getOpenIdent();
        // An empty token makes the upload fail with a login message, and the slot stays empty. The
        // token is put back afterwards.
        app.userInfo.setOpenIdent("");
        pick(form, slot, 1, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> "请先登录！".equals(loading()));
        assertFalse(picture(slot) || slot.getTag() != null);
        app.userInfo.setOpenIdent(token);

        // The camera's output is image_temp.jpg on external storage, written here first. The media
        // provider helper turns the scanned path into a file Uri.
        File photo = new File(Environment.getExternalStorageDirectory(), "image_temp.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        hostMediaProvider();
        // Choice 0 is the camera. Its result intent carries no data, so the slot is filled from
        // the file written above.
        pick(form, slot, 0, new Intent());
        waitFor(() -> slot.getTag() != null);
        assertTrue(picture(slot));

        later();
        click(form, R.id.send_button);
        // Sending waits for the success text, and file_paths must equal the slot's tag.
        waitFor(() -> "提交成功！".equals(loading()));
        JSONObject sent = last("iprReports");
        assertEquals("赵举报|" + phone + "|510100199001011234|侵权线索|" + slot.getTag(), sent.getString("name") + "|" + sent.getString("phone")
                + "|" + sent.getString("idCard") + "|" + sent.getString("content") + "|" + sent.getString("file_paths"));
        later();
        assertTrue(form.isFinishing());
    }

    @Test
    public void deputySendsOpinion() {
        String phone = newUser();
        // Setting is_npc to 1 makes this user a deputy, so login from this gate goes on to the
        // guide.
        user(phone).put("is_npc", 1);
        tap(home(), "人大代联");
        login(next(NationalPeopleCongressActivity.class), phone, "操作成功！");
        Activity guide = next(NationalPeopleCongressGuideActivity.class);
        // The guide text begins with the head string filled in with the user's name.
        assertTrue(text(guide, R.id.text).startsWith(app.getString(R.string.head, user(phone).getString("all_name"))));
        // The message button finishes the guide and opens the form.
        tap(guide, "我要留言");
        assertTrue(guide.isFinishing());
        NationalpeoplesActivity form = next(NationalpeoplesActivity.class);

        // An empty title, then an empty content, are refused in that order.
        tap(form, "提交");
        assertEquals("标题不能为空！", toast());
        type(form, R.id.title, "意见标题");
        tap(form, "提交");
        assertEquals("内容不能为空！", toast());
        type(form, R.id.text, "意见内容");
        tap(form, "提交");
        // The form finishes after the send. The contacts record must hold this user's id, the
        // title and the content.
        waitFor(form::isFinishing);
        JSONObject sent = last("contacts");
        assertEquals(user(phone).getString("id") + "|意见标题|意见内容", sent.getString("user_id") + "|" + sent.getString("title") + "|" + sent.getString("content"));
    }

    @Test
    public void deputyReadsLiaisonMessagesAndReply() {
        String phone = newUser();
        JSONObject user = user(phone).fluentPut("is_npc", 1);
        // A record owned by this user with a reply and a fixed create_time, given in seconds.
        JSONObject mine = new JSONObject().fluentPut("id", 100000 + user.getLongValue("id")).fluentPut("user_id", user.get("id"))
                .fluentPut("title", "我的建议").fluentPut("content", "建议内容").fluentPut("reply", "已答复").fluentPut("create_time", 1765958400);
        JSONArray contacts = table("contacts");
        contacts.add(mine);
        signIn(phone);
        tap(open(MyInfoActivity.class).findViewById(R.id.userlist), "人大代联");
        ListView lv = ((SwipeRefreshListView) next(NPCDeputyListActivity.class).findViewById(R.id.notification_list)).getListView();
        // Waits until the first rows are shown.
        waitFor(() -> lv.getAdapter() != null && count(lv) > 0);
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        // Expected rows are records with user_id 0 plus this user's own record, inserted at the
        // front so the newest comes first. Seconds are multiplied by 1000 and formatted to the
        // minute.
        for (Object o : contacts)
            if (((JSONObject) o).getLongValue("user_id") == 0 || o == mine)
                expected.add(0, ((JSONObject) o).getString("title") + " "
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(((JSONObject) o).getLongValue("create_time") * 1000));
        for (int i = 0; i < count(lv); i++) shown.add(row(lv, i));
        assertEquals(expected, shown);

        // Row 0 is the record added here. Its detail shows the content and a visible reply row.
        tap(lv.getAdapter().getView(0, null, lv), "我的建议");
        Activity info = next(NPCDeputyInfoActivity.class);
        assertEquals("建议内容", text(info, R.id.npc_text));
        assertEquals(View.VISIBLE, info.findViewById(R.id.listview_item).getVisibility());
        assertEquals("已答复", text(info, R.id.listview_value));
    }

    @Test
    public void nonDeputyIsTurnedAway() {
        String phone = newUser();
        tap(home(), "人大代联");
        // A non-deputy is refused at login, and no token is left.
        login(next(NationalPeopleCongressActivity.class), phone, "用户非人大代联，请使用人大代联账号登陆！");
        assertTrue(app.userInfo.getOpenIdent() == null || app.userInfo.getOpenIdent().isEmpty());

        // Closes the dialog and clears the click guard before signing in again.
        later();
        signIn(phone);
        // Signed in as a non-deputy, the gate only toasts and starts nothing, and my page has no
        // liaison row.
        tap(home(), "人大代联");
        assertEquals("当前用户非人大代联，请使用人大代联登陆!", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(find(open(MyInfoActivity.class).findViewById(R.id.userlist), "人大代联"));
    }


    /** The home screen, once the code tables have reached the prefs. */
    private Activity home() {
        Activity home = open(HomePageActivity.class);
        // The code tables load at startup. Waiting for jw_type in the prefs means the category
        // picker has its data.
        waitFor(() -> !ShardPreferencesTool.getshare(app, HttpStringCodeTableUtil.jw_type, "").isEmpty());
        return home;
    }

    private void login(Activity login, String account, String expected) {
        type(login, R.id.login_username, account);
        type(login, R.id.login_userpsw, "123456");
        click(login, R.id.login_button);
        // The loading dialog's final text marks the reply as handled.
        waitFor(() -> expected.equals(loading()));
    }


    /** The list comes to rest on its last row. */
    private static void scrollToEnd(SwipeRefreshListView swipe) {
        ListView lv = swipe.getListView();
        // Selects the last row, then measures and lays out the list at 480 by 800 so its visible
        // range reaches the end.
        lv.setSelection(lv.getCount() - 1);
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        // Reports the idle scroll state directly, as if a fling had just stopped.
        swipe.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Taps a picture slot, picks 拍照 (0) or 相册 (1) and hands the result to the form. */
    private void pick(Activity form, FrameLayout slot, int choice, Intent result) {
        // The slot click shows a popup that must list the camera first and the gallery second.
        slot.performClick();
        ListView actions = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.title_list);
        assertEquals("拍照|相册", actions.getAdapter().getItem(0) + "|" + actions.getAdapter().getItem(1));
        // Clicks item choice and runs it, which starts an activity for a result. That result is
        // then answered with OK and the given intent.
        actions.performItemClick(null, choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    private static boolean picture(FrameLayout slot) {
        // A loaded image gives the view a controller whose text contains request=, which an empty
        // slot lacks.
        return String.valueOf(((SimpleDraweeView) slot.getChildAt(0)).getController()).contains("request=");
    }

    private static JSONArray table(String name) {
        return Backend.start().data().getJSONArray(name);
    }

    private static JSONObject last(String name) {
        // The newest record is the last element. This throws when the table is empty.
        return table(name).getJSONObject(table(name).size() - 1);
    }

    private static int count(ListView lv) {
        // Footer views, such as a load-more row, are left out of the count.
        return lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    /** Title and second line of a list row. */
    private static String row(ListView lv, int i) {
        View v = lv.getAdapter().getView(i, null, lv);
        return text(v, R.id.mynews_name) + " " + text(v, R.id.mynews_message);
    }

    /** Opens row i of the consultations and gives the detail's title=value pairs. */
    private String detail(ListView lv, int i) {
        // Rows are newest first, so row i carries the title of record 12 - i, e.g. row 1 shows
        // record 11.
        tap(lv.getAdapter().getView(i, null, lv), "咨询" + (12 - i));
        ViewGroup rows = next(BusinessInfoActivity.class).findViewById(R.id.layer_list);
        // The detail loads from the Backend; its success text marks the rows as filled.
        waitFor(() -> "获取信息成功！".equals(loading()));
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < rows.getChildCount(); r++)
            if (rows.getChildAt(r).findViewById(R.id.listview_title) != null)
                b.append(text(rows.getChildAt(r), R.id.listview_title)).append('=').append(text(rows.getChildAt(r), R.id.listview_value)).append(';');
        return b.toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
