// Stand-in for the app's backend: the entry point for tests and the start run (the server itself is Server).
package backend;

public class Backend {
    private static Backend instance;
    private final Class<?> server;

    private Backend(Class<?> server) {
        this.server = server;
    }

    /**
     * Starts the server once per JVM on 127.0.0.1:18080. Robolectric loads test classes again in
     * each sandbox, so Server is taken from the system class loader, which is one per JVM.
     */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                Class<?> server = Class.forName("backend.Server", true, ClassLoader.getSystemClassLoader());
                server.getMethod("start").invoke(null);
                instance = new Backend(server);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The password the server stores for a phone's user, or null. */
    public static String password(String phone) {
        try {
            return (String) start().server.getMethod("password", String.class).invoke(null, phone);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code sent to a phone, or null. */
    public static String lastCode(String phone) {
        try {
            return (String) start().server.getMethod("lastCode", String.class).invoke(null, phone);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
