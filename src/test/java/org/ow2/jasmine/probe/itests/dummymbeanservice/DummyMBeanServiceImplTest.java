/*
 * Starts DummyMBeanServiceImpl against a fresh MBeanServer wrapped in MBeanServerJmxService. It
 * then checks, by reading attributes through that server, which MBeans are registered and what
 * values they report. Tests that need a configuration file write it under a temporary jonas base
 * and point the service at it through two system properties. JUnit builds a new instance for each
 * test, so the server, the service and the registered MBeans are never shared between tests.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ow2.jonas.jmx.MBeanServerJmxService;

public class DummyMBeanServiceImplTest {

    private MBeanServer server = MBeanServerFactory.newMBeanServer();

    private DummyMBeanServiceImpl service = new DummyMBeanServiceImpl();

    /**
     * Names expected in the jtests domain when no configuration file is given.
     */
    private static final String COMPLEX = "jtests:type=Complex,name=jdoe";

    private static final String BASIC1 = "jtests:type=Basic,category=default,name=basic1";

    private static final String BASIC2 = "jtests:type=Basic,category=custom,name=basic2";

    /**
     * TemporaryFolder makes a new directory before each test and deletes it afterwards; its root
     * serves as the jonas base.
     */
    @Rule
    public TemporaryFolder jonasBase = new TemporaryFolder();

    /**
     * The JMX service is set before start so that the MBeans start registers land in this test's
     * server.
     */
    private void start() throws Exception {
        service.setJmxService(new MBeanServerJmxService(server));
        service.start();
    }

    /**
     * The content always goes to conf/test.properties, whatever name says; passing
     * missing.properties points the service at a file that was never written.
     */
    private void useConfFile(String name, String content) throws Exception {
        File conf = jonasBase.newFolder("conf");
        Files.writeString(new File(conf, "test.properties").toPath(), content);
        System.setProperty(DummyMBeanServiceImpl.JONAS_BASE_PROPERTY_NAME, jonasBase.getRoot().getPath());
        System.setProperty(DummyMBeanServiceImpl.CONF_FILE_PROPERTY_NAME, name);
    }

    /**
     * getAttribute throws if the name is not registered, so a wrong name fails the test with an
     * exception rather than a null.
     */
    private Object get(String name, String attribute) throws Exception {
        return server.getAttribute(new ObjectName(name), attribute);
    }

    /**
     * System properties are JVM-wide, so without clearing them the next test would still read the
     * previous test's conf file.
     */
    @After
    public void clearProperties() {
        System.clearProperty(DummyMBeanServiceImpl.JONAS_BASE_PROPERTY_NAME);
        System.clearProperty(DummyMBeanServiceImpl.CONF_FILE_PROPERTY_NAME);
    }

    @Test
    public void complexAttributesAreOpenTypes() throws Exception {
        start();
        // The MXBean mapping turns Person into CompositeData, its enum into the constant's name
        // and the nested address into a nested CompositeData.
        CompositeData person = (CompositeData) get(COMPLEX, "Person");
        assertEquals("Jane", person.get("firstName"));
        assertEquals("FEMALE", person.get("sexe"));
        assertEquals("Sampletown", ((CompositeData) person.get("address")).get("city"));
        assertEquals(1990, ((Integer[]) person.get("children"))[1].intValue());
        assertEquals("value1", ((CompositeData) get(COMPLEX, "StructOneField")).get("field1"));
        // The map arrives as TabularData indexed by key, so a row is looked up with a one-element
        // key array and read through its value item.
        TabularData map = (TabularData) get(COMPLEX, "TabularSimple");
        assertEquals(3, map.size());
        assertEquals("value2", map.get(new Object[] {"key2"}).get("value"));
        assertEquals(1, ((long[]) get(COMPLEX, "LongArrayOneElt")).length);
    }

    @Test
    public void plainStartRegistersDefaultBasicMBeansAndStopUnregistersAll() throws Exception {
        start();
        // basic1 is expected to report the defaults declared in Basic, while basic2 reports its
        // own values.
        assertEquals(Basic.DEFAULT_INCREMENT, get(BASIC1, "CIncrement"));
        assertEquals(Basic.DEFAULT_AMPLITUDE, get(BASIC1, "CAmplitude"));
        assertEquals(Basic.DEFAULT_FLOAT_1, get(BASIC1, "CFloat1"));
        assertEquals(2, get(BASIC2, "CIncrement"));
        assertEquals(10, get(BASIC2, "CAmplitude"));
        assertEquals(2, get(BASIC2, "CStep"));
        assertEquals(300, get(BASIC2, "CInt1"));
        assertEquals(30, get(BASIC2, "CInt2"));
        assertEquals(3.5f, get(BASIC2, "CFloat1"));
        assertEquals(0.5f, get(BASIC2, "CFloat2"));
        // Three names: basic1, basic2 and the Complex MBean; stop must then remove every one of
        // them.
        assertEquals(3, server.queryNames(new ObjectName("jtests:*"), null).size());
        service.stop();
        assertTrue(server.queryNames(new ObjectName("jtests:*"), null).isEmpty());
    }

    @Test
    public void startReadsTheConfFileUnderJonasBase() throws Exception {
        // The spaces around m1 are expected to be trimmed, and the domain mine is expected to
        // replace jtests, so no default jtests MBean appears.
        useConfFile("test.properties", "domain.name=mine\nmbeans.list= m1 \nmbean.m1.increment=7\n");
        start();
        assertEquals(7, get("mine:type=Basic,category=default,name=m1", "CIncrement"));
        assertTrue(server.isRegistered(new ObjectName("mine:type=Complex,name=jdoe")));
        assertFalse(server.isRegistered(new ObjectName(BASIC1)));
    }

    @Test
    public void startClosesTheConfFile() throws Exception {
        useConfFile("test.properties", "");
        start();
        // /proc/self/fd holds one link per open descriptor of this process; none may resolve to
        // the conf file once start has returned.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(fd.getCanonicalPath().endsWith("test.properties"));
        }
    }

    @Test
    public void aConfFileThatIsMissingFallsBackToTheDefaultFile() throws Exception {
        useConfFile("missing.properties", "");
        start();
        assertTrue(server.isRegistered(new ObjectName(BASIC2)));
    }

    @Test
    public void basicAttributesChangeOnEachRead() throws Exception {
        start();
        ObjectName basic1 = new ObjectName(BASIC1);
        // With the default increment, successive reads give 0 and then 1.
        assertEquals(0, get(BASIC1, "VIncremented"));
        assertEquals(1, get(BASIC1, "VIncremented"));
        // basic2 has amplitude 10 and step 2, so the value climbs by 2 from 0 to 10 and then turns
        // back down to 8.
        int[] sinusoidal = {0, 2, 4, 6, 8, 10, 8};
        for (int expected : sinusoidal) {
            assertEquals(expected, get(BASIC2, "VSinusoidal"));
        }
        server.setAttribute(basic1, new Attribute("CIncrement", 5));
        server.setAttribute(basic1, new Attribute("CAmplitude", 10));
        server.setAttribute(basic1, new Attribute("CStep", 3));
        // After the reads 0 and 1, the next read gives 1 + 5 = 6, so changing the increment keeps
        // the count reached so far.
        assertEquals(6, get(BASIC1, "VIncremented"));
        assertEquals("Basic: incr=5, ampl=10, step=3", get(BASIC1, "VDescription"));
        assertEquals(0, get(BASIC1, "VSinusoidal"));
        assertEquals(5, get(BASIC1, "VSinusoidal"));
        assertEquals(10, get(BASIC1, "VSinusoidal"));
        assertEquals(5, get(BASIC1, "VSinusoidal"));
        // reset takes no arguments, so both params and signature are null; afterwards the count is
        // expected to start again at 0.
        server.invoke(basic1, "reset", null, null);
        assertEquals(0, get(BASIC1, "VIncremented"));
    }

    @Test
    public void aNameThatCannotBeRegisteredIsSkipped() throws Exception {
        // An unquoted * makes bad* a pattern name, which an MBeanServer refuses to register; that
        // entry is skipped while x, y and the Complex MBean still register.
        useConfFile("test.properties", "mbeans.list=x,bad*,y\n");
        start();
        assertTrue(server.isRegistered(new ObjectName("jtests:type=Basic,category=default,name=x")));
        assertTrue(server.isRegistered(new ObjectName("jtests:type=Basic,category=default,name=y")));
        assertTrue(server.isRegistered(new ObjectName(COMPLEX)));
        service.stop();
        assertTrue(server.queryNames(new ObjectName("jtests:*"), null).isEmpty());
    }

    /**
     * abc cannot be parsed as a number, and the test expects the NumberFormatException to escape
     * from start.
     */
    @Test(expected = NumberFormatException.class)
    public void aNonNumericValueMakesStartThrow() throws Exception {
        useConfFile("test.properties", "mbeans.list=x\nmbean.x.increment=abc\n");
        start();
    }

}
