package org.ow2.jasmine.probe.itests.dummymbeanservice;

/**
 * IDummyMBeanService interface.
 */
public interface IDummyMBeanService {

}
