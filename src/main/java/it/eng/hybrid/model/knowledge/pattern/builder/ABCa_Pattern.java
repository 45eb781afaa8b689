/*
 * Models a graph shape in which an A entity links to one B entity, and B links to any number of C
 * entities. Each part is type-checked against constraint lists fixed at construction. A pattern is
 * filled by hand (readAObject, then addCObject) or by scanning a TGraph: fromTGraph builds one
 * pattern per B-typed entity, and read first fetches the subgraph from HybridClient. asTGraph
 * turns a pattern back into entity, relation and link lists. write persists B, then the A–B
 * relation, then each C pair, and on failure rolls back the parts the status fields show it
 * created.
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

/**
 * Each instance holds at most one A, one B and one A–B relation, while C pairs accumulate in
 * coupledCList; the shown methods only ever add to that list.
 */
public class ABCa_Pattern implements ABCa_Pattern_Interface {
	private String graphInstance;
	/**
	 * Set after a failed write; while true, write returns false at once without contacting the
	 * graph, and only initialize clears it.
	 */
	private boolean writeErrors=false;
	private Entity aObject;
	private Entity bObject;
	private Relation abRelation;

	private List<CoupledEntity> coupledCList=new ArrayList<CoupledEntity>();
	/**
	 * Write outcome codes shared by writeProcess and restoreProcess: 0 not attempted, 1 already in
	 * the graph, 2 created by this write, -1 creation failed; only 2 leads to removal on rollback.
	 */
	private int bObjectWriteStatus;
	private int abRelationWriteStatus;
	private ObjectConstraintList allowed_aObject_OntologicalTypes;
	private RelationConstraintList allowed_ab_relationTypes;
	private ObjectConstraintList allowed_bObjectOntologicalTypes;
	private RelationConstraintList allowed_bc_relationTypes;
	private ObjectConstraintList allowed_cObjectOntologicalTypes;
	
	/* Constructor */
	protected ABCa_Pattern(String instance,
			ObjectConstraintList allowed_aObject_OntologicalTypes,
			RelationConstraintList allowed_ab_relationTypes,
			ObjectConstraintList allowed_bObjectOntologicalTypes,
			RelationConstraintList allowed_bc_relationTypes,
			ObjectConstraintList allowed_cObjectOntologicalTypes) {
		// Both steps throw IllegalArgumentException on null input, so a pattern never exists
		// without all five constraint lists and a graph instance.
		initialize(allowed_aObject_OntologicalTypes,
				allowed_ab_relationTypes,
				allowed_bObjectOntologicalTypes,
				allowed_bc_relationTypes,
				allowed_cObjectOntologicalTypes);
		setGraphInstance(instance);
	}	
	private void initialize(ObjectConstraintList allowed_aObject_OntologicalTypes,
			RelationConstraintList allowed_ab_relationTypes,
			ObjectConstraintList allowed_bObjectOntologicalTypes,
			RelationConstraintList allowed_bc_relationTypes,
			ObjectConstraintList allowed_cObjectOntologicalTypes) {
		if ((allowed_aObject_OntologicalTypes==null)|| (allowed_ab_relationTypes==null)||
			(allowed_bObjectOntologicalTypes==null)||(allowed_bc_relationTypes==null)||(allowed_cObjectOntologicalTypes==null)){
			throw new IllegalArgumentException("Null parameters are not allowed");
		}
		this.allowed_aObject_OntologicalTypes=allowed_aObject_OntologicalTypes;
		this.allowed_ab_relationTypes=allowed_ab_relationTypes;
		this.allowed_bObjectOntologicalTypes=allowed_bObjectOntologicalTypes;
		this.allowed_bc_relationTypes=allowed_bc_relationTypes;
		this.allowed_cObjectOntologicalTypes=allowed_cObjectOntologicalTypes;
		
		// A fresh pattern starts with no recorded failure and status 0 for both B and the A–B
		// relation.
		writeErrors=false;
		bObjectWriteStatus=0;
		abRelationWriteStatus=0;
	}
	@Override
	public void readAObject(String entityUuid) {
		// The fetched entity goes through setAObject, which throws IllegalArgumentException if it
		// fails the A constraints.
		setAObject(HybridClient.instance().getEntity(entityUuid, graphInstance));
	}
	@Override
	public boolean addCObject(Entity cObject, Relation relation) {
		return addCoupledObject(cObject, relation);
	}
	@Override
	public boolean addCObject(Entity cObject, OntoClassURI relationTypeUri) {
		// Builds a new relation with a random UUID prefixed "PRIVATE-", typed and named from the
		// ontology class URI; the description reads aObject, so readAObject must have run first.
		Relation relation=new Relation();
		relation.configureAsNew("PRIVATE-"+UUID.randomUUID());
		relation.setType(relationTypeUri.toString());
		relation.setName(relationTypeUri.getOntoClassName());
		relation.setDescription(relationTypeUri.getOntoClassName()+" from("+ aObject.getTypeClass()+") "+aObject.getUuid()+
								"to("+cObject.getType()+")"+cObject.getUuid());
		return addCObject(cObject, relation);
	}
	@Override
	public String asTGraph(SerDesEnum tgraph) {
		// Serializes the result of asTGraph() through SerDes in the TGRAPH format.
		return SerDes.getInstance().Serialize(asTGraph(), SerDesEnum.TGRAPH);
	}
	@Override
	public TGraph asTGraph() {
		// Needs aObject, bObject and abRelation set; the first EntityLink records the A→B edge
		// with both endpoint types and the relation's UUID and type.
		TGraph tGraph = new TGraph();
		tGraph.getEntityList().add(aObject);
		tGraph.getEntityList().add(bObject);
		tGraph.getRelationList().add(abRelation);
		EntityLink entityLinkAnRes=new EntityLink();
		entityLinkAnRes.setFrom(aObject.getUuid());
		entityLinkAnRes.setFrom_type(aObject.getType());
		entityLinkAnRes.setLink(abRelation.getUuid());
		entityLinkAnRes.setLink_type(abRelation.getType());
		entityLinkAnRes.setTo(bObject.getUuid());
		entityLinkAnRes.setTo_type(bObject.getType());
		tGraph.getEreList().add(entityLinkAnRes);

		// Each coupled pair adds its relation, its C entity and a B→C link; for two C entities the
		// graph holds four entities, three relations and three links.
		for(int i=0;i<coupledCList.size();i++) {
			tGraph.getRelationList().add(coupledCList.get(i).getRelation());
			tGraph.getEntityList().add(coupledCList.get(i).getEntity());
			EntityLink entityLink=new EntityLink();
			entityLink.setFrom(bObject.getUuid());
			entityLink.setFrom_type(bObject.getType());
			entityLink.setLink(coupledCList.get(i).getRelation().getUuid());
			entityLink.setLink_type(coupledCList.get(i).getRelation().getType());
			entityLink.setTo(coupledCList.get(i).getEntity().getUuid());
			entityLink.setTo_type(coupledCList.get(i).getEntity().getType());
			tGraph.getEreList().add(entityLink);

		}
		return tGraph;
	}
	/**
	 * Keeps only B candidates that end up with at least one accepted B→C pair and one accepted A→B
	 * link; a B lacking either is dropped.
	 */
	public List<ABCa_Pattern> fromTGraph(TGraph tGraph) {
		List<ABCa_Pattern> retrivedList=new ArrayList<ABCa_Pattern>();

		List<Entity> entityNode=new ArrayList<Entity>();
		for(int i=0;i<tGraph.getEntityList().size();i++) {
			if(allowed_bObjectOntologicalTypes.verify(tGraph.getEntityList().get(i)))
				entityNode.add(tGraph.getEntityList().get(i));
		}
		for(int i=0;i<entityNode.size();i++) {
			// Each candidate gets a new pattern with the same graph instance and constraint lists,
			// so results never depend on this instance's own A, B or C state.
			ABCa_Pattern pattern=new ABCa_Pattern(graphInstance, 
					allowed_aObject_OntologicalTypes,
					allowed_ab_relationTypes,
					allowed_bObjectOntologicalTypes,
					allowed_bc_relationTypes,
					allowed_cObjectOntologicalTypes);
			boolean eventsExist=false;
			boolean resourceExist=false;
			pattern.setBObject(entityNode.get(i));
			for(int j=0;j<tGraph.getEreList().size();j++) {
				// A link leaving B whose type passes the B–C constraints becomes a C pair, but it
				// counts only if addCoupledObject also accepts the target entity and the relation.
				if((tGraph.getEreList().get(j).getFrom().compareTo(entityNode.get(i).getUuid()))==0
						&& allowed_bc_relationTypes.verify(tGraph.getEreList().get(j))) {
					if(pattern.addCoupledObject(tGraph.getEntityByUuid(tGraph.getEreList().get(j).getTo()),
							tGraph.getRelationByUuid(tGraph.getEreList().get(j).getLink())))
						eventsExist=true;	
				}else if((tGraph.getEreList().get(j).getTo().compareTo(entityNode.get(i).getUuid()))==0
						&& allowed_ab_relationTypes.verify(tGraph.getEreList().get(j))
						&& allowed_aObject_OntologicalTypes.verify(tGraph.getEntityByUuid(tGraph.getEreList().get(j).getFrom()))) {
					// A link entering B from an A-typed entity sets A and the A–B relation; if
					// several links qualify, the last one in the link list wins.
					pattern.setAObject(tGraph.getEntityByUuid(tGraph.getEreList().get(j).getFrom()));
					pattern.setAbRelation(tGraph.getRelationByUuid(tGraph.getEreList().get(j).getLink()));
					resourceExist=true;
				}
			}
			if (resourceExist && eventsExist)
				retrivedList.add(pattern);
		}
		return retrivedList;

	}

	@Override
	public boolean write() {
		// One earlier failure blocks every later write from this instance.
		if (writeErrors)
			return false;
		// On failure the rollback runs immediately, and the caller only sees false.
		writeErrors=!writeProcess();
		if (writeErrors) {
			restoreProcess();
			return false;
		}
		else return true;
	}
	/**
	 * Stops at the first failing step, leaving the status fields to tell restoreProcess how far it
	 * got; A must already exist, since it is only looked up and never added.
	 */
	private boolean writeProcess() {
		// Check if A object exist
		Entity resourceRes=HybridClient.instance().getEntity(aObject.getUuid(), graphInstance);
		if(resourceRes==null) {
			// Clearing aObject records that nothing was written, which restoreProcess checks to
			// skip rollback.
			aObject=null;
			return false;
		}
		// Check if B object exists
		Entity analysisRes=HybridClient.instance().getEntity(bObject.getUuid(), graphInstance);
		if(analysisRes==null) {
			// add the object in the graph
			analysisRes=HybridClient.instance().addEntity(bObject, graphInstance);
			if (analysisRes!=null) {
				bObjectWriteStatus=2;//entity write
				// Later steps use the entity returned by the graph in place of the local B.
				bObject=analysisRes;
			}else {
				bObjectWriteStatus=-1;//entity write failed
			}
		}else {
			bObjectWriteStatus=1;//entity already exist
			bObject=analysisRes;
		}				
		// Only status 1 or 2 continues; -1 aborts before the relation is touched.
		if (bObjectWriteStatus<1)
			return false;

		Relation relationRes=HybridClient.instance().getRelation(abRelation.getUuid(), graphInstance);
		if(relationRes==null) {
			// add the relation
			relationRes=HybridClient.instance().addRelation(abRelation, aObject.getUuid(), bObject.getUuid(), graphInstance);
			if(relationRes!=null) {
				abRelationWriteStatus=2;//Relation write
				abRelation=relationRes;
			}else {
				abRelationWriteStatus=-1;//Relation write failed
			}
		}else {
			abRelationWriteStatus=1;//Relation already exist
			abRelation=relationRes;
		}			
		if (abRelationWriteStatus<1)
			return false;
		// relation and object exist OR relation and object are successfully added.
		// add now coupled Entity list as (c + relation with bobject) (coupled)
		for(int i=0;i<coupledCList.size();i++) {
			// Each pair persists with B's UUID as its source end; the first false aborts, and
			// rollback then covers every pair, including those persisted earlier.
			if (!coupledCList.get(i).persist(bObject.getUuid(), true, graphInstance))
				return false; //for exit on each failed write 
		}
		return true;
	}
	private boolean restoreProcess() {
		if (aObject==null) return true; //error on ObjectA add NOP 
		// Undoes in reverse of write order: the pairs, then the A–B relation, then B, the last two
		// only when status 2 shows this write created them.
		for(int i=0;i<coupledCList.size();i++) {
			coupledCList.get(i).rollback(graphInstance);
		}
		if(abRelationWriteStatus==2)
			HybridClient.instance().removeRelation(abRelation.getUuid(), graphInstance);
		if(bObjectWriteStatus==2)
			HybridClient.instance().removeEntity(bObject.getUuid(), graphInstance);

		return true;
	}

	@Override
	public List<ABCa_Pattern> read(String resourceUuid) {
		// Fetches the subgraph around the UUID from HybridClient, expands it with TGraphUtils,
		// then runs fromTGraph on the result.
		TGraph tGraph=HybridClient.instance().getSubGraph(resourceUuid, graphInstance, 2);
		tGraph=TGraphUtils.getInstance().toFullTGraph(tGraph, graphInstance);
		return fromTGraph(tGraph);
	}
	
	/**
	 * Both entity setters reject an entity that fails its constraint list with
	 * IllegalArgumentException naming the expected types.
	 */
	private void setAObject(Entity aObject) {
		if(allowed_aObject_OntologicalTypes.verify(aObject))
			this.aObject = aObject;
		else
			throw new IllegalArgumentException("Entity "+aObject.getUuid()+" must be "+allowed_aObject_OntologicalTypes.toString()+" typed");
	}
	private void setBObject(Entity bObject) {
		if(allowed_bObjectOntologicalTypes.verify(bObject))
			this.bObject = bObject;
		else
			throw new IllegalArgumentException("Entity "+bObject.getUuid()+" must be "+allowed_bObjectOntologicalTypes.toString()+" typed");
	}
	private void setAbRelation(Relation abRelation) {
		// The error message reads aObject and bObject, so both must be set before this check runs,
		// as fromTGraph ensures.
		if(!allowed_ab_relationTypes.verify(abRelation))
			throw new IllegalArgumentException("Relation between "+aObject.getUuid()+" and "+
					bObject.getUuid()+
					"must be "+allowed_ab_relationTypes.toString()+" typed");
		this.abRelation = abRelation;
	}

	@Override
	public Entity getObjectA() {
		// Returns null when no A is set or after a write found A missing from the graph.
		if (aObject!=null)
			return aObject;
		else 
			return null;
	}
	@Override
	public String getGraphInstance() {
		return graphInstance;
	}
	@Override
	public void setGraphInstance(String graphInstance) {
		if (graphInstance==null)
			throw new IllegalArgumentException("Instance cannot be null.");
		this.graphInstance = graphInstance;
	}
	/**
	 * Both the C entity and the B–C relation must pass; on rejection the list is unchanged and
	 * false is returned, which fromTGraph uses to mark whether B has a valid C.
	 */
	private boolean addCoupledObject(Entity cObject, Relation relation) {
		if((allowed_cObjectOntologicalTypes.verify(cObject)) &&
		(allowed_bc_relationTypes.verify(relation))) {
			coupledCList.add(new CoupledEntity(cObject, relation));
			return true;
		}
		return false;
	}
}
