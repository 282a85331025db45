/*
 * Enum for Person's sexe, which MXBean mapping exposes as its name string.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

public enum Sexe {
    MALE,
    FEMALE,
}
