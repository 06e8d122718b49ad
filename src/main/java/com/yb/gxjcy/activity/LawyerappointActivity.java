/*
 * Collects a lawyer's appointment request from a form, uploads up to four supporting files, and
 * submits the whole request over HTTP. findView creates both Handlers and the AppointmentBean,
 * which every later tap relies on. The pickers report back to handler with codes 200 (apply type)
 * and 201 (time), and handler's case 0 treats a reply as the submit outcome. File picks pass
 * through onActivityResult, which uploads the chosen file and passes the request code along, so
 * imageHandler's CODE_ cases can tell which attachment a returned server path belongs to. The bean
 * is the shared state: apply type and file paths are written into it as soon as they arrive, while
 * the text fields are copied in only when result runs, just before check and submitAppointment.
 */
package com.yb.gxjcy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.bean.AppointmentBean;
import com.yb.gxjcy.bean.ChoiceApplyTypeBean;
import com.yb.gxjcy.bean.PathBean;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.PopWindowUtil;
import com.yb.gxjcy.utils.currency.CheckClickTime;
import com.yb.gxjcy.utils.currency.IntentUtils;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.MyLog;
import com.yb.gxjcy.utils.currency.PhotoUtils;
import com.yb.gxjcy.utils.currency.TimeUtil;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringCodeTableUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;
import com.yb.gxjcy.utils.imageutil.UriUtil;

import java.io.File;

public class LawyerappointActivity extends BaseActivity implements BarInterface{
    /**
     * Receives upload replies; msg.what is either HttpStringUtil.ERROR or one of the CODE_ request
     * codes below.
     */
    Handler imageHandler;
    /**
     * Receives the picker results (200, 201), the submit reply (0) and errors.
     */
    Handler handler;
    /**
     * Created lazily in onActivityResult or result, the first points where a progress indicator is
     * started.
     */
    LoadingUtil loadingUtil;
    /**
     * Request being built; it outlives individual taps and is only sent by result.
     */
    AppointmentBean appointmentBean;

    RelativeLayout apply_type_item
       ,certificateupload_item
       ,apowerofattorneyupload_item
       ,lawyerletterupload_item
       ,otheraccessories_item
        ,timeofappointment_item;

    EditText nameofsuspect;
    EditText suspectidentitycard;
    EditText lawyername;
    EditText lawyerspracticecertificateno;
    EditText yphonenumber;
    EditText lawyerstatus;
    EditText remark;

    /**
     * For the four upload rows, the text holds the server path of the uploaded file, and empty
     * text means nothing is attached; the tap handlers use this to choose between clearing the row
     * and opening the file chooser.
     */
    TextView
        apply_type
        ,timeofappointment
        ,certificateupload
        ,apowerofattorneyupload
        ,lawyerletterupload
        ,otheraccessories;

    SimpleDraweeView certificateupload_ic
        ,apowerofattorneyupload_ic
        ,lawyerletterupload_ic
        ,otheraccessories_ic;

    /**
     * Request codes for the file chooser, carried through upload back to imageHandler as msg.what;
     * they must stay distinct from each other and from HttpStringUtil.ERROR, because all of them
     * share that switch.
     */
    final int CODE_CERTIFICATE = 101;
    final int CODE_APOWEROFATTORNEY = 102;
    final int CODE_LAWYERLETTER = 103;
    final int CODE_OTHERACCESSORIES = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyerappoint);
        setBar();
        findView();
    }

    @Override
    public void setBar() {
        ((BarPanel)findViewById(R.id.barpanel)).setBar("律师预约","",View.GONE,null);
    }

    @Override
    protected void findView() {
        // Handlers and bean are set up here, before any tap can reach applyType, appointmentTime
        // or the upload rows that use them.
        addHandler();
        addImageHandler();
        appointmentBean = new AppointmentBean();
        apply_type_item = (RelativeLayout) findViewById(R.id.apply_type_item);
        timeofappointment_item = (RelativeLayout) findViewById(R.id.timeofappointment_item);
        certificateupload_item = (RelativeLayout) findViewById(R.id.certificateupload_item);
        apowerofattorneyupload_item = (RelativeLayout) findViewById(R.id.apowerofattorneyupload_item);
        lawyerletterupload_item = (RelativeLayout) findViewById(R.id.lawyerletterupload_item);
        otheraccessories_item = (RelativeLayout) findViewById(R.id.otheraccessories_item);

        apply_type = (TextView) findViewById(R.id.apply_type);
        timeofappointment = (TextView) findViewById(R.id.timeofappointment);
        certificateupload = (TextView) findViewById(R.id.certificateupload);
        apowerofattorneyupload = (TextView) findViewById(R.id.apowerofattorneyupload);
        lawyerletterupload = (TextView) findViewById(R.id.lawyerletterupload);
        otheraccessories = (TextView) findViewById(R.id.otheraccessories);

        certificateupload_ic = (SimpleDraweeView) findViewById(R.id.certificateupload_ic);
        apowerofattorneyupload_ic = (SimpleDraweeView) findViewById(R.id.apowerofattorneyupload_ic);
        lawyerletterupload_ic = (SimpleDraweeView) findViewById(R.id.lawyerletterupload_ic);
        otheraccessories_ic = (SimpleDraweeView) findViewById(R.id.otheraccessories_ic);

        nameofsuspect = (EditText) findViewById(R.id.nameofsuspect);
        suspectidentitycard = (EditText) findViewById(R.id.suspectidentitycard);
        lawyername = (EditText) findViewById(R.id.lawyername);
        lawyerspracticecertificateno = (EditText) findViewById(R.id.lawyerspracticecertificateno);
        yphonenumber = (EditText) findViewById(R.id.yphonenumber);
        lawyerstatus = (EditText) findViewById(R.id.lawyerstatus);
        remark = (EditText) findViewById(R.id.remark);

        super.findView();
    }

    /**
     * Copies the current text of the form into the bean, overwriting earlier values. Apply type
     * and attachment paths are not touched here because they are stored when chosen or uploaded.
     * The date comes from the displayed text written in case 201, so the bean gets the formatted
     * string rather than the raw milliseconds.
     */
    private void getBean(){
        appointmentBean.setLawyer_name(lawyername.getText().toString());
        appointmentBean.setLawyer_license(lawyerspracticecertificateno.getText().toString());
        appointmentBean.setLawyer_phone(yphonenumber.getText().toString());
        appointmentBean.setLawyer_status(lawyerstatus.getText().toString());

        appointmentBean.setSuspect_name(nameofsuspect.getText().toString());
        appointmentBean.setSuspect_card(suspectidentitycard.getText().toString());
        appointmentBean.setRemark(remark.getText().toString());
        appointmentBean.setApple_date(timeofappointment.getText().toString());
    }

    private void addHandler(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        // Case 0 is the submit reply: JsonToCheck decides success, and on failure
                        // the text from JsonToCheck_String is shown.
                        if(FastJsonUtil.JsonToCheck((String)msg.obj)){
                            loadingUtil.successFinish("操作成功！");
                        }else{
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String)msg.obj));
                        }
                        break;
                    case HttpStringUtil.ERROR:
                        loadingUtil.error((String)msg.obj);
                        break;
                    // Case 200 parses msg.obj into ChoiceApplyTypeBean and stores only its
                    // typecode in the bean. If parsing yields null, only the label is cleared, and
                    // any type stored earlier stays in the bean.
                    case 200:
                        ChoiceApplyTypeBean caBean = FastJsonUtil.JsonToChoiceApplyTypeBean((String)msg.obj);
                        if(caBean!=null){
                            appointmentBean.setApply_type(caBean.getTypecode());
                        }else{
                            apply_type.setText("");
                        }
                        break;
                    case 201:
                        // Case 201 carries a millisecond timestamp as a string; it is shown
                        // formatted by TimeUtil.time_L, and getBean later reads that display text.
                        timeofappointment.setText(TimeUtil.time_L(Long.parseLong((String)msg.obj)));
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored; data is read only when the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String imagePath = PhotoUtils.getPath(this, uri);
                uri = Uri.parse("file://" + imagePath );
            }
            String file_path = uri.getPath();
            File f = new File(file_path);
            MyLog.I("File(path)=="+f.length());
            if(loadingUtil==null){
                loadingUtil = new LoadingUtil(this);
            }
            loadingUtil.start();
            // requestCode is passed through so the reply reaching imageHandler carries the
            // matching CODE_ value as msg.what.
            app.HTTP.upload(imageHandler,f,"08",requestCode);
        }
    }

    private void addImageHandler(){
        imageHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PathBean pathBean;
                String path;
                // Each success case does the same thing for its own row: it parses the path from
                // the reply, stores it in that attachment's bean field, shows it as the row text
                // (marking the row as filled) and swaps the icon to R.mipmap.wc. A failed
                // JsonToCheck shows the server's error text instead.
                switch (msg.what){
                    case HttpStringUtil.ERROR:
                        loadingUtil.error((String)msg.obj);
                        break;
                    case CODE_CERTIFICATE:
                        if(FastJsonUtil.JsonToCheck((String)msg.obj)){
                            pathBean = FastJsonUtil.JsonToGetPath((String)msg.obj);
                            path = pathBean.getPath();
                            loadingUtil.success("正在保存");
                            MyLog.I(MyApp.getLog()+"  path="+path);
                            appointmentBean.setLawyer_license_filepath(path);
                            certificateupload.setText(path);
                            certificateupload_ic.setImageURI(UriUtil.getUri(MString.getInstence().LOCALIMAGEHEAD + R.mipmap.wc));
                        }else{
                            if(loadingUtil!=null)
                                loadingUtil.error(FastJsonUtil.JsonToCheck_String((String)msg.obj));
                        }
                        break;
                    case CODE_APOWEROFATTORNEY:
                        if(FastJsonUtil.JsonToCheck((String)msg.obj)){
                            pathBean = FastJsonUtil.JsonToGetPath((String)msg.obj);
                            path = pathBean.getPath();
                            loadingUtil.success("正在保存");
                            MyLog.I(MyApp.getLog()+"  path="+path);
                            appointmentBean.setAuthorization_filepath(path);
                            apowerofattorneyupload.setText(path);
                            apowerofattorneyupload_ic.setImageURI(UriUtil.getUri(MString.getInstence().LOCALIMAGEHEAD + R.mipmap.wc));
                        }else{
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String)msg.obj));
                        }
                        break;
                    case CODE_LAWYERLETTER:
                        if(FastJsonUtil.JsonToCheck((String)msg.obj)){
                            pathBean = FastJsonUtil.JsonToGetPath((String)msg.obj);
                            path = pathBean.getPath();
                            loadingUtil.success("正在保存");
                            MyLog.I(MyApp.getLog()+"  path="+path);
                            appointmentBean.setLawyer_letter_filepath(path);
                            lawyerletterupload.setText(path);
                            lawyerletterupload_ic.setImageURI(UriUtil.getUri(MString.getInstence().LOCALIMAGEHEAD + R.mipmap.wc));
                        }else{
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String)msg.obj));
                        }
                        break;
                    case CODE_OTHERACCESSORIES:
                        if(FastJsonUtil.JsonToCheck((String)msg.obj)){
                            pathBean = FastJsonUtil.JsonToGetPath((String)msg.obj);
                            path = pathBean.getPath();
                            loadingUtil.success("正在保存");
                            MyLog.I(MyApp.getLog()+"  path="+path);
                            appointmentBean.setOther_filepath(path);
                            otheraccessories.setText(path);
                            otheraccessories_ic.setImageURI(UriUtil.getUri(MString.getInstence().LOCALIMAGEHEAD + R.mipmap.wc));
                        }else{
                            loadingUtil.error(FastJsonUtil.JsonToCheck_String((String)msg.obj));
                        }
                        break;
                }
            }
        };
    }

    /**
     * Shows the choices from HttpStringCodeTableUtil.apply_type anchored on the apply_type view;
     * the selection comes back to handler with code 200.
     */
    public void applyType(View view){
        PopWindowUtil.popChoice(this,apply_type, HttpStringCodeTableUtil.apply_type,handler,200);
    }

    /**
     * The chosen time comes back to handler with code 201.
     */
    public void appointmentTime(View view){
        PopWindowUtil.timeChoice(this,view,handler,201);
    }

    /**
     * Tapping a row toggles it. If a path is shown, the row text and the bean path are cleared and
     * the icon is reset to R.mipmap.d. Otherwise the system file chooser opens with
     * CODE_CERTIFICATE, and the pick returns through onActivityResult.
     */
    public void certificate(View view){
        if(certificateupload.getText().length()>0) {
            certificateupload.setText("");
            appointmentBean.setLawyer_license_filepath("");
            certificateupload_ic.setImageURI(UriUtil.getUri(MString.getInstence().LOCALIMAGEHEAD + R.mipmap.d));
        }else{
            IntentUtils.openSystemFile(this,CODE_CERTIFICATE);
        }
    }

    /**
     * Same toggle as certificate, applied to the apowerofattorney row and the authorization path
     * in the bean.
     */
    public void apowerofattorney(View view){
        if(apowerofattorneyupload.getText().length()>0){
            appointmentBean.setAuthorization_filepath("");
            apowerofattorneyupload.setText("");
            apowerofattorneyupload_ic.setImageURI(UriUtil.getUri(MString.getInstence().LOCALIMAGEHEAD + R.mipmap.d));
        }else {
            IntentUtils.openSystemFile(this, CODE_APOWEROFATTORNEY);
        }
    }

    /**
     * Same toggle as certificate, applied to the lawyerletter row and its bean path.
     */
    public void lawyerletter(View view){
        if(lawyerletterupload.getText().length()>0){
            appointmentBean.setLawyer_letter_filepath("");
            lawyerletterupload.setText("");
            lawyerletterupload_ic.setImageURI(UriUtil.getUri(MString.getInstence().LOCALIMAGEHEAD + R.mipmap.d));
        }else{
            IntentUtils.openSystemFile(this, CODE_LAWYERLETTER);
        }
    }

    /**
     * Same toggle as certificate, applied to the otheraccessories row and the other-file path in
     * the bean.
     */
    public void otheraccessories(View view){
        if(otheraccessories.getText().length()>0){
            appointmentBean.setOther_filepath("");
            otheraccessories.setText("");
            otheraccessories_ic.setImageURI(UriUtil.getUri(MString.getInstence().LOCALIMAGEHEAD + R.mipmap.d));
        }else {
            IntentUtils.openSystemFile(this, CODE_OTHERACCESSORIES);
        }
    }

    /**
     * CheckClickTime drops taps that repeat too quickly. Then getBean refreshes the bean and check
     * validates it; the first failing rule's message is shown as a toast and nothing is sent.
     */
    public void result(View view){
        if(!CheckClickTime.getInstence().check())
            return;
        getBean();
        try{
            check();
        }catch (Exception e){
            ToastShow.showShort(this,e.getMessage());
            return;
        }
        if(loadingUtil==null){
            loadingUtil = new LoadingUtil(this);
        }
        loadingUtil.start();
        app.HTTP.submitAppointment(handler,appointmentBean);
    }

    /**
     * Rules are tested in order and only the first failure is reported. For example, a blank apply
     * type and a blank suspect name show only the apply-type message. Lawyer status, remark and
     * attachments are not required.
     */
    private void check() throws  Exception{
        // Apply type stays null until case 200 stores one, so the null test matters here; the
        // other fields come from getText().toString().
        if(appointmentBean.getApply_type()==null||appointmentBean.getApply_type().length()==0){
            throw new Exception("请选择申请类型");
        }
        if(appointmentBean.getSuspect_name()==null||appointmentBean.getSuspect_name().length()==0){
            throw new Exception("请填写嫌疑人姓名");
        }
        if(appointmentBean.getSuspect_card()==null||appointmentBean.getSuspect_card().length()==0){
            throw new Exception("请填写嫌疑人身份证");
        }
        if(appointmentBean.getApple_date()==null||appointmentBean.getApple_date().length()==0){
            throw new Exception("请选择预约时间");
        }
        if(appointmentBean.getLawyer_name()==null||appointmentBean.getLawyer_name().length()==0){
            throw new Exception("请填写律师姓名");
        }
        if(appointmentBean.getLawyer_license()==null||appointmentBean.getLawyer_license().length()==0){
            throw new Exception("请填写律师执业证号");
        }
        if(appointmentBean.getLawyer_phone()==null||appointmentBean.getLawyer_phone().length()==0){
            throw new Exception("请填写你的手机号");
        }
    }

}
