/*
 * Registers test MBeans with the JOnAS JMX service and removes them on stop. setJmxService must be
 * called before start and stop, since both use the injected service. start loads Properties from a
 * file named by a system property under the JOnAS base conf directory, or else from a classpath
 * resource. It then creates one Basic MBean per name in mbeans.list, plus one fixed Complex MBean.
 * Each ObjectName that registers is kept in mbeansList, so stop unregisters exactly those.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.management.ObjectName;

import org.ow2.jonas.jmx.JmxService;

/**
 * DummyMBeanService iPOJO Component
 */
public class DummyMBeanServiceImpl implements IDummyMBeanService {

    /**
     * Property name of JOnAS base directory
     */
    static final String JONAS_BASE_PROPERTY_NAME = "jonas.base";
    
    /**
     * Name of the property containing the name of the configuration file for
     * this service
     */
    static final String CONF_FILE_PROPERTY_NAME = "dummy-mbeans.conf";

    /**
     * Default name of the properties file (in classpath, within JAR file)
     */
    static final String DEFAULT_PROPERTIES_FILE_NAME = "default-dummy-mbeans.properties";

    /**
     * Default domain name for ObjectName of Dummy MBeans
     */
    static final String DEFAULT_OBJNAME_DOMAIN_NAME = "jtests";

    /**
     * Default value for "category" property of the ObjectName of Dummy MBeans
     */
    static final String DEFAULT_CATEGORY_VALUE = "default";

    /**
     * The Configuration Properties
     */
    private Properties config = new Properties();

    /**
     * The JMX service
     */
    private JmxService jmxService;
    
    /**
     * The List of ObjectName of the registered MBeans
     */
    private ArrayList<ObjectName> mbeansList = new ArrayList<ObjectName>();
    
    /**
     * The Dummy MBean Service
     */
    public DummyMBeanServiceImpl() {
    }

    public void start()
    throws Exception {
        System.out.println(">> Starting the Dummy MBean Service ...");
        
        // A new list, so names from an earlier run are not unregistered again by the next stop.
        mbeansList = new ArrayList<ObjectName>();
        
        // Must run before the properties are read below; config is never cleared, so keys from an
        // earlier load remain unless the new file overrides them.
        loadConfiguration();
        
        // --- Complete services using configuration ``properties`` ----
        System.out.println(">> Register the Dummy-MBeans in the MBeanServer");
        String domain = config.getProperty("domain.name", DEFAULT_OBJNAME_DOMAIN_NAME);
        // Comma-separated names, e.g. mbeans.list=b1, b2 gives b1 and b2 after trimming; an absent
        // or empty list registers no Basic MBean, and StringTokenizer skips empty tokens between
        // adjacent commas.
        StringTokenizer mbList = new StringTokenizer(config.getProperty("mbeans.list", "").trim(), ",");
        while (mbList.hasMoreTokens()) {
            String mbName = mbList.nextToken().trim();
            // Each attribute is read from key mbean.<name>.<attribute>, falling back to the
            // matching Basic default when absent.
            String category = config.getProperty("mbean." + mbName + ".category", DEFAULT_CATEGORY_VALUE).trim();
            String csIncrement = config.getProperty("mbean." + mbName + ".increment", Integer.toString(Basic.DEFAULT_INCREMENT)).trim();
            // A non-numeric value throws NumberFormatException outside the try below, ending
            // start; MBeans already registered stay registered and listed.
            int cIncrement = Integer.parseInt(csIncrement);
            String csAmplitude = config.getProperty("mbean." + mbName + ".amplitude", Integer.toString(Basic.DEFAULT_AMPLITUDE)).trim();
            int cAmplitude = Integer.parseInt(csAmplitude);
            String csStep = config.getProperty("mbean." + mbName + ".step", Integer.toString(Basic.DEFAULT_STEP)).trim();
            int cStep = Integer.parseInt(csStep);
            String csInt1 = config.getProperty("mbean." + mbName + ".int1", Integer.toString(Basic.DEFAULT_INT_1)).trim();
            int cInt1 = Integer.parseInt(csInt1);
            String csInt2 = config.getProperty("mbean." + mbName + ".int2", Integer.toString(Basic.DEFAULT_INT_2)).trim();
            int cInt2 = Integer.parseInt(csInt2);
            // The default is the string form of the float, e.g. 2000.0, which Float.parseFloat
            // reads back unchanged.
            String csFloat1 = config.getProperty("mbean." + mbName + ".float1", Float.toString(Basic.DEFAULT_FLOAT_1)).trim();
            float cFloat1 = Float.parseFloat(csFloat1);
            String csFloat2 = config.getProperty("mbean." + mbName + ".float2", Float.toString(Basic.DEFAULT_FLOAT_2)).trim();
            float cFloat2 = Float.parseFloat(csFloat2);
            
            // With domain jtests, no category key and name b1 this gives
            // jtests:type=Basic,category=default,name=b1.
            String sObjName = domain + ":type=Basic,category=" + category + ",name=" + mbName;
            // A malformed ObjectName or a rejected registration is logged and skipped, so the
            // remaining MBeans still register.
            try {
                Basic mbean = new Basic(mbName, cIncrement, cAmplitude, cStep, cInt1, cInt2, cFloat1, cFloat2);
                ObjectName objName = new ObjectName(sObjName);
                jmxService.registerMBean(mbean, objName);
                // Added only after registration succeeds, so stop never tries to unregister a name
                // that was not registered.
                mbeansList.add(objName);
                System.out.println("++ ObjectName = " + objName.toString());
                System.out.println("   MBean      = " + mbean.toString());
            } catch (Exception e) {
                System.out.println("== ERROR: Cannot register the MBean with name \'" + sObjName + "\' (" + e.toString() + ")");
            }
        }
        
        // --- Mandatory Complex ``Person`` MBean ----
        {
            // Registered whatever the configuration lists, under a name without a category key.
            String sObjName = domain + ":type=Complex,name=jdoe";
            try {
                Address addr = new Address("1 Sample Street", 38400, "Sampletown");
                Integer[] children = {1987, 1990};
                Complex mbean = new Complex("Jane", "Doe", Sexe.FEMALE, addr, 1959, children);
                ObjectName objName = new ObjectName(sObjName);
                jmxService.registerMBean(mbean, objName);
                mbeansList.add(objName);
                System.out.println("++ ObjectName = " + objName.toString());
                System.out.println("   MBean      = " + mbean.toString());
            } catch (Exception e) {
                System.out.println("== ERROR: Cannot register the MXBean with name \'" + sObjName + "\' (" + e.toString() + ")");
            }
        }
}

/**
 * Unregisters in registration order; an exception from unregisterMBean propagates and leaves the
 * later names registered.
 */
public void stop()
    throws Exception {
        System.out.println(">> Stoping the Dummy MBean Service ...");
        
        Iterator<ObjectName> itr = mbeansList.iterator();
        while (itr.hasNext()) {
            ObjectName element = itr.next();
            jmxService.unregisterMBean(element);
        }
    }
    
    /**
     * Load the configuration properties, from the configuration file in the
     * JOnAS base conf directory if one is given, otherwise from the default
     * properties file in the classpath.
     */
    private void loadConfiguration() {
        InputStream fis = null;
        // The property gives only a file name, resolved below as <jonas.base>/conf/<name>.
        String confFileName = System.getProperty(CONF_FILE_PROPERTY_NAME);
        if (confFileName != null) {
            confFileName = System.getProperty(JONAS_BASE_PROPERTY_NAME) + File.separator 
                            + "conf" 
                            + File.separator + confFileName;
            try {
                fis = new FileInputStream(confFileName);
            } catch(Exception e) {
                System.out.println("** ERROR: Cannot find the configuration file \'" + confFileName + "\' ! (" + e.getMessage() + ")");
                fis = null;
            }
        }
        if (fis == null) {
            confFileName = DEFAULT_PROPERTIES_FILE_NAME;
            // Looked up through this class's class loader, so the resource must be on the same
            // classpath as the service.
            fis = this.getClass().getClassLoader().getResourceAsStream(confFileName);
        }
        // With neither source, config keeps its earlier content, which on a first start is empty:
        // mbeans.list then defaults to empty and only the Complex MBean is registered.
        if (fis == null) {
            System.out.println("** ERROR: Cannot find the configuration properties file !");
     } else {
            System.out.println(">> Configuration file used: " + confFileName);
            try {
                // On IOException the entries already read stay in config, so start proceeds with a
                // partial configuration.
                config.load(fis);
            } catch (IOException e) {
                System.out.println("** ERROR: exception when loading configuration properties file ! (" + e.getMessage() + ")");
            } finally {
                try {
                    // Closed in finally, so the stream is released whether or not the load
                    // succeeded.
                    fis.close();
                } catch (IOException e) {
                    // Nothing is lost: the stream was only read.
                }
            }
    }
    }

    /**
     * Set JmxService.
     * 
     * @param pJmxService
     *            The JMX service.
     */
    public void setJmxService(JmxService pJmxService) {
        this.jmxService = pJmxService;
    }

}
