package app.config;

import java.nio.charset.StandardCharsets;

/**
 * The build's settings, as the code reads them: text values as UTF-8 bytes. They point at the
 * content server stand-in on this machine, whose base URL is the system property
 * content.server.url (default http://localhost:8765); its OpenID sign-in is served over https, at the
 * system property sign.in.server.url (default https://localhost:8443).
 */
public final class BuildConfig {
    /** The content server's base URL, which the live-event module's addresses also take. */
    public static final String SERVER = System.getProperty("content.server.url", "http://localhost:8765");
    private static final String SIGN_IN = System.getProperty("sign.in.server.url", "https://localhost:8443");

    public static final boolean DEBUG = false;
    public static final String FLAVOR = "local";

    public static final byte[] CMS_CONFIG = utf8(SERVER + "/cms/config/{language}");
    public static final byte[] CMS_KEY = utf8("local-cms-key");

    public static final byte[] OPEN_ID_AUTH_ENDPOINT = utf8(SIGN_IN + "/oauth/authorize");
    public static final byte[] OPEN_ID_TOKEN_ENDPOINT = utf8(SIGN_IN + "/oauth/token");
    public static final byte[] OPEN_ID_LOGOUT_ENDPOINT = utf8(SIGN_IN + "/oauth/logout");
    public static final byte[] OPEN_ID_REDIRECT_URI = utf8("com.volleyballworld.android.app:/oauth2redirect");
    public static final byte[] OPEN_ID_CLIENT_ID = utf8("local-client");
    public static final String[] OPEN_ID_SCOPES = {"openid", "offline_access"};

    public static final byte[] SEGMENTS_API_KEY = utf8("local-segments-key");
    public static final byte[] AMPLITUDE_API_KEY = utf8("local-amplitude-key");

    private BuildConfig() {
    }

    private static byte[] utf8(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
