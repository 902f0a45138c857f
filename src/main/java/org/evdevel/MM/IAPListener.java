/*
 * Turns purchase SDK callbacks into IAPHandler messages, with the result code in arg1, so the
 * handler acts on the activity's main thread.
 */
package org.evdevel.MM;

import android.content.Context;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

/** 把计费结果交给IAPHandler */
public class IAPListener implements OnPurchaseListener {
	private IAPHandler handler;

	public IAPListener(Context context, IAPHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onInitFinish(int code) {
		handler.obtainMessage(IAPHandler.INIT_FINISH, code, 0).sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap result) {
		// The pay code is read from the result map under the SDK's key; if that key is absent the
		// message carries null.
		String paycode = (String) result.get(OnPurchaseListener.PAYCODE);
		handler.obtainMessage(IAPHandler.BILLING_FINISH, code, 0, paycode).sendToTarget();
	}
}
