package com.mellerix.proxy.service.rs.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB bean: the agents that a list call returns.
 */
@XmlRootElement
public final class AgentListDto {
  private List<AgentDto> agents;

  /**
   * JAXB needs a no-argument constructor to create the bean when reading a response.
   */
  public AgentListDto() {
  }

  /**
   * Null when the response holds no agent.
   */
  public List<AgentDto> getAgents() {
    return agents;
  }

  public void setAgents(List<AgentDto> agents) {
    this.agents = agents;
  }
}
