// 替身：MM计费SDK的本地替身（计费服务不重建），见README。
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	String PAYCODE = "Paycode"; // 结果中计费点的键

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);
}
