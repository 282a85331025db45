/*
 * Single-field read-only composite whose @ConstructorProperties lets MXBean mapping rebuild it
 * from CompositeData with key field1.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

import java.beans.ConstructorProperties;

public class StructOneField {

    private String field1;

    @ConstructorProperties("field1")
    public StructOneField(String pField1) {
        field1 = pField1;
    }

    public String getField1() {
        return field1;
    }

    public String toString()  {
        return "(field1=\'" + field1 + "\')";
    }

}
