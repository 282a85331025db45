/*
 * MXBean interface whose getters become read-only attributes mapped to open types such as
 * CompositeData, arrays and TabularData.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

import java.util.Map;

public interface ComplexMXBean {

    Person getPerson();

    StructOneField getStructOneField();

    String[] getStringArray();

    int[] getIntArray();

    long[] getLongArrayOneElt();

    Map<String, String> getTabularSimple();

}
