/*
 * Drives the account screens end to end against the Backend data: registration checks and
 * submission, login with field checks and routing by the gate that opened it, the my-page rows for
 * guests, ordinary users and deputies, logout, profile editing with an avatar upload, and the
 * long-press server dialog. Each test reaches a screen by clicking as a user would, then builds
 * whatever intent the app started last. Replies are awaited through the loading dialog's final
 * text. The reply helper skips the in-progress texts so each assertion sees the server's last
 * message. switchServer rewrites static address fields and puts them back in its finally block, so
 * later tests still reach the same server.
 */
package com.yb.gxjcy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yb.gxjcy.activity.BusinessconsultActivity;
import com.yb.gxjcy.activity.ComplaintActivity;
import com.yb.gxjcy.activity.HomePageActivity;
import com.yb.gxjcy.activity.LawyerappointActivity;
import com.yb.gxjcy.activity.MyInfoActivity;
import com.yb.gxjcy.activity.NationalPeopleCongressActivity;
import com.yb.gxjcy.activity.NationalPeopleCongressGuideActivity;
import com.yb.gxjcy.activity.PersonInfoEditActivity;
import com.yb.gxjcy.activity.RegisterActivity;
import com.yb.gxjcy.activity.WebNobarActivity;
import com.yb.gxjcy.activity.js.MWebViewActivity;
import com.yb.gxjcy.beanlistitem.PersonInfoItem;
import com.yb.gxjcy.listeners.ListenerSet;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, my page, log out, edit profile, switch server. */
public class AccountTest extends AppTest {
    /**
     * Texts the loading dialog shows while a request is still running. reply keeps waiting as long
     * as the latest dialog shows any of them.
     */
    private static final List<String> BUSY = Arrays.asList("处理中", "登陆成功", "正在获取用户数据");

    @Test
    public void register() {
        // The gate opens the login screen, and the register link on it starts RegisterActivity,
        // which next then builds.
        NationalPeopleCongressActivity login = loginFrom(ListenerSet.founction_reporting_platform);
        click(login, R.id.rigest_words);
        RegisterActivity reg = next(RegisterActivity.class);
        // Each row gives phone, email, password and repeat, then the toast expected. Each row gets
        // one more field right than the last, so the next check in order fires, ending with two
        // passwords that differ.
        String[][] steps = {{"", "", "", "", "请输入手机号！"}, {"1380000", "", "", "", "手机号格式不正确！"},
                {"13700000000", "", "", "", "请输入电子邮箱！"}, {"13700000000", "a@b.cn", "", "", "请输入密码！"},
                {"13700000000", "a@b.cn", "123456", "654321", "两次输入密码不一致！"}};
        for (String[] s : steps) {
            fill(reg, s);
            // Three seconds must pass so the double-tap guard does not swallow this click after
            // the previous one.
            later();
            button(reg, "注册").performClick();
            assertEquals(s[4], toast());
        }
        // A phone already in the Backend users is refused, and after the refusal both password
        // fields are empty.
        fill(reg, new String[]{"13800000001", "taken@example.com", "123456", "123456"});
        assertEquals("该手机号已注册！", reply(button(reg, "注册")));
        assertEquals("", text(reg, R.id.password_f) + text(reg, R.id.password_s));

        // The account is 137 plus the last eight digits of the millisecond clock, zero-padded. For
        // example, a clock ending in 00012345 gives 13700012345, so a rerun rarely meets an
        // account made earlier.
        String phone = "137" + String.format("%08d", System.currentTimeMillis() % 100000000);
        fill(reg, new String[]{phone, phone + "@example.com", "abc123", "abc123"});
        assertEquals("注册成功！", reply(button(reg, "注册")));
        // After success the phone is saved as the login name, but the password entry stays empty.
        assertEquals(phone, ShardPreferencesTool.getshare(app, MString.getInstence().login_username, ""));
        assertEquals("", ShardPreferencesTool.getshare(app, MString.getInstence().login_userpsw, ""));
        assertEquals(phone + "@example.com", user(phone).getString("email"));
        // The screen finishes after a delay, so isFinishing only holds once the 3 s have passed.
        later();
        assertTrue(reg.isFinishing());

        // the screen left before the reply: the reply is dropped, the account is made
        ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class).setup();
        // The same eight digits behind 136 give a second account distinct from the one just made.
        String other = "136" + phone.substring(3);
        fill(left.get(), new String[]{other, other + "@example.com", "abc123", "abc123"});
        later();
        assertTrue(button(left.get(), "注册").performClick());
        // The screen is destroyed before the reply comes. quiet then waits for the request pool to
        // drain, so the record can be looked up.
        left.pause().stop().destroy();
        quiet();
        assertEquals(other + "@example.com", user(other).getString("email"));
    }

    @Test
    public void logIn() {
        // Saved credentials are written before the screen starts, so they appear already filled
        // in.
        ShardPreferencesTool.saveshare(app, MString.getInstence().login_username, "13800000003");
        ShardPreferencesTool.saveshare(app, MString.getInstence().login_userpsw, "654321");
        NationalPeopleCongressActivity login = loginFrom(ListenerSet.founction_reporting_platform);
        assertEquals("13800000003", text(login, R.id.login_username));
        assertEquals("654321", text(login, R.id.login_userpsw));

        // An empty account is refused before the password is looked at.
        type(login, R.id.login_username, "");
        click(login, R.id.login_button);
        assertEquals("请输入账号！", toast());
        type(login, R.id.login_username, "13800000003");
        type(login, R.id.login_userpsw, "");
        // Clears the click guard so the second click is not taken for a double tap.
        later();
        click(login, R.id.login_button);
        assertEquals("请输入密码！", toast());
        type(login, R.id.login_userpsw, "654321");
        // A wrong password gives the server's message and leaves the user with no session token.
        assertEquals("密码错误！", reply(login.findViewById(R.id.login_button)));
        assertNull(app.userInfo.getOpenIdent());

        type(login, R.id.login_userpsw, "123456");
        assertEquals("操作成功！", reply(login.findViewById(R.id.login_button)));
        // The token the app now holds must be a key of the Backend sessions map.
        assertTrue(Backend.start().data().getJSONObject("sessions").containsKey(app.userInfo.getOpenIdent()));
        assertEquals("王群众", app.userInfo.getAll_name());
        // the password is not kept on the device; one an earlier version stored is dropped
        assertEquals("", ShardPreferencesTool.getshare(app, MString.getInstence().login_userpsw, ""));
        // Opened from the reporting gate, login only closes itself; no next screen is started.
        later();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginGoesOnByType() {
        // Each line pairs a gate with an account and names the screen the app started after a
        // successful login from that gate.
        assertEquals(BusinessconsultActivity.class.getName(), afterLogin(ListenerSet.founction_businessconsulting, "13800000003"));
        assertEquals(ComplaintActivity.class.getName(), afterLogin(ListenerSet.founction_complaint, "13800000003"));
        assertEquals(LawyerappointActivity.class.getName(), afterLogin(ListenerSet.founction_lawyerappointment, "13800000003"));
        assertEquals(MWebViewActivity.class.getName(), afterLogin(ListenerSet.founction_social_investigation, "13800000002"));
        assertEquals(NationalPeopleCongressGuideActivity.class.getName(), afterLogin(ListenerSet.founction_nationalpeoplescongress, "13800000001"));
        assertEquals(WebNobarActivity.class.getName(), afterLogin(ListenerSet.founction_send, "13800000003"));
        // The send gate also passes a voting-list address in the Http extra, built from HeadSpeech
        // and the user's Backend id. started still holds that intent from the call above.
        assertEquals(HttpStringUtil.HeadSpeech + "/votedInfoController.do?votedInfoList&consumer_id=" + user("13800000003").getLongValue("id"),
                started.getStringExtra(MString.getInstence().Http));
        // a user who is no deputy is told so and logged out again
        assertNull(afterLogin(ListenerSet.founction_nationalpeoplescongress, "13800000003"));
        assertEquals("用户非人大代联，请使用人大代联账号登陆！", loading());
        assertNull(app.userInfo.getOpenIdent());
    }

    @Test
    public void myPage() {
        // With no user, the name shows the not-logged-in label and there are five rows with no
        // logout row.
        ActivityController<MyInfoActivity> page = openMyPage();
        assertEquals("未登录", text(page.get(), R.id.username));
        assertEquals(Arrays.asList("检务咨询", "在线举报", "律师预约", "设置", "投票"), rows(page.get()));
        page.get().findViewById(R.id.useravatar).performClick();
        // Tapping the avatar while logged out opens login with type 5.
        assertEquals(5, next(NationalPeopleCongressActivity.class).getIntent().getIntExtra(MString.getInstence().Type, 0));

        signIn("13800000001");
        // Pausing and resuming makes the page rebuild its header and rows for the user now signed
        // in.
        page.pause().resume();
        assertEquals("张代表", text(page.get(), R.id.username));
        // This account gets one role tag and an extra row before the settings row, and a logout
        // row is added at the end.
        assertEquals("人大代联", roleTags(page.get()));
        assertEquals(Arrays.asList("检务咨询", "在线举报", "律师预约", "人大代联", "设置", "投票", "退出登录"), rows(page.get()));
    }

    @Test
    public void logOut() {
        signIn("13800000003");
        ActivityController<MyInfoActivity> page = openMyPage();
        assertEquals("普通用户", roleTags(page.get()));
        assertEquals(Arrays.asList("检务咨询", "在线举报", "律师预约", "设置", "投票", "退出登录"), rows(page.get()));
        // Row 5 is the logout row. Its button clears the token and rebuilds the page at once,
        // while the saved login name is kept.
        row(page.get(), 5).findViewById(R.id.outlogin).performClick();
        assertNull(app.userInfo.getOpenIdent());
        assertEquals("未登录", text(page.get(), R.id.username));
        assertEquals("", roleTags(page.get()));
        assertEquals(5, rows(page.get()).size());
        assertEquals("13800000003", ShardPreferencesTool.getshare(app, MString.getInstence().login_username, ""));
    }

    @Test
    public void editProfile() throws Exception {
        // A fresh user, so the edits below change no record that another test reads.
        String phone = newUser();
        signIn(phone);
        ActivityController<MyInfoActivity> page = openMyPage();
        page.get().findViewById(R.id.useravatar).performClick();
        PersonInfoEditActivity edit = next(PersonInfoEditActivity.class);
        // The page is paused here so that resuming it at the end re-reads the edited name.
        page.pause();

        row(edit, 0).performClick();
        // Row 0 is the avatar. Its click starts a gallery pick for a result, which is answered
        // with the Uri of a file written just before.
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picture = new File(app.getCacheDir(), "face.jpg");
        Files.write(picture.toPath(), "picture".getBytes());
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("正在上传图片", loading());
        // The loading text changes from the uploading message to the success message. The stored
        // path then becomes row 0's value, under upload/01/.
        waitFor(() -> "上传成功！".equals(loading()));
        String avatar = item(edit, 0).getInfoValue();
        assertTrue(avatar, avatar.startsWith("upload/01/"));
        assertTrue(Backend.start().data().getJSONObject("uploads").containsKey(avatar));

        // editRow returns the latest toast. An empty name and a malformed email are refused, and
        // valid values replace the row values.
        assertEquals("姓名不为空！", editRow(edit, 1, ""));
        editRow(edit, 1, "新名字");
        assertEquals("邮箱格式不正确", editRow(edit, 2, "no-mail"));
        editRow(edit, 2, "new@example.com");
        assertEquals("新名字", item(edit, 1).getInfoValue());

        // The right bar button saves. The screen finishes only after the Backend record holds the
        // new name, email and avatar.
        click(edit, R.id.bar_right);
        waitFor(edit::isFinishing);
        JSONObject stored = user(phone);
        assertEquals("新名字", stored.getString("all_name"));
        assertEquals("new@example.com", stored.getString("email"));
        assertEquals(avatar, stored.getString("avatar"));
        page.resume();
        assertEquals("新名字", text(page.get(), R.id.username));
    }

    @Test
    public void switchServer() throws Exception {
        NationalPeopleCongressActivity login = loginFrom(ListenerSet.founction_reporting_platform);
        // Head and HeadSpeech are static, so their current values are kept to be restored in
        // finally.
        Field head = address("Head");
        Object headBefore = head.get(null);
        String speechBefore = HttpStringUtil.HeadSpeech;
        try {
            // With null values the dialog shows the current address. Confirming it unchanged, or
            // with an empty ip, reports no change.
            Dialog d = devDialog(login, null, null);
            assertEquals("127.0.0.1", text(d, R.id.edit_ip));
            assertEquals("7027", text(d, R.id.edit_speech));
            assertEquals("未做更改", confirm(d));
            assertEquals("未做更改", confirm(devDialog(login, "", "7027")));

            // A real change shows no toast and saves dev_ip and dev_speech, with the port stored
            // with a leading colon.
            assertNull(confirm(devDialog(login, "localhost", "7028")));
            assertEquals("localhost", ShardPreferencesTool.getshare(app, "dev_ip", ""));
            assertEquals(":7028", ShardPreferencesTool.getshare(app, "dev_speech", ""));
            d = devDialog(login, null, null);
            assertEquals("localhost", text(d, R.id.edit_ip));
            assertEquals("7028", text(d, R.id.edit_speech));
            type(d, "127.0.0.1", "7027");
            confirm(d);
            assertEquals("http://127.0.0.1:7027/gx_cloud", HttpStringUtil.HeadSpeech);

            // the first switch of an install that saved no address: the built-in one is replaced
            app.getSharedPreferences("Android_app", Context.MODE_PRIVATE).edit().remove("dev_ip").remove("dev_speech").commit();
            // The addresses are rebuilt from IP4, Port and OutPort_speech2 to match an install
            // that never saved its own.
            String ip = (String) address("IP4").get(null), port = (String) address("OutPort_speech2").get(null);
            head.set(null, "http://" + ip + address("Port").get(null));
            HttpStringUtil.HeadSpeech = "http://" + ip + port + "/gx_cloud";
            assertNull(confirm(devDialog(login, "127.0.0.1", "7027")));
            // Both fields take the dialog's ip. Head ends with port 7026, and HeadSpeech takes the
            // typed 7027.
            assertEquals("http://127.0.0.1:7026 http://127.0.0.1:7027/gx_cloud", head.get(null) + " " + HttpStringUtil.HeadSpeech);
        } finally {
            // the addresses are static: leave the app pointing at the stand-in for other tests
            HttpStringUtil._dev_saveDefaultIP("127.0.0.1");
            HttpStringUtil._dev_saveDefaultSpeech("7027");
            head.set(null, headBefore);
            HttpStringUtil.HeadSpeech = speechBefore;
        }
    }

    /**
     * The intent the last afterLogin found; loginGoesOnByType reads its extras.
     */
    private Intent started;

    /** A static address field of HttpStringUtil. */
    private static Field address(String name) throws ReflectiveOperationException {
        // setAccessible lets the test read and write private static fields, which get and set then
        // reach with a null owner.
        Field f = HttpStringUtil.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Logs in (after logging out) through the login screen a gate opens; the class of the next screen. */
    private String afterLogin(View.OnClickListener gate, String account) {
        // Clearing the user first makes the gate demand a login every time.
        app.userInfo.clear();
        NationalPeopleCongressActivity login = loginFrom(gate);
        type(login, R.id.login_username, account);
        type(login, R.id.login_userpsw, "123456");
        reply(login.findViewById(R.id.login_button));
        // Null when the app started no screen after the reply, as after a refused deputy login.
        started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    private NationalPeopleCongressActivity loginFrom(View.OnClickListener gate) {
        open(HomePageActivity.class);
        // The gate listener is called directly, with no view. With no user it starts the login
        // screen, which next then builds.
        gate.onClick(null);
        return next(NationalPeopleCongressActivity.class);
    }

    /** Clicks a submit button and waits for the final text of the new loading dialog. */
    private static String reply(View button) {
        // The dialog already shown is remembered, so a final text left on it is not taken for the
        // new reply.
        Dialog old = ShadowDialog.getLatestDialog();
        // Pending delayed work runs and the click guard is cleared before the click.
        later();
        assertTrue(button.performClick());
        // Waits for a dialog other than the old one whose text is no longer one of the BUSY texts.
        waitFor(() -> ShadowDialog.getLatestDialog() != old && !BUSY.contains(loading()));
        return loading();
    }

    /** The view a layout labels with this text (buttons without an id). */
    private static View button(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also matches parts of texts, so only views whose whole text equals the
        // label are kept. get(0) throws when none remain.
        found.removeIf(v -> !label.equals(((TextView) v).getText().toString()));
        return found.get(0);
    }

    private static void fill(RegisterActivity reg, String[] s) {
        // Fields in the order the step rows use: phone, email, password, repeat. A fifth entry,
        // the expected toast, is not read.
        int[] ids = {R.id.phone_edit, R.id.emil_edit, R.id.password_f, R.id.password_s};
        for (int i = 0; i < ids.length; i++) type(reg, ids[i], s[i]);
    }

    private ActivityController<MyInfoActivity> openMyPage() {
        HomePageActivity home = open(HomePageActivity.class);
        ((View) home.findViewById(R.id.home_mine).getParent()).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent rather than through next, so the controller is kept for
        // pause and resume.
        return Robolectric.buildActivity(MyInfoActivity.class, intent).setup();
    }

    private static View row(Activity a, int i) {
        // One helper serves both screens by choosing the list id from the activity's class.
        // getView with no view to reuse builds a fresh row.
        ListView list = a.findViewById(a instanceof MyInfoActivity ? R.id.userlist : R.id.person_info_list);
        return list.getAdapter().getView(i, null, list);
    }

    private static List<String> rows(MyInfoActivity a) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((ListView) a.findViewById(R.id.userlist)).getAdapter().getCount(); i++) {
            View row = row(a, i);
            TextView name = row.findViewById(R.id.drawerlist_name);
            // The logout row has no name view, so the text of its outlogin button is used instead.
            names.add((name != null ? name : (TextView) row.findViewById(R.id.outlogin)).getText().toString());
        }
        return names;
    }

    private static String roleTags(MyInfoActivity a) {
        ViewGroup tags = a.findViewById(R.id.userposition);
        StringBuilder s = new StringBuilder();
        // Joins the text of every role tag, so a page with no tags gives an empty string.
        for (int i = 0; i < tags.getChildCount(); i++)
            s.append(((TextView) tags.getChildAt(i).findViewById(R.id.tv_role)).getText());
        return s.toString();
    }

    private static PersonInfoItem item(PersonInfoEditActivity a, int i) {
        return (PersonInfoItem) ((ListView) a.findViewById(R.id.person_info_list)).getAdapter().getItem(i);
    }

    /** Opens the EditDialog of a row, enters the value and confirms; the latest toast. */
    private static String editRow(PersonInfoEditActivity a, int i, String value) {
        row(a, i).performClick();
        // The row click shows the edit dialog, which is taken as the latest dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edit_msg)).setText(value);
        d.findViewById(R.id.promptbox_confirm).performClick();
        return toast();
    }

    /** Long-presses the login button; fills the server dialog unless the values are null. */
    private static Dialog devDialog(Activity login, String ip, String port) {
        // A long press on the login button opens the server dialog.
        login.findViewById(R.id.login_button).performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The port is typed only together with the ip, so a null ip leaves both fields as the
        // dialog showed them.
        if (ip != null) type(d, ip, port);
        return d;
    }

    private static void type(Dialog d, String ip, String port) {
        ((TextView) d.findViewById(R.id.edit_ip)).setText(ip);
        ((TextView) d.findViewById(R.id.edit_speech)).setText(port);
    }

    /** Confirms the server dialog; the toast it showed, or null. */
    private static String confirm(Dialog d) {
        // Counting toasts before the click tells a new toast apart from an older one with the same
        // text.
        int toasts = ShadowToast.shownToastCount();
        d.findViewById(R.id.promptbox_confirm).performClick();
        assertFalse(d.isShowing());
        return ShadowToast.shownToastCount() > toasts ? toast() : null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
