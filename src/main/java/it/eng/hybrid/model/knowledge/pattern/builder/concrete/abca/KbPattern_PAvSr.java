/*
 * Configures a chain of three nodes: a Resource A linked by hasAnnotation to an Annotation B,
 * which is in turn linked by hasAnnotation to a further Annotation C. Each of the five overridden
 * hooks adds one URI to one constraint set inherited from the superclass.
 */
package it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca;

import it.eng.hybrid.model.knowledge.pattern.builder.ABCa_Pattern_AbstractBuilder;

public class KbPattern_PAvSr
		extends ABCa_Pattern_AbstractBuilder
{

	/*
	 * Pattern PAvSr: a resource with an annotation that is itself annotated
	 */

	public KbPattern_PAvSr(String graphInstance)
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
		// Reusing hasAnnotation for the B–C link is what makes the annotation itself annotated.
		this.allowed_bc_relationTypes.addConstraint("http://is3.eng.it/relations.owl#hasAnnotation");
	}

}
