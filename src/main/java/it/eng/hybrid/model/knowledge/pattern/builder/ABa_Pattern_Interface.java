package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.era.tgraph.data.TGraph;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;

import java.util.List;

/**
 * Adds A-to-many-B operations. readAObject is public so the builder can load the A entity.
 */
public interface ABa_Pattern_Interface extends KnowledgePattern_Interface {
    
    // should be private 
    public void readAObject(String entityUuid);

    /**
     * One pattern per entity passing the A constraints that has at least one outgoing link of an
     * allowed relation type.
     */
    public List<ABa_Pattern> fromTGraph(TGraph tGraph);
    /**
     * Read the subgraph around the given entity. Return list of ABa
     * patterns found in it.
     */
    public List<ABa_Pattern> read(String eventUuid);

    /**
     * Add a new coupled Entity among relations and bobject.
     */
    public boolean addBObject(Entity bObject, Relation relation);
    
    public boolean addBObject(Entity bObject, OntoClassURI relationTypeUri);


}
