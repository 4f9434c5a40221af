package common;

/**
 * The package that installed the app ("" when unknown), filled in by App.onCreate.
 */
public final class InstallerInfo {

    public static InstallerInfo instance;

    public String installer;
}
