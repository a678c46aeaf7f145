package unnamed;

/** Marks the holder of the embedding app's context. */
public interface ContextProvider {
}
