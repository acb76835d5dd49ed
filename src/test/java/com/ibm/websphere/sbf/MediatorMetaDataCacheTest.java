package com.ibm.websphere.sbf;

import static org.junit.Assert.*;

import com.ibm.websphere.sbf.exceptions.MediatorMetaDataNotFoundException;
import com.ibm.websphere.sdo.mediator.ejb.Mediator;

import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.junit.Test;

/**
 * Tests MediatorMetaDataCache.
 */
public class MediatorMetaDataCacheTest {

	/** The default queries. */
	private static final String[] QUERY = {"select c"};

	/** The overriding queries. */
	private static final String[] OVERRIDES = {"select o"};

	/** The where clause values. */
	private static final Object[] VALUES = {"C1"};

	/** Customer, containing orders, containing lines; only Customer has meta-data. */
	private final EClass[] types = Example.createClasses("Customer", "Order", "Line");

	/** The number of createMediatorMetaData calls. */
	private int created;

	/** The cache under test. */
	private final MediatorMetaDataCache cache = new MediatorMetaDataCache() {
		protected MediatorMetaData createMediatorMetaData(EClassifier type) {
			created++;
			// Only the root type has meta-data, and every other type gives null.
			return type == types[0] ? new MediatorMetaData(QUERY) : null;
		}
	};

	/**
	 * Asserts what a mediator got.
	 */
	private static void assertMediator(String[] queryStrings, Object[] whereClauseValues, Mediator mediator) {
		// The same arrays are expected, so anything that copies them along the way fails here.
		assertSame(queryStrings, mediator.getQueryStrings());
		assertSame(whereClauseValues, mediator.getWhereClauseValues());
	}

	/**
	 * A type's mediators get its queries or the overrides.
	 */
	@Test
	public void createsMediatorsForType()
	throws Exception {
		assertMediator(QUERY, null, cache.createMediator(types[0]));
		assertMediator(QUERY, VALUES, cache.createMediator(types[0], VALUES));
		assertMediator(OVERRIDES, VALUES, cache.createMediator(types[0], OVERRIDES, VALUES));
	}

	/**
	 * A data object's mediators use its root's type.
	 */
	@Test
	public void createsMediatorsForDataObjectByRootType()
	throws Exception {
		// Line has no meta-data, but its root is a Customer, so the Customer query is used.
		DataObject line = Example.createTree(types);
		assertMediator(QUERY, null, cache.createMediator(line));
		assertMediator(QUERY, VALUES, cache.createMediator(line, VALUES));
		assertMediator(OVERRIDES, VALUES, cache.createMediator(line, OVERRIDES, VALUES));
	}

	/**
	 * Meta-data is created once, a missing one each time.
	 */
	@Test
	public void cachesMetaDataButNeverItsAbsence()
	throws Exception {
		// Each call gives a new mediator, yet the meta-data behind them is created only once.
		assertNotSame(cache.createMediator(types[0]), cache.createMediator(types[0]));
		assertEquals(1, created);
		// i is the expected call count: 1 for Customer, then one more per failed Order lookup,
		// giving 2 and 3.
		for (int i = 2; i <= 3; i++) {
			try {
				cache.createMediator(types[1]);
				fail();
			} catch (MediatorMetaDataNotFoundException e) {
				assertTrue(e.getMessage().contains("Order"));
			}
			assertEquals(i, created);
		}
	}

}
