package com.ibm.websphere.sbf;

import com.ibm.websphere.ejbquery.QueryException;
import com.ibm.websphere.sdo.mediator.ejb.Mediator;

/**
 * The meta-data of a type from which its mediators are created.
 */
public class MediatorMetaData {

	/** The type's default query strings. */
	private final String[] queryStrings;

	/**
	 * Creates the meta-data for a type with its default query strings.
	 */
	public MediatorMetaData(String[] queryStrings) {
		// The array is stored as given, not copied, so a caller's later changes show in every
		// mediator made from it.
		this.queryStrings = queryStrings;
	}

	/**
	 * Creates a mediator using the default query string.
	 */
	public Mediator createMediator()
	throws QueryException {
		// The mediator receives null values, not an empty array.
		return createMediator(null);
	}

	/**
	 * Creates a mediator using the default query string and the specified where clause parameters.
	 */
	public Mediator createMediator(Object[] whereClauseValues)
	throws QueryException {
		return createMediator(queryStrings, whereClauseValues);
	}

	/**
	 * Creates a mediator using an overriding query string and the specified where clause parameters.
	 */
	public Mediator createMediator(String[] queryStringOverrides, Object[] whereClauseValues)
	throws QueryException {
		// Every call makes a new mediator and hands over both arrays as the same references.
		return new Mediator(queryStringOverrides, whereClauseValues);
	}

}
