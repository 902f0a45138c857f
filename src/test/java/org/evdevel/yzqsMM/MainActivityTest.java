/*
 * Robolectric tests that boot MainActivity with libGDX native loading turned off. They check the
 * game instance wiring, reads from the assets database, account storage and effect loading. They
 * also check that billing writes to the orders table, and cover pause and back-key handling and
 * toasts. Before every test a fresh activity is set up and the main looper is drained; after every
 * test Purchase is set back to unpaid.
 */
package org.evdevel.yzqsMM;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.evdevel.Exception.TimeroutException;
import com.evdevel.gdx.core.Game;
import com.evdevel.gdx.core.editor.Animations;

import java.io.File;
import java.io.FileWriter;

import mm.purchasesdk.Purchase;

import org.evdevel.hdlm.cores.GameManager;
import org.evdevel.hdlm.utils.Singleton;
import org.evdevel.qscqMM.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 在Robolectric下启动MainActivity（代替设备：不加载libgdx.so），再跑各项功能 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// Must be set before setup, which builds the libGDX application.
		GdxNativesLoader.disableNativesLoading = true;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		// Cleared here because the back-key test sets it to true.
		Singleton.getIntance().isExit = false;
	}

	@After
	public void unpaid() {
		// The paid flag is static, so it must be cleared or a paid order would carry into later
		// tests.
		Purchase.setPaid(false);
	}

	private void idle() {
		// Runs every message queued on the main looper, such as handler callbacks and toasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the database file read-only at the path SqliteManager returns and counts the orders
	 * rows for one goods id.
	 */
	private int orders(int goodsId) {
		String path = SqliteManager.getDataBasePath(activity, "org.evdevel.qscq", "hdlm.db", "hdlm.db");
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		Cursor cur = db.rawQuery("select count(*) from orders where goods_id = ?", new String[] { "" + goodsId });
		cur.moveToFirst();
		int count = cur.getInt(0);
		db.close();
		return count;
	}

	// 启动
	@Test
	public void startsGameAndFinishesBillingInit() {
		// The Game built by the activity must be the application listener and the static instance,
		// through both accessors.
		assertSame(activity.getApplicationListener(), Game.getIntance());
		assertSame(Game.getIntance(), GameManager.getIntance_2());
		assertSame(activity, Gdx.app);
		// By the time the looper is idle, a progress dialog has been created and already
		// dismissed.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
	}

	// 游戏数据
	@Test
	public void readsGameDataFromAssetsDatabase() throws Exception {
		// The assets database holds 12 goods rows, and an empty query is expected to give null.
		JSONArray goods = activity.getJson("select * from goods");
		assertEquals(12, goods.length());
		assertNull(activity.getJson(""));
		// Rows are keyed by the named column in the given type, so the same row is found by
		// paycode as a String or by id as an Integer.
		assertEquals("304", activity.getMapForJson("select * from goods", "paycode", String.class)
				.get("30000917763312").get("id"));
		assertEquals("30000917763312", activity.getMapForJson("select * from goods", "id", Integer.class)
				.get(304).get("paycode"));
	}

	@Test
	public void copiesDatabaseToExternalStorageOnce() throws Exception {
		String path = SqliteManager.getDataBasePath(activity.getApplication(), "org.evdevel.qscq", "hdlm.db", "hdlm.db");
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/org.evdevel.qscq/hdlm.db", path);
		// Overwrites the copy with 4 bytes; the second call must leave them, showing that an
		// existing file is not copied again.
		FileWriter writer = new FileWriter(path);
		writer.write("kept");
		writer.close();
		SqliteManager.getDataBasePath(activity.getApplication(), "org.evdevel.qscq", "hdlm.db", "hdlm.db");
		assertEquals(4, new File(path).length());
		// An asset that does not exist gives a path where no file is created.
		String missing = SqliteManager.getDataBasePath(activity.getApplication(), "org.evdevel.qscq", "none.db", "none.db");
		assertFalse(new File(missing).exists());
	}

	@Test
	public void storesAccountTrimmed() {
		// Both parts are trimmed; a null name makes getAccount return null.
		Singleton.getIntance().setAccount(" hero ", " secret ");
		assertArrayEquals(new String[] { "hero", "secret" }, Singleton.getIntance().getAccount());
		Singleton.getIntance().setAccount(null, "secret");
		assertNull(Singleton.getIntance().getAccount());
	}

	@Test
	public void loadsEffects() {
		Singleton.getIntance().initAnimations();
		// The effect assets define 11 animations; a missing JSON file makes Animations throw.
		assertEquals(11, Singleton.getIntance().animMap.size());
		assertThrows(RuntimeException.class, () -> new Animations("effects/none.json"));
	}

	// 计费与订单
	@Test
	public void unpaidOrderShowsFailureAndWritesNothing() {
		// Purchase answers unpaid by default, so the handler shows the failure toast and writes no
		// order for goods id 289.
		activity.pay("30000917763301");
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
		assertEquals(0, orders(289));
	}

	@Test
	public void paidOrderIsPostedToOrderService() {
		// Once Purchase answers paid, the success path posts the order and adds exactly one row.
		Purchase.setPaid(true);
		activity.pay("30000917763301");
		idle();
		assertEquals(1, orders(289));
	}

	@Test
	public void unknownCommandTimesOut() {
		// No service defines a method named nothing, so post reaches its final throw.
		assertThrows(TimeroutException.class, () -> GameManager.getIntance_2().post("nothing", new JSONObject()));
	}

	// 界面
	@Test
	public void pauseMutesUntilContinueIsTapped() {
		Game.getIntance().setVolume(0.5f);
		// Pausing shows the pause dialog and mutes both volumes; tapping continue restores the
		// music to 0.5 and the effects to 1.
		controller.pause();
		idle();
		Dialog pause = ShadowDialog.getLatestDialog();
		assertTrue(pause instanceof PauseDialog && pause.isShowing());
		assertEquals(0, Game.getIntance().getVolume(), 0);
		assertEquals(0, Game.getIntance().getEffect(), 0);
		pause.findViewById(R.id.next_imgbtn).performClick();
		assertFalse(pause.isShowing());
		assertEquals(0.5f, Game.getIntance().getVolume(), 0);
		assertEquals(1, Game.getIntance().getEffect(), 0);
	}

	@Test
	public void backKeyAsksToExitOnlyWhileClicksAreTaken() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With isclick false the key is consumed without asking to exit; with it true the exit
		// flag is set.
		Game.getIntance().isclick = false;
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(Singleton.getIntance().isExit);
		Game.getIntance().isclick = true;
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(Singleton.getIntance().isExit);
	}

	@Test
	public void toastShowsLatestText() {
		// Only the text of the latest toast is checked after the looper runs.
		activity.showToast("first");
		activity.showToast("second");
		idle();
		assertEquals("second", ShadowToast.getTextOfLatestToast());
	}
}
