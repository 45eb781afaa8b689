/*
 * Declares the pattern operations: setting A from the store, adding A-to-B links (addVObject) or
 * B-to-B links (addHObject) by a given relation or by a relation type URI, and reading the
 * patterns that match around a resource.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;

import java.util.List;

public interface ABC_Pattern_Interface extends KnowledgePattern_Interface{
	void readAObject(String entityUuid);
	boolean addHObject(Entity b1Object, Relation relation, Entity b2Object);
	boolean addHObject(Entity b1Object, OntoClassURI relationTypeUri, Entity b2Object);
	boolean addVObject(Entity bObject, Relation relation);
	boolean addVObject(Entity bObject, OntoClassURI relationTypeUri);
	List<ABC_Pattern> read(String resourceUuid);

}
