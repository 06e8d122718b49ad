/*
 * Login screen whose labels and post-login destination depend on an integer mode passed in the
 * launching Intent. setBar reads that mode and the title. findView wires the views, builds the
 * Handler and prefills saved credentials. logon validates the input and calls app.HTTP.login with
 * the Handler. The Handler then chains steps by message code: 0 is the login reply, which stores
 * the user and posts 2; 2 requests user details, whose reply comes back as 1; 1 routes to a screen
 * chosen by the mode; HttpStringUtil.ERROR shows the failure text.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.gxjcy.BuildConfig;
import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.R;
import com.yb.gxjcy.customui.barstyle.BarPanel;
import com.yb.gxjcy.customui.ui_dialog._DevNetWorkDialog;
import com.yb.gxjcy.interfaces.BarInterface;
import com.yb.gxjcy.listeners.ListenerMethod;
import com.yb.gxjcy.utils.LoadingUtil;
import com.yb.gxjcy.utils.currency.CheckClickTime;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.currency.ShardPreferencesTool;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.fastjson.FastJsonUtil;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

/**
 * 登录页面
 */
public class NationalPeopleCongressActivity extends BaseActivity implements BarInterface
{
	private RelativeLayout ligin_button;
	EditText login_username;
	EditText login_userpsw;
	TextView login_word;
	TextView button_words;
	TextView register_words;//注册

	Handler handler;

	/**
	 * Mode read from the Intent extra keyed by MString Type, defaulting to 5 when absent. Value 1
	 * is the representative login; the mode selects the labels in changeTo and the destination
	 * once user details arrive.
	 */
	int id;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nationalpeoplecongress);
		setBar();
		findView();
	}

	/**
	 * Must run before findView, because changeTo(id) there reads the mode assigned here.
	 */
	public void setBar() {
		Bundle extras = this.getIntent().getExtras();
		id = extras.getInt(MString.getInstence().Type,5);//设置点击Item模式
		String title =extras.getString(MString.getInstence().Title,"登录");
		((BarPanel) this.findViewById(R.id.barpanel)).setBar(title, "", View.GONE, null);
	}

	protected void findView() {
		login_word=(TextView)findViewById(R.id.login_word);
		login_username = (EditText) findViewById(R.id.login_username);
		login_userpsw = (EditText) findViewById(R.id.login_userpsw);
		button_words = (TextView) findViewById(R.id.button_words);
		register_words = (TextView) findViewById(R.id.rigest_words);
		ligin_button = (RelativeLayout) findViewById(R.id.login_button);
		// Debug builds only: a long press on the login button opens the developer network dialog.
		// Returning true consumes the long press, so a normal click does not fire after it.
		if(BuildConfig.DEBUG) {
			ligin_button.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					new _DevNetWorkDialog(v.getContext()).show();
					return true;
				}
			});
		}


		// The Handler has to exist before logon can pass it to app.HTTP.login.
		addHandler();//初始化消息组件
		changeTo(id);
		super.findView();

	}

	//1：人大登录
	private void changeTo(int id) {
		switch (id) {
			case 1:
				login_username.setHint("用户名/手机号");
				button_words.setText("确认提交");
				login_word.setVisibility(View.VISIBLE);
				register_words.setVisibility(View.GONE);
				break;
			default:
				login_username.setHint("用户名/手机号/邮箱");
				button_words.setText("确认登陆");
				register_words.setText("注册新用户");
				login_word.setVisibility(View.INVISIBLE);
				break;
		}
		// Prefills both fields from shared preferences. After a successful login the password key
		// holds an empty string, so only the username reappears next time.
		login_username.setText(ShardPreferencesTool.getshare(app.activity, MString.getInstence().login_username, ""));
		login_userpsw.setText(ShardPreferencesTool.getshare(app.activity, MString.getInstence().login_userpsw, ""));
	}

	public void needKnow(View v) {//注册账号
		switch (id) {
			case 1:
				break;
			default:
				ListenerMethod.founction_register();
				break;
		}
	}

	LoadingUtil loadingUtil;

	public void logon(View v) {//点击登录
		// CheckClickTime gates rapid repeated taps; a rejected tap returns without doing anything.
		if (!CheckClickTime.getInstence().check()) return;
		try {
			// check throws with the text to display, so a failed check becomes a toast and no
			// request is sent.
			check();
		} catch (Exception e) {
			ToastShow.showShort(this, e.getMessage());
			return;
		}
		// A new LoadingUtil is made for each attempt. The Handler reports progress and results
		// through this field, so it must be assigned before the request starts.
		loadingUtil = new LoadingUtil(this);
		loadingUtil.start();
		login(login_username.getText().toString(), login_userpsw.getText().toString());

	}

	private void login(String username, String userpsw) {
		app.HTTP.login(handler, username, userpsw);
	}


	private void check() throws Exception {//登录合法性检查
		if (login_username.getText().toString().length() == 0) throw new Exception("请输入账号！");
		if (login_userpsw.getText().toString().length() == 0) throw new Exception("请输入密码！");
	}

	private void addHandler() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
					{
						// Code 0 is the login reply. On success the parsed login data is stored
						// and message 2 starts the user-details request; on failure the server's
						// message is shown.
						if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
							ShardPreferencesTool.saveshare(app.activity, MString.getInstence().login_username, login_username.getText().toString());
							ShardPreferencesTool.saveshare(app.activity, MString.getInstence().login_userpsw, "");// 密码不保存在本机
							app.userInfo.setInfo(FastJsonUtil.JsonToLoginData((String) msg.obj));
							loadingUtil.setText("登陆成功");
							handler.sendEmptyMessage(2);
						} else
							loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));

					}
					break;
					case 1:
					{
						if (FastJsonUtil.JsonToCheck((String) msg.obj)) {
							app.userInfo.setInfoNoOpenid(FastJsonUtil.JsonToLoginData((String) msg.obj));
							switch (id){
								case 1:
									// Mode 1 accepts only accounts whose is_npc is nonzero. For 0
									// the user is told, the stored user is cleared, and the screen
									// stays open for another try.
									if (app.userInfo.getIs_npc()==0){
										loadingUtil.success("用户非人大代联，请使用人大代联账号登陆！");
										app.userInfo.clear();
										return;
									}
									loadingUtil.successFinish("操作成功！");
									ListenerMethod.founction_nationalpeoples();
									break;
								case 7:
									loadingUtil.successFinish("操作成功！");
									ListenerMethod.founction_social_investigation();
									break;
								case 4:
									loadingUtil.successFinish("操作成功！");
									ListenerMethod.founction_lawyerappointment();
									break;
								case 2:
									loadingUtil.successFinish("操作成功！");
									ListenerMethod.founction_businessconsulting();
									break;
								case 3:
									loadingUtil.successFinish("操作成功！");
									ListenerMethod.founction_complaint();
									break;
								case 5:
									loadingUtil.successFinish("操作成功！");
									break;
								case 6:
									loadingUtil.successFinish("操作成功！");
									// Mode 6 opens a web page whose URL ends with the current
									// user's id.
									ListenerMethod.founction_ToWeb2("", HttpStringUtil.HeadSpeech+"/votedInfoController.do?votedInfoList&consumer_id="+ MyApp.getApp().userInfo.getId());
									break;
							}
						} else
						{
							loadingUtil.error(FastJsonUtil.JsonToCheck_String((String) msg.obj));
							app.userInfo.clear();
						}
					}
					break;
					case 2:
						// The reply to this request arrives back on this same Handler as code 1.
						app.HTTP.getUserInfo(handler, 1);
						loadingUtil.setText("正在获取用户数据");

						break;
					case HttpStringUtil.ERROR:
						loadingUtil.error((String) msg.obj);
						break;
				}
			}
		};


	}
	
	
}
