/*
 * Calls a remote graph store over HTTP. Each method builds a URL from the configured server base
 * URL, an operation path, the instance name as a path segment and uuids as query parameters, then
 * posts it through RestUtil asking for JSON. Typed methods parse the reply into Entity, Relation
 * or TGraph with Gson, and the String variants return the raw body. One lazily created object
 * shares a RestUtil and a Gson across calls, while the removal and subgraph calls each build their
 * own RestUtil.
 */
package it.eng.hybrid.model.knowledge.pattern.client;

import com.google.gson.Gson;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.era.tgraph.data.TGraph;
import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;
import it.eng.hybrid.model.knowledge.pattern.utils.RestUtil;

import java.util.List;

public class HybridClient {
	
	/**
	 * Created on the first call to instance() and reused after that.
	 */
	private static HybridClient hybridClient;
	
	private Gson gson = new Gson();
	
	private List<String> referencedEntities ;
	
    private List<String> referencedRelations ;
    
    /**
     * Shared across calls, and its accept type is changeable state, so each method that uses it
     * sets the type before posting.
     */
    private RestUtil restUtil = new RestUtil();
	
    
    public static HybridClient instance() {
		if (hybridClient == null) {
			hybridClient = new HybridClient();
		}
		return hybridClient;
	}
    
    /**
     * Posts an empty body and returns the reply text without parsing it.
     */
    public String getEntityAsJson( String uuid, String instance) {
    	this.restUtil.setAcceptType("application/json");
    	return this.restUtil.postRest(
    					HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
    					HybridKnowledgePatternConfig.getInstance().getGET_ENTITY_URL() + "/" +
    					instance + "?entityUuid=" + uuid, "");
    }
    
    
	public Entity getEntity(String uuid, String instance) {
		this.restUtil.setAcceptType("application/json");
		// Unlike the other lookups, this one posts a null body.
		String res = this.restUtil.postRest(
				HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
				HybridKnowledgePatternConfig.getInstance().getGET_ENTITY_URL() + "/" +
				instance + "?entityUuid=" + uuid, null);
		// A missing entity comes back as the literal body "null", a failed call as null.
		// CoupledEntity.persist relies on the resulting null to decide whether to add the entity.
		if(res!=null && res.compareTo("null")!=0){
			return gson.fromJson(res, Entity.class);
		}else{
			return null;
		}
	}
	
	/**
	 * The caller's JSON is sent unchanged, and the server's reply is returned as text.
	 */
	public String addEntity(String inputJson, String instance) {
		this.restUtil.setAcceptType("application/json");
		return this.restUtil.postRest(
				HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
				HybridKnowledgePatternConfig.getInstance().getADD_ENTITY_URL() + "/" +
				instance, inputJson);
	}
	
	/**
	 * The reply is parsed as the stored entity, which CoupledEntity adopts in place of its own; a
	 * null reply gives null.
	 */
	public Entity addEntity(Entity entity, String instance) {
		this.restUtil.setAcceptType("application/json");
		String res = this.restUtil.postRest(
				HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
				HybridKnowledgePatternConfig.getInstance().getADD_ENTITY_URL() + "/" +
				instance, gson.toJson(entity));
		
		if(res!=null){
			return gson.fromJson(res, Entity.class);
		}else{
			return null;
		}
		
	}
	
	/**
	 * uuidfrom and uuidTo go into the query string as the two ends of the relation, and the JSON
	 * is sent as the body.
	 */
	public String addRelation(String inputJson, String uuidfrom,
			String uuidTo, String instance) {
		this.restUtil.setAcceptType("application/json");
		return this.restUtil.postRest(
				HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
				HybridKnowledgePatternConfig.getInstance().getADD_RELATION_URL() + "/" +
				instance + "?entityUuidFrom=" + uuidfrom + "&entityUuidTo=" + uuidTo, inputJson);
	}
	
	/**
	 * Serializes the relation as the body; callers choose the direction through the order of
	 * uuidfrom and uuidTo.
	 */
	public Relation addRelation(Relation relation, String uuidfrom,String uuidTo, String instance) {
		this.restUtil.setAcceptType("application/json");
		String res = this.restUtil.postRest(
				HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
				HybridKnowledgePatternConfig.getInstance().getADD_RELATION_URL() + "/" +
				instance + "?entityUuidFrom=" + uuidfrom + "&entityUuidTo=" + uuidTo, gson.toJson(relation));
		
		if(res!=null){
			return gson.fromJson(res, Relation.class);
		}else{
			return null;
		}
	}
	
	
	public String getRelationAsJson( String uuid, String instance) {
		this.restUtil.setAcceptType("application/json");
		return this.restUtil.postRest(
				HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
				HybridKnowledgePatternConfig.getInstance().getGET_RELATION_URL() + "/" +
				instance + "?relationUuid=" + uuid, "");
    }
	
	/**
	 * Only a null reply maps to null here; any other body goes straight to Gson, unlike getEntity,
	 * which also checks for the text "null".
	 */
	public Relation getRelation(String uuid, String instance) {
		this.restUtil.setAcceptType("application/json");
		String res = this.restUtil.postRest(
				HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
				HybridKnowledgePatternConfig.getInstance().getGET_RELATION_URL() + "/" +
				instance + "?relationUuid=" + uuid, "");
		
		if(res!=null){
			return gson.fromJson(res, Relation.class);
		}else{
			return null;
		}
	}
	
	
	/**
	 * Uses its own RestUtil rather than the shared one; the reply text is returned and
	 * CoupledEntity.rollback ignores it.
	 */
	public String removeEntity( String uuid, String instance) {
		RestUtil restUtil = new RestUtil();
		restUtil.setAcceptType("application/json");
		return restUtil.postRest(
										HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
										HybridKnowledgePatternConfig.getInstance().getDELETE_ENTITY_URL() + "/" +
										instance + "?entityUuid=" + uuid, 
										"");
    }
	
	public String removeRelation( String uuid, String instance) {
		RestUtil restUtil = new RestUtil();
		restUtil.setAcceptType("application/json");
		return restUtil.postRest(HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
										HybridKnowledgePatternConfig.getInstance().getDELETE_RELATION_URL() + "/" +
										instance + "?relationUuid=" + uuid, 
										"");
    }
	
	/**
	 * maxDepth is passed as a query parameter to bound how far the subgraph reaches from the given
	 * node.
	 */
	public TGraph getSubGraph(String uuid, String instance,int maxDepth) {
		RestUtil restUtil = new RestUtil();
		restUtil.setAcceptType("application/json");
		String res = restUtil.postRest(
										HybridKnowledgePatternConfig.getInstance().getSERVER_BASE_URL() +
										HybridKnowledgePatternConfig.getInstance().getSUBGRAPH_URL() + "/" +
										instance + "?nodeUuid=" + uuid + "&maxDepth=" + maxDepth, 
										"");
		
		// Parsed with a new Gson instance; a null reply gives a null TGraph.
		return new Gson().fromJson(res,TGraph.class);
    }
	
}
