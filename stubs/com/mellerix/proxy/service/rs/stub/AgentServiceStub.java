/*
 * Stand-in for the proxy's agent service, which is another program and can't be had here. It keeps
 * agents in memory and serves the calls that AgentRsClient makes, under Basic authentication. It is
 * compiled with the tests only and never goes into the main jar.
 */
package com.mellerix.proxy.service.rs.stub;

import com.mellerix.proxy.service.rs.model.AgentDto;
import com.mellerix.proxy.service.rs.model.AgentListDto;
import com.mellerix.proxy.service.rs.model.MessageCode;
import com.mellerix.proxy.service.rs.model.ResponseMessageDto;
import com.sun.jersey.api.container.ContainerFactory;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

@Path("agentService")
@Produces(MediaType.APPLICATION_JSON)
public class AgentServiceStub {
  private static final String ACTIVE = "ACTIVE";
  private static final String NULLIFIED = "NULLIFIED";
  private static final String[] FIELDS =
          {"uId", "companyCode", "depCode", "sysId", "startDatetime", "endDatetime", "deputyUId"};
  private final List<AgentDto> agents = new ArrayList<>();
  private long lastId;

  /**
   * Starts the service on localhost:port under /proxy/service, accepting only the given account.
   */
  public static HttpServer start(int port, String account, String password) throws IOException {
    DefaultResourceConfig config = new DefaultResourceConfig();
    config.getSingletons().add(new AgentServiceStub());
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/proxy/service", ContainerFactory.createContainer(HttpHandler.class, config))
            .setAuthenticator(new BasicAuthenticator("proxy") {
              @Override
              public boolean checkCredentials(String user, String pwd) {
                return account.equals(user) && password.equals(pwd);
              }
            });
    server.start();
    return server;
  }

  /**
   * Arguments: account and password, by default test1 and YOUR_PASSWORD.
   */
  public static void main(String[] args) throws IOException {
    start(8080, args.length > 0 ? args[0] : "test1", args.length > 1 ? args[1] : "YOUR_PASSWORD");
    System.out.println("Agent service stand-in at http://localhost:8080/proxy/service");
  }

  /**
   * Active agents whose period holds deputyTime and that match each segment; "null" matches any.
   */
  @GET
  @Path("listAgents/{sysId}/{companyCode}/{deptId}/{uId}/{deputyUId}/{deputyTime}")
  public synchronized AgentListDto listAgents(@PathParam("sysId") String sysId,
          @PathParam("companyCode") String companyCode, @PathParam("deptId") String deptId,
          @PathParam("uId") String uId, @PathParam("deputyUId") String deputyUId,
          @PathParam("deputyTime") String deputyTime) {
    Date time = parse("deputyTime", deputyTime);
    List<AgentDto> found = new ArrayList<>();
    for (AgentDto agent : agents) {
      if (ACTIVE.equals(agent.getStateCode())
              && !time.before(agent.getStartDate()) && !time.after(agent.getEndDate())
              && matches(sysId, agent.getByAgentSystemInfoCode())
              && matches(companyCode, agent.getByAgentCompanyCode())
              && matches(deptId, agent.getByAgentDeptCode())
              && matches(uId, agent.getByAgentEmpCode())
              && matches(deputyUId, agent.getAgentEmpCode())) {
        found.add(agent);
      }
    }
    AgentListDto list = new AgentListDto();
    list.setAgents(found);
    return list;
  }

  @POST
  @Path("create")
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  public synchronized ResponseMessageDto create(MultivaluedMap<String, String> form) {
    try {
      AgentDto agent = read(form, "notes");
      agent.setId(++lastId);
      agents.add(agent);
      return new ResponseMessageDto(MessageCode.SUCCESS, "Agent " + lastId + " created");
    } catch (IllegalArgumentException e) {
      return new ResponseMessageDto(MessageCode.ERROR_LEVEL_APPLICATION, e.getMessage());
    }
  }

  @POST
  @Path("nullify")
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  public synchronized ResponseMessageDto nullify(MultivaluedMap<String, String> form) {
    try {
      List<Object> key = key(read(form));
      int count = 0;
      for (AgentDto agent : agents) {
        if (ACTIVE.equals(agent.getStateCode()) && key.equals(key(agent))) {
          agent.setStateCode(NULLIFIED);
          count++;
        }
      }
      return count == 0
              ? new ResponseMessageDto(MessageCode.ERROR_LEVEL_APPLICATION, "No active agent matches")
              : new ResponseMessageDto(MessageCode.SUCCESS, count + " agent(s) nullified");
    } catch (IllegalArgumentException e) {
      return new ResponseMessageDto(MessageCode.ERROR_LEVEL_APPLICATION, e.getMessage());
    }
  }

  private static AgentDto read(MultivaluedMap<String, String> form, String... more) {
    List<String> fields = new ArrayList<>(Arrays.asList(FIELDS));
    fields.addAll(Arrays.asList(more));
    for (String field : fields) {
      if (form.getFirst(field) == null) {
        throw new IllegalArgumentException("Missing field: " + field);
      }
    }
    return new AgentDto(0, parse("startDatetime", form.getFirst("startDatetime")),
            parse("endDatetime", form.getFirst("endDatetime")), form.getFirst("uId"),
            form.getFirst("companyCode"), form.getFirst("depCode"), form.getFirst("sysId"),
            form.getFirst("deputyUId"), form.getFirst("notes"), ACTIVE);
  }

  private static Date parse(String field, String value) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    format.setLenient(false);
    try {
      return format.parse(value);
    } catch (ParseException e) {
      throw new IllegalArgumentException("Unreadable date in " + field + ": " + value);
    }
  }

  private static boolean matches(String segment, String value) {
    return "null".equals(segment) || segment.equals(value);
  }

  private static List<Object> key(AgentDto agent) {
    return Arrays.asList(agent.getByAgentEmpCode(), agent.getByAgentCompanyCode(),
            agent.getByAgentDeptCode(), agent.getByAgentSystemInfoCode(), agent.getStartDate(),
            agent.getEndDate(), agent.getAgentEmpCode());
  }
}
