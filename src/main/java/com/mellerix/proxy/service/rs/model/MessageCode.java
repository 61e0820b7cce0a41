package com.mellerix.proxy.service.rs.model;

/**
 * 代理人處理錯誤碼
 */
public enum MessageCode {

  /**
     * 代理人執行成功
     */
    SUCCESS,
    /**
     * 應用端的錯誤
     */
    ERROR_LEVEL_APPLICATION,
    /**
     * 服務端的錯誤
     */
    ERROR_LEVEL_SERVER

}
