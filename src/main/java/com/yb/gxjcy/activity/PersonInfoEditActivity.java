/*
 * Lets the user edit their profile on a working copy of the app-wide user record and save that
 * copy to the server. onCreate copies MyApp.app.userInfo into tempUserInfo. Rows built from the
 * record feed a PersonInfoAdapter, whose edit callback opens the gallery for image rows or an
 * EditDialog for text rows. A picked image goes through CameraUtil.saveToString and is uploaded,
 * and the returned server path is written back through updateInfoItem, which also validates text
 * input. The save button posts tempUserInfo, and the shared record is replaced only when the
 * server accepts it.
 */
package com.yb.gxjcy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.adapter.PersonInfoAdapter;
import com.yb.gxjcy.bean.PathBean;
import com.yb.gxjcy.bean.UserInfo;
import com.yb.gxjcy.beanlistitem.PersonInfoItem;
import com.yb.gxjcy.customui.barstyle.BarPanelWithIcon;
import com.yb.gxjcy.customui.ui_dialog.EditDialog;
import com.yb.gxjcy.customui.ui_dialog.LoadingDialog;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.DataUtil;
import com.yb.gxjcy.utils.camerautil.CameraUtil;
import com.yb.gxjcy.utils.currency.IntentUtils;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.PhotoUtils;
import com.yb.gxjcy.utils.currency.RegexUtil;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoEditActivity extends BaseActivity implements BarInterface{

    LoadingDialog dialog;

    private ListView userInfoEditListView;
    private List<PersonInfoItem> userInfoEditList;
    private UserInfo userInfo;
    /**
     * Working copy that every edit and upload writes into; MyApp.app.userInfo is changed only in
     * updateUserInfoHandler after a successful save.
     */
    private UserInfo tempUserInfo;
    private PersonInfoAdapter adapter;

    /**
     * Records which image row opened the gallery so imageHandler knows where the uploaded path
     * belongs: 4 targets the 电子签名 row, and any other value targets 头像设置. It defaults to 3.
     */
    int currValueType=3;
    @Override
    public void setBar() {
        BarPanelWithIcon barpanel = (BarPanelWithIcon) findViewById(R.id.barpanel);
        barpanel.setBar("编辑个人信息", "", View.GONE, null);
        barpanel.setRight("保存", 0, R.mipmap.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新个人信息
                MyApp.app.HTTP.updateUserInfo(updateUserInfoHandler, tempUserInfo);

            }
        });
    }
    public void updateUserInfo(Handler handler,int... strings){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit);
        setBar();
        userInfo = MyApp.app.userInfo;
        // A separate instance, so that edits do not go straight into the shared object that
        // userInfo points to.
        tempUserInfo = new UserInfo();
        tempUserInfo.setInfo(userInfo);

        findView();
    }


    @Override
    protected void findView() {
        userInfoEditListView=(ListView)findViewById(R.id.person_info_list);

        super.findView();
    }

    /**
     * Finds every row whose name equals infoName, stores the new value in both the row and
     * tempUserInfo, then refreshes the adapter. It is called from the text dialog and after image
     * uploads.
     */
    private void updateInfoItem(String infoName,String infoValue){
        int index=0;
        for(PersonInfoItem item : userInfoEditList){
            if(item.getInfoName().equals(infoName)){
                // The switch is on the row's position, not its name: position 0 sets the avatar, 1
                // the full name and 2 the email. A name matched at any later position leaves
                // everything unchanged.
                switch (index){
                    case 0:
                        item.setInfoValue(infoValue);
                        tempUserInfo.setAvatar(item.getInfoValue());
                        break;
                    case 1:
                        // An empty name shows a toast and returns before the adapter refresh, so
                        // the row keeps its old text. For example, clearing the name gives
                        // infoValue "", which raises the toast and stores nothing.
                        if(infoValue==null||infoValue.length()==0) {
                            ToastShow.showLong(MyApp.app.activity, "姓名不为空！");
                            return;
                        }
                        item.setInfoValue(infoValue);
                        tempUserInfo.setAll_name(item.getInfoValue());
                        break;
                    case 2:
                        // A value that RegexUtil rejects returns the same way, leaving both the
                        // row and tempUserInfo unchanged.
                        if (!RegexUtil.isEmail(infoValue)){
                            ToastShow.showLong(MyApp.app.activity,"邮箱格式不正确");
                            return;
                        }
                        item.setInfoValue(infoValue);
                        tempUserInfo.setEmail(item.getInfoValue());
                        break;
                    default:
                }
            }
            index++;
        }
        adapter.setList(userInfoEditList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initialization() {
        super.initialization();
        userInfoEditList=new ArrayList<>();
        // Rows are built from the shared record, so the list first shows the values that were
        // saved last.
        userInfoEditList.addAll(DataUtil.getUserInfoEditlList(userInfo));
        adapter=new PersonInfoAdapter(this,userInfoEditList);
        adapter.setOnItemEditClickListener(new PersonInfoAdapter.OnItemEditClickListener() {
            @Override
            public void onEdit(final PersonInfoItem item) {
                // Value type 3 opens the gallery with request code 1, type 4 with code 2, and type
                // 1 opens a text dialog. Rows of any other type do nothing on edit.
                if(item.getValueType()==3){
                    currValueType=3;
                    IntentUtils.openSystemGallery(PersonInfoEditActivity.this, 1);
               } else if(item.getValueType()==4){
                    currValueType=4;

                    IntentUtils.openSystemGallery(PersonInfoEditActivity.this, 2);
                }else if (item.getValueType()==1){
                    EditDialog dialog = new EditDialog(PersonInfoEditActivity.this, item.getInfoName(), item.getInfoValue(), new EditDialog.OnItemEditListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onEdit(String defaultValue, String newValue) {
                            // The dialog result goes through updateInfoItem, so the name and email
                            // checks apply to it.
                            updateInfoItem(item.getInfoName(),newValue);
                        }
                    });
                    dialog.show();
                }

            }
        });
        userInfoEditListView.setAdapter(adapter);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 run identical steps. Only currValueType, set before the gallery
        // opened, decides which row gets the uploaded path. A result other than RESULT_OK does
        // nothing.
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String imgStr = PhotoUtils.getPath(this, uri);
                        uri  = Uri.parse("file://" + imgStr);
                    }
                    String path = uri.getPath();

                    MyLog.I("File(path)=="+new File(path).length());

                    // The upload uses the path returned by CameraUtil.saveToString. The two log
                    // lines show the file size before and after.
                    path= CameraUtil.saveToString(path);

                    MyLog.I("File(path)=="+new File(path).length());


                    app.HTTP.upload(imageHandler,new File(path),"01");
                    // imageHandler runs on the main thread, so it cannot handle a reply before
                    // this method returns. By then dialog is set, which setDialog depends on.
                    dialog = new LoadingDialog(PersonInfoEditActivity.this);
                    dialog.show();
                    setDialog("正在上传图片");
                }

                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String imgStr = PhotoUtils.getPath(this, uri);
                        uri  = Uri.parse("file://" + imgStr);
                    }
                    String path = uri.getPath();

                    MyLog.I("File(path)=="+new File(path).length());

                    path= CameraUtil.saveToString(path);

                    MyLog.I("File(path)=="+new File(path).length());


                    app.HTTP.upload(imageHandler,new File(path),"01");
                    dialog = new LoadingDialog(PersonInfoEditActivity.this);
                    dialog.show();
                    setDialog("正在上传图片");
                }

                break;
        }
    }

    /**
     * Requires dialog to be non-null.
     */
    private void setDialog(String text) {
        dialog.setText(text);
    }
    /**
     * what 0 carries the server's JSON reply, HttpStringUtil.ERROR carries an error text, and what
     * 1 is the internal signal to close the loading dialog.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog=null;
                    }
                    break;
                case 0:
                    if(FastJsonUtil.JsonToCheck((String)msg.obj)){
                        PathBean pathBean=FastJsonUtil.JsonToGetPath((String)msg.obj);
                        String path = pathBean.getPath();
                        setDialog("上传成功！");
                        // The dismiss is queued, not run at once: updateInfoItem below finishes
                        // first, then what 1 closes the dialog and clears the field.
                        imageHandler.sendEmptyMessage(1);
                        if(currValueType==4){
                            updateInfoItem("电子签名",path);
                        }else{
                            updateInfoItem("头像设置",path);
                        }
                    }else {
                        setDialog(FastJsonUtil.JsonToCheck_String((String)msg.obj));
                        imageHandler.sendEmptyMessage(1);
                    }
                    break;
                case HttpStringUtil.ERROR:
                    setDialog((String)msg.obj);
                    imageHandler.sendEmptyMessage(1);
                    break;
            }
        }
    };
    /**
     * Handles the save reply. Only what 0 is acted on; other codes are ignored and the screen
     * stays open.
     */
    Handler updateUserInfoHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                if(FastJsonUtil.JsonToCheck((String)msg.obj)){
                    // Commits the working copy into the shared record, then leaves through the
                    // current activity.
                    MyApp.app.userInfo.setInfo(tempUserInfo);
                    app.activity.onBackPressed();
                }else {
                    ToastShow.showShort(app.activity,FastJsonUtil.JsonToCheck_String((String)msg.obj));
                }
            }
        }
    };

}
