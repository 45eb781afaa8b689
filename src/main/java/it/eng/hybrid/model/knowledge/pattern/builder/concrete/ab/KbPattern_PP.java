package it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab;

import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern_AbstractBuilder;

public class KbPattern_PP
		extends ABa_Pattern_AbstractBuilder
{

	/*
	 * Patter PP: This pattern holds when a person can be directly found in the social graph
	 */

	public KbPattern_PP(String graphInstance)
	{
		super(graphInstance);
	}

	@Override
	public void setAObjectTypes()
	{
		// A and B both take the Person type, so this matches person-to-person links whose relation
		// type is Social.
		this.allowed_aObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Person");
	}

	@Override
	public void setBObjectTypes()
	{
		this.allowed_bObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Person");
	}

	@Override
	public void setABLinkTypes()
	{
		this.allowed_ab_relationTypes.addConstraint("http://is3.eng.it/relations.owl#Social");
	}
}
