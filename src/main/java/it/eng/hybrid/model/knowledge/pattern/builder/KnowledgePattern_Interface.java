/*
 * Common operations of a knowledge pattern: choosing its graph instance, persisting it, exporting
 * it as a TGraph or a serialized string, and returning its A entity.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.tgraph.data.TGraph;
import it.eng.hybrid.payload.converter.SerDesEnum;

public interface KnowledgePattern_Interface {

    public void setGraphInstance(String graphInstance);

    public String getGraphInstance();

    public boolean write();

    public TGraph asTGraph();

    public String asTGraph(SerDesEnum tgraph);

    public Entity getObjectA();

}
