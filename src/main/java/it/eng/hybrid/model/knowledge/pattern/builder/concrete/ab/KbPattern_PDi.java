package it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab;

import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern_AbstractBuilder;

/**
 * Person A holds digital identity B through hasAccount. DigitalIdentity is B here and A in DiSr,
 * so a URI change must be made in both.
 */
public class KbPattern_PDi
		extends ABa_Pattern_AbstractBuilder
{

	/*
	 * Pattern PDi: This pattern states that a person has a certain digital identity (a certain account)
	 */

	public KbPattern_PDi(String graphInstance)
	{
		super(graphInstance);
	}

	@Override
	public void setAObjectTypes()
	{
		this.allowed_aObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Person");
	}

	@Override
	public void setBObjectTypes()
	{
		this.allowed_bObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#DigitalIdentity");
	}

	@Override
	public void setABLinkTypes()
	{
		this.allowed_ab_relationTypes.addConstraint("http://is3.eng.it/relations.owl#hasAccount");
	}
}
