/*
 * Declares the pattern operations added on top of KnowledgePattern_Interface: loading the A
 * entity, choosing the graph instance, adding C entities with a given relation or a relation type,
 * and reading patterns around a resource UUID.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;

import java.util.List;

public interface ABCa_Pattern_Interface extends KnowledgePattern_Interface{

	public void readAObject(String entityUuid);
	public String getGraphInstance();
	public void setGraphInstance(String graphInstance);
	public boolean addCObject(Entity cObject, Relation relation);
	public boolean addCObject(Entity cObject, OntoClassURI relationTypeUri);
	public List<ABCa_Pattern> read(String resourceUuid);

}
