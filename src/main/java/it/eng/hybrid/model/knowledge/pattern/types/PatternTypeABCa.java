/*
 * Enum of three pattern types. Each constant is bound by its constructor to its own KbPattern
 * class, and getTypeClass hands that class back for the constant.
 */
package it.eng.hybrid.model.knowledge.pattern.types;

import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca.KbPattern_PAvSr;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca.KbPattern_RAE;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca.KbPattern_RAR;

public enum PatternTypeABCa implements PatternTypeInterface {

	/**
	 * Every constant has its own class.
	 */
	RAE(KbPattern_RAE.class),RAR(KbPattern_RAR.class),PAvSr(KbPattern_PAvSr.class);

	Class classModel;

	private PatternTypeABCa(Class classModel){
		this.classModel = classModel;
	}

	@Override
	public Class getTypeClass() {
		return classModel;
	}

}
