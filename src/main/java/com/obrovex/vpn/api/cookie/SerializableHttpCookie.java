/*
 * Wraps a java.net.HttpCookie so it can be stored with Java serialization. Because HttpCookie
 * itself is not written out, both cookie fields are transient. writeObject stores the cookie's
 * attributes one by one, and readObject rebuilds a new cookie from them. getCookie returns the
 * rebuilt cookie when there is one, and otherwise the wrapped one.
 */
package com.obrovex.vpn.api.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * HttpCookie at Serializable
 */

public class SerializableHttpCookie implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Is null after deserialization, because transient final fields are not restored; readers must
     * go through getCookie.
     */
    private transient final java.net.HttpCookie cookie;
    private transient java.net.HttpCookie deserializedCookie;

    public SerializableHttpCookie(java.net.HttpCookie cookie) {
        this.cookie = cookie;
    }

    public java.net.HttpCookie getCookie() {
        java.net.HttpCookie bestCookie = cookie;
        if (deserializedCookie != null) {
            bestCookie = deserializedCookie;
        }
        return bestCookie;
    }

    /**
     * Fields are written in a fixed order, and readObject must read them in exactly this order
     * with matching types.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        // Name and value must go through the constructor, which rejects invalid cookie names with
        // an IllegalArgumentException.
        deserializedCookie = new java.net.HttpCookie(name, value);
        deserializedCookie.setComment((String) in.readObject());
        deserializedCookie.setCommentURL((String) in.readObject());
        deserializedCookie.setDomain((String) in.readObject());
        deserializedCookie.setMaxAge(in.readLong());
        deserializedCookie.setPath((String) in.readObject());
        deserializedCookie.setPortlist((String) in.readObject());
        deserializedCookie.setVersion(in.readInt());
        deserializedCookie.setSecure(in.readBoolean());
        deserializedCookie.setDiscard(in.readBoolean());
    }
}
