/*
 * Copies a WebModule's name and webViewUrl into a Parcel and back, reaching its fields by
 * reflection through InjectionUtil. Each write or read pass carries an IdentityCollection that
 * maps objects to integer ids, so an instance already handled in that pass travels as just its id.
 * The two strings must be read back in the order they were written.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a WebModule so it can travel in a Bundle or Intent; write and read use the same field
 * order.
 */
public class WebModule$$Parcelable
    implements Parcelable, ParcelWrapper<com.albelix.module.WebModule>
{

    private com.albelix.module.WebModule webModule$$0;
    public final static Parcelable.Creator<WebModule$$Parcelable> CREATOR = new Creator<WebModule$$Parcelable>() {


        // Each parcel is read with a fresh IdentityCollection, so ids refer only to objects within
        // that one parcel.
        public WebModule$$Parcelable createFromParcel(Parcel parcel) {
            return new WebModule$$Parcelable(WebModule$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public WebModule$$Parcelable[] newArray(int size) {
            return new WebModule$$Parcelable[size] ;
        }

    }
    ;

    public WebModule$$Parcelable(com.albelix.module.WebModule webModule$$2) {
        super();
        this.webModule$$0 = webModule$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(webModule$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.albelix.module.WebModule webModule$$1, Parcel parcel$$1, int $parcel$$flag, IdentityCollection identityMap$$0) {
        // -1 means this instance hasn't been written yet in this pass.
        int identity$$0 = identityMap$$0 .getKey(webModule$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // Example: writing the same WebModule twice in one pass writes a new id plus both
            // strings the first time, then only that id.
            parcel$$1 .writeInt(identityMap$$0 .put(webModule$$1));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.module.WebModule.class, webModule$$1, "name")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.albelix.module.WebModule.class, webModule$$1, "webViewUrl")));
        }
    }

    public com.albelix.module.WebModule getParcel() {
        return webModule$$0;
    }

    public static com.albelix.module.WebModule read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved id belongs to an instance still being built, so meeting it again means a
            // cycle that can't be resolved.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.albelix.module.WebModule) identityMap$$1 .get(identity$$1));
        }
        // The instance is registered under a reserved key before its fields are read, so a nested
        // reference to it is caught by the check above.
        int key$$2 = identityMap$$1 .reserve();
        com.albelix.module.WebModule webModule$$3 = new com.albelix.module.WebModule();
        identityMap$$1 .put(key$$2, webModule$$3);
        InjectionUtil.setField(com.albelix.module.WebModule.class, webModule$$3, "name", parcel$$2 .readString());
        InjectionUtil.setField(com.albelix.module.WebModule.class, webModule$$3, "webViewUrl", parcel$$2 .readString());
        // Also stored under the id from the parcel, so later occurrences of that id return this
        // same instance.
        identityMap$$1 .put(identity$$1, webModule$$3);
        return webModule$$3;
    }

}
