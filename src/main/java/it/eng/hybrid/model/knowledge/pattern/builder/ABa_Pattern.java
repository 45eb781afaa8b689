/*
 * Models a pattern of one A entity linked by relations to any number of B entities, with each side
 * checked against constraint lists fixed at construction. A pattern is filled in one of two ways:
 * by reading its A entity from the store and adding B entities one at a time, or by scanning a
 * TGraph in fromTGraph, which returns a new pattern for each A-typed entity that has at least one
 * accepted link. asTGraph turns the pattern back into entities, relations and links. write
 * persists each coupled pair against the A entity and rolls every pair back when one fails. Every
 * store call uses the graph instance held in graphInstance.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.era.tgraph.data.EntityLink;
import it.eng.hybrid.model.era.tgraph.data.TGraph;
import it.eng.hybrid.model.knowledge.pattern.builder.data.CoupledEntity;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;
import it.eng.hybrid.model.knowledge.pattern.client.HybridClient;
import it.eng.hybrid.model.knowledge.pattern.constraint.ObjectConstraintList;
import it.eng.hybrid.model.knowledge.pattern.constraint.RelationConstraintList;
import it.eng.hybrid.model.knowledge.pattern.utils.TGraphUtils;
import it.eng.hybrid.payload.converter.SerDes;
import it.eng.hybrid.payload.converter.SerDesEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ABa_Pattern implements ABa_Pattern_Interface {

    /**
     * Name of the store graph used by every HybridClient call; it stays null in patterns made by
     * fromTGraph until setGraphInstance is called.
     */
    private String graphInstance;
    /**
     * Set after a failed write and never cleared, so every later write returns false at once.
     */
    private boolean writeErrors;
    private Entity aObject;
    /**
     * B entities, each with the relation that links it to aObject, in insertion order; duplicates
     * are not filtered out.
     */
    private List<CoupledEntity> coupledBList = new ArrayList<>();
    
    /**
     * initialize assigns the three lists as given, without copying, so later changes to the
     * builder's lists also change what this pattern accepts.
     */
    private ObjectConstraintList allowed_aObject_OntologicalTypes;
    private ObjectConstraintList allowed_bObject_OntologicalTypes; 
    private RelationConstraintList allowed_ab_relationTypes;
    
    /* Constructors */

    protected ABa_Pattern(String instance, ObjectConstraintList allowed_aObject_OntologicalTypes, ObjectConstraintList allowed_bObjectOntologicalTypes, RelationConstraintList allowed_ab_relationTypes) {
        // Builder Constructor
        this.initialize(allowed_aObject_OntologicalTypes, allowed_bObjectOntologicalTypes, allowed_ab_relationTypes);
        // setGraphInstance rejects null, so a builder created with a null graph instance fails
        // here.
        setGraphInstance(instance);
    }

    /**
     * Used only by fromTGraph; it leaves graphInstance null.
     */
    private ABa_Pattern(ObjectConstraintList allowed_aObject_OntologicalTypes, ObjectConstraintList allowed_bObjectOntologicalTypes, RelationConstraintList allowed_ab_relationTypes) {
        // Builder Constructor
        this.initialize(allowed_aObject_OntologicalTypes, allowed_bObjectOntologicalTypes, allowed_ab_relationTypes);
    }

    @Override
    public void readAObject(String entityUuid) {
        // setAObject throws IllegalArgumentException when the fetched entity is not of an allowed
        // A type.
        this.setAObject(HybridClient.instance().getEntity(entityUuid, graphInstance));
    }

    private void initialize(ObjectConstraintList allowed_aObject_OntologicalTypes, ObjectConstraintList allowed_bObjectOntologicalTypes, RelationConstraintList allowed_ab_relationTypes) {
        // Not null checks 
        if (allowed_aObject_OntologicalTypes == null || allowed_bObjectOntologicalTypes == null || allowed_ab_relationTypes == null) {
            throw new IllegalArgumentException("Null parameters are not allowed");
        }
        // Constraisnts definition
        this.allowed_aObject_OntologicalTypes = allowed_aObject_OntologicalTypes;
        this.allowed_bObject_OntologicalTypes = allowed_bObjectOntologicalTypes;
        this.allowed_ab_relationTypes = allowed_ab_relationTypes;
        this.writeErrors = false;
    }

    /* --------------------------------------------------------------------
    *    IMPLEMENT OPERATIONS of ABa_Pattern_Interface
    *    --------------------------------------------------------------------
     */
    @Override
    public boolean addBObject(Entity bObject, Relation relation) {
        // Returns false and adds nothing when the entity fails the B-type check or the relation
        // fails the relation-type check.
        return this.addCoupledObject(bObject, relation);
    }
    
    @Override
    public boolean addBObject(Entity bObject, OntoClassURI relationTypeUri ) {
        // Builds a new relation with a random PRIVATE- id from the type URI; aObject must already
        // be set, because the description reads its type class and uuid.
        Relation relation = new Relation();
        relation.configureAsNew("PRIVATE-" + UUID.randomUUID() );
        relation.setType(relationTypeUri.toString());
        relation.setName(relationTypeUri.getOntoClassName());
        relation.setDescription(relationTypeUri.getOntoClassName()+" from("+this.aObject.getTypeClass()+ ") "+aObject.getUuid()+"to("+bObject.getType()+")"+bObject.getUuid());
        
        // The built relation still goes through the relation-type check, so a URI outside the
        // allowed list makes this return false.
        return this.addBObject(bObject, relation);
    }

    @Override
    public String asTGraph(SerDesEnum tgraph) {
        // The argument is not consulted; the graph is always serialized as SerDesEnum.TGRAPH.
        return SerDes.getInstance().Serialize(this.asTGraph(), SerDesEnum.TGRAPH);
    }

    @Override
    public TGraph asTGraph() {
        TGraph tGraph = new TGraph();
        
        // aObject is added once, then each pair adds its relation, its B entity and a link from
        // aObject through that relation, so n pairs give n+1 entities, n relations and n links.
        tGraph.getEntityList().add(aObject);
        for (int i = 0; i < coupledBList.size(); i++) {
            tGraph.getRelationList().add(coupledBList.get(i).getRelation());
            tGraph.getEntityList().add(coupledBList.get(i).getEntity());
            tGraph.getEreList().add(new EntityLink(aObject,coupledBList.get(i).getRelation(),coupledBList.get(i).getEntity()));
        }
       return tGraph;
    }

    @Override
    public List<ABa_Pattern> fromTGraph(TGraph tGraph) {
        List<ABa_Pattern> retrivedList = new ArrayList<>();
        
        // Candidate A entities: every entity in the graph that passes the A-type check.
        List<Entity> entityNode = new ArrayList<>();
        for (int i = 0; i < tGraph.getEntityList().size(); i++) {
            if(this.allowed_aObject_OntologicalTypes.verify(tGraph.getEntityList().get(i)))
                entityNode.add(tGraph.getEntityList().get(i));
            
        }
        
        // For each entity with allower ontological_Type, create a ABa_Pattern
        boolean aObjectExist;
        for (int i = 0; i < entityNode.size(); i++) {
            // Each candidate gets its own pattern with the same constraint lists and no graph
            // instance.
            ABa_Pattern abaPattern = new ABa_Pattern(this.allowed_aObject_OntologicalTypes, this.allowed_bObject_OntologicalTypes, this.allowed_ab_relationTypes);
            aObjectExist = false;
            abaPattern.setAObject(entityNode.get(i));
            
            // For each ERE with the pattern aObject , verify the user constraints, if passed create a CoupledAEntity
            for (int j = 0; j < tGraph.getEreList().size(); j++) {
              // Only links leaving this candidate count; with links A1 to B1 and B1 to A1, only
              // the first is tested for candidate A1.
              if(tGraph.getEreList().get(j).getFrom().compareTo(entityNode.get(i).getUuid())==0){
                  // The link is checked here first, and addCoupledObject then checks the looked-up
                  // relation again.
                  if(allowed_ab_relationTypes.verify(tGraph.getEreList().get(j))){
                    // addCoupledObject drops the pair when the B entity fails, so only a kept pair
                    // makes the candidate a match.
                    if(abaPattern.addCoupledObject(tGraph.getEntityByUuid(tGraph.getEreList().get(j).getTo()), tGraph.getRelationByUuid(tGraph.getEreList().get(j).getLink())))
                        aObjectExist = true;
                  }
              }    
            }
            // A candidate with no kept pair is dropped, so an empty result means no A entity
            // matched.
            if(aObjectExist)
                retrivedList.add(abaPattern);
        }
         return retrivedList;
    }

    @Override
    public boolean write() {
        // A pattern whose earlier write failed is not retried.
        if (this.writeErrors) {
            return false;
        }

        this.writeErrors = !this.writeProcess();
        if (writeErrors) {
            // Rollback runs over all coupled pairs, including those that were not yet persisted.
            this.restoreProcess();
            return false;
        }

        return true;
    }

    private boolean restoreProcess() {
        // writeProcess clears aObject when the A entity is missing from the store; in that case
        // nothing was persisted, so there is nothing to roll back.
        if (this.aObject == null) {
            return true;
        }

        for (int i = 0; i < coupledBList.size(); i++) {
            coupledBList.get(i).rollback(graphInstance);  
        }
       // Reports success whatever the rollback calls did.
       return true;
    }

    private boolean writeProcess() {
        // The A entity must already exist in the store; if it does not, aObject is cleared, so
        // getObjectA returns null afterwards.
        if (HybridClient.instance().getEntity(this.aObject.getUuid(), graphInstance) == null) {
            this.aObject = null;
            return false;
        }
        for (int i = 0; i < this.coupledBList.size(); i++) {
            // Each pair is persisted against aObject's uuid with the flag true, and the loop stops
            // at the first failure, leaving later pairs unwritten.
            if(!coupledBList.get(i).persist(this.aObject.getUuid(), true, graphInstance))
                return false;
        }
        return true;
    }
  
    @Override
    public List<ABa_Pattern> read(String eventUuid) {
        // Fetches the subgraph around eventUuid and expands it with TGraphUtils before matching;
        // the returned patterns come from fromTGraph and so carry no graph instance.
        TGraph tGraph = HybridClient.instance().getSubGraph(eventUuid, graphInstance, 1);
        tGraph = TGraphUtils.getInstance().toFullTGraph(tGraph, graphInstance);
        return fromTGraph(tGraph);
    }

    /* --------------------------------------------------------------------
    *    IMPLEMENT OPERATIONS of KnowledgePattern_Interface
    *    --------------------------------------------------------------------
     */
    private void setAObject(Entity aObject) {
         // Rejects entities outside the allowed A types, so aObject holds either a verified entity
         // or null.
         if (!this.allowed_aObject_OntologicalTypes.verify(aObject)) {
            throw new IllegalArgumentException("Entity "+aObject.getUuid()+" must be "+this.allowed_aObject_OntologicalTypes.toString()+" typed");
         }
        this.aObject = aObject;
    }

    @Override
    public Entity getObjectA() {
        // Null before readAObject or a match sets aObject, and after a write that found the A
        // entity missing.
        if(aObject!=null)
            return this.aObject;
        return null;
    }

    @Override
    public String getGraphInstance() {
        return this.graphInstance;
    }

    @Override
    public void setGraphInstance(String graphInstance) {
        if (graphInstance == null) {
            throw new IllegalArgumentException("Instance cannot be null.");
        }

        this.graphInstance = graphInstance;
    }

    /* --------------------------------------------------------------------
    *    PRIVATE METHODS 
    *    --------------------------------------------------------------------
     */
    private boolean addCoupledObject(Entity bObject, Relation relation) {
        // The B type is checked before the relation, and either failure leaves coupledBList
        // unchanged.
        if (!this.allowed_bObject_OntologicalTypes.verify(bObject)) {
            return false;
        }
        if (!this.allowed_ab_relationTypes.verify(relation)) {
            return false;
        }
    
        this.coupledBList.add(new CoupledEntity(bObject, relation));
        return true;
    }

}
