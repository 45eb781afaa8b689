/*
 * Holds the server connection settings and service paths as static fields that the rest of the
 * code reads through static getters. The static loader that shares the class name fills them in.
 * It first makes sure the single instance exists, then points ResourceUtils at the given file,
 * then reads the proxy settings and each service path in order. Until the loader runs, the proxy
 * fields are unset and the paths keep their initial values. The setters overwrite the shared
 * values without taking the class lock.
 */
package it.eng.hybrid.model.knowledge.pattern.config;

import it.eng.hybrid.model.knowledge.pattern.utils.ResourceUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HybridKnowledgePatternConfig {
	private static Log log = LogFactory.getLog(HybridKnowledgePatternConfig.class);

	/**
	 * Created lazily by getInstance, which the loader also calls, so a completed load means the
	 * instance exists.
	 */
	private static HybridKnowledgePatternConfig hybridKnowledgePatternConfig = null;
	
	private static String IDENTITY_PROXY_URL;
	private static int IDENTITY_PROXY_PORT;
	private static String IDENTITY_PROXY_USER;
	private static String IDENTITY_PROXY_PASSWORD;
	private static String SERVER_BASE_URL = null;
	
	private static String ADD_ENTITY_URL = "/rest/exec/ERA_MODEL_AddEntity";
	private static String ADD_RELATION_URL = "/rest/exec/ERA_MODEL_AddRelation";
	private static String GET_ENTITY_URL = "/rest/exec/ERA_MODEL_GetEntity";
	private static String GET_RELATION_URL = "/rest/exec/ERA_MODEL_GetRelation";
	private static String DELETE_ENTITY_URL = "/rest/exec/ERA_MODEL_DeleteEntity";
	private static String DELETE_RELATION_URL = "/rest/exec/ERA_MODEL_DeleteRelation";
	
	/**
	 * The loader never reads this path from the file, so it changes only through its setter.
	 */
	private static String SUBGRAPH_URL = "/rest/exec/ERA_MODEL_GetSubGraph";
	
	/**
	 * This is a static method, not a constructor, since it declares a return type. It locks the
	 * class like getInstance, so its nested getInstance call reenters the same lock. It returns
	 * true whenever it completes and reports failures only by throwing.
	 */
	public static synchronized boolean HybridKnowledgePatternConfig(String configFilePath)
	{
		HybridKnowledgePatternConfig.getInstance();
		ResourceUtils.setConfig(configFilePath);
		
		// The proxy reads sit outside any try block, so an exception here ends the load with every
		// service path left as it was.
		IDENTITY_PROXY_URL = ResourceUtils.readProperty("application.proxy.url");
		// Integer.valueOf throws NumberFormatException for null or non-numeric text: "8080"
		// parses, but "80a" does not.
		IDENTITY_PROXY_PORT = Integer.valueOf(ResourceUtils.readProperty("application.proxy.port"));
		IDENTITY_PROXY_USER = ResourceUtils.readProperty("application.proxy.username");
		IDENTITY_PROXY_PASSWORD = ResourceUtils.readProperty("application.proxy.password");		
		// This reads the same key as the proxy URL, so after loading both fields hold the same
		// string.
		SERVER_BASE_URL = ResourceUtils.readProperty("application.proxy.url");
		
		// A path falls back to its fixed default only when reading its property throws. A value
		// returned without an exception, null included, replaces the current path.
		try
		{
			ADD_ENTITY_URL = ResourceUtils.readProperty("hybrid.server.entity.add.service");
		}
		catch (Exception e)
		{
			ADD_ENTITY_URL = "/rest/exec/ERA_MODEL_AddEntity";
		}
		
		try
		{
			ADD_RELATION_URL = ResourceUtils.readProperty("hybrid.server.relation.add.service");
		}
		catch (Exception e)
		{
			ADD_RELATION_URL = "/rest/exec/ERA_MODEL_AddRelation";
		}
		
		try
		{
			GET_ENTITY_URL = ResourceUtils.readProperty("hybrid.server.entity.get.service");
		}
		catch (Exception e)
		{
			GET_ENTITY_URL = "/rest/exec/ERA_MODEL_GetEntity";
		}
		
		try
		{
			GET_RELATION_URL = ResourceUtils.readProperty("hybrid.server.relation.get.service");
		}
		catch (Exception e)
		{
			GET_RELATION_URL = "/rest/exec/ERA_MODEL_GetRelation";
		}
		
		try
		{
			DELETE_ENTITY_URL = ResourceUtils.readProperty("hybrid.server.entity.remove.service");
		}
		catch (Exception e)
		{
			DELETE_ENTITY_URL = "/rest/exec/ERA_MODEL_RemoveEntity";
		}
		
		try
		{
			DELETE_RELATION_URL = ResourceUtils.readProperty("hybrid.server.relation.remove.service");
		}
		catch (Exception e)
		{
			DELETE_RELATION_URL = "/rest/exec/ERA_MODEL_RemoveRelation";
		}
		
		return true;
		
	}
	
	/**
	 * Builds the instance on the first call and returns that same one afterwards; the class lock
	 * keeps two threads from each creating one.
	 */
	public static synchronized HybridKnowledgePatternConfig getInstance()
	{
		if (hybridKnowledgePatternConfig == null)
		{
			hybridKnowledgePatternConfig = new HybridKnowledgePatternConfig();
		}
		
		return hybridKnowledgePatternConfig;
	}

	public static String getIDENTITY_PROXY_URL() {
		return IDENTITY_PROXY_URL;
	}

	public static void setIDENTITY_PROXY_URL(String iDENTITY_PROXY_URL) {
		IDENTITY_PROXY_URL = iDENTITY_PROXY_URL;
	}

	public static int getIDENTITY_PROXY_PORT() {
		return IDENTITY_PROXY_PORT;
	}

	public static void setIDENTITY_PROXY_PORT(int iDENTITY_PROXY_PORT) {
		IDENTITY_PROXY_PORT = iDENTITY_PROXY_PORT;
	}

	public static String getIDENTITY_PROXY_USER() {
		return IDENTITY_PROXY_USER;
	}

	public static void setIDENTITY_PROXY_USER(String iDENTITY_PROXY_USER) {
		IDENTITY_PROXY_USER = iDENTITY_PROXY_USER;
	}

	public static String getIDENTITY_PROXY_PASSWORD() {
		return IDENTITY_PROXY_PASSWORD;
	}

	public static void setIDENTITY_PROXY_PASSWORD(String iDENTITY_PROXY_PASSWORD) {
		IDENTITY_PROXY_PASSWORD = iDENTITY_PROXY_PASSWORD;
	}

	public static String getSERVER_BASE_URL() {
		return SERVER_BASE_URL;
	}

	public static void setSERVER_BASE_URL(String sERVER_BASE_URL) {
		SERVER_BASE_URL = sERVER_BASE_URL;
	}

	public static String getADD_ENTITY_URL() {
		return ADD_ENTITY_URL;
	}

	public static void setADD_ENTITY_URL(String aDD_ENTITY_URL) {
		ADD_ENTITY_URL = aDD_ENTITY_URL;
	}

	public static String getADD_RELATION_URL() {
		return ADD_RELATION_URL;
	}

	public static void setADD_RELATION_URL(String aDD_RELATION_URL) {
		ADD_RELATION_URL = aDD_RELATION_URL;
	}

	public static String getGET_ENTITY_URL() {
		return GET_ENTITY_URL;
	}

	public static void setGET_ENTITY_URL(String gET_ENTITY_URL) {
		GET_ENTITY_URL = gET_ENTITY_URL;
	}

	public static String getGET_RELATION_URL() {
		return GET_RELATION_URL;
	}

	public static void setGET_RELATION_URL(String gET_RELATION_URL) {
		GET_RELATION_URL = gET_RELATION_URL;
	}

	public static String getDELETE_ENTITY_URL() {
		return DELETE_ENTITY_URL;
	}

	public static void setDELETE_ENTITY_URL(String dELETE_ENTITY_URL) {
		DELETE_ENTITY_URL = dELETE_ENTITY_URL;
	}

	public static String getDELETE_RELATION_URL() {
		return DELETE_RELATION_URL;
	}

	public static void setDELETE_RELATION_URL(String dELETE_RELATION_URL) {
		DELETE_RELATION_URL = dELETE_RELATION_URL;
	}

	public static String getSUBGRAPH_URL() {
		return SUBGRAPH_URL;
	}

	public static void setSUBGRAPH_URL(String sUBGRAPH_URL) {
		SUBGRAPH_URL = sUBGRAPH_URL;
	}
	
}
