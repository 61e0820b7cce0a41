/*
 * Carries one agent record between the REST service and its clients, bound by JAXB as a root XML
 * element and read by AgentRsClient from the agent list reply. JAXB uses the public no-argument
 * constructor to instantiate it and fills it through the setters, and the full constructor routes
 * every argument through the same setters. Each property is a plain field with a getter and setter
 * pair and no validation.
 */
package com.mellerix.proxy.service.rs.model;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB bean.
 */
@XmlRootElement
public final class AgentDto {
  /**
   * Boxed, so an instance made by the no-argument constructor, or unmarshalled without an id,
   * holds null here.
   */
  private Long id;
  /**
   * Stored by reference: the setter and getter pass the same Date object, so a caller that mutates
   * it changes this record.
   */
  private Date startDate;
  private Date endDate;
  private String byAgentEmpCode;
  private String byAgentCompanyCode;
  private String byAgentDeptCode;
  private String byAgentSystemInfoCode;
  private String agentEmpCode;
  private String notes;
  private String stateCode;

  public AgentDto() {
  }

  /**
   * id is a primitive long, so this constructor always stores a non-null id after autoboxing,
   * while a null for any other argument is stored as is.
   */
  public AgentDto(
          long id,
          Date startDate,
          Date endDate,
          String byAgentEmpCode,
          String byAgentCompanyCode,
          String byAgentDeptCode,
          String byAgentSystemInfoCode,
          String agentEmpCode,
          String notes,
          String stateCode) {
    setId(id);
    setStartDate(startDate);
    setEndDate(endDate);
    setByAgentEmpCode(byAgentEmpCode);
    setByAgentCompanyCode(byAgentCompanyCode);
    setByAgentDeptCode(byAgentDeptCode);
    setByAgentSystemInfoCode(byAgentSystemInfoCode);
    setAgentEmpCode(agentEmpCode);
    setNotes(notes);
    setStateCode(stateCode);
  }

  public String getAgentEmpCode() {
    return agentEmpCode;
  }

  public void setAgentEmpCode(String agentEmpCode) {
    this.agentEmpCode = agentEmpCode;
  }

  public String getByAgentCompanyCode() {
    return byAgentCompanyCode;
  }

  public void setByAgentCompanyCode(String byAgentCompanyCode) {
    this.byAgentCompanyCode = byAgentCompanyCode;
  }

  public String getByAgentDeptCode() {
    return byAgentDeptCode;
  }

  public void setByAgentDeptCode(String byAgentDeptCode) {
    this.byAgentDeptCode = byAgentDeptCode;
  }

  public String getByAgentEmpCode() {
    return byAgentEmpCode;
  }

  public void setByAgentEmpCode(String byAgentEmpCode) {
    this.byAgentEmpCode = byAgentEmpCode;
  }

  public String getByAgentSystemInfoCode() {
    return byAgentSystemInfoCode;
  }

  public void setByAgentSystemInfoCode(String byAgentSystemInfoCode) {
    this.byAgentSystemInfoCode = byAgentSystemInfoCode;
  }

  public Date getEndDate() {
    return endDate;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  public String getStateCode() {
    return stateCode;
  }

  public void setStateCode(String stateCode) {
    this.stateCode = stateCode;
  }
}
