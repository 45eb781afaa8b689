/*
 * Enum with one constant that ties the pattern type APO to the KbPattern_EPO class, which
 * getTypeClass returns.
 */
package it.eng.hybrid.model.knowledge.pattern.types;

import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abc.KbPattern_EPO;

public enum PatternTypeABC implements PatternTypeInterface {

	APO(KbPattern_EPO.class);

	Class classModel;

	private PatternTypeABC(Class classModel){
		this.classModel = classModel;
	}

	@Override
	public Class getTypeClass() {
		return classModel;
	}

}
