/*
 * Stores a main entity and a relation linking it to another node through the shared HybridClient,
 * and can undo what it added. The two-argument persist first makes sure the secondary entity
 * exists, then passes its uuid to the three-argument persist. That method finds or adds the main
 * entity, then finds or adds the relation, and records each outcome in the write-state fields.
 * rollback reads those fields, so it only has an effect after persist has run.
 */
package it.eng.hybrid.model.knowledge.pattern.builder.data;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.knowledge.pattern.client.HybridClient;

public class CoupledEntity {
	
	// write states: 2 = created, 1 = already present, -1 = write failed
	Entity entity;
	/**
	 * Starts at 0 under every constructor and becomes 1, 2 or -1 once persist has looked up the
	 * main entity.
	 */
	int eventIsWrited;
	
	Relation relation;
	int relationIsWrited;
	
	Entity entityTo;
	/**
	 * Set only when persist has to add the secondary entity (2 or -1); it stays 0 when that entity
	 * is already stored.
	 */
	int entityToIsWrited;
	
	public CoupledEntity(){
		this.eventIsWrited=0;
		this.relationIsWrited=0;
	}
	
	/**
	 * Leaves entityTo null, so only the uuid-taking persist can be used on this object.
	 */
	public CoupledEntity(Entity entity,Relation relation){
		this.entity=entity;
		this.relation=relation;
	}
	
	public CoupledEntity(Entity entity,Relation relation,Entity entityTo){
		this.entity=entity;
		this.relation= relation;
		
		this.entityTo=entityTo;
	}
	
	/**
	 * Needs entityTo; after a successful add, entityTo is replaced by the server's copy before its
	 * uuid is passed on.
	 */
	public boolean persist(boolean direct,String instance){
		if(entityTo!=null){
			Entity resTo=HybridClient.instance().getEntity(getEntityTo().getUuid(),instance);
			if(resTo==null){
				resTo=HybridClient.instance().addEntity(getEntityTo(),instance);
				if(resTo!=null){
					setEntityToIsWrited(2);
					setEntityTo(resTo);
				}else{
					setEntityToIsWrited(-1);
				}
			}
			
			return persist(entityTo.getUuid(),direct,instance);
		}else{
			throw new IllegalArgumentException("Secondary entity is not know. Please set secondary entity or use persist with uuid parameter");
		}
		
	}
	
	/**
	 * Returns true only when both the entity and the relation end in state 1 or 2; for example,
	 * entity found (1) but relation add failed (-1) returns false.
	 */
	public boolean persist(String otherNodeUuid,boolean direct,String instance){
		Entity entityRes=HybridClient.instance().getEntity(getEntity().getUuid(),instance);
				
		if(entityRes==null){
			
			entityRes =HybridClient.instance().addEntity(getEntity(),instance);
			if(entityRes!=null){
				setEventIsWrited(2);
				// The server's copy replaces the local entity, so the relation and rollback use
				// the stored uuid.
				setEntity(entityRes);
			}else{
				setEventIsWrited(-1);
			}	

		}else{
			setEventIsWrited(1);
			setEntity(entityRes);
		}
		
		// Stops before the relation step, leaving relationIsWrited untouched, so rollback then
		// removes nothing.
		if(isEventIsWrited()<1){
			return false;
		}
		
		// check whether the relation already exists
		Relation relationRes= HybridClient.instance().getRelation(getRelation().getUuid(),instance);
		
		
		if(relationRes==null){
			// direct makes the relation run from the other node to this entity; otherwise it runs
			// from this entity to the other node.
			if(direct){
				relationRes=HybridClient.instance().addRelation(getRelation(),otherNodeUuid,getEntity().getUuid(),instance);
			}else{
				relationRes=HybridClient.instance().addRelation(getRelation(),getEntity().getUuid(),otherNodeUuid,instance);
			}
			if(relationRes!=null){
				setRelationIsWrited(2);
				setRelation(relationRes);
			}else{
				setRelationIsWrited(-1);
			}
		}else{
			setRelationIsWrited(1);
			setRelation(relationRes);
		}
		
		if(isRelationIsWrited()<1){
			return false;
		}
		
		return true;
		
	}
	
	/**
	 * Undoes what persist added, based on the relation's write state. For -1 and 2 it removes the
	 * relation, and the main entity when persist created it; for 1 and 0 nothing. The secondary
	 * entity is never removed here, and the result is always true.
	 */
	public boolean rollback(String instance){
		switch (isRelationIsWrited()){
			case -1:
				HybridClient.instance().removeRelation(getRelation().getUuid(),instance);
				if(isEventIsWrited()==2)
					HybridClient.instance().removeEntity(getEntity().getUuid(),instance);
				break;
				
			case 1:
				break;
				
			case 2:
				HybridClient.instance().removeRelation(getRelation().getUuid(),instance);
				if(isEventIsWrited()==2)
					HybridClient.instance().removeEntity(getEntity().getUuid(),instance);
				
				break;
				
			default:
				break;
		}
		
		return true;
		
	}

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public int isEventIsWrited() {
		return eventIsWrited;
	}

	public void setEventIsWrited(int eventIsWrited) {
		this.eventIsWrited = eventIsWrited;
	}

	public Relation getRelation() {
		return relation;
	}

	public void setRelation(Relation relation) {
		this.relation = relation;
	}

	public int isRelationIsWrited() {
		return relationIsWrited;
	}

	public void setRelationIsWrited(int relationIsWrited) {
		this.relationIsWrited = relationIsWrited;
	}

	public Entity getEntityTo() {
		return entityTo;
	}

	public void setEntityTo(Entity entityTo) {
		this.entityTo = entityTo;
	}

	public int getEntityToIsWrited() {
		return entityToIsWrited;
	}

	public void setEntityToIsWrited(int entityToIsWrited) {
		this.entityToIsWrited = entityToIsWrited;
	}

}
