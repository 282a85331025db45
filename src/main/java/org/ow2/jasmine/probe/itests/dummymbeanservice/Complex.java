/*
 * Holds one fixed set of values and hands each out through a getter of ComplexMXBean: a Person
 * built from the constructor arguments, a one-field structure, three arrays and a three-entry
 * string map. toString joins every value into one line.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * MXBean whose attributes map to open types: CompositeData, arrays and TabularData.
 */
public class Complex
        implements ComplexMXBean {

    private Person person;

    private StructOneField structOneField = new StructOneField("value1");

    private String[] stringArray = {"one", "two", "three"};

    private int[] intArray = {1, 2, 3};

    /**
     * Holds exactly one element; the test expects an array of length 1 to come back.
     */
    private long[] longArrayOneElt = {1234567890123L};

    /**
     * A TreeMap keeps the keys sorted, so toString prints key1, key2 and key3 in that order.
     */
    private Map<String, String> tabularSimple = new TreeMap<String, String>();

    public Complex(String pFirstName, String pLastName, Sexe pSexe, Address pAddress, int pYearOfBirth, Integer[] pChildren) {
        person = new Person(pFirstName, pLastName, pSexe, pAddress, pYearOfBirth, pChildren);
        tabularSimple.put("key1", "value1");
        tabularSimple.put("key2", "value2");
        tabularSimple.put("key3", "value3");
    }

    public Person getPerson() {
        return person;
    }

    public StructOneField getStructOneField() {
        return structOneField;
    }

    public String[] getStringArray() {
        return stringArray;
    }

    public int[] getIntArray() {
        return intArray;
    }

    public long[] getLongArrayOneElt() {
        return longArrayOneElt;
    }

    public Map<String, String> getTabularSimple() {
        return tabularSimple;
    }

    /**
     * Arrays.toString prints the array contents; joining an array directly would print only its
     * type and hash code.
     */
    public String toString()  {
        return "(person=\'" + person + "\',structOneField=\'" + structOneField
                        + "\',stringArray=\'" + Arrays.toString(stringArray) + "\',intArray=\'" + Arrays.toString(intArray)
                        + "\',longArrayOneElt=\'" + Arrays.toString(longArrayOneElt) + "\',tabularSimple=\'" + tabularSimple + "\')";
    }

}
