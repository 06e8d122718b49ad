/*
 * Runs an online report form: the user types text fields, picks coded values from pop-up lists,
 * attaches photos and files, and submits everything as one OnlineReportingBean. findView creates
 * the three handlers and then requests the top-level nature list. Each picker passes `handler` and
 * a what code, and the matching case writes the chosen code into reportingBean. Uploads from the
 * camera or file picker come back on imageHandler as server paths kept in imageList and fileList.
 * result copies the text fields and attachment paths into the bean, validates it, and sends it,
 * with the reply handled by applyHandler.
 */
package com.yb.gxjcy.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.adapter.ComplaintGridApapter;
import com.yb.gxjcy.bean.BereportNatureBean;
import com.yb.gxjcy.bean.ChoiceApplyTypeBean;
import com.yb.gxjcy.bean.FileBean;
import com.yb.gxjcy.bean.OnlineReportingBean;
import com.yb.gxjcy.bean.PathBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_gridview.MyGridView;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.listeners.MClickListener;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.PopWindowUtil;
import com.yb.gxjcy.utils.camerautil.CameraUtil;
import com.yb.gxjcy.utils.camerautil.ClipPathUtil;
import com.yb.gxjcy.utils.currency.CheckClickTime;
import com.yb.gxjcy.utils.currency.IntentUtils;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.PhotoUtils;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringCodeTableUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintActivity extends BaseActivity implements BarInterface {
    /**
     * Receives the nature-list replies (what 0 and 1), the pop-up selections (200–210) and
     * HttpStringUtil.ERROR, all on the UI thread.
     */
    Handler handler;

    EditText nameofinformants, informants_phone, nameoftheinformants, adress, post, allegedamount, mattersummary;

    RelativeLayout informants_sex_item, theinformants_sex_item, identity_item, topiccategory_item, nation_item, specialstatus_item, rank_item, politicallandscape_item, incidentarea_item, allegednature_item, allegednature2_item;

    /**
     * Filled from two sides: the picker cases in `handler` set the coded int fields as soon as a
     * choice is made, while getBean copies the text fields only at submit time. check reads an int
     * field left at 0 as "not selected".
     */
    OnlineReportingBean reportingBean;
    TextView informants_sex, theinformants_sex, identity, topiccategory, nation, specialstatus, rank, politicallandscape, incidentarea, allegednature, allegednature2;

    /**
     * applyHandler handles only the submit reply. imageHandler handles upload replies, told apart
     * by the request code 100 (photo) or 101 (file).
     */
    Handler applyHandler, imageHandler;
    /**
     * Created lazily by every method that starts a request, so it exists before any handler that
     * calls it runs.
     */
    LoadingUtil loadingUtil;

    /**
     * The top-level nature list. It is created once and then cleared and refilled on each
     * top-level reply, so the map entry under "0" always refers to this same object.
     */
    List<BereportNatureBean> GroupList;

    /**
     * Caches child lists by parent id. A missing entry means the children were never fetched, and
     * an empty list means the parent has no second level.
     */
    Map<String, List<BereportNatureBean>> map = new HashMap<>();
    /**
     * currPid is read when a nature reply arrives to decide the map key, so it has to keep the
     * requested id until the reply lands. currName holds the display name of the one file upload
     * in flight.
     */
    String currPid = "", currName = "";


    LinearLayout file_linear;
    MyGridView image_linear;
    ComplaintGridApapter adapter;

    /**
     * imageList holds camera uploads and fileList holds picked files. getHttpUrl joins both, so
     * their server paths are what gets submitted, not local files.
     */
    List<PathBean> imageList = new ArrayList<>();
    List<FileBean> fileList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // findView comes after setContentView because every lookup it does needs the inflated
        // layout.
        setBar();
        findView();
    }

    @Override
    public void setBar() {
        BarPanel panel = (BarPanel) findViewById(R.id.barpanel);
        panel.setBar("在线举报", "", View.GONE, null);
    }

    @Override
    protected void findView() {
        // The handlers must exist before the request at the end of this method hands `handler` to
        // app.HTTP.
        addHandler();
        addApplyHandler();
        addImageHandler();
        reportingBean = new OnlineReportingBean();
        nameofinformants = (EditText) findViewById(R.id.nameofinformants);
        informants_phone = (EditText) findViewById(R.id.informants_phone);
        nameoftheinformants = (EditText) findViewById(R.id.nameoftheinformants);
        adress = (EditText) findViewById(R.id.adress);
        post = (EditText) findViewById(R.id.post);
        allegedamount = (EditText) findViewById(R.id.allegedamount);
        mattersummary = (EditText) findViewById(R.id.mattersummary);

        informants_sex_item = (RelativeLayout) findViewById(R.id.informants_sex_item);
        theinformants_sex_item = (RelativeLayout) findViewById(R.id.theinformants_sex_item);
        identity_item = (RelativeLayout) findViewById(R.id.identity_item);
        topiccategory_item = (RelativeLayout) findViewById(R.id.topiccategory_item);
        nation_item = (RelativeLayout) findViewById(R.id.nation_item);
        specialstatus_item = (RelativeLayout) findViewById(R.id.specialstatus_item);
        rank_item = (RelativeLayout) findViewById(R.id.rank_item);
        politicallandscape_item = (RelativeLayout) findViewById(R.id.politicallandscape_item);
        incidentarea_item = (RelativeLayout) findViewById(R.id.incidentarea_item);
        allegednature_item = (RelativeLayout) findViewById(R.id.allegednature_item);
        allegednature2_item = (RelativeLayout) findViewById(R.id.allegednature2_item);

        informants_sex = (TextView) findViewById(R.id.informants_sex);
        theinformants_sex = (TextView) findViewById(R.id.theinformants_sex);
        identity = (TextView) findViewById(R.id.identity);
        topiccategory = (TextView) findViewById(R.id.topiccategory);
        nation = (TextView) findViewById(R.id.nation);
        specialstatus = (TextView) findViewById(R.id.specialstatus);
        rank = (TextView) findViewById(R.id.rank);
        politicallandscape = (TextView) findViewById(R.id.politicallandscape);
        incidentarea = (TextView) findViewById(R.id.incidentarea);
        allegednature = (TextView) findViewById(R.id.allegednature);
        allegednature2 = (TextView) findViewById(R.id.allegednature2);

        file_linear = (LinearLayout) findViewById(R.id.file_linear);
        image_linear = (MyGridView) findViewById(R.id.image_linear);

        // Starts loading the top-level list right away, so the first nature picker usually has
        // data by the time it is tapped.
        getBereportNatureList("0", 0);


        super.findView();
    }

    /**
     * Copies the edit texts into the bean and builds the attachment string. It throws only when
     * the amount is not a number: "12.5" becomes 12.5f, while "abc" raises NumberFormatException,
     * which is rethrown with a message the user can read.
     */
    private void getBean() throws Exception {
        reportingBean.setBereport_content(mattersummary.getText().toString());
        reportingBean.setReport_name(nameofinformants.getText().toString());
        reportingBean.setReport_phone(informants_phone.getText().toString());
        reportingBean.setBereport_name(nameoftheinformants.getText().toString());
        reportingBean.setBereport_address(adress.getText().toString());
        reportingBean.setBereport_duty(post.getText().toString());
        reportingBean.setAdjunct_paths(getHttpUrl());


        try {
            // An empty amount is skipped, so the bean's money keeps whatever value it had before.
            if (allegedamount.getText().toString().length() > 0) {
                reportingBean.setBereport_money(Float.parseFloat(allegedamount.getText().toString()));
            }
        } catch (Exception e) {
            throw new Exception("请正确填写金钱格式！");
        }
    }

    /**
     * Records pid in currPid before the request so the reply is cached under that id. Only the
     * top-level load (pid "0") opens the loading dialog, but the reply cases still call success or
     * error on loadingUtil for both levels.
     */
    public void getBereportNatureList(String pid, int... types) {
        currPid = pid;
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(this);
        }
        if (pid.equals("0")) {
            loadingUtil.start("正在获取涉嫌性质集合");
        }
        app.HTTP.bereportNatureList(handler, pid, types);

    }

    private void addHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The list is reused rather than replaced, so the cached "0" entry and
                        // allegednatureChoice see the refreshed data without another put.
                        if (GroupList == null) GroupList = new ArrayList<>();
                        GroupList.clear();
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            GroupList.addAll(FastJsonUtil.JsonToGetBereportNatureBeanList((String) msg.obj));
                            loadingUtil.success("获取成功！");
                            // currPid is "0" here when this reply answers a top-level request,
                            // because getBereportNatureList set it just before sending.
                            map.put(currPid, GroupList);

                        } else {
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        break;
                    case 1://二级集合
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            List<BereportNatureBean> beanList = FastJsonUtil.JsonToGetBereportNatureBeanList((String) msg.obj);
                            loadingUtil.success("获取成功！");
                            // An empty child list shows a placeholder and is still cached.
                            // allegednature2Choice then takes the parent id itself as the nature.
                            // A null list is cached as null, which counts as "not fetched", so the
                            // next tap asks again.
                            if (beanList != null && beanList.size() == 0) {
                                allegednature2.setText("暂无数据");
                            }
                            map.put(currPid, beanList);
                        } else {
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        break;
                    // Cases 200 to 208 each map one picker to one bean field through getInter. For
                    // example, choosing an entry whose typecode is "3" in the nation picker sets
                    // the nation to 3.
                    case 200:
                        reportingBean.setReport_sex(getInter(informants_sex, msg.obj));
                        break;
                    case 201:
                        reportingBean.setBereport_sex(getInter(theinformants_sex, msg.obj));
                        break;
                    case 202:
                        reportingBean.setBereport_identity(getInter(identity, msg.obj));
                        break;
                    case 203:
                        reportingBean.setBereport_type(getInter(topiccategory, msg.obj));
                        break;
                    case 204:
                        reportingBean.setBereport_nation(getInter(nation, msg.obj));
                        break;
                    case 205:
                        reportingBean.setBereport_special_identity(getInter(specialstatus, msg.obj));
                        break;
                    case 206:
                        reportingBean.setBereport_class(getInter(rank, msg.obj));
                        break;
                    case 207:
                        reportingBean.setBereport_politics_status(getInter(politicallandscape, msg.obj));
                        break;
                    case 208:
                        reportingBean.setBereport_area(getInter(incidentarea, msg.obj));
                        break;
                    // A new first-level choice clears the second-level label and resets the nature
                    // to 0, so the nature of the old parent is not submitted. It then makes the
                    // chosen id the current parent and fetches that parent's children.
                    case 209://点击的一级
                        allegednature2.setText("");
                        reportingBean.setBereport_nature(0);
                        BereportNatureBean Jbean = FastJsonUtil.JsonToGetBereportNatureBean((String) msg.obj);
                        // The return leaves handleMessage early, so currPid and the cache stay as
                        // they were.
                        if (Jbean == null) {
                            ToastShow.showShort(app.activity, "id为空！");
                            return;
                        }
                        currPid = Jbean.getId();
                        getBereportNatureList(currPid, 1);
                        break;
                    case 210://设置二级结果
                        // Stores the selected child's id as an int, for example id "15" gives
                        // nature 15. currPid is not changed here.
                        BereportNatureBean Jbean1 = FastJsonUtil.JsonToGetBereportNatureBean((String) msg.obj);
                        if (Jbean1 == null) {
                            ToastShow.showShort(app.activity, "id为空！");
                            return;
                        }
                        // currPid stays the first-level id, so allegednature2Choice opens the
                        // same list again.

                        reportingBean.setBereport_nature(Integer.parseInt(Jbean1.getId()));

                        break;
                    // On a transport error msg.obj already holds the message text, so it is shown
                    // as is, with no JSON parsing.
                    case HttpStringUtil.ERROR:
                        loadingUtil.error((String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Parses the pop-up selection JSON and returns its typecode as an int. If no bean can be read,
     * it clears the label so it does not show a choice that was never stored, and returns -1.
     */
    private int getInter(TextView textView, Object o) {
        ChoiceApplyTypeBean bean = FastJsonUtil.JsonToChoiceApplyTypeBean((String) o);
        if (bean != null) {
            return Integer.parseInt(bean.getTypecode());
        } else {
            textView.setText("");
            return -1;
        }
    }

    /**
     * Ignores taps that come too soon after the last one. getBean runs before check because check
     * reads only the bean. The message of any exception from either call is shown as a toast, and
     * nothing is sent.
     */
    public void result(View view) {
        if (!CheckClickTime.getInstence().check()) {
            return;
        }
        try {
            getBean();
            check();
        } catch (Exception e) {
            ToastShow.showShort(this, e.getMessage());
            return;
        }
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(this);
        }
        loadingUtil.start();
        app.HTTP.submitOnlineReporting(applyHandler, reportingBean);
    }

    /**
     * Checks the required fields in a fixed order and throws on the first one missing, so the user
     * sees one message at a time. The reporter's own name and phone are not checked.
     */
    private void check() throws Exception {
        if (reportingBean.getBereport_name() == null || reportingBean.getBereport_name().length() == 0) {
            throw new Exception("请填写被举报人姓名！");
        }

        // 0 is the int default, so any coded field that no picker case has set fails here.
        if (reportingBean.getBereport_type() == 0) {
            throw new Exception("请选择主题类别！");
        }
        if (reportingBean.getBereport_nation() == 0) {
            throw new Exception("请选择民族！");
        }
        if (reportingBean.getBereport_duty() == null || reportingBean.getBereport_duty().length() == 0) {
            throw new Exception("请填写职务！");
        }
        if (reportingBean.getBereport_area() == 0) {
            throw new Exception("请选择案发区域！");
        }
        if (reportingBean.getBereport_content() == null || reportingBean.getBereport_content().length() == 0) {
            throw new Exception("请填写事由摘要！");
        }
    }

    /**
     * A successful reply goes to successFinish. A reply that fails the JSON check shows the
     * server's message, and a transport error shows its text.
     */
    private void addApplyHandler() {
        applyHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            loadingUtil.successFinish("操作成功！");
                        } else {
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        break;
                    case HttpStringUtil.ERROR:
                        loadingUtil.error((String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Every picker below passes the label to fill, a code table, `handler`, and its own what code
     * from 200 to 208, which the handler maps to one bean field.
     */
    public void sexChoice(View view) {
        PopWindowUtil.popChoice(this, informants_sex, HttpStringCodeTableUtil.factor_sex, handler, 200);
    }

    public void sexChoice2(View view) {
        PopWindowUtil.popChoice(this, theinformants_sex, HttpStringCodeTableUtil.factor_sex, handler, 201);
    }

    public void identityChoice(View view) {
        PopWindowUtil.popChoice(this, identity, HttpStringCodeTableUtil.identity, handler, 202);
    }

    public void topiccategoryChoice(View view) {
        PopWindowUtil.popChoice(this, topiccategory, HttpStringCodeTableUtil.subject_category, handler, 203);
    }

    public void nationChoice(View view) {
        PopWindowUtil.popChoice(this, nation, HttpStringCodeTableUtil.nation, handler, 204);
    }

    public void specialstatusChoice(View view) {
        PopWindowUtil.popChoice(this, specialstatus, HttpStringCodeTableUtil.special_identity, handler, 205);
    }

    public void rankChoice(View view) {
        PopWindowUtil.popChoice(this, rank, HttpStringCodeTableUtil.rank_class, handler, 206);
    }

    public void politicallandscapeChoice(View view) {
        PopWindowUtil.popChoice(this, politicallandscape, HttpStringCodeTableUtil.politics_status, handler, 207);
    }

    public void incidentareaChoice(View view) {
        PopWindowUtil.popChoice(this, incidentarea, HttpStringCodeTableUtil.crime_area, handler, 208);
    }

    /**
     * If the top-level list is empty or never loaded, this fetches it instead of opening the
     * pop-up, so the user has to tap again after it arrives.
     */
    public void allegednatureChoice(View view) {
        if (GroupList != null && GroupList.size() > 0) {
            PopWindowUtil.popChoice(this, allegednature, GroupList, handler, 209);
        } else {
            getBereportNatureList("0", 0);
        }
    }

    /**
     * Has three outcomes once a parent is known. With nothing cached it fetches the children, and
     * the user taps again. With an empty cached list the parent id is taken as the nature, so
     * currPid "7" gives 7. Otherwise it opens the child pop-up with code 210.
     */
    public void allegednature2Choice(View view) {
        if (allegednature.getText().toString().length() <= 0 && currPid.length() == 0) {
            ToastShow.showShort(this, "请先选择上级数据！");
        } else {
            if (map.get(currPid) == null) {
                getBereportNatureList(currPid, 1);
            } else {
                if (map.get(currPid).size() == 0) {
                    reportingBean.setBereport_nature(Integer.parseInt(currPid));
                } else {
                    PopWindowUtil.popChoice(this, allegednature2, map.get(currPid), handler, 210);
                }
            }

        }
    }

    /**
     * The request codes 100 and 101 come back in onActivityResult and are passed on as the
     * upload's code, which is how imageHandler tells photos from files.
     */
    public void photograph(View view) {
        CameraUtil.openCamera(100);
    }

    public void upload(View view) {
        IntentUtils.openSystemFile(this, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker result is ignored, and nothing is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The camera's temporary capture path and a new image path go to
                // CameraUtil.saveToString, and the file at pathForImage is what gets uploaded.
                String path = Environment.getExternalStorageDirectory() + "/" + MString.getInstence().TMP_PATH;
                String pathForImage = ClipPathUtil.getPathForImage();
                CameraUtil.saveToString(path, pathForImage);
                if (loadingUtil == null) {
                    loadingUtil = new LoadingUtil(this);
                }
                loadingUtil.start();
                app.HTTP.upload(imageHandler, new File(pathForImage), "07", requestCode);

            } else {
                // Any code other than 100 is handled as a file-picker result.
                Uri uri = data.getData();
                // 判断版本号是否>=4.4
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 调用封装好的方法获取到本地的路径
                    String path = PhotoUtils.getPath(this, uri);
                    uri = Uri.parse("file://" + path);
                }
                String path = uri.getPath();
                File file = new File(path);
                MyLog.I("File(path)==" + file.length());
                if (loadingUtil == null) {
                    loadingUtil = new LoadingUtil(this);
                }
                loadingUtil.start();
                // The upload reply carries only the server path, so the display name is kept here.
                // Only one name is held, so a second upload started before the first reply would
                // overwrite it.
                currName = file.getName();
                app.HTTP.upload(imageHandler, file, "07", requestCode);
            }
        }
    }

    private void addImageHandler() {
        imageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Photo reply: the returned server path is added to imageList and the grid is
                    // refreshed.
                    case 100:
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            PathBean pathBean = FastJsonUtil.JsonToGetPath((String) msg.obj);
                            String path = pathBean.getPath();
                            loadingUtil.success("正在保存");
                            MyLog.I(MyApp.getLog() + "  path=" + path);
                            PathBean bean = new PathBean();
                            bean.setPath(path);
                            imageList.add(bean);
                            getItem();
                        } else {
                            // Only this branch guards loadingUtil against null, while the other
                            // branches call it directly.
                            if (loadingUtil != null) {
                                loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                            }
                        }
                        break;
                    case 101:
                        // File reply: the returned path is paired with the remembered name.
                        // currName is cleared on success, on failure and on error, so it never
                        // carries over to the next upload.
                        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                            PathBean pathBean = FastJsonUtil.JsonToGetPath((String) msg.obj);
                            String path = pathBean.getPath();
                            loadingUtil.success("正在保存");
                            MyLog.I(MyApp.getLog() + "  path=" + path);
                            FileBean bean = new FileBean();
                            bean.setName(currName);
                            bean.setPath(path);
                            addFile(bean);
                            currName = "";
                        } else {
                            currName = "";
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                        }
                        break;
                    case HttpStringUtil.ERROR:
                        currName = "";
                        loadingUtil.error((String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * The adapter is built once around imageList itself, so later additions to the list only need
     * notifyDataSetChanged. The grid is hidden while there are no photos.
     */
    private void getItem() {
        if (adapter == null) {
            adapter = new ComplaintGridApapter(imageList, this, image_linear);
            image_linear.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (imageList.size() > 0) {
            image_linear.setVisibility(View.VISIBLE);
        } else {
            image_linear.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps fileList and the child views of file_linear in the same order, one view per bean.
     */
    private void addFile(FileBean bean) {
        fileList.add(bean);
        View item = getApprovalItem(bean);
        file_linear.addView(item);
    }

    /**
     * Rebuilds the file rows from a copy. fileList is cleared first because addFile adds to it
     * again; without the clear every entry would appear twice.
     */
    private void addAllFile() {
        file_linear.removeAllViews();
        List<FileBean> list = new ArrayList<>(fileList);
        fileList.clear();
        for (FileBean b : list) {
            addFile(b);
        }
    }

    /**
     * Removes only the first entry whose name and path both match, so with duplicates one row goes
     * at a time. The rows are then rebuilt from the list that is left.
     */
    private void removeFile(FileBean bean) {
        List<FileBean> list = new ArrayList<>();
        list.addAll(fileList);
        for (FileBean b : list) {
            if (bean.getName().equals(b.getName()) && bean.getPath().equals(b.getPath())) {
                fileList.remove(b);
                break;
            }
        }
        addAllFile();
    }

    /**
     * Inflates one file row with no parent. The MClickListener carries the row's bean, so the
     * delete button removes exactly that entry, and it ignores taps that come too fast.
     */
    private View getApprovalItem(FileBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_file, null);
        TextView file_name = (TextView) view.findViewById(R.id.file_name);
        TextView file_delect = (TextView) view.findViewById(R.id.file_delect);
        file_name.setText(bean.getName());
        file_delect.setOnClickListener(new MClickListener(bean, file_delect, 0) {
            @Override
            public void onClick(View v, Object bean, Object holldler, int position) {
                if (!CheckClickTime.getInstence().check()) {
                    return;
                }
                FileBean b = (FileBean) bean;
                removeFile(b);
            }

        });
        return view;
    }

    /**
     * Joins the photo paths first and then the file paths with commas, then cuts off the trailing
     * comma: images ["a"] and files ["b"] give "a,b," and then "a,b". With no attachments it
     * returns "".
     */
    private String getHttpUrl() {
        String adjunct_paths = "";
        for (PathBean b : imageList) {
            adjunct_paths = adjunct_paths + b.getPath() + ",";
        }
        for (FileBean b : fileList) {
            adjunct_paths = adjunct_paths + b.getPath() + ",";
        }
        if (adjunct_paths.length() > 0) {
            return adjunct_paths.substring(0, adjunct_paths.length() - 1);
        }
        return "";
    }


}
