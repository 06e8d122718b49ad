/*
 * Collects a report form (name, phone, ID number, text) plus image attachments and submits it.
 * Tapping an image slot records that slot and opens a chooser popup. The popup's handler messages
 * 100 and 101 start the camera or the file picker. onActivityResult shows the picked image in the
 * slot, reveals its delete icon and uploads the file, and imageHandler stores the returned server
 * path as the slot's tag. On submit, check validates the fields, getFilesPaht joins the slot tags,
 * and the reply comes back to handler with code 0. Upload replies are applied to whichever slot
 * was tapped last, since the current-slot fields are shared.
 */
package com.yb.gxjcy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.PathBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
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
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.io.File;

public class ReportingPlatformActivity extends BaseActivity {

    private EditText content; // 举报内容
    private EditText phone; // 举报电话
    private EditText idcard; // 身份证号
    private EditText name; // 姓名

    private LinearLayout sendButton; // 提交按钮

    private LoadingUtil loadingUtil;
    /**
     * The image view and frame of the slot last tapped; upload sets them, and resultLoadFile and
     * the upload replies read them.
     */
    private SimpleDraweeView mCurrentSelectImg; // 当前照片选择展示
    private FrameLayout mcurrentSelectFl;
    /**
     * Local name of the file being uploaded; resultLoadFile sets it, and setPathTag appends it to
     * the tag and then clears it.
     */
    private String mUpLoadFileName; // 当前上传的图片文件名称
    /**
     * Holds the attachment slots; getFilesPaht casts each child to FrameLayout.
     */
    private LinearLayout reportingPlatformLlImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporting_platform);
        setBar();
        findView();
    }

    private void setBar() {
        BarPanel barpanel = (BarPanel) findViewById(R.id.barpanel);
        barpanel.setBar("知识产权双报平台", "", View.GONE, null);
    }


    @Override
    protected void findView() {
        content = ((EditText) this.findViewById(R.id.reporting_platform_content));
        phone = ((EditText) this.findViewById(R.id.reporting_platform_phone));
        idcard = ((EditText) this.findViewById(R.id.reporting_platform_idcard));
        name = ((EditText) this.findViewById(R.id.reporting_platform_name));

        sendButton = (LinearLayout) findViewById(R.id.send_button);

        reportingPlatformLlImg = ((LinearLayout) this.findViewById(R.id.reporting_platform_ll_img));
    }


    /**
     * 打开相机
     *
     * @param v
     */
    public void photograph(View v) {
        // Request code 100 selects the camera branch of onActivityResult.
        CameraUtil.openCamera(100);
    }

    /**
     * 弹出上传方式选择窗口
     *
     */
    public void upload(View v) {
        // The tapped view must be a FrameLayout whose child 0 is the image and whose child 1 is
        // the delete icon used in resultLoadFile.
        mcurrentSelectFl = (FrameLayout) v;
        mCurrentSelectImg = (SimpleDraweeView) ((FrameLayout) v).getChildAt(0);

        // The popup reports the choice through handler, where 100 opens the camera and 101 the
        // file picker, with the same value as request code.
        PopWindowUtil.upLoad(ReportingPlatformActivity.this, handler).showAtLocation(v,
				Gravity.BOTTOM, 0, 0);
    }



    /**
     * 返回结果集处理函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed results are ignored, leaving the slot as it was.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 100://调用摄像结果
                    String tagPath = Environment.getExternalStorageDirectory() + "/" + MString.getInstence().TMP_PATH;
                    String pathForImage = ClipPathUtil.getPathForImage();
                    CameraUtil.saveToString(tagPath, pathForImage); // 保存至本地
                    getLoadingUtils().start();
                    // The file URI and the File both point at pathForImage, so the preview and the
                    // upload use the same saved image.
                    Uri uri = Uri.parse("file://" + pathForImage);
                    resultLoadFile(requestCode, uri, new File(pathForImage));
                    break;
                // Any other request code, in practice 101 from the file picker, is treated as a
                // gallery pick.
                default://调用系统图库
                    uri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //4.4及以上系统使用这个方法处理图片
                        String path = PhotoUtils.getPath(ReportingPlatformActivity.this, uri);
                        uri = Uri.parse("file://" + path);
                    }
                    String path = uri.getPath();
                    File file = new File(path);
                    MyLog.I("File(path)==" + file.length());
                    getLoadingUtils().start();
                    resultLoadFile(requestCode, uri, file);
                    break;
            }

        }

    }

    // 结果加载后
    private void resultLoadFile(int requestCode, Uri uri, File file) {
        // The requestCode is passed on to the upload, and imageHandler treats the replies 100 and
        // 101 alike.
        mCurrentSelectImg.setImageURI(uri);
		// 展示及删除功能
        View child = mcurrentSelectFl.getChildAt(1);
		child.setVisibility(View.VISIBLE);
		// The listener finds its slot through v.getParent rather than the shared fields, so it
		// clears its own slot even after another slot was tapped.
		child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);// 隐藏当前删除图标
				((SimpleDraweeView) (((FrameLayout) v.getParent()).getChildAt(0))).setImageURI(null);
				((View) v.getParent()).setTag(null);// 删除的附件不再提交
			}
		});
		mUpLoadFileName = file.getName();
		// imageHandler receives the reply.
		app.HTTP.upload(imageHandler, file, "09", requestCode);
    }


    /**
     * Creates one LoadingUtil lazily and reuses it. handler reads the loadingUtil field directly,
     * so it relies on result having created it before the submit reply arrives.
     */
    private LoadingUtil getLoadingUtils() {
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(ReportingPlatformActivity.this);
        }
        return loadingUtil;
    }

    // 文件上传成功返回PATH
    private void setPathTag(Message msg) {
        if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
            PathBean pathBean = FastJsonUtil.JsonToGetPath((String) msg.obj);
            String path = pathBean.getPath();
            // The tag format is "serverPath#localFileName", and getFilesPaht collects these tags.
            // If the JSON check fails, the slot is emptied as its delete icon does and the
            // server's message is shown.
            mcurrentSelectFl.setTag(path + "#" + mUpLoadFileName);
            // The name is cleared once it has been written into the tag.
            mUpLoadFileName = null;
            getLoadingUtils().success("上传成功");
        } else {
            mcurrentSelectFl.getChildAt(1).performClick();
            getLoadingUtils().error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
        }
    }


    //封装 handler
    @SuppressLint("HandlerLeak")
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A camera upload (100) and a gallery upload (101) are handled the same way; 99 is a
            // failed request.
            switch (msg.what) {
                case 100:
                    setPathTag(msg);
                    break;
                case 101:
                    setPathTag(msg);
                    break;
                case HttpStringUtil.ERROR:
                    // On a network error the slot is cleared through its delete icon, so no tag is
                    // left for a failed upload, and the error text is shown.
                    mcurrentSelectFl.getChildAt(1).performClick();
                    getLoadingUtils().error((String) msg.obj);
                    break;
            }

        }
    };


    //封装 handler
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Serves two flows: codes 0 and ERROR answer the report submission, and 100 and 101 come
        // from the upload popup.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://网络请求
                    if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
                        loadingUtil.successFinish("提交成功！");
                        // After a successful submit the screen is left via
                        // app.activity.onBackPressed.
                        app.activity.onBackPressed();

                    } else {
                        loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
                    }
                    break;
                case HttpStringUtil.ERROR:
                    loadingUtil.error((String) msg.obj);
                    break;
                case 100:
                    CameraUtil.openCamera(msg.what);
                    break;
                case 101:
                    IntentUtils.openSystemFile(ReportingPlatformActivity.this, msg.what);
                    break;
            }
        }
    };

    /**
     * 遍历选择上传的照片
     *
     * @return
     */
    private String getFilesPaht() {
        // Joins the non-empty slot tags in order with commas; for example, tags "a#x.jpg", null
        // and "b#y.jpg" give "a#x.jpg,b#y.jpg". With no tags the result is an empty string, which
        // check rejects.
        StringBuilder filePahts = new StringBuilder();
        for (int i = 0; i < reportingPlatformLlImg.getChildCount(); i++) {
            FrameLayout fl = (FrameLayout) reportingPlatformLlImg.getChildAt(i);
            String path = fl.getTag() == null ? "" : fl.getTag().toString();
            if (!TextUtils.isEmpty(path)) {
                if (filePahts.length() > 0)
                    filePahts.append(",");
                filePahts.append(path);
            }
        }
        return filePahts.toString();
    }


    /**
     * 提交处理
     *
     * @param v
     */
    public void result(View v) {
        // Clicks rejected by CheckClickTime are ignored.
        if (!CheckClickTime.getInstence().check()) {
            return;
        }
        try {
            // check throws an Exception whose message becomes the toast text; only the first
            // missing field is reported.
            check();
        } catch (Exception e) {
            ToastShow.showShort(ReportingPlatformActivity.this, e.getMessage());
            return;
        }

        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(this);
        }
        loadingUtil.start();
        app.HTTP.submitIPRsReport(handler, name.getText().toString(), phone.getText().toString(), content.getText().toString(), idcard.getText().toString(), getFilesPaht(), null);


    }

    /**
     * 预校验
     *
     * @throws Exception
     */
    private void check() throws Exception {
        // Only emptiness is tested, in the order name, phone, ID, content, then attachments; the
        // format of phone and ID is not checked.
        if (TextUtils.isEmpty(name.getText())) {
            throw new Exception("请填写姓名！");
        }
        if (TextUtils.isEmpty(phone.getText())) {
            throw new Exception("请填写电话号码！");
        }
        if (TextUtils.isEmpty(idcard.getText())) {
            throw new Exception("请填写身份证！");
        }
        if (TextUtils.isEmpty(content.getText())) {
            throw new Exception("请填写举报类容！");
        }
        if (TextUtils.isEmpty(getFilesPaht())) {
            throw new Exception("附件不能为空！");
        }
    }

}
