/*
 * Configures a two-node pattern that links an event-like A object to a Person B through the
 * involvedPerson relation. Each overridden hook adds URIs to one constraint set inherited from the
 * superclass.
 */
package it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab;

import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern_AbstractBuilder;

public class KbPattern_EP
		extends ABa_Pattern_AbstractBuilder
{

	/*
	 * Pattern EP: This pattern states that an event involves a person
	 */

	public KbPattern_EP(String graphInstance)
	{
		super(graphInstance);
	}

	@Override
	public void setAObjectTypes()
	{
		this.allowed_aObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Event");
		// ProbableEvent, from a different ontology namespace, is registered next to Event for the
		// A end.
		this.allowed_aObject_OntologicalTypes.addConstraint("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#ProbableEvent");
	}

	@Override
	public void setBObjectTypes()
	{
		this.allowed_bObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Person");
	}

	@Override
	public void setABLinkTypes()
	{
		this.allowed_ab_relationTypes.addConstraint("http://is3.eng.it/relations.owl#involvedPerson");
	}
}
