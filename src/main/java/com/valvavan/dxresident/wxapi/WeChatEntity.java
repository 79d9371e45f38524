package com.valvavan.dxresident.wxapi;

import com.valvavan.dxresident.submitorder.model.OrderPayReturnInfo;

/**
 * The pay-info reply for WeChat, shaped as the one for Alipay: result is a JSON text with appid,
 * partnerid, prepayid, package, noncestr, timestamp and sign.
 */
public class WeChatEntity extends OrderPayReturnInfo {
}
