/*
 * Drives the app's home screen and the pages reached from it under Robolectric, checking what they
 * show against the JSON data of a local Backend that each test reads through data(). Tests reach
 * screens by tapping visible text, pick up each started activity with next(), and poll for
 * asynchronous replies with waitFor(). Several tests edit the shared backend data in place to
 * cause a case, such as a hidden banner, a newer version, a missing article or a stopped backend,
 * and restore it in a finally block so later tests see the seed data. The private helpers walk
 * view trees and read private fields of list, refresh and image-loading classes to reach state and
 * listeners the views don't expose.
 */
package com.yb.gxjcy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.slider.library.SliderLayout;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.yb.gxjcy.activity.ArticleDisplayActivity;
import com.yb.gxjcy.activity.ArticleListActivity;
import com.yb.gxjcy.activity.HomePageActivity;
import com.yb.gxjcy.activity.ImageViewActivity;
import com.yb.gxjcy.activity.MechanismFunctionActivity;
import com.yb.gxjcy.activity.MyInfoActivity;
import com.yb.gxjcy.activity.ProcuratorateActivity;
import com.yb.gxjcy.activity.SettingActivity;
import com.yb.gxjcy.activity.ShowBigImageActivity;
import com.yb.gxjcy.activity.ViewBoundsActivity;
import com.yb.gxjcy.activity.ViewboundsListActivity;
import com.yb.gxjcy.customui.ui_dialog.UpdateDialog;
import com.yb.gxjcy.customui.ui_listview.refreshlist.SwipeRefreshListView;
import com.yb.gxjcy.utils.currency.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen, portal, articles, galleries, functions, settings and the update check. */
public class HomeTest extends AppTest {
    /**
     * Base address of the seeded upload files; expected picture addresses are this prefix plus a
     * file name such as red.png.
     */
    private static final String SEED = "http://127.0.0.1:7027/gx_cloud/upload/seed/";

    @Test
    public void launcherOpensHomeWithItsButtons() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the package's launcher intent rather than being named
        // directly, so the next assertion checks the manifest's launch entry.
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(home instanceof HomePageActivity);
        List<String> names = new ArrayList<>();
        // views() lists the tree depth-first in child order, so the names come out in layout
        // order, and isShown() leaves out hidden buttons.
        for (View v : views(home.findViewById(R.id.scroll_item)))
            if (v.getId() == R.id.button_name && v.isShown()) names.add(((TextView) v).getText().toString());
        // One label holds a line break inside its text, which is why a newline appears in the
        // middle of the expected list.
        assertEquals("[成都未检, 知识产权\n双报平台, 检务咨询, 公诉出庭, 律师预约, 人大代联, 检视界, 检务公开, 违纪举报, 权威发布, 法律法规, 投票, 知识产权]", names.toString());
        assertEquals(View.GONE, home.findViewById(R.id.homeDot).getVisibility());
    }

    @Test
    public void arrowsAndScrollingSwapAndBackTwiceCloses() {
        HomePageActivity home = open(HomePageActivity.class);
        View left = home.findViewById(R.id.arrow_left), right = home.findViewById(R.id.arrow_right), scroll = home.findViewById(R.id.scroll_item);
        click(home, R.id.arrow_right);
        later();
        assertTrue(scroll.getScrollX() > 0);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        click(home, R.id.arrow_left);
        later();
        assertEquals(0, scroll.getScrollX());
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        // Scrolling by hand also toggles the arrows: 200 is past the start, so the left arrow
        // shows, and 100 is short of the far end, so the right arrow shows again.
        scroll.scrollTo(200, 0);
        assertEquals(View.VISIBLE, left.getVisibility());
        scroll.scrollTo(100, 0);
        assertEquals(View.VISIBLE, right.getVisibility());

        // The first back press only shows the toast and keeps the activity; the second press
        // finishes it.
        home.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void portalShowsTheBannerAndOpensItsItems() throws Exception {
        tap(open(HomePageActivity.class), "检察院");
        ProcuratorateActivity portal = next(ProcuratorateActivity.class);
        SliderLayout slider = portal.findViewById(R.id.view_slider);
        // The banner fills in after an asynchronous reply, so the test polls until the slider
        // becomes visible.
        waitFor(() -> slider.getVisibility() == View.VISIBLE);
        // captions() sorts and de-duplicates through a TreeSet, so this order is string order, not
        // slide order.
        assertEquals("[依法保护知识产权, 检察开放日欢迎您]", captions(slider));
        assertEquals(SEED + "red.png", picture(slider.findViewById(R.id.daimajia_slider_image)));
        assertEquals(View.VISIBLE, slider.getPagerIndicator().getVisibility());
        // Each entry is "label activity-name-stem Type-extra"; "null" means no extra, because
        // String.valueOf on a null String gives "null".
        for (String item : new String[]{"最新动态 ArticleList 1003", "检察调研 ArticleList 1004", "院情介绍 ArticleDisplay 1014",
                "机构职能 MechanismFunction null", "典型案例 ArticleList 1005", "图片新闻 ImageView null"}) {
            String[] parts = item.split(" ");
            tap(portal, parts[0]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own tap.
            Intent intent = shadowOf(app).getNextStartedActivity();
            // The short class name is relative to the package, which gives the
            // ".activity.XActivity" form.
            assertEquals(".activity." + parts[1] + "Activity", intent.getComponent().getShortClassName());
            assertEquals(parts[2], String.valueOf(intent.getStringExtra("Type")));
        }

        // Only ads whose position_code matches the banner's code are shown. Changing one code
        // leaves a single slide, with the indicator INVISIBLE; changing both leaves none, and the
        // slider turns GONE.
        JSONArray ads = data().getJSONArray("ads");
        try {
            ads.getJSONObject(1).put("position_code", "none");
            SliderLayout one = open(ProcuratorateActivity.class).findViewById(R.id.view_slider);
            waitFor(() -> one.getVisibility() == View.VISIBLE);
            assertEquals("[检察开放日欢迎您]", captions(one));
            assertEquals(View.INVISIBLE, one.getPagerIndicator().getVisibility());
            ads.getJSONObject(0).put("position_code", "none");
            SliderLayout none = open(ProcuratorateActivity.class).findViewById(R.id.view_slider);
            waitFor(() -> none.getVisibility() == View.GONE);
        } finally {
            ads.getJSONObject(0).put("position_code", "gxjc001");
            ads.getJSONObject(1).put("position_code", "gxjc001");
        }
    }

    @Test
    public void articleListPagesRefreshesAndOpensAnArticle() throws Exception {
        tap(open(HomePageActivity.class), "检察院");
        tap(next(ProcuratorateActivity.class), "最新动态");
        ArticleListActivity page = next(ArticleListActivity.class);
        assertEquals("最新动态", text(page, R.id.bar_title));
        SwipeRefreshListView list = page.findViewById(R.id.list_article);
        waitFor(() -> list.getAdapter() != null);
        // The first page holds 12 rows. Scrolling to the end loads the remaining 2 rows, for 14,
        // and a refresh goes back to the first page of 12.
        assertEquals(12, list.getAdapter().getCount());
        // The expected date is built with the app's own formatter, and the date view is reached
        // through the title view's parent row.
        assertEquals(TimeUtil.time_L(1765900800000L), text((View) find(page, "我院召开年度工作总结会").getParent(), R.id.ariticle_message));
        scrollToEnd(list.getListView());
        waitFor(() -> list.getAdapter().getCount() == 14);
        refresh(list);
        waitFor(() -> list.getAdapter().getCount() == 12);

        // The list is scrolled back to the top so the article's row is laid out again and find()
        // can reach it.
        list.getListView().setSelection(0);
        // The title is changed only after the list has loaded, so the row still shows the old
        // title while the detail page reads the new one from its own request.
        JSONObject stored = article(3);
        stored.put("title", "我院召开年度工作总结会暨表彰大会");
        try {
            tap(page, "我院召开年度工作总结会");
            ArticleDisplayActivity shown = next(ArticleDisplayActivity.class);
            WebView web = shown.findViewById(R.id.webview);
            waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            // The HTML handed to the WebView must carry the picture tag with the full seeded
            // upload address.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<img src=\"" + SEED + "red.png\"/>"));
            // The 16-character title comes back as its first 12 characters followed by an
            // ellipsis.
            assertEquals("我院召开年度工作总结会暨...", text(shown, R.id.bar_title));
        } finally {
            stored.put("title", "我院召开年度工作总结会");
        }
    }

    @Test
    public void homeArticleEntriesAndTheEndOfAList() throws Exception {
        HomePageActivity home = open(HomePageActivity.class);
        tap(home, "知识产权");
        // These home entries open the article list directly; each type code is read off the
        // started intent without opening the page.
        assertEquals("1011", shadowOf(app).getNextStartedActivity().getStringExtra("Type"));
        tap(home, "权威发布");
        assertEquals("1010", shadowOf(app).getNextStartedActivity().getStringExtra("Type"));
        tap(home, "公诉出庭");
        SwipeRefreshListView list = next(ArticleListActivity.class).findViewById(R.id.list_article);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        scrollToEnd(list.getListView());
        // This list has only 2 articles, so scrolling to the end finds no further page: the toast
        // appears and the count stays at 2.
        waitFor(() -> "没有数据了！".equals(toast()));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void galleriesShowCoversAndPictures() throws Exception {
        tap(open(HomePageActivity.class), "检视界");
        ViewBoundsActivity grid = next(ViewBoundsActivity.class);
        GridView cells = grid.findViewById(R.id.swiperefresh_lgrid);
        waitFor(() -> cells.getAdapter().getCount() == 2);
        // Once the grid has filled, the last loading message is the reply's success text.
        assertEquals("操作成功！", loading());
        View cell = (View) find(grid, "检察官的一天").getParent();
        assertEquals(TimeUtil.time_L(1765872000000L), text(cell, R.id.publish_time));
        assertEquals(SEED + "blue.png", picture(cell.findViewById(R.id.cover_pic)));
        scrollToEnd(cells);
        waitFor(() -> "没有数据了！".equals(toast()));
        assertEquals(2, cells.getAdapter().getCount());

        tap(grid, "检察官的一天");
        ViewboundsListActivity pictures = next(ViewboundsListActivity.class);
        ViewPager pager = pictures.findViewById(R.id.view_slider);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", text(pictures, R.id.page_num));
        pager.setCurrentItem(2, false);
        settle();
        assertEquals("3/3", text(pictures, R.id.page_num));
        // ViewPager keeps neighbouring pages as children. The page whose left edge equals the
        // pager's scroll offset is the current one, here the third picture.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        ShowBigImageActivity big = next(ShowBigImageActivity.class);
        assertEquals(SEED + "orange.png", picture(big.findViewById(R.id.showbigimage_image)));
        click(big, R.id.showbigimage_image);
        assertTrue(big.isFinishing());

        tap(open(HomePageActivity.class), "检察院");
        tap(next(ProcuratorateActivity.class), "图片新闻");
        ImageViewActivity news = next(ImageViewActivity.class);
        waitFor(() -> ((GridView) news.findViewById(R.id.swiperefresh_lgrid)).getAdapter().getCount() == 2);
        assertEquals("图片新闻", text(news, R.id.bar_title));
        find(news, "检察宣传进校园");
        find(news, "来访接待中心新貌");
    }

    @Test
    public void functionsShowAndHideTheirText() {
        tap(open(HomePageActivity.class), "检察院");
        tap(next(ProcuratorateActivity.class), "机构职能");
        MechanismFunctionActivity page = next(MechanismFunctionActivity.class);
        assertEquals("机构职能", text(page, R.id.bar_title));
        assertEquals(11, ((SwipeRefreshListView) page.findViewById(R.id.list_mechanismfunction)).getAdapter().getCount());
        // The description starts hidden, and each click on the row's image flips it. The row is
        // found again on each pass, after find() has let layout settle.
        for (int visibility : new int[]{View.GONE, View.VISIBLE, View.GONE}) {
            View row = (View) find(page, "政治部").getParent().getParent();
            TextView words = row.findViewById(R.id.mechanism_text);
            assertTrue(words.getText().toString().startsWith("负责全院思想政治工作"));
            assertEquals(visibility, words.getVisibility());
            row.findViewById(R.id.mechanism_image).performClick();
        }
    }

    @Test
    public void settingsShowTheVersionAndTheSameVersionIsNoUpdate() {
        tap(open(HomePageActivity.class), "我的");
        tap(next(MyInfoActivity.class), "设置");
        SettingActivity settings = next(SettingActivity.class);
        // The shown version matches the version the backend reports, so no update dot appears.
        assertEquals("2.3.1", text(settings, R.id.version_code));
        assertEquals(View.GONE, settings.findViewById(R.id.setting_dot).getVisibility());
        tap(settings, "检查更新");
        assertEquals("检测中...", loading());
        waitFor(() -> "暂无更新！".equals(toast()));
        tap(settings, "关于我们");
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDisplayActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("1018", about.getStringExtra("Type"));

        JSONObject versions = data().getJSONObject("versions");
        // Removing the version record under key 11 makes the check find nothing. It then shows a
        // loading message without the exclamation mark, and the settings page finishes. The same
        // object is put back afterwards.
        Object version = versions.remove("11");
        try {
            later();
            tap(settings, "检查更新");
            waitFor(() -> "暂无更新".equals(loading()));
            later();
            assertTrue(settings.isFinishing());
        } finally {
            versions.put("11", version);
        }
    }

    @Test
    public void homeStartChecksSilently() throws Exception {
        open(HomePageActivity.class);
        quiet();
        // When the reported version equals the installed one, the check at start shows neither a
        // dialog nor a toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(toast());
    }

    @Test
    public void aNewerVersionIsOfferedStoredAndOpened() {
        JSONObject version = data().getJSONObject("versions").getJSONObject("11");
        try {
            version.put("version", "2.3.2");
            // The controller is kept so the same home activity can be paused and resumed after the
            // dialog closes.
            ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("2.3.2", text(offer.getWindow().getDecorView(), R.id.app_version_txt));
            assertEquals("1.修复已知问题\n2.优化使用体验", text(offer.getWindow().getDecorView(), R.id.app_update_content_txt));
            offer.findViewById(R.id.promptbox_cancel).performClick();
            assertFalse(offer.isShowing());
            // After cancelling, a resume shows the home dot, so the newer version is remembered
            // even though the offer was declined.
            home.pause().resume();
            assertEquals(View.VISIBLE, home.get().findViewById(R.id.homeDot).getVisibility());

            tap(home.get(), "我的");
            MyInfoActivity my = next(MyInfoActivity.class);
            // The dot sits in the same row as the label, so it is reached through the label's
            // parent.
            assertEquals(View.VISIBLE, ((View) find(my, "设置").getParent()).findViewById(R.id.item_dot).getVisibility());
            tap(my, "设置");
            SettingActivity settings = next(SettingActivity.class);
            assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_dot).getVisibility());

            // With upgrade set to 1 the offer is forced. The test waits for a new dialog object
            // distinct from the first offer, and this one hides its cancel button.
            version.put("upgrade", 1);
            tap(settings, "检查更新");
            waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog forced = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, forced.findViewById(R.id.promptbox_cancel).getVisibility());
            forced.findViewById(R.id.promptbox_confirm).performClick();
            Intent download = shadowOf(app).getNextStartedActivity();
            // Confirming a forced offer opens the package download address with ACTION_VIEW.
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://127.0.0.1:7027/gx_cloud/app/gxjcy.apk", download.getDataString());
        } finally {
            version.put("version", "2.3.1");
            version.put("upgrade", 0);
        }
    }

    @Test
    public void aFailureReplyAndAnUnreachableStandInAreShown() {
        tap(open(HomePageActivity.class), "公诉出庭");
        ArticleListActivity page = next(ArticleListActivity.class);
        waitFor(() -> ((SwipeRefreshListView) page.findViewById(R.id.list_article)).getAdapter() != null);
        // Article 27 is removed after the list has loaded, so tapping its row asks for an id the
        // backend no longer has and gets a failure reply.
        JSONObject gone = article(27);
        data().getJSONArray("articles").remove(gone);
        try {
            tap(page, "检察长出庭支持公诉");
            next(ArticleDisplayActivity.class);
            waitFor(() -> "数据不存在！".equals(toast()));
        } finally {
            data().getJSONArray("articles").add(gone);
        }

        // The data is saved before the backend stops. The finally block's call to data() goes
        // through Backend.start(), which brings the backend back up before the saved keys are
        // copied into its data.
        JSONObject state = data();
        Backend.stop();
        try {
            tap(open(HomePageActivity.class), "权威发布");
            SwipeRefreshListView failed = next(ArticleListActivity.class).findViewById(R.id.list_article);
            waitFor(() -> "网络未开启！".equals(toast()));
            // With no reply, the list never receives an adapter.
            assertNull(failed.getAdapter());
        } finally {
            data().putAll(state);
        }
    }

    /**
     * Each call goes through Backend.start(). The JSON returned is the live data, so edits change
     * later replies.
     */
    private static JSONObject data() {
        return Backend.start().data();
    }

    /**
     * Scans the articles array for the id and returns the live object, so edits to it show in
     * replies. A missing id fails the test with an AssertionError.
     */
    private static JSONObject article(int id) {
        for (Object o : data().getJSONArray("articles"))
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        throw new AssertionError("no article " + id);
    }

    /** Lets layout catch up (a few frames of the fake clock). */
    private static void settle() {
        // Advances the paused main looper's clock by 100 ms and runs every task that comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Collects the root and all descendants in depth-first, pre-order order; recursion goes as
     * deep as the view tree.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
        return all;
    }

    /**
     * Throws if the id isn't found under root or the view isn't a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown text view with this text. */
    private static TextView find(Activity a, String text) {
        // Pending layout is run first so the rows just bound are in the tree. The first match in
        // tree order wins.
        settle();
        for (View v : views(a.getWindow().getDecorView()))
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        throw new AssertionError("no " + text + " on " + a.getClass().getSimpleName());
    }

    /**
     * Slide descriptions are gathered into a TreeSet, so a caption that appears in more than one
     * view is counted once.
     */
    private static String captions(View slider) {
        settle();
        TreeSet<String> s = new TreeSet<>();
        for (View v : views(slider)) if (v.getId() == R.id.description) s.add(((TextView) v).getText().toString());
        return s.toString();
    }

    /** The address a picture view loads. */
    private static String picture(View view) throws Exception {
        // Reads the controller's private data-source supplier, then the image request that
        // supplier holds, and returns the request's source address.
        Object supplier = field(PipelineDraweeController.class, "mDataSourceSupplier", ((SimpleDraweeView) view).getController());
        return ((ImageRequest) field(supplier.getClass(), "val$imageRequest", supplier)).getSourceUri().toString();
    }

    /** Scrolls the list or grid to its last row and lets it come to rest there. */
    private static void scrollToEnd(AbsListView list) throws Exception {
        // The last index is count minus one. Settling lets the selection take effect before the
        // idle signal is sent.
        list.setSelection(list.getCount() - 1);
        settle();
        ((AbsListView.OnScrollListener) field(AbsListView.class, "mOnScrollListener", list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Pulls the list down far enough to refresh it. */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener", layout)).onRefresh();
    }

    private static Object field(Class<?> type, String name, Object owner) throws Exception {
        // getDeclaredField looks only at the given class, not its superclasses, so callers pass
        // the declaring class rather than the view's runtime class.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
