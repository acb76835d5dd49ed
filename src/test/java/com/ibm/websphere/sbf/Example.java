/*
 * Builds a dynamic EMF package whose classes each contain a list of the next, creates a chain of
 * data objects from it, and asks a MediatorMetaDataCache subclass for mediators of the innermost
 * object. The subclass supplies meta-data only for the first class, and the last call, for the
 * second class, expects MediatorMetaDataNotFoundException and prints its message.
 */
package com.ibm.websphere.sbf;

import com.ibm.websphere.sbf.exceptions.MediatorMetaDataNotFoundException;
import com.ibm.websphere.sdo.mediator.ejb.Mediator;

import commonj.sdo.DataObject;

import java.util.Arrays;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;

/**
 * Creates mediators for an order inside a customer.
 */
public class Example {

	/**
	 * Creates a package of classes with these names, each containing many of the next.
	 */
	static EClass[] createClasses(String... names) {
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		// This factory makes create() in createTree return objects implementing DataObject, which
		// the cast there needs.
		ePackage.setEFactoryInstance(new DynamicEDataObjectImpl.FactoryImpl());
		EClass[] classes = new EClass[names.length];
		// The loop runs backwards so classes[i + 1] already exists when class i's reference is
		// typed by it.
		for (int i = names.length - 1; i >= 0; i--) {
			classes[i] = EcoreFactory.eINSTANCE.createEClass();
			classes[i].setName(names[i]);
			if (i + 1 < names.length) {
				EReference reference = EcoreFactory.eINSTANCE.createEReference();
				reference.setName("contents");
				reference.setEType(classes[i + 1]);
				reference.setContainment(true);
				// An upper bound of -1 makes the reference many-valued, so getList can add to it.
				reference.setUpperBound(-1);
				classes[i].getEStructuralFeatures().add(reference);
			}
			ePackage.getEClassifiers().add(classes[i]);
		}
		return classes;
	}

	/**
	 * Creates a data object of each class, each inside the one before, and returns the last.
	 */
	static DataObject createTree(EClass[] classes) {
		DataObject container = null;
		for (int i = 0; i < classes.length; i++) {
			DataObject dataObject = (DataObject)classes[i].getEPackage().getEFactoryInstance().create(classes[i]);
			if (container != null)
				container.getList(0).add(dataObject);
			container = dataObject;
		}
		return container;
	}

	/**
	 * Prints a mediator's queries and values.
	 */
	static void print(Mediator mediator) {
		System.out.println(Arrays.toString(mediator.getQueryStrings()) + " " + Arrays.toString(mediator.getWhereClauseValues()));
	}

	/**
	 * Runs the example.
	 */
	public static void main(String[] args)
	throws Exception {
		final EClass[] classes = createClasses("Customer", "Order");
		DataObject order = createTree(classes);
		MediatorMetaDataCache cache = new MediatorMetaDataCache() {
			protected MediatorMetaData createMediatorMetaData(EClassifier type) {
				// Any other type, such as "Order", gets null.
				return type == classes[0] ? new MediatorMetaData(new String[] {"select c from CustomerBean c"}) : null;
			}
		};
		print(cache.createMediator(order));
		print(cache.createMediator(order, new Object[] {"C1"}));
		print(cache.createMediator(order, new String[] {"select c from CustomerBean c where c.name = ?1"}, new Object[] {"Smith"}));
		try {
			cache.createMediator(classes[1]);
		} catch (MediatorMetaDataNotFoundException e) {
			System.out.println(e.getMessage());
		}
	}

}
