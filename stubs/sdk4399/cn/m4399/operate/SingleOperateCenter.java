/*
 * Stand-in for the 4399 SDK's SingleOperateCenter (a billing service, not rebuilt). It answers
 * unpaid unless a test's own call to setPays(true) made it pay; each init starts unpaid. Before
 * init or after destroy it refuses every recharge, like an SDK not set up. It keeps the last
 * recharge asked of it for tests to read.
 */
package cn.m4399.operate;

import android.content.Context;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {

	public interface SingleRechargeListener {

		boolean notifyDeliverGoods(boolean success, RechargeOrder order);

		void onRechargeFinished(boolean success, String message);
	}

	private static final SingleOperateCenter instance = new SingleOperateCenter();

	private boolean initialised = false;
	private boolean pays = false;
	private float lastAmount = 0;
	private String lastOrderNo = null;

	public static SingleOperateCenter getInstance() {
		return instance;
	}

	public void init(Context context, SingleRechargeListener listener) {
		initialised = true;
		pays = false;
	}

	public void destroy() {
		initialised = false;
	}

	public void doSingleRecharge(float amount, String orderNo, int quota, String goods, String extra,
			SingleRechargeListener listener) {
		if (!initialised) {
			listener.onRechargeFinished(false, "SDK not initialised");
			return;
		}
		lastAmount = amount;
		lastOrderNo = orderNo;
		if (pays) {
			listener.notifyDeliverGoods(true, new RechargeOrder(String.valueOf(amount), goods));
			listener.onRechargeFinished(true, "paid");
		} else {
			listener.onRechargeFinished(false, "not paid");
		}
	}

	public void setPays(boolean pays) {
		this.pays = pays;
	}

	public float getLastAmount() {
		return lastAmount;
	}

	public String getLastOrderNo() {
		return lastOrderNo;
	}
}
