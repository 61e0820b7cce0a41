/*
 * Tests AgentRsClient against an in-memory agent service that starts on a free local port before
 * each test and stops after it, so each test begins with an empty service. Agents are stored
 * through client.create with forms built by form() and then queried through listAgents. printed()
 * captures what the client's test methods write to standard output, so their results can be
 * checked.
 */
package com.mellerix.proxy.service.rs.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mellerix.proxy.service.rs.model.AgentDto;
import com.mellerix.proxy.service.rs.stub.AgentServiceStub;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AgentRsClientTest {
  private HttpServer server;
  private String entry;
  private AgentRsClient client;

  @Before
  public void startService() throws Exception {
    // Port 0 lets the system choose any free port, and the next line reads back the port actually
    // bound.
    server = AgentServiceStub.start(0, "test1", "YOUR_PASSWORD");
    entry = "http://localhost:" + server.getAddress().getPort() + "/proxy/service";
    client = AgentRsClient.build(entry);
  }

  @After
  public void stopService() {
    // A delay of 0 stops the server without waiting for open exchanges, so the port is freed
    // before the next test starts its own server.
    server.stop(0);
  }

  @Test
  public void mainListRunPrintsAgentsOrNoData() {
    // With no agent stored, only the no-data line is printed; after one create, the last printed
    // line names that agent's deputy.
    assertEquals("No data found!", printed(client::testListAgents));
    client.create(form("800066", "0001", "2011-07-04T00:00:00", "2011-07-05T00:00:00", "800099"));
    assertTrue(printed(client::testListAgents).endsWith("AgentEmpCode = 800099"));
  }

  @Test
  public void listAgentsFiltersBySegmentsAndTime() {
    client.create(form("800001", "0001", "2011-01-01T00:00:00", "2011-01-31T00:00:00", "800066"));
    client.create(form("800002", "0002", "2011-01-01T00:00:00", "2011-01-31T00:00:00", "800066"));
    // Both agents have company TCCI and deputy 800066, and the time asked for equals their end
    // time, which still counts as inside the period, so both come back.
    assertEquals(2, client.listAgents(null, "TCCI", null, null, "800066", "2011-01-31T00:00:00")
            .getAgents().size());
    // Only the second agent has department 0002, so exactly one agent, 800002, is found on the
    // 15th.
    List<AgentDto> agents = client.listAgents("test", null, "0002", null, null, "2011-01-15T00:00:00")
            .getAgents();
    assertEquals("800002", agents.get(0).getByAgentEmpCode());
    assertEquals(1, agents.size());
    // 2011-02-01 falls after both end dates, so nothing matches and the client sees null rather
    // than an empty list.
    assertNull(client.listAgents(null, null, null, null, null, "2011-02-01T00:00:00").getAgents());
  }

  @Test
  public void createStoresAnAgent() {
    // The agent that testCreate stores is expected to match these segments at noon on 2011-01-01
    // and to carry its own notes.
    assertTrue(printed(client::testCreate).startsWith("MsgCode = SUCCESS"));
    List<AgentDto> agents = client.listAgents("test", "TCCI", "1001", "800005", "800066",
            "2011-01-01T12:00:00").getAgents();
    assertEquals("Create by RESTful", agents.get(0).getNotes());
  }

  @Test
  public void nullifyRemovesTheAgentFromTheList() {
    // testRemove is expected to nullify the agent that testCreate just stored, so a later search
    // for uId 800005 finds nothing.
    client.testCreate();
    assertTrue(printed(client::testRemove).startsWith("MsgCode = SUCCESS"));
    assertNull(client.listAgents(null, null, null, "800005", null, "2011-01-01T12:00:00").getAgents());
  }

  @Test
  public void buildSendsTheGivenAccount() {
    AgentRsClient.build(entry, "test1", "YOUR_PASSWORD")
            .listAgents(null, null, null, null, null, "2011-01-01T00:00:00");
    try {
      // With the wrong password, the server answers 401, which the Jersey client raises as
      // UniformInterfaceException on the call.
      AgentRsClient.build(entry, "test1", "wrong")
              .listAgents(null, null, null, null, null, "2011-01-01T00:00:00");
      fail("a wrong password must be refused");
    } catch (UniformInterfaceException e) {
      assertEquals(401, e.getResponse().getStatus());
    }
  }

  /**
   * Fills the fields that create and nullify read, keeping company TCCI, system test and notes
   * test fixed for every agent.
   */
  private static MultivaluedMap form(String uId, String depCode, String start, String end,
          String deputyUId) {
    MultivaluedMap form = new MultivaluedMapImpl();
    form.add("uId", uId);
    form.add("companyCode", "TCCI");
    form.add("depCode", depCode);
    form.add("sysId", "test");
    form.add("startDatetime", start);
    form.add("endDatetime", end);
    form.add("deputyUId", deputyUId);
    form.add("notes", "test");
    return form;
  }

  /**
   * Output goes to a buffer only while run executes, and the finally block restores the old stream
   * even when run throws. Trimming removes the trailing newline, so equals and endsWith can match
   * the last line.
   */
  private static String printed(Runnable run) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush pushes each println into the buffer as soon as it is written.
    System.setOut(new PrintStream(buffer, true));
    try {
      run.run();
    } finally {
      System.setOut(out);
    }
    return buffer.toString().trim();
  }
}
