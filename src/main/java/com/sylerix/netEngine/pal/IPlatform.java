package com.sylerix.netEngine.pal;

import java.io.IOException;

/**
 * 平台相关接口
 * 
*/
public interface IPlatform {

    /**
     * 获取CellID信息(GSM)
     * 
     * @return
     */
    public int getCellid();
    
    /**
     * 获得LAC信息(GSM)
     * 
     * @return
     */
    public int getLAC();
    
    /**
     * 获得MCC信息(GSM)
     * 
     * @return
     */
    public int getMCC();

    /**
     * 获得MNC信息(GSM)
     * 
     * @return
     */
    public int getMNC();
    
    /**
     * 获得SID信息(CDMA)
     * 
     * @return
     */
    public int getSID();
    
    /**
     * 获得NID信息(CDMA)
     * 
     * @return
     */
    public int getNID();
    
    /**
     * 获得BID信息(CDMA)
     * 
     * @return
     */
    public int getBID();
    
    /**
     * 返回手机的品牌、型号
     * 
     * @return
     */
    public String getPhoneModels();
    
    /**
     * 获取操作系统版本
     * 
     * @return
     */
    public String getPhonoeOSVersion();
    
    /**
     * 获取操作系统
     * 
     * @return
     */
    public String getPhoneOS();
    
    /**
     * 获取手机IMEI信息
     * 
     * @return
     */
    public String getPhoneIMEI();
    
    /**
     * 是否支持touch
     * 
     * 判断手机是否支持touch事件
     * 
     * @return boolean
     */
    public boolean isSupportTouch();
    
    /**
     * 是否有Qwerty键盘
     * 
     * 判断手机是否有Qwerty键盘
     * 
     * @return boolean
     */
    public boolean isQwertyKeyboard();
    
    /**
     * The accepted time string format and the unit of the result are left to each implementation,
     * so callers must use the format their platform parses.
     */
    public long timeString2Long(String time);
    
    /**
     * @return 相当于gzip -c
     * @throws IOException
     */
    public byte[] gzipCompress(byte[] in) throws IOException;
    
    /**
     * @return 相当于 gzip -dc
     * @throws IOException
     */
    public byte[] gzipDecompress(byte[] in) throws IOException;
    
    /**
     * 检测当前接入网络类型，是否为CDMA
     * 
     * @return true:是CDMA网络，false:否则
     */
    public boolean isCurrentCDMA();
    
    /*
     * 获取当前所在地市
     * return 
     * 		String[]
     * 		String[0]:	地市名
     * 		String[1]:	代码
     */
    public String[] getCurrentLocation();
}
