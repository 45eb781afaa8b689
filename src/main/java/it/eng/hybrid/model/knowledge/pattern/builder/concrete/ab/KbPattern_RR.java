package it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab;

import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern_AbstractBuilder;

public class KbPattern_RR
		extends ABa_Pattern_AbstractBuilder
{

	/*
	 * Pattern RR: This pattern states that a certain resource was produced starting from a certain resource
	 */

	public KbPattern_RR(String graphInstance)
	{
		super(graphInstance);
	}

	@Override
	public void setAObjectTypes()
	{
		// Both ends take the same Resource type, so in a match only the producedBy link tells the
		// source resource from the produced one.
		this.allowed_aObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Resource");
	}

	@Override
	public void setBObjectTypes()
	{
		this.allowed_bObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Resource");
	}

	@Override
	public void setABLinkTypes()
	{
		this.allowed_ab_relationTypes.addConstraint("http://is3.eng.it/relations.owl#producedBy");
	}
}
