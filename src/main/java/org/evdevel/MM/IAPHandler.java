/*
 * Bound to the activity's main looper, so the init and billing messages that IAPListener posts
 * update the activity's dialog and toast on that thread; billing success hands the pay code on,
 * failure shows the code.
 */
package org.evdevel.MM;

import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.PurchaseCode;

import org.evdevel.yzqsMM.MainActivity;

/** 在主线程处理计费回调 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILLING_FINISH = 10001;
	private MainActivity activity;

	public IAPHandler(MainActivity activity) {
		super(activity.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Closes the progress dialog whatever init code arrived in arg1.
		case INIT_FINISH:
			activity.dismissProgressDialog();
			break;
		case BILLING_FINISH:
			// arg1 holds the SDK result code and obj the pay code; any code other than ORDER_OK is
			// shown raw in the toast.
			if (msg.arg1 == PurchaseCode.ORDER_OK) {
				activity.payCallBack((String) msg.obj);
			} else {
				activity.showToast("支付失败：" + msg.arg1);
			}
			break;
		default:
			break;
		}
	}
}
