// Stand-in for the application server's EJB query exception, which can't be had here.
package com.ibm.websphere.ejbquery;

/**
 * Thrown when a query cannot be run.
 */
public class QueryException extends Exception {
}
