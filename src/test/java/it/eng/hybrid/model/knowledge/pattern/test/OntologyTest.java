/*
 * Checks how OntoClassURI splits a class URI at '#' into a base URI and a class name, and which
 * entities and relations the constraint lists let pass.
 */
package it.eng.hybrid.model.knowledge.pattern.test;

import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.era.tgraph.data.EntityLink;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;
import it.eng.hybrid.model.knowledge.pattern.constraint.ObjectConstraintList;
import it.eng.hybrid.model.knowledge.pattern.constraint.RelationConstraintList;

import java.net.URISyntaxException;

import org.junit.Assert;
import org.junit.Test;

/**
 * Ontology class URIs and the exact-match rule of the constraint lists.
 */
public class OntologyTest {

	@Test
	public void class_name_base_uri_and_renaming() throws URISyntaxException {
		OntoClassURI uri = new OntoClassURI("http://is3.eng.it/classes.owl#Person");

		Assert.assertEquals("Person", uri.getOntoClassName());
		Assert.assertEquals("http://is3.eng.it/classes.owl", uri.getBaseURI());
		// Renaming replaces only the part after '#', giving Event under the same base. A URI with
		// no '#' is its own base URI.
		Assert.assertTrue(uri.setOntoClassName("Event"));
		Assert.assertEquals("http://is3.eng.it/classes.owl#Event", uri.toString());
		Assert.assertEquals("http://is3.eng.it/classes.owl", new OntoClassURI("http://is3.eng.it/classes.owl").getBaseURI());
	}

	@Test
	public void only_exact_match_constraints_pass() {
		ObjectConstraintList objects = new ObjectConstraintList();
		// A constraint added with false does not let even an entity of that very type pass. The
		// one-argument form below does, and only for that exact type.
		objects.addConstraint("http://is3.eng.it/classes.owl#Person", false);
		Assert.assertFalse(objects.verify(TestServer.entity("P", "http://is3.eng.it/classes.owl#Person")));
		objects.addConstraint("http://is3.eng.it/classes.owl#Person");
		Assert.assertTrue(objects.verify(TestServer.entity("P", "http://is3.eng.it/classes.owl#Person")));
		Assert.assertFalse(objects.verify(TestServer.entity("O", "http://is3.eng.it/classes.owl#Object")));

		RelationConstraintList relations = new RelationConstraintList();
		Relation relation = new Relation();
		relation.setType("http://is3.eng.it/relations.owl#producedBy");
		// An empty relation list rejects both a bare Relation and an EntityLink. Adding Social
		// still rejects a producedBy relation.
		Assert.assertFalse(relations.verify(relation));
		Assert.assertFalse(relations.verify(new EntityLink(TestServer.entity("P", "http://is3.eng.it/classes.owl#Person"), relation,
				TestServer.entity("O", "http://is3.eng.it/classes.owl#Object"))));
		relations.addConstraint("http://is3.eng.it/relations.owl#Social");
		Assert.assertFalse(relations.verify(relation));
	}
}
