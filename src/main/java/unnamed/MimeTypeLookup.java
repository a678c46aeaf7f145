package unnamed;

public final class MimeTypeLookup {
    public static final MimeTypeTable table = new MimeTypeTable();

    private MimeTypeLookup() {
    }
}
