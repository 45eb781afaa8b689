/*
 * Holds five constraint lists, each starting empty, plus the graph instance; subclasses fill the
 * lists through the abstract setters, and createPattern hands these same list objects to a new
 * ABCa_Pattern.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.knowledge.pattern.constraint.ObjectConstraintList;
import it.eng.hybrid.model.knowledge.pattern.constraint.RelationConstraintList;

public abstract class ABCa_Pattern_AbstractBuilder {
	
	protected ObjectConstraintList allowed_aObject_OntologicalTypes=new ObjectConstraintList();
	protected RelationConstraintList allowed_ab_relationTypes=new RelationConstraintList();
	protected ObjectConstraintList allowed_bObjectOntologicalTypes=new ObjectConstraintList();
	protected RelationConstraintList allowed_bc_relationTypes=new RelationConstraintList();
	protected ObjectConstraintList allowed_cObjectOntologicalTypes=new ObjectConstraintList();
	
	protected String graphInstance;
	
	public ABCa_Pattern_AbstractBuilder(String graphInstance) {
		
		// No null check here; setGraphInstance in ABCa_Pattern rejects a null instance when
		// createPattern runs.
		this.graphInstance=graphInstance;
	}
	
	public ABCa_Pattern createPattern(){
		return new ABCa_Pattern(graphInstance,
				allowed_aObject_OntologicalTypes,
				allowed_ab_relationTypes,
				allowed_bObjectOntologicalTypes,
				allowed_bc_relationTypes,
				allowed_cObjectOntologicalTypes); 
	}
	public abstract void setAObjectTypes();
	public abstract void setBObjectTypes();
	public abstract void setCObjectTypes();
	public abstract void setABLinkTypes();
	public abstract void setBCLinkTypes();

}
