/*
 * App-wide configuration: server base URLs, chart colour values, Chinese symptom, sugar and cause
 * label arrays, and keys for intents and stored preferences grouped in SPKey.
 */
package com.melnovex.patient.lib.base;

public class Constants {
    /**
     * The host URLs are not final, so code can reassign them at runtime and every later reader
     * sees the new value.
     */
    public static String HOST_URL_JH = "http://203.0.113.10:19092/interChg/";
    public static String HOST_URL="http://203.0.113.10:19092/app-mgp/";
    /** web项目地址 */
    public  static String  HOST_URL_OTHER = "http://203.0.113.10:19092/";
    /**
     * LOW_COLOR and NOR_COLOR share the same value.
     */
    public static final int LOW_COLOR = 0xFF61A0FF;
    public static final String PAY_URL="http://203.0.113.11:8080/app-cms-controller/appanon/jm/orderPay/getPayInfo";
    public static final int NOR_COLOR = 0xFF61A0FF;

    public static final int HIGH_COLOR = 0xFFFF3433;

    public static final int SERIES_COLOR = 0x0FFF76C6;

    /**
     * The array references are final, but their elements can still be changed by any caller.
     */
    public static final String[] labels = { "头痛头晕", "恶心呕吐", "眼花耳鸣",
            "呼吸困难", "心悸胸闷", "鼻出血不止", "四肢发麻", "下肢水肿" };

    public static final String[] SugarLabels = { "多饮", "多食", "多尿", "视力模糊",
            "感染", "手脚麻木", "下肢浮肿", "体重明显下降" };

    public static final String[] conditions = { "晚餐进食较多", "未按医嘱服药", "超量饮酒",
            "空腹运动", };

    public static final String IMAGE_URL = "http://203.0.113.10:8000/prod/";

    public static final String QR_SCAN_RESULT_KEY = "_qr_scan_result_key";

    public static final int BLOOD_PRESSURE_START = 0;

    public static final int BLOOD_PRESSURE_START_COUNT = 270;

    public static final String MESSAGE_KEY = "message_";
    public static final String PATIENT_KEY = "patient";

    /**
     * SPKey is a non-static inner class, but it only holds compile-time constants read as
     * Constants.SPKey.NAME.
     */
    public class SPKey {
        public static final String LOGIN_STATUS = "status_";
        public static final String LOGIN_KEY = "login_key_";
        public static final String LOGIN_TOKENID = "login_tokenId";
        public static final String WX_APPID="wx_appid";
        public static final String LOGIN_DX = "login_DX_";
    }
}
