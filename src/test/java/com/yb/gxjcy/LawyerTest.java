/*
 * Robolectric tests drive the lawyer-appointment screens end to end against Backend: booking from
 * home after a login, the form's validation toasts and a refused submit, the paged list of my
 * appointments with its detail screen and a download, and the detail of a record deleted after the
 * list loaded. Screens are driven with helpers inherited from AppTest (open, tap, next, type,
 * click, waitFor, loading, toast) plus local ones that turn the wheel pickers and read list rows.
 * Backend's data, reached through Backend.start().data(), is seeded and inspected directly, so
 * assertions compare what the app sent with what Backend holds.
 */
package com.yb.gxjcy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yb.gxjcy.activity.HomePageActivity;
import com.yb.gxjcy.activity.LawyerappointActivity;
import com.yb.gxjcy.activity.MyInfoActivity;
import com.yb.gxjcy.activity.NationalPeopleCongressActivity;
import com.yb.gxjcy.activity.outpush.LayerInfoActivity;
import com.yb.gxjcy.activity.outpush.LayerListActivity;
import com.yb.gxjcy.customui.pickerview.lib.WheelView;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.currency.TimeUtil;
import com.yb.gxjcy.utils.httputil.HttpStringCodeTableUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book a lawyer appointment, see my appointments and their details, download a file. */
public class LawyerTest extends AppTest {

    /**
     * A new user who is not signed in taps the appointment entry, is sent to the login screen
     * first, lands on the form after logging in, and the submitted form is checked field by field
     * against the record Backend stores.
     */
    @Test
    public void bookFromHomeAfterLogin() throws Exception {
        String phone = newUser();
        HomePageActivity home = open(HomePageActivity.class);
        // Blocks until the code table cached under the apply_type key in shared preferences is
        // non-empty, which happens some time after the home screen opens.
        waitFor(() -> !ShardPreferencesTool.getshare(app, HttpStringCodeTableUtil.apply_type, "").isEmpty());
        tap(home, "律师预约");
        // The login screen comes before the form because the new user has no session yet.
        Activity login = next(NationalPeopleCongressActivity.class);
        type(login, R.id.login_username, phone);
        type(login, R.id.login_userpsw, "123456");
        click(login, R.id.login_button);
        // loading() returns the latest loading-dialog message; "操作成功！" marks a successful login
        // reply.
        waitFor(() -> "操作成功！".equals(loading()));
        later();
        LawyerappointActivity form = next(LawyerappointActivity.class);

        // Wheel item 1 shows as 普通会见, and the stored apply_type checked at the end is 2, so the
        // test expects the form to send the picked position plus one.
        chooseType(form, 1);
        assertEquals("普通会见", text(form, R.id.apply_type));
        // Worked example: chooseTime takes the year as an offset from 1990, so year + 1 - 1990 is
        // next year; month position 2 and GregorianCalendar month 2 are both March, and day
        // position 14 is the 15th, so `when` is next year's March 15 at 09:30.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        long when = new GregorianCalendar(year + 1, 2, 15, 9, 30).getTimeInMillis();
        View time = chooseTime(form, year + 1 - 1990, 2, 14, 9, 30);
        WheelView years = time.findViewById(R.id.year);
        // The year wheel ends twenty years after the current year.
        assertEquals("" + (year + 20), years.getAdapter().getItem(years.getAdapter().getItemsCount() - 1));
        assertEquals(TimeUtil.time_L(when), text(form, R.id.timeofappointment));

        // rows and paths are parallel arrays: tapping rows[i] starts a content picker, and the
        // uploaded path for that file appears in the text view paths[i].
        int[] rows = {R.id.certificateupload_item, R.id.apowerofattorneyupload_item, R.id.lawyerletterupload_item, R.id.otheraccessories_item};
        int[] paths = {R.id.certificateupload, R.id.apowerofattorneyupload, R.id.lawyerletterupload, R.id.otheraccessories};
        for (int i = 0; i < 4; i++) {
            // Each pass writes a small PDF into the cache dir, taps the row, checks the started
            // intent is ACTION_GET_CONTENT and answers it with the file's Uri; the upload is
            // asynchronous, so the loop waits for the path text before checking its upload/08/
            // prefix.
            File f = new File(app.getCacheDir(), "file" + i + ".pdf");
            Files.write(f.toPath(), ("file " + i).getBytes());
            click(form, rows[i]);
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            int id = paths[i];
            waitFor(() -> text(form, id).length() > 0);
            assertTrue(text(form, id).startsWith("upload/08/"));
            later();
        }
        // The licence path is kept to compare against the stored record.
        String licence = text(form, R.id.certificateupload);
        // Tapping the other-attachments row once it already holds a path clears it rather than
        // picking again, which is why other_filepath is expected to be stored empty.
        click(form, R.id.otheraccessories_item);
        assertEquals("", text(form, R.id.otheraccessories));

        type(form, R.id.nameofsuspect, "赵某");
        type(form, R.id.suspectidentitycard, "510100199001011234");
        type(form, R.id.lawyername, "钱律师");
        type(form, R.id.lawyerspracticecertificateno, "15101200910001");
        type(form, R.id.yphonenumber, "13900000000");
        tap(form, "提交");
        waitFor(() -> "操作成功！".equals(loading()));
        later();
        // A successful submit closes the form.
        assertTrue(form.isFinishing());

        // appointments() reads Backend's records for this user directly, not through the app.
        List<JSONObject> mine = appointments(phone);
        assertEquals(1, mine.size());
        JSONObject stored = mine.get(0);
        assertEquals(2, stored.getIntValue("apply_type"));
        assertEquals("钱律师", stored.getString("lawyer_name"));
        // apple_date is epoch seconds as text, so `when` in milliseconds is divided by 1000 before
        // comparing.
        assertEquals("" + when / 1000, stored.getString("apple_date"));
        assertEquals(licence, stored.getString("lawyer_license_filepath"));
        assertEquals("", stored.getString("other_filepath"));
    }

    /**
     * The form checks required fields in a fixed order and toasts only the first gap, so filling
     * one field per step walks every message; after that, the fully filled form is refused once
     * Backend has lost the session, and stays open with nothing stored.
     */
    @Test
    public void formRefusesMissingFieldsAndFailedReply() throws Exception {
        String phone = newUser();
        HomePageActivity home = open(HomePageActivity.class);
        waitFor(() -> !ShardPreferencesTool.getshare(app, HttpStringCodeTableUtil.apply_type, "").isEmpty());
        signIn(phone);
        tap(home, "律师预约");
        LawyerappointActivity form = next(LawyerappointActivity.class);

        submitExpecting(form, "请选择申请类型");
        chooseType(form, 0);
        submitExpecting(form, "请填写嫌疑人姓名");
        type(form, R.id.nameofsuspect, "赵某");
        submitExpecting(form, "请填写嫌疑人身份证");
        type(form, R.id.suspectidentitycard, "510100199001011234");
        submitExpecting(form, "请选择预约时间");
        chooseTime(form, 30, 0, 0, 8, 0);
        submitExpecting(form, "请填写律师姓名");
        type(form, R.id.lawyername, "钱律师");
        submitExpecting(form, "请填写律师执业证号");
        type(form, R.id.lawyerspracticecertificateno, "15101200910001");
        submitExpecting(form, "请填写你的手机号");
        type(form, R.id.yphonenumber, "13900000000");

        // the stand-in has forgotten the login: it refuses the appointment
        Backend.start().data().getJSONObject("sessions").remove(app.userInfo.getOpenIdent());
        tap(form, "提交");
        waitFor(() -> "请先登录！".equals(loading()));
        later();
        assertFalse(form.isFinishing());
        assertTrue(appointments(phone).isEmpty());
    }

    /**
     * Lists my appointments from the drawer, checks ordering, load-more and pull-to-refresh, opens
     * a detail screen, and tries a file row with no path and one with a path.
     */
    @Test
    public void myAppointmentsListDetailAndDownload() throws Exception {
        String phone = newUser();
        HomePageActivity home = open(HomePageActivity.class);
        waitFor(() -> !ShardPreferencesTool.getshare(app, HttpStringCodeTableUtil.apply_type, "").isEmpty());
        // Backend's id for this phone, used as user_id on the seeded records.
        long user = user(phone).getLongValue("id");
        // base is 2030-06-01 10:00 local time in epoch seconds; GregorianCalendar month 5 is June.
        long base = new GregorianCalendar(2030, 5, 1, 10, 0).getTimeInMillis() / 1000;
        // Thirteen records 律师1 to 律师13, each i hours after base; with 孙律师 stored next, the user
        // has fourteen.
        for (int i = 1; i <= 13; i++)
            store(user, "律师" + i, base + i * 3600, "");
        // 孙律师 has the earliest time yet is stored last and shows first, above 律师13, so the list
        // follows storage order rather than appointment time.
        JSONObject newest = store(user, "孙律师", base, "请于当日九点到院");
        // Editing the returned object changes Backend's record, because store() appends that same
        // object to the array.
        newest.put("lawyer_license_filepath", "upload/seed/blue.png");
        newest.put("remark", "带齐材料");
        signIn(phone);
        tap(home, "我的");
        tap(next(MyInfoActivity.class), "律师预约");
        LayerListActivity list = next(LayerListActivity.class);
        SwipeRefreshListView view = list.findViewById(R.id.notification_list);
        // The first page holds twelve rows, leaving two of the fourteen records for the next page.
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == 12);
        // opening fires the first page twice (initialization and onResume): let the second reply land
        quiet();
        assertEquals("孙律师", rowText(view, 0, R.id.mynews_name));
        assertEquals(TimeUtil.time_L(base * 1000), rowText(view, 0, R.id.mynews_message));
        assertEquals("律师13", rowText(view, 1, R.id.mynews_name));

        // scrolled to the end: the next page is appended
        AbsListView rows = view.getListView();
        // Selecting row 11, idling the looper and then reporting SCROLL_STATE_IDLE imitates
        // reaching the end, which asks for page two; the count grows to 14 and the last row is the
        // first-stored 律师1.
        rows.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        view.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> view.getAdapter().getCount() == 14);
        assertEquals("律师1", rowText(view, 13, R.id.mynews_name));
        // pull to refresh: the first page again, with a new appointment on top
        store(user, "周律师", base, "");
        // Refresh reloads page one only, so the count drops back from 14 to 12, now led by the
        // newly stored 周律师.
        list.onRefresh();
        waitFor(() -> view.getAdapter().getCount() == 12 && "周律师".equals(rowText(view, 0, R.id.mynews_name)));

        // After the refresh row 1 is 孙律师, the record with a licence path, remark and reply.
        rowView(view, 1).findViewById(R.id.mynews_item).performClick();
        LayerInfoActivity info = next(LayerInfoActivity.class);
        waitFor(() -> "获取信息成功！".equals(loading()));
        // Collects each detail row that has a title as "title=value"; a value view that is not a
        // TextView contributes an empty value.
        List<String> shown = new ArrayList<>();
        LinearLayout items = info.findViewById(R.id.layer_list);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView title = items.getChildAt(i).findViewById(R.id.listview_title);
            View value = items.getChildAt(i).findViewById(R.id.listview_value);
            if (title != null)
                shown.add(title.getText() + "=" + (value instanceof TextView ? ((TextView) value).getText() : ""));
        }
        // The empty lawyer_status shows as 无, and all four file rows show no text, including 律师执业证
        // which has a stored path.
        assertEquals("[申请类型=普通会见, 嫌疑人姓名=赵某, 犯罪嫌疑人身份证=510100199001011234, 预约时间=" + TimeUtil.time_L(base * 1000)
                + ", 律师姓名=孙律师, 律师执业证号=15101200910001, 你的手机号码=13900000000, 律师身份=无, 备注=带齐材料,"
                + " 律师执业证=, 委托书=, 律师函=, 其他附件=, 回复信息=请于当日九点到院]", shown.toString());

        later();
        // 委托书 has no stored path, so tapping it only toasts "暂无资源".
        items.getChildAt(rowOf(items, "委托书")).findViewById(R.id.listview_value).performClick();
        assertEquals("暂无资源", toast());
        // 律师执业证 points at upload/seed/blue.png; the download is saved as gxjcy/blue.png in
        // external storage and must match the server seed file's length.
        items.getChildAt(rowOf(items, "律师执业证")).findViewById(R.id.listview_value).performClick();
        waitFor(() -> loading() != null && loading().startsWith("下载成功，已保存至："));
        File saved = new File(Environment.getExternalStorageDirectory(), "gxjcy/blue.png");
        assertTrue(loading().endsWith(saved.getPath()));
        assertEquals(new File("stubs/server/files/upload/seed/blue.png").length(), saved.length());
    }

    /**
     * A record removed from Backend between loading the list and opening its detail makes the
     * detail screen report "数据不存在！".
     */
    @Test
    public void detailOfAnAppointmentTheStandInNoLongerHolds() {
        String phone = newUser();
        open(HomePageActivity.class);
        JSONObject gone = store(user(phone).getLongValue("id"), "吴律师", 1900000000L, "");
        signIn(phone);
        LayerListActivity list = open(LayerListActivity.class);
        SwipeRefreshListView view = list.findViewById(R.id.notification_list);
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == 1);
        // Removal works by identity with the very object store() added.
        Backend.start().data().getJSONArray("appointments").remove(gone);
        rowView(view, 0).findViewById(R.id.mynews_item).performClick();
        next(LayerInfoActivity.class);
        waitFor(() -> "数据不存在！".equals(loading()));
    }

    /**
     * Opens the type popup from its row, sets the wheel, confirms, then idles the main looper so
     * the form's text is updated before the caller reads it.
     */
    private void chooseType(Activity form, int item) {
        click(form, R.id.apply_type_item);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelView) pop.findViewById(R.id.options1)).setCurrentItem(item);
        pop.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Wheel positions: year (from 1990), month, day, hour, minute. */
    private View chooseTime(Activity form, int... at) {
        click(form, R.id.timeofappointment_item);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        int[] wheels = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        for (int i = 0; i < 5; i++)
            ((WheelView) pop.findViewById(wheels[i])).setCurrentItem(at[i]);
        pop.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return pop;
    }

    /**
     * A validation failure toasts its message and leaves the form open; toast() gives the latest
     * toast.
     */
    private void submitExpecting(Activity form, String message) throws Exception {
        tap(form, "提交");
        assertEquals(message, toast());
        later();
    }

    /**
     * Builds a fresh row view from the adapter instead of reading an on-screen child, so positions
     * outside the visible area can be read too.
     */
    private static View rowView(SwipeRefreshListView list, int i) {
        BaseAdapter adapter = list.getAdapter();
        return adapter.getView(i, null, list.getListView());
    }

    private static String rowText(SwipeRefreshListView list, int i, int id) {
        return ((TextView) rowView(list, i).findViewById(id)).getText().toString();
    }

    /**
     * The title must exist: the loop has no upper bound, and past the last child getChildAt
     * returns null, so an absent title ends in an exception.
     */
    private static int rowOf(LinearLayout items, String title) {
        for (int i = 0; ; i++) {
            TextView t = items.getChildAt(i).findViewById(R.id.listview_title);
            if (t != null && title.contentEquals(t.getText())) return i;
        }
    }

    /**
     * Filters Backend's appointments array by user_id, keeping stored order.
     */
    private static List<JSONObject> appointments(String phone) {
        List<JSONObject> l = new ArrayList<>();
        long id = user(phone).getLongValue("id");
        for (Object o : Backend.start().data().getJSONArray("appointments"))
            if (((JSONObject) o).getLongValue("user_id") == id) l.add((JSONObject) o);
        return l;
    }

    /** An appointment as the stand-in stores it (apple_date: epoch seconds as text). */
    private static JSONObject store(long user, String lawyer, long seconds, String reply) {
        JSONArray all = Backend.start().data().getJSONArray("appointments");
        long id = 1;
        for (Object o : all) id = Math.max(id, ((JSONObject) o).getLongValue("id") + 1);
        JSONObject a = new JSONObject(true);
        a.put("id", id);
        a.put("user_id", user);
        a.put("create_time", System.currentTimeMillis() / 1000);
        a.put("reply", reply);
        a.put("apply_type", 2);
        a.put("suspect_name", "赵某");
        a.put("suspect_card", "510100199001011234");
        a.put("apple_date", "" + seconds);
        a.put("lawyer_name", lawyer);
        a.put("lawyer_license", "15101200910001");
        a.put("lawyer_phone", "13900000000");
        for (String k : new String[]{"lawyer_status", "remark", "lawyer_license_filepath", "authorization_filepath", "lawyer_letter_filepath", "other_filepath"})
            a.put(k, "");
        all.add(a);
        return a;
    }
}
