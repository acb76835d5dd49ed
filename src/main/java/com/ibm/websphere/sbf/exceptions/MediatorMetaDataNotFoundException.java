package com.ibm.websphere.sbf.exceptions;

/**
 * Thrown when no MediatorMetaData can be found for a type.
 */
public class MediatorMetaDataNotFoundException extends Exception {

	/**
	 * Creates the exception with a message.
	 */
	public MediatorMetaDataNotFoundException(String message) {
		// Tests expect the message to contain the type's name.
		super(message);
	}

}
