package com.ibm.websphere.sbf;

import com.ibm.websphere.ejbquery.QueryException;
import com.ibm.websphere.sbf.exceptions.MediatorMetaDataNotFoundException;
import com.ibm.websphere.sdo.mediator.ejb.Mediator;

import commonj.sdo.DataObject;

import java.util.HashMap;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.sdo.EType;

/**
 * A MediatorMetaDataCache is a cache of MediatorMetaData objects. A cache is
 * provided to avoid creating and initializing MediatorMetaData for each
 * Mediator that is created.
 */
public abstract class MediatorMetaDataCache extends HashMap {

	/**
	 * Returns the EMF <code>EClassifier</code> of the type of the root node in the
	 * tree which contains <code>dataObject</code>.
	 */
	private EClassifier getRootType(DataObject dataObject) {
		DataObject root = getRoot(dataObject);
		// The root's type must be an EType, or this cast throws ClassCastException; dataObject
		// must not be null, since getRoot then returns null.
		EType type = (EType)root.getType();
		return type.getEClassifier();
	}

	/**
	 * Returns the MediatorMetaData for an instance of <code>EClassifier</code>. If the meta-data
	 * is not already in the cache, it will be created by calling {@link #createMediatorMetaData(EClassifier)}.
	 * @throws MediatorMetaDataNotFoundException if no meta-data can be created for the type
	 */
	private MediatorMetaData getMediatorMetaData(EClassifier type)
	throws MediatorMetaDataNotFoundException {
		// The cache is keyed by the root EClassifier, so every DataObject in trees of the same
		// root type shares one MediatorMetaData.
		MediatorMetaData mediatorMetaData = (MediatorMetaData)get(type);
		if (mediatorMetaData == null) {
			mediatorMetaData = createMediatorMetaData(type);
			// A null result is never stored, so a type with no meta-data calls
			// createMediatorMetaData again on every request and throws each time.
			if (mediatorMetaData == null)
				throw new MediatorMetaDataNotFoundException("Mediator meta-data not found for type " + type.getName());
			// Stored only after creation succeeds, so the cache never holds a null entry.
			put(type, mediatorMetaData);
		}
		return mediatorMetaData;
	}

	/**
	 * This method must return the MediatorMetaData for a type, or <code>null</code> if no
	 * MediatorMetaData for the specified type can be found.
	 */
	protected abstract MediatorMetaData createMediatorMetaData(EClassifier type);

	/**
	 * Returns the root node in the tree which contains <code>dataObject</code>.
	 */
	private DataObject getRoot(DataObject dataObject) {
		DataObject root = null;
		while (dataObject != null) {
			// The node is recorded before moving up, so the loop ends holding the last node whose
			// container is null. A node with no container is its own root.
			root = dataObject;
			dataObject = dataObject.getContainer();
		}
		return root;
	}

	/**
	 * Creates a normalized mediator using the default query string.
	 */
	public Mediator createMediator(DataObject dataObject)
	throws QueryException, MediatorMetaDataNotFoundException {
		// The mediator is chosen by the type of the tree's root, not of dataObject itself, so any
		// node in the tree gives the same result.
		return createMediator(getRootType(dataObject));
	}

	/**
	 * Creates a normalized mediator using the default query string
	 * and the specified where clause parameters.
	 */
	public Mediator createMediator(DataObject dataObject, Object[] whereClauseValues)
	throws QueryException, MediatorMetaDataNotFoundException {
		return createMediator(getRootType(dataObject), whereClauseValues);
	}

	/**
	 * Creates a normalized mediator using an overriding query string
	 * and the specified where clause parameters.
	 */
	public Mediator createMediator(DataObject dataObject, String[] queryStringOverrides, Object[] whereClauseValues)
	throws QueryException, MediatorMetaDataNotFoundException {
		return createMediator(getRootType(dataObject), queryStringOverrides, whereClauseValues);
	}

	/**
	 * Creates a normalized mediator using the default query string
	 * for the specified <code>EClassifier</code>.
	 */
	public Mediator createMediator(EClassifier type)
	throws QueryException, MediatorMetaDataNotFoundException {
		// Each call builds a new Mediator; only the meta-data is reused from the cache.
		return getMediatorMetaData(type).createMediator();
	}

	/**
	 * Creates a normalized mediator using the default query string and the
	 * specified where clause parameters for the <code>EClassifier</code>.
	 */
	public Mediator createMediator(EClassifier type, Object[] whereClauseValues)
	throws QueryException, MediatorMetaDataNotFoundException {
		return getMediatorMetaData(type).createMediator(whereClauseValues);
	}

	/**
	 * Creates a normalized mediator using an overriding query string and the
	 * specified where clause parameters for the specified <code>EClassifier</code>.
	 */
	public Mediator createMediator(EClassifier type, String[] queryStringOverrides, Object[] whereClauseValues)
	throws QueryException, MediatorMetaDataNotFoundException {
		return getMediatorMetaData(type).createMediator(queryStringOverrides, whereClauseValues);
	}

}
