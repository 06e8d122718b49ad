package com.yb.gxjcy;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.yb.gxjcy.activity.HomePageActivity;
import com.yb.gxjcy.activity.MyInfoActivity;
import com.yb.gxjcy.activity.NationalPeopleCongressActivity;
import com.yb.gxjcy.activity.WebActivity;
import com.yb.gxjcy.activity.WebNobarActivity;
import com.yb.gxjcy.activity.js.MWebViewActivity;
import com.yb.gxjcy.utils.camerautil.ClipPathUtil;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;
import com.yb.gxjcy.utils.jsutil.DialogUtil;
import com.yb.gxjcy.utils.jsutil.WebAppInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import standin.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages, the JS bridge and the network state. */
public class WebTest extends AppTest {
    static final String VOTE = "http://127.0.0.1:7027/gx_cloud/votedInfoController.do?";

    /** The bridge functions' 800 ms guard counts real time in a static field (AppTest frees the login guard). */
    @Before
    public void unguard() throws Exception {
        Field last = DialogUtil.class.getDeclaredField("mExitTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @Test
    public void externalSitesOpenInTheWebScreen() {
        HomePageActivity home = open(HomePageActivity.class);
        home(home, "检务公开");
        WebActivity web = next(WebActivity.class);
        String site = "http://www.ajxxgk.jcy.cn/html/gj/sc/sccds/sccdkfq/zjxflws/";
        assertEquals("检务公开", text(web, R.id.bar_title));
        WebView view = web.findViewById(R.id.webview_item);
        assertEquals(site, shadowOf(view).getLastLoadedUrl());
        assertEquals("正在加载...", loading());
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageFinished(view, site);
        assertEquals("加载完成！", loading());
        later();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(view).pushEntryToHistory(site);
        // a link stays inside; its error closes the dialog too
        assertTrue(client.shouldOverrideUrlLoading(view, site + "1.html"));
        shadowOf(view).pushEntryToHistory(site + "1.html");
        assertEquals(site + "1.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("正在加载...", loading());
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", site + "1.html");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", loading());
        later();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        back(web);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());

        home(open(HomePageActivity.class), "法律法规");
        web = next(WebActivity.class);
        assertEquals("法律法规", text(web, R.id.bar_title));
        assertEquals("http://law1.law-star.com/", shadowOf((WebView) web.findViewById(R.id.webview_item)).getLastLoadedUrl());

        Intent empty = new Intent(app, WebActivity.class).putExtra(MString.getInstence().Http, "");
        web = Robolectric.buildActivity(WebActivity.class, empty).setup().get();
        assertEquals(View.VISIBLE, web.findViewById(R.id.webview_no_item).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.webview_item).getVisibility());
    }

    @Test
    public void voteLogsInFirstThenOpensTheUsersVotePage() {
        String phone = newUser();
        HomePageActivity home = open(HomePageActivity.class);
        home(home, "投票");
        logIn(next(NationalPeopleCongressActivity.class), 6, phone);
        String list = VOTE + "votedInfoList&consumer_id=" + user(phone).getLongValue("id");
        WebNobarActivity page = next(WebNobarActivity.class);
        assertEquals(list, url(page, R.id.webview_item));
        assertEquals("正在加载...", loading());

        MyInfoActivity drawer = open(MyInfoActivity.class);
        drawerRow(drawer, "投票").performClick();
        page = next(WebNobarActivity.class);
        WebView view = page.findViewById(R.id.webview_item);
        assertEquals(list, shadowOf(view).getLastLoadedUrl());
        // every link opens another page; the goVoted page closes when it is returned to
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, VOTE + "goVoted&id=1");
        ActivityController<WebNobarActivity> voted = Robolectric.buildActivity(WebNobarActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(VOTE + "goVoted&id=1", url(voted.get(), R.id.webview_item));
        voted.pause().resume();
        assertTrue(voted.get().isFinishing());
    }

    @Test
    public void socialInvestigationLogsInAndRunsTheWebApp() throws Exception {
        HomePageActivity home = open(HomePageActivity.class);
        home(home, "成都未检");
        logIn(next(NationalPeopleCongressActivity.class), 7, "13800000002");
        MWebViewActivity index = next(MWebViewActivity.class);
        assertEquals(HttpStringUtil.Headhtml + "/index.html", url(index, R.id.webview));
        WebAppInterface js = bridge(index);
        assertEquals(app.userInfo.getOpenIdent(), fromPage(js::getUserInfo));
        assertFalse(app.userInfo.getOpenIdent().isEmpty());

        onPage(() -> js.app("{\"type\":\"toHttp\",\"data\":\"/list.html\"}"));
        MWebViewActivity list = next(MWebViewActivity.class);
        assertEquals("标题", text(list, R.id.bar_title));
        assertEquals(HttpStringUtil.Headhtml + "/list.html", url(list, R.id.webview));
        // a full https address is opened as it is
        onPage(() -> js.app("{\"type\":\"toHttp\",\"data\":\"https://www.example.org/a.html\"}"));
        assertEquals("https://www.example.org/a.html", url(next(MWebViewActivity.class), R.id.webview));
        // goBack with a code finishes the pages above the one whose address holds it
        onPage(() -> bridge(list).app(function("goBack", "index.html")));
        assertTrue(list.isFinishing());
        assertFalse(index.isFinishing());
        unguard();
        onPage(() -> js.app(function("goBack", "")));
        assertTrue(index.isFinishing());
    }

    /** goBack lacking a code or a callback closes the page; the page resumed under it runs what is left. */
    @Test
    public void goBackWithoutCodeOrCallback() throws Exception {
        signIn("13800000002");
        home(open(HomePageActivity.class), "成都未检");
        ActivityController<MWebViewActivity> index = Robolectric.buildActivity(MWebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        String[][] backs = {{null, null, "refreshLoad"}, {null, "cb", "cb"}, {"toOrderList", null, "refreshLoad"}};
        for (String[] back : backs) {
            onPage(() -> bridge(index.get()).app("{\"type\":\"toHttp\",\"data\":\"/list.html\"}"));
            MWebViewActivity page = next(MWebViewActivity.class);
            unguard();
            onPage(() -> bridge(page).app(function("goBack", back[0], back[1])));
            assertTrue(page.isFinishing());
            index.pause().resume();
            assertEquals("javascript:try{" + back[2] + "()}catch(e){}", url(index.get(), R.id.webview));
        }
    }

    @Test
    public void webAppCallsAndDownloadsThroughTheBridge() throws Exception {
        WebAppInterface js = bridge(webApp());
        onPage(() -> js.app(function("callPhone", "02887654321")));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02887654321", call.getDataString());

        File saved = new File(ClipPathUtil.getAPPPath() + "bridge-red.png");
        onPage(() -> js.download("upload/seed/red.png", "bridge-red.png"));
        waitFor(() -> toast() != null);
        assertEquals("下载成功，已保存至：" + saved.getPath(), toast());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/upload/seed/red.png").toPath()),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void webAppRefusesADownloadNameLeavingItsFolder() throws Exception {
        WebAppInterface js = bridge(webApp());
        onPage(() -> js.download("upload/seed/red.png", "../escaped.png"));
        later();
        assertFalse(new File(ClipPathUtil.getAPPPath() + "../escaped.png").exists());
        assertNull(toast());
    }

    @Test
    public void socialInvestigationRefusesOtherUserTypes() {
        signIn("13800000003");
        HomePageActivity home = open(HomePageActivity.class);
        home(home, "成都未检");
        assertEquals("你没有使用此功能的权限！", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void connectivityBroadcastPicksTheTextForAnUnreachableServer() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Intent intent = new Intent(app, NationalPeopleCongressActivity.class).putExtra(MString.getInstence().Type, 5);
        Activity login = Robolectric.buildActivity(NationalPeopleCongressActivity.class, intent).setup().get();
        type(login, R.id.login_username, "13800000003");
        type(login, R.id.login_userpsw, "123456");
        Backend.stop();
        try {
            network(cm, NetworkInfo.State.CONNECTED);
            click(login, R.id.login_button);
            waitFor(() -> "服务器连接失败！".equals(loading()));
            later();
            network(cm, NetworkInfo.State.DISCONNECTED);
            click(login, R.id.login_button);
            waitFor(() -> "网络未开启！".equals(loading()));
        } finally {
            Backend.start();
        }
    }

    /** Sets Wi-Fi and mobile to the state and sends the system's connectivity broadcast. */
    private void network(ConnectivityManager cm, NetworkInfo.State state) {
        NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE})
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detail, type, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 成都未检 web app of a user with wuser_type 12. */
    private MWebViewActivity webApp() {
        signIn("13800000002");
        home(open(HomePageActivity.class), "成都未检");
        return next(MWebViewActivity.class);
    }

    private void logIn(Activity login, int type, String account) {
        assertEquals(type, login.getIntent().getIntExtra(MString.getInstence().Type, 0));
        type(login, R.id.login_username, account);
        type(login, R.id.login_userpsw, "123456");
        click(login, R.id.login_button);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("操作成功！", loading());
    }

    private static String url(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    private static WebAppInterface bridge(Activity a) {
        return (WebAppInterface) shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("Android");
    }

    private static String function(String msg, String code, String... callback) {
        JSONObject data = new JSONObject();
        data.put("msg", msg);
        data.put("code", code);
        if (callback.length > 0) data.put("callback", callback[0]);
        JSONObject json = new JSONObject();
        json.put("type", "function");
        json.put("data", JSON.toJSONString(data, SerializerFeature.WriteMapNullValue)); // null is sent as JSON null
        return json.toJSONString();
    }

    /** Calls the bridge on a looper thread of its own, as the page does, then lets the main looper run. */
    private static <T> T fromPage(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        HandlerThread bridge = new HandlerThread("JavaBridge");
        bridge.start();
        new Handler(bridge.getLooper()).post(task);
        T result = task.get();
        bridge.quitSafely();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static void onPage(Runnable call) throws Exception {
        fromPage(() -> {
            call.run();
            return null;
        });
    }

    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Clicks the home button with that name (home buttons listen on their inner button_item). */
    private static void home(Activity home, String name) {
        View button = find(home.getWindow().getDecorView(), R.id.button_name, name);
        ((View) button.getParent()).performClick();
    }

    /** The drawer row with that name, as its adapter binds it. */
    private static View drawerRow(Activity drawer, String name) {
        ListView list = drawer.findViewById(R.id.userlist);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, R.id.drawerlist_name, name) != null) return row;
        }
        throw new AssertionError(name);
    }

    private static View find(View v, int id, String text) {
        if (v.getId() == id && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }
}
