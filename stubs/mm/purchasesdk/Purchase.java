// 替身：MM计费SDK的本地替身（计费服务不重建），见README。
// 初始化总是成功；订购回答未支付，只有测试自己调用setPaid(true)才回答已支付。
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	private static final Purchase instance = new Purchase();
	private static boolean paid;

	public static Purchase getInstance() {
		return instance;
	}

	/** 只供测试调用 */
	public static void setPaid(boolean paid) {
		Purchase.paid = paid;
	}

	public void setAppInfo(String appid, String appkey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(PurchaseCode.INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put(OnPurchaseListener.PAYCODE, paycode);
		listener.onBillingFinish(paid ? PurchaseCode.ORDER_OK : PurchaseCode.ORDER_FAIL, result);
	}
}
