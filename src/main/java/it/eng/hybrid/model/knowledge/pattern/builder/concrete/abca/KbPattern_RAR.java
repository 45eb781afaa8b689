/*
 * Configures a chain of three nodes: a Resource A joined by hasAnnotation to an Annotation B, and
 * B joined by hasAnnotation to another Annotation C. Each of the five overridden hooks adds one
 * URI to one constraint set inherited from the superclass.
 */
package it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca;

import it.eng.hybrid.model.knowledge.pattern.builder.ABCa_Pattern_AbstractBuilder;

public class KbPattern_RAR
		extends ABCa_Pattern_AbstractBuilder
{

	/*
	 * Pattern RAR: This pattern states that a certain resource has been assessed against
	 * a certain evidence or indicator
	 */

	public KbPattern_RAR(String graphInstance)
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
		this.allowed_bObjectOntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Annotation");

	}

	@Override
	public void setCObjectTypes()
	{
		// C takes the same Annotation class as B, so both ends of the second hasAnnotation link
		// are annotations.
		this.allowed_cObjectOntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Annotation");
	}

	@Override
	public void setABLinkTypes()
	{
		this.allowed_ab_relationTypes.addConstraint("http://is3.eng.it/relations.owl#hasAnnotation");
	}

	@Override
	public void setBCLinkTypes()
	{
		this.allowed_bc_relationTypes.addConstraint("http://is3.eng.it/relations.owl#hasAnnotation");
	}

}
