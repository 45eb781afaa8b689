package it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab;

import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern_AbstractBuilder;

/**
 * A-B pattern with a digital identity as A and a social resource as B, joined by isAuthorOf, so
 * the identity is the author end of the link.
 */
public class KbPattern_DiSr
	extends ABa_Pattern_AbstractBuilder
{

	/*	Pattern DiSr: This pattern states that a social resource has been posted under a digital identity*/

	public KbPattern_DiSr(String graphInstance)
	{
		super(graphInstance);
	}

	@Override
	public void setAObjectTypes()
	{
		this.allowed_aObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#DigitalIdentity");
	}

	@Override
	public void setBObjectTypes()
	{
		this.allowed_bObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#SocialResource");
	}

	@Override
	public void setABLinkTypes()
	{
		this.allowed_ab_relationTypes.addConstraint("http://is3.eng.it/relations.owl#isAuthorOf");
	}
}
