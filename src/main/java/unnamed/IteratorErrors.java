package unnamed;

public final class IteratorErrors {
    private IteratorErrors() {
    }

    public static void throwNoSuchElement() {
        IterationErrors.noSuchElement();
    }
}
