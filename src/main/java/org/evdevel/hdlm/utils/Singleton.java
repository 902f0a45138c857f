/*
 * Holds one shared instance of game-wide state: lookup tables of JSON rows keyed by id or name,
 * the current user's data and cards, UI flags, saved volume levels and a map of effect animations.
 * Tables and user data are plain fields filled and read through setters and getters, so they stay
 * null until something stores them. Login name and password are the only values kept beyond the
 * process, in libGDX Preferences. PauseDialog saves and restores the volume fields and
 * MainActivity sets isExit, so those screens share state through this object.
 */
package org.evdevel.hdlm.utils;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.evdevel.gdx.core.editor.Animations;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.hdlm.datas.Goods;
import org.evdevel.hdlm.datas.UserCardsData;
import org.evdevel.hdlm.datas.UserData;

public class Singleton {
	/**
	 * Created eagerly when the class initialises, so the preferences field below is read at that
	 * moment too; Gdx.app must already be set or that lookup throws a NullPointerException.
	 */
	private static Singleton singleton = new Singleton();
	/**
	 * Music and effect volumes saved by PauseDialog.show before it mutes the game, and put back by
	 * PauseDialog.dismiss.
	 */
	public float lastMusic;
	public float lastSound;
	/**
	 * Set by MainActivity when the back key opens the exit prompt; while true,
	 * MainActivity.onPause does not show the pause dialog.
	 */
	public boolean isExit;
	private int card_collect;// 收集到的卡片的个数
	private List<UserCardsData> userCardsData;// 卡片信息
	/**
	 * Keyed by Integer, the key type MainActivity.getMapForJson yields when it is asked for
	 * Integer.class keys.
	 */
	private Map<Integer,JSONObject> cardsMap; // 卡片基本属性
	private Map<Integer,JSONObject> TaMap; // 封神塔特殊机关
	private Map<String, JSONObject> skillMap;// 技能表
	private Map<String, JSONObject> guanMap;// 关卡基本数据
	private Map<String, JSONObject> equipMap;// 装备
	private Map<String,JSONObject> huiZhangMap;//徽章表
	private Map<String,JSONObject> liBaoMap;//礼包表
	private Map<String, JSONObject> GoodsMap;// 物品
	private Map<String, JSONObject> daoJuMap; // 丹药、道具

	public Map<String, Animations> animMap; // 动画
	private UserData userData; // 用户信息
	private Preferences preferences = Gdx.app.getPreferences("hdlm-info");
	public Goods goods;// 存储支付时候使用的对象
	private boolean pause; // 是否暂停游戏逻辑
	private int curMap;// 记录当前关卡
	public int shoujiLingqu;

	public Map<String, JSONObject> getLiBaoMap() {
		return liBaoMap;
	}

	public void setLiBaoMap(Map<String, JSONObject> liBaoMap) {
		this.liBaoMap = liBaoMap;
	}

	public Map<String, JSONObject> getHuiZhangMap() {
		return huiZhangMap;
	}

	public void setHuiZhangMap(Map<String, JSONObject> huiZhangMap) {
		this.huiZhangMap = huiZhangMap;
	}

	public Map<String, JSONObject> getDaoJuMap() {
		return daoJuMap;
	}

	public void setDaoJuMap(Map<String, JSONObject> daoJuMap) {
		this.daoJuMap = daoJuMap;
	}

	/**
	 * Returns the instance created at class load, so values set through it are shared by all
	 * callers.
	 */
	public static Singleton getIntance() {
		return singleton == null ? new Singleton() : singleton;
	}

	public void setPause(boolean pause) {
		if (this.pause != pause)
			this.pause = pause;
	}
	
	public boolean isPause() {
		return pause;
	}

	public UserData getUserData() {
		return userData;
	}
	
	public void setUserData(UserData userData) {
		this.userData = userData;
	}


	/**
	 * Returns the name and password, each trimmed, only when both keys are stored; if either is
	 * missing the result is null, so callers must check before indexing.
	 */
	public String[] getAccount() {
		String username = preferences.getString("loginname", null);
		String password = preferences.getString("password", null);
		return username != null && password != null ? new String[] {
				username.trim(), password.trim() } : null;
	}

	/**
	 * Clears the whole preferences file before writing, so any other key stored under hdlm-info is
	 * lost; flush then writes the two values to storage.
	 */
	public void setAccount(String username, String password) {
		preferences.clear();
		preferences.putString("loginname", username);
		preferences.putString("password", password);
		preferences.flush();
	}

	public Map<Integer, JSONObject> getCardsMap() {
		return cardsMap;
	}
	
	public void setCardsMap(Map<Integer, JSONObject> cardsMap) {
		this.cardsMap = cardsMap;
	}
	/**
	 * 获取当前关卡
	 * @return
	 */
	public int getCurMap() {
		return curMap;
	}
	/**
	 * 设置当前关卡
	 * @param curMap
	 */
	public void setCurMap(int curMap) {
		this.curMap = curMap;
	}
	/**
	 * 获取技能 
	 * @return
	 */
	public Map<String, JSONObject> getSkillMap() {
		return skillMap;
	}
	/**
	 * 添加技能 
	 * @param skillMap
	 */
	public void setSkillMap(Map<String, JSONObject> skillMap) {
		this.skillMap = skillMap;
	}
	/**
	 * 获取关卡基本数据
	 * @return
	 */
	public Map<String, JSONObject> getGuanMap() {
		return guanMap;
	}
	/**
	 * 加载关卡基本数据
	 * @param guanMap
	 */
	public void setGuanMap(Map<String, JSONObject> guanMap) {
		this.guanMap = guanMap;
	}
	/**
	 * 获取装备
	 * @return
	 */
	public Map<String, JSONObject> getEquipMap() {
		return equipMap;
	}
	/**
	 * 设置装备
	 * @param equipMap
	 */
	public void setEquipMap(Map<String, JSONObject> equipMap) {
		this.equipMap = equipMap;
	}
	/**
	 * 获取物品
	 * @return
	 */
	public Map<String, JSONObject> getGoodsMap() {
		return GoodsMap;
	}
	/**
	 *  物品
	 * @param goodsMap
	 */
	public void setGoodsMap(Map<String, JSONObject> goodsMap) {
		GoodsMap = goodsMap;
	}
	/**
	 * 获取用户所有卡牌
	 * @return
	 */
	public List<UserCardsData> getUserCardsData() {
		return userCardsData;
	}
	/**
	 * 用户所有卡牌
	 * @param userCardsData
	 */
	public void setUserCardsData(List<UserCardsData> userCardsData) {
		this.userCardsData = userCardsData;
	}
	
	public int getCard_collect() {
		return card_collect;
	}

	public void setCard_collect(int card_collect) {
		this.card_collect = card_collect;
	}

	public Map<Integer, JSONObject> getTaMap() {
		return TaMap;
	}

	public void setTaMap(Map<Integer, JSONObject> taMap) {
		TaMap = taMap;
	}
	/**
	 * 初始化动画
	 */
	public void initAnimations(){
		// Builds a fresh map on each call, so earlier Animations objects are dropped; each entry
		// loads its description from a JSON file under effects/ and is stored under a short effect
		// name.
		animMap = new HashMap<String, Animations>();
		animMap.put("cike",new Animations("effects/cike.json"));
		animMap.put("hudun",new Animations("effects/zhanshi.json"));
		animMap.put("duwu",new Animations("effects/duwu.json"));
		animMap.put("lieshoubaozha",new Animations("effects/lieshoubaozha.json"));
		animMap.put("hudun",new Animations("effects/hudun.json"));
		animMap.put("fashi",new Animations("effects/fashi.json"));
		animMap.put("zhiliao",new Animations("effects/zhiliao.json"));
		animMap.put("fanshe",new Animations("effects/fanshe.json"));
		animMap.put("zhanshi",new Animations("effects/zhanshi.json"));
		animMap.put("lieshou2",new Animations("effects/lieshou2.json"));
		animMap.put("shandian",new Animations("effects/shandian.json"));
		animMap.put("cike2",new Animations("effects/cike2.json"));
	}
	//是否领取奖品
	public boolean isShowFuben;
	public boolean isShowJJC;
	public boolean isShowTa;
	
	public int getShoujiLingqu() {
		return shoujiLingqu;
	}

	public void setShoujiLingqu(int shoujiLingqu) {
		this.shoujiLingqu = shoujiLingqu;
	}

	
	public boolean isShowFuben() {
		return isShowFuben;
	}

	public void setShowFuben(boolean isShowFuben) {
		this.isShowFuben = isShowFuben;
	}

	public boolean isShowJJC() {
		return isShowJJC;
	}

	public void setShowJJC(boolean isShowJJC) {
		this.isShowJJC = isShowJJC;
	}

	public boolean isShowTa() {
		return isShowTa;
	}

	public void setShowTa(boolean isShowTa) {
		this.isShowTa = isShowTa;
	}
	
}
