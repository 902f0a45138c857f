// 替身：MM计费SDK的本地替身（计费服务不重建），见README。
package mm.purchasesdk;

public class PurchaseCode {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_FAIL = 401; // 未支付
}
