/*
 * Models a two-level pattern made of one anchor entity A, links from A to B entities, and links
 * between pairs of B entities. Every entity and relation is checked against one of five constraint
 * lists before it is stored. Content comes from the add methods, from readAObject, or from read,
 * which fetches a subgraph from the store and matches it through fromTGraph. asTGraph turns the
 * stored couples back into a TGraph. write persists the A-to-B couples and then the B-to-B
 * couples, rolls the couples back after a failure, and refuses further writes once one has failed.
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

public class ABC_Pattern implements ABC_Pattern_Interface  {
	/**
	 * Store instance used by every HybridClient call and by persist and rollback; setGraphInstance
	 * keeps it non-null.
	 */
	private String graphInstance;
	/**
	 * Set when a write fails and never cleared after construction, so every later write returns
	 * false at once.
	 */
	private boolean writeErrors = false;
	
	//objects
	private Entity aObject;
	/**
	 * A-to-B couples holding only the B entity and the relation; the A end is always aObject.
	 */
	private List <CoupledEntity> coupledABList = new ArrayList<>();
	/**
	 * B-to-B couples holding source entity, relation and target entity.
	 */
	private List <CoupledEntity> coupledBBList = new ArrayList<>();
	//rules
	private ObjectConstraintList allowed_aObject_OntologicalTypes;
	private RelationConstraintList allowed_ab_relationTypes;
	private ObjectConstraintList allowed_b1ObjectOntologicalTypes;
	private RelationConstraintList allowed_bb_relationTypes;
	private ObjectConstraintList allowed_b2ObjectOntologicalTypes;
	/**
	 * Protected, so patterns come from ABC_Pattern_AbstractBuilder.createPattern or from code in
	 * this package; throws IllegalArgumentException when any list or the instance is null.
	 */
	protected ABC_Pattern(
			 String instance
			,ObjectConstraintList allowed_aObject_OntologicalTypes 
			,RelationConstraintList allowed_ab_relationTypes 
			,ObjectConstraintList allowed_b1ObjectOntologicalTypes 
			,RelationConstraintList allowed_bb_relationTypes 
			,ObjectConstraintList allowed_b2ObjectOntologicalTypes ) {
	
		initialize(allowed_aObject_OntologicalTypes, allowed_ab_relationTypes, allowed_b1ObjectOntologicalTypes,allowed_bb_relationTypes, allowed_b2ObjectOntologicalTypes);
		setGraphInstance(instance);
	}

	private void initialize(ObjectConstraintList allowed_aObject_OntologicalTypes, RelationConstraintList allowed_ab_relationTypes,
			ObjectConstraintList allowed_b1ObjectOntologicalTypes, RelationConstraintList allowed_bb_relationTypes,
			ObjectConstraintList allowed_b2ObjectOntologicalTypes) {
		if (allowed_aObject_OntologicalTypes == null || allowed_ab_relationTypes == null || allowed_b1ObjectOntologicalTypes == null || allowed_bb_relationTypes == null ||allowed_b2ObjectOntologicalTypes==null ) 
			 throw new IllegalArgumentException("Null parameters are not allowed");
		this.allowed_aObject_OntologicalTypes = allowed_aObject_OntologicalTypes;
		this.allowed_ab_relationTypes = allowed_ab_relationTypes;
		this.allowed_b1ObjectOntologicalTypes = allowed_b1ObjectOntologicalTypes;
		this.allowed_bb_relationTypes = allowed_bb_relationTypes;
		this.allowed_b2ObjectOntologicalTypes = allowed_b2ObjectOntologicalTypes;
		this.writeErrors = false;
	}
	
	
	/**
	 * Throws IllegalArgumentException from setAObject when the fetched entity fails the A
	 * constraints.
	 */
	public void readAObject(String entityUuid) {
		setAObject(HybridClient.instance().getEntity(entityUuid, graphInstance));
	}
	/**
	 * Returns false and stores nothing when b1Object, relation or b2Object fails its constraint.
	 */
	public boolean addHObject(Entity b1Object, Relation relation ,Entity b2Object) {
		return addCoupledBBObject(b1Object, relation , b2Object);
		
	}
	
	public boolean addHObject(Entity b1Object, OntoClassURI relationTypeUri ,Entity b2Object) {
		Relation relation = new Relation();
		 // Builds a new relation with a "PRIVATE-" prefixed random UUID, whose type is the full
		 // URI string and whose name is the class name.
		 relation.configureAsNew("PRIVATE-"+ UUID.randomUUID());
		 relation.setType(relationTypeUri.toString());
		 relation.setName(relationTypeUri.getOntoClassName());
		 relation.setDescription(relationTypeUri.getOntoClassName()+" from(" +b1Object.getTypeClass()+") " +b1Object.getUuid() + "to("+b2Object.getType()+")"+ b2Object.getUuid());
		 
		return addHObject(b1Object, relation , b2Object);
		
	}
	public boolean addVObject(Entity bObject, Relation relation ) {
		return addCoupledABObject(bObject, relation );
		
	}
	/**
	 * The description reads aObject, so A must be set before this overload is used.
	 */
	public boolean addVObject(Entity bObject, OntoClassURI relationTypeUri ) {
		Relation relation = new Relation();
		 relation.configureAsNew("PRIVATE-"+ UUID.randomUUID());
		 relation.setType(relationTypeUri.toString());
		 relation.setName(relationTypeUri.getOntoClassName());
		 relation.setDescription(relationTypeUri.getOntoClassName()+" from(" +aObject.getTypeClass()+") " +aObject.getUuid() + "to("+bObject.getType()+")"+ bObject.getUuid());
		return addVObject(bObject, relation);
		
	}



	public String asTGraph(SerDesEnum tgraph) {
		// Builds the graph with asTGraph() and serializes it with SerDes in the TGRAPH format.
		return SerDes.getInstance().Serialize(asTGraph(), SerDesEnum.TGRAPH);
	}
	/**
	 * Entities and relations are added only if their uuid is not yet in the graph, but one
	 * EntityLink is added per couple. Example: couples A-R1-B1 and B1-R2-B2 yield entities [A, B1,
	 * B2], relations [R1, R2] and the two links.
	 */
	public TGraph asTGraph( ) {
		
		TGraph tGraph = new TGraph();
		tGraph.getEntityList().add(aObject);
		for(int i = 0; i < coupledABList.size();i++) {
				if(tGraph.getEntityByUuid(coupledABList.get(i).getEntity().getUuid())==null)
					tGraph.getEntityList().add(coupledABList.get(i).getEntity());
				if(tGraph.getRelationByUuid(coupledABList.get(i).getRelation().getUuid())==null)
					tGraph.getRelationList().add(coupledABList.get(i).getRelation());
				
				
				
					EntityLink entityLink = new EntityLink(
							getAObject(), 
							coupledABList.get(i).getRelation(),
							coupledABList.get(i).getEntity());
					tGraph.getEreList().add(entityLink);
		}
		for(int i = 0; i < coupledBBList.size();i++) {
			if(tGraph.getEntityByUuid(coupledBBList.get(i).getEntityTo().getUuid())==null)
				tGraph.getEntityList().add(coupledBBList.get(i).getEntityTo());
			
			if(tGraph.getEntityByUuid(coupledBBList.get(i).getEntity().getUuid())==null)
				tGraph.getEntityList().add(coupledBBList.get(i).getEntity());
			
			if(tGraph.getRelationByUuid(coupledBBList.get(i).getRelation().getUuid())==null)
				tGraph.getRelationList().add(coupledBBList.get(i).getRelation());
			
				EntityLink entityLink = new EntityLink(
						coupledBBList.get(i).getEntity(), 
						coupledBBList.get(i).getRelation(),
						coupledBBList.get(i).getEntityTo());
				tGraph.getEreList().add(entityLink);
			
		}


		return tGraph;
	}


	/**
	 * Candidates for A are the entities passing the A constraint; getVBasedList turns them into
	 * patterns and getHBasedList then adds B-to-B couples to each, so a returned pattern always
	 * has at least one A-to-B couple.
	 */
	public List <ABC_Pattern> fromTGraph(TGraph tGraph) {
		
		//creo lista degli nodi che possono corrispondere all'elemento stringato una o multipli
		
		List <ABC_Pattern> retrivedList = new ArrayList<>();
		List<Entity> mainEntityNode = new ArrayList<>();
		for(int i = 0; i < tGraph.getEntityList().size();i++) {
			if(allowed_aObject_OntologicalTypes.verify(tGraph.getEntityList().get(i)))//just entityes select
			{
				mainEntityNode.add(tGraph.getEntityList().get(i));
			}
		}
		
		for(int i = 0; i < mainEntityNode.size();i++) {
			
			 retrivedList = getVBasedList(mainEntityNode, tGraph);
			
		}
		for(int i = 0; i < retrivedList.size();i++) {
			// getHBasedList fills the pattern in place and returns the same object.
			retrivedList.set(i,getHBasedList(retrivedList.get(i), tGraph));
		}
		
		return retrivedList;
	}

	/**
	 * Creates one fresh pattern per candidate with the same constraints and instance, then adds
	 * every graph link leaving the candidate whose relation passes the A-to-B constraint. The
	 * pattern is kept only if at least one add succeeded. Example: A linked to B1 (accepted) and
	 * B2 (type rejected) gives a pattern with one couple, and a candidate with no accepted link is
	 * dropped.
	 */
	private List<ABC_Pattern> getVBasedList(List<Entity> mainEntityNode, TGraph tGraph) {
		
		List<ABC_Pattern> retrivedList = new ArrayList<ABC_Pattern>();
		boolean entityExist = false;
		for(int i = 0; i < mainEntityNode.size();i++) {
			
			ABC_Pattern pattern = new ABC_Pattern(graphInstance
					, allowed_aObject_OntologicalTypes
					,allowed_ab_relationTypes 
					,allowed_b1ObjectOntologicalTypes 
					,allowed_bb_relationTypes 
					,allowed_b2ObjectOntologicalTypes);
				
				pattern.setAObject(mainEntityNode.get(i));
				entityExist = false;
			
			for(int j = 0; j < tGraph.getEreList().size();j++) {
					if(tGraph.getEreList().get(j).getFrom().compareTo(mainEntityNode.get(i).getUuid()) ==0 
						&& 	allowed_ab_relationTypes.verify(tGraph.getEreList().get(j)))	{
						
						if(pattern.addCoupledABObject( 
								tGraph.getEntityByUuid(tGraph.getEreList().get(j).getTo() )
							  , tGraph.getRelationByUuid(tGraph.getEreList().get(j).getLink() )
							     ))
							entityExist = true;
					}
			}
			if(entityExist)
				retrivedList.add(pattern);

		}
		return retrivedList;

	}



	/**
	 * Asks the graph for links between every ordered pair of B entities, a B paired with itself
	 * included, so two Bs give four lookups. Each link found still passes through the B-to-B
	 * constraints in addCoupledBBObject.
	 */
	private ABC_Pattern getHBasedList(ABC_Pattern  pattern, TGraph tGraph) {

		
		
		//check lbetween first A second B , first B second B
		for(int i = 0; i < pattern.getCoupledABList().size();i++) {
			for(int j = 0; j < pattern.getCoupledABList().size();j++) {
				
			
					
				List<EntityLink> candidates = tGraph.getLinkBetweenUuid(  pattern.getCoupledABList().get(i).getEntity().getUuid()
																		, pattern.getCoupledABList().get(j).getEntity().getUuid()) ;
				for(int m = 0; m<  candidates.size();m++) {
					pattern.addCoupledBBObject( tGraph.getEntityByUuid( candidates.get(m).getFrom() ) 
							, tGraph.getRelationByUuid( candidates.get(m).getLink() )
							, tGraph.getEntityByUuid( candidates.get(m).getTo() ));
							
				}
				
			}
		}
		
		return pattern;
	}

///////scrittura////////////////////////
	


	public boolean write() {
		if(writeErrors) 
			return false;
		writeErrors = (!writeProcess());
		if(writeErrors) {
			restoreProcess();
			return false;
		}
		return true;
	}

	/**
	 * Fails when A is not found in the store, clearing aObject. Otherwise it persists the A-to-B
	 * couples with A's uuid, then the B-to-B couples, stopping at the first couple whose persist
	 * returns false.
	 */
	private boolean writeProcess() {

		Entity aObjectRes = HybridClient.instance().getEntity(aObject.getUuid(), graphInstance);
		if(aObjectRes == null) {
			aObject = null;//restore
			return false;
		}

		for (int i = 0; i < coupledABList.size(); i++) {
			if(!coupledABList.get(i).persist(aObject.getUuid(), true, graphInstance)){
				return false;
			}
		}
		
		for (int i = 0; i < coupledBBList.size(); i++) 
			if(!coupledBBList.get(i).persist(false, graphInstance)) 
				return false;
		
		return true;
	}
	private boolean restoreProcess() {
		// aObject is null here when writeProcess found no A in the store, which happens before any
		// couple is persisted, so nothing is rolled back.
		if(aObject==null)
			return true;
		
		// Rollback is called on every couple, including those after the one that failed.
		for (int i = 0; i < coupledABList.size(); i++) {
			coupledABList.get(i).rollback(graphInstance);
		}
		
		for (int i = 0; i < coupledBBList.size(); i++) 
			coupledBBList.get(i).rollback(graphInstance);
		
		return true;
	}
////////////////lettura///////////////////////


	
	public List <ABC_Pattern> read(String resourceUuid) {
		
		// Fetches the subgraph around resourceUuid and lets TGraphUtils.toFullTGraph complete it
		// before matching.
		TGraph tGraph = HybridClient.instance().getSubGraph(resourceUuid, graphInstance, 2);
		tGraph = TGraphUtils.getInstance().toFullTGraph(tGraph, graphInstance);
		return fromTGraph(tGraph);
	}
///////////////paramentri nodo A///////////
	private void setAObject(Entity aObject) {

		// The check runs before assignment, so a rejected entity leaves the previous A in place.
		if(!allowed_aObject_OntologicalTypes.verify(aObject)) 
			throw new IllegalArgumentException(
					"Entity "+aObject.getUuid() + " must be "+ allowed_aObject_OntologicalTypes.toString() +" typed");

			
		this.aObject = aObject;
	}
	
	public Entity getObjectA() {
		
		if(aObject != null) {
			return aObject;
		}
		return null;
	}
	private Entity getAObject() {

			return aObject;
	}
////////////////parametri e relazioni generiche///
	public String getGraphInstance() {
		return graphInstance;
	}
	public void setGraphInstance(String graphInstance) {
		if (graphInstance == null)
				throw new IllegalArgumentException("Instance cannot be null.");
		this.graphInstance = graphInstance;
	}


	/**
	 * Returns the internal list, not a copy, so changes made by callers alter the pattern.
	 */
	protected List<CoupledEntity> getCoupledABList() {
		return coupledABList;
	}


	protected List<CoupledEntity> getCoupledBBList() {
		return coupledBBList;
	}


	/**
	 * No duplicate check: adding the same triple twice stores two couples, and asTGraph later
	 * emits two EntityLinks.
	 */
	private boolean addCoupledBBObject( Entity b1Object  , Relation relation , Entity  b2Object    ) {
	
		if(!allowed_b1ObjectOntologicalTypes.verify(b1Object) 
		|| !allowed_b2ObjectOntologicalTypes.verify(b2Object) 
		|| !allowed_bb_relationTypes.verify(relation)) 
			 return false;

		coupledBBList.add(new CoupledEntity(b1Object,  relation  , b2Object));
		return true;
	}
	
	private boolean addCoupledABObject( Entity b1Object , Relation relation    ) {

		// The B end of an A-to-B couple may match either the B1 or the B2 constraint list, and the
		// relation must match the A-to-B list.
		if(  !(allowed_b1ObjectOntologicalTypes.verify(b1Object) || allowed_b2ObjectOntologicalTypes.verify(b1Object))
			 || !allowed_ab_relationTypes.verify(relation)  ) 
			return false;
		coupledABList.add(new CoupledEntity(b1Object, relation  ));
		return true;
	}
	

}
