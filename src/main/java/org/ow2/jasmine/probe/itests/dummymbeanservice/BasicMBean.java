/*
 * Management interface of Basic; as a standard MBean its getters become attributes, the three
 * setters make theirs writable, and reset is an operation.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

public interface BasicMBean {

    String getName();

    int getCIncrement();

    void setCIncrement(int pIncrement);

    int getCAmplitude();

    void setCAmplitude(int pAmplitude);

    int getCStep();

    void setCStep(int pStep);

    String getVDescription();

    int getVPeriod();

    int getVIncremented();

    int getVSinusoidal();

    int getCInt1();

    int getCInt2();

    float getCFloat1();

    float getCFloat2();

    void reset();

}
