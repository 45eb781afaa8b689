/*
 * Runs a concrete subclass of ABCa_Pattern_AbstractBuilder through its five constraint setters,
 * then has it create the pattern. The other methods start from that pattern and either load an A
 * entity or detect patterns in a given TGraph or around an entity UUID.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.era.tgraph.data.TGraph;

import java.util.List;

public class ABCa_PatternBuilder {
	public ABCa_Pattern build(ABCa_Pattern_AbstractBuilder abstractBuilder) {
		// The setters must run before createPattern so the lists it passes are filled.
		abstractBuilder.setAObjectTypes();
		abstractBuilder.setBObjectTypes();
		abstractBuilder.setCObjectTypes();
		abstractBuilder.setABLinkTypes();
		abstractBuilder.setBCLinkTypes();
		return abstractBuilder.createPattern();
	}
	public ABCa_Pattern build(ABCa_Pattern_AbstractBuilder abstractBuilder,String entityUuid) {
		ABCa_Pattern abca_Pattern=build(abstractBuilder);
		abca_Pattern.readAObject(entityUuid);
		return abca_Pattern;
	}
	public List<ABCa_Pattern> detect(ABCa_Pattern_AbstractBuilder abstractBuilder, TGraph tGraph){
		ABCa_Pattern abca_Pattern=build(abstractBuilder);
		return abca_Pattern.fromTGraph(tGraph);
	}
	public List<ABCa_Pattern> detect(ABCa_Pattern_AbstractBuilder abstractBuilder, String entityUuid){
		ABCa_Pattern abca_Pattern=build(abstractBuilder);
		return abca_Pattern.read(entityUuid);
	}

}
