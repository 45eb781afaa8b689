package it.eng.hybrid.model.knowledge.pattern.utils.validators;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;

import java.util.List;

public class EntityTypeValidator {
	
	private static EntityTypeValidator entityTypeValidator;
	
	/**
	 * Instantiates a new entity type validator.
	 */
	public EntityTypeValidator(){
		
	}
	
	/**
	 * Creates the instance.
	 *
	 * @return the entity type validator
	 */
	public static synchronized EntityTypeValidator instance(){
		// Synchronized lazy creation, so concurrent first calls share one instance. The public
		// constructor still allows others.
		if (entityTypeValidator == null)
			entityTypeValidator = new EntityTypeValidator();
		
		return entityTypeValidator;
	}
	
	/**
	 * Checks if is valid.
	 *
	 * @param entity the entity
	 * @param entityAllowedType the entity allowed type
	 * @return true, if is valid
	 */
	public boolean isValid(Entity entity, EntityAllowedType entityAllowedType){
		return true;
	}
	
	/**
	 * Checks if is parent or children.
	 *
	 * @param allowed_aObject_OntologicalTypes the allowed a object ontological types
	 * @param entity the entity
	 * @return true, if is parent or children
	 */
	public boolean isParentOrChildren(List<OntoClassURI> allowed_aObject_OntologicalTypes,
			Entity entity) {
		// Returns on the first allowed type whose compare accepts the entity's type. An empty list
		// yields false.
		for (int i = 0; i < allowed_aObject_OntologicalTypes.size(); i++){
			if (allowed_aObject_OntologicalTypes.get(i).compare(entity.getType()))
				return true;
		}
		return false;
	}
	
	

}
