package app.accessory.core;

/**
 * Callback an accessory service holds; it declares nothing to override.
 */
public interface EmptyCallback {
}
