/*
 * Declares a validator class that has no fields or methods.
 */
package it.eng.hybrid.model.knowledge.pattern.utils.validators;

public class MetadataValidator {
}
