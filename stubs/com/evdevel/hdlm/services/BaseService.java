// 替身：游戏服务端（在进程内运行，不重建）的本地替身，见README。
package com.evdevel.hdlm.services;

import java.sql.Connection;

public class BaseService {
	private Connection connection;

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
