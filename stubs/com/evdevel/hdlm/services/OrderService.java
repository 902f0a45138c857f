// 替身：游戏服务端（在进程内运行，不重建）的本地替身，见README。
package com.evdevel.hdlm.services;

import atg.taglib.json.util.JSONObject;

import java.sql.PreparedStatement;

public class OrderService extends BaseService {
	/** 移动计费成功：记录订单 */
	public JSONObject yidongjifei(JSONObject data) throws Exception {
		PreparedStatement ps = getConnection().prepareStatement("insert into orders(goods_id) values(?)");
		ps.setInt(1, data.getInt("goods_id"));
		int count = ps.executeUpdate();
		ps.close();
		JSONObject answer = new JSONObject();
		answer.put("goods_id", data.getInt("goods_id"));
		answer.put("count", count);
		return answer;
	}
}
