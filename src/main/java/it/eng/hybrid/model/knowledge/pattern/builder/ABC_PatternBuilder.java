package it.eng.hybrid.model.knowledge.pattern.builder;

/**
 * Runs the five constraint setters, then ABC_Pattern_AbstractBuilder.createPattern, so the pattern
 * receives the filled lists.
 */
public class ABC_PatternBuilder {
	public ABC_Pattern build(ABC_Pattern_AbstractBuilder abstractBuilder) {
		abstractBuilder.setAObjectTypes();
		abstractBuilder.setABLinkTypes();
		abstractBuilder.setB1ObjectTypes();
		abstractBuilder.setBBLinkTypes();
		abstractBuilder.setB2ObjectTypes();
		return abstractBuilder.createPattern();
	}
	/**
	 * Throws IllegalArgumentException if the stored A entity fails the A constraints.
	 */
	public ABC_Pattern build(ABC_Pattern_AbstractBuilder abstractBuilder,String entityUuid) {
		ABC_Pattern abc_Pattern=build(abstractBuilder);
		abc_Pattern.readAObject(entityUuid);
		return abc_Pattern;
	}
}
