/*
 * Stand-in for the remote hybrid REST server, which cannot be had here. It keeps graph instances
 * in memory, each created on first use, and answers the POSTs that HybridClient sends, under any
 * base path, as /rest/exec/OPERATION/INSTANCE?query. Any other operation answers 404.
 */
package it.eng.hybrid.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HybridServer {

	/** One graph instance: its entities and relations by uuid, and each relation's {from, to}. */
	private static class Graph {
		Map<String, JsonObject> entities = new LinkedHashMap<String, JsonObject>();
		Map<String, JsonObject> relations = new LinkedHashMap<String, JsonObject>();
		Map<String, String[]> links = new LinkedHashMap<String, String[]>();
	}

	private final Map<String, Graph> graphs = new HashMap<String, Graph>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("Hybrid server stand-in listening on port " + port);
	}

	/** Starts a stand-in with empty instances on the given port. */
	public static HttpServer start(int port) throws IOException {
		HybridServer hybridServer = new HybridServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", hybridServer::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int at = path.indexOf("/rest/exec/");
		String[] parts = at < 0 ? new String[0] : path.substring(at + "/rest/exec/".length()).split("/");
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

		int status = 200;
		JsonElement answer;
		if (parts.length != 2) {
			status = 404;
			answer = null;
		} else {
			Graph graph = graphs.computeIfAbsent(parts[1], name -> new Graph());
			switch (parts[0]) {
				case "ERA_MODEL_AddEntity": {
					JsonObject entity = withUuid(body);
					graph.entities.put(entity.get("uuid").getAsString(), entity);
					answer = entity;
					break;
				}
				case "ERA_MODEL_GetEntity":
					answer = graph.entities.get(query.get("entityUuid"));
					break;
				case "ERA_MODEL_DeleteEntity":
					answer = graph.entities.remove(query.get("entityUuid"));
					break;
				case "ERA_MODEL_AddRelation": {
					String from = query.get("entityUuidFrom");
					String to = query.get("entityUuidTo");
					if (!graph.entities.containsKey(from) || !graph.entities.containsKey(to)) {
						status = 400;
						answer = null;
						break;
					}
					JsonObject relation = withUuid(body);
					String uuid = relation.get("uuid").getAsString();
					graph.relations.put(uuid, relation);
					graph.links.put(uuid, new String[] { from, to });
					answer = relation;
					break;
				}
				case "ERA_MODEL_GetRelation":
					answer = graph.relations.get(query.get("relationUuid"));
					break;
				case "ERA_MODEL_DeleteRelation":
					graph.links.remove(query.get("relationUuid"));
					answer = graph.relations.remove(query.get("relationUuid"));
					break;
				case "ERA_MODEL_GetSubGraph":
					answer = subGraph(graph, query.get("nodeUuid"), Integer.parseInt(query.get("maxDepth")));
					break;
				default:
					status = 404;
					answer = null;
			}
		}

		byte[] bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The posted object, given a new uuid when it carries none. */
	private static JsonObject withUuid(String body) {
		JsonObject object = JsonParser.parseString(body).getAsJsonObject();
		if (!object.has("uuid"))
			object.addProperty("uuid", UUID.randomUUID().toString());
		return object;
	}

	/**
	 * A TGraph whose simpleGraph holds every link within maxDepth steps of the node, following
	 * links either way, grouped by the pair of entities they run between.
	 */
	private static JsonObject subGraph(Graph graph, String nodeUuid, int maxDepth) {
		Map<String, Integer> depth = new HashMap<String, Integer>();
		Deque<String> queue = new ArrayDeque<String>();
		Set<String> found = new LinkedHashSet<String>();
		depth.put(nodeUuid, 0);
		queue.add(nodeUuid);
		while (!queue.isEmpty()) {
			String node = queue.poll();
			int nodeDepth = depth.get(node);
			if (nodeDepth >= maxDepth)
				continue;
			for (Map.Entry<String, String[]> link : graph.links.entrySet()) {
				String[] ends = link.getValue();
				if (!ends[0].equals(node) && !ends[1].equals(node))
					continue;
				found.add(link.getKey());
				String other = ends[0].equals(node) ? ends[1] : ends[0];
				if (!depth.containsKey(other)) {
					depth.put(other, nodeDepth + 1);
					queue.add(other);
				}
			}
		}

		Map<String, JsonObject> pairs = new LinkedHashMap<String, JsonObject>();
		for (String relationUuid : found) {
			String[] ends = graph.links.get(relationUuid);
			JsonObject pair = pairs.get(ends[0] + " " + ends[1]);
			if (pair == null) {
				pair = new JsonObject();
				pair.add("from", graph.entities.get(ends[0]));
				pair.add("to", graph.entities.get(ends[1]));
				pair.add("link", new JsonArray());
				pairs.put(ends[0] + " " + ends[1], pair);
			}
			pair.getAsJsonArray("link").add(graph.relations.get(relationUuid));
		}
		JsonArray simpleGraph = new JsonArray();
		for (JsonObject pair : pairs.values())
			simpleGraph.add(pair);
		JsonObject tGraph = new JsonObject();
		tGraph.add("simpleGraph", simpleGraph);
		return tGraph;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery == null)
			return query;
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return query;
	}
}
