/*
 * Read-only postal address whose @ConstructorProperties names each constructor parameter after its
 * getter, so MXBean mapping can rebuild it from CompositeData.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

import java.beans.ConstructorProperties;

public class Address {

    private String addr;

    private int code;

    private String city;

    @ConstructorProperties({"addr", "code", "city"})
    public Address(String pAddr, int pCode, String pCity) {
        addr = pAddr;
        code = pCode;
        city = pCity;
    }

    public String getAddr() {
        return addr;
    }

    public int getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }

    /**
     * Renders as (addr='...',code='...',city='...'), with null fields shown as null.
     */
    public String toString()  {
        return "(addr=\'" + addr + "\',code=\'" + code + "\',city=\'" + city + "\')";
    }

}
