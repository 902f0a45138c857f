// 替身：游戏服务端的本地替身，见README。
package com.evdevel.hdlm.services;

public class CrazerService extends BaseService {
}
