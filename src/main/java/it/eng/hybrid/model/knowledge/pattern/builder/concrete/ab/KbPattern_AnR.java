/*
 * Configures a two-node pattern: an A object constrained to the Resource class, a B object
 * constrained to the Annotation class, and an A–B link constrained to the hasAnnotation relation,
 * each set through one overridden hook.
 */
package it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab;

import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern_AbstractBuilder;

public class KbPattern_AnR
	extends ABa_Pattern_AbstractBuilder
{

	/* Pattern AnR: This pattern holds when a resource is annotated.*/
	
	public KbPattern_AnR(String graphInstance)
	{
		super(graphInstance);
	}

	@Override
	public void setAObjectTypes()
	{
		this.allowed_aObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Resource");
	}

	@Override
	public void setBObjectTypes()
	{
		this.allowed_bObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Annotation");
	}

	@Override
	public void setABLinkTypes()
	{
		this.allowed_ab_relationTypes.addConstraint("http://is3.eng.it/relations.owl#hasAnnotation");
	}
}
