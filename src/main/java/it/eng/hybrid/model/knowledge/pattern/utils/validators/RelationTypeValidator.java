/*
 * Offers one lazily created shared instance whose relation check callers reach through instance().
 */
package it.eng.hybrid.model.knowledge.pattern.utils.validators;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;

public class RelationTypeValidator {
	
	private static RelationTypeValidator relationTypeValidator;

	public RelationTypeValidator(){
		
	}
	
	/**
	 * Builds the object on the first call and returns that same object afterwards, though the
	 * public constructor still allows separate instances.
	 */
	public static RelationTypeValidator instance(){
		if (relationTypeValidator == null)
			relationTypeValidator = new RelationTypeValidator();
		return relationTypeValidator;
	}
	
	public boolean isValid(Entity resource, Entity analysis,
			Relation analysis_resource) {
		// No check is performed; every combination is accepted.
		return true;
	}
	
	

}
