// Stand-in for the application server's EJB mediator, which reads data graphs out of EJBs and can't be had here.
package com.ibm.websphere.sdo.mediator.ejb;

/**
 * A mediator on query strings and where clause values.
 */
public class Mediator {

	/** The query strings. */
	private final String[] queryStrings;

	/** The where clause values. */
	private final Object[] whereClauseValues;

	/**
	 * Creates a mediator for the query strings and where clause values.
	 */
	public Mediator(String[] queryStrings, Object[] whereClauseValues) {
		this.queryStrings = queryStrings;
		this.whereClauseValues = whereClauseValues;
	}

	/**
	 * Returns the query strings.
	 */
	public String[] getQueryStrings() {
		return queryStrings;
	}

	/**
	 * Returns the where clause values.
	 */
	public Object[] getWhereClauseValues() {
		return whereClauseValues;
	}

}
