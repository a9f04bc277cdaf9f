/*
 * Implements GLibPay on top of the SingleOperateCenter SDK. The constructor first reads the screen
 * orientation, fee names, fee amounts, game name and app key from string resources into static
 * fields, then uses them to configure and initialize the SDK. pay posts a single recharge request
 * to a Handler, and a4399Callback reports the SDK's outcome to a GLibPayCallback as 1 or 0
 * together with the fee index. onDestroy is the only lifecycle hook that does anything.
 */
package com.raldador.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.raldador.lib.util.CommUtils;

import java.util.ArrayList;

public class GLib4399Pay implements GLibPay{
	
	public static int feeIndex = 0;
	
	public static String SCREEN = null;	
	public static int SCREEN_ORIENTATION = 0;
	
	private static boolean isLand = false;
	
	private static String[] feeCodes = null;
	
	static String[] feeNames = null;
	static String[] feeMoneys = null;
	
	
	public static String m_price = "";
	public static String mhtOrderName = "";
	
	private static String gameName = null;
	private static String appkey = "";
	
	Activity activity;

	private Handler handler;
	
	SingleOperateCenter mOpeCenter;
	
	private ArrayList mSKUList = new ArrayList();
	
	
	/**
	 * init must run before init4399SDK, because the SDK builder reads SCREEN_ORIENTATION, appkey
	 * and gameName, which init fills in.
	 */
	public GLib4399Pay(Activity activity){
		this.activity = activity;
		handler = new Handler();
		init();
		init4399SDK();
	}
	
	private void init(){
		String pkg = activity.getPackageName();
		SCREEN = activity.getString(CommUtils.getResString(pkg, "glib_game_info_screen_orientation"));
		feeNames = activity.getResources().getStringArray(CommUtils.getResArray(pkg, "glib_sms_fee_names"));
		feeMoneys = activity.getResources().getStringArray(CommUtils.getResArray(pkg, "glib_sms_fee_moneys"));
		gameName = activity.getString(CommUtils.getResString(pkg, "glib_game_info_name"));
		appkey = activity.getString(CommUtils.getResString(pkg, "glib_4399_appkey"));
		
		Log.e("GLib", "4399_screen_orientation "+SCREEN);
		// An orientation string other than these four leaves SCREEN_ORIENTATION and isLand at
		// their current static values, which are 0 and false on first construction.
		if(SCREEN.equals("landscape"))
		{
			SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			isLand = true;
		}
		else if(SCREEN.equals("portrait"))
		{
			SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			isLand = false;
		}
		else if(SCREEN.equals("sensorLandscape"))
		{
			isLand = true;
			SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		}
		else if(SCREEN.equals("sensor_portrait"))
		{
			isLand = true;
			SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		}
	}
	
	/**
	 * 4399初始化
	 */
	private void init4399SDK() {
		mOpeCenter = SingleOperateCenter.getInstance();
		//首先进行账号相关设置
		
		new OperateCenterConfig.Builder(activity)
				.setDebugEnabled(false)
				.setOrientation(SCREEN_ORIENTATION)
				.setSupportExcess(true)
				.setGameKey(appkey)
				.setGameName(gameName)
				.build();
		
		Log.e("4399SDK", "nicai");
		// The callback built with the no-argument constructor has feeIndex 0 and a null
		// GLibPayCallback.
		mOpeCenter.init(activity, new a4399Callback());
		Log.e("4399SDK", "nicai2");
	}
	
	@Override
	public void onResume() {

	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestroy() {
		mOpeCenter.destroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void check() {
		
	}

	@Override
	public void pay(int feeIndex, GLibPayCallback callback) {
		// The anonymous Runnable receives its arguments through setParams, which returns this, so
		// the index and callback are stored as fields instead of captured final locals.
		handler.post(new Runnable() {
			int index;
			GLibPayCallback cb;
					
			public Runnable setParams(int index, GLibPayCallback cb) {
				this.index = index;
				this.cb = cb;
				return this;
			}

			public void run() {
				// The index is converted to 1-based, so index 2 gives goodNo 3, which is passed
				// both as the order string "3" and as the credit amount 3.
				int goodNo = index + 1;
				
				/**
				 * 充值参数:
				 * 1、充值金额
				 * 2、充值订单号（不可以用时间戳哦）
				 * 3.充值额度 (例如：充值的是充值金额是10元，充值额度是1000，这个是需要具体的游戏中，自己判断).
				 * 4.商品描述（现在用不到该信息）
				 * 5.充值扩展信息
				 */
				Log.e("4399SDK", "1");
				// The amount is parsed from feeMoneys[index], so "6" becomes 6.0f; an out-of-range
				// index throws inside run on the handler thread.
				mOpeCenter.doSingleRecharge(Float.valueOf(feeMoneys[index]), "" + goodNo, index + 1, "", "", new a4399Callback(index, cb));
				Log.e("4399SDK", "2");
			}
		}.setParams(feeIndex, callback));
	}
	
	class a4399Callback implements SingleOperateCenter.SingleRechargeListener
	{
    	private int feeIndex = 0;
    	private GLibPayCallback a5PayCallback = null;
    	
    	public a4399Callback(){}
    	public a4399Callback(int feeIndex, GLibPayCallback a5PayCallback)
		{
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}
		
		@Override
		public boolean notifyDeliverGoods(boolean success, RechargeOrder tRCOrder) {
			boolean ret = true;
			
			if(success){
				mSKUList.add("您花费 " + tRCOrder.getJe() +"元， 购买了 " + tRCOrder.getGoods());
				
			}else{
				Log.d("4399SDK", "单机充值查询到的订单状态不正常");
				ret = false;
			}
			
			return ret;
		}
		@Override
		public void onRechargeFinished(boolean success, String message) {
			if(success){
				a5PayCallback.onPayResult(1, feeIndex);
				Log.e("4399SDK", "支付chenggong"+feeIndex);
			}else {
				a5PayCallback.onPayResult(0, feeIndex);
				Log.e("4399SDK", "支付shibai"+feeIndex+"  "+message);
			}
			
		}
	}

	@Override
	public int getOper() {
		return 0;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public GLibPayInfo getA5PayInfo(int index) {
		return null;
	}



}
