package org.ow2.jonas.jmx;

import javax.management.ObjectName;

/**
 * Stand-in for the JMX service of the application server that hosts this component. It holds only
 * the two members that DummyMBeanServiceImpl calls.
 */
public interface JmxService {

    void registerMBean(Object mbean, ObjectName objName) throws Exception;

    void unregisterMBean(ObjectName objName) throws Exception;

}
