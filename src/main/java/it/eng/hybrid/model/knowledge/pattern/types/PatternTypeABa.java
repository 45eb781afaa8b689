/*
 * Enum of seven pattern types. Each constant stores the KbPattern class given to its constructor,
 * and getTypeClass returns that class, so every constant maps to exactly one class.
 */
package it.eng.hybrid.model.knowledge.pattern.types;

import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_AnR;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_DiSr;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_EO;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_EP;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_PDi;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_PP;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_RR;

public enum PatternTypeABa implements PatternTypeInterface {

	AnR(KbPattern_AnR.class),DiSr(KbPattern_DiSr.class),EO(KbPattern_EO.class),EP(KbPattern_EP.class),PDi(KbPattern_PDi.class),PP(KbPattern_PP.class),RR(KbPattern_RR.class);

	/**
	 * Raw Class with no type parameter, so callers get no compile-time check on what it refers to.
	 * It is set once per constant in the constructor.
	 */
	Class classModel;

	private PatternTypeABa(Class classModel){
		this.classModel = classModel;
	}

	@Override
	public Class getTypeClass() {
		return classModel;
	}

}
