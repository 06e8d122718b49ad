package com.yb.gxjcy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.yb.gxjcy.activity.NationalPeopleCongressActivity;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.utils.currency.CheckClickTime;
import com.yb.gxjcy.utils.currency.MString;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user does: start screens, click, wait for the stand-in backend's replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MyApp app;

    @Before
    public void setUpApp() throws Exception {
        app = (MyApp) RuntimeEnvironment.getApplication();
        releaseClickGuard();
    }

    /** The double-tap guard keeps the real time of the last click in a static field: forget it. */
    private static void releaseClickGuard() {
        forgetLastTime(CheckClickTime.class, null);
    }

    /** A list takes one load-more per 2 s of real time: let the next one through. */
    protected static void releaseLoadMoreGuard(SwipeRefreshListView list) {
        forgetLastTime(SwipeRefreshListView.class, list);
    }

    private static void forgetLastTime(Class<?> type, Object owner) {
        try {
            Field last = type.getDeclaredField("mExitTime");
            last.setAccessible(true);
            last.setLong(owner, 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The camera intent's output file is scanned by the system's media provider, which Robolectric lacks. */
    protected static void hostMediaProvider() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** Stands in for the system's media provider: a scanned file keeps its file Uri. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Runs the main looper until the condition holds (replies come from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Waits until no request of the app is left running and its replies have been handled. */
    protected static void quiet() {
        try {
            Field field = HttpUtils.class.getDeclaredField("POOL");
            field.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
            waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets 3 s pass: the app's delayed work (dialog closing, finishing) runs, the double-tap guard lets go. */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        releaseClickGuard();
    }

    private static int users;

    /** A user of the stand-in that no other test uses (so its lists start empty); password 123456. */
    protected static String newUser() {
        String phone = "139" + String.format("%08d", (System.currentTimeMillis() % 1000000) * 100 + users++);
        JSONObject user = new JSONObject();
        user.put("id", 1000 + Backend.start().data().getJSONArray("users").size());
        user.put("phone", phone);
        user.put("email", phone + "@example.com");
        user.put("pwd", "123456");
        user.put("all_name", "测试" + phone.substring(7));
        user.put("avatar", "");
        user.put("post", "");
        user.put("is_npc", 0);
        user.put("wuser_type", 0);
        Backend.start().data().getJSONArray("users").add(user);
        return phone;
    }

    /** The stand-in's record of the user with this phone. */
    protected static JSONObject user(String phone) {
        for (Object o : Backend.start().data().getJSONArray("users"))
            if (phone.equals(((JSONObject) o).getString("phone"))) return (JSONObject) o;
        throw new AssertionError("no user " + phone);
    }

    /** Logs in through the app's login screen (type 5: it only closes afterwards). */
    protected void signIn(String account) {
        Intent intent = new Intent(app, NationalPeopleCongressActivity.class);
        intent.putExtra(MString.getInstence().Type, 5);
        intent.putExtra(MString.getInstence().Title, "登录");
        Activity login = Robolectric.buildActivity(NationalPeopleCongressActivity.class, intent).setup().get();
        type(login, R.id.login_username, account);
        type(login, R.id.login_userpsw, "123456");
        click(login, R.id.login_button);
        // done once the user data is fetched too (no request of it is left running)
        waitFor(() -> "操作成功！".equals(loading()));
        later();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen the app started last, as the system would. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            fail("expected " + type.getSimpleName() + " but got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the loading dialog (LoadingUtil / LoadingDialog). */
    protected static String loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.loading_text)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Taps a label as a user does: the nearest view holding it that handles clicks gets the click. */
    protected static void tap(Activity a, String label) {
        tap(a.getWindow().getDecorView(), label);
    }

    protected static void tap(View root, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(root, label);
        if (v == null) fail("no " + label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The text view under root showing label (line breaks left out), or null. */
    protected static View find(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().replace("\n", "").equals(label)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (!v.performClick()) fail("nothing handles a click on " + a.getResources().getResourceEntryName(id));
    }
}
