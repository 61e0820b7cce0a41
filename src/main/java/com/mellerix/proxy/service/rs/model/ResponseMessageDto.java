/*
 * Holds a message code and a description for one call's result. Both can be set at once through
 * the two-argument constructor or one at a time through the setters.
 */
package com.mellerix.proxy.service.rs.model;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB bean: the outcome of a create or nullify call.
 */
@XmlRootElement
public final class ResponseMessageDto {
  private MessageCode msgCode;
  private String description;

  /**
   * JAXB needs this no-argument constructor to create the bean while reading a response.
   */
  public ResponseMessageDto() {
  }

  public ResponseMessageDto(MessageCode msgCode, String description) {
    setMsgCode(msgCode);
    setDescription(description);
  }

  public MessageCode getMsgCode() {
    return msgCode;
  }

  public void setMsgCode(MessageCode msgCode) {
    this.msgCode = msgCode;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
