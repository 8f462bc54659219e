/*
 * Externalizable record of two strings, a string list, two optional strings each guarded by a
 * presence flag, and one more boolean. The stream holds no field names, so writeExternal and
 * readExternal must keep the same field order. Any reordering on one side breaks reading data
 * written by the other.
 */
package io.michaelrocks.libphonenumber.android;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class f implements Externalizable {
    public static final long serialVersionUID = 1L;
    public String j = "";
    public String k = "";
    public List<String> l = new ArrayList<>();
    public boolean m;
    public String n = "";
    public boolean o = false;
    public boolean p;
    public String q = "";

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        this.j = objectInput.readUTF();
        this.k = objectInput.readUTF();
        // Entries are appended without clearing l, so a reused instance keeps old entries. A count
        // of zero or below adds nothing.
        int length = objectInput.readInt();
        for (int i = 0; i < length; i++) {
            this.l.add(objectInput.readUTF());
        }
        if (objectInput.readBoolean()) {
            this.n = objectInput.readUTF();
            this.m = true;

        }
        if (objectInput.readBoolean()) {
            this.q = objectInput.readUTF();
            this.p = true;
        }
        this.o = objectInput.readBoolean();

    }

    @Override

    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeUTF(this.j);
        objectOutput.writeUTF(this.k);
        int size = this.l.size();
        objectOutput.writeInt(size);
        for (int i = 0; i < size; i++) {
            objectOutput.writeUTF(this.l.get(i));
        }
        // The flag m, not n's content, decides whether n is written, so an n set while m is false
        // is lost on a round trip.
        objectOutput.writeBoolean(this.m);
        if (this.m) {
            objectOutput.writeUTF(this.n);
        }
        objectOutput.writeBoolean(this.p);
        if (this.p) {
            objectOutput.writeUTF(this.q);
        }
        objectOutput.writeBoolean(this.o);
    }

}
