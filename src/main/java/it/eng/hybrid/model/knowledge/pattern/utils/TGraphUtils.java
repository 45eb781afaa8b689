/*
 * Expands a TGraph whose simple graph carries only uuids into a full TGraph. It does this by
 * fetching each relation and entity from HybridClient for the given instance. For every link it
 * appends the relation and an EntityLink holding the uuids and types of both ends. Entities are
 * fetched once and then reused through getEntityByUuid on the result. The class keeps no state of
 * its own and is a lazily created singleton.
 */
package it.eng.hybrid.model.knowledge.pattern.utils;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.era.tgraph.data.EntityLink;
import it.eng.hybrid.model.era.tgraph.data.TGraph;
import it.eng.hybrid.model.knowledge.pattern.client.HybridClient;

public class TGraphUtils {

	private static final Object lock = new Object();

	private static volatile TGraphUtils instance;

	/**
	 * Return the singleton instance of the class.
	 *
	 * @return the shared instance
	 */
	public static TGraphUtils getInstance() {

		// Double-checked locking: the volatile field plus the recheck inside the lock ensure only
		// one instance is created. Copying it into a local keeps the usual path to a single
		// volatile read.
		TGraphUtils r = instance;

		if (r == null) {
			synchronized (lock) {
				r = instance;
				if (r == null) {
					r = new TGraphUtils();
					instance = r;
				}
			}
		}

		return r;

	}

	public TGraph toFullTGraph(TGraph tGraph, String instance) {

		TGraph resTgraph = new TGraph();

		Entity entityFrom;
		Entity entityTo;

		for (int i = 0; i < tGraph.getSimpleGraph().size(); i++) {

			for (int j = 0; j < tGraph.getSimpleGraph().get(i).getLink().size(); j++) {

				Relation relation = HybridClient
						.instance()
						.getRelation(
								tGraph.getSimpleGraph().get(i).getLink().get(j)
										.getUuid(), instance);

				// Looks the endpoints up in the result first, so an entity shared by several links
				// is fetched only once. For example, with links A to B and B to C, B is fetched
				// only for the first link.
				entityFrom = resTgraph.getEntityByUuid(tGraph.getSimpleGraph()
						.get(i).getFrom().getUuid());

				entityTo = resTgraph.getEntityByUuid(tGraph.getSimpleGraph()
						.get(i).getTo().getUuid());

				if (entityFrom == null) {

					entityFrom = HybridClient
							.instance()
							.getEntity(
									tGraph.getSimpleGraph().get(i).getFrom()
											.getUuid(), instance);

					resTgraph.getEntityList().add(entityFrom);
				}

				if (entityTo == null) {

					entityTo = HybridClient
							.instance()
							.getEntity(
									tGraph.getSimpleGraph().get(i).getTo()
											.getUuid(), instance);

					resTgraph.getEntityList().add(entityTo);
				}

				resTgraph.getRelationList().add(relation);

				EntityLink entityLink = new EntityLink();

				entityLink.setFrom(entityFrom.getUuid());
				entityLink.setFrom_type(entityFrom.getType());

				entityLink.setLink(relation.getUuid());
				entityLink.setLink_type(relation.getType());

				entityLink.setTo(entityTo.getUuid());
				entityLink.setTo_type(entityTo.getType());

				resTgraph.getEreList().add(entityLink);

			}
		}

		return resTgraph;
	}
}
