/*
 * Extends the JPush JCommonService without adding or overriding anything.
 */
package com.tm.jiasuqi.gameboost.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
