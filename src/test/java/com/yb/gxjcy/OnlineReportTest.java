/*
 * Robolectric tests for the online report form, the list of my reports and its detail screen, and
 * attachment downloads, all run against Backend. Picker rows on the form are driven by choose(),
 * which taps a row until a new popup appears, reads every wheel item and confirms one; camera and
 * file pickers are answered with answer(). Reports are seeded straight into Backend's data with
 * add() and addReport() and read back newest first with reports(), so each assertion compares what
 * the app sent with what Backend holds. List screens page with scrollToEnd() and refresh with
 * pull().
 */
package com.yb.gxjcy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yb.gxjcy.activity.ComplaintActivity;
import com.yb.gxjcy.activity.HomePageActivity;
import com.yb.gxjcy.activity.MyInfoActivity;
import com.yb.gxjcy.activity.NationalPeopleCongressActivity;
import com.yb.gxjcy.activity.outpush.LayerInfoActivity;
import com.yb.gxjcy.activity.outpush.LayerListActivity;
import com.yb.gxjcy.activity.outpush.OnlineInfoActivity;
import com.yb.gxjcy.activity.outpush.OnlineListActivity;
import com.yb.gxjcy.customui.pickerview.lib.WheelView;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.utils.camerautil.ClipPathUtil;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static com.yb.gxjcy.utils.httputil.HttpStringCodeTableUtil.*;
import static org.robolectric.Shadows.shadowOf;

/** The online report form, my reports with their details, attachment download. */
public class OnlineReportTest extends AppTest {
    /**
     * The seed image under the working directory, used as the camera photo and as the reference
     * for downloaded bytes.
     */
    static final File SEED = new File(System.getProperty("user.dir"), "stubs/server/files/upload/seed/red.png");

    /**
     * An unsigned user taps the report entry, logs in, fills every picker, attaches a photo and
     * two files, deletes one, submits, and the stored report is checked field by field.
     */
    @Test
    public void fileReportFromHomeAfterLogin() throws Exception {
        String phone = newUser();
        tap(open(HomePageActivity.class), "违纪举报");
        Activity login = next(NationalPeopleCongressActivity.class);
        // The report entry opens the login screen with the extra Type set to 3.
        assertEquals(3, login.getIntent().getIntExtra("Type", 0));
        type(login, R.id.login_username, phone);
        type(login, R.id.login_userpsw, "123456");
        click(login, R.id.login_button);
        waitFor(() -> "操作成功！".equals(loading()));
        later();
        ComplaintActivity form = next(ComplaintActivity.class);
        // The form fetches its nature list when it opens, and waitForTables then blocks until the
        // code tables are cached.
        waitFor(() -> "获取成功！".equals(loading()));
        waitForTables();
        // every picker row: its table from the stand-in, the name shown, the typecode sent
        String[] tables = {factor_sex, factor_sex, identity, subject_category, nation, special_identity, rank_class, politics_status, crime_area};
        String[] rows = {"informants_sex", "theinformants_sex", "identity", "topiccategory", "nation", "specialstatus", "rank",
                "politicallandscape", "incidentarea"};
        // Picks are zero-based while the stored typecodes are expected to be pick plus one, e.g.
        // nation pick 3 is stored as bereport_nation 4.
        int[] picks = {1, 0, 1, 2, 3, 0, 2, 3, 4};
        for (int i = 0; i < rows.length; i++) {
            List<String> names = new ArrayList<>();
            for (Object o : Backend.start().data().getJSONObject("codeTables").getJSONArray(tables[i]))
                names.add(((JSONObject) o).getString("typename"));
            assertEquals(names, choose(form, id(rows[i] + "_item"), picks[i]));
            assertEquals(names.get(picks[i]), text(form, id(rows[i])));
        }
        // nature: level 1 贪污贿赂 fetches its children, level 2 受贿 (id 12) is the nature
        assertEquals("[贪污贿赂, 渎职侵权, 挪用公款, 其他]", choose(form, R.id.allegednature_item, 0).toString());
        assertEquals("[贪污, 受贿, 行贿]", choose(form, R.id.allegednature2_item, 0).toString());
        // the level-2 picker opens again on the same list to change the choice
        assertEquals("[贪污, 受贿, 行贿]", choose(form, R.id.allegednature2_item, 1).toString());
        assertEquals("受贿", text(form, R.id.allegednature2));

        // The photo is placed at image_temp.jpg in external storage before request 100 is answered
        // with no data, and the grid becomes visible once the form has handled it.
        File photo = new File(Environment.getExternalStorageDirectory(), "image_temp.jpg");
        Files.copy(SEED.toPath(), photo.toPath());
        hostMediaProvider();
        tap(form, "拍照");
        answer(form, 100, null);
        View grid = form.findViewById(R.id.image_linear);
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        LinearLayout files = (LinearLayout) form.findViewById(R.id.file_linear);
        // Each file is attached through request 101, and the loop waits for the file list to reach
        // one and then two rows before going on.
        for (String name : new String[]{"keep.txt", "drop.txt"}) {
            File f = new File(Environment.getExternalStorageDirectory(), name);
            Files.write(f.toPath(), name.getBytes());
            tap(form, "上传文件");
            answer(form, 101, new Intent().setData(Uri.fromFile(f)));
            int count = name.equals("keep.txt") ? 1 : 2;
            waitFor(() -> files.getChildCount() == count);
        }
        assertEquals("正在保存", loading());
        later();
        // Deleting the second row removes it at once, leaving keep.txt as the only attachment.
        files.getChildAt(1).findViewById(R.id.file_delect).performClick();
        assertEquals(1, files.getChildCount());
        assertEquals("keep.txt", ((TextView) files.getChildAt(0).findViewById(R.id.file_name)).getText().toString());

        type(form, R.id.nameoftheinformants, "赵某");
        type(form, R.id.post, "科长");
        type(form, R.id.mattersummary, "收受礼金");
        type(form, R.id.allegedamount, "5000.5");
        later();
        tap(form, "提交");
        waitFor(() -> "操作成功！".equals(loading()));
        later();
        assertTrue(form.isFinishing());
        // reports() returns newest first, so get(0) is the report just submitted.
        JSONObject r = reports(phone).get(0);
        assertEquals("赵某 科长 收受礼金 5000.5 12", r.getString("bereport_name") + " " + r.getString("bereport_duty") + " "
                + r.getString("bereport_content") + " " + r.getString("bereport_money") + " " + r.getString("bereport_nature"));
        String[] keys = {"report_sex", "bereport_sex", "bereport_identity", "bereport_type", "bereport_nation",
                "bereport_special_identity", "bereport_class", "bereport_politics_status", "bereport_area"};
        // keys follow the same order as rows and picks, so each stored code is checked as picks[i]
        // + 1.
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], picks[i] + 1, r.getIntValue(keys[i]));
        // adjunct_paths is comma-joined with the photo first and the kept file second; Backend's
        // uploads map the stored path back to the original file name.
        String[] paths = r.getString("adjunct_paths").split(",");
        JSONObject uploads = Backend.start().data().getJSONObject("uploads");
        assertEquals(2, paths.length);
        assertTrue(paths[0], paths[0].startsWith("upload/07/") && paths[0].endsWith(".jpg"));
        assertEquals("keep.txt", uploads.getString(paths[1]));
    }

    /** Each required field in turn stops the submit with its toast; a nature without children is used itself. */
    @Test
    public void missingFieldsAndNatureWithoutChildren() throws Exception {
        String phone = newUser();
        signIn(phone);
        ComplaintActivity form = openForm();
        waitFor(() -> "获取成功！".equals(loading()));
        waitForTables();
        // fill[i] pairs with toasts[i]: the toast is what submitting shows after that step has
        // run.
        Runnable[] fill = {
                () -> type(form, R.id.allegedamount, "五千"),
                () -> type(form, R.id.allegedamount, "5000"),
                () -> type(form, R.id.nameoftheinformants, "钱某"),
                () -> choose(form, R.id.topiccategory_item, 0),
                () -> choose(form, R.id.nation_item, 0),
                () -> type(form, R.id.post, "主任"),
                () -> choose(form, R.id.incidentarea_item, 0)};
        String[] toasts = {"请正确填写金钱格式！", "请填写被举报人姓名！", "请选择主题类别！", "请选择民族！", "请填写职务！", "请选择案发区域！", "请填写事由摘要！"};
        for (int i = 0; i < fill.length; i++) {
            fill[i].run();
            later();
            tap(form, "提交");
            assertEquals(toasts[i], toast());
        }
        assertTrue(reports(phone).isEmpty());
        // 挪用公款 (id 3) has no children: level 2 shows 暂无数据 and a tap there takes the parent
        choose(form, R.id.allegednature_item, 2);
        waitFor(() -> "暂无数据".equals(text(form, R.id.allegednature2)));
        click(form, R.id.allegednature2_item);
        type(form, R.id.mattersummary, "挪用资金");
        later();
        tap(form, "提交");
        waitFor(() -> "操作成功！".equals(loading()));
        JSONObject r = reports(phone).get(0);
        // Worked example: the nature is the parent id 3, the amount typed as "5000" comes back as
        // 5000.0, and no attachments leave adjunct_paths empty, hence the trailing space.
        assertEquals("3 5000.0 ", r.getString("bereport_nature") + " " + r.getString("bereport_money") + " " + r.getString("adjunct_paths"));
    }

    /** The stand-in unreachable: the nature fetch shows message 99; a tap on the row fetches again. */
    @Test
    public void natureFetchWhileBackendDown() {
        signIn(newUser());
        ComplaintActivity form;
        // Backend is stopped before the form opens so its first nature fetch fails; the finally
        // block restarts it even if the wait fails, so later tests still have a server.
        Backend.stop();
        try {
            form = openForm();
            // The expected message depends on app.NetWorkConnect.
            String expected = app.NetWorkConnect ? "服务器连接失败！" : "网络未开启！";
            waitFor(() -> expected.equals(loading()));
        } finally {
            Backend.start();
        }
        // With Backend back, a tap on the nature row fetches the list again.
        click(form, R.id.allegednature_item);
        waitFor(() -> "获取成功！".equals(loading()));
        assertEquals("[贪污贿赂, 渎职侵权, 挪用公款, 其他]", choose(form, R.id.allegednature_item, 0).toString());
    }

    /** Drawer 在线举报: newest first, load more until 没有数据了！, pull to refresh, a row opens its details. */
    @Test
    public void myReportsAndDetails() throws Exception {
        String phone = newUser();
        signIn(phone);
        // Thirteen reports are seeded oldest first; the list shows twelve per page, newest on top.
        for (int i = 1; i <= 13; i++) addReport(phone, "被举报人" + i, "");
        SwipeRefreshListView list = (SwipeRefreshListView) openMyReports().findViewById(R.id.notification_list);
        ListView rows = list.getListView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 12);
        quiet(); // the first page is asked for twice (initialization and onResume)
        assertEquals("被举报人：被举报人13", rowText(rows, 0));
        scrollToEnd(list);
        // The adapter count includes footer views, so the expected total adds the footer count to
        // the thirteen rows.
        waitFor(() -> rows.getAdapter().getCount() == 13 + rows.getFooterViewsCount());
        assertEquals("被举报人：被举报人1", rowText(rows, 12));
        releaseLoadMoreGuard(list);
        scrollToEnd(list);
        // A further scroll to the end finds no more rows and toasts "没有数据了！".
        waitFor(() -> "没有数据了！".equals(toast()));

        // The new report carries an attachment path; setting reply on r changes Backend's record
        // because add() stores that same object.
        JSONObject r = addReport(phone, "孙某", "upload/seed/red.png");
        r.put("reply", "已转交纪检部门");
        pull(list);
        waitFor(() -> rowText(rows, 0).equals("被举报人：孙某"));
        rows.getChildAt(0).findViewById(R.id.mynews_item).performClick();
        OnlineInfoActivity info = next(OnlineInfoActivity.class);
        waitFor(() -> "获取信息成功！".equals(loading()));
        // The detail screen shows each stored typecode as its name from the code tables, and
        // nature '12' as 受贿.
        assertEquals("女 男 违法违纪 满族 国家工作人员 人大代表 乡科级 群众 高新区 受贿", values(info, "举报人性别", "被举报人性别", "主题类别",
                "民族", "身份", "特殊身份", "职级", "政治面貌", "案发区域", "涉嫌性质"));
        // red.png is an attachment row whose value is not a TextView, so values() returns the
        // title itself for it.
        assertEquals("收受礼金 red.png 已转交纪检部门", values(info, "事由摘要", "red.png", "回复信息"));
    }

    /** An attachment row downloads the file into the app's folder; a missing file fails; an empty path has nothing. */
    @Test
    public void downloadAttachments() throws Exception {
        String phone = newUser();
        signIn(phone);
        addReport(phone, "周某", "upload/seed/red.png,upload/seed/lost.png");
        openRow(openMyReports());
        OnlineInfoActivity info = next(OnlineInfoActivity.class);
        waitFor(() -> "获取信息成功！".equals(loading()));
        row(info, "red.png").findViewById(R.id.listview_value).performClick();
        // The file keeps the last segment of its path and is saved under
        // ClipPathUtil.getAPPPath().
        String saved = ClipPathUtil.getAPPPath() + "red.png";
        waitFor(() -> ("下载成功，已保存至：" + saved).equals(loading()));
        assertArrayEquals(Files.readAllBytes(SEED.toPath()), Files.readAllBytes(new File(saved).toPath()));
        later();
        row(info, "lost.png").findViewById(R.id.listview_value).performClick();
        // A failed download shows the HTTP reason after "下载失败:".
        waitFor(() -> "下载失败:Not Found".equals(loading()));

        // a lawyer appointment without files: its file rows have nothing to fetch
        add("appointments", phone, JSON.parseObject("{apply_type:1,suspect_name:'吴某',apple_date:'1765958400',lawyer_name:'郑律师',reply:''}"));
        tap(openMine(), "律师预约");
        openRow(next(LayerListActivity.class));
        LayerInfoActivity layer = next(LayerInfoActivity.class);
        waitFor(() -> row(layer, "律师执业证") != null);
        row(layer, "律师执业证").findViewById(R.id.listview_value).performClick();
        assertEquals("暂无资源", toast());
    }

    // ---- helpers ----


    private void waitForTables() {
        // factor_sex is used as the sign that the code tables have been cached.
        waitFor(() -> !ShardPreferencesTool.getshare(app, factor_sex, "").isEmpty());
    }

    /**
     * Looks up a view id by its resource name; Resources.getIdentifier returns 0 when the name
     * does not exist.
     */
    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private ComplaintActivity openForm() {
        tap(open(HomePageActivity.class), "违纪举报");
        return next(ComplaintActivity.class);
    }

    private Activity openMine() {
        tap(open(HomePageActivity.class), "我的");
        return next(MyInfoActivity.class);
    }

    private Activity openMyReports() {
        tap(openMine(), "在线举报");
        return next(OnlineListActivity.class);
    }

    /** Taps the picker row until its picker opens (a nature row may first only fetch), picks item i, returns the items offered. */
    private List<String> choose(Activity a, int row, int i) {
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        waitFor(() -> {
            click(a, row);
            return shadowOf(app).getLatestPopupWindow() != before;
        });
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        WheelView wheel = (WheelView) picker.findViewById(R.id.options1);
        List<String> items = new ArrayList<>();
        for (int k = 0; k < wheel.getAdapter().getItemsCount(); k++) items.add(wheel.getAdapter().getItem(k));
        wheel.setCurrentItem(i);
        picker.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return items;
    }

    /** Answers the camera or file picker the form started. */
    private static void answer(Activity a, int requestCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /**
     * Idles the main looper first so pending adapter updates are applied, then builds the row
     * fresh from the adapter.
     */
    private static String rowText(ListView rows, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.mynews_name)).getText().toString();
    }

    /** Taps the first row of a list screen once it is there. */
    private static void openRow(Activity a) {
        ListView rows = ((SwipeRefreshListView) a.findViewById(R.id.notification_list)).getListView();
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.mynews_item).performClick();
    }

    /** The list comes to rest on its last row. */
    private static void scrollToEnd(SwipeRefreshListView list) {
        list.getListView().setSelection(list.getListView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(list.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Drags the list down from its top. */
    private static void pull(SwipeRefreshListView refresh) throws Exception {
        refresh.getListView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 1300; y += 60)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1300, 0));
        assertTrue(refresh.isRefreshing());
        // the spinner tells the listener when its animation ends; Robolectric runs no view animations
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** The detail row with this title (null if none). */
    private static View row(Activity a, String title) {
        LinearLayout rows = (LinearLayout) a.findViewById(R.id.layer_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.listview_title);
            if (t != null && t.getText().toString().equals(title)) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * Joins the value of each titled row with single spaces; a row whose value is not a TextView
     * contributes its title, and every title must exist.
     */
    private static String values(Activity a, String... titles) {
        StringBuilder s = new StringBuilder();
        for (String title : titles) {
            View v = row(a, title).findViewById(R.id.listview_value);
            s.append(s.length() > 0 ? " " : "").append(v instanceof TextView ? ((TextView) v).getText() : title);
        }
        return s.toString();
    }

    /** The stand-in's reports of this user, newest first. */
    private static List<JSONObject> reports(String phone) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : Backend.start().data().getJSONArray("onlineReportings"))
            if (((JSONObject) o).getLongValue("user_id") == user(phone).getLongValue("id")) l.add(0, (JSONObject) o);
        return l;
    }

    /** Stores a row for this user in the stand-in, as its submit endpoint would. */
    private static JSONObject add(String table, String phone, JSONObject r) {
        long id = 0;
        for (Object o : Backend.start().data().getJSONArray(table)) id = Math.max(id, ((JSONObject) o).getLongValue("id"));
        r.put("id", id + 1);
        r.put("user_id", user(phone).getLongValue("id"));
        r.put("create_time", System.currentTimeMillis() / 1000);
        Backend.start().data().getJSONArray(table).add(r);
        return r;
    }

    /**
     * Every report gets the same fixed fields, including nature '12' and content 收受礼金; only the
     * accused name and attachment paths vary.
     */
    private static JSONObject addReport(String phone, String accused, String paths) {
        JSONObject r = JSON.parseObject("{report_name:'举报人',report_sex:2,report_phone:'13911112222',bereport_sex:1,bereport_type:3,bereport_nation:4,"
                + "bereport_identity:1,bereport_special_identity:1,bereport_duty:'科长',bereport_class:3,bereport_politics_status:4,bereport_money:'100',"
                + "bereport_area:5,bereport_nature:'12',bereport_content:'收受礼金',reply:''}");
        r.put("bereport_name", accused);
        r.put("adjunct_paths", paths);
        return add("onlineReportings", phone, r);
    }
}
