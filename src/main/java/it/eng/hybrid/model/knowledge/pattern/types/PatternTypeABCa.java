package it.eng.hybrid.model.knowledge.pattern.types;

import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abc.KbPattern_EPO;

/**
 * Maps each ABCa pattern type to its implementing class.
 */
public enum PatternTypeABCa implements PatternTypeInterface {

	/**
	 * All three constants share KbPattern_EPO, so they differ only by constant name.
	 */
	RAE(KbPattern_EPO.class),RAR(KbPattern_EPO.class),PAvSr(KbPattern_EPO.class);

	Class classModel;

	private PatternTypeABCa(Class classModel){
		this.classModel = classModel;
	}

	@Override
	public Class getTypeClass() {
		return classModel;
	}

}
