package org.ow2.jasmine.probe.itests.dummymbeanservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularData;

import org.junit.Test;
import org.ow2.jonas.jmx.MBeanServerJmxService;

public class DummyMBeanServiceImplTest {

    private MBeanServer server = MBeanServerFactory.newMBeanServer();

    private DummyMBeanServiceImpl service = new DummyMBeanServiceImpl();

    private static final String COMPLEX = "jtests:type=Complex,name=jdoe";

    private void start() throws Exception {
        service.setJmxService(new MBeanServerJmxService(server));
        service.start();
    }

    @Test
    public void startRegistersComplexAndStopUnregistersIt() throws Exception {
        start();
        assertTrue(server.isRegistered(new ObjectName(COMPLEX)));
        service.stop();
        assertFalse(server.isRegistered(new ObjectName(COMPLEX)));
    }

    @Test
    public void complexAttributesAreOpenTypes() throws Exception {
        start();
        ObjectName name = new ObjectName(COMPLEX);
        CompositeData person = (CompositeData) server.getAttribute(name, "Person");
        assertEquals("Jane", person.get("firstName"));
        assertEquals("FEMALE", person.get("sexe"));
        assertEquals("Sampletown", ((CompositeData) person.get("address")).get("city"));
        assertEquals(1990, ((Integer[]) person.get("children"))[1].intValue());
        assertEquals("value1", ((CompositeData) server.getAttribute(name, "StructOneField")).get("field1"));
        TabularData map = (TabularData) server.getAttribute(name, "TabularSimple");
        assertEquals(3, map.size());
        assertEquals("value2", map.get(new Object[] {"key2"}).get("value"));
        assertEquals(1, ((long[]) server.getAttribute(name, "LongArrayOneElt")).length);
    }

}
