/*
 * Configures a three-node pattern of an Event A, a Person B1 and an Object B2, with constraints on
 * both the A–B link and the B1–B2 link. Each of the five overridden hooks adds URIs to one
 * constraint set inherited from the superclass.
 */
package it.eng.hybrid.model.knowledge.pattern.builder.concrete.abc;

import it.eng.hybrid.model.knowledge.pattern.builder.ABC_Pattern_AbstractBuilder;

public class KbPattern_EPO
	extends ABC_Pattern_AbstractBuilder
{

	/*
	 * Pattern EPO: This pattern states that an event involves a person that utilizes an
	 * object
	 */
	
	public KbPattern_EPO(String graphInstance)
	{
		super(graphInstance);
	}

	@Override
	public void setAObjectTypes()
	{
		this.allowed_aObject_OntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Event");
	}

	@Override
	public void setABLinkTypes()
	{
		this.allowed_ab_relationTypes.addConstraint("http://is3.eng.it/classes.owl#involvesPerson");
		// The A–B link set receives two relation URIs, and the second of them is also the one used
		// for the B1–B2 link.
		this.allowed_ab_relationTypes.addConstraint("http://is3.eng.it/classes.owl#involvesObject");
	}

	@Override
	public void setB1ObjectTypes()
	{
		this.allowed_b1ObjectOntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Person");
	}

	@Override
	public void setBBLinkTypes()
	{
		this.allowed_bb_relationTypes.addConstraint("http://is3.eng.it/classes.owl#involvesObject");
	}

	@Override
	public void setB2ObjectTypes()
	{
		this.allowed_b2ObjectOntologicalTypes.addConstraint("http://is3.eng.it/classes.owl#Object");
	}
}
