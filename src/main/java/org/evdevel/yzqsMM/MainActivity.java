/*
 * Android entry point that starts the libGDX game and bridges it to the platform: database
 * queries, sound effects, toasts, the exit prompt, the pause dialog and in-app payment. initGame
 * builds a GameManager that points at the SQLite copy made by SqliteManager and at the service
 * list from AndriodClassScaner, then sets up the purchase SDK. Payment runs in two steps: pay asks
 * the SDK for an order, and payCallBack turns the paycode into a goods id and posts it as a
 * yidongjifei request through GameManager. Work that touches Android views is moved onto the UI
 * thread.
 */
package org.evdevel.yzqsMM;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evdevel.Exception.TimeroutException;
import com.evdevel.gdx.core.Game;
import com.evdevel.gdx.core.handler.BridgeListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.libgdx.android.Activitys.GameActivity;
import com.evdevel.libgdx.android.interfaces.EditInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import mm.purchasesdk.Purchase;

import org.evdevel.MM.IAPHandler;
import org.evdevel.MM.IAPListener;
import org.evdevel.hdlm.cores.GameManager;
import org.evdevel.hdlm.dialogs.MessageDialog;
import org.evdevel.hdlm.utils.Singleton;

public class MainActivity extends GameActivity implements BridgeListener {
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private MessageDialog exitdialog;
	boolean isExit;
	private Dao dao;
	private IAPListener mListener;
	private Toast mToast;
	private PauseDialog pause;
	public static Purchase purchase;
	private ProgressDialog mProgressDialog;
	private SoundPool soundPool;
	/**
	 * Maps an effect name to the id SoundPool gave it; playEffect does nothing for names not
	 * present.
	 */
	private HashMap<String, Integer> soundPoolMap=new HashMap<String, Integer>();
	@Override
	public void initGame(Bundle savedInstanceState, EditInterface editInterface) {
		
		loadSound();
		pause=new PauseDialog(this);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		//初始化游戏
		GameManager manager = new GameManager(editInterface, this) {

			@Override
			public String getSqliteDriver() {
				return "org.sqldroid.SQLDroidDriver";
			}

			@Override
			public String getSqliteUrl() {
				return "jdbc:sqldroid:" + 
				SqliteManager.getDataBasePath(MainActivity.this.getApplication(), "org.evdevel.qscq", "hdlm.db", "hdlm.db");
			}
			@Override
			public Set<Class<?>> getClassSet() {
				return AndriodClassScaner.scan();
			}
			@Override
			public void moreGame() {
			 
			}
		};
		initialize(manager, cfg);
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this, iapHandler);
		//获得支付实例
		purchase = Purchase.getInstance();
		try {
			//设置appid和appkey
			purchase.setAppInfo(APPID, APPKEY);
			System.out.println("1231549");
		} catch (Exception e) {

			e.printStackTrace();
		}
		//初始化
		try {
			purchase.init(this, mListener);
			System.out.println("init success!!!");
		} catch (Exception e) {
			e.printStackTrace();
			// A failed init ends setup here, so the progress dialog is not shown.
			return;
		}
		showProgressDialog();
	}
	
	private void loadSound() {//声音
		if(soundPool==null){
			// Up to five streams at once on the music stream; the pool is created only once, so
			// repeated calls keep the same one.
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
		}
		
	}

	public void playEffect(String id){
		// The effect volume from GameManager is used as both left and right volume; at 0 or below
		// nothing plays.
		float effectValue = GameManager.getIntance_2().getEffect();
		if(effectValue<=0)
			return;
		synchronized (soundPoolMap) {
			try {
				Integer sid = soundPoolMap.get(id);
				// Plays with priority 1, no loop and normal rate; ids of 0 or less are skipped.
				if(sid!=null && sid > 0){
					soundPool.play(sid, effectValue, effectValue, 1, 0, 1f);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	boolean canExit=true;
	public boolean onKeyDown(int keyCode, KeyEvent event){	
		try {
		// Only the first back-key event counts; while the game is not clickable the key is
		// swallowed, otherwise isExit is set before the prompt so that a pause of the activity
		// will not show the pause dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!Game.getIntance().isclick)
				return true;
			else {
				Singleton.getIntance().isExit=true;
				exitGame();
				return true;
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
 }
	
	@Override
	public void initDatabase() {
		AssetsDatabaseManager.initManager(this);
		dao = new Dao();
	}


	@Override
	public JSONArray getJson(String sql) {
		return dao.getJson(sql);
	}
	
	@Override
	public void playSound(String name) {
		playEffect(name);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Showing the dialog is posted through handler rather than done here, and is skipped once
		// the player has asked to exit.
		if (!Singleton.getIntance().isExit) {
			handler.post(new Runnable() {
				public void run() {
					pause.show();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public <T> Map<T, JSONObject> getMapForJson(String sql, String key, Class<T> clazz) throws JSONException {
		Map<T, JSONObject> maps = new HashMap<T, JSONObject>();
		JSONArray array = dao.getJson(sql);
		for(int i=0;i<array.length();i++){
			JSONObject obj = array.getJSONObject(i);
			// Every column comes back as a String, so with Integer.class the key is parsed: a row
			// whose id column holds "5" is stored under 5. Other key types take the raw value by
			// unchecked cast. Rows sharing a key keep only the last one.
			maps.put(clazz == Integer.class ? clazz.cast(Integer.valueOf(obj.getString(key))) : (T) obj.get(key), obj); // 各列都存为String，整数键需转换
		}
		return maps;
	}
	
	@Override
	public void showToast(final String msg) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// One Toast is reused so a new message replaces the old; the first is shown long,
				// later ones are set to short.
				if(mToast == null){
					mToast = Toast.makeText(MainActivity.this, msg,  Toast.LENGTH_LONG);
				}else{
					mToast.setText(msg);
					mToast.setDuration(Toast.LENGTH_SHORT);
				}
				mToast.show();
			}
		});
		
	}
	@Override
	public void exitGame() {
		// canExit stops a second prompt from stacking while one is open and is reset only by
		// Cancel; nothing happens until upperStage exists.
		if(canExit && GameManager.getIntance_2().upperStage!=null){
			canExit=false;
			MessageDialog md = MessageDialog.make("确定", "取消", "确认退出游戏？");
			md.show(GameManager.getIntance_2().upperStage);
			md.setLeftClickListener(new SingleClickListener() {
				
				@Override
				public void onClick(InputEvent event, float x, float y) {
					new Thread(){
						public void run() {
							android.os.Process.killProcess(android.os.Process.myPid());
							Gdx.app.exit();
						}
					}.start();
					
				}
			
			});
			md.setRightClickListener(new SingleClickListener() {
				
				@Override
				public void onClick(InputEvent event, float x, float y) {
					canExit=true;
				}
			});
		}
	}

	@Override
	public void pay(final String paycode) {
		// mListener is set in initGame, so calls before then are ignored; the SDK order call runs
		// on the UI thread.
		if (mListener != null) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						purchase.order(MainActivity.this, paycode, mListener);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}
	}

	@Override
	public void payCallBack(String paycode) {
		try {
			// goodId stays 0 when the paycode matches none of the cases, and that 0 is still
			// posted.
			int goodId = 0;
			if (paycode.equals("30000917763301"))
				goodId = 289;
			if (paycode.equals("30000917763302"))
				goodId = 278;
			if (paycode.equals("30000917763303"))
				goodId = 276;
			if (paycode.equals("30000917763304"))
				goodId = 280;
			if (paycode.equals("30000917763305"))
				goodId = 290;
			if (paycode.equals("30000917763306"))
				goodId = 299;
			if (paycode.equals("30000917763307"))
				goodId = 279;
			if (paycode.equals("30000917763308"))
				goodId = 300;
			if (paycode.equals("30000917763309"))
				goodId = 301;
			if (paycode.equals("30000917763310"))
				goodId = 302;
			if (paycode.equals("30000917763311"))
				goodId = 303;
			if (paycode.equals("30000917763312"))
				goodId = 304;
			JSONObject data = new JSONObject();
			data.put("goods_id", goodId);
			GameManager.getIntance_2().post("yidongjifei", data);
		} catch (TimeroutException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 显示进度框
	public void showProgressDialog() {
		if (null == mProgressDialog) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍后.....");

		}
		// Showing is skipped if the dialog is already on screen, so repeated calls do not stack.
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	// 取消进度框
	public void dismissProgressDialog() {
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

}
