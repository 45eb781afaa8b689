/*
 * Common contract for the pattern-type enums: each constant yields a class through getTypeClass.
 */
package it.eng.hybrid.model.knowledge.pattern.types;

public interface PatternTypeInterface {

	public Class getTypeClass();
	
}
