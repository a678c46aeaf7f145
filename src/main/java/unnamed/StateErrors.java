package unnamed;

public final class StateErrors {
    private StateErrors() {
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }
}
