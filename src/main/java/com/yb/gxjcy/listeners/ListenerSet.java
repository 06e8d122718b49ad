/*
 * Supplies shared click handlers for the app's menu and home-page buttons, held as static fields
 * so any screen can attach the same instance. Each handler does one of three things: forwards
 * straight to a ListenerMethod action, opens a web page or article list with a fixed title, or
 * first checks the login state kept in MyApp.getApp().userInfo. A user counts as logged in when
 * openIdent is non-null and non-empty. When that check fails, the handler calls
 * ListenerMethod.founction_login with a numeric code instead of the action. Navigation this class
 * starts itself goes through the three public helpers at the end, which start a list activity from
 * MyApp.getApp().activity.
 */
package com.yb.gxjcy.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.yb.gxjcy.MyApp;
import com.yb.gxjcy.activity.MyInfoActivity;
import com.yb.gxjcy.activity.outpush.BusinessListActivity;
import com.yb.gxjcy.activity.outpush.LayerListActivity;
import com.yb.gxjcy.activity.outpush.OnlineListActivity;
import com.yb.gxjcy.utils.currency.IntentToActivity;
import com.yb.gxjcy.utils.currency.ToastShow;
import com.yb.gxjcy.utils.httputil.HttpStringUtil;

public class ListenerSet {
	/**
	 * 功能未开通
	 */
	public static OnClickListener founction_no = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ListenerMethod.founction_no();
		}
	};
	/**
	 * 返回
	 */
	public static OnClickListener back = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ListenerMethod.Back();
		}
	};
	/**
	 * 事项办理-业务咨询
	 */
	public static OnClickListener founction_businessconsulting = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// This is the logged-in test every gated handler here repeats: openIdent must be
			// non-null and have at least one character, so both null and an empty string send the
			// user to login instead.
			if (MyApp.getApp().userInfo.getOpenIdent() != null
					&& MyApp.getApp().userInfo.getOpenIdent().length() > 0) {// 当前如果处于登录状态，则不需要重新登录
				ListenerMethod.founction_businessconsulting();
			} else {
				// Uses the same login code 2 as the home-page consulting handler below, so both
				// entry points hand ListenerMethod.founction_login the same value.
				ListenerMethod.founction_login(2);// 登录
			}
		}
	};
	/**
	 * 事项办理-网上举报
	 */
	public static OnClickListener founction_complaint = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (MyApp.getApp().userInfo.getOpenIdent() != null
					&& MyApp.getApp().userInfo.getOpenIdent().length() > 0) {// 当前如果处于登录状态，则不需要重新登录
				ListenerMethod.founction_complaint();
			} else {
				ListenerMethod.founction_login(3);// 登录
			}
		}
	};
	/**
	 * 事项办理-律师预约
	 */
	public static OnClickListener founction_lawyerappointment = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (MyApp.getApp().userInfo.getOpenIdent() != null
					&& MyApp.getApp().userInfo.getOpenIdent().length() > 0) {// 当前如果处于登录状态，则不需要重新登录
				ListenerMethod.founction_lawyerappointment();
			} else {
				ListenerMethod.founction_login(4);// 登录
			}
		}
	};
	/**
	 * 主页-业务咨询
	 */
	public static OnClickListener founction_businessconsulting2 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (MyApp.getApp().userInfo.getOpenIdent() != null
					&& MyApp.getApp().userInfo.getOpenIdent().length() > 0) {// 当前如果处于登录状态，则不需要重新登录
				// Unlike the variant above, a logged-in user goes straight to the business list
				// screen through this class's own helper, not through
				// ListenerMethod.founction_businessconsulting.
				function_businesslist();
			} else {
				ListenerMethod.founction_login(2);// 登录
			}
		}
	};
	/**
	 * 主页-网上举报
	 */
	public static OnClickListener founction_complaint2 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (MyApp.getApp().userInfo.getOpenIdent() != null
					&& MyApp.getApp().userInfo.getOpenIdent().length() > 0) {// 当前如果处于登录状态，则不需要重新登录
				// Logged-in users land on the online report list via the local helper; the
				// logged-out path reuses login code 3, as the variant above does.
				function_onlinelist();
			} else {
				ListenerMethod.founction_login(3);// 登录
			}
		}
	};
	/**
	 * 主页-律师预约
	 */
	public static OnClickListener founction_lawyerappointment2 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (MyApp.getApp().userInfo.getOpenIdent() != null
					&& MyApp.getApp().userInfo.getOpenIdent().length() > 0) {// 当前如果处于登录状态，则不需要重新登录
				// Logged-in users open the layer list screen through the local helper; logged-out
				// users get login code 4, the same as the variant above.
				function_layerlist();
			} else {
				ListenerMethod.founction_login(4);// 登录
			}
		}
	};
	/**
	 * 通知公告
	 */
	public static OnClickListener founction_viewbounds = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ListenerMethod.founction_viewbounds();
		}
	};
	/**
	 * 生活指南
	 */
	public static OnClickListener founction_setting = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ListenerMethod.founction_setting();
		}
	};
	/**
	 * 投票信息列表（需登录）
	 */
	public static OnClickListener founction_send = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (MyApp.getApp().userInfo.getOpenIdent() != null
					&& MyApp.getApp().userInfo.getOpenIdent().length() > 0) {
				// Opens a web page with an empty title. The address is HttpStringUtil.HeadSpeech
				// plus the vote-list path, with the current user's id appended as consumer_id. The
				// id is read at click time, so it always belongs to whoever is logged in then.
				ListenerMethod
						.founction_ToWeb2(
								"",
								HttpStringUtil.HeadSpeech
										+ "/votedInfoController.do?votedInfoList&consumer_id="
										+ MyApp.getApp().userInfo.getId());
			} else {
				// Logged-out users get login code 6, a value no other handler in this class
				// passes.
				ListenerMethod.founction_login(6);
			}
		}
	};
	/**
	 * 社会调查
	 */
	public static OnClickListener founction_social_investigation = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ListenerMethod.founction_social_investigation();
		}
	};
	/**
	 * 退出登录
	 */
	public static OnClickListener founction_out = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Logout only clears the stored user info. The visible screen is refreshed only when
			// the current activity is a MyInfoActivity; other screens are not told to update here.
			MyApp.getApp().userInfo.clear();
			if (MyApp.getApp().activity instanceof MyInfoActivity) {
				((MyInfoActivity) MyApp.getApp().activity).update();
			}
		}
	};

	/**
	 * 法律法规
	 */
	public static OnClickListener founction_lawsandregulations = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Passes a title and a fixed external address to ListenerMethod.founction_ToWeb; no
			// login is required.
			ListenerMethod.founction_ToWeb("法律法规",
					"http://law1.law-star.com/");
		}
	};

	/**
	 * 行贿档案
	 */
	public static OnClickListener founction_briberyfile = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ListenerMethod.founction_ToWeb("行贿档案", "http://www.cdjcy.gov.cn:8010/");
		}
	};

	/**
	 * 公诉出庭
	 */
	public static OnClickListener founction_publicprosecutionincourt = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Article lists are chosen by a category code string and shown under the given title;
			// each of the three article handlers passes its own code.
			ListenerMethod.founction_ariticleList("1012", "公诉出庭");
		}
	};

	/**
	 * 知识产权
	 */
	public static OnClickListener founction_intellectualpropertyright = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ListenerMethod.founction_ariticleList("1011", "知识产权");
		}
	};

	/**
	 * 人大代表
	 */
	public static OnClickListener founction_nationalpeoplescongress = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// There are three cases. A logged-in user with is_npc 1 calls
			// founction_nationalpeoples, and a logged-in user with is_npc 0 gets a toast.
			// Everything else calls founction_nationalpeoplescongress; for example, a logged-in
			// user with is_npc 2 reaches that last branch, as does anyone not logged in.
			if (MyApp.getApp().userInfo.getOpenIdent() != null
					&& MyApp.getApp().userInfo.getOpenIdent().length() > 0
					&& MyApp.getApp().userInfo.getIs_npc() == 1) {
				ListenerMethod.founction_nationalpeoples();
			} else if (MyApp.getApp().userInfo.getOpenIdent() != null
					&& MyApp.getApp().userInfo.getOpenIdent().length() > 0
					&& MyApp.getApp().userInfo.getIs_npc() == 0) {
				// The toast is shown on the current activity held by MyApp, and no navigation
				// happens in this case.
				ToastShow.showShort(MyApp.getApp().activity, "当前用户非人大代联，请使用人大代联登陆!");
			} else {
				ListenerMethod.founction_nationalpeoplescongress();
			}
		}
	};

	/**
	 * 检务公开
	 */
	public static OnClickListener founction_theopennessofprocuratorialwork = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ListenerMethod
					.founction_ToWeb("检务公开",
							"http://www.ajxxgk.jcy.cn/html/gj/sc/sccds/sccdkfq/zjxflws/");
		}
	};

	/**
	 * 权威发布
	 */
	public static OnClickListener founction_authoritativerelease = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ListenerMethod.founction_ariticleList("1010",
					"权威发布");
		}
	};

	/**
	 * 业务咨询列表
	 */
	public static OnClickListener founction_businessconsultinglist = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Calls ListenerMethod's method of the same name, not this class's helper, and skips
			// the login check that the home-page variants apply.
			ListenerMethod.function_businesslist();
		}
	};

	/**
	 * 网上举报列表
	 */
	public static OnClickListener founction_onlinelist = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ListenerMethod.function_onlinelist();
		}
	};

	/**
	 * 人大代表列表
	 */
	public static OnClickListener founction_nationalpeoplescongresslist = new OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * 人大代表列表
	 */
	public static OnClickListener founction_npclist = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ListenerMethod.function_npclist();
		}
	};

	/**
	 * 律师预约列表
	 */
	public static OnClickListener founction_lawyerappointmentlist = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ListenerMethod.function_layerlist();
		}
	};

	/**
	 * 功能模块-举报平台-举报平台
	 */
	public static OnClickListener founction_reporting_platform = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ListenerMethod.founction_reporting_platform();
		}
	};
	
	//前往律师预约列表
	public static void function_layerlist(){
		// Without a current activity there is nothing to start the intent from, so the click does
		// nothing; the other two helpers guard the same way.
		if (MyApp.getApp().activity == null) {
			return;
		}
		IntentToActivity.intent(MyApp.getApp().activity,
				LayerListActivity.class);
	}
	//前往网上举报列表
	public static void function_onlinelist(){
		if (MyApp.getApp().activity == null) {
			return;
		}
		IntentToActivity.intent(MyApp.getApp().activity,
				OnlineListActivity.class);
	}
	//前往业务咨询列表
	public static void function_businesslist(){
		if (MyApp.getApp().activity == null) {
			return;
		}
		IntentToActivity.intent(MyApp.getApp().activity,
				BusinessListActivity.class);
	}

}
