/*
 * Standard MBean, exposed through BasicMBean, that serves test values: the c attributes are
 * configuration, some writable, while getVIncremented, getVSinusoidal and getVPeriod change state
 * on every read. They yield a counter stepping by the increment, a triangle wave bounded by the
 * amplitude, and the seconds since the previous call, and reset restarts all three. Every method
 * that changes state is synchronized, so concurrent JMX reads each advance the state exactly once.
 */
package org.ow2.jasmine.probe.itests.dummymbeanservice;

import org.ow2.util.log.Log;
import org.ow2.util.log.LogFactory;

public class Basic
        implements BasicMBean {

    protected static Log logger = LogFactory.getLog(Basic.class);

    public static final int DEFAULT_INCREMENT = 1;

    public static final int DEFAULT_AMPLITUDE = 100;

    public static final int DEFAULT_STEP = 5;

    public static final int DEFAULT_INT_1 = 2000;

    public static final int DEFAULT_INT_2 = 50;

    public static final float DEFAULT_FLOAT_1 = 2000;

    public static final float DEFAULT_FLOAT_2 = 50;

    private String name;

    private int cIncrement = DEFAULT_INCREMENT;

    private int cAmplitude = DEFAULT_AMPLITUDE;

    private int cStep = DEFAULT_STEP;

    /**
     * Signed current step of the wave, flipped at the bounds, while cStep keeps the configured
     * magnitude.
     */
    private int vStep = DEFAULT_STEP;

    /**
     * Starts one increment below zero so the first read returns 0; with increment 1 the reads go
     * 0, 1, 2.
     */
    private int vIncremented = - cIncrement;

    /**
     * Starts one step below zero so the first getVSinusoidal returns 0.
     */
    private int vSinusoidal = -cStep;

    private long vTimestamp;

    private int cInt1 = DEFAULT_INT_1;

    private int cInt2 = DEFAULT_INT_2;

    private float cFloat1 = DEFAULT_FLOAT_1;

    private float cFloat2 = DEFAULT_FLOAT_2;

    public Basic(String pName, int pIncrement, int pAmplitude, int pStep,
                 int pInt1, int pInt2, float pFloat1, float pFloat2) {
        name = pName;
        cIncrement = pIncrement;
        cAmplitude = pAmplitude;
        cStep = pStep;
        vStep = pStep;
        vIncremented = - cIncrement;
        vSinusoidal = -cStep;
        vTimestamp = System.currentTimeMillis();
        cInt1 = pInt1;
        cInt2 = pInt2;
        cFloat1 = pFloat1;
        cFloat2 = pFloat2;
    }

    public String getName() {
        return name;
    }

    public int getCIncrement() {
        return cIncrement;
    }

    public synchronized void setCIncrement(int pIncrement) {
        cIncrement = pIncrement;
    }

    public int getCAmplitude() {
        return cAmplitude;
    }

    public synchronized void setCAmplitude(int pAmplitude) {
        cAmplitude = pAmplitude;
    }

    public int getCStep() {
        return cStep;
    }

    /**
     * Affects only the reported step and the start point used by reset; the running wave keeps
     * using vStep.
     */
    public synchronized void setCStep(int pStep) {
        cStep = pStep;
    }

    public String getVDescription() {
        return "Basic: incr=" + cIncrement + ", ampl=" + cAmplitude + ", step=" + cStep;
    }

    public synchronized int getVPeriod() {
        long ts = System.currentTimeMillis();
        // Whole seconds since construction, reset or the previous call; 2500 ms gives 2.
        int period = (int) (ts - vTimestamp) / 1000;
        vTimestamp = ts;
        return period;
    }

    public synchronized int getVIncremented() {
        vIncremented += cIncrement;
        return vIncremented;
    }

    public synchronized int getVSinusoidal() {
        vSinusoidal += vStep;
        // Reverses direction once the bound is reached or passed: with step 5 and amplitude 100
        // the reads go 0, 5, ..., 100, then 95 down to -100, then back up.
        if (StrictMath.abs(vSinusoidal) >= cAmplitude) {
            vStep *= -1;
        }
        return vSinusoidal;
    }

    public int getCInt1() {
        return cInt1;
    }

    public int getCInt2() {
        return cInt2;
    }

    public float getCFloat1() {
        return cFloat1;
    }

    public float getCFloat2() {
        return cFloat2;
    }

    /**
     * vStep is left as it is, so the next sinusoidal read is -cStep + vStep, which is 0 only while
     * the wave is rising with an unchanged step.
     */
    public synchronized void reset() {
        vIncremented = - cIncrement;
        vSinusoidal = - cStep;
        vTimestamp = System.currentTimeMillis();
    }

    public String toString() {
        return "Basic(name = " + name + ", increment = " + cIncrement + ", amplitude = " + cAmplitude + ", step = " + cStep
                + ", int1 = " + cInt1 + ", int2 = " + cInt2 + ", float1 = " + cFloat1 + ", float2 = " + cFloat2 + ")";
    }

}
