/*
 * Core game that draws the current screen and then a top stage for dialogs, and answers local
 * commands by reflection. The first post creates one instance of each class from getClassSet, all
 * sharing a single JDBC connection. Each post then invokes the first public method named after the
 * command that takes exactly one JSONObject. Any failure, or a command that nothing matches, ends
 * in TimeroutException.
 */
package org.evdevel.hdlm.cores;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evdevel.Exception.TimeroutException;
import com.evdevel.gdx.core.Game;
import com.evdevel.gdx.core.handler.BridgeListener;
import com.evdevel.hdlm.services.BaseService;
import com.evdevel.libgdx.android.interfaces.EditInterface;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.evdevel.hdlm.utils.Singleton;

public abstract class GameManager extends Game {
	/**
	 * create makes this the input processor, and render draws it after the screen, so dialogs
	 * added here sit on top.
	 */
	public Stage upperStage; // 最上层舞台，放对话框
	/**
	 * One instance per class from getClassSet, sharing one connection; null until post first runs.
	 */
	private List<BaseService> services; // 本地服务端

	/**
	 * The implicit Game constructor has already registered this as the shared instance before
	 * initDatabase runs.
	 */
	public GameManager(EditInterface editInterface, BridgeListener bridgeListener) {
		bridgeListener.initDatabase();
	}

	/**
	 * Casts the shared instance, so it throws ClassCastException if the last Game built is not a
	 * GameManager.
	 */
	public static GameManager getIntance_2() {
		return (GameManager) getIntance();
	}

	public abstract String getSqliteDriver();

	public abstract String getSqliteUrl();

	public abstract Set<Class<?>> getClassSet();

	public abstract void moreGame();

	@Override
	public void create() {
		upperStage = new Stage();
		Gdx.input.setInputProcessor(upperStage);
		Singleton.getIntance().initAnimations();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		super.render();
		upperStage.act(Gdx.graphics.getDeltaTime());
		upperStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// true keeps the aspect ratio when the stage is fitted to the new size.
		upperStage.setViewport(width, height, true);
	}

	@Override
	public void dispose() {
		super.dispose();
		upperStage.dispose();
	}

	/**
	 * 向本地服务端发送命令：调用名为cmd、参数为JSONObject的服务方法
	 */
	public JSONObject post(String cmd, JSONObject data) throws TimeroutException {
		try {
			if (services == null) {
				// Loads the driver class so that DriverManager can resolve the URL.
				Class.forName(getSqliteDriver());
				Connection conn = DriverManager.getConnection(getSqliteUrl());
				services = new ArrayList<BaseService>();
				for (Class<?> clazz : getClassSet()) {
					BaseService service = (BaseService) clazz.newInstance();
					service.setConnection(conn);
					services.add(service);
				}
			}
			for (BaseService service : services) {
				// getMethods includes inherited public methods; services are searched in the set's
				// iteration order, so if two services define cmd only the first one found runs.
				for (Method method : service.getClass().getMethods()) {
					if (method.getName().equals(cmd) && method.getParameterTypes().length == 1
							&& method.getParameterTypes()[0] == JSONObject.class) {
						return (JSONObject) method.invoke(service, data);
					}
				}
			}
		} catch (Exception e) {
			// Uses the command as the message for any failure: a driver or connection error, a
			// class that cannot be instantiated or is not a BaseService, or the invoked method's
			// own exception.
			throw new TimeroutException(cmd, e);
		}
		// Reached when no service has a matching method, so the cause is null.
		throw new TimeroutException(cmd, null);
	}
}
