package component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The application side of Hilt: the Application hands out its singleton component through
 * generatedComponent(), which EntryPointAccessors and the activity components read.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
