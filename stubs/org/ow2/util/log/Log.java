package org.ow2.util.log;

/**
 * Stand-in for the host's log API. Basic calls no member of it, so it declares none.
 */
public interface Log {

}
