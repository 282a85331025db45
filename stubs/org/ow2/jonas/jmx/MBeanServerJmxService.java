package org.ow2.jonas.jmx;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Stand-in for the host's JMX service: registers and unregisters MBeans in the MBeanServer it is
 * given. The launcher and the tests use it in place of the application server.
 */
public class MBeanServerJmxService implements JmxService {

    private MBeanServer mbeanServer;

    public MBeanServerJmxService(MBeanServer pMBeanServer) {
        mbeanServer = pMBeanServer;
    }

    public void registerMBean(Object mbean, ObjectName objName) throws Exception {
        mbeanServer.registerMBean(mbean, objName);
    }

    public void unregisterMBean(ObjectName objName) throws Exception {
        mbeanServer.unregisterMBean(objName);
    }

}
