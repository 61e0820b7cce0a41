/*
 * Wraps a Jersey client that calls agent REST operations under a configurable base URI using HTTP
 * Basic credentials. The static build methods create the instance, store the entry and optional
 * credentials, then call connect, which attaches the auth filter and binds the root WebResource.
 * Every request method resolves a relative path against that resource. listAgents sends a GET with
 * six path segments and reads the JSON reply into AgentListDto, while create and nullify post
 * form-encoded maps and read a ResponseMessageDto. The test methods and main run these calls with
 * fixed sample values and print the results.
 */
package com.mellerix.proxy.service.rs.client;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.HTTPBasicAuthFilter;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.mellerix.proxy.service.rs.model.AgentDto;
import com.mellerix.proxy.service.rs.model.AgentListDto;
import com.mellerix.proxy.service.rs.model.ResponseMessageDto;

import java.text.MessageFormat;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

/**
 * Client sample that invoke JAX-RS services.
 * 
 */
public class AgentRsClient {
  private static final String TEST_SERVER_ENTRY = "http://localhost:8080/proxy/service";
  private String entry;
  /**
   * Default credentials, used by the single-argument build because it never calls the setters.
   */
  private String authAccount = "test1";
  private String authPwd = "YOUR_PASSWORD";
  private Client rsClient;
  /**
   * Root resource bound in connect; it stays null until then, so the request methods work only on
   * instances made through build.
   */
  private WebResource resource;

  public static AgentRsClient build(String entry) {
    AgentRsClient client = new AgentRsClient();
    client.setEntry(entry);
    client.connect();
    return client;
  }

  /**
   * Credentials must be set before connect, because the auth filter is built from the values held
   * at that moment; calling the setters after build leaves the filter unchanged.
   */
  public static AgentRsClient build(String entry, String account, String password) {
    AgentRsClient client = new AgentRsClient();
    client.setEntry(entry);
    client.setAuthAccount(account);
    client.setAuthPwd(password);
    client.connect();
    return client;
  }

  private AgentRsClient() {
    ClientConfig config = new DefaultClientConfig();
    rsClient = Client.create(config);
  }

  /**
   * Each call adds another Basic auth filter to the same client, so it runs once per instance,
   * from build.
   */
  private void connect() {
    rsClient.addFilter(new HTTPBasicAuthFilter(authAccount, authPwd));
    resource = rsClient.resource(entry);
  }

  public void setAuthAccount(String authAccount) {
    this.authAccount = authAccount;
  }

  public void setAuthPwd(String authPwd) {
    this.authPwd = authPwd;
  }

  public AgentListDto listAgents(
          String sysId, String companyCode, String deptId,
          String uId, String deputyUId, String deputyTime) {
    // MessageFormat renders a null argument as the text "null", so the null sysId in
    // testListAgents becomes that literal first segment after listAgents/.
    String rsURI = MessageFormat.format("agentService/listAgents/{0}/{1}/{2}/{3}/{4}/{5}", sysId, companyCode, deptId, uId, deputyUId, deputyTime);
    return resource.path(rsURI).accept(MediaType.APPLICATION_JSON).get(AgentListDto.class);
  }

  /**
   * The map's keys are sent unchanged as form field names, and the reply body is read as a
   * ResponseMessageDto.
   */
  public ResponseMessageDto create(MultivaluedMap paramsMap) {
    String rsURI = "agentService/create";
    return resource.path(rsURI).type(
            MediaType.APPLICATION_FORM_URLENCODED).post(ResponseMessageDto.class, paramsMap);
  }

  public ResponseMessageDto nullify(MultivaluedMap paramsMap) {
    String rsURI = "agentService/nullify";
    return resource.path(rsURI).type(
            MediaType.APPLICATION_FORM_URLENCODED).post(ResponseMessageDto.class, paramsMap);
  }

  public void setEntry(String entry) {
    this.entry = entry;
  }

  public void testListAgents() {
    String sysId = null;
    String companyCode = "TCCI";
    String deptId = "0001";
    String uId = "800066";
    String deputyUId = null;
    String deputyTime = "2011-07-04T19:00:00";

    AgentListDto resp = listAgents(sysId, companyCode, deptId, uId, deputyUId, deputyTime);
    List<AgentDto> results = resp.getAgents();
    // Guards against both a missing list and an empty one, so a reply without agents prints the
    // no-data message instead of failing.
    if (null != results && !results.isEmpty()) {
      System.out.println("==============results==============");
      for (AgentDto dto : results) {
        System.out.println("AgentEmpCode = " + dto.getAgentEmpCode());
      }
    } else {
      System.out.println("No data found!");
    }
  }

  public void testCreate() {
    String startDatetime = "2011-01-01T07:00:00";
    String endDatetime = "2011-01-02T08:00:00";

    MultivaluedMap paramsMap = new MultivaluedMapImpl();
    paramsMap.add("uId", "800005");
    paramsMap.add("companyCode", "TCCI");
    paramsMap.add("depCode", "1001");
    paramsMap.add("sysId", "test");
    paramsMap.add("startDatetime", startDatetime);
    paramsMap.add("endDatetime", endDatetime);
    paramsMap.add("deputyUId", "800066");
    paramsMap.add("notes", "Create by RESTful");

    ResponseMessageDto resp = create(paramsMap);
    System.out.println("MsgCode = " + resp.getMsgCode());
    System.out.println("Description = " + resp.getDescription());
  }

  public void testRemove() {
    String startDatetime = "2011-01-01T07:00:00";
    String endDatetime = "2011-01-02T08:00:00";

    // Same fields as testCreate except notes, sent to nullify instead of create.
    MultivaluedMap paramsMap = new MultivaluedMapImpl();
    paramsMap.add("uId", "800005");
    paramsMap.add("companyCode", "TCCI");
    paramsMap.add("depCode", "1001");
    paramsMap.add("sysId", "test");
    paramsMap.add("startDatetime", startDatetime);
    paramsMap.add("endDatetime", endDatetime);
    paramsMap.add("deputyUId", "800066");

    ResponseMessageDto resp = nullify(paramsMap);
    System.out.println("MsgCode = " + resp.getMsgCode());
    System.out.println("Description = " + resp.getDescription());
  }

  public static void main(String[] args) {
    // Relies on the default credentials from the field initialisers.
    AgentRsClient client = AgentRsClient.build(TEST_SERVER_ENTRY);

    client.testListAgents();
  }
}
