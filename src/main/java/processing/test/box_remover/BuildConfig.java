package processing.test.box_remover;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
