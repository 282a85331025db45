package host;

import java.lang.management.ManagementFactory;

import org.ow2.jasmine.probe.itests.dummymbeanservice.DummyMBeanServiceImpl;
import org.ow2.jonas.jmx.MBeanServerJmxService;

/**
 * Stand-in for the application server's part: hands the platform MBeanServer in as the JMX
 * service, starts the component, and stops it when a line is entered or standard input ends.
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        DummyMBeanServiceImpl service = new DummyMBeanServiceImpl();
        service.setJmxService(new MBeanServerJmxService(ManagementFactory.getPlatformMBeanServer()));
        service.start();
        int c;
        do {
            c = System.in.read();
        } while (c != '\n' && c != -1);
        service.stop();
    }

}
