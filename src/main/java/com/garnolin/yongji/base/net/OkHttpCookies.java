/*
 * Wraps an OkHttp Cookie so that it can be serialized. The Cookie fields are transient:
 * writeObject writes the cookie's fields one at a time, and readObject reads them back in the same
 * order and rebuilds a cookie into clientCookies. getCookies returns the rebuilt cookie when there
 * is one, and otherwise the cookie passed to the constructor.
 */
package com.garnolin.yongji.base.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class OkHttpCookies implements Serializable {

    /**
     * No constructor runs during deserialization, so on a deserialized instance this stays null
     * and only clientCookies holds the cookie.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;


    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }


    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    /**
     * The write order is name, value, expiry, domain, path, then the secure, httpOnly, hostOnly
     * and persistent flags, and readObject must read them in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // Only a persistent cookie gets its expiry back; setting one makes a cookie persistent.
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value);
        builder = persistent ? builder.expiresAt(expiresAt) : builder;

        // A host-only cookie is rebuilt with hostOnlyDomain, so it matches only that exact host;
        // otherwise domain also lets it match subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies =builder.build();
    }

}
