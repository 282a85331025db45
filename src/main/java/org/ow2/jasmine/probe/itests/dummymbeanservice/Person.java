/*
 * Read-only person record whose @ConstructorProperties names each parameter after a getter, so
 * MXBean mapping can turn it into CompositeData and back. The address nests an Address composite,
 * sexe is an enum, and children is an Integer array.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

import java.beans.ConstructorProperties;

public class Person {

    private String firstName;

    private String lastName;

    private Sexe sexe;

    private Address address;

    private int yearOfBirth;

    private Integer[] children;

    @ConstructorProperties({"firstName", "lastName", "sexe", "address", "yearOfBirth", "children"})
    public Person(String pFirstName, String pLastName, Sexe pSexe, Address pAddress, int pYearOfBirth, Integer[] pChildren) {
        firstName = pFirstName;
        lastName = pLastName;
        sexe = pSexe;
        yearOfBirth = pYearOfBirth;
        address = pAddress;
        children = pChildren;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Sexe getSexe() {
        return sexe;
    }

    public Address getAddress() {
        return address;
    }

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this Person.
     */
    public Integer[] getChildren() {
        return children;
    }

    public String toString()  {
        StringBuffer sb = new StringBuffer();
        // Joins the children with trailing commas, so {1987, 1990} gives 1987,1990, and children
        // must be non-null here.
        for (Integer elt : children) {
            sb.append(elt + ",");
        }
        
        return "(firstName=\'" + firstName + "\',lastName=\'" + lastName + "\',sexe=\'" + sexe 
                        + "\',yearOfBirth=\'" + yearOfBirth + "\',address=\'" + address + "\',children=\'" + sb + "\')";
    }

}
