package unnamed;

public final class NumberText {
    private NumberText() {
    }

    public static String withPrefix(int number, String prefix) {
        return prefix + number;
    }
}
