/*
 * Holds five empty constraint lists that subclasses fill in the abstract setters; createPattern
 * then hands those same list objects and the graph instance to the ABC_Pattern constructor. The
 * pattern therefore shares the lists with the builder rather than owning copies. A null
 * graphInstance is accepted here but makes createPattern throw IllegalArgumentException.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.knowledge.pattern.constraint.ObjectConstraintList;
import it.eng.hybrid.model.knowledge.pattern.constraint.RelationConstraintList;

abstract public class ABC_Pattern_AbstractBuilder  {

	 
	//rules
	protected ObjectConstraintList allowed_aObject_OntologicalTypes = new ObjectConstraintList();
	protected RelationConstraintList allowed_ab_relationTypes = new RelationConstraintList();
	protected ObjectConstraintList allowed_b1ObjectOntologicalTypes = new ObjectConstraintList();
	protected RelationConstraintList allowed_bb_relationTypes = new RelationConstraintList();
	protected ObjectConstraintList allowed_b2ObjectOntologicalTypes = new ObjectConstraintList();
	protected String graphInstance;
	

	public ABC_Pattern_AbstractBuilder(String graphInstance) {
		super();
	
		this.graphInstance = graphInstance;
	}

	public ABC_Pattern createPattern() {
	
		 return new ABC_Pattern(graphInstance,
				allowed_aObject_OntologicalTypes,
				allowed_ab_relationTypes,
				allowed_b1ObjectOntologicalTypes,
				allowed_bb_relationTypes,
				allowed_b2ObjectOntologicalTypes)
;
	
	 	}
	
	abstract public void setAObjectTypes();
	abstract public void setABLinkTypes();
	abstract public void setB1ObjectTypes();
	abstract public void setBBLinkTypes() ;
	abstract public void setB2ObjectTypes();
	
	
}
